/*
 * Shows the online event list inside a dialog-themed fragment. initViews sets the title, builds an
 * OnlineEventView for the paged activity-list endpoint, adds its root view so it fills
 * event_container, and starts it with show(). onDestroy tears that view down after the base class
 * has run.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class EventFragment extends DialogThemeBaseFragment {

    private OnlineEventView eventView;

    @Override
    protected int getLayoutId() {
        return FloatWindowRes.LayoutRes.event_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setTitleText(GameUtils.getStringRes(FloatWindowRes.StringRes.event_title));

        LinearLayout categoryContent = (LinearLayout) rootView.findViewById(FloatWindowRes.IdRes.event_container);

        String requestUrl = "https://games.example/api/Sdk_Ad/activityList?page="; // 活动链接
        eventView = new OnlineEventView(activity, requestUrl, FloatWindowRes.LayoutRes.event_list_view);
        categoryContent.addView(eventView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        eventView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // eventView is assigned only in initViews, so this call relies on initViews having run
        // before the fragment is destroyed.
        eventView.destroy();
    }
}
