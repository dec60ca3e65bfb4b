/*
 * Receives the player's choice from the quit dialog that GamePlatform.quitGame shows.
 */
package com.obtatec.gamesdk.floatwindow;

public interface QuitGameCallback {
	void onQuit();
	void onCancel();
}
