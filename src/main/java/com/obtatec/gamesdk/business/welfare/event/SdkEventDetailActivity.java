/*
 * A WebView activity that, after base setup, sends a statistics event carrying the "event_id"
 * intent extra.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.os.Bundle;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;

public class SdkEventDetailActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read straight from the intent, so it is available here whatever order the base
        // class uses.
        String eventId = getIntent().getStringExtra("event_id");
        StatisHelper.get().send("\u6d3b\u52a8",
                "\u663e\u793a\u6d3b\u52a8\u8be6\u60c5", "\u6d3b\u52a8id", eventId);
    }
}
