/*
 * Static helpers behind a ticket's grab button. onGrabClick starts a grab, updateGrabButton styles
 * the button from the ticket's state, and GrabTicketRunnable sends the request on a pool thread. A
 * tag keyed by ticketId in WelfareButtonUtils marks a grab in flight: it is added before the
 * request and removed when the response comes back, and while it is set the button is hidden
 * behind the progress bar. The result is dispatched as event 18 with the ticket and a message.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.welfare.WelfareButtonUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gsp.common.GnCommonConfig;
import sdk.stats.report.event.StatisHelper;
import app.event.EventCenter;

import java.util.HashMap;

import org.json.JSONObject;

public class GrabTicketActions extends WelfareButtonUtils {
	
	/**
	 * A ticket that is already in flight is ignored, so repeated taps send one request. With no
	 * network the button becomes an enabled retry button and a toast is shown. If the SDK is not
	 * ready, only a toast is shown. The tag is set before the task is queued, so a click that
	 * arrives meanwhile is dropped.
	 */
	public static void onGrabClick(GameTicketInfo ticket, Button gbutton, View progressBar) {
		if (WelfareButtonUtils.isTagged(ticket.ticketId)) {
			return;
		}
		
		if (!GameUtils.isNetworkConnected()) {
			WelfareButtonUtils.styleButton(gbutton, 
				FloatWindowRes.ColorRes.retry_text, FloatWindowRes.StringRes.grab_retry,
				FloatWindowRes.DrawableRes.button_retry_bg, true, progressBar);
			ToastUtil2.show2(FloatWindowRes.StringRes.network_unavailable);
			return;
		}
		
		if (!GameUtils.isSdkReady()) {
			ToastUtil2.show2(FloatWindowRes.StringRes.sdk_not_ready);
			return;
		}
		
		WelfareButtonUtils.addTag(ticket.ticketId);
		ThreadPoolUtil.execute2(new GrabTicketRunnable(ticket));
		gbutton.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * A tagged ticket shows the progress bar. Otherwise the button defaults to an enabled grab
	 * button. If the ticket is selected or has status 7, it shows a disabled grabbed button.
	 * Status 5 or 6 gives a disabled button that still reads grab; for example, status 6 and not
	 * selected yields the grab text with the disabled background and colour.
	 */
	public static void updateGrabButton(GameTicketInfo ticket, Button gbutton, View progressBar) {
		if (WelfareButtonUtils.isTagged(ticket.ticketId)) {
			gbutton.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			return;
		}

		int txRes = FloatWindowRes.StringRes.grab;
		int bgRes = FloatWindowRes.DrawableRes.button_grab_bg;
		int txColor = FloatWindowRes.ColorRes.grab_text;
		boolean enabled = true;
		int status = ticket.status;
		if (ticket.selected || 7 == status) {
			txRes = FloatWindowRes.StringRes.grabbed;
			bgRes = FloatWindowRes.DrawableRes.button_disabled_bg;
			txColor = FloatWindowRes.ColorRes.disabled_text;
			enabled = false;
		} else if (5 == status || 6 == status) {
			txRes = FloatWindowRes.StringRes.grab;
			bgRes = FloatWindowRes.DrawableRes.button_disabled_bg;
			txColor = FloatWindowRes.ColorRes.disabled_text;
			enabled = false;
		}
		WelfareButtonUtils.styleButton(gbutton, txColor, txRes, bgRes, enabled, progressBar);
	}
	
	private static class GrabTicketRunnable implements Runnable {
		private static final String GRAB_VOUCHER_URL = "https://api.example/Api/Sdk_Voucher/grabVoucher";
		private GameTicketInfo ticket;

		public GrabTicketRunnable(GameTicketInfo ticket) {
			this.ticket = ticket;
		}
		
		/**
		 * The post call returns the response directly on this pool thread. The tag is cleared
		 * before the result event goes out, so the redraw that the event triggers shows the button
		 * and not the progress bar.
		 */
		@Override
		public void run() {
			
			String response = UrlSigner.post(GRAB_VOUCHER_URL, buildParams());
			WelfareButtonUtils.removeTag(ticket.ticketId);
			handleGrabResponse(response);
		}
		
		private void handleGrabResponse(String response) {
			parseGrabStatus(response);
			
			String message = getMessage(response);
			// 18 is the grab-ticket result event
			dispatch(18, ticket, message);
		}
		
		/**
		 * An invalid response marks the ticket as not selected. A valid response sets selected
		 * from data.status, which is false when missing. A parse failure is logged and leaves
		 * selected unchanged. Only a true status shows the success toast and sends the statistics
		 * event.
		 */
		private void parseGrabStatus(String response) {
			if (!UrlSigner.isValidResponse(response)) {
				setGrabbed(false);
				return;
			}
			
			try {
				JSONObject data = new JSONObject(response);
				boolean status = data.getJSONObject("data").optBoolean("status");
				setGrabbed(status);
				if (true == status) {
					ToastUtil2.show2(FloatWindowRes.StringRes.grab_success);
					
					StatisHelper.getInstance().onEvent("\u798f\u5229",
						"\u62a2\u6e38\u620f\u5238\u6210\u529f");
				}
			} catch (Exception e) {
				LogUtils.warnWithThrowable("GiftGrabRunnable", LogUtils.getCallerMethod(), e);
			}
		}
		
		private void setGrabbed(boolean status) {
			ticket.selected = status;
		}
		
		/**
		 * The server's msg is used only when the test SDK flag is set. In every other case, and
		 * whenever msg is empty or the JSON fails to parse, the default grab-failed text is
		 * returned. A message is dispatched even on success, but the receiver shows it only for
		 * tickets that are not selected.
		 */
		private String getMessage(String response) {
			String defaultMsg = GameUtils.getStringRes(FloatWindowRes.StringRes.grab_failed);
			String message = "";
			if (GameUtils.getTestSdkFlag()) {
				try {
					message = new JSONObject(response).optString("msg", defaultMsg);
				} catch (Exception e) {
				}
			}
			if (TextUtils.isEmpty(message)) {
				message = defaultMsg;
			}
			return message;
		}
		
		private void dispatch(int eventType, Object... values) {
			EventCenter.sendEventWithArgs(eventType, values);
		}

		/**
		 * The request carries the ticket id, the app id from GnCommonConfig as apiKey, and the
		 * channel id under the jarVersion key.
		 */
		protected HashMap<String, String> buildParams() {
			HashMap<String, String> postMap = new HashMap<String, String>();
			postMap.put("ticketId", ticket.ticketId);
			postMap.put("apiKey", GnCommonConfig.sAppId);
			postMap.put("jarVersion", GameUtils.getChannelId());
			return postMap;
		}
	}
}
