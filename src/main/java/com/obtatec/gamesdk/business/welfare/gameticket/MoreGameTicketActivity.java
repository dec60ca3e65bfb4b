/*
 * Shows one paged ticket list inside a dialog-themed screen. onCreate builds a GameTicketGameView,
 * stretches its root view to fill the content layout and calls show. onDestroy then calls destroy
 * and clearCache on the same view.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

public class MoreGameTicketActivity extends DialogThemeBaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_more_game_ticket_activity);
		showTitle(getString(GameSdkR.string.zzz_more_game_tick));
		LinearLayout content = (LinearLayout) findViewById(GameSdkR.id
				.zzz_content);
		// This runs after setContentView and after the content layout lookup, because the view's
		// root is added into that layout.
		mGameTickView = createMyGameTickView();
		content.addView(mGameTickView.getRootView(),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mGameTickView.show();

	}

	/**
	 * onDestroy uses this field without a null check, so it relies on onCreate having created the
	 * view.
	 */
	private GameTicketGameView mGameTickView;

	private GameTicketGameView createMyGameTickView() {
		// The URL ends with an empty page= parameter; no page value is set here. The second
		// argument is the layout used for the list.
		return new GameTicketGameView(this,
				"https://api.sdk-host.example/Api/Sdk_Voucher/otherValidGameTicket?page=",
				GameSdkR.layout.zzz_game_ticket_list);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is first destroyed and then its cache is cleared, in that order.
		mGameTickView.destroy();
        mGameTickView.clearCache();
	}

}
