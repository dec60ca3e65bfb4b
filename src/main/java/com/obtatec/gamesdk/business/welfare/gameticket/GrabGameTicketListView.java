/*
 * List view for the grab-ticket page. It keeps the showNoMore behaviour of GameTicketListView but
 * loads pages with GameTicketPageLoader and draws rows with DailyTicketListView in the
 * grab_ticket_item layout.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class GrabGameTicketListView extends GameTicketListView {
	
	public GrabGameTicketListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public GrabGameTicketListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void createPageLoader() {
		pageLoader = new GameTicketPageLoader(this);
	}
	
	@Override
	protected void createAdapter() {
		adapter = new DailyTicketListView(this, FloatWindowRes.LayoutRes.grab_ticket_item);
	}
}
