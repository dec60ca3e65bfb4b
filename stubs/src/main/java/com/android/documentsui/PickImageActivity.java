package com.android.documentsui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the device's document picker (ACTION_OPEN_DOCUMENT of an image): the user picks the
 * one picture this device holds, a plain grey photo in the app's cache, and the picker answers its Uri.
 */
public class PickImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = new File(getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.GRAY);
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
