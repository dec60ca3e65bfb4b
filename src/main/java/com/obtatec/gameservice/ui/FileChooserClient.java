/*
 * Routes a web view's file-chooser requests to the shared WebFileChooser instance. The two
 * single-Uri callbacks go to setUploadMessage and the String[] callback goes to
 * setUploadMessageArray. The accept type and capture arguments are not used.
 */
package com.obtatec.gameservice.ui;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.obtatec.gameservice.utils.WebFileChooser;
import com.obtatec.webviewagent.core.GioneeWebChromeClient;

public final class FileChooserClient extends GioneeWebChromeClient {
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        WebFileChooser.getInstance().setUploadMessage(uploadFile);
    }
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        WebFileChooser.getInstance().setUploadMessage(uploadFile);
    }
    @Override
    public void showFileChooser(ValueCallback<String[]> uploadFile, String acceptType, boolean capture) {
        WebFileChooser.getInstance().setUploadMessageArray(uploadFile);
    }
}
