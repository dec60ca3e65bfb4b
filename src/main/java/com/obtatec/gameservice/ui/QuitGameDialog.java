/*
 * Builds a quit-confirmation dialog entirely in code: a header holding a close icon, then either a
 * promotional image or a fixed message, then a bar with continue and quit buttons. The constructor
 * builds the view tree, and onCreate attaches it and binds the default listeners. The close icon,
 * the continue button, tapping the image and canceling the dialog all record a statistics event,
 * dismiss, and call the callback's onCancel if there is one. Quit records an event, dismisses,
 * stops a floating-window service, and then either calls onQuit or, with no callback, kills the
 * process.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lorvotra.support.BitmapManager;
import sdk.stats.report.event.StatisHelper;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class QuitGameDialog extends Dialog {

    /**
     * Both buttons are created by buildButtonBar during construction, so they are non-null before
     * any setter can run.
     */
    protected TextView continueButton;
    protected TextView quitButton;
    private LinearLayout rootLayout;
    private Activity activity;
    private QuitGameCallback callback;
    /**
     * closeIcon is assigned in buildCloseIcon and is needed by setCloseListener.
     */
    private ImageView closeIcon;

    /**
     * Bound to the close icon; it takes the same path as continue but logs a different event.
     */
    private View.OnClickListener cancelQuitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StatisHelper.getInstance().onEvent("退出","取消退出游戏");
            onCancelPressed();
        }
    };

    /**
     * This listener serves both the continue button and the clickable image row, so tapping the
     * image also continues the game.
     */
    private View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StatisHelper.getInstance().onEvent("退出","继续游戏");
            onCancelPressed();
        }
    };

    private View.OnClickListener quitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StatisHelper.getInstance().onEvent("退出","退出游戏");
            dismiss();
            // The service is stopped whether or not a callback exists.
            stopFloatingService();

            if (callback == null) {
                // With no callback, the app's own process is killed right away, so nothing after
                // this call runs.
                android.os.Process.killProcess(android.os.Process.myPid());
            }else{
                callback.onQuit();
            }
        }
    };

    /**
     * Registered in bindListeners; Dialog calls it when the dialog is canceled, for example by the
     * back key. The dismiss inside onCancelPressed is harmless if the dialog is already gone,
     * because of the isShowing guard.
     */
    private DialogInterface.OnCancelListener cancelDialogListener = new OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            StatisHelper.getInstance().onEvent("退出","取消退出游戏");
            QuitGameDialog.this.onCancelPressed();
        }};

    public QuitGameDialog(Context context, QuitGameCallback quitGameCallback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        callback = quitGameCallback;
        // Building here means closeIcon and both buttons exist before onCreate or any public
        // setter touches them.
        buildContent();
    }

    private boolean isActivityGone() {
        if (activity == null || activity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The return value is not used; the tree is kept in rootLayout and attached in onCreate.
     */
    private View buildContent() {

        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        rootLayout.addView(buildHeader(activity));
        rootLayout.addView(buildMessageRow(activity));
        rootLayout.addView(buildButtonBar(activity));
        return rootLayout;
    }

    /**
     * The header's height comes from a dimension resource, and it holds only the right-aligned
     * close icon.
     */
    private View buildHeader(Context context) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogTitleViewHeight));
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(layoutParams);
        layout.addView(buildCloseIcon(context));
        return layout;
    }

    private View buildMessageRow(Context context) {
        // When QuitInfoManager says to show an image, the image row replaces the text row
        // entirely.
        if(QuitInfoManager.getInstance().isShowImage() ){
            return buildIconRow(context);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginTop);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(layoutParams);
        layout.addView(buildMessageText(context));
        layout.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogTitleViewBgColor));
        return layout;
    }

    private View buildIconRow(Context context){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogImageViewHeight));
        layoutParams.topMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginTop);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(layoutParams);
        layout.addView(buildIcon(context));
        // The whole row is clickable, not just the image inside it.
        layout.setOnClickListener(continueListener);
        layout.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogTitleViewBgColor));
        return layout;
    }

    private View buildIcon(Context context){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentImageMarginTop);
        layoutParams.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentImageMarginHorizon);
        layoutParams.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentImageMarginHorizon);
        ImageView imageView = new ImageView(context);
        String url = QuitInfoManager.getInstance().getImage();
        loadIcon(imageView,url);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * The bitmap is only looked up on disk. If none is found, for example when it was never
     * cached, the default ad drawable is set as the background instead of an image bitmap.
     */
    private void loadIcon(ImageView imageView, String url) {
        Bitmap bitmap = BitmapManager.loadFromDisk(url);
        if(bitmap != null){
            imageView.setImageBitmap(bitmap);
        }else{
            imageView.setBackgroundDrawable(GameUtils.getDrawableRes(ResourceIds.DrawableIds.quitDialogDefaultAd));
        }
    }

    /**
     * The message text is fixed in code, and its top spacing is applied as padding on top of the
     * row's margin.
     */
    private View buildMessageText(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginLeft);
        layoutParams.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentMarginRight);
        TextView textView = new TextView(context);
        textView.setText("确定退出游戏吗？\n很高兴与你相遇，小伙伴在这等你！");
        textView.setGravity(Gravity.START);
        textView.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogContentTextColor));
        textView.setLayoutParams(layoutParams);
        textView.setPadding(0, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogContentTextMarginTop), 0, 0);
        return textView;
    }

    /**
     * The quit button is built before the continue button, but continue is added first, so it sits
     * on the left of the horizontal bar. The order of adding decides position; the order of
     * building does not.
     */
    private View buildButtonBar(Context context) {
        LinearLayout layout = buildButtonContainer(context);
        buildQuitButton(context);
        buildContinueButton(context);
        layout.addView(continueButton);
        layout.addView(quitButton);
        layout.setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatQuitDialogTitleViewBgColor));
        return layout;
    }

    private LinearLayout buildButtonContainer(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonBarHeight));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    private void buildContinueButton(Context context) {
        // A width of 0 with weight 1 on both buttons splits the bar's width equally. The margins
        // mirror those of the quit button, so the pair is symmetric.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonHeight), 1);
        layoutParams.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogPositiveButtonMarginLeft);
        layoutParams.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonGeneralPadding);
        continueButton = new TextView(context);
        continueButton.setLayoutParams(layoutParams);
        continueButton.setGravity(Gravity.CENTER);
        continueButton.setText("继续游戏");
        continueButton.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimenPixelSize(ResourceIds.DimenIds.floatQuitDialogContentTextSize));
        // createStateDrawable is given a normal and a pressed drawable for the button background.
        continueButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                ResourceIds.DrawableIds.floatGoLorvotraNormal,ResourceIds.DrawableIds.floatGoLorvotraPress));
        continueButton.setVisibility(View.VISIBLE);
    }

    private void buildQuitButton(Context context) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonHeight), 1);
        layoutParams.leftMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogButtonGeneralPadding);
        layoutParams.rightMargin = GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogPositiveButtonMarginLeft);
        quitButton = new TextView(context);
        quitButton.setLayoutParams(layoutParams);
        quitButton.setGravity(Gravity.CENTER);
        // Unlike the continue button's literal text, this label comes from a string resource id.
        quitButton.setText(ResourceIds.StringIds.quitGame);
        quitButton.setTextColor(GameUtils.getColorRes(ResourceIds.ColorIds.white));
        quitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimenPixelSize(ResourceIds.DimenIds.floatQuitDialogContentTextSize));
        quitButton.setBackgroundDrawable(GameUtils.createStateDrawable(activity,
                ResourceIds.DrawableIds.floatQuitGameNormal,ResourceIds.DrawableIds.floatQuitGamePress));
        quitButton.setVisibility(View.VISIBLE);
    }

    private View buildCloseIcon(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogTitleCloseIconSize),
                GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogTitleCloseIconSize));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIcon = new ImageView(context);
        closeIcon.setLayoutParams(layoutParams);
        closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        closeIcon.setBackgroundDrawable(buildCloseDrawable());
        return closeIcon;
    }

    private Drawable buildCloseDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches. The empty set matches
        // everything, so the pressed state must be added before it.
        drawable.addState(new int[] { android.R.attr.state_pressed },
                GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatClosePress));
        drawable.addState(new int[] {},
                GameUtils.getDrawableRes(ResourceIds.DrawableIds.floatCloseNormal));
        return drawable;
    }


    /**
     * This runs from onCreate, which Dialog calls on the first show. Listeners passed to the
     * public setters before then are therefore replaced by these defaults.
     */
    private void bindListeners() {
        setCloseListener(cancelQuitListener);
        setContinueListener(continueListener);
        setQuitListener(quitListener);
        this.setOnCancelListener(cancelDialogListener);
    }

    private void onCancelPressed() {
        dismiss();

        // Without a callback, canceling only closes the dialog.
        if(callback == null)
            return;

        callback.onCancel();
    }

    private void stopFloatingService(){
        try {
            // The class is resolved by name at runtime, so if it is absent a warning is logged and
            // the quit goes on.
            Intent floatService = new Intent(activity, Class.forName("com.obtatec.gsp.floatingwindow.FloatingWindowService"));
            activity.stopService(floatService);
        } catch (ClassNotFoundException e) {
            LogUtils.warn("QuitDialog", "stop float service failed");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The decor view's background is made transparent before super.onCreate; only the built
        // layout's own backgrounds show.
        this.getWindow().getDecorView().setBackgroundColor(GameUtils.getColorRes(ResourceIds.ColorIds.floatTransparent));
        super.onCreate(savedInstanceState);
        // The width is fixed from a dimension resource, and the height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(GameUtils.getDimensionPx(ResourceIds.DimenIds.floatQuitDialogWidth)
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        super.setContentView(rootLayout, params);
        bindListeners();
    }

    @Override
    public void show() {
        // show does nothing when there is no activity, the activity is finishing, or the dialog is
        // already visible, so repeated calls do not show it twice.
        if(isActivityGone() || isShowing()){
            return;
        }else{
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Each close path calls dismiss, and this guard makes calls after the first one no-ops.
        if(!isShowing()){
            return;
        }else{
            super.dismiss();
        }
    }

    /**
     * These setters rely on the views built in the constructor and replace whatever listener is
     * currently bound.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeIcon.setOnClickListener(listener);
    }

    public void setContinueListener(View.OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }

    public void setQuitListener(View.OnClickListener listener) {
        quitButton.setOnClickListener(listener);
    }

}
