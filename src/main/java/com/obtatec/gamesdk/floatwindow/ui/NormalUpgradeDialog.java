/*
 * Extends GameDialog with a checkbox appended to the content column below the message text, using
 * its own checked and unchecked images. isChecked lets callers read its state, for example from a
 * button listener.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class NormalUpgradeDialog extends GameDialog {

    private CheckBox mCheckBox;

    public NormalUpgradeDialog(final Activity activity) {
        super(activity);
    }

    @Override
    protected ViewGroup createContentView(final Context context) {
        LinearLayout contentView = (LinearLayout)super.createContentView(context);
        // Runs during GameDialog's constructor. mCheckBox has no initializer, so the value set
        // here is kept once this class's constructor continues.
        mCheckBox = new CheckBox(context);
        mCheckBox.setPadding(GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_left), 0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_right), 0);
        mCheckBox.setButtonDrawable(createCheckBgDrawable());
        mCheckBox.setText(GameSdkR.string.zzz_no_more_hint);
        mCheckBox.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_upgrade_dialog_checkbox_text_color));
        contentView.addView(mCheckBox);
        return contentView;
    }

    private Drawable createCheckBgDrawable() {
        // Two entries are added: the on image for state_checked, and the off image for every other
        // state.
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[] { android.R.attr.state_checked },
                GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_check_box_on));
        // The empty state set matches any state, so it must come after the checked entry;
        // StateListDrawable uses the first entry that matches.
        d.addState(new int[] { },
                GameUtils.getDrawableRes(GameSdkR.drawable.zzz_float_check_box_off));
        return d;
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

}
