/*
 * Shows the user's game tickets as a two-tab pager (valid and expired), plus a "see more" link
 * that opens MoreGameTicketActivity through GameActivityUtils. onCreate sets the layout first,
 * because initSeeMore and initViewPager both look up views in it. The tab list from addTabData is
 * handed to a ListPagerView, which refresh then starts. onDestroy tells the same pager to destroy
 * its fragments.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import java.util.ArrayList;

public class MyGameTicketActivity extends BaseActivity {

	/**
	 * The field is typed as TabPagerController but holds a ListPagerView. It is kept so that
	 * onDestroy can release the pager's fragments.
	 */
	private TabPagerController mViewPagerHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_my_game_ticket_activity);
		showTitle(getString(GameSdkR.string.zzz_game_tick));
		initSeeMore();
		initViewPager();
	}

	private void initSeeMore() {
		TextView backText = (TextView) findViewById(GameSdkR.id.zzz_see_more);

		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enclosing activity is passed as the context for opening the next screen.
				GameActivityUtils.goToMoreGameTicketActivity(MyGameTicketActivity.this);

			}
		});

	}

	private void initViewPager() {
		ArrayList<TabItem> subTabList = addTabData();
		View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
		// The tab host view and the tab list are passed unchanged, so this list decides which tabs
		// the pager gets.
		mViewPagerHelper = new ListPagerView(this, viewPagerView, subTabList);
		mViewPagerHelper.refresh();

	}

	private ArrayList<TabItem> addTabData() {
		ArrayList<TabItem> subTabList = new ArrayList<TabItem>();
		// Each TabItem holds a display title, a view key string and an endpoint. Each endpoint
		// ends with an empty page= parameter.
		subTabList
				.add(new TabItem(
						getString(GameSdkR.string.zzz_vaild_game_ticket),
						"MyValidGameTickView",
						"https://api.sdk-host.example/Api/Sdk_Voucher/gameTicket?page="));
		subTabList
				.add(new TabItem(
						getString(GameSdkR.string.zzz_expired),
						"InvalidGameTickView",
						"https://api.sdk-host.example/Api/Sdk_Voucher/invalidGameTicket?page="));
		return subTabList;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This call dereferences the pager without a null check, so it relies on initViewPager
		// having run in onCreate.
		mViewPagerHelper.destroyFragments();
	}
}
