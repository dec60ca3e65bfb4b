/*
 * Shows one strategy item's detail as HTML in a WebView. onCreate inflates the layout, sets the
 * title, wires the WebView and reads the item id from the "id" extra. It then asks HjDataClient
 * for the detail and sends a statistics event with that id. The reply is handled on the UI thread:
 * success loads the HTML and shows it, failure shows an exception view whose no-network area
 * repeats the request. The WebView follows the activity's pause, resume and destroy.
 */
package com.obtatec.gamesdk.business.strategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.utils.ViewHelper;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;
import com.huanju.data.HjDataClient;
import com.huanju.data.content.raw.HjRequestFrom;
import com.huanju.data.content.raw.info.HjInfoDetail;
import com.huanju.data.content.raw.listener.IHjRequestItemDetailListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 玩咖详情画面
 */
public class WanKaWebViewActivity extends BaseActivity {

    public static final String WANKA_REQUEST_TYPE = "wanka_request_type";

    private String mId;

    private WebView mWebView;

    private ViewHelper mViewHelper;

    /**
     * Both outcomes hop to the UI thread and do nothing once the activity is finishing, so a late
     * reply does not touch the views.
     */
    private IHjRequestItemDetailListener<HjInfoDetail> mStrategyListener = 
            new IHjRequestItemDetailListener<HjInfoDetail>() {
        
        @Override
        public void onSuccess(HjInfoDetail strategyDetail) {
            String webStr = strategyDetail.content;
            showWebView(webStr);
        }
        
        private void showWebView(final String webStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // The content is raw HTML from strategyDetail.content, loaded with an empty
                    // base URL, UTF-8 encoding and no history URL.
                    mWebView.loadDataWithBaseURL("", webStr, "text/html", "UTF-8", null);
                    mViewHelper.showContent();
                }
            });
        }

        @Override
        public void onFailed(int httpStatusCode, int errorCode, String errorMessage) {
            showException();
        }
        
        private void showException() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    mViewHelper.showExceptionView(0);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_wanka_webview);
        // init must run before startLoad, which uses mViewHelper and mId. The statistics event
        // comes after both, so mId is already filled.
        setTitle();
        init();
        startLoad();
        Map<String, Object> extroInfo = new HashMap<String, Object>();
        extroInfo.put("\u6765\u6e90", "\u73a9\u5496");
        extroInfo.put("\u653b\u7565id", mId);
        StatisHelper.getInstance().sendEvent("\u653b\u7565",
                "\u663e\u793a\u653b\u7565\u8be6\u60c5", extroInfo);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        mWebView = (WebView) findViewById(GameSdkR.id.zzz_webview);
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setDefaultTextEncodingName("UTF-8");
        // SINGLE_COLUMN lays the content out to fit the screen width.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // ViewHelper switches between the loading, content and exception states across the root
        // view and the WebView.
        mViewHelper = new ViewHelper(getContentView(), mWebView);
        mId = getIntent().getStringExtra("id");
        // Tapping the no-network view retries the request with the same id.
        findViewById(GameSdkR.id.zzz_unnetwork).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startLoad();
            }
        });
    }

    public View getContentView() {
        // Returns the root of the layout set in setContentView, the first child of the platform
        // content frame.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    private void setTitle() {
        showTitle(GameUtils.getString(GameSdkR.string.zzz_strategy_detial));
    }

    private void startLoad() {
        // The client gets the application context rather than this activity.
        Context context = GameSdkManager.getInstance().getContext().getApplicationContext();
        HjDataClient.getInstance(context).requestInfoDetail(mStrategyListener, mId,
                HjRequestFrom.hj_gamedetial);
        // The loading view is shown right after the request. A reply posted from another thread
        // through runOnUiThread runs after onCreate returns and then replaces it.
        mViewHelper.showLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
