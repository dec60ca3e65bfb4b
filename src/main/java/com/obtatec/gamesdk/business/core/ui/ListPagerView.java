/*
 * Specializes TabPagerController only by changing how wide each tab is, and otherwise passes every
 * constructor through to it. The tab width comes from the side-margin dimension minus the tab bar
 * margin, capped by a maximum tab width.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public class ListPagerView extends TabPagerController {

    public ListPagerView(Activity activity, View view, String url) {
        super(activity, view, url);
    }

    public ListPagerView(Activity activity, View view, ArrayList<TabItem> items) {
        super(activity, view, items);
    }

    public ListPagerView(
            FragmentManager fragmentManager,
            Activity activity,
            View view,
            ArrayList<TabItem> items,
            int layoutId,
            int defaultIndex,
            PullCallback pullCallback){
        super(fragmentManager,activity, view, items, layoutId, defaultIndex, pullCallback);
    }

    public ListPagerView(FragmentManager fragmentManager, Activity activity, View view,
            ArrayList<TabItem> items) {
        // Defaults to no layout id, the first tab selected and no pull callback.
        this(fragmentManager, activity, view, items, View.NO_ID, 0, null);
    }

    /**
     * Splits the width evenly across tabs. The result never exceeds maxTabWidth. A tabCount of
     * zero throws ArithmeticException from the integer division.
     */
    @Override
    protected int calcTabWidth(int tabCount) {
        int listMargin = GameUtils.getDimenPixelSize(FloatWindowRes.DimenRes.sideMargin);
        // If getTabBarMargin exceeds the side margin, this is negative and so is the returned
        // width.
        int paddingLeft = listMargin - getTabBarMargin();
        // For example, a side margin of 300 and a tab bar margin of 20 with 4 tabs give 280 / 4 =
        // 70.
        int tabWidth = paddingLeft / tabCount;
        // getDimension returns float pixels, and the cast drops the fraction.
        int maxWidth = (int) (activity.getResources().getDimension(FloatWindowRes.DimenRes.maxTabWidth));
        return Math.min(tabWidth, maxWidth);
    }

}
