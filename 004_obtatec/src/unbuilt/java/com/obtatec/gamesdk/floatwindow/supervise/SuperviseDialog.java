/*
 * Builds a modal, centered dialog on the given Activity that holds a tip text above a single
 * button, and the button opens the help screen. The constructor removes the title bar before any
 * content exists. onCreate then assembles a vertical LinearLayout from createInfoView and
 * createHelpButton, with every size read from dimension resources through Util.parsePxByDp.
 * Touching outside and the back key are both disabled, and nothing in this class dismisses the
 * dialog.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.Utils;

/**
 * 
 * 弹出未成年人家属监督弹窗
 */
class SuperviseDialog extends Dialog {
    
    /**
     * The Activity the dialog is attached to; every child view is created with it as its Context.
     */
    protected Activity mActivity;

    public SuperviseDialog(Activity activity) {
        super(activity);
        // A window feature has to be requested before content is set, which is why this call sits
        // in the constructor and not in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole content tree is built in code, so no layout resource is inflated.
        super.setContentView(createContentView());
        // This is the private helper below, which writes the gravity into the dialog window's
        // attributes so the window sits in the middle of the screen.
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }
    
    private View createContentView() {
        // Width comes from a dimension resource and height wraps, so the dialog grows with the tip
        // text plus the fixed-height button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_dialog_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        
        LinearLayout dialogView = new LinearLayout(mActivity);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.setLayoutParams(params);
        dialogView.addView(createInfoView());
        dialogView.addView(createHelpButton());
        // One white background covers both children because the children set no background of
        // their own behind the text.
        dialogView.setBackgroundColor(Utils.getColor(GameSdkR.color.zzz_white));
        return dialogView;
    }
    
    private View createInfoView() {
        TextView textView = new TextView(mActivity);
        textView.setText(GameSdkR.string.zzz_supervise_tip);
        // Uses no extra pixels and a 1.3 multiplier, so a 20 px line height becomes 26 px.
        textView.setLineSpacing(0f, 1.3f);
        LinearLayout.LayoutParams loadingTextParams = createInfoViewParams();
        textView.setLayoutParams(loadingTextParams);
        // Uses COMPLEX_UNIT_PX because parsePxByDp already yields pixels, and passing that value
        // as sp would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_tip_text_size));
        textView.setTextColor(Utils.getColor(GameSdkR.color.zzz_float_supervise_tip_text_color));
        return textView;
    }
    
    private LinearLayout.LayoutParams createInfoViewParams() {
        // Sets only top and side margins; the gap below the text comes from the button's top
        // margin.
        LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingTextParams.topMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_tip_margin_top);
        loadingTextParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_tip_margin_horizon);
        loadingTextParams.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_tip_margin_horizon);
        return loadingTextParams;
    }
    
    
    private View createHelpButton() {
        TextView button = new TextView(mActivity);
        // A nine-patch background that switches between a normal and a pressed drawable, shared
        // with the real-name tips button.
        button.setBackgroundDrawable(Util.createBgDrawableByNinePatch(mActivity,
                GameSdkR.drawable.zzz_float_realname_tips_auth_normal, GameSdkR.drawable.zzz_float_realname_tips_auth_pressed));
        button.setTextColor(Utils.getColor(GameSdkR.color.zzz_white));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_tips_button_text_size));
        LinearLayout.LayoutParams buttonParams = createButtonParams();
        button.setText(GameSdkR.string.zzz_contact_customer_service);
        button.setLayoutParams(buttonParams);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        Activity activity = GameSdkApplication.getInstance().getTopActivity();
                        // Opens help only while the app's top Activity exists and is not
                        // finishing; otherwise the click does nothing and the dialog stays up.
                        if (null != activity && !activity.isFinishing()) {
                            Util.startHelpActivity("superviseDialog");
                        } else {
                            return;
                        }
                    }
                });
        return button;
    }
    

    private LinearLayout.LayoutParams createButtonParams() {
        // MATCH_PARENT width minus the equal left and right margins makes the button span the
        // dialog's fixed width.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Util.parsePxByDp(GameSdkR.dimen.zzz_float_realname_commit_button_height));
        buttonParams.rightMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_button_margin_horizon);
        buttonParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_button_margin_horizon);
        buttonParams.bottomMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_button_margin_bottom);
        buttonParams.topMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_supervise_button_margin_top);
        buttonParams.gravity = Gravity.BOTTOM;
        return buttonParams;
    }
    
    
    /* 设置dialog显示的位置 */
    private void setGravity(int gravity) {
        Window window = getWindow();
        // Reads and writes back the window attributes; this runs from onCreate after
        // super.onCreate, once the window is in place.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = gravity;
        window.setAttributes(wlp);
    }
    
    @Override
    public void onBackPressed() {
        return;
    }
}
