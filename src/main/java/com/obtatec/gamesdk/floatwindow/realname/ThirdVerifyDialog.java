/*
 * Full-screen dialog that hosts a ThirdVerifyWebView under a title bar and a thin horizontal
 * progress bar, all on a white background. The web view has JavaScript enabled and exposes this
 * dialog to the page under INTERFACE_NAME, so the page reports results by calling onEvent. A
 * WebChromeClient forwards load progress to the progress bar. When onEvent receives the check
 * action with a "success" result, it sends a statistic and switches RealNameManager to its tips
 * view on the UI thread. The title's close image, hidden when forced, dismisses every dialog
 * through RealNameManager.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.color;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.dimen;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.drawable;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.string;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdVerifyDialog extends Dialog  {
	private ImageView mCloseImg;
    private ProgressBar mProgressBar;
    private boolean mIsForce = false;
    /**
     * JavaScript name under which the page sees this dialog; ON_CHECK_RESULT is the only action
     * string onEvent acts on.
     */
    private static final String INTERFACE_NAME = "lorvotra";
    private static final String ON_CHECK_RESULT = "lorvotra.realNameCheck";
    
    private Activity mActivity;
    
    public ThirdVerifyDialog(Activity activity, boolean isForce) {
        // android.R.style.Theme makes the dialog cover the whole window, which the MATCH_PARENT
        // root layout then fills.
        super(activity, android.R.style.Theme);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = activity;
        mIsForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        super.setContentView(getContentView());
        // No onBackPressed override here, so the back key keeps the default Dialog behavior,
        // unlike AbstractRealNameDialog.
        setCanceledOnTouchOutside(false);
    }

    private View getContentView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        LinearLayout dialogView = new LinearLayout(mActivity);
        dialogView.setLayoutParams(lp);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.addView(getTitleView());
        dialogView.addView(getProgressView());
        dialogView.addView(getContentBody());
        dialogView.setBackgroundColor(GameUtils.getColor(color.zzz_white));
        
        return dialogView;
    }
    
    private View getTitleView() {
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
    			LayoutParams.MATCH_PARENT,
    			GameUtils.getDimensionPx(dimen.zzz_float_real_name_dialog_title_height));
        RelativeLayout titleContentView = new RelativeLayout(mActivity);
        titleContentView.setLayoutParams(lp);
        titleContentView.addView(getTitleText());
        titleContentView.addView(getTitleCloseView());
        
        return titleContentView;
    }
    
    private View getTitleText() {
        TextView titleText = new TextView(mActivity);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Centered in the whole title bar; the left margin matches the close image's margin.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.leftMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_dialog_close_img_margin_right);
        titleText.setLayoutParams(lp);
        titleText.setText(string.zzz_realname_auth);
        titleText.setTextColor(Color.rgb(68, 68, 68));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                GameUtils.getDimensionPx(dimen.zzz_float_real_name_title_text_size));

        return titleText;
    }
    
    private View getTitleCloseView() {
        mCloseImg = new ImageView(mActivity);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_LEFT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The close image sits at the left of the title bar, with normal and pressed drawables set
        // below.
        lp.leftMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_dialog_close_img_margin_right);
        mCloseImg.setLayoutParams(lp);
        GameUtils.setPressedBackground(mCloseImg, 
        		GameUtils.getDrawableRes(drawable.zzz_back_light),
        		GameUtils.getDrawableRes(drawable.zzz_back_down_light));
        
        // When forced, the page itself is the only way forward, because the dialog cannot be
        // closed from the title.
        if (mIsForce) {
        	mCloseImg.setVisibility(View.GONE);
        }
        
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameManager.getInstance().dismissAll();
            }
        });
        
        return mCloseImg;
    }
    
    private View getProgressView() {
        // Horizontal style gives a determinate bar with the default maximum of 100, matching the
        // WebView progress range; its height is one dip.
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(dimen.zzz_one_dip));
        mProgressBar.setLayoutParams(lp);
        
        return mProgressBar;
    }
    
    private View getContentBody() {
        RelativeLayout bodyView = new RelativeLayout(mActivity);
        bodyView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        bodyView.addView(getThirdVerifyView());

        return bodyView;
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private View getThirdVerifyView() {
        ThirdVerifyWebView webView = new ThirdVerifyWebView(mActivity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        
        // 设置Web视图
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes only methods annotated with @JavascriptInterface, so the page can call
        // lorvotra.onEvent(action, param).
        webView.addJavascriptInterface(this, INTERFACE_NAME);
        
        //进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                
                // For example, 40 shows the bar filled to 40, and 100 hides it until the next load
                // reports lower progress.
                if (100 == newProgress) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        
        return webView;
    }

    /**
     * Called by the WebView on a background bridge thread, not the UI thread. It returns true on
     * every path, including ignored actions and malformed JSON.
     */
    @JavascriptInterface
    public boolean onEvent(String action, String parma) {
        try {
        	// Any other action is accepted and ignored without parsing the parameter.
        	if (!ON_CHECK_RESULT.equals(action)) {
        		return true;
        	}
            JSONObject object = new JSONObject(parma);
            // optString yields an empty string when the key is missing, so a missing result counts
            // as failure. For example, {"action":"SUCCESS"} matches because the comparison ignores
            // case.
            String checkResult = object.optString("action");
            boolean isSuccess = "success".equalsIgnoreCase(checkResult);
            object.optString("intersrc");
            
            // Sent for both outcomes, before any UI change.
            StatisHelper.get().send(
            		"realNameDialog", 
            		"点击提交实名认证信息", 
            		"状态", 
            		isSuccess ? "成功" : "失败");
            
            if(isSuccess) {
				// Posted to the UI thread because this method runs on the bridge thread, and
				// RealNameManager changes dialogs.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						RealNameManager.getInstance().switchToTips(true);
					}
				});
            }
        } catch (JSONException exception) {
        	// Unparseable JSON sends no statistic and makes no switch.
        	return true;
        }
        
        return true;
    }
}
