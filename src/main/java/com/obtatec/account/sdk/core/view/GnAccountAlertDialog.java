package com.obtatec.account.sdk.core.view;

import android.app.AlertDialog;
import android.content.Context;

/** The SDK's dialogs (gender, career, nickname, portrait source). */
public class GnAccountAlertDialog extends AlertDialog {

    protected GnAccountAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
