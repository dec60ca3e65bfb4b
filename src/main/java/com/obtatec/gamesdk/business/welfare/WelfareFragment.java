package com.obtatec.gamesdk.business.welfare;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;

import java.util.ArrayList;

import app.event.EventCenter;

/**
 * Welfare screen: tabs for the game's gifts, events and valid tickets. Opening it marks as read
 * the kinds that were unread when it was opened (hasUnReadEvent/Gift/GameTicket arguments).
 */
public class WelfareFragment extends DialogThemeBaseFragment {

    private TabPagerController tabController;

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        setTitleText(getString(GameSdkR.string.zzz_welfare));
        ArrayList<TabItem> items = new ArrayList<TabItem>();
        items.add(new TabItem(getString(GameSdkR.string.zzz_gift), "GiftListView",
                "http://sdk-server.example/Api/Sdk_Gift/sdkGiftListByGameId?page=1"));
        items.add(new TabItem(getString(GameSdkR.string.zzz_event), "EventView", ""));
        items.add(new TabItem(getString(GameSdkR.string.zzz_valid_game_ticket), "MyValidGameTickView",
                "https://api.example/Api/Sdk_Voucher/gameTicket?page="));
        tabController = new ListPagerView(getChildFragmentManager(), activity,
                rootView.findViewById(IdRes.gift_tab_container), items);
        tabController.refresh();
        markRead();
    }

    private void markRead() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // 41, 42 and 43 clear the event, gift and ticket unread marks of the floating window.
        if (args.getBoolean("hasUnReadEvent")) {
            EventCenter.sendEvent(41);
        }
        if (args.getBoolean("hasUnReadGift")) {
            EventCenter.sendEvent(42);
        }
        if (args.getBoolean("hasUnReadGameTicket")) {
            EventCenter.sendEvent(43);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.gift_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tabController.destroyFragments();
    }
}
