/*
 * Receives event callbacks and reposts each one, keeping only its event id and dropping the
 * arguments, as a TimerTickRunnable through GameSdkManager.post.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import app.event.EventCallback;

class TimerCallback implements EventCallback {
    final FloatView floatView;

    TimerCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        GameSdkManager.getInstance().post(new TimerTickRunnable(this, eventId));
    }
}
