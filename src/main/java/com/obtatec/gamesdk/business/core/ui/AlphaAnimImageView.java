/*
 * Cross-fades from a placeholder to a loaded bitmap. setImageResource routes the resource into a
 * sibling ImageView found in the parent and hides this view. A later bitmap makes this view
 * visible, fades it in over 500 ms and fades the sibling out, setting the sibling GONE when that
 * animation ends. Without a sibling, resources go to this view directly and only the fade-in runs.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class AlphaAnimImageView extends SecurityImageView {
    private ObjectAnimator mFadeInAnimator;
    private ObjectAnimator mFadeOutAnimator;
    private ImageView mSiblingImage;
    private boolean mHasFoundSibling = false;

    public AlphaAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareFadeIn();
    }
    
    @Override
    protected void onInitImage() {
    }
    
    /**
     * Looked up once and lazily, because the parent is not known during construction. A failed
     * lookup is also remembered and never retried, and the view must already have a parent View.
     */
    private void findSiblingImage() {
        if (mHasFoundSibling) {
            return;
        }
        mHasFoundSibling = true;
        View parent = (View) getParent();
        mSiblingImage = (ImageView) parent.findViewById(FloatWindowRes.IdRes.siblingImageId);
        if (mSiblingImage != null) {
            prepareFadeOut();
        }
    }
    
    private void prepareFadeIn() {
        mFadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.f, 1.f).setDuration(500);
    }
    
    private void prepareFadeOut() {
        mFadeOutAnimator = ObjectAnimator.ofFloat(mSiblingImage, "alpha", 1.f, 0.f).setDuration(
                500);
        mFadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSiblingImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
    
    private void startAnimations() {
        mFadeInAnimator.start();
        if (mFadeOutAnimator != null) {
            mFadeOutAnimator.start();
        }
    }
    
    /**
     * INVISIBLE rather than GONE keeps this view's layout space while the sibling shows the
     * placeholder.
     */
    @Override
    public void setImageResource(int resId) {
        findSiblingImage();
        if (mSiblingImage == null) {
            super.setImageResource(resId);
        } else {
            mSiblingImage.setImageResource(resId);
            mSiblingImage.setAlpha(1.f);
            mSiblingImage.setVisibility(View.VISIBLE);
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmapAnimated(bitmap, true);
    }

    /**
     * With animated false, the sibling is hidden at once and this view appears at its current
     * alpha, with no fade.
     */
    public void setImageBitmapAnimated(Bitmap bitmap, boolean animated) {
        super.setImageBitmap(bitmap);
        setVisibility(View.VISIBLE);
        if (animated) {
            startAnimations();
        } else if (mSiblingImage != null) {
            mSiblingImage.setVisibility(View.GONE);
        }
    }
}
