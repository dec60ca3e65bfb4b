/*
 * Bridges EventCenter events to an AbstractGameView by posting each event id, without its args, to
 * GameSdkManager as a ServerMessageTask.
 */
package com.obtatec.gamesdk.business.core.ui;

import app.event.EventCallback;

import com.obtatec.gamesdk.business.core.GameSdkManager;

class ServerMessageHandler implements EventCallback {
    final AbstractGameView view;

    ServerMessageHandler(AbstractGameView view) {
        this.view = view;
    }

    @Override
    public void onEvent(int what, Object... args) {
        GameSdkManager.getInstance().post(new ServerMessageTask(this, what));
    }
}
