/*
 * Valid-tickets page view. It adds a list footer and, on load result code 1, a centered view that
 * stands in for an empty list; tapping either one opens the more-tickets page. It also replaces
 * the pull-to-refresh helper so that the empty state shows its own text.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.ui.PullToRefreshViewHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class MyValidGameTicketGameView extends GameTicketGameView {

	private View moreTicketCenterView;

	public MyValidGameTicketGameView(Context context, String url, int layoutId) {
		super(context, url, layoutId);
	}
	
	/**
	 * Each call inflates a new footer without a parent. onViewInflated calls it once.
	 */
	private View getFootView() {
		View view = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.my_ticket_footer, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageLauncher.openMoreGameTicket(activity);
			}
		});
		return view;
	}
	
	/**
	 * Each call inflates a new view. onLoadResult calls it only while the field is null, so at
	 * most one such view is added to the list's parent.
	 */
	private View getMoreTicketCenterView() {
		View view = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.more_ticket_center, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageLauncher.openMoreGameTicket(activity);
			}
		});
		return view;
	}
	
	@Override
	protected void bindPullView() {
		pageState.attachView(pullView);
	}
	
	/**
	 * The helper works over the page root and pullView. Its default text becomes the
	 * no-valid-ticket string.
	 */
	@Override
	protected void createViewHelper() {
		viewHelper = new PullToRefreshViewHelper(getRootView(), pullView) {
			@Override
			protected int getDefaultTextRes() {
				return FloatWindowRes.StringRes.no_valid_ticket;
			}
		};
	}
	
	/**
	 * The footer that opens more tickets is added after the base inflation handling runs on the
	 * list.
	 */
	@Override
	protected void onViewInflated(View rootView) {
		super.onViewInflated(rootView);
		((ListView) listView).addFooterView(getFootView());
	}
	
	@Override
	protected void onLoadResult(int resultCode) {
		// Result code 1 bypasses the base handling. The first one inserts a more-tickets view as the
		// first child of the list's parent and sets it as the list's empty view, so it shows while
		// the list has no items.
		if (resultCode == 1) {
			super.showLoadingView();
			// The null check stops the view from being added again when result code 1 repeats.
			// Inserting it at index 0 of the list's parent places it first among the siblings.
			if (moreTicketCenterView == null) {
				moreTicketCenterView = getMoreTicketCenterView();
				((ViewGroup) ((ListView) listView).getParent()).addView(moreTicketCenterView, 0);
				((ListView) listView).setEmptyView(moreTicketCenterView);
			}
		} else {
			// Every other result code gets the base class handling.
			super.onLoadResult(resultCode);
		}
	}
	
}
