/*
 * Builds the button row at the bottom of the real-name tips dialog: an "auth now" button is always
 * added, and a "delay" button only when the dialog is not forced. The constructor stores both
 * flags before adding any buttons, because addAuthButton reads mIsForce to lay itself out and its
 * click listener reads both flags later. Clicking auth closes the tips dialog through the
 * RealNameManager singleton, then opens either the third-party verify dialog or the commit dialog,
 * passing the force flag on. Clicking delay calls exit on the same manager.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.Utils;

public class TipsBottomView extends RelativeLayout {
    private boolean mIsForce;
    private boolean mIsThird;

    public TipsBottomView(Context context, boolean isForce, boolean isThird) {
        super(context);

        // These must be set before addAuthButton runs, since its layout branch and its click
        // listener both read them.
        mIsForce = isForce;
        mIsThird = isThird;

        addAuthButton(context);

        // In forced mode there is no way to put the check off, so only the auth button exists.
        if (!mIsForce) {
            addDelayButton(context);
        }
    }

    private void addDelayButton(Context context) {
        TextView view = new TextView(context);

        int pressedRes = GameSdkR.drawable.zzz_realname_tips_delay_pressed;
        int normalRes = GameSdkR.drawable.zzz_realname_tips_delay_normal;
        Drawable drawable = Util.createBgDrawableByNinePatch(context, pressedRes, normalRes);

        view.setBackgroundDrawable(drawable);
        view.setTextColor(Utils.getColor(GameSdkR.color.zzz_white));
        view.setText(GameSdkR.string.zzz_realname_auth_delay);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_text_size));

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delay opens no follow-up dialog; it only calls exit on the manager.
                RealNameManager.getInstance().exit();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_width), Util
                .parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_height));
        // Left edge with the shared horizontal margin, mirroring the auth button's right-edge
        // placement in the two-button layout.
        params.addRule(ALIGN_PARENT_LEFT);

        params.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_margin_horizon);

        addView(view, params);
    }

    private void addAuthButton(Context context) {
        TextView textView = new TextView(context);

        int pressedRes = GameSdkR.drawable.zzz_realname_tips_auth_pressed;
        int normalRes = GameSdkR.drawable.zzz_realname_tips_auth_normal;
        Drawable drawable = Util.createBgDrawableByNinePatch(context, pressedRes, normalRes);

        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(Utils.getColor(GameSdkR.color.zzz_white));
        textView.setText(GameSdkR.string.zzz_realname_auth_now);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_text_size));

        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RealNameManager manager = RealNameManager.getInstance();
                // The tips dialog is dismissed before the next dialog is shown, so only one of
                // them is up at a time.
                manager.dismissTipsDialog();

                // mIsThird chooses the verification path, and mIsForce is passed along so the next
                // dialog runs in the same forced or optional mode.
                if (mIsThird) {
                    manager.showThirdVerifyDialog(mIsForce);
                } else {
                    manager.showRealNameCommitDialog(mIsForce);
                }
            }
        });

        LayoutParams param = new LayoutParams(Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_width), Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_height));

        if (mIsForce) {
            // 此时delay按钮不显示，因此此按钮要居中，宽度变窄
            param.width = Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_width_single);
            param.addRule(CENTER_HORIZONTAL);
        } else {
            // In the two-button layout this sits at the right edge with the same margin the delay
            // button uses on the left.
            param.addRule(ALIGN_PARENT_RIGHT);
            param.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_margin_horizon);
        }

        addView(textView, param);
    }
}
