/*
 * Hosts a floating button and a popup panel in one RelativeLayout, with the popup hidden until
 * showPopup toggles it. The popup is added first so the button draws on top of it. The popup is
 * inset by half the button size, so it starts under the button's centre. When the popup opens, the
 * side reported by FloatManager decides which parent edge each child is pinned to and which popup
 * margin is used. The other public methods forward to FloatView, and release also removes both
 * children.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

public class FloatContainView extends RelativeLayout {
    private FloatView floatView;
    private PopupView popupView;
    private RelativeLayout.LayoutParams floatViewParams;
    private RelativeLayout.LayoutParams popupParams;

    public FloatContainView(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        createChildViews(context);
    }

    private void createChildViews(Context context) {
        floatView = new FloatView(context);
        floatViewParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.float_view_size),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.float_view_size));
        popupView = new PopupView(context);
        popupParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setVisibility(View.GONE);
        addView(popupView, popupParams);
        // Setting the margin after addView still applies because the view keeps this same params
        // object. For example, a 48px button gives a 24px inset.
        popupParams.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.float_view_size) >> 1;
        addView(floatView, floatViewParams);
    }

    public void showPopup() {
        // Acts as a toggle: a visible popup is hidden, and a hidden one is laid out and shown.
        if (isPopupVisible()) {
            popupView.setVisibility(View.GONE);
        } else {
            boolean leftSide = FloatManager.getInstance().isOnLeftSide();
            int leftOffset = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.float_view_size) >> 1;
            // On the left side the button is pinned left and the popup is left without a
            // right-edge rule, so it extends rightwards from the inset. The right side mirrors
            // this using rightMargin.
            if (leftSide) {
                popupParams.rightMargin = 0;
                popupParams.leftMargin = leftOffset;
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                floatViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                floatViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                floatViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                floatViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                popupParams.rightMargin = leftOffset;
                popupParams.leftMargin = 0;
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                popupParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // The side flag is passed to PopupView before it becomes visible.
            popupView.setExpanded(leftSide);
            popupView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPopupVisible() {
        return popupView.getVisibility() == View.VISIBLE;
    }

    public void showShakeAnimation() {
        floatView.showShakeAnimation();
    }

    public void scheduleRestore() {
        floatView.scheduleRestore();
    }

    public void cancelRestore() {
        floatView.cancelRestore();
    }

    public void cancelCollapse() {
        floatView.cancelCollapse();
    }

    public void collapse() {
        floatView.collapse();
    }

    public void release() {
        floatView.release();
        removeAllViews();
    }
}
