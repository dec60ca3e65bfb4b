/*
 * Receives events from EventCenter and, whatever their id or arguments, posts a ShowTipTask
 * through GameSdkManager to retry a pending tip.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import com.obtatec.gamesdk.business.core.GameSdkManager;

import app.event.EventCallback;

class TipEventListener implements EventCallback {

    final AddtictionTipManager manager;

    TipEventListener(AddtictionTipManager manager) {
        this.manager = manager;
    }
    @Override
    public void onEvent(int eventId, Object... objects) {
        GameSdkManager.getInstance().post(new ShowTipTask(this));
    }
}
