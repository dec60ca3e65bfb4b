/*
 * Builds the bottom bar of the real-name form. It holds a full-width submit button, a hidden
 * loading row with a spinning icon and hint text that shares the same bottom strip, and an
 * agreement row with a check icon, agreement text and a link that opens a web page. The check
 * state is a static flag shared by every instance: the icon toggles it and the submit click reads
 * it. Submitting hides the button and shows the spinner, and resetState brings the button back
 * with new text and hides the spinner.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;

@SuppressLint("ResourceAsColor")
public class CommitBottomView extends RelativeLayout {

    /**
     * Visible until a submit starts and again after resetState; its background follows the
     * agreement check state through updateCheckState.
     */
    private Button commitButton;
    private RelativeLayout loadingLayout;
    private ImageView loadingIcon;
    private ImageView checkIcon;
    /**
     * Turns the loading icon a full 0 to 360 degrees around its center every 1000 ms and repeats
     * forever; it is started by the submit click and cancelled in resetState.
     */
    private RotateAnimation loadingAnimation;
    /**
     * Static, so the value belongs to the class and not to one view: a new instance starts with
     * whatever an earlier instance left, and the value is false only until the first toggle.
     */
    private static boolean agreementChecked = false;

    /**
     * createCommitButton must run before createAgreementRow, because createAgreementRow calls
     * updateCheckState, which sets the button's background and would hit a null button otherwise.
     * The loading row is added after the button, so it is drawn above it in the same bottom strip.
     */
    public CommitBottomView(Context context) {
        super(context);

        createCommitButton(context);
        createLoadingView(context);
        createAgreementRow(context);
    }

    private void createCommitButton(final Context context) {
        commitButton = new Button(context);
        commitButton.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.mainColor));
        commitButton.setText(FloatWindowRes.StringRes.commitButtonText);
        commitButton.setPadding(GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.zero),
                GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.zero),
                GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.zero),
                GameUtils.getDimensionPixelSize(ResourceIds.DimenIds.zero));
        // This background is replaced right away when createAgreementRow calls updateCheckState.
        Drawable buttonBgDrawable = GameUtils.createStateDrawable(context,
                FloatWindowRes.DrawableRes.buttonNormalBg,
                FloatWindowRes.DrawableRes.buttonPressedBg);
        commitButton.setBackgroundDrawable(buttonBgDrawable);
        commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.buttonTextSize));
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNameManager manager = RealNameManager.getInstance();
                // Both the static flag and the manager's validation must pass; if the flag is set
                // but validation fails, nothing is shown from this branch.
                if(agreementChecked && manager.validateCommit()) {
                    // Both are set by createLoadingView in the constructor, so this check only
                    // matters if that order changes.
                    if (loadingLayout != null && loadingAnimation != null) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingAnimation.startNow();
                    }
                    // Hiding the button prevents a second submit until resetState shows it again.
                    commitButton.setVisibility(View.GONE);
                    LoginFlow.submitRealName(manager.getCommitName(), manager.getCommitId());
                } else {
                    if (!agreementChecked) {
                        Toast.makeText(context, "请先阅读并同意认证协议", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        // Height is baseSize and the bar is pinned to the bottom; the loading row uses the same
        // height and bottom rule, so the two occupy the same strip.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.baseSize));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.horizontalMargin);
        layoutParams.rightMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.horizontalMargin);
        this.addView(commitButton, layoutParams);
    }

    /**
     * Lays out the check icon, then the agreement text to its right, then the link to the right of
     * that; both RIGHT_OF rules depend on the ids set on the icon and the agreement text.
     */
    private void createAgreementRow(final Context context) {
        RelativeLayout agreementRow = new RelativeLayout(context);
        // Row height equals the check icon size; without a bottom rule the row sits at the top of
        // this bar.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.checkIconSize));
        params.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.horizontalMargin);
        checkIcon = new ImageView(context);
        // Replaced by updateCheckState below so that it matches the current flag.
        checkIcon.setImageDrawable(GameUtils
                .getDrawableRes(FloatWindowRes.DrawableRes.checkedIcon));
        checkIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        checkIcon.setId(FloatWindowRes.IdRes.checkIconId);
        checkIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the static flag changes the submit check for every instance, not just
                // this one.
                agreementChecked = !agreementChecked;
                updateCheckState(context);
            }
        });
        // Syncs the icon and the button background with the flag as it stands, which may already
        // be true if an earlier instance left it checked.
        updateCheckState(context);
        LayoutParams checkParams = new LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.checkIconSize),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.checkIconSize));
        checkParams.addRule(ALIGN_PARENT_LEFT);
        checkParams.addRule(ALIGN_PARENT_TOP);
        agreementRow.addView(checkIcon, checkParams);
        TextView agreementText = new TextView(context);
        agreementText.setText(FloatWindowRes.StringRes.agreementText);
        agreementText.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.agreementColor));
        agreementText.setId(FloatWindowRes.IdRes.agreementTextId);
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.smallTextSize));
        LayoutParams agreementParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Resolves against the icon's id inside agreementRow, which is why the icon's setId call
        // must stay.
        agreementParams.addRule(RIGHT_OF, FloatWindowRes.IdRes.checkIconId);
        agreementParams.addRule(CENTER_VERTICAL);
        agreementParams.leftMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.agreementLeftMargin);
        agreementRow.addView(agreementText, agreementParams);

        TextView linkText = new TextView(context);
        linkText.setText(FloatWindowRes.StringRes.linkText);
        linkText.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.linkColor));
        linkText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.smallTextSize));
        linkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAuthPage(context);
            }
        });
        LayoutParams linkParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linkParams.addRule(RIGHT_OF, FloatWindowRes.IdRes.agreementTextId);
        linkParams.addRule(CENTER_VERTICAL);
        agreementRow.addView(linkText, linkParams);

        this.addView(agreementRow, params);
    }

    /**
     * The cast needs the view to have been built with an Activity context; a ClassCastException or
     * any failure to open the page is caught and only printed, so the tap then has no visible
     * effect.
     */
    private void openAuthPage(Context context) {
        try {
            String linkUrl = "https://games.example/Client/About/auth";
            PageLauncher.openWebViewByRes((Activity)context, linkUrl,
                    FloatWindowRes.StringRes.linkText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the loading row as GONE; it becomes visible only in the submit click and is hidden
     * again by resetState.
     */
    private void createLoadingView(Context context) {
        loadingLayout = new RelativeLayout(context);
        LayoutParams loadingLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.baseSize));
        loadingLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        loadingLayoutParams.leftMargin = GameUtils
                .getDimensionPx(FloatWindowRes.DimenRes.loadingLeftMargin);
        loadingIcon = new ImageView(context);
        loadingIcon.setBackgroundDrawable(GameUtils
                .getDrawableRes(FloatWindowRes.DrawableRes.loadingIcon));

        loadingAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);// 设置动画持续时间：ms
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        // setAnimation only attaches the animation; the spinning begins with startNow in the
        // submit click.
        loadingIcon.setAnimation(loadingAnimation);
        int loadingIconId = 11;

        // The hint text's RIGHT_OF rule below refers to this same id, so both places must use the
        // same value.
        loadingIcon.setId(loadingIconId);

        LayoutParams loadingIconParams = new LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.baseSize),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.baseSize));
        loadingLayout.addView(loadingIcon, loadingIconParams);

        TextView hintText = new TextView(context);
        hintText.setText(FloatWindowRes.StringRes.hintText);
        hintText.setIncludeFontPadding(false);
        hintText.setTextColor(GameUtils.getColor(FloatWindowRes.ColorRes.hintColor));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.hintTextSize));
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        hintParams.addRule(CENTER_VERTICAL);
        hintParams.addRule(RIGHT_OF, loadingIconId);
        hintParams.leftMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.hintLeftMargin);
        loadingLayout.addView(hintText, hintParams);

        loadingLayout.setVisibility(View.GONE);
        this.addView(loadingLayout, loadingLayoutParams);
    }

    /**
     * When checked, sets the checked icon and the normal/pressed state background on the button;
     * when unchecked, sets the unchecked icon and a single fixed button background. The button
     * stays clickable either way, because the click handler checks the flag itself.
     */
    private void updateCheckState(Context context){
        if (agreementChecked) {
            checkIcon.setImageDrawable(GameUtils
                    .getDrawableRes(FloatWindowRes.DrawableRes.checkedIcon));
            Drawable bg = GameUtils.createStateDrawable(context,
                    FloatWindowRes.DrawableRes.buttonNormalBg,
                    FloatWindowRes.DrawableRes.buttonPressedBg);
            commitButton.setBackgroundDrawable(bg);
        } else {
            checkIcon.setImageDrawable(GameUtils
                    .getDrawableRes(FloatWindowRes.DrawableRes.uncheckedIcon));
            commitButton.setBackgroundDrawable(GameUtils
                    .getDrawableRes(FloatWindowRes.DrawableRes.uncheckedButtonBg));
        }
    }

    /**
     * Undoes the submit state: hides the loading row, stops the spinner and shows the button again
     * with resetText in place of the original submit text. The agreement flag keeps its current
     * value.
     */
    public void resetState() {
        if (loadingLayout != null && loadingAnimation != null) {
            loadingLayout.setVisibility(View.GONE);
            loadingAnimation.cancel();
        }
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setText(FloatWindowRes.StringRes.resetText);
    }
}
