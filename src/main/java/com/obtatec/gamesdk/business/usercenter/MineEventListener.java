package com.obtatec.gamesdk.business.usercenter;

import app.event.EventCallback;
import com.obtatec.gamesdk.business.core.GameSdkManager;

class MineEventListener implements EventCallback {
	
	final MineFragment fragment;
	
	MineEventListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(int what, Object... args) {
		// Events may arrive on any thread, so view updates are posted to the main thread.
		GameSdkManager.getInstance().post(new MineUpdateTask(this, what));
	}
}
