package com.obtatec.account.sdk.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Asks for a date; OK hands the picked year, month (0-based) and day to the listener. */
public class GnAccountDatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(GnAccountDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public GnAccountDatePickerDialog(Context context, final OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        final GnAccountDatePicker picker = new GnAccountDatePicker(context);
        picker.init(year, monthOfYear, dayOfMonth, null);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
