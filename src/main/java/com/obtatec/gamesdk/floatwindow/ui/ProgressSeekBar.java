/*
 * A horizontal progress bar with a status button at its left end and a rocket thumb that moves
 * along a rounded track. onSizeChanged derives all bounds from the view height, setProgress moves
 * the thumb, and setButtonStatus picks the button image. onDraw paints the track, its filled part,
 * the button and the thumb, in that order. A press on the button reports the current status to the
 * listener. The inner SeekBar objects read the outer mStatus when they draw.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import com.obtatec.gameservice.utils.GameUtils;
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

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class ProgressSeekBar extends View {

    /**
     * The status picks the button image, the track colors and the listener method a press calls.
     * It is null until setProgress or setButtonStatus runs; while null, the track is drawn as
     * non-error and the button keeps the bitmap loaded at size time.
     */
    public enum Status {
        PLAY,
        PAUSE,
        ERROR
    }

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int COLOR_GREEN = Color.rgb(33, 196, 133);
    private static final int COLOR_BLUE = Color.rgb(21, 180, 235);
    private static final int COLOR_ORANGE = Color.rgb(255, 99, 68);

    private static final int COLOR_WHITE = Color.rgb(255, 255, 255);

    private int mLineTop;
    private int mLineBottom;
    private int mLineLeft;
    private int mLineRight;
    private int mLineCorners;
    private int mLineWidth;
    private RectF mLine = new RectF();
    private RectF mSelecedLine = new RectF();

    /**
     * mSeekBar is the fixed status button. mThumbBar is the moving thumb, and its slide range
     * starts just after the button.
     */
    private SeekBar mSeekBar = new SeekBar();
    private SeekBar mThumbBar = new SeekBar();

    private Status mStatus;

    private ButtonStatusListener mListener;

    public interface ButtonStatusListener {

        void play();

        void pause();

        void error();
    }

    public ProgressSeekBar(Context context) {
        this(context, null);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Caps the height at half the width. A 400 x 300 request measures as 400 x 200, while a
        // 400 x 150 request goes through the default measuring.
        if (heightSize * 2 > widthSize) {
            setMeasuredDimension(widthSize, widthSize / 2);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets of half the height keep the round ends inside the view. With h = 100, the track
        // runs from x = 50 to w - 50 and from y = 38 to 62, and its corner radius is (62 - 38) *
        // 0.45 = 10.
        int seekBarRadius = h / 2;

        mLineLeft = seekBarRadius;
        mLineRight = w - seekBarRadius;
        mLineTop = seekBarRadius - seekBarRadius / 4;
        mLineBottom = seekBarRadius + seekBarRadius / 4;
        mLineWidth = mLineRight - mLineLeft;

        mLine.set(mLineLeft, mLineTop, mLineRight, mLineBottom);
        mLineCorners = (int) ((mLineBottom - mLineTop) * 0.45f);

        mSeekBar.onSizeChanged(seekBarRadius, seekBarRadius, h, mLineWidth,
                GameSdkR.drawable.zzz_float_play, false);

        // The thumb travels over the track length minus the button width, then shifts right by
        // that width. With h = 100, the button spans x 10 to 90, so the thumb starts at 90 to 170.
        mThumbBar.onSizeChanged(seekBarRadius, seekBarRadius, h, mLineWidth
                - mSeekBar.mWidthSize, GameSdkR.drawable.zzz_float_rocket, true);

        mThumbBar.mLeft += mSeekBar.mWidthSize;
        mThumbBar.mRight += mSeekBar.mWidthSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is shared across frames, so this clears the gradient left by the previous
        // frame before the white fill is drawn.
        mPaint.setShader(null);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COLOR_WHITE);
        canvas.drawRoundRect(mLine, mLineCorners, mLineCorners, mPaint);

        // In the error case the paint keeps orange and no shader, so the filled part is solid
        // orange. Otherwise the fill uses a green-to-blue gradient across the track length.
        if (mStatus == Status.ERROR) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(COLOR_ORANGE);
            canvas.drawRoundRect(mLine, mLineCorners, mLineCorners, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(COLOR_GREEN);
            canvas.drawRoundRect(mLine, mLineCorners, mLineCorners, mPaint);

            int[] colors = new int[] {COLOR_GREEN, COLOR_BLUE};
            float[] postions = new float[] {0, 1.0f};
            LinearGradient shader = new LinearGradient(0, 0, mLineWidth, 0, colors, postions,
                    Shader.TileMode.MIRROR);
            mPaint.setShader(shader);

        }

        // The filled part ends at the thumb's right edge: the slide offset plus the button width.
        // Its top and bottom use mLineLeft, which equals half the height, so they match the
        // track's own top and bottom.
        int offset = (int) ((mLineWidth - mThumbBar.mWidthSize) * mThumbBar.getmCurrentPercent());
        int selectlineLeft = mLineLeft;
        int selectlineRight = mLineLeft + offset + mSeekBar.mWidthSize;
        int selectlineTop = mLineLeft - mLineLeft / 4;
        int selectlineBottom = mLineLeft + mLineLeft / 4;
        mSelecedLine.set(selectlineLeft, selectlineTop, selectlineRight, selectlineBottom);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mSelecedLine, mLineCorners, mLineCorners, mPaint);

        mSeekBar.draw(canvas);
        mThumbBar.draw(canvas);

    }

    public void setButtonStatusListener(ButtonStatusListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here. Returning false, on a miss or while the view is
        // disabled, means the rest of that gesture is not delivered to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean touchResult = false;
                // A hit on an enabled button consumes the press and calls the listener method that
                // matches the status. With no listener, or a null status, nothing is called, but
                // the press is still consumed.
                if (mSeekBar.collide(event)) {
                    if (isEnabled()) {
                        touchResult = true;

                        if (mStatus == Status.ERROR) {
                            if (mListener != null) {
                                mListener.error();
                            }
                        } else if (mStatus == Status.PAUSE) {
                            if (mListener != null) {
                                mListener.pause();
                            }
                        } else if (mStatus == Status.PLAY) {
                            if (mListener != null) {
                                mListener.play();
                            }
                        }

                    }
                }
                return touchResult;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Maps a value from 0 to 100 onto the thumb: 45 becomes 0.45, and slide clamps 150 to 1.0.
     * This call also forces the status to PLAY.
     */
    public void setProgress(int progress) {
        float percent = progress * 1.0f / 100.0f;
        mThumbBar.slide(percent);
        mStatus = Status.PLAY;
        invalidate();
    }

    public void setButtonStatus(Status buttonStatus) {
        mStatus = buttonStatus;
        invalidate();
    }

    /**
     * Holds one marker's base bounds, bitmap and slide position. Here mLineWidth is the marker's
     * own slide range, and draw and collide shift the bounds by that range times mCurrentPercent.
     */
    private class SeekBar {

        int mLeft;
        int mRight;
        int mTop;
        int mBottom;
        Bitmap mBmp;
        int mLineWidth;
        float mCurrentPercent;
        int mWidthSize;
        int mHeightSize;
        boolean mIsThumb = false;
        int mResId;

        /**
         * Centers a box 0.8 times the height wide on the given point, then loads the resource
         * scaled to fit that box. A zero resource id instead draws a green ringed circle over a
         * shadow shifted down by a quarter of the radius.
         */
        void onSizeChanged(int centerX, int centerY, int heightSize, int parentWidth,
                int bmpResId, boolean isThumb) {
            mIsThumb = isThumb;
            mHeightSize = heightSize;
            mResId = bmpResId;

            mLineWidth = parentWidth;
            mWidthSize = (int) (heightSize * 0.8f);
            mLeft = centerX - mWidthSize / 2;
            mRight = centerX + mWidthSize / 2;
            mTop = centerY - heightSize / 2;
            mBottom = centerY + heightSize / 2;

            if (mResId != 0) {
                Bitmap original = GameUtils.decodeBitmapRes(bmpResId);
                Matrix matrix = new Matrix();

                // For example, an 80 x 100 box and a 160 x 160 image give factors of 0.5 and
                // 0.625; the smaller one yields an 80 x 80 bitmap.
                float scaleWidth = mWidthSize * 1.0f / original.getWidth();
                float scaleHeight = heightSize * 1.0f / original.getHeight();

                // fit inside the bounds, keeping the aspect ratio
                float scale = (scaleWidth > scaleHeight) ? scaleHeight : scaleWidth;
                matrix.postScale(scale, scale);
                mBmp = Bitmap.createBitmap(original, 0, 0, original.getWidth(),
                        original.getHeight(), matrix, true);

            } else {

                mBmp = Bitmap.createBitmap(mWidthSize, heightSize, Bitmap.Config.ARGB_8888);

                int bmpCenterX = mBmp.getWidth() / 2;
                int bmpCenterY = mBmp.getHeight() / 2;
                int bmpRadius = (int) (mWidthSize * 0.5f);

                Canvas defaultCanvas = new Canvas(mBmp);
                Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                defaultPaint.setStyle(Paint.Style.FILL);

                int barShadowRadius = (int) (bmpRadius * 0.95f);
                defaultCanvas.save();
                defaultCanvas.translate(0, bmpRadius * 0.25f);

                RadialGradient shadowGradient = new RadialGradient(bmpCenterX, bmpCenterY,
                        barShadowRadius, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
                defaultPaint.setShader(shadowGradient);
                defaultCanvas.drawCircle(bmpCenterX, bmpCenterY, barShadowRadius, defaultPaint);

                defaultPaint.setShader(null);
                defaultCanvas.restore();

                defaultPaint.setStyle(Paint.Style.FILL);
                defaultPaint.setColor(COLOR_GREEN);
                defaultCanvas.drawCircle(bmpCenterX, bmpCenterY, bmpRadius, defaultPaint);
                defaultPaint.setStyle(Paint.Style.STROKE);
                defaultPaint.setColor(0xFFD7D7D7);
                defaultCanvas.drawCircle(bmpCenterX, bmpCenterY, bmpRadius, defaultPaint);
            }
        }

        /**
         * A strict-edge hit test against the shifted bounds. slide is only called on the thumb, so
         * the button's hit area does not move.
         */
        boolean collide(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            int offset = (int) (mLineWidth * mCurrentPercent);

            return x > (mLeft + offset) && x < (mRight + offset) && y > mTop && y < mBottom;
        }

        void slide(float percent) {
            if (percent < 0f) {
                percent = 0f;
            } else if (percent > 1.0f) {
                percent = 1.0f;
            }

            mCurrentPercent = percent;
        }

        /**
         * Recenters the bitmap vertically, for example (100 - 80) / 2 = 10. This overwrites mTop,
         * which collide also reads. For the button, the status image is reloaded and rescaled on
         * every draw.
         */
        void draw(Canvas canvas) {
            int offset = (int) (mLineWidth * mCurrentPercent);
            canvas.save();
            canvas.translate(offset, 0);
            int bmpHeight = mBmp.getHeight();
            mTop = (mHeightSize - bmpHeight) / 2;

            if (mStatus == Status.ERROR && !mIsThumb) {
                getButtonStatusBitmap(GameSdkR.drawable.zzz_float_error);
            } else if (mStatus == Status.PLAY && !mIsThumb) {
                getButtonStatusBitmap(GameSdkR.drawable.zzz_float_play);
            } else if (mStatus == Status.PAUSE && !mIsThumb) {
                getButtonStatusBitmap(GameSdkR.drawable.zzz_float_pause);
            }

            canvas.drawBitmap(mBmp, mLeft, mTop, null);
            canvas.restore();
        }

        private void getButtonStatusBitmap(int bmpResId) {
            Bitmap original = GameUtils.decodeBitmapRes(bmpResId);
            Matrix matrix = new Matrix();

            float scaleWidth = mWidthSize * 1.0f / original.getWidth();
            float scaleHeight = mHeightSize * 1.0f / original.getHeight();

            // fit inside the bounds, keeping the aspect ratio
            float scale = (scaleWidth > scaleHeight) ? scaleHeight : scaleWidth;
            matrix.postScale(scale, scale);
            mBmp = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                    matrix, true);
        }

        float getmCurrentPercent() {
            return mCurrentPercent;
        }

    }
}
