/*
 * Grab-ticket page view. It extends the general ticket page with a header panel, feeds every
 * response to the GameTicketPanel singleton, and listens for grab-result events so it can redraw
 * the list. The listener is registered in the constructor and also kept in a field.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import app.event.EventCallback;
import app.event.EventCenter;

public class GrabGameTicketGameView extends GameTicketGameView {
	
	private EventCallback eventListener;
	
	public GrabGameTicketGameView(Context context, String url, int layoutId) {
		super(context, url, layoutId);
		registerEvents();
	}
	
	private void registerEvents() {
		EventCallback listener = eventListener = new EventCallback() {

			@Override
			public void onEvent(int eventId, Object... objectArgs) {
				handleResult(objectArgs);
			}

		};
		// 18 is the grab-ticket result event
		EventCenter.register(listener, new int[] {18});
	}
	
	/**
	 * The sender dispatches from a ThreadPoolUtil task, so the toast and list work are posted
	 * through GameSdkManager. args[0] must be a GameTicketInfo and args[1] a String, matching the
	 * order GrabTicketActions dispatches them. The message is shown only when the ticket did not
	 * end up selected.
	 */
	private void handleResult(final Object... args) {
		GameSdkManager.getInstance().post(new Runnable() {
			
			@Override
			public void run() {
				GameTicketInfo ticket = (GameTicketInfo) args[0];
				if (!ticket.selected) {
					ToastUtil2.postToastText((String) args[1]);
				}
				listView.notifyDataChanged();
			}
		});
	}
	
	/**
	 * The header is inflated without a parent and becomes the panel's root view. It is then added
	 * to the list as a header that cannot be selected.
	 */
	@Override
	protected void addHeader() {
		View header = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.grab_ticket_header, null);
		GameTicketPanel.getInstance().setRootView(header);
		((ListView) listView).addHeaderView(header, null, false);
	}
	
	/**
	 * Each response reaches the panel before the base validity check, so the header gets the data
	 * even when the base rejects it.
	 */
	@Override
	protected boolean isResponseValid(String response) {
		GameTicketPanel.getInstance().loadTickets(response);
		return super.isResponseValid(response);
	}
	
	@Override
	protected void bindPullView() {
		pageState.attachView(pullView);
	}
}
