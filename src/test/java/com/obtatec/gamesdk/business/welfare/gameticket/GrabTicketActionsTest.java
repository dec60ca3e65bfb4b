package com.obtatec.gamesdk.business.welfare.gameticket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.account.AccountState;

/** J6: grabbing a game ticket marks it grabbed (event 18); a second grab of the same ticket is refused. */
@RunWith(RobolectricTestRunner.class)
public class GrabTicketActionsTest {

    @Test
    public void grabMarksTheTicketOnceOnly() throws Exception {
        Pages.init();
        AccountState.update(true, true);
        GameTicketInfo ticket = new GameTicketInfo();
        ticket.ticketId = "202";
        Button button = new Button(RuntimeEnvironment.getApplication());
        View progress = new View(RuntimeEnvironment.getApplication());

        Pages.Events result = new Pages.Events(18);
        GrabTicketActions.onGrabClick(ticket, button, progress);
        assertTrue(result.await()[0] == ticket);
        assertTrue(ticket.selected);

        GameTicketInfo again = new GameTicketInfo();
        again.ticketId = "202";
        result = new Pages.Events(18);
        GrabTicketActions.onGrabClick(again, button, progress);
        result.await();
        assertFalse(again.selected);
    }
}
