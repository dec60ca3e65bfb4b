/*
 * Shows an editable receiver, phone and address form for the consumer id given to the constructor.
 * onCreate starts a background request keyed by that id and binds the three EditText fields. A
 * successful response is parsed inside a Runnable posted through GameSdkManager and copied into
 * the fields. The confirm button sends the id and the current field text in a second background
 * request. That request dismisses the dialog from onValid and shows a toast from onInvalid.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import app.lorvotra.support.CachedFetchTask;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.ui.CustomDialog2;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressDialog extends CustomDialog2 {
    private EditText receiverEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    /**
     * Sent as the "id" parameter in both the load request and the submit request.
     */
    private int consumerId;

    /**
     * Only sets the title, layout and single confirm button; the field references are looked up
     * later, in onCreate.
     */
    public AddressDialog(Context context, int id) {
        super(context);
        this.consumerId = id;

        setTitle(GameUtils.getStringRes(StringRes.addressTitle));
        setContentView(LayoutRes.addressDialog);
        // Field initializers run right after super(context), so confirmListener already exists
        // when it is passed here.
        setButton(GameUtils.getStringRes(StringRes.confirm), confirmListener);
    }

    /**
     * The map is final so the anonymous task can read it; fetchContent returns whatever
     * UrlSigner.sign produces for the URL and map.
     */
    private void loadAddress() {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(consumerId));

        ThreadPoolUtil.execute2(new CachedFetchTask() {

            @Override
            protected String fetchContent() {
                String url = "http://play-center.example/api/Sdk_Consumerank/getAddress";
                return UrlSigner.sign(url, map);
            }

            @Override
            protected void onValid(final String s) {
                // The response string is handed to a posted Runnable, so the fields are written
                // there rather than inside the task callback.
                GameSdkManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        fillFromJson(s);
                    }
                });
            }

            // A failed load leaves the fields as inflated, so the user can still type an address
            // by hand.
            @Override
            protected void onInvalid(String msg) {
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    private void bindViews() {
        receiverEdit = (EditText) findViewById(IdRes.idReceiver);
        phoneEdit = (EditText) findViewById(IdRes.idPhone);
        addressEdit = (EditText) findViewById(IdRes.idAddress);
    }

    /**
     * Expects {"data":{"receiver":..,"phone":..,"address":..}}; all three keys are read before
     * fillFields, so a missing key or invalid JSON logs the exception and changes no field.
     */
    private void fillFromJson(final String s) {
        try {
            JSONObject json = new JSONObject(s);
            JSONObject data = json.getJSONObject("data");
            String receiver = data.getString("receiver");
            String phone = data.getString("phone");
            String address = data.getString("address");
            fillFields(receiver, phone, address);
        } catch (JSONException e) {
            LogUtils.warnWithThrowable("AddressDialog", LogUtils.getCurrentMethodName(), e);
        }
    }

    private void fillFields(String receiver, String phone, String address) {
        // A response that arrives after the activity is gone or the dialog is closed is dropped
        // instead of written into the views.
        if (isActivityGone() || !isShowing()) {
            return;
        }

        receiverEdit.setText(receiver);
        // Puts the cursor after the filled text; for a receiver "Ann" the selection becomes 3.
        receiverEdit.setSelection(receiverEdit.getText().length());
        phoneEdit.setText(phone);
        addressEdit.setText(address);
    }

    private android.content.DialogInterface.OnClickListener confirmListener =
            new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitAddress();
                }
            };

    /**
     * Reads the fields at click time with no validation here, so empty fields are sent as empty
     * strings.
     */
    private void submitAddress() {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", String.valueOf(consumerId));
        map.put("receiver", receiverEdit.getText().toString());
        map.put("phone", phoneEdit.getText().toString());
        map.put("address", addressEdit.getText().toString());

        ThreadPoolUtil.execute2(new CachedFetchTask() {

            @Override
            protected String fetchContent() {
                String url = "https://play-center.example/api/Sdk_Consumerank/submitReceiver";
                return UrlSigner.sign(url, map);
            }

            @Override
            protected void onValid(String msg) {
                // Only a valid result closes the dialog; on failure it stays open with the entered
                // text.
                dismiss();
            }

            @Override
            protected void onInvalid(String msg) {
                ToastUtil2.showOnMainThread(StringRes.submitFailed);
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAddress();
        bindViews();
    }
}
