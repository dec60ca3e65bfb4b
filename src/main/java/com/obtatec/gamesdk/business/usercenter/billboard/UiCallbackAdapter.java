/*
 * Event callback that ignores the event id and parameters and, for every event it receives, posts
 * a RefreshRunnable through GameSdkManager so the billboard view refreshes.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import com.obtatec.gamesdk.business.core.GameSdkManager;

import app.event.EventCallback;

class UiCallbackAdapter implements EventCallback {

	final CostBillboardView view;
	
	UiCallbackAdapter(CostBillboardView view) {
		this.view = view;
	}

	@Override
	public void onEvent(int event, Object... params) {
		GameSdkManager.getInstance().post(new RefreshRunnable(this));
	}

}
