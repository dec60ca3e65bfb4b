package com.obtatec.account.sdk.itf;

class GioneeAccount$11$2 implements Runnable {
    final GioneeAccount$11 owner;

    GioneeAccount$11$2(GioneeAccount$11 owner) {
        this.owner = owner;
    }

    public void run() {
        // When not logged in, this falls back to the fingerprint variant of the lookup.
        this.owner.this$0.getAmigoAccountInfoForFP(this.owner.val$context, this.owner.val$listener);
    }
}
