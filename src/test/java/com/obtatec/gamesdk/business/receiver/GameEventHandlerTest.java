package com.obtatec.gamesdk.business.receiver;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.business.message.MessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.EventCenter;

/** J17/J18: the SDK core's event handler asks the server for unread gifts (event 17) and reports them (event 40). */
@RunWith(RobolectricTestRunner.class)
public class GameEventHandlerTest {

    @Test
    public void unreadRequestReportsTheStatus() throws Exception {
        Pages.init();
        Pages.Events status = new Pages.Events(40);
        EventCenter.sendEvent(17);
        assertTrue(status.await()[0] instanceof Bundle);
        // The gift and the ticket answers come in either order, each with event 40.
        Pages.until(() -> MessageStatus.buildStatusBundle().getBoolean("hasUnReadGift")
                && MessageStatus.buildStatusBundle().getBoolean("hasUnReadGameTicket"));
        assertTrue(MessageStatus.buildStatusBundle().getBoolean("hasUnReadGift"));
        assertTrue(MessageStatus.buildStatusBundle().getBoolean("hasUnReadGameTicket"));
    }
}
