// Stand-in for the outside WebView wrapper library com.obtatec.webviewagent: hands the platform's
// file-chooser request to the wrapper's showFileChooser, turning the chosen paths back into URIs.
package com.obtatec.webviewagent.core;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GioneeWebChromeClient extends WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    public void showFileChooser(ValueCallback<String[]> uploadFile, String acceptType, boolean capture) {
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        String[] types = params.getAcceptTypes();
        showFileChooser(new ValueCallback<String[]>() {
            @Override
            public void onReceiveValue(String[] paths) {
                Uri[] uris = null;
                if (paths != null) {
                    uris = new Uri[paths.length];
                    for (int i = 0; i < paths.length; i++) {
                        uris[i] = Uri.parse(paths[i]);
                    }
                }
                filePathCallback.onReceiveValue(uris);
            }
        }, types != null && types.length > 0 ? types[0] : "", params.isCaptureEnabled());
        return true;
    }
}
