/*
 * An ImageView that sizes one side from the other using a width-to-height ratio. The ratio comes
 * from the current drawable's intrinsic size or, when there is none, from a default read from
 * styled attributes. It is recomputed whenever an image is set through setImageResource or
 * setImageDrawable, and onMeasure applies it according to the mode attribute.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class RatioImageView extends ImageView {
    /**
     * Read from the mode attribute, default 0; onMeasure treats 0 and 1 specially and uses normal
     * ImageView measuring for any other value.
     */
    private int mode;
    private float ratio;
    /**
     * Fallback used when there is no drawable or its size is unknown; setDefaultRatio changes it
     * without recomputing ratio, so it only takes effect at the next image change.
     */
    private float defaultRatio;
    private Context context;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, FloatWindowRes.StyleableRes.RatioImageView);
        mode = a.getInt(FloatWindowRes.StyleableRes.mode, 0);
        defaultRatio = a.getFloat(FloatWindowRes.StyleableRes.defaultRatio, 1f);
        a.recycle();
        // Recomputes the ratio now that defaultRatio has been read, covering any drawable already
        // set from XML attributes.
        updateRatio(getDrawable());
    }

    private void measureWidthFromHeight(int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Rounds to the nearest pixel: ratio 1.5 and height 99 give 148.5, plus 0.5 is 149.0, cast
        // to 149.
        int width = (int) (ratio * height + 0.5f);
        setMeasuredDimension(width, height);
    }

    private void measureHeightFromWidth(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300 and ratio 1.5 give 200.0, plus 0.5 is 200.5, cast to 200.
        int height = (int) (width / ratio + 0.5f);
        setMeasuredDimension(width, height);
    }

    private void updateRatio(Drawable drawable) {
        // A drawable reports -1 when it has no intrinsic size, as a color drawable does. Example:
        // a 400x200 bitmap gives ratio 2.0.
        if (drawable == null || drawable.getIntrinsicWidth() == -1 || drawable.getIntrinsicHeight() == -1) {
            ratio = defaultRatio;
        } else {
            ratio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When neither side is exact, the default measurement runs first; the mode branch below
        // then replaces it, using the sizes from the specs.
        if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // 0: height follows width, 1: width follows height
        switch (mode) {
            case 0:
                measureHeightFromWidth(widthMeasureSpec);
                break;
            case 1:
                measureWidthFromHeight(heightMeasureSpec);
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Loads the drawable here only to read its intrinsic size for the ratio; super then sets
        // the image by resource id.
        Drawable drawable = context.getResources().getDrawable(resId);
        updateRatio(drawable);
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        updateRatio(drawable);
        super.setImageDrawable(drawable);
    }

    public void setDefaultRatio(float defaultRatio) {
        this.defaultRatio = defaultRatio;
    }

}
