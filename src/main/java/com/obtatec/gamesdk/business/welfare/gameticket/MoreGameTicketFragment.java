/*
 * Dialog-style fragment listing other valid tickets. initViews builds a plain GameTicketGameView
 * over a paged URL, adds it at full size to the LinearLayout content container and shows it.
 * onDestroy destroys the view held in the field.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class MoreGameTicketFragment extends DialogThemeBaseFragment {
	
	private GameTicketGameView ticketView;
	
	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		setTitleText(getString(FloatWindowRes.StringRes.title_more_tickets));
		ticketView = createTicketView();
		LinearLayout container = (LinearLayout) this.rootView.findViewById(FloatWindowRes.IdRes.content_container);
		container.addView(ticketView.getRootView(), new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ticketView.show();
	}
	
	@Override
	protected int getLayoutId() {
		return FloatWindowRes.LayoutRes.fragment_more_ticket;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ticketView.destroy();
	}
	
	/**
	 * The URL ends in an open page query parameter, which the view uses for paging.
	 * more_ticket_page is the layout for the view's page.
	 */
	private GameTicketGameView createTicketView() {
		return new GameTicketGameView(activity,
				"https://api.example/Api/Sdk_Voucher/otherValidGameTicket?page=",
				FloatWindowRes.LayoutRes.more_ticket_page);
	}
}
