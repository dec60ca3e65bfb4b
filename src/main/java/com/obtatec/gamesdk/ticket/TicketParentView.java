/*
 * Hosts one TicketView centered in a RelativeLayout and plays the animation for one ticket number
 * on each call. startAnim fades, shrinks and moves the TicketView together. When the set ends, it
 * asks TicketManager for the next ticket with no delay, which continues the loop TicketManager
 * started.
 */
package com.obtatec.gamesdk.ticket;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.utils.R;

public class TicketParentView extends RelativeLayout {
    private static final int ANIM_DELAY = 0;
    private static final float TRANSLATE_FROM_Y = 0;
    private static final float TRANSLATE_FROM_X = 0;
    private static final float ALPHA_TO = 0.2f;
    private static final float ALPHA_FROM = 1;
    private static final float SCALE_TO_Y = 0.5f;
    private static final float SCALE_FROM_Y = 1;
    private static final float SCALE_TO_X = 0.5f;
    private static final float SCALE_FROM_X = 1;
    private static final float SCALE_PIVOT_X = 0.5f;
    private static final float SCALE_PIVOT_Y = 0.5f;
    /**
     * All three animations take this 1500 ms duration from the set.
     */
    private static final long ANIM_DURATION = 1500;
    private TicketView mTicketView;

    public TicketParentView(Context context) {
        super(context);
        addTicketView(context);
    }

    private void addTicketView(Context context) {
        mTicketView = new TicketView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(R.dimen.ticket_width, R.dimen.ticket_height);
        params.addRule(CENTER_IN_PARENT);
        addView(mTicketView, params);
    }

    public void startAnim(int deltaX, int deltaY, int aTicketNum) {
        Animation alphaAnimation = new AlphaAnimation(ALPHA_FROM, ALPHA_TO);
        Animation scaleAnimation = new ScaleAnimation(SCALE_FROM_X, SCALE_TO_X, SCALE_FROM_Y, SCALE_TO_Y,
                Animation.RELATIVE_TO_SELF, SCALE_PIVOT_X, Animation.RELATIVE_TO_SELF, SCALE_PIVOT_Y);
        Animation translateAnimation = new TranslateAnimation(TRANSLATE_FROM_X, deltaX, TRANSLATE_FROM_Y, deltaY);
        // Passing true makes the three parts share one interpolator, so they move in step: at
        // progress 0.5, alpha is 0.6, scale is 0.75 about the view's center, and the view has
        // moved half of (deltaX, deltaY).
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(ANIM_DURATION);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        // The view keeps its faded, shrunk, moved end state until the next startAnimation, which
        // begins again from the from-values at the center.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A zero delay chains tickets back to back; TicketManager removes the overlay once
                // its queue is empty.
                TicketManager.getInstance().startNextAnim(ANIM_DELAY);
            }
        });
        mTicketView.setATicketNum(aTicketNum);
        mTicketView.startAnimation(animationSet);
    }
}
