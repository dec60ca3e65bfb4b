package com.obtatec.gameservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SmallJobsTest {

    @Test
    public void asyncFetchAnswersInTimeOrTimesOut() {
        List<String> seen = new ArrayList<>();
        AsyncFetcher quick = new AsyncFetcher() {
            @Override
            public String fetch() {
                return "signed";
            }

            @Override
            public void onResult(String result) {
                seen.add("result " + result);
            }
        };
        assertEquals("signed", quick.get());
        AsyncFetcher slow = new AsyncFetcher() {
            @Override
            public String fetch() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return "late";
            }

            @Override
            public void onTimeout() {
                seen.add("timeout");
            }
        };
        assertNull(slow.getWithTimeout(100));
        assertEquals("[result signed, timeout]", seen.toString());
    }

    @Test
    public void theAppIsInTheForegroundWhileMoreActivitiesResumedThanPaused() {
        AppForegroundManager manager = AppForegroundManager.getInstance();
        boolean before = manager.isAppInForeground();
        manager.resumeActivityIncrease();
        assertTrue(manager.isAppInForeground());
        manager.pauseActivityIncrease();
        assertEquals(before, manager.isAppInForeground());
    }
}
