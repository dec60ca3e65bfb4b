package com.obtatec.account.sdk.core.view;

import android.content.Context;
import android.widget.DatePicker;

/** The birthday picker of GnAccountDatePickerDialog. */
public class GnAccountDatePicker extends DatePicker {

    public GnAccountDatePicker(Context context) {
        super(context);
    }
}
