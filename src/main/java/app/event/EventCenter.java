package app.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus of the SDK: callbacks register for event ids and are called on the sending thread.
 */
public final class EventCenter {
    private static final Map<Integer, List<EventCallback>> listeners = new ConcurrentHashMap<Integer, List<EventCallback>>();

    private EventCenter() {
    }

    public static void register(EventCallback callback, int... eventIds) {
        for (int eventId : eventIds) {
            List<EventCallback> list = listeners.get(eventId);
            if (list == null) {
                list = new CopyOnWriteArrayList<EventCallback>();
                listeners.put(eventId, list);
            }
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
    }

    public static void unregister(EventCallback callback) {
        for (List<EventCallback> list : listeners.values()) {
            for (EventCallback registered : list) {
                if (registered == callback || registered instanceof Once && ((Once) registered).callback == callback) {
                    list.remove(registered);
                }
            }
        }
    }

    public static void registerListener(EventCallback callback, int... eventIds) {
        register(callback, eventIds);
    }

    /** A once-listener: it gets the first of these events that is sent, then no more. */
    public static void addListener(EventCallback callback, int... eventIds) {
        register(new Once(callback), eventIds);
    }

    public static void unregisterListener(EventCallback callback) {
        unregister(callback);
    }

    public static void removeListener(EventCallback callback) {
        unregister(callback);
    }

    public static void sendEvent(int eventId) {
        sendEventWithArgs(eventId);
    }

    public static void dispatchEvent(int eventId, Object... args) {
        sendEventWithArgs(eventId, args);
    }

    private static final class Once implements EventCallback {
        final EventCallback callback;
        private boolean done;

        Once(EventCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onEvent(int eventId, Object... args) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            unregister(this);
            callback.onEvent(eventId, args);
        }
    }

    public static void sendEventWithArgs(int eventId, Object... args) {
        List<EventCallback> list = listeners.get(eventId);
        if (list == null) {
            return;
        }
        for (EventCallback callback : new ArrayList<EventCallback>(list)) {
            callback.onEvent(eventId, args);
        }
    }
}
