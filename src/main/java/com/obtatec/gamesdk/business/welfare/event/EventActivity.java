/*
 * A dialog-themed activity that puts an OnlineEventView into its content area, filling it, and
 * starts it with show() during onCreate. On destroy it tears the view down and then clears its
 * cache.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

public class EventActivity extends DialogThemeBaseActivity {
    private OnlineEventView mOnlineEventView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_event);

        showTitle(GameUtils.getString(GameSdkR.string.zzz_event));
        LinearLayout contentView = (LinearLayout) findViewById(GameSdkR.id.zzz_content);
        // The URL ends with the page parameter, which is left without a value here. The item
        // layout id is passed separately for the view to use.
        mOnlineEventView = new OnlineEventView(this, "http://portal.example/api/Sdk_Ad/activityList?page=",
                GameSdkR.layout.zzz_event_list);
        contentView.addView(mOnlineEventView.getRootView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mOnlineEventView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mOnlineEventView is always set in onCreate, so it is non-null here. destroy() runs
        // before clearCache().
        mOnlineEventView.destroy();
        mOnlineEventView.clearCache();
    }
}
