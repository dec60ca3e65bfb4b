/*
 * Draws the pull indicator centred in a square of the configured size; setProgress rotates and
 * scales it, and onDraw sizes its bounds from the stored scale.
 */
package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

public class PullView extends View {
    private Rect bounds = new Rect();
    private Drawable drawable;
    private float progress = 0;
    private int size;
    
    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = GameUtils.getResources().getDrawable(FloatWindowRes.DrawableRes.pull_indicator);
        size = GameUtils.getDimenPixelSize(FloatWindowRes.DimenRes.pull_view_size);
    }
    
    public int getSize() {
        return size;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        int fullSize = size;
        int actualSize = (int)(fullSize * progress);
        
        // With size 100 and scale 0.8 the bounds are 10,10 to 90,90; before any setProgress call
        // the scale is 0, so nothing is drawn.
        int top = (fullSize - actualSize) / 2;
        int left = (fullSize - actualSize) / 2;
        int right = left + actualSize;
        int bottom = top + actualSize;
        
        bounds.set(left, top, right, bottom);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }
    
    public void setProgress(float progress) {
        // The rotation is one full turn per unit of progress and is not clamped, so 0.5 gives 180
        // degrees. The scale stops growing at progress 1, and 0.5 maps to 0.8.
        setRotation(progress * 360);
        this.progress = Math.min(progress, 1) * 0.39999998f;
        this.progress += 0.6f;
        postInvalidate();
    }
}
