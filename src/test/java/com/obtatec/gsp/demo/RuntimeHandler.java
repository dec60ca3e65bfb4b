package com.obtatec.gsp.demo;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Android's runtime always has a default uncaught-exception handler (it logs and ends the app);
 * a plain JVM has none. The SDK's crash reporter hands crashes on to the handler it finds, or
 * calls System.exit when there is none, so tests and the start install this one first: it prints.
 */
public class RuntimeHandler extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        install();
    }

    static void install() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("uncaught in " + thread.getName() + ": " + e);
                e.printStackTrace();
            });
        }
    }
}
