/*
 * A WebView activity that builds its start URL from the "contentId" intent extra. After base
 * setup, it sends a statistics event carrying that id.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.os.Bundle;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;

public class LorvoTraEventDetailActivity extends WebViewActivity {
    private String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mEventId is still null at this point unless getStartUrl() has already run during
        // super.onCreate.
        StatisHelper.get().send("\u6d3b\u52a8",
                "\u663e\u793a\u6d3b\u52a8\u8be6\u60c5", "\u6d3b\u52a8id", mEventId);
    }
    
    @Override
    protected String getStartUrl() {
        // A missing extra leaves mEventId null, and string concatenation then ends the URL with
        // "id=null".
        mEventId = getIntent().getStringExtra("contentId");
        return "http://portal.example/client/Activity/addetail/?id=" + mEventId;
    }
}
