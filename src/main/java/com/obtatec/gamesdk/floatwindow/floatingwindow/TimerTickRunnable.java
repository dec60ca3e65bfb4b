/*
 * Runs one reposted event. Only event id 30 refreshes the background of the FloatView held by the
 * callback; any other id does nothing.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

class TimerTickRunnable implements Runnable {
    final TimerCallback callback;
    final int eventId;

    TimerTickRunnable(TimerCallback callback, int eventId) {
        this.callback = callback;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        if (eventId == 30) {
            callback.floatView.refreshBackground();
        }
    }
}
