/*
 * Dialog-style screen listing tickets the player can grab. onCreate sets the layout and title,
 * builds a GrabGameTicketGameView for the voucher list endpoint and adds its root view to the
 * content area. It then records an entry statistic with the caller's source extra. The close and
 * action buttons only record statistics, and onDestroy destroys the list view and clears its
 * cache.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;

public class GrabGameTicketActivity extends DialogThemeBaseActivity {
    private GameTicketGameView mContainerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_grab_gameticket);
        showTitle(GameUtils.getString(GameSdkR.string.zzz_grab_gameticket));
        initContent();
        // If the intent has no source extra, null is sent with the statistic.
        String source = getIntent().getStringExtra("source");
        StatisHelper.get().send("福利", "进入抢游戏券列表", "source", source);
    }

    private void initContent() {
        mContainerView = new GrabGameTicketGameView(this, "https://game-api.example/Api/Sdk_Voucher/getVoucherList", GameSdkR.layout.zzz_grab_game_ticket_list);
        LinearLayout content = (LinearLayout) findViewById(GameSdkR.id.zzz_content);
        content.addView(mContainerView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mContainerView.show();
    }

    @Override
    protected void onActionClicked() {
        StatisHelper.get().send("福利", "关闭抢游戏券列表");
    }

    @Override
    protected void onCloseClicked() {
        StatisHelper.get().send("福利", "从抢游戏券列表返回");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list view is destroyed before its cache is cleared, after the activity's own
        // teardown.
        mContainerView.destroy();
        mContainerView.clearCache();
    }
}
