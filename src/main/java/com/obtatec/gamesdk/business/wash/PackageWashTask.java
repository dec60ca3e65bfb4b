package com.obtatec.gamesdk.business.wash;

/**
 * The package wash check that the floating-window service starts: runs the scheduled wash checks
 * now, for the check time it was made with.
 */
public class PackageWashTask {
    private final String checkTime;

    public PackageWashTask(String checkTime) {
        this.checkTime = checkTime;
    }

    public void runNow() {
        WashScheduler.runScheduledChecks();
    }
}
