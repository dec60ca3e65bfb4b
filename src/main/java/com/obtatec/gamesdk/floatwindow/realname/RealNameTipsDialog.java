/*
 * Shows a tips dialog whose body is a web view rendering HTML taken from a JSON string, with a
 * TipsBottomView pinned to the bottom. The constructor stores the JSON, hideClose and showConfirm;
 * these are used in createBody when the base class builds the view in onCreate. Links tapped in
 * the page are handed to an external ACTION_VIEW activity instead of loading in place. dismiss
 * also destroys the WebViewAgent created while the body was built.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.webviewagent.core.GioneeWebView;
import com.obtatec.webviewagent.core.GioneeWebViewClient;
import com.obtatec.webviewagent.core.WebViewAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameTipsDialog extends BaseRealNameDialog {

	private GioneeWebViewClient urlClient = new GioneeWebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If no app can open the link, the exception is swallowed and the tap does nothing.
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}
	};
	private String tipsContent;
	private boolean showConfirm;
	private WebViewAgent webAgent;

	public RealNameTipsDialog(Activity activity, String tipsContent,
			boolean hideClose, boolean showConfirm) {
		super(activity);
		this.hideClose = hideClose;
		this.showConfirm = showConfirm;
		this.tipsContent = tipsContent;
	}

	private View buildWebView() {
		final GioneeWebView webView = new GioneeWebView(activity);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TIPS_CONTENT_HEIGHT));
		rlp.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TIPS_WEB_HORIZONTAL_MARGIN);
		rlp.rightMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TIPS_WEB_HORIZONTAL_MARGIN);
		rlp.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TIPS_WEB_TOP_MARGIN);
		webView.setLayoutParams(rlp);
		// The agent is kept so dismiss can destroy it; it is only set once onCreate has built the
		// body.
		webAgent = WebViewAgent.initWith(getContext(), webView).setWebViewClient(
				urlClient).builder().ready();
		loadTipsContent(webView, tipsContent);
		return webView;
	}

	private View buildTipsView() {
		TipsBottomView tipsView = new TipsBottomView(activity, hideClose,
				showConfirm);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.bottomMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TIPS_BOTTOM_MARGIN);
		tipsView.setLayoutParams(rlp);
		return tipsView;
	}

	private void loadTipsContent(GioneeWebView webView, String html) {
		try {
			// The argument is JSON, not HTML: only its "tipsContent" value is rendered, and
			// optString yields an empty string when that key is missing.
			JSONObject json = new JSONObject(html);
			String content = json.optString("tipsContent");
			GameUtils.loadBase64Html(webView, content);
		} catch (JSONException e) {
			// On malformed JSON nothing is loaded, and the settings below are not applied.
			LogUtils.debug("RealNameTipsDialog", "realname tip json err");
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
	}

	@Override
	protected void styleBackground(View parent) {
		parent.setBackgroundDrawable(GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.TIPS_TITLE_BACKGROUND));
	}

	@Override
	protected View createBody() {
		RelativeLayout body = new RelativeLayout(activity);
		// The web view and the bottom view share this fixed-height layout; the bottom view is
		// aligned to its bottom edge, so it overlays the lower part of the web view.
		body.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TIPS_CONTENT_HEIGHT)));
		body.setBackgroundColor(GameUtils.getColor(FloatWindowRes.ColorRes.CONTENT_BACKGROUND));
		body.addView(buildWebView());
		body.addView(buildTipsView());
		return body;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Releases the web view through the agent after the window is gone.
		webAgent.onDestroy();
	}

}
