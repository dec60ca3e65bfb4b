/*
 * Hosts the daily sign-in page. It reports a page-visit statistics event and sets the title, then
 * builds a DailySignView for the sign-in data endpoint. It places that view's root in the shared
 * head-and-content layout, filling it, and starts its first load; onDestroy hands cleanup back to
 * the same view.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.statis.StatisHelper;
import com.obtatec.gameservice.utils.Utils;

public class DailySignActivity extends BaseActivity {

    private DailySignView mDailySignView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_head_content_layout);

        StatisHelper.get().send("签到", "访问签到页面");

        initTitle(Utils.getString(GameSdkR.string.zzz_daily_sign));

        LinearLayout contentView = (LinearLayout) findViewById(GameSdkR.id.zzz_content);

        mDailySignView = new DailySignView(this, "http://game.example/api/Sdk_Webcheckin/getMine",
                GameSdkR.layout.zzz_daily_sign);

        contentView.addView(mDailySignView.getRootView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDailySignView.initLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initLoad in onCreate, letting the view end whatever its load started.
        mDailySignView.exit();
    }
}
