/*
 * Calls toLoginingActivityV2 on its owner's account object, passing the context, both app ids, the
 * listener and showLoginingLayout held by its GioneeAccount$19 owner.
 */
package com.obtatec.account.sdk.itf;

class GioneeAccount$19$1 implements Runnable {
    final GioneeAccount$19 owner;

    GioneeAccount$19$1(GioneeAccount$19 owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.this$0.toLoginingActivityV2(this.owner.val$context, this.owner.val$accountAppId, this.owner.val$tokenAppId, this.owner.val$listener, this.owner.val$showLoginingLayout);
    }
}
