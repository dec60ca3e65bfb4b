package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;

import app.event.EventCallback;
import app.event.EventCenter;
import app.lorvotra.support.ImagePicker;
import app.sdk.core.GameSdk;

public class WebFileChooser {

    private static WebFileChooser instance;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<String[]> uploadMessageArray;

    // Event 5 carries the path of the picture the gallery pick saved.
    private final EventCallback pickedListener = new EventCallback() {
        @Override
        public void onEvent(int eventId, Object... args) {
            EventCenter.unregister(this);
            String path = args.length > 0 ? (String) args[0] : null;
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(path == null ? null : Uri.fromFile(new File(path)));
                uploadMessage = null;
            }
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(path == null ? null : new String[] {Uri.fromFile(new File(path)).toString()});
                uploadMessageArray = null;
            }
        }
    };

    public static WebFileChooser getInstance() {
        if (instance == null) {
            instance = new WebFileChooser();
        }
        return instance;
    }

    public void setUploadMessage(final ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
        pickImage();
    }

    public void setUploadMessageArray(final ValueCallback<String[]> uploadMessageArray) {
        this.uploadMessageArray = uploadMessageArray;
        pickImage();
    }

    private void pickImage() {
        EventCenter.register(pickedListener, 5);
        Activity activity = GameSdk.getInstance().getTopActivity();
        if (activity != null) {
            ImagePicker.pickImage(activity);
        }
    }
}
