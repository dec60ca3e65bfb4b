package com.obtatec.gamesdk.business.message;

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

/**
 * My messages: one tab with the {@link MessageView} of the user's messages.
 */
public class MyMessageFragment extends DialogThemeBaseFragment {

    private TabPagerController tabController;

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        setTitleText(getString(GameSdkR.string.zzz_my_message));
        ArrayList<TabItem> items = new ArrayList<TabItem>();
        items.add(new TabItem(getString(GameSdkR.string.zzz_message), "MessageView",
                "http://games.example/api/msg/getMyMsg?"));
        tabController = new ListPagerView(getChildFragmentManager(), activity,
                rootView.findViewById(IdRes.gift_tab_container), items);
        tabController.refresh();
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
