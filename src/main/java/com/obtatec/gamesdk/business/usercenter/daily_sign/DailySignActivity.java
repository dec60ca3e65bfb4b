/*
 * Hosts the daily sign-in screen. onCreate inflates the layout, hides the load-state view, records
 * a visit event and sets the title, then builds a DailySignView that fills the container. The
 * view's load callbacks hide the load-state view on success and show it on failure. The load-state
 * view is also shown at setup when there is no network, and onDestroy releases the sign view.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import sdk.stats.report.event.StatisHelper;

public class DailySignActivity extends BaseActivity {

    private DailySignView signView;
    private View progressView;

    private void initSignView() {
        LinearLayout container = (LinearLayout)findViewById(FloatWindowRes.IdRes.signContainer);

        signView = new DailySignView(this,
                "http://game-portal.example/api/Sdk_Webcheckin/getMine",
                FloatWindowRes.url.dailySignView);
        container.addView(signView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        signView.show();

        signView.setOnGetDataResultListener(new DailySignView.OnGetDataResultListener() {

            @Override
            public void onLoadSuccess() {
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed() {
                progressView.setVisibility(View.VISIBLE);
            }
        });

        // Covers the offline case at setup, separately from the load callbacks.
        if(!GameUtils.isNetworkConnected()){
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(FloatWindowRes.url.dailySignActivity);

        // Must be looked up before initSignView runs, because both the listener and the network
        // check there dereference it.
        progressView = findViewById(FloatWindowRes.IdRes.loadStateView);
        progressView.setVisibility(View.GONE);

        StatisHelper
                .getInstance()
                .onEvent("签到", "访问签到页面");

        showTitle(GameUtils.getStringRes(FloatWindowRes.StringRes.dailySignTitle));

        initSignView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        signView.destroy();
    }
}
