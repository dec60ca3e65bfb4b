/*
 * Shows the detail of one gift in a dialog-themed activity. The gift id comes from the intent's
 * contentId extra. getFullUrl extends the detail URL with the optional gainType and giftType
 * extras. The GiftDetailView is added to the content layout and shown, and it can set the activity
 * title through a TitleCallback. onDestroy calls clearCache and then recycle on the view.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

public class GiftDetailActivity extends DialogThemeBaseActivity {

	/**
	 * These are the separators getFullUrl uses to join query parameters: & between parameters and
	 * = between name and value.
	 */
	public static final String EQULE_SYMBOL = "=";
	public static final String COMBINE_SYMBOL = "&";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_gift_detail);
		// This callback forwards a title from the detail view to showTitle, so the title can be
		// set after the view has its data.
		AbstractGameView.TitleCallback listener = new AbstractGameView.TitleCallback() {
			@Override
			public void onTitle(String title) {
				showTitle(title);
			}
		};
		LinearLayout content = (LinearLayout) findViewById(GameSdkR.id
				.zzz_gift_detail_content);
		Intent intent = getIntent();
		// If the extra is missing, giftId is null, and string concatenation turns it into the text
		// gift_id=null.
		String giftId = intent.getStringExtra("contentId");
		String curUrl = "http://api.sdk-host.example/Api/Gift/detail?gift_id="
				+ giftId;
		// For example, with giftId 5, gainType "2" and giftType "1" the URL becomes
		// ...detail?gift_id=5&gainType=2&giftType=1. Values are appended as they are, without
		// encoding.
		curUrl = getFullUrl(intent, curUrl);
		mGiftDetailView = createGiftDetailView(listener, giftId, curUrl);
		content.addView(mGiftDetailView.getRootView(),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mGiftDetailView.show();
	}

	/**
	 * 获取完整的http请求连接
	 */
	private String getFullUrl(Intent intent, String curUrl) {
		String gainType = intent.getStringExtra("gainType");
		// A null or empty gainType adds nothing. The giftType check below follows the same rule,
		// so either parameter can be left out on its own.
		if (!TextUtils.isEmpty(gainType)) {
			StringBuilder builder = new StringBuilder(curUrl);
			builder.append(COMBINE_SYMBOL)
					.append("gainType").append(EQULE_SYMBOL)
					.append(gainType);

			curUrl = builder.toString();
		}
		String giftType = intent.getStringExtra("giftType");
		if (!TextUtils.isEmpty(giftType)) {
			StringBuilder builder = new StringBuilder(curUrl);
			builder.append(COMBINE_SYMBOL).append("giftType")
					.append(EQULE_SYMBOL).append(giftType);
			curUrl = builder.toString();
		}
		return curUrl;
	}

	private GiftDetailView mGiftDetailView;

	private GiftDetailView createGiftDetailView(final AbstractGameView.TitleCallback listener,
			String giftId, String curUrl) {
		// The anonymous subclass's fetchRemoteData only calls super, so fetching behaves exactly
		// as in GiftDetailView.
		return new GiftDetailView(this, curUrl,
				GameSdkR.layout.zzz_gift_detail_view, listener, giftId) {
			@Override
			public void fetchRemoteData() {
				super.fetchRemoteData();
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view's cache is cleared before the view is recycled.
		mGiftDetailView.clearCache();
		mGiftDetailView.recycle();
	}

}
