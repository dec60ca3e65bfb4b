package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that never draws a recycled bitmap; subclasses set their first image in onInitImage.
 */
public class SecurityImageView extends ImageView {

    public SecurityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitImage();
    }

    protected void onInitImage() {
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap != null && bitmap.isRecycled() ? null : bitmap);
    }
}
