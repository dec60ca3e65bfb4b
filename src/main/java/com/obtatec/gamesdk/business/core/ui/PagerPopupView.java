/*
 * Tab content that inflates a popup layout and lets a TabPagerController manage the tabbed pages
 * inside it. show, recycle and destroy each delegate to that one controller: refresh, hide its
 * fragments, destroy its fragments.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabContent;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public class PagerPopupView implements TabContent {
    private View rootView;
    private TabPagerController controller;

    public PagerPopupView(Activity activity, ArrayList<TabItem> tabItems,int layoutId, int defaultIndex) {
        // Inflated with no parent, so whoever uses getRootView must attach the view to a
        // container.
        rootView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.popupLayout,null);
        // The controller is given the inflated root view, so its pages live inside this popup's
        // layout; it is created once and reused by every later lifecycle call.
        controller = new TabPagerController(null,activity, rootView, tabItems,layoutId, defaultIndex, null);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void show() {
        controller.refresh();
    }

    @Override
    public void recycle() {
        controller.hideFragments();
    }

    @Override
    public void destroy() {
        controller.destroyFragments();
    }

}
