package com.obtatec.gncustomerservice.aidl.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsInterfaceTest {

    /** The customer-service app's side: keeps the user-improvement state. */
    static class CustomerService extends IStatisticsInterface.Stub {
        boolean state;

        @Override
        public boolean getUserImprovementState() {
            return state;
        }

        @Override
        public boolean setUserImprovementState(boolean isOpen) {
            state = isOpen;
            return true;
        }
    }

    @Test
    public void theStateTravelsThroughTheBinderBothWays() throws Exception {
        CustomerService service = new CustomerService();
        assertSame(service, IStatisticsInterface.Stub.asInterface(service));
        IStatisticsInterface remote = new StatisticsInterfaceProxy(service);
        assertFalse(remote.getUserImprovementState());
        assertTrue(remote.setUserImprovementState(true));
        assertTrue(service.state);
        assertTrue(remote.getUserImprovementState());
    }
}
