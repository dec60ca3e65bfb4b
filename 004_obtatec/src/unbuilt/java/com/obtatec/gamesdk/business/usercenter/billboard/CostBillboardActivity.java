/*
 * Shows the consumption leaderboard screen. onCreate loads the layout, hides the title bar,
 * reports a visit with the intent's "id" extra (0 when absent) and then builds the list view.
 * initBillboardView adds a CostBillboardView that fills the content area, starts its load and
 * shows or hides the title bar from its data results. onDestroy calls exit on that view, so it
 * relies on onCreate having created it.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.statis.StatisHelper;
import com.obtatec.gameservice.utils.Utils;

/**
 * 消费榜单
 */
public class CostBillboardActivity extends BaseActivity {
    
    private CostBillboardView mBillboardView;
    
    private View mTitleBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_billboard_layout);
        mTitleBarView = findViewById(GameSdkR.id.zzz_title_bar);
        // The title bar starts hidden and is shown only when there is no network or the loaded
        // data is invalid.
        mTitleBarView.setVisibility(View.GONE);
        initTitle(Utils.getString(GameSdkR.string.zzz_user_cost_billboard));
        StatisHelper.get().send("消费榜单", "访问消费榜单", "id", String.valueOf(getIntent().getIntExtra("id",0)));
        initBillboardView();
    }

    private void initBillboardView() {
        RelativeLayout contentView = (RelativeLayout) findViewById(GameSdkR.id.zzz_content);
        mBillboardView = new CostBillboardView(this, "http://game.vendor.example/api/Sdk_Consumerank/detail",
                GameSdkR.layout.zzz_cost_billboard);
        contentView.addView(mBillboardView.getRootView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // This is checked before initLoad, so an offline start shows the title bar without waiting
        // for a data result.
        if (!Utils.hasNetwork()) {
            mTitleBarView.setVisibility(View.VISIBLE);
        }
        mBillboardView.initLoad();
        mBillboardView.setOnGetDataResultListener(new CostBillboardView.OnGetDataResultListener() {

            @Override
            public void onDataInvalid() {
                mTitleBarView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDataValid() {
                mTitleBarView.setVisibility(View.GONE);
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBillboardView.exit();
    }

}
