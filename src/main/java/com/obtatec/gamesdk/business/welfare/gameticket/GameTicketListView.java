/*
 * Ticket list view that fills the paging list base with a ticket adapter and a ticket page loader,
 * and changes how the end of the list is shown. The base class calls the two create hooks to fill
 * its adapter and pageLoader fields.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class GameTicketListView extends AbstractGameListView<GameTicketInfo> {
	
	public GameTicketListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public GameTicketListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void createAdapter() {
		adapter = new TicketListView(this, FloatWindowRes.LayoutRes.game_ticket_item);
	}
	
	@Override
	protected void createPageLoader() {
		pageLoader = new GameTicketListLoader(this);
	}
	
	/**
	 * On the first page the base no-more footer is kept. On later pages the footer image and text
	 * are hidden and the text is made unclickable, so a list of several pages ends with no visible
	 * footer.
	 */
	@Override
	protected void showNoMore() {
		if (pageLoader.isFirstPage()) {
			super.showNoMore();
		} else {
			footerImage.setVisibility(View.GONE);
			footerText.setClickable(false);
			footerText.setText(FloatWindowRes.StringRes.no_more_data);
			footerText.setVisibility(View.GONE);
		}
	}
}
