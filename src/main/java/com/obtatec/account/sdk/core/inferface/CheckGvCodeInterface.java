package com.obtatec.account.sdk.core.inferface;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/** Checks the captcha field before a login is sent. */
public interface CheckGvCodeInterface {
    boolean checkGvCode(Context context, View authCodeLayout, EditText authCodeInput);
}
