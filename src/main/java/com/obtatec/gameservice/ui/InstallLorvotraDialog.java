package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.obtatec.gamesdk.floatwindow.ui.GameDialog;
import com.obtatec.gameservice.utils.CommonR;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Offers to install the game hall: a GameDialog with its message, a close icon and one button,
 * whose listeners take views.
 */
public class InstallLorvotraDialog extends GameDialog {

    public InstallLorvotraDialog(Activity activity) {
        super(activity);
        setMessage(GameUtils.getString(CommonR.string.zzz_install_lorvotra_message));
    }

    public void setCloseIconButtonListener(final View.OnClickListener listener) {
        setCloseButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(null);
            }
        });
    }

    public void setPositiveButton(String text, final View.OnClickListener listener) {
        setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(null);
            }
        });
    }
}
