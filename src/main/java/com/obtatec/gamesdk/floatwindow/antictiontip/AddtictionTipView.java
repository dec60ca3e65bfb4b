/*
 * Builds the tip's view tree in code: a FrameLayout holding a centred vertical column with title
 * and message text, plus a close ImageView pinned to the top-right corner. applyLayout mirrors the
 * tip for the floating window's side by swapping the background drawable and rebuilding the
 * margins of the text and close button; the constructor calls it once and the manager calls it
 * again before each show or refresh. The create methods assign the child fields, so buildLayout
 * must run before applyLayout or setCloseListener.
 */
package com.obtatec.gamesdk.floatwindow.antictiontip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.ColorRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;

public class AddtictionTipView extends FrameLayout {

    private Context context;

    private Drawable backgroundLeft;
    private Drawable backgroundRight;

    private ImageView closeButton;
    private TextView titleView;
    private TextView messageView;

    public AddtictionTipView(Context context) {
        super(context);
        // Drawables load first because initViews ends in applyLayout, which reads them.
        loadResources(context);
        initViews();
    }

    private void loadResources(Context context) {
        this.context = context;
        backgroundLeft = GameUtils.getDrawableRes(DrawableRes.tip_bg_left);
        backgroundRight = GameUtils.getDrawableRes(DrawableRes.tip_bg_right);
    }

    private void initViews() {
        buildLayout();
        // Starts on whichever side the floating window is on at construction time.
        applyLayout(FloatManager.getInstance().isOnLeftSide());
    }

    private View createContentLayout() {
        LinearLayout contentLayout = new LinearLayout(context);
        LayoutParams contentParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        contentParam.gravity = Gravity.CENTER;
        // The same padding is used on all four sides.
        contentLayout.setPadding(GameUtils.getDimensionPixelSize(DimenRes.tip_padding), GameUtils.getDimensionPixelSize(DimenRes.tip_padding), GameUtils.getDimensionPixelSize(DimenRes.tip_padding),
                GameUtils.getDimensionPixelSize(DimenRes.tip_padding));
        contentLayout.setLayoutParams(contentParam);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(this.createTitleView());
        contentLayout.addView(this.createMessageView());
        return contentLayout;
    }

    private void applyBackground(boolean isDrawerOnLeft) {
        // The background is the only thing here that differs by side apart from the margins set
        // below.
        Drawable background = isDrawerOnLeft ? backgroundLeft : backgroundRight;
        this.setBackgroundDrawable(background);
    }

    private void layoutTitle(boolean isDrawerOnLeft) {
        // A fresh LayoutParams on each call leaves the unused margin at zero, so switching sides
        // does not keep the old side's margin.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isDrawerOnLeft) {
            titleParam.leftMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_text_margin_left);
        } else {
            titleParam.rightMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_text_margin_right);
        }
        titleView.setLayoutParams(titleParam);
    }

    private void layoutMessage(boolean isDrawerOnLeft) {
        LinearLayout.LayoutParams msgParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isDrawerOnLeft) {
            msgParam.leftMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_text_margin_left);
        } else {
            msgParam.rightMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_text_margin_right);
        }
        // Only the message gets a top margin, spacing it below the title.
        msgParam.topMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_margin_top);
        messageView.setLayoutParams(msgParam);
    }

    private void layoutCloseButton(boolean isDrawerOnLeft) {
        LayoutParams closeParam = new LayoutParams(GameUtils.getDimensionPixelSize(DimenRes.tip_close_size),
                GameUtils.getDimensionPixelSize(DimenRes.tip_close_size));

        if (isDrawerOnLeft) {
            closeParam.rightMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_margin_top);
        } else {
            // On the right side the button is pushed further in by tip_text_margin_left; e.g. with
            // 8 and 12 pixels the margin is 8 on the left side and 20 on the right.
            closeParam.rightMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_margin_top)
                    + GameUtils.getDimensionPixelSize(DimenRes.tip_text_margin_left);
        }
        closeParam.topMargin = GameUtils.getDimensionPixelSize(DimenRes.tip_margin_top);
        // The gravity keeps the button at the top-right corner on both sides; only its margin
        // changes.
        closeParam.gravity = Gravity.RIGHT | Gravity.TOP;
        closeButton.setLayoutParams(closeParam);
        // A new drawable is fetched on every applyLayout call.
        closeButton.setBackgroundDrawable(GameUtils.getDrawableRes(DrawableRes.tip_close));
    }

    public void buildLayout() {
        this.addView(this.createContentLayout());
        this.addView(this.createCloseButton());
    }

    public View createCloseButton() {
        closeButton = new ImageView(context);
        return closeButton;
    }

    public View createTitleView() {
        titleView = new TextView(context);
        titleView.setText(StringRes.addiction_tip_title);
        titleView.setTextColor(GameUtils.getColor(ColorRes.tip_text));
        return titleView;
    }

    public View createMessageView() {
        messageView = new TextView(context);
        messageView.setText(StringRes.addiction_tip_message);
        messageView.setTextColor(GameUtils.getColor(ColorRes.tip_text));
        // Pixels, matching getDimensionPixelSize.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPixelSize(DimenRes.tip_message_text_size));
        return messageView;
    }

    public void applyLayout(boolean isDrawerOnLeft) {
        applyBackground(isDrawerOnLeft);
        layoutTitle(isDrawerOnLeft);
        layoutMessage(isDrawerOnLeft);
        layoutCloseButton(isDrawerOnLeft);
    }

    public void setCloseListener(View.OnClickListener onClickListener) {
        // closeButton is set by buildLayout in the constructor, so this works on any constructed
        // view.
        closeButton.setOnClickListener(onClickListener);
    }

}
