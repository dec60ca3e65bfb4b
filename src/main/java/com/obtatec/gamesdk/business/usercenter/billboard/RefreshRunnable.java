/*
 * Runnable posted by UiCallbackAdapter; when run, it calls refresh on the adapter's billboard view
 * through its AbstractGameView type.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;

class RefreshRunnable implements Runnable {
	final UiCallbackAdapter adapter;
	
	RefreshRunnable(UiCallbackAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		((AbstractGameView) adapter.view).refresh();
	}
}
