package com.obtatec.gamesdk.floatwindow.unread;

import android.os.Bundle;

import com.obtatec.gamesdk.floatwindow.utils.JsonConstant;
import com.obtatec.gamesdk.floatwindow.utils.UrlConstant;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

import org.json.JSONObject;

import app.account.GameAccountCache;
import app.sdk.core.net.HttpRequest;

/**
 * Unread marks of the popup's pages (events, gifts, game tickets) that badge the float icon and
 * its menu. Gifts and tickets are asked of the server after login; events come in a Bundle.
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

    public static void requestAllUnread() {
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                giftUnread = hasUnreadCount(UrlConstant.GIFT_UNREAD_COUNT_URL);
                ticketUnread = hasUnreadCount(UrlConstant.GAME_TICKET_UNREAD_COUNT_URL);
            }
        });
    }

    private static boolean hasUnreadCount(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apiKey", GnCommonConfig.sAppId);
        params.put("uname", GameAccountCache.getInstance().getAccountId());
        try {
            JSONObject data = new JSONObject(HttpRequest.post(url, params)).optJSONObject("data");
            return data != null && data.optInt(JsonConstant.UNREAD_COUNT) > 0;
        } catch (Exception e) {
            return false;
        }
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
