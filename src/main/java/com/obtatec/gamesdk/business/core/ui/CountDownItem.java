/*
 * Draws one count-down cell: a filled top half and bottom half split by a thin gap, with bold text
 * centred over both. onMeasure builds the four rectangles from the measured size. setColors and
 * setText update the paints and request a repaint, and onDraw paints the shapes and the text.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

public class CountDownItem extends View {
    private Paint fillPaint;
    private Paint textPaint;

    private Rect textBounds;

    private RectF topRoundRect;
    private RectF topRect;

    private RectF bottomRoundRect;
    private RectF bottomRect;

    private String text = "0";

    public CountDownItem(Context context) {
        this(context, null);
    }

    public CountDownItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initFillPaint();
        initTextPaint();
    }

    private void initFillPaint() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(GameUtils.getDimenPixelSize(FloatWindowRes.DimenRes.textSize));
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // textBounds always matches the current text, because "0" is measured here and setText
        // measures again.
        textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    /**
     * Gives a baseline that centres the text bounds vertically, e.g. a height of 40 and a text
     * height of 14 give (40-14)/2+14 = 27.
     */
    private int getTextTop() {
        return (getHeight() - textBounds.height()) / 2 + textBounds.height();
    }

    public void setColors(int bg, int fg) {
        fillPaint.setColor(bg);
        textPaint.setColor(fg);
        postInvalidate();
    }

    /**
     * Each half is a rounded rect plus a plain rect over its inner edge, so only the outer corners
     * stay round. For height 40 the radius is 20; the top round rect spans 0..19 with a square
     * patch at 9.5..19. The bottom spans 20.5..40 with a patch at 20.5..30.25, which leaves a 1.5
     * px gap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        float radius = measuredHeight / 2F;
        float bottom = radius - 1;
        int measuredWidth = getMeasuredWidth();
        topRoundRect = new RectF(0, 0, measuredWidth, bottom);
        topRect = new RectF(0, bottom / 2, measuredWidth, bottom);
        bottomRoundRect = new RectF(0, radius + 0.5F, measuredWidth, measuredHeight);
        bottomRect = new RectF(0, radius + 0.5F, measuredWidth,
                (measuredHeight + radius + 0.5F) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(topRoundRect, 4, 4, fillPaint);
        canvas.drawRect(topRect, fillPaint);

        canvas.drawRoundRect(bottomRoundRect, 4, 4, fillPaint);
        canvas.drawRect(bottomRect, fillPaint);
        int textTop = getTextTop();
        // Integer division centres the text horizontally by the width of its measured bounds.
        canvas.drawText(text, getWidth() / 2 - textBounds.width() / 2, textTop, textPaint);
    }

    /**
     * Text equal to the current text is ignored to skip a redraw; otherwise the bounds are
     * measured again before the repaint.
     */
    public void setText(String text) {
        if (TextUtils.equals(text, this.text)) {
            return;
        }
        this.text = text;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        postInvalidate();
    }
}
