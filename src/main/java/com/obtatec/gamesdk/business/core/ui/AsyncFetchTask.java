/*
 * Runs on the shared thread pool once execute is called: run fetches a string (by default the game
 * id from GameInfoManager), passes it through the subclass's parseResult, and hands the parsed
 * text to the callback given to execute.
 */
package com.obtatec.gamesdk.business.core.ui;

import app.config.GameInfoManager;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

public abstract class AsyncFetchTask implements Runnable{
    private Callback callback;

    private void notifyCallback(String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public interface Callback {
        void onResult(String result);
    }

    public void execute(Callback callback) {
        this.callback = callback;
        ThreadPoolUtil.execute2(this);
    }

    @Override
    public void run() {
        // The callback is stored before the task is queued, so run can see it; if it is null, the
        // parsed result is dropped.
        notifyCallback(parseResult(fetchContent()));
    }

    protected String fetchContent() {
        return GameInfoManager.resolveGameId();
    }

    protected abstract String parseResult(String content);
}
