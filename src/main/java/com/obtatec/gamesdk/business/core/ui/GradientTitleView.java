/*
 * Game view whose title bar, title text and status bar fade in as the content scrolls.
 * onViewInflated finds the scroll view, title bar and title text, then registers a layout listener
 * that refreshes maxScrollHeight from the subclass and a scroll listener that turns the vertical
 * offset into an alpha between 0 and 1. That alpha drives three steps: the title text's shown or
 * hidden state and color, the title bar background and the window's status bar color. expandTitle
 * and collapseTitle run the same three steps with fixed alphas.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.obtatec.gsp.demo.R;
import com.obtatec.gameservice.adaptive.ServiceCompat;
import com.obtatec.gameservice.utils.ColorUtils;
import com.obtatec.gameservice.utils.GameUtils;

public abstract class GradientTitleView extends AbstractGameView {

    private View titleBarView;
    private TextView titleTextView;

    private boolean titleHidden = false;

    private static final int titleColor = Color.parseColor("#FF76767E");

    protected ScrollViewLayout scrollView;

    /**
     * Scroll distance over which the title reaches full opacity, recomputed on every global layout
     * via getMaxScrollHeight.
     */
    private int maxScrollHeight;

    public GradientTitleView(Context context, String url, int layoutId) {
        this(context, url, layoutId, null);
    }

    public GradientTitleView(Context context, String url, int layoutId,
            TitleCallback callback) {
        super(context, url, layoutId, callback);
    }

    private void setViewTreeObserver(View rootView) {
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                maxScrollHeight = getMaxScrollHeight();
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(l);

        scrollView.setChangedListener(new ScrollViewLayout.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Negative offsets are clamped to 0 and the ratio is capped at 1. Example: with
                // maxScrollHeight 400, t = 140 gives 0.35 and shows the title, t = 100 gives 0.25
                // and hides it, and t = 800 caps at 1.
                if (t < 0) {
                    t = 0;
                }
                float alpha = (float) t / maxScrollHeight;
                if (alpha > 1)
                    alpha = 1f;
                setTitleView(alpha);
                setTitleBarAlpha(alpha);
                setWindowsBar(alpha);
            }
        });
    }

    /**
     * Below 0.35 the title is hidden; at or above it the text color is refreshed on every call.
     * titleHidden makes the switch between the two states, with its drawable swap, happen only
     * when the state changes.
     */
    private void setTitleView(float alpha) {
        if (alpha < 0.35f) {
            if (titleHidden) {
                return;
            }
            hideTitle();
        } else {
            titleTextView.setTextColor(ColorUtils.fadeColor(alpha, titleColor));
            if (titleHidden == false) {
                return;
            }
            showTitle();
        }
    }

    /**
     * Hands off to the subclass through resetTitleState, since hideTitle blanked the text.
     */
    private void showTitle() {
        titleHidden = false;
        resetTitleState();
        Drawable icon = getResources().getDrawable(
                R.drawable.title_icon_shown);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        titleTextView.setCompoundDrawables(icon, null, null, null);
    }

    private void hideTitle() {
        titleHidden = true;
        setTitleText("");
        Drawable icon = getResources().getDrawable(
                R.drawable.title_icon_hidden);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        titleTextView.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Alpha is scaled to 0..255 and truncated, with a floor of 1, so the bar never goes fully
     * transparent; 0.01 gives 2 and 0.001 gives 1.
     */
    private void setTitleBarAlpha(float alpha) {
        int a = (int) (alpha * 255);
        a = Math.max(a, 1);
        int color = ColorUtils.withAlpha(GameUtils.getResources2().getColor(R.color.color_ff4a4a52), a);
        titleBarView.setBackgroundColor(color);
    }

    /**
     * Unlike the title bar this has no floor, so the status bar color can reach alpha 0.
     */
    private void setWindowsBar(float alpha) {
        int color = R.color.color_ff333333;
        color = GameUtils.getResources2().getColor(color);
        Window window = activity.getWindow();
        int a = (int) (alpha * 255);
        color = ColorUtils.withAlpha(color, a);
        ServiceCompat.setStatusBarColor(color, window);
    }

    @SuppressLint("NewApi")
    protected void applyWindowFlags() {
        ServiceCompat.setLayoutFullscreen(activity);
    }

    @Override
    public void show() {
        super.show();
        applyWindowFlags();
    }

    /**
     * Views must be found before setViewTreeObserver, whose listeners use scrollView, titleBarView
     * and titleTextView. The title starts empty, and tapping it finishes the hosting activity.
     */
    @Override
    protected void onViewInflated(View rootView) {
        super.onViewInflated(rootView);
        scrollView = (ScrollViewLayout) rootView
                .findViewById(R.id.app_view_scrollViewLayout);

        titleBarView = rootView
                .findViewById(R.id.app_view_MiniGame_TitleBarlayout);

        titleTextView = (TextView) rootView
                .findViewById(R.id.app_view_MiniGame_TitleTextView);

        setViewTreeObserver(rootView);
        setTitleText("");
        titleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    protected void setTitleText(String title) {
        titleTextView.setText(title);
    }

    protected void expandTitle() {
        setTitleView(1f);
        setTitleBarAlpha(1f);
        setWindowsBar(1f);
    }

    /**
     * 0.01 falls below the 0.35 threshold, so the title hides while the bar keeps a faint alpha of
     * 2 out of 255.
     */
    protected void collapseTitle() {
        setTitleView(0.01f);
        setTitleBarAlpha(0.01f);
        setWindowsBar(0.01f);
    }

    protected abstract int getMaxScrollHeight();

    protected abstract void resetTitleState();
}
