/*
 * Sets up a dialog-themed screen that lists the player's game tickets under two tabs. onCreate
 * sets the layout and title, then builds two tab items, each holding a title, a view name and a
 * URL ending at "page=", and passes them with the tab host view to a ListPagerView. That view is
 * refreshed once at creation and its fragments are destroyed in onDestroy.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

/**
 * Shows the player's tickets in two tabs, valid and expired, each loaded from its own paged URL.
 */
public class GameTicketsActivity extends DialogThemeBaseActivity {
    private TabPagerController mViewPagerHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViewPager, because findViewById on the tab host would
        // otherwise return null.
        setContentView(GameSdkR.layout.zzz_game_tickets);
        showTitle(GameUtils.getString(GameSdkR.string.zzz_my_game_aticket));
        initViewPager();
    }

    /**
     * 初始化viewPager控件，ViewPager控件分为我的有效游戏券和已过期游戏券两栏
     */
    private void initViewPager() {
        ArrayList<TabItem> subTabList = initTabData();
        View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
        // Kept in a field so that onDestroy can reach the same controller to destroy its
        // fragments.
        mViewPagerHelper = new ListPagerView(this, viewPagerView, subTabList);
        mViewPagerHelper.refresh();
    }

    /**
     * 初始化页面的nav数据
     * 
     * @return NormalTabInfo集合
     */
    private ArrayList<TabItem> initTabData() {
        ArrayList<TabItem> subTabList = new ArrayList<TabItem>();
        // The second argument is the view name given as a plain string, and each URL stops at
        // "page=" with no number after it.
        subTabList.add(new TabItem(getString(GameSdkR.string.zzz_vaild_game_ticket), "MyValidGameTickView",
                "https://game-api.example/Api/Sdk_Voucher/gameTicket?page="));
        subTabList.add(new TabItem(getString(GameSdkR.string.zzz_expired), "InvalidGameTickView",
                "https://game-api.example/Api/Sdk_Voucher/invalidGameTicket?page="));
        return subTabList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViewPager having run in onCreate; otherwise mViewPagerHelper is null here.
        mViewPagerHelper.destroyFragments();
    }
}
