/*
 * Runs when posted by TipEventListener and shows the tip only if an earlier alarm delivery set
 * needsRetry.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

class ShowTipTask implements Runnable {

    final TipEventListener listener;

    ShowTipTask(TipEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AddtictionTipManager manager = listener.manager;
        if (manager.needsRetry) {
            manager.showWindow();
        }
    }
}
