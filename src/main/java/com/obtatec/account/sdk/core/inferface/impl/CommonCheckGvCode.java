package com.obtatec.account.sdk.core.inferface.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obtatec.account.sdk.core.inferface.CheckGvCodeInterface;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

/** A shown captcha field must be filled in; a hidden one passes. */
public class CommonCheckGvCode implements CheckGvCodeInterface {

    @Override
    public boolean checkGvCode(Context context, View authCodeLayout, EditText authCodeInput) {
        if (authCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(authCodeInput.getText().toString().trim())) {
            Toast.makeText(context, ResourceUtil.getStringId("gn_account_error_auth_code"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
