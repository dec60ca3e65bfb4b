package com.obtatec.account.sdk.core.manager;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' handlers by activity name, so that a finished HTTP command reaches the screen that
 * sent it; a message for a screen that is not showing is kept as its last message.
 */
public class HandlerManager {
    private static final Map<String, Handler> sHandlers = new HashMap<String, Handler>();
    private static final Map<String, Message> sLastMessages = new HashMap<String, Message>();

    public static synchronized void addHandler(String name, Handler handler) {
        sHandlers.put(name, handler);
    }

    public static synchronized Handler getHandler(String name) {
        return sHandlers.get(name);
    }

    public static synchronized void removeHandler(String name) {
        sHandlers.remove(name);
    }

    public static synchronized Message getLastMessage(String name) {
        return sLastMessages.get(name);
    }

    public static synchronized void setLastMessage(String name, Message msg) {
        sLastMessages.put(name, msg);
    }

    public static synchronized void removeLastMessage(String name) {
        sLastMessages.remove(name);
    }
}
