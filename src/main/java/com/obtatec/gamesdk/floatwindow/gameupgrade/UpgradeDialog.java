package com.obtatec.gamesdk.floatwindow.gameupgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Base of the upgrade dialogs (force, normal, tip, download): a close icon, the content that the
 * subclass builds, and a bar with the positive and negative buttons. The views are built when
 * the dialog is made, so a message can be set before it is shown; the buttons stay hidden until
 * they are given a text and a listener. The positive button leaves closing to its listener.
 */
public class UpgradeDialog extends Dialog {
    protected Activity mActivity;
    protected Button mPositiveButton;
    protected Button mNegativeButton;
    protected Button mCloseIconButton;

    public UpgradeDialog(Context context) {
        super(context);
        mActivity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout dialogView = new LinearLayout(context);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.setBackgroundDrawable(new ColorDrawable(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg)));
        dialogView.addView(createCloseIcon(context));
        dialogView.addView(createContentView(context));
        if (hasButtonLayout()) {
            dialogView.addView(createButtonBar(context));
        }
        setContentView(dialogView, new ViewGroup.LayoutParams(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_quit_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createCloseIcon(Context context) {
        int size = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_cross_icon_size);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = Gravity.RIGHT;
        mCloseIconButton = new Button(context);
        mCloseIconButton.setBackgroundDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_common_title_close));
        mCloseIconButton.setLayoutParams(lp);
        mCloseIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return mCloseIconButton;
    }

    /** The content; subclasses add their views to this vertical layout. */
    protected View createContentView(Context context) {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        return contentView;
    }

    protected boolean hasButtonLayout() {
        return true;
    }

    private View createButtonBar(Context context) {
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.CENTER);
        createNegativeButton(context);
        createPositiveButton(context);
        buttonBar.addView(mNegativeButton);
        buttonBar.addView(mPositiveButton);
        return buttonBar;
    }

    protected void createPositiveButton(Context context) {
        mPositiveButton = new Button(context);
        mPositiveButton.setVisibility(View.GONE);
    }

    protected void createNegativeButton(Context context) {
        mNegativeButton = new Button(context);
        mNegativeButton.setVisibility(View.GONE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(listener);
        mPositiveButton.setVisibility(View.VISIBLE);
    }

    /** The negative button and the close icon close the dialog, then call their listener. */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(dismissThen(listener));
        mNegativeButton.setVisibility(View.VISIBLE);
    }

    public void setCloseIconButtonListener(View.OnClickListener listener) {
        mCloseIconButton.setOnClickListener(dismissThen(listener));
    }

    private View.OnClickListener dismissThen(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        };
    }

    public void setCloseIconButtonVisibility(int visibility) {
        mCloseIconButton.setVisibility(visibility);
    }
}
