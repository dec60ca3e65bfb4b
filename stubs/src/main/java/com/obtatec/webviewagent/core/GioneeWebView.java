// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent (not published): a plain WebView.
package com.obtatec.webviewagent.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GioneeWebView extends WebView {
    public GioneeWebView(Context context) {
        super(context);
    }

    public GioneeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
