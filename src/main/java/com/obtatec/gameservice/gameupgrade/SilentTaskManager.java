/*
 * Schedules runnables on the SDK's delayed handler with a delay based on the size of a file,
 * keeping a list of scheduled actions so the same action is not posted twice. The single instance
 * is created lazily through a holder class. cancel removes an action both from the handler and
 * from the list.
 */
package com.obtatec.gameservice.gameupgrade;

import app.sdk.core.GameSdk;

import com.obtatec.gameservice.utils.LogUtils;

import java.io.File;
import java.util.LinkedList;

public class SilentTaskManager {
    private LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();

    private SilentTaskManager() {
    }

    public static SilentTaskManager getInstance() {
        return SilentTaskManagerHolder.instance;
    }

    private static class SilentTaskManagerHolder {
        public static SilentTaskManager instance = new SilentTaskManager();
    }

    /**
     * Returns 25000 by default, 45000 for files over 50 MB and 65000 over 100 MB: a 60 MB file
     * gives 45000, a 120 MB file 45000 + 20000 = 65000. Whole megabytes come from integer
     * division, so 50.9 MB counts as 50 and stays at 25000; a missing file has length 0 and also
     * gets 25000.
     */
    private static int computeTimeout(String path) {
        int timeout = 25000;
        try {
            File file = new File(path);
            int fileSizeM = (int) (file.length() / 1024 / 1024);
            if (fileSizeM > 50)
                timeout = 45000;
            if (fileSizeM > 100)
                timeout += 20000;
        } catch (Exception e) {
            LogUtils.warnWithThrowable("SilentTimeoutManager",
                    LogUtils.getCallerMethod(), e);
        }
        return timeout;
    }
    
    public void schedule(Runnable action,String path){
        // Duplicates are found with equals, which for a plain Runnable means the same object; an
        // action stays listed after it runs until cancel removes it, so scheduling it again before
        // then is ignored.
        if(pendingTasks.contains(action)){
            return;
        }
        GameSdk.getInstance().postDelayed(action,computeTimeout(path));
        pendingTasks.add(action);
    }
    
    public void cancel(Runnable action){
        GameSdk.getInstance().removeCallback(action);
        pendingTasks.remove(action);
    }
}
