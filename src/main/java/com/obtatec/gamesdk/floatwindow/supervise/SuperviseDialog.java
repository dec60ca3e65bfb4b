/*
 * Shows a modal notice with a message and one button that opens customer service. The content is
 * built in code during onCreate: a fixed-width vertical panel holding the message and the button,
 * centered in the window. Neither a touch outside nor the back key closes it, and the button does
 * not dismiss it, so nothing in this class dismisses the dialog once shown.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;

class SuperviseDialog extends Dialog {

    /**
     * Serves as the context for every view built here; it is stored in the constructor, before
     * onCreate builds the content.
     */
    protected Activity activity;

    public SuperviseDialog(Activity activity) {
        super(activity);
        // Must run before content is set; setContentView only happens later in onCreate, which
        // keeps this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
    }

    private View createContentView() {
        // Width is fixed by contentWidth, and height wraps the message and the button.
        LayoutParams paramsContent = new LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.contentWidth),
                LayoutParams.WRAP_CONTENT);
        LinearLayout contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(paramsContent);
        // Message first, then button, so the button sits below the text in the vertical layout.
        contentLayout.addView(createMessageView());
        contentLayout.addView(createButton());
        contentLayout.setBackgroundColor(GameUtils.getColor(FloatWindowRes.ColorRes.mainColor));
        return contentLayout;
    }

    private View createMessageView() {
        TextView message = new TextView(activity);
        message.setText(FloatWindowRes.StringRes.messageText);
        // Adds no extra spacing and sets line height to 1.3 times the font's normal line height.
        message.setLineSpacing(0, 1.3f);
        message.setLayoutParams(createMessageLayoutParams());
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.messageTextSize));
        message.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.messageTextColor));
        return message;
    }

    private LayoutParams createMessageLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.messageTopMargin);
        params.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.messageSideMargin);
        params.rightMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.messageSideMargin);
        return params;
    }

    private View createButton() {
        TextView button = new TextView(activity);
        Drawable buttonBgDrawable = GameUtils.createStateDrawable(activity,
                FloatWindowRes.DrawableRes.buttonNormalBg,
                FloatWindowRes.DrawableRes.buttonPressedBg);
        button.setBackgroundDrawable(buttonBgDrawable);
        button.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.mainColor));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.buttonTextSize));
        LayoutParams buttonParams = createButtonLayoutParams();
        button.setText(FloatWindowRes.StringRes.buttonText);
        button.setLayoutParams(buttonParams);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click checks the current top activity rather than the dialog's own activity,
                // and is ignored when there is none or it is finishing.
                Activity foregroundActvity = GameSdkManager.getInstance().getTopActivity();
                if (foregroundActvity == null || foregroundActvity.isFinishing()) {
                    return;
                }
                // The source tag marks this dialog as the origin of the request.
                PageLauncher.openCustomerServiceWithSource("superviseDialog");
            }
        });
        return button;
    }

    private LayoutParams createButtonLayoutParams() {
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.baseSize));
        buttonParams.rightMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.buttonSideMargin);
        buttonParams.leftMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.buttonSideMargin);
        buttonParams.bottomMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.buttonBottomMargin);
        buttonParams.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.buttonTopMargin);
        buttonParams.gravity = Gravity.BOTTOM;
        return buttonParams;
    }

    /**
     * Reads the window's current attributes, changes only gravity and writes them back, so other
     * attributes keep their values.
     */
    private void setWindowGravity(int gravity) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(createContentView());
        setWindowGravity(Gravity.CENTER);
        // Touches outside the panel leave the dialog open.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Left empty so the back key does not close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

}
