/*
 * Dialog-style fragment showing the user's tickets in two tabs, valid and invalid. initViews sets
 * the title and builds the tabs. The tab controller is kept in a field so that onDestroy can
 * release the child fragments it created.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import java.util.ArrayList;

public class GameTicketsFragment extends DialogThemeBaseFragment {
	
	private TabPagerController tabController;
	
	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		setTitleText(GameUtils.getStringRes(FloatWindowRes.StringRes.title_game_tickets));
		setupTabs();
	}
	
	@Override
	protected int getLayoutId() {
		return FloatWindowRes.LayoutRes.fragment_game_tickets;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		tabController.destroyFragments();
	}
	
	/**
	 * The pager uses the child fragment manager, so the tab pages are owned by this fragment.
	 * refresh is called once the controller exists, so the tabs load their content.
	 */
	private void setupTabs() {
		ArrayList<TabItem> tabItems = buildTabItems();
		View tabRoot = rootView.findViewById(FloatWindowRes.IdRes.ticket_tabs);
		tabController = new ListPagerView(getChildFragmentManager(), activity, tabRoot, tabItems);
		tabController.refresh();
	}
	
	/**
	 * Insertion order sets the tab order, with valid tickets first. Each TabItem pairs a localized
	 * title with a view name string and a URL that ends in an open page query parameter.
	 */
	private ArrayList<TabItem> buildTabItems() {
		ArrayList<TabItem> tabItems = new ArrayList<TabItem>();
		tabItems.add(new TabItem(getString(FloatWindowRes.StringRes.tab_valid_tickets), "MyValidGameTickView",
			"https://api.example/Api/Sdk_Voucher/gameTicket?page="));
		tabItems.add(new TabItem(getString(FloatWindowRes.StringRes.tab_invalid_tickets), "InvalidGameTickView",
			"https://api.example/Api/Sdk_Voucher/invalidGameTicket?page="));
		return tabItems;
	}
}
