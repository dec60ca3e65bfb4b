/*
 * Builds a lottery banner in code: a gift image at the left, a status text to its right, a join
 * text button after that, and a close icon pinned to the top right, all over a background
 * drawable. The left-to-right chain works through view ids: the status text is placed right of the
 * image's id, and the button right of the status text's id. Both clickable children pass their
 * action to the LotteryDrawViewManager singleton looked up with the stored context: the button
 * opens the draw and the icon exits.
 */
package com.obtatec.gamesdk.floatwindow.lotterydraw;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.Utils;

public class LotteryView extends RelativeLayout {

    /**
     * Context given to the public constructor; every child view and both click handlers use it.
     */
    private Context mContext;

    public LotteryView(Context context) {
        this(context, null);
    }

    /**
     * Private, so the one-argument constructor is the only way in, and attrs is always null here:
     * no XML attributes are ever applied.
     */
    private LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LotteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.setBackgroundDrawable(Util.getDrawable(GameSdkR.drawable.zzz_float_lottery_view_background));
        // RelativeLayout resolves the RIGHT_OF rules by id at layout time, so the add order only
        // sets drawing order, and the close icon added last is drawn above the others.
        addView(getGiftImgView());
        addView(getLotteryStateView());
        addView(getLotteryButtonView());
        addView(getCloseView());
    }

    /**
     * 礼包ImageView
     */
    private ImageView getGiftImgView() {
        ImageView img = new ImageView(mContext);
        // This id is the anchor of the status text's RIGHT_OF rule, so changing or dropping it
        // breaks the chain.
        img.setId(GameSdkR.id.zzz_lottery_img);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_click_goto_lottery_draw_view_gift_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_click_goto_lottery_draw_view_gift_size));
        viewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        viewParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_lottery_draw_img_margin_left);
        img.setLayoutParams(viewParams);
        img.setBackgroundDrawable(Util.getDrawable(GameSdkR.drawable.zzz_float_lottery_draw_img));
        return img;
    }

    /**
     * 抽奖是否开始的描述
     */
    private TextView getLotteryStateView() {
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        viewParams.addRule(RelativeLayout.RIGHT_OF, GameSdkR.id.zzz_lottery_img);
        TextView textView = new TextView(mContext);
        textView.setId(GameSdkR.id.zzz_lottery_text);
        textView.setLayoutParams(viewParams);
        textView.setText(GameSdkR.string.zzz_lottery_running);
        textView.setTextColor(Utils.getColor(GameSdkR.color.zzz_white));
        // The dimension is already in pixels, so the size is set in raw pixel units and the
        // TextView does not scale it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_lottery_view_text_size));
        return textView;
    }

    /**
     * 点击进入抽奖
     */
    private TextView getLotteryButtonView() {
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Chains after the status text by its id, giving the order image, status, button from left
        // to right.
        viewParams.addRule(RelativeLayout.RIGHT_OF, GameSdkR.id.zzz_lottery_text);
        TextView textButton = new TextView(mContext);
        textButton.setId(GameSdkR.id.zzz_lottery_click);
        textButton.setLayoutParams(viewParams);
        textButton.setText(GameSdkR.string.zzz_click_join_lottery_draw);
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_lottery_view_text_size));
        textButton.setTextColor(Utils.getColor(GameSdkR.color.zzz_float_click_join_lottery_draw_color));
        textButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.logd("LotteryView", "Click goto lottery button");
                // The view only logs and delegates; what joining the draw does is up to the
                // manager.
                LotteryDrawViewManager.getInstance(mContext).onClickLotteryDraw();
            }

        });
        return textButton;
    }

    /**
     * 关闭
     */
    private ImageView getCloseView() {
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_click_goto_lottery_draw_view_close_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_click_goto_lottery_draw_view_close_size));
        ImageView close = new ImageView(mContext);
        // The params object is attached before its rule and margins are filled in; this still
        // takes effect because the same object is changed and RelativeLayout reads it at layout
        // time.
        close.setLayoutParams(viewParams);
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewParams.rightMargin = Utils.parsePxByDp(GameSdkR.dimen.zzz_float_shack_view_margin_right);
        viewParams.topMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_shack_view_margin_top);
        close.setImageDrawable(createCrossDrawable());
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.logd("LotteryView", "Click close button");
                LotteryDrawViewManager.getInstance(mContext).exit();
            }

        });
        return close;
    }

    private Drawable createCrossDrawable() {
        StateListDrawable sListDraw = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, so the pressed entry
        // must come before the catch-all; in reverse order the pressed image would never show.
        sListDraw.addState(new int[] {
                android.R.attr.state_pressed
        }, Util.getDrawable(GameSdkR.drawable.zzz_float_lottery_draw_view_close_press));
        // An empty state array matches any state, which makes this the default image.
        sListDraw.addState(new int[] {}, Util.getDrawable(GameSdkR.drawable.zzz_float_lottery_draw_view_close_normal));
        return sListDraw;
    }

}
