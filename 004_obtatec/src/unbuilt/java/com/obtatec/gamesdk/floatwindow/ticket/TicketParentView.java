/*
 * A container that centers one TicketView and plays its fly-out animation. For 1.5 seconds the
 * ticket fades from full alpha to 0.2, shrinks to half size around its own center and moves by the
 * given offset, all at once. When the animation ends it calls TicketManager.startNextAnim with no
 * delay, so repeated startAnim calls form a chain driven by TicketManager's queue.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class TicketParentView extends RelativeLayout {
    /**
     * The set's duration is pushed down to all three child animations, so each one lasts 1500 ms.
     */
    private static final long ANIM_DURATION = 1500; // 一个动画效果的时长

    private TicketView mTicketView;

    private static final float SCALE_PIVOT_Y = 0.5f; // 缩放中心Y，在view的中心
    private static final float SCALE_PIVOT_X = 0.5f; // 缩放中心X

    // 飞入的时候缩小到一半
    private static final float SCALE_FROM_X = 1.0f; // 缩放开始的X值
    private static final float SCALE_TO_X = 0.5f; // 缩放结束的X值
    private static final float SCALE_FROM_Y = 1.0f; // 缩放开始的Y值
    private static final float SCALE_TO_Y = 0.5f; // 缩放结束的Y值

    private static final float ALPHA_FROM = 1.0f; // 透明度开始值
    private static final float ALPHA_TO = 0.2f; // 透明度结束值

    // 动画起始位置居中
    private static final float TRANSLATE_FROM_X = 0; // 平移起始X位置
    private static final float TRANSLATE_FROM_Y = 0; // 平移起始Y位置

    private static final int ANIM_DELAY = 0; // 动画开始的延时时间

    public TicketParentView(Context context) {
        super(context);
        // The ticket child is added in the constructor, so a lookup of the number's id works as
        // soon as this view exists.
        addTicketView(context);
    }

    private void addTicketView(Context context) {
        mTicketView = new TicketView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzzticket_width),
                Util.parsePxByDp(GameSdkR.dimen.zzz_ticket_height));
        // The ticket starts at the center, which is why the translation starts from 0, 0.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mTicketView, params);
    }

    /**
     * @param deltaX 结束点与起始点位置差的X值
     * @param deltaY 结束点与起始点位置差的Y值
     * @param aTicketNum a影币数
     */
    public void startAnim(int deltaX, int deltaY, String aTicketNum) {
        Animation alphaAnimation = new AlphaAnimation(ALPHA_FROM, ALPHA_TO);
        Animation scaleAnimation = new ScaleAnimation(SCALE_FROM_X, SCALE_TO_X, SCALE_FROM_Y, SCALE_TO_Y,
                Animation.RELATIVE_TO_SELF, SCALE_PIVOT_X,
                Animation.RELATIVE_TO_SELF, SCALE_PIVOT_Y);
        // These are absolute pixel offsets: deltaX -300 and deltaY -500 end the ticket 300 px left
        // of and 500 px above its centered position.
        Animation translateAnimation = new TranslateAnimation(TRANSLATE_FROM_X, deltaX,
                TRANSLATE_FROM_Y, deltaY);
        // Passing true makes the alpha, scale and translate animations share the set's
        // interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(ANIM_DURATION);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the ticket small, faded and moved after the end instead of snapping
        // back; the next startAnim replaces the animation.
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
                // Each finished flight pulls the next amount; when the queue is empty
                // TicketManager removes this view from the window.
                TicketManager.getInstance().startNextAnim(ANIM_DELAY);
            }
        });
        // The number is set before the animation starts, so each flight shows its own amount.
        mTicketView.setATicketNum(aTicketNum);
        mTicketView.startAnimation(animationSet);
    }
}
