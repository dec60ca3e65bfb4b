package com.obtatec.gameservice.utils;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebFileChooser {

    private static WebFileChooser instance;

    public static WebFileChooser getInstance() {
        if (instance == null) {
            instance = new WebFileChooser();
        }
        return instance;
    }

    public void setUploadMessage(final ValueCallback<Uri> uploadMessage) {
    }

    public void setUploadMessageArray(final ValueCallback<String[]> uploadMessageArray) {
    }
}
