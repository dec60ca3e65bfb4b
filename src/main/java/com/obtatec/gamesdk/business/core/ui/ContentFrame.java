/*
 * Wraps a content view in a FrameLayout inflated from a layout resource and hands that frame out
 * as the root view. setContentLayout and setContentView use the content root layout and attachView
 * uses the attach root layout; each call builds a new frame and replaces rootLayout. showProgress
 * needs one of these calls first.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gameservice.utils.GameUtils;

public class ContentFrame {
    private FrameLayout rootLayout = null;

    // Inflates the frame layout and puts the content view below its other children.
    private void setContent(int layout, View view) {
        rootLayout = (FrameLayout) GameUtils.getLayoutInflater().inflate(layout, null);
        rootLayout.addView(view, 0);
    }

    protected void setContentLayout(int resId) {
        View content = GameUtils.getLayoutInflater().inflate(resId, null);
        setContentView(content);
    }

    protected void setContentView(View rootView) {
        setContent(LayoutRes.contentRoot, rootView);
    }

    public void attachView(View view) {
        setContent(LayoutRes.attachRoot, view);
    }

    /**
     * Returns null until setContentLayout, setContentView or attachView has run.
     */
    public View getRootView() {
        return rootLayout;
    }

    public void showProgress() {
        rootLayout.findViewById(IdRes.progressBar).setVisibility(View.VISIBLE);
    }
}
