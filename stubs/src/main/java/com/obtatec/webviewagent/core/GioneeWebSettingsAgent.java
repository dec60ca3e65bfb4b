// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent: applies settings to a WebView.
package com.obtatec.webviewagent.core;

import android.content.Context;
import android.webkit.WebView;

public abstract class GioneeWebSettingsAgent {
    protected abstract void settings(Context context, WebView webView);
}
