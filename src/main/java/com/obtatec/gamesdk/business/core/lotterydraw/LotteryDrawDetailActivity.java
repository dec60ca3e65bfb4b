/*
 * A WebViewActivity for a lottery-draw detail page. It builds its start URL from the intent's
 * "url" extra by appending a countdown time and a signature. onCreate sends a statistics event
 * tagged with mEventId after the base class has been set up.
 */
package com.obtatec.gamesdk.business.core.lotterydraw;

import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

public class LotteryDrawDetailActivity extends WebViewActivity {
    protected String mUrl;
    protected String mEventId;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisHelper.get().send("活动","显示活动详情","活动id",mEventId);
    };
    
    protected void gotoEventListActivity() {
       
    }
    
    @Override
    protected String getStartUrl() {
        // A missing or empty extra gives an empty start URL with no parameters appended.
        mUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(mUrl)) {
            return "";
        }
        // Both appended parts begin with "&", so the extra is expected to contain a query already.
        // The signature is computed over the bare mUrl with an empty parameter map, so it does not
        // cover the time parameter.
        StringBuilder url = new StringBuilder(mUrl);
        url.append(getCountDownTime());
        url.append("&" + UrlSigner.sign(new HashMap<String, String>(), mUrl));
        return url.toString();
    }
    
    /**
     * A positive remaining time gets 3 added, so 60 gives "&time=63". Zero or negative values pass
     * unchanged, so 0 gives "&time=0".
     */
    private String getCountDownTime() {
        long time;
        if (LotteryDrawViewManager.getInstance(this).remainingSeconds > 0) {
            time = LotteryDrawViewManager.getInstance(this).remainingSeconds + 3;
        } else {
            time = LotteryDrawViewManager.getInstance(this).remainingSeconds;
        }
        return "&time=" + time;
    }
    
}
