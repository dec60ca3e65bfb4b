/*
 * Hosts a PermissionDialog in a DialogFragment, so the framework owns the dialog's life cycle.
 * setArguments copies three button and description strings out of the bundle, and onAttach takes
 * the listener from the activity when it implements PermissionListener. onCreateDialog passes both
 * to a new PermissionDialog.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class MessageWithFrameworkDialog extends DialogFragment{
    private PermissionDialog dialog;
    private PermissionDialog.PermissionListener listener;
    private String positiveButton;
    private String negativeButton;
    private String permissionDesc;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Calling setArguments with a null bundle makes these reads throw NullPointerException; a
        // missing key leaves the field null.
        positiveButton = args.getString("positiveButton");
        negativeButton = args.getString("negativeButton");
        permissionDesc = args.getString("permissionDesc");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PermissionDialog.PermissionListener) {
            listener = (PermissionDialog.PermissionListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog != null) {
            dialog.setListener(listener);
            return dialog;
        }
        PermissionDialog newDialog = new PermissionDialog(getActivity(), permissionDesc, positiveButton, negativeButton);
        newDialog.setListener(listener);
        return newDialog;
    }
}
