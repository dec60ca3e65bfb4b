package com.obtatec.gamesdk.listener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends numbered events to the listeners added for them, on the sender's thread. A once listener
 * gets the first of its events and is removed.
 */
public class GameListenerManager {
    private static final CopyOnWriteArrayList<Entry> sEntries = new CopyOnWriteArrayList<Entry>();

    private static class Entry {
        final GameListener listener;
        final int[] events;
        final boolean once;

        Entry(GameListener listener, int[] events, boolean once) {
            this.listener = listener;
            this.events = events;
            this.once = once;
        }

        boolean wants(int event) {
            for (int e : events) {
                if (e == event) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void addListener(GameListener listener, int... events) {
        sEntries.add(new Entry(listener, events, false));
    }

    public static void addOnceListener(GameListener listener, int... events) {
        sEntries.add(new Entry(listener, events, true));
    }

    public static void removeListener(GameListener listener) {
        for (Entry entry : sEntries) {
            if (entry.listener == listener) {
                sEntries.remove(entry);
            }
        }
    }

    public static void onEvent(int event, Object... values) {
        for (Entry entry : sEntries) {
            if (entry.wants(event) && (!entry.once || sEntries.remove(entry))) {
                entry.listener.onEvent(event, values);
            }
        }
    }
}
