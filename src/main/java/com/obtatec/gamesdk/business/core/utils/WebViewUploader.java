/*
 * Provides one lazily created shared object with two file-chooser entry points that accept WebView
 * upload callbacks and leave them uninvoked.
 */
package com.obtatec.gamesdk.business.core.utils;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebViewUploader {

    private static WebViewUploader sInstance;

    /**
     * Builds the instance on the first call, then returns that same object.
     */
    public static WebViewUploader getInstance() {
        if (sInstance == null) {
            sInstance = new WebViewUploader();
        }
        return sInstance;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // 空实现
    }

    public void showFileChooser(ValueCallback<String[]> uploadFilePaths) {
        // 空实现
    }
}
