/*
 * Shows a dialog-style gift screen with two tabs, each described by a TabItem holding a label, a
 * view name and a request URL. initViews sets the title and then builds the tabs inside the view
 * found in rootView. The ListPagerView made in setupTabs is kept in tabController so that
 * onDestroy can call destroyFragments on it. onDestroy depends on initViews having run first,
 * since tabController is only assigned there.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

import sdk.stats.report.event.StatisHelper;

public class GiftFragment extends DialogThemeBaseFragment {

    private TabPagerController tabController;

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        setTitleText(GameUtils.getStringRes(StringRes.gift_title));
        setupTabs();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.gift_fragment;
    }

    @Override
    protected void onActionClicked() {
        // Only records a statistics event here.
        StatisHelper.getInstance().onEvent("福利", "关闭福利礼包");
    }

    private void setupTabs() {
        ArrayList<TabItem> arrayList = createTabItems();
        View tabView = rootView.findViewById(IdRes.gift_tab_container);
        // The child fragment manager ties the tab pages to this fragment, and refresh then fills
        // the pager from the item list.
        tabController = new ListPagerView(getChildFragmentManager(), activity, tabView, arrayList);
        tabController.refresh();
    }

    // One tab for all gifts of the game, one for the user's own gifts
    private ArrayList<TabItem> createTabItems() {
        ArrayList<TabItem> items = new ArrayList<TabItem>();
        items.add(new TabItem(getString(StringRes.gift_list_tab),
                "GiftListView",
                "http://sdk-server.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
        items.add(new TabItem(getString(StringRes.my_gift_tab),
                "MyGiftView",
                "http://sdk-server.example/api/Sdk_Gift/myGiftListByGameId?page="));
        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; tabController must already be set by setupTabs.
        tabController.destroyFragments();
    }
}
