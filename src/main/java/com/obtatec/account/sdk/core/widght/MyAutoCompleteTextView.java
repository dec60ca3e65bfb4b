package com.obtatec.account.sdk.core.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/** The phone-number field of the account-change screen, with the stored accounts as suggestions. */
public class MyAutoCompleteTextView extends AutoCompleteTextView {

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
