/*
 * Variant of the game-ticket list screen that attaches its pull view through the container's
 * dialog-theme method, uses its own no-data string, and appends a footer that opens the
 * more-tickets activity. A parse failure of type 1 is turned into success, and a center view that
 * opens the same activity becomes the list's empty view.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.ui.PullToRefreshViewHelper;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.Utils;

public class MyValidGameTicketGameView extends GameTicketGameView {

	private View mCenterView;

	public MyValidGameTicketGameView(Context context, String url,
			int resId) {
		super(context, url, resId);
	}

	@Override
	protected void addPullViewToContainer() {
		mContainer.addPullViewByDialogTheme(mPullView);
	}

	@Override
	protected void initHelperView() {

		mViewHelper = new PullToRefreshViewHelper(getRootView(), mPullView) {
			@Override
			protected int getNoDataStr() {
				return GameSdkR.string.zzz_valid_game_ticket;
			}
		};

	}

	@Override
	protected void prepareView(View contentView) {
		super.prepareView(contentView);
		// Called after the superclass setup, so the footer is added to the list that setup
		// prepared.
		mListView.addFooterView(getFootView());

	}

	private View getFootView() {
		View footView = Utils.getInflater().inflate(
				GameSdkR.layout.zzz_more_tickets_foot_view, null);
		footView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameActivityUtils.goToMoreGameTicketActivity(mActivity);

			}
		});
		return footView;
	}
	private View getMoreTicketCenterView() {
		View footView = Utils.getInflater().inflate(
				GameSdkR.layout.zzz_more_ticket_layout_center, null);
		footView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameActivityUtils.goToMoreGameTicketActivity(mActivity);

			}
		});
		return footView;
	}
	
	@Override
	protected void parseFail(int type) {
		// Type 1 counts as success rather than an error.
		if (type == 1) {
			super.parseSuccess();//设为成功
			// The null check means the center view is inflated and inserted at index 0 of the
			// list's parent only once, so repeated type-1 failures add no duplicates.
			if (mCenterView == null) {
				mCenterView = getMoreTicketCenterView();
				ViewGroup parentView = (ViewGroup) mListView.getParent();
				parentView.addView(mCenterView, 0);
			}
			mListView.setEmptyView(mCenterView);
		} else {
			// Every other type keeps the default failure handling.
			super.parseFail(type);
		}

	}
}
