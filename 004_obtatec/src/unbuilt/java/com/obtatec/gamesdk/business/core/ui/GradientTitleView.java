/*
 * Game view base class whose title bar fades in as its ScrollViewLayout scrolls. Each scroll
 * offset becomes a progress from 0 to 1 relative to the subclass-supplied getMaxScrollHeight,
 * which is refreshed on every global layout. That progress drives three things: the title text and
 * back icon, the title bar's background alpha, and, on Lollipop and above, the status bar color
 * set by reflection. initLoad also makes the window draw behind a colored status bar.
 * setGradientTitleView and unsetGradientTitleView force the nearly transparent and fully opaque
 * states.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.ColorGradientUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.Utils;

import java.lang.reflect.Method;

public abstract class GradientTitleView extends AbstractGameView {
    private static final String TAG = "GradientTitleView";
    /**
     * Target color handed to ColorGradientUtils.getColor while the title text is visible.
     */
    private static final int END_COLOR = Color.parseColor("#FF76767E");
    private static final int MIN_ALPHA = 1;
    private static final int MAX_ALPHA = 255;

    private int mMaxScrollHeight;
    private View mTitleBarView;
    private TextView mTitleView;
    protected ScrollViewLayout mScrollViewLayout;
    private boolean mIsHidTitleText = false;

    public static final float MAX_PROGRESS = 1f;
    public static final float MIN_PROGRESS = 0.01f;
    public static final float HID_TITLE_TEXT_PROGRESS = 0.35f;

    public static final int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = 1024;
    public static final int SYSTEM_UI_FLAG_LAYOUT_STABLE = 1 << 8;
    public static final int FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS = 1 << 31;
    public static final int FLAG_TRANSLUCENT_STATUS = 1 << 26;

    public GradientTitleView(Context context, String statisParam) {
        this(context, statisParam, null);
    }

    public GradientTitleView(Context context, String statisParam, TitleListener titleListener) {
        this(context, statisParam, -1, titleListener);
    }

    public GradientTitleView(Context context, String statisParam, int layoutId) {
        this(context, statisParam, layoutId, null);
    }

    public GradientTitleView(Context context, String statisParam, int layoutId, TitleListener titleListener) {
        super(context, statisParam, layoutId, titleListener);
    }

    @Override
    public void initLoad() {
        super.initLoad();
        setStatusBarBg();
    }

    @Override
    protected void prepareView(View parent) {
        super.prepareView(parent);
        mScrollViewLayout = (ScrollViewLayout) parent.findViewById(GameSdkR.id.zzz_scroll_view);
        mTitleBarView = parent.findViewById(GameSdkR.id.zzz_title_bar_group);
        mTitleView = (TextView) parent.findViewById(GameSdkR.id.zzz_title_name);

        setViewTreeObserver(parent);
        initTitle("");
        mTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Tapping the title finishes the host activity.
                mActivity.finish();
            }
        });
    }

    protected void initTitle(String title) {
        mTitleView.setText(title);
    }

    private void setViewTreeObserver(View parent) {
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The divisor is recomputed on every layout pass, so progress follows changes in
                // content size.
                mMaxScrollHeight = getMaxScrollHeight();
            }
        });

        mScrollViewLayout.setChangedListener(new ScrollViewLayout.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int y, int oldl, int oldt) {
                // Negative overscroll counts as 0 and progress is capped at 1. Example: with a max
                // height of 400, y=140 gives 0.35, which shows the title text, while y=100 gives
                // 0.25, which hides it.
                if (y < 0) {
                    y = 0;
                }
                float progress = (float) y / mMaxScrollHeight;
                if (progress > 1) {
                    progress = 1;
                }
                setTitleView(progress);
                setTitleBarAlpha(progress);
                setWindowsBar(progress);
            }
        });
    }

    /**
     * A progress of 1 gives full title bar and status bar alpha and shows the title text.
     */
    protected void unsetGradientTitleView() {
        setTitleView(MAX_PROGRESS);
        setTitleBarAlpha(MAX_PROGRESS);
        setWindowsBar(MAX_PROGRESS);
    }
    
    /**
     * MIN_PROGRESS 0.01 is below the 0.35 threshold, so the text is hidden. The bar alpha becomes
     * (int)(255 × 0.01) = 2.
     */
    protected void setGradientTitleView() {
        setTitleView(MIN_PROGRESS);
        setTitleBarAlpha(MIN_PROGRESS);
        setWindowsBar(MIN_PROGRESS);
    }
    
    protected abstract int getMaxScrollHeight();

    private void setTitleView(float progress) {
        // The mIsHidTitleText flag means the text and back icon are swapped only when progress
        // crosses 0.35. Above the threshold, the text color is still updated on every scroll. The
        // flag starts false, so the first low-progress call hides the text.
        if (progress < HID_TITLE_TEXT_PROGRESS) {
            if (mIsHidTitleText) {
                return;
            }
            onHidTitleText();
        } else {
            mTitleView.setTextColor(ColorGradientUtils.getColor(progress, END_COLOR));
            if (!mIsHidTitleText) {
                return;
            }
            onShowTitleText();
        }
    }

    private void onShowTitleText() {
        mIsHidTitleText = false;
        initTitle(Utils.getString(GameSdkR.string.zzz_user_cost_billboard));
        Drawable drawable = getResources().getDrawable(GameSdkR.drawable.zzz_back_src_light);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
        mTitleView.setCompoundDrawables(drawable, null, null, null);
    }
    
    private void onHidTitleText() {
        mIsHidTitleText = true;
        initTitle("");
        Drawable drawable = getResources().getDrawable(GameSdkR.drawable.zzz_back_src_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
        mTitleView.setCompoundDrawables(drawable, null, null, null);
    }

    private void setTitleBarAlpha(float progress) {
        int alpha = (int) (MAX_ALPHA * progress);
        // The title bar alpha never drops below 1; for example, progress 0.003 gives (int)0.765 =
        // 0, which is raised to 1.
        alpha = Math.max(alpha, MIN_ALPHA);
        int realColor = ColorGradientUtils.changeColorAlpha(Utils.getResources().getColor(
                GameSdkR.color.zzz_title_color), alpha);
        mTitleBarView.setBackgroundColor(realColor);
    }

    private void setWindowsBar(float progress) {
        if (!Utils.isLollipop()) {
            return;
        }
        // This alpha has no floor, unlike the title bar, so the status bar can reach alpha 0.
        int alpha = (int) (MAX_ALPHA * progress);
        int maxAlpha = Utils.getResources().getColor(GameSdkR.color.zzz_status_bar_color);
        try {
            Window window = mActivity.getWindow();
            int realColor = ColorGradientUtils.changeColorAlpha(maxAlpha, alpha);
            Class<?>[] parameterTypes = { int.class };
            // setStatusBarColor is looked up by reflection at run time. Any failure is logged, and
            // the status bar keeps its previous color.
            Method method = Window.class.getMethod("setStatusBarColor", parameterTypes);
            method.invoke(window, realColor);
        } catch (Exception e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
        }
    }

    @SuppressLint("NewApi")
    protected void setStatusBarBg() {
        if (!Utils.isLollipop()) {
            return;
        }

        Window window = mActivity.getWindow();
        int statusColor = Utils.getStaticField(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN", SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                | Utils.getStaticField(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE", SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setSystemUiVisibility(statusColor);
        window.addFlags(Utils.getStaticField(WindowManager.LayoutParams.class, "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS", FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS));
        window.clearFlags(Utils.getStaticField(WindowManager.LayoutParams.class, "FLAG_TRANSLUCENT_STATUS", FLAG_TRANSLUCENT_STATUS));
    }
}
