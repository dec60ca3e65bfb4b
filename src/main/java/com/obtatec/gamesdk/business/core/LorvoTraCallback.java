/*
 * Event listener bound to one GNCordovaActivity; it hands each event code to a LorvoTraReloadTask
 * posted through GameSdkManager and ignores params.
 */
package com.obtatec.gamesdk.business.core;

import app.event.EventCallback;

class LorvoTraCallback implements EventCallback {

    final GNCordovaActivity activity;

    LorvoTraCallback(GNCordovaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventCode, Object... params) {
        GameSdkManager.getInstance().post(new LorvoTraReloadTask(this, eventCode));
    }

}
