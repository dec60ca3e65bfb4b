package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.common.NormalTabInfo;
import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.core.ui.SubViewPagerHelper;
import com.obtatec.gamesdk.business.core.ui.ViewPagerHelper;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.Utils;

import java.util.ArrayList;

/**
 * Shows the player's tickets in two tabs, valid and expired, each loaded from its own paged URL.
 */
public class GameTicketsActivity extends DialogThemeBaseActivity {
    private ViewPagerHelper mViewPagerHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_game_tickets);
        initTitle(Utils.getString(GameSdkR.string.zzz_my_game_aticket));
        initViewPager();
    }

    /**
     * 初始化viewPager控件，ViewPager控件分为我的有效游戏券和已过期游戏券两栏
     */
    private void initViewPager() {
        ArrayList<NormalTabInfo> subTabList = initTabData();
        View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
        mViewPagerHelper = new SubViewPagerHelper(this, viewPagerView, subTabList);
        mViewPagerHelper.initLoad();
    }

    /**
     * 初始化页面的nav数据
     * 
     * @return NormalTabInfo集合
     */
    private ArrayList<NormalTabInfo> initTabData() {
        ArrayList<NormalTabInfo> subTabList = new ArrayList<NormalTabInfo>();
        subTabList.add(new NormalTabInfo(getString(GameSdkR.string.zzz_vaild_game_ticket), "MyValidGameTickView",
                "https://game-api.example/Api/Sdk_Voucher/gameTicket?page="));
        subTabList.add(new NormalTabInfo(getString(GameSdkR.string.zzz_expired), "InvalidGameTickView",
                "https://game-api.example/Api/Sdk_Voucher/invalidGameTicket?page="));
        return subTabList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViewPager having run in onCreate; otherwise mViewPagerHelper is null here.
        mViewPagerHelper.exit();
    }
}
