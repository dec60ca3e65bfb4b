/*
 * Builds a lottery banner in code: a background drawable, a gift image on the left, a status text
 * and a tappable button text to its right, and a close icon at the right edge. Sizes, colours,
 * strings and IDs all come from FloatWindowRes through GameUtils. The two click listeners only
 * forward to the LotteryDrawViewManager instance for this context: the button text calls
 * onButtonClicked and the close icon calls stopLottery.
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

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

public class LotteryView extends RelativeLayout {
    
    private Context context;
    
    /**
     * This is the only public constructor, so the view is built from code rather than inflated
     * from XML; it chains through the private ones with a null attribute set and default style 0.
     */
    public LotteryView(Context context) {
        this(context, null);
        
    }
    
    private LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        
    }
    
    private LotteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Stored because each child view is created with it and the click listeners pass it to
        // LotteryDrawViewManager.getInstance.
        this.context = context;
        setBackgroundDrawable(GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.LOTTERY_BACKGROUND));
        
        // RelativeLayout resolves the RIGHT_OF rules by ID, so the IDs set in these builders must
        // stay distinct among the children for the text row to line up.
        addView(getGiftImgView());
        addView(getLotteryStateView());
        addView(getLotteryButtonView());
        addView(getCloseView());
    }
    
    private ImageView getGiftImgView() {
        ImageView giftImgView = new ImageView(context);
        // This ID anchors the status text's RIGHT_OF rule; changing one without the other breaks
        // the row.
        giftImgView.setId(FloatWindowRes.IdRes.LOTTERY_GIFT_IMAGE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_GIFT_SIZE),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_GIFT_SIZE));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = GameUtils.getDimensionPx((FloatWindowRes.DimenRes.LOTTERY_GIFT_LEFT_MARGIN));
        giftImgView.setLayoutParams(layoutParams);
        giftImgView.setBackgroundDrawable(GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.LOTTERY_GIFT));
        
        return giftImgView;
    }
    
    private TextView getLotteryStateView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Placed just right of the gift image and centred vertically; its own ID in turn anchors
        // the button text.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, FloatWindowRes.IdRes.LOTTERY_GIFT_IMAGE);
        
        TextView stateView = new TextView(context);
        stateView.setId(FloatWindowRes.IdRes.LOTTERY_STATE_TEXT);
        stateView.setLayoutParams(layoutParams);
        stateView.setText(FloatWindowRes.StringRes.LOTTERY_STATE);
        stateView.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.LOTTERY_STATE_TEXT));
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_TEXT_SIZE));
        
        return stateView;
    }
    
    private TextView getLotteryButtonView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, FloatWindowRes.IdRes.LOTTERY_STATE_TEXT);
        
        TextView lotterButton = new TextView(context);
        lotterButton.setId(FloatWindowRes.IdRes.LOTTERY_BUTTON);
        lotterButton.setLayoutParams(layoutParams);
        lotterButton.setText(FloatWindowRes.StringRes.LOTTERY_BUTTON);
        lotterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_TEXT_SIZE));
        lotterButton.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.LOTTERY_BUTTON_TEXT));
        // Forwards the tap to the manager; this view keeps no lottery state of its own.
        lotterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("LotteryView", "Click goto lottery button");

                LotteryDrawViewManager.getInstance(context).onButtonClicked();
            }
        });
        
        return lotterButton;
    }
    
    private ImageView getCloseView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_CLOSE_SIZE),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_CLOSE_SIZE));
        ImageView closeButton = new ImageView(context);        
        // The params object is attached before its rule and margins are set; the view keeps the
        // same object, so they still apply at layout.
        closeButton.setLayoutParams(layoutParams);        
        // Pinned to the parent's right edge on its own, not chained to the text row, with a top
        // margin instead of vertical centring.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.LOTTERY_CLOSE_RIGHT_MARGIN);
        layoutParams.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.ITEM_TOP_MARGIN);
        closeButton.setImageDrawable(createCloseDrawable());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("LotteryView", "Click close button");

                // The close icon calls stopLottery; this view does not remove itself.
                LotteryDrawViewManager.getInstance(context).stopLottery();
            }
        });
        
        return closeButton;
    }
    
    private Drawable createCloseDrawable() {
        StateListDrawable closeDrawable = new StateListDrawable();
        // The pressed drawable is added before the empty state set because the first matching
        // entry is used and the empty set matches any state.
        closeDrawable.addState(new int[] { android.R.attr.state_pressed },
                GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.LOTTERY_CLOSE_PRESSED));
        closeDrawable.addState(new int[] {}, GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.LOTTERY_CLOSE_NORMAL));
        return closeDrawable;
    }
}
