/*
 * Draws a horizontal progress track with two icon thumbs: a start button fixed at the left end,
 * and a moving thumb whose x offset follows a progress fraction. onSizeChanged derives the track
 * and thumb geometry from the view's size. onDraw paints the white track, an outline, the progress
 * bar and both thumbs. setProgress and setButtonStatus store state and invalidate. A touch down on
 * the start button reports the current ButtonStatus to the OnButtonStatusListener, and that
 * button's icon is reloaded on each draw to match the status.
 */
package com.obtatec.gameservice.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class ProgressSeekBar extends View {

    private static final int COLOR_GREEN = Color.rgb(33, 196, 133);
    private static final int COLOR_BLUE = Color.rgb(21, 180, 235);
    private static final int COLOR_RED = Color.rgb(255, 99, 68);
    private static final int COLOR_WHITE = Color.rgb(255, 255, 255);

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF trackRect = new RectF();
    private RectF thumbRect = new RectF();

    private Thumb startThumb = new Thumb();
    private Thumb progressThumb = new Thumb();

    /**
     * Geometry cached by onSizeChanged for onDraw. centerY also serves as the track's horizontal
     * inset from each side.
     */
    private int trackLength;
    private int cornerRadius;
    private int trackTop;
    private int trackBottom;
    private int trackRight;
    private int centerY;

    /**
     * Null until setProgress or setButtonStatus is called. In that state a touch on the start
     * button calls no listener, and the button keeps its layout icon.
     */
    private ButtonStatus buttonStatus;
    private OnButtonStatusListener statusListener;

    public static enum ButtonStatus {
        PLAY, PAUSE, ERROR
    }

    public static interface OnButtonStatusListener {
        void onPlay();

        void onPause();
        void onError();
    }

    public ProgressSeekBar(Context context) {
        this(context, null);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the height at half the width. For example, with 400 px width and 300 px height,
        // 300*2 > 400, so the view measures 400 x 200; otherwise the default measurement is used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (height * 2 > width) {
            setMeasuredDimension(width, width / 2);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For w=400 and h=200: centerY is 100 and trackLength is 200, trackHeight is 25, the track
        // rect spans 100..300 by 75..125, and cornerRadius is (int)(50*0.45) = 22.
        super.onSizeChanged(w, h, oldw, oldh);

        centerY = h / 2;
        trackLength = (w - centerY) - centerY;

        int heightHalf = h / 2;
        int trackHeight = heightHalf / 4;
        int trackLeft = centerY;
        trackRight = w - centerY;
        trackTop = heightHalf - trackHeight;
        trackBottom = heightHalf + trackHeight;
        trackRect.set(trackLeft, trackTop, trackRight, trackBottom);

        cornerRadius = (int) ((trackBottom - trackTop) * 0.45f);

        // The start thumb must be laid out first, because its width sets the progress thumb's
        // travel and offset. With h=200 each thumb is 160 wide, so the progress thumb's travel is
        // 200-160 = 40.
        startThumb.layout(centerY, centerY, h, trackLength, ResourceIds.DrawableIds.floatPlay, false);
        progressThumb.layout(centerY, centerY, h, trackLength - startThumb.width,
                ResourceIds.DrawableIds.floatRocket, true);
        // Places the progress thumb just right of the start thumb so the two touch at fraction 0.
        // With the numbers above, the start thumb spans 20..180 and the progress thumb spans
        // 180..340.
        progressThumb.left += startThumb.width;
        progressThumb.right += startThumb.width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears any gradient left from the previous frame, so the track background fills plain
        // white.
        Shader shader = null;
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_WHITE);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        // In ERROR the shader stays null, so the bar below is filled red. Otherwise the outline is
        // green, and the bar gets a green-to-blue gradient over trackLength pixels from x 0,
        // mirrored beyond that.
        if (buttonStatus == ButtonStatus.ERROR) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_RED);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(COLOR_GREEN);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
            int[] colors = new int[] { COLOR_GREEN, COLOR_BLUE };
            float[] positions = new float[] { 0, 1 };
            LinearGradient linearGradient = new LinearGradient(0, 0, trackLength, 0, colors, positions,
                    Shader.TileMode.MIRROR);
            paint.setShader(linearGradient);
        }
        // The bar grows from 0 to trackLength minus the thumb width as the fraction rises. With
        // fraction 0.5, trackLength 200 and width 160, thumbWidth is 20, so the bar spans x 100 to
        // 100+20+160 = 280 and y 75 to 125.
        int thumbWidth = (int) (progressThumb.getFraction() * (trackLength - progressThumb.width));
        thumbRect.set(centerY, centerY - centerY / 4, centerY + thumbWidth + startThumb.width, centerY + centerY / 4);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, paint);

        startThumb.draw(canvas);
        progressThumb.draw(canvas);
    }

    public void setButtonStatusListener(OnButtonStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN inside the start button while enabled is consumed and returns true.
        // A down elsewhere returns false without reaching View, and every other action is passed
        // to View.
        boolean result = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (startThumb.hitTest(event) && isEnabled()) {
                result = true;
                if (buttonStatus == ButtonStatus.ERROR) {
                    if (statusListener != null) {
                        statusListener.onError();
                    }
                } else if (buttonStatus == ButtonStatus.PAUSE) {
                    if (statusListener != null) {
                        statusListener.onPause();
                    }
                } else if (buttonStatus == ButtonStatus.PLAY) {
                    if (statusListener != null) {
                        statusListener.onPlay();
                    }
                }
            }
            break;
        default:
            return super.onTouchEvent(event);
        }

        return result;
    }

    /**
     * Takes a percentage: 50 becomes fraction 0.5, and values outside 0..100 are clamped by
     * setFraction. Every progress update also forces the status to PLAY, replacing ERROR or PAUSE.
     */
    public void setProgress(int progress) {
        progressThumb.setFraction(progress * 1.0f / 100f);
        buttonStatus = ButtonStatus.PLAY;
        invalidate();
    }

    public void setButtonStatus(ButtonStatus buttonStatus) {
        this.buttonStatus = buttonStatus;
        invalidate();
    }

    /**
     * Keeps a thumb's resting box and a fraction of its travel. hitTest and draw both shift the
     * box right by travel * fraction pixels.
     */
    private class Thumb {

        int width;
        int height;
        int left;
        int top;
        int right;
        int bottom;
        float fraction;
        int travel;
        int iconRes;
        boolean isFixed = false;

        Bitmap bitmap;

        /**
         * Scales the decoded icon uniformly by the smaller of the width and height ratios, so it
         * fits the box without distortion. The non-fixed thumb calls this from draw on every
         * frame, so a new bitmap is decoded and created each time.
         */
        private void loadIcon(int icon) {
            Bitmap icBitmap = GameUtils.decodeBitmapRes(icon);
            Matrix matrix = new Matrix();
            float scaleW = width * 1.0f / icBitmap.getWidth();
            float scaleH = height * 1.0f / icBitmap.getHeight();
            float scaleTemp = scaleW < scaleH ? scaleW : scaleH;
            matrix.postScale(scaleTemp, scaleTemp);
            bitmap = Bitmap.createBitmap(icBitmap, 0, 0, icBitmap.getWidth(), icBitmap.getHeight(), matrix, true);
        }

        /**
         * The width is 80% of the given height, and the box is centered on (cx, cy). An iconRes of
         * 0 produces a drawn circle; any other value is decoded and fitted like loadIcon.
         */
        void layout(int cx, int cy, int height, int trackLength, int iconRes, boolean isFixed) {
            this.isFixed = isFixed;
            this.height = height;
            this.iconRes = iconRes;

            this.travel = trackLength;
            this.width = (int) (height * 0.8f);

            left = cx - width / 2;
            right = cx + width / 2;
            top = cy - height / 2;
            bottom = cy + height / 2;
            if (iconRes == 0) {
                // No icon: draw a green circle with a soft shadow
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                int cx2 = bitmap.getWidth() / 2;
                int cy2 = bitmap.getHeight() / 2;
                int r = (int) (width * 0.5f);
                Canvas canvas = new Canvas(bitmap);
                paint.setStyle(Paint.Style.FILL);
                int shadowR = (int) (r * 0.95f);
                canvas.save();
                // The shadow circle is drawn shifted down by a quarter of the radius, with a
                // gradient from black to transparent, so the circle drawn next appears to have a
                // soft shadow under it.
                canvas.translate(0, r * 0.25f);
                RadialGradient radialGradient = new RadialGradient(cx2, cy2, shadowR, Color.BLACK, 0,
                        Shader.TileMode.CLAMP);
                paint.setShader(radialGradient);
                canvas.drawCircle(cx2, cy2, shadowR, paint);
                paint.setShader(null);
                canvas.restore();

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(COLOR_GREEN);
                canvas.drawCircle(cx2, cy2, r, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFFD7D7D7);
                canvas.drawCircle(cx2, cy2, r, paint);
            } else {
                Bitmap icBitmap = GameUtils.decodeBitmapRes(iconRes);
                Matrix matrix = new Matrix();
                float scaleW = width * 1.0f / icBitmap.getWidth();
                float scaleH = height * 1.0f / icBitmap.getHeight();
                float scaleTemp = scaleW < scaleH ? scaleW : scaleH;
                matrix.postScale(scaleTemp, scaleTemp);
                bitmap = Bitmap.createBitmap(icBitmap, 0, 0, icBitmap.getWidth(), icBitmap.getHeight(), matrix, true);
            }
        }

        /**
         * Uses strict inequalities, so a touch exactly on an edge misses. top is whatever the last
         * draw set, not the value from layout.
         */
        boolean hitTest(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            int delta = (int) (travel * fraction);
            return x > left + delta && x < right + delta && y > top && y < bottom;
        }

        /**
         * Clamps the fraction to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
         */
        void setFraction(float fraction) {
            if (fraction < 0) {
                fraction = 0;
            } else if (fraction > 1) {
                fraction = 1;
            }

            this.fraction = fraction;
        }

        void draw(Canvas canvas) {
            int delta = (int) (travel * fraction);
            canvas.save();
            canvas.translate(delta, 0f);
            // Recomputes top so the current bitmap is vertically centered in a box of the thumb's
            // height. This uses the bitmap as it is before any reload below.
            top = (height - bitmap.getHeight()) / 2;
            // Only the non-fixed thumb, the start button, swaps its icon by status. With a null
            // status it keeps the icon from layout.
            if ((buttonStatus == ButtonStatus.ERROR) && !isFixed) {
                loadIcon(ResourceIds.DrawableIds.floatError);
            } else if ((buttonStatus == ButtonStatus.PLAY) && !isFixed) {
                loadIcon(ResourceIds.DrawableIds.floatPlay);
            } else if ((buttonStatus == ButtonStatus.PAUSE) && !isFixed) {
                loadIcon(ResourceIds.DrawableIds.floatPause);
            }
            // The translate supplies the travel offset, and restore undoes it so the next thumb
            // draws from an untranslated canvas.
            canvas.drawBitmap(bitmap, left, top, null);
            canvas.restore();
        }

        float getFraction() {
            return fraction;
        }
    }

}
