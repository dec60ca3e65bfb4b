/*
 * Hosts a web page in a dialog: a title bar with a close icon, a horizontal progress bar, and a
 * web view below them, stacked in a vertical layout built in onCreate. Links load inside the same
 * web view, and the chrome client drives the progress bar. The page calls back through a
 * JavaScript interface registered as "lorvotra" that exposes onEvent. A successful realNameCheck
 * event asks RealNameManager, on the UI thread, to switch to tips. dismiss destroys the
 * WebViewAgent created while building the view.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.webviewagent.core.GioneeWebChromeClient;
import com.obtatec.webviewagent.core.GioneeWebSettingsAgent;
import com.obtatec.webviewagent.core.GioneeWebViewClient;
import com.obtatec.webviewagent.core.WebViewAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameWebDialog extends Dialog {

    /**
     * Read only when the close icon is built in onCreate, so the constructor value is the one that
     * applies.
     */
    private boolean hideClose = false;
    private Activity activity;

    private ImageView closeButton;
    private ProgressBar progressBar;

    private WebViewAgent webAgent;

    private GioneeWebViewClient webClient = new GioneeWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Every link is loaded in this same web view; returning true tells the web view the
            // load was handled here.
            view.loadUrl(url);
            return true;
        }
    };

    private GioneeWebChromeClient chromeClient = new GioneeWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any smaller value shows it again with that progress, so it
            // reappears for each new page load.
            if (100 == newProgress) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    };

    public RealNameWebDialog(Activity activity, boolean hideClose) {
        // Uses android.R.style.Theme rather than a dialog theme; the root layout then fills the
        // window with MATCH_PARENT.
        super(activity, android.R.style.Theme);
        setOwnerActivity(activity);
        // Must run before setContentView in onCreate, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        this.hideClose = hideClose;
    }

    private View buildRootLayout() {
        android.widget.LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout root = new LinearLayout(activity);
        root.setLayoutParams(llp);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buildTopSection());
        // Order in the vertical layout is title bar, then progress bar, then the web container,
        // which takes the space left below them.
        root.addView(buildProgressBar());
        root.addView(buildWebContainer());
        root.setBackgroundColor(GameUtils.getColor(FloatWindowRes.ColorRes.CONTENT_BACKGROUND));
        return root;
    }

    private View buildTopSection() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TITLE_BAR_HEIGHT));
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(rlp);
        layout.addView(buildTitleText());
        layout.addView(buildCloseIcon());
        return layout;
    }

    private View buildTitleText() {
        TextView titleTv = new TextView(activity);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centered in the bar on its own, independent of the close icon.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlp.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TITLE_BAR_MARGIN);
        titleTv.setLayoutParams(rlp);
        titleTv.setText(FloatWindowRes.StringRes.WEB_TITLE);
        titleTv.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.WEB_TITLE_TEXT_SIZE));
        return titleTv;
    }

    private View buildCloseIcon() {
        closeButton = new ImageView(activity);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_LEFT);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.TITLE_BAR_MARGIN);
        closeButton.setLayoutParams(rlp);
        GameUtils.setPressedBackground(closeButton, GameUtils.getDrawableRes(
                FloatWindowRes.DrawableRes.WEB_CLOSE_NORMAL),
                GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.WEB_CLOSE_PRESSED));
        // GONE hides the icon and also removes the space it would take.
        if (hideClose) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameManager.getInstance().dismissAll();
            }
        });
        return closeButton;
    }

    private View buildProgressBar() {
        // The horizontal style is what makes setProgress in the chrome client render as a filling
        // bar.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.PROGRESS_BAR_HEIGHT));
        progressBar.setLayoutParams(rlp);
        return progressBar;
    }

    private View buildWebContainer() {
        RelativeLayout layout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rlp);
        layout.addView(buildWebView());
        return layout;
    }

    private View buildWebView() {
        final ThirdVerifyWebView webView = new ThirdVerifyWebView(activity);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(rlp);
        GioneeWebSettingsAgent webSettingsAgent = new GioneeWebSettingsAgent() {
            @Override
            protected void settings(Context context, WebView webView) {
                WebSettings webSettings = webView.getSettings();
                // JavaScript is enabled because the page reports back through the "lorvotra"
                // interface.
                webSettings.setJavaScriptEnabled(true);
            }
        };
        // addJavascriptInterface exposes this dialog to page script as the object lorvotra;
        // onEvent is the annotated method it calls.
        webAgent = WebViewAgent.initWith(getContext(), webView).setWebViewClient(webClient)
                .setWebSettingsAgent(webSettingsAgent).setWebChromeClient(chromeClient).addJavascriptInterface("lorvotra", this)
                .builder().ready();
        return webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in the constructor, so the web view and webAgent exist only after
        // the dialog is first shown.
        super.setContentView(buildRootLayout());
        setCanceledOnTouchOutside(false);
    }

    @JavascriptInterface
    public boolean onEvent(String eventName, String eventObject) {
        try {
            // Events with any other name are ignored but still answered with true; every path,
            // including malformed JSON, returns true.
            if (!"lorvotra.realNameCheck".equals(eventName)) {
                return true;
            }
            // Success means the event JSON's "action" equals "success" ignoring case; a missing
            // action gives an empty string and counts as failure.
            boolean isSuccess = "success".equalsIgnoreCase(new JSONObject(eventObject).optString("action"));
            // Each realNameCheck event with valid JSON records one stats event tagged with the
            // outcome before any UI change.
            StatisHelper.getInstance().onEventWithParam("realNameDialog", "点击提交实名认证信息", "状态", isSuccess ? "成功" : "失败");
            if (isSuccess) {
                // JavaScript interface methods run on a background thread, so the switch is posted
                // to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RealNameManager.getInstance().switchToTips(true);
                    }
                });
            }
            // A failed check only records the stats event; the dialog stays open for another
            // attempt.
            return true;
        } catch (JSONException e) {
            return true;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Destroys the web view through the agent after the window is dismissed.
        webAgent.onDestroy();
    }
}
