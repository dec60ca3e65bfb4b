package com.obtatec.gsp.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the platform app's sign-in screen (action com.obtatec.account.activity.GSPLoginActivity):
 * "登录" signs the demo player in and answers 1001 with "accountStatus" (pid, as token, tn phone,
 * na nick name, u user id); "取消" answers 1010.
 */
public class PlatformLoginActivity extends Activity {
    public static final int LOGIN_SUCCESS = 1001;
    public static final int LOGIN_CANCEL = 1010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Amigo 账号登录 (" + getIntent().getStringExtra("a") + ")");
        root.addView(title);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("accountStatus", accountStatus(PlatformAccount.signIn()));
            setResult(LOGIN_SUCCESS, data);
            finish();
        });
        root.addView(login);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(LOGIN_CANCEL);
            finish();
        });
        root.addView(cancel);
        setContentView(root);
    }

    static String accountStatus(String token) {
        try {
            return new JSONObject().put("pid", PlatformAccount.PLAYER_ID).put("as", token)
                    .put("tn", PlatformAccount.PHONE).put("na", PlatformAccount.NICK_NAME)
                    .put("u", PlatformAccount.USER_ID).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
