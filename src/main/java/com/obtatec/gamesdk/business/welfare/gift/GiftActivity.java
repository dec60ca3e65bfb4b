/*
 * Shows the gift screen as a two-tab pager in a dialog-themed activity: a gift list and the user's
 * own gifts. initTabData builds the TabItem list, and a ListPagerView is created on the tab host
 * and refreshed. A click on the base class's action sends a statistics event. onDestroy destroys
 * the pager's fragments.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public class GiftActivity extends DialogThemeBaseActivity {

	private TabPagerController mViewPagerHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_gift);
		// The title text comes from GameUtils.getString rather than the activity's own getString.
		showTitle(GameUtils.getString(GameSdkR.string.zzz_gift));
		initViewPager();
	}

	private void initViewPager() {
		ArrayList<TabItem> subTabList = initTabData();
		View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
		mViewPagerHelper = new ListPagerView(this, viewPagerView,
				subTabList);
		mViewPagerHelper.refresh();

	}

	private ArrayList<TabItem> initTabData() {
		ArrayList<TabItem> subTabList = new ArrayList<TabItem>();
		// The gift-list URL has a fixed page=1, while the my-gift URL below ends with an empty
		// page= parameter. Both use plain http.
		subTabList
				.add(new TabItem(
						getString(GameSdkR.string.zzz_gift_list),
						"GiftListView",
						"http://api.sdk-host.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
		subTabList
				.add(new TabItem(
						getString(GameSdkR.string.zzz_my_gift),
						"MyGiftView",
						"http://api.sdk-host.example/api/Sdk_Gift/myGiftListByGameId?page="));
		return subTabList;
	}


	@Override
	protected void onActionClicked() {
		// This sends a statistics event made of a category string and an action string. It adds no
		// behavior beyond the event.
		StatisHelper.get().send("福利", "关闭福利礼包");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pager is released only after super.onDestroy has returned.
		mViewPagerHelper.destroyFragments();
	}

}
