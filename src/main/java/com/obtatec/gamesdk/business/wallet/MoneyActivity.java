/*
 * Base screen for wallet pages, with a title, an optional header, a tabbed pager and a
 * loading/error helper around the content. onCreate builds everything in a fixed order and leaves
 * the layout, title, tab list and actual fetch to subclasses. Every resume and every tap on the
 * no-network view re-runs checkMoneyInfo. That shows either the error view or the loading view,
 * and in the second case calls the subclass's startCheck. A listener kept in mGameListener is
 * unregistered on destroy.
 */
package com.obtatec.gamesdk.business.wallet;

import android.os.Bundle;
import android.view.View;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.business.core.utils.ViewHelper;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.event.EventCallback;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public abstract class MoneyActivity extends BaseActivity {

    protected TabPagerController mViewPagerHelper;

    private static final int TAB_VIEW_PADDING = 1;

    private static final int EDGING_WIDTH = 7;

    protected ViewHelper mViewHelper;

    /**
     * If a subclass assigns this, onDestroy removes it from EventCenter; left null, nothing is
     * removed.
     */
    protected EventCallback mGameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initView();
        // Must run before onResume, because checkMoneyInfo uses mViewHelper. The layout from
        // getContentId must already be set so its findViewById calls find both views.
        initViewHelper();
        initListener();
        addGameListener();
        setUnnetworkListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkMoneyInfo();
    }

    private void initView() {
        showTitle(getString(getSecondTitleId()));
        initHeaderInfo();
        initViewPager();
    }

    private void initViewHelper() {
        View content = findViewById(GameSdkR.id.zzz_money_content);
        View helperView = findViewById(GameSdkR.id.zzz_money_helper_view);
        mViewHelper = new ViewHelper(helperView, content);
    }

    private void initViewPager() {
        ArrayList<TabItem> subTabList = addTabData();
        View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
        // The anonymous subclass only restyles: the tab scroll strip gets a transparent
        // background, and each tab's underline uses the wallet-specific drawable.
        mViewPagerHelper = new ListPagerView(this, viewPagerView, subTabList) {
            @Override
            protected void onTabHostReady(View parentView) {
                super.onTabHostReady(parentView);
            }

            @Override
            protected void updateTabWidgetVisibility(View parentView, int size) {
                super.updateTabWidgetVisibility(parentView, size);
                View scrollView = parentView.findViewById(GameSdkR.id.zzz_scroll_view);
                scrollView.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            protected View createTabView() {
                View subTabView = super.createTabView();
                subTabView.findViewById(GameSdkR.id.zzz_tab_line)
                        .setBackgroundResource(GameSdkR.drawable.zzz_acoin_sub_tab_line_bg);
                return subTabView;
            }
        };
        mViewPagerHelper.refresh();
    }

    private void setUnnetworkListener() {
        findViewById(GameSdkR.id.zzz_unnetwork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMoneyInfo();
            }
        });
    }

    private void checkMoneyInfo() {
        // When offline, the helper shows exception view 0 and startCheck is not called. No fetch
        // is attempted until the next resume or a tap on the no-network view.
        if (!GameUtils.isNetworkConnected()) {
            mViewHelper.showExceptionView(0);
            return;
        }
        mViewHelper.showLoadingView();
        startCheck();
    }

    /**
     * 用于添加二级标题下方信息
     */
    protected void initHeaderInfo() {

    }

    /**
     * 用于添加监听，在onCreate时调用
     */
    protected void addGameListener() {

    }

    /**
     * Empty hook, called from onCreate after the view helper exists and before addGameListener.
     */
    protected void initListener() {

    }

    /**
     * Returns null unless a subclass overrides it. The result is handed straight to
     * ListPagerView.
     */
    protected ArrayList<TabItem> addTabData() {
        return null;
    }

    protected abstract int getContentId();

    protected abstract int getSecondTitleId();

    /**
     * Starts the subclass's data fetch. It is called only after the network check has passed and
     * the loading view is showing.
     */
    protected abstract void startCheck();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewPagerHelper.destroyFragments();
        if (mGameListener != null) {
            EventCenter.removeListener(mGameListener);
        }
    }
}
