package app.event;

/**
 * Receives the events sent through EventCenter, on the thread that sends them.
 */
public interface EventCallback {
    void onEvent(int eventId, Object... args);
}
