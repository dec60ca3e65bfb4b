package com.obtatec.gamesdk.business.usercenter;

import android.widget.TextView;

import com.obtatec.gamesdk.business.wallet.MoneyInfoManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

import app.account.AccountManager;

/**
 * Runs on the main thread; ids other than 4 and 7 do nothing.
 */
class MineUpdateTask implements Runnable {
	
	final MineEventListener listener;
	final int eventId;

	MineUpdateTask(MineEventListener listener, int eventId) {
		this.listener = listener;
		this.eventId = eventId;
	}
	
	@Override
	public void run() {
		switch (eventId) {
		case 4:
			updateCoinText();
			break;
		case 7:
			listener.fragment.avatarView.setImageBitmap(AccountManager.getAccountBitmap());
			break;
		}
	}

	private void updateCoinText() {
		TextView tv = (TextView) listener.fragment.getView().findViewById(IdRes.coinText);
		
		String coin = MoneyInfoManager.getCoinBalance();
		
		// An empty balance is shown as "0", matching the initial text.
		if (coin.equals("")) {
		    tv.setText(GameUtils.getFormattedString(StringRes.coinFormat, "0"));
		} else {
		    tv.setText(GameUtils.getFormattedString(StringRes.coinFormat, coin));
		}
	}
}
