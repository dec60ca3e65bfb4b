package com.obtatec.gamesdk.business.wallet.acoin;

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
 * A-coin detail: the recharge and consume records, one tab each (urls from Navigator).
 */
public class MyAcoinDetailFragment extends DialogThemeBaseFragment {

    private TabPagerController tabController;

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        setTitleText(getString(GameSdkR.string.zzz_a_coin_detail));
        ArrayList<TabItem> items = new ArrayList<TabItem>();
        items.add(new TabItem(getString(GameSdkR.string.zzz_recharge_record), "RechargeRecordView"));
        items.add(new TabItem(getString(GameSdkR.string.zzz_consume_record), "ConsumeRecordView"));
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
