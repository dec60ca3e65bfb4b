package com.obtatec.gameservice.ui;

/**
 * QuitGameDialog's callback: the floating window's QuitGameCallback under the name this package uses.
 */
public interface QuitGameCallback extends com.obtatec.gamesdk.floatwindow.QuitGameCallback {
}
