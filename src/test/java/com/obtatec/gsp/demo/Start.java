package com.obtatec.gsp.demo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command (see README): {@code ./run <Api> <call> [<call> ...]} starts the stand-in server
 * and, under Robolectric, the example host's Activity {@code <Api>Activity}, then presses the calls.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("usage: ./run <Api> <call> ...   (Api: the example host's <Api>Activity)");
            System.exit(2);
        }
        RuntimeHandler.install();
        System.setProperty("start.args", String.join("\u0001", args));
        Result result = JUnitCore.runClasses(StartRun.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
