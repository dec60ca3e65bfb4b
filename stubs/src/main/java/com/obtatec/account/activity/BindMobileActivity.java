package com.obtatec.account.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the account app's (com.obtatec.account) bind phone screen: "Bind" binds the phone
 * number typed (field android:id/edit) to the account app's account, so its provider
 * (AccountStatusProvider) gives it as the username, and answers 411, the bind success code the SDK
 * reads; back answers RESULT_CANCELED.
 */
public class BindMobileActivity extends Activity {
    public static final int BIND_MOBILE_SUCCESS = 411;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Account app: bind phone");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText number = new EditText(this);
        number.setId(android.R.id.edit);
        number.setHint("Phone number");
        root.addView(number);
        Button bind = new Button(this);
        bind.setText("Bind");
        bind.setOnClickListener(v -> {
            ContentValues values = new ContentValues();
            values.put("username", number.getText().toString());
            getContentResolver().update(Uri.parse("content://com.obtatec.account/accountStatus"), values, null, null);
            setResult(BIND_MOBILE_SUCCESS);
            finish();
        });
        root.addView(bind);
        setContentView(root);
    }
}
