package com.obtatec.gamesdk.business.welfare.gameticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.sdk.core.account.AccountState;
import stubs.server.BusinessStub;

/** J6: grabbing a game ticket marks it grabbed (event 18); a second grab of the same ticket is refused; the login ticket's row grabs. */
@RunWith(RobolectricTestRunner.class)
public class GrabTicketActionsTest {

    @Before
    public void setUp() {
        // The stand-in server's tickets as it starts: the previous test's grab stays there otherwise.
        BusinessStub.resetTickets();
    }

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

    @Test
    public void theDailyLoginTicketRowShowsItsGrabButtonAndGrabs() throws Exception {
        Pages.init();
        AccountState.update(true, true);
        android.os.Bundle args = new android.os.Bundle();
        args.putString("source", "1");
        android.app.Activity page = Pages.open("com.obtatec.pay.ic.GRAB_GAME_TICKET", args);
        View row = page.findViewById(FloatWindowRes.IdRes.ticket_item_1);
        Pages.until(() -> row.isShown());
        Button grab = (Button) row.findViewById(FloatWindowRes.IdRes.ticket_button);
        assertTrue(grab.isShown());
        Pages.Events result = new Pages.Events(18);
        grab.performClick();
        assertTrue(((GameTicketInfo) result.await()[0]).selected);
    }

    @Test
    public void aFirstTimeTicketEndingWithinADayIsMarkedNearlyExpired() throws Exception {
        Pages.init();
        long now = System.currentTimeMillis() / 1000;
        GameTicketPageLoader loader = new GameTicketPageLoader(null);
        ArrayList<GameTicketInfo> tickets = loader.parseItems(loader.parseJson("{\"data\":{\"serverTime\":" + now
                + ",\"firstTimeTicketList\":[{\"ticketId\":\"204\",\"title\":\"Last-day ticket\",\"description\":\"Off 3\","
                + "\"status\":1,\"value\":\"3\",\"rule\":\"Min. spend 15\",\"startTime\":" + (now - 86400)
                + ",\"endTime\":" + (now + 3600) + "}]}}"));
        assertEquals(GameTicketItemData.STATUS_NEARLY_EXPIRED, tickets.get(0).status);
    }
}
