package com.obtatec.gamesdk.floatwindow.unread;

import android.os.Bundle;

import com.obtatec.gamesdk.business.message.MessageRequest;
import com.obtatec.gamesdk.business.message.TicketUnreadRequest;

import com.obtatec.gameservice.utils.ThreadPoolUtil;

/**
 * Unread marks of the popup's pages (events, gifts, game tickets) that badge the float icon and
 * its menu. After login the message requests ask the server; the marks come back in a Bundle.
 */
public class UnreadManager {
    private static volatile boolean eventUnread;
    private static volatile boolean giftUnread;
    private static volatile boolean ticketUnread;

    /** A new login starts with nothing unread until the server says otherwise. */
    public static void refresh() {
        eventUnread = false;
        giftUnread = false;
        ticketUnread = false;
    }

    /** Asks the server for the gifts' and tickets' unread marks; they come back in event 40's Bundle. */
    public static void requestAllUnread() {
        ThreadPoolUtil.execute2(new MessageRequest());
        ThreadPoolUtil.execute2(new TicketUnreadRequest());
    }

    public static boolean hasUnread() {
        return eventUnread;
    }

    public static boolean hasGiftUnread() {
        return giftUnread;
    }

    public static boolean hasTicketUnread() {
        return ticketUnread;
    }

    public static boolean hasAnyUnread() {
        return eventUnread || giftUnread || ticketUnread;
    }

    public static void clearUnread() {
        eventUnread = false;
    }

    public static void clearGiftUnread() {
        giftUnread = false;
    }

    public static void clearTicketUnread() {
        ticketUnread = false;
    }

    /** Reads the marks from a Bundle with the keys the pages are opened with. */
    public static class Notifier {
        public static void readExtras(Bundle extras) {
            eventUnread = extras.getBoolean("hasUnReadEvent", eventUnread);
            giftUnread = extras.getBoolean("hasUnReadGift", giftUnread);
            ticketUnread = extras.getBoolean("hasUnReadGameTicket", ticketUnread);
        }
    }
}
