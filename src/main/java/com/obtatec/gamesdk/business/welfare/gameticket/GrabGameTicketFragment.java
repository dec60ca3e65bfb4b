/*
 * Dialog-style fragment hosting the grab-ticket page. It builds a GrabGameTicketGameView for the
 * login ticket list, adds it to the content container and shows it. It also sends statistics
 * events on entry, on action click and on close click. The view is held in a field so that
 * onDestroy can destroy it.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import sdk.stats.report.event.StatisHelper;

public class GrabGameTicketFragment extends DialogThemeBaseFragment {
	
	private static final String LOGIN_TICKET_LIST_URL = "https://api.example/Api/Sdk_Voucher/getLoginTicketList";
	private GameTicketGameView ticketView;
	
	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		setTitleText(GameUtils.getStringRes(FloatWindowRes.StringRes.title_grab_ticket));
		initTicketView();
		// The fragment must be created with an arguments Bundle, because getArguments is
		// dereferenced without a check. The "source" value is attached to the entry statistics
		// event.
		String source = getArguments().getString("source");
		StatisHelper.getInstance().onEventWithParam("\u798f\u5229",
			"\u8fdb\u5165\u62a2\u6e38\u620f\u5238\u5217\u8868", "source", source);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ticketView.destroy();
	}
	
	@Override
	protected int getLayoutId() {
		return FloatWindowRes.LayoutRes.fragment_grab_ticket;
	}
	
	/**
	 * The action and close buttons each send only a distinct statistics event under the same
	 * category label as the entry event.
	 */
	@Override
	protected void onActionClicked() {
		StatisHelper.getInstance().onEvent(
				"\u798f\u5229", "\u5173\u95ed\u62a2\u6e38\u620f\u5238\u5217\u8868");
	}
	
	@Override
	protected void onCloseClicked() {
		StatisHelper.getInstance().onEvent(
				"\u798f\u5229", "\u4ece\u62a2\u6e38\u620f\u5238\u5217\u8868\u8fd4\u56de");
	}
	
	/**
	 * The local rootView shadows the fragment's rootView field. The container must be a
	 * LinearLayout because of the cast. The view is added with full-size layout params before show
	 * is called.
	 */
	private void initTicketView() {
		ticketView = new GrabGameTicketGameView(activity, LOGIN_TICKET_LIST_URL, FloatWindowRes.LayoutRes.grab_ticket_page);
		LinearLayout rootView = (LinearLayout) this.rootView.findViewById(FloatWindowRes.IdRes.content_container);
		rootView.addView(ticketView.getRootView(), new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		ticketView.show();
	}
}
