package com.obtatec.gamesdk.listener;

/**
 * Gets the events sent through GameListenerManager: the event number and its values.
 */
public interface GameListener {

    void onEvent(int event, Object... values);
}
