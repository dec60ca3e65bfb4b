// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent: download requests of a page.
package com.obtatec.webviewagent.core;

public interface IGioneeWebViewDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
