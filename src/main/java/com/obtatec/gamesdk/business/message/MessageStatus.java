package com.obtatec.gamesdk.business.message;

import android.os.Bundle;

/**
 * Unread state of the user center: gifts, tickets and events, and the home tab last shown. The
 * floating window reads it from the bundle sent with event 40.
 */
public final class MessageStatus {
    private static volatile boolean giftUnread;
    private static volatile boolean ticketUnread;
    private static volatile boolean eventUnread;
    private static volatile int shownTab = -1;

    private MessageStatus() {
    }

    public static void setGiftUnread(boolean unread) {
        giftUnread = unread;
    }

    public static void setTicketUnread(boolean unread) {
        ticketUnread = unread;
    }

    public static void setEventUnread(boolean unread) {
        eventUnread = unread;
    }

    /** Records the home tab the user is looking at. */
    public static void reportCode(int tabId) {
        shownTab = tabId;
    }

    public static Bundle buildStatusBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasUnReadEvent", eventUnread);
        bundle.putBoolean("hasUnReadGift", giftUnread);
        bundle.putBoolean("hasUnReadGameTicket", ticketUnread);
        bundle.putInt("tabId", shownTab);
        return bundle;
    }
}
