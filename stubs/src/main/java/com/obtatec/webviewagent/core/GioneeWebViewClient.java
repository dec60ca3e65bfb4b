// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent: the platform client.
package com.obtatec.webviewagent.core;

import android.webkit.WebViewClient;

public class GioneeWebViewClient extends WebViewClient {
}
