package com.obtatec.gamesdk.business.usercenter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gamesdk.business.core.tab.TabContent;

/**
 * The game home's user center tab: the user center page (MineFragment) shown inside the tab.
 */
public class UserInfoView implements TabContent {
    private final Activity activity;
    private final FrameLayout rootView;
    private MineFragment fragment;

    public UserInfoView(Activity activity) {
        this.activity = activity;
        this.rootView = new FrameLayout(activity);
        rootView.setId(View.generateViewId());
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void show() {
        // The page is added once, when the tab is first shown (its view is in the window by then).
        if (fragment == null) {
            fragment = new MineFragment();
            activity.getFragmentManager().beginTransaction().add(rootView.getId(), fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void recycle() {
    }

    @Override
    public void destroy() {
        // The activity's fragment manager destroys the page with the activity.
        fragment = null;
    }
}
