/*
 * A dialog for entering a server's info, role name and role id. When created, it binds its three
 * text fields and, on a pool thread, requests the stored values for the given server id; a valid
 * reply is posted through GameSdkManager and fills the fields if the dialog is still showing. The
 * confirm button sends the edited fields with the server id to a submit endpoint, closing the
 * dialog on a valid reply and showing a toast otherwise.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.ui.CustomDialog2;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import app.lorvotra.support.CachedFetchTask;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleDialog extends CustomDialog2 {
    private EditText serverInfoEdit;
    private EditText roleNameEdit;
    private EditText roleIdEdit;

    /**
     * Sent as the id parameter in both the load request and the submit request.
     */
    private int serverId;

    /**
     * Confirm only starts submitRole; the dialog is dismissed from the submit task's onValid.
     */
    private OnClickListener confirmListener = new OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            submitRole();
        }
    };

    public RoleDialog(Context context, int serverId) {
        super(context);
        this.serverId = serverId;
        setTitle(GameUtils.getStringRes(FloatWindowRes.StringRes.dialogTitle));
        setContentView(FloatWindowRes.LayoutRes.roleDialogLayout);
        setButton(GameUtils.getStringRes(FloatWindowRes.StringRes.confirmText), confirmListener);
    }

    private void loadServerInfo() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(serverId));
        // Only a valid reply is acted on; an invalid one is ignored, leaving the fields as the
        // layout set them.
        ThreadPoolUtil.execute2(new CachedFetchTask() {
            @Override
            protected String fetchContent() {
                return UrlSigner.sign("http://game-api.example/api/Sdk_Consumerank/getServerInfo", map);
            }

            @Override
            protected void onValid(final String s) {
                // The reply goes through GameSdkManager.post, so applyServerJson, which writes to
                // views, runs there rather than inside the task's callback.
                GameSdkManager.getInstance().post(new Runnable() {
                    public void run() {
                        applyServerJson(s);
                    }
                });
            }

            @Override
            protected void onInvalid(String s) {

            }

            @Override
            protected void onFinished() {

            }
        });
    }

    /**
     * Expects a data object holding serverInfo, roleName and roleId; malformed text or any missing
     * key throws JSONException, which is logged and leaves the fields unchanged.
     */
    private void applyServerJson(String s) {
        try {
            JSONObject returnJsonObj = new JSONObject(s);
            JSONObject jsonObj = returnJsonObj.getJSONObject("data");
            String serverInfo = jsonObj.getString("serverInfo");
            String roleName = jsonObj.getString("roleName");
            String roleId = jsonObj.getString("roleId");

            setFields(serverInfo, roleName, roleId);
        } catch (JSONException e) {
            LogUtils.warnWithThrowable("RoleDialog", LogUtils.getCallerMethod(), e);
        }
    }

    private void setFields(String serverInfo, String roleName, String roleId) {
        // The reply can arrive after the dialog was dismissed or its activity ended; in that case
        // nothing is written.
        if (isActivityGone() || !isShowing()) {
            return;
        }
        serverInfoEdit.setText(serverInfo);
        // Moves the cursor to the end of the loaded server text.
        serverInfoEdit.setSelection(serverInfoEdit.getText().length());
        roleNameEdit.setText(roleName);
        roleIdEdit.setText(roleId);
    }

    private void bindViews() {
        serverInfoEdit = (EditText) findViewById(FloatWindowRes.IdRes.serverInfoEditId);
        roleNameEdit = (EditText) findViewById(FloatWindowRes.IdRes.roleNameEditId);
        roleIdEdit = (EditText) findViewById(FloatWindowRes.IdRes.roleIdEditId);
    }

    /**
     * Reads all three fields at the moment of the click; empty fields are sent as empty strings.
     */
    private void submitRole() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(serverId));
        params.put("serverInfo", serverInfoEdit.getText().toString());
        params.put("roleName", roleNameEdit.getText().toString());
        params.put("roleId", roleIdEdit.getText().toString());
        ThreadPoolUtil.execute2(new CachedFetchTask() {
            @Override
            protected String fetchContent() {
                return UrlSigner.sign("http://game-api.example/api/Sdk_Consumerank/submitServer", params);
            }

            @Override
            protected void onValid(String s) {
                // Only a valid reply closes the dialog; on an invalid one it stays open with the
                // entered text and a toast is shown.
                dismiss();
            }

            @Override
            protected void onInvalid(String s) {
                ToastUtil2.showOnMainThread(FloatWindowRes.StringRes.submitFailed);
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters for setFields, which needs the EditText fields that bindViews assigns; the
        // fetch result reaches setFields only through the posted Runnable.
        loadServerInfo();
        bindViews();
    }

}
