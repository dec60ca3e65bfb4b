/*
 * Pull-to-refresh container around a web view: a completed pull reloads the page's current URL
 * when the network is connected, and otherwise shows a toast and ends the refresh straight away.
 * The web view is created here from the given attributes. Pulling is allowed only at scroll offset
 * zero, and a completed delay of 1000 is reported to the base.
 */
package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.webviewagent.core.GioneeWebView;

public class PullToRefreshWebView extends PullToRefreshBase<GioneeWebView>{
    private OnRefreshListener<GioneeWebView> refreshListener;
    
    public PullToRefreshWebView(Context context){
        this(context, null);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener = new OnRefreshListener<GioneeWebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GioneeWebView> refreshView) {
                if(GameUtils.isNetworkConnected()) {
                    GioneeWebView webView = refreshView.getRefreshableView();
                    webView.loadUrl(getViewUrl(webView));
                } else {
                    ToastUtil2.show2(FloatWindowRes.StringRes.network_unavailable);
                    refreshComplete();
                }
              
            }
        });
    }

    /**
     * Protected so a subclass can reload a different address; by default it returns the URL the
     * web view currently shows.
     */
    protected String getViewUrl(GioneeWebView webView) {
        return ((WebView)webView).getUrl();
    }

    public GioneeWebView getWebView(){
        return getRefreshableView();
    }

    @Override
    protected GioneeWebView createRefreshableView(Context context, AttributeSet attrs) {
        return new GioneeWebView(context, attrs);
    }

    /**
     * The web view needs no pull hooks, so both callbacks are left empty.
     */
    @Override
    protected void onPullStart() {
    }

    @Override
    protected void onPullEnd() {
    }

    @Override
    protected boolean isReadyForPull() {
        return super.pullEnabled && ((WebView)super.refreshableView).getScrollY() == 0;
    }
    
    @Override
    protected int getCompletedDelay() {
        return 1000;
    }
}
