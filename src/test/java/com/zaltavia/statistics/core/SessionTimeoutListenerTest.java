package com.zaltavia.statistics.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app_event row count that schedules an upload: the configured event count (3 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutListenerTest {

    @Test
    public void enoughEventsScheduleAnUpload() throws Exception {
        ZaltaViaManager.init(RuntimeEnvironment.getApplication());
        ZaltaViaManager manager = ZaltaViaManager.getInstance();
        Field field = ZaltaViaManager.class.getDeclaredField("workHandler");
        field.setAccessible(true);
        Handler work = (Handler) field.get(manager);
        SessionTimeoutListener listener = new SessionTimeoutListener(manager);
        try {
            listener.onCountIncreased(2);
            assertFalse(work.hasMessages(599));
            listener.onCountIncreased(3);
            assertTrue(work.hasMessages(599));
            listener.onCountDecreased(2);
            assertTrue(work.hasMessages(599));
        } finally {
            manager.removeTimeoutMessage();
        }
    }
}
