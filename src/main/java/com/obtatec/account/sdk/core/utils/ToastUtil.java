/*
 * Static helpers that show toasts with the context from the GNAccountSDKApplication instance, plus
 * handleResponse, which maps server result codes to message resources. All of them share the one
 * static mToast field. Each showShortToast and showLongToast call builds a new toast and stores it
 * there. The showToast method instead reuses whatever toast is stored, so after any other call it
 * changes that last toast's text, gravity and duration rather than creating one. The shared field
 * is unguarded, so these calls assume the main thread.
 */
package com.obtatec.account.sdk.core.utils;

import android.widget.Toast;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;

public class ToastUtil {

    /**
     * Holds the most recently created toast. It is null until the first call and is never cleared
     * afterwards.
     */
    private static Toast mToast;

    public static void showShortToast(String msgId) {
        mToast = Toast.makeText(GNAccountSDKApplication.getInstance().getContext(), msgId,
                Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Looks up the login-success string by name through ResourceUtil. The type that lookup returns
     * decides which showShortToast overload runs.
     */
    public static void showLoginSuccess() {
        showShortToast(ResourceUtil.getStringId("gn_account_login_success"));
    }

    public static void showLongToast(String msgId) {
        mToast = Toast.makeText(GNAccountSDKApplication.getInstance().getContext(), msgId,
                Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * Uses the int as a string resource id. An id that does not exist makes makeText throw, and
     * nothing here catches it.
     */
    public static void showShortToast(int msgId) {
        mToast = Toast.makeText(GNAccountSDKApplication.getInstance().getContext(), msgId,
                Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showLongToast(int msgId) {
        mToast = Toast.makeText(GNAccountSDKApplication.getInstance().getContext(), msgId,
                Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void showToast(String text, int gravity, int xoffset, int yoffset) {
        // Creates a toast only on the first call. Later calls just change the text of the stored
        // toast, which may be one built by another method.
        if (mToast == null) {
            mToast = Toast.makeText(GNAccountSDKApplication.getInstance().getContext(), text,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        // Gravity and offsets stay on the reused toast until a later showToast call sets them
        // again.
        mToast.setGravity(gravity, xoffset, yoffset);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Shows the message for a result code and shows nothing for success. Option only matters for
     * code 1011. Every code not listed falls to the unknown-error message, so new server codes
     * still give feedback.
     */
    public static void handleResponse(int code, int option) {
        switch (code) {
            // Both -1 and 0 count as success and show nothing.
            case -1:
            case 0:
                // success: nothing to show
                break;
            case 1012:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1012"));
                break;
            case 1011:
                // For example, handleResponse(1011, 1) shows the wrong account or password
                // message, while handleResponse(1011, 2) shows the general 1011 message.
                if (option != 1) {
                    showShortToast(ResourceUtil.getStringId("gn_account_error_1011"));
                } else {
                    showShortToast(ResourceUtil.getStringId("gn_account_account_or_password_error"));
                }
                break;
            // Codes 1009 and 1010 share one message, so handleResponse(1010, 0) shows the 1009
            // text.
            case 1009:
            case 1010:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1009"));
                break;
            case 1020:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1020"));
                break;
            case 1030:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1030"));
                break;
            case 1031:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1031"));
                break;
            case 1040:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1040"));
                break;
            case 1041:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1041"));
                break;
            case 1042:
                // Unlike most cases, these keys do not follow the gn_account_error_ plus code
                // pattern, so renaming resources must keep them in step.
                showShortToast(ResourceUtil.getStringId("gn_account_error_1042_reset_ready"));
                break;
            case 1050:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1050"));
                break;
            case 1051:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1051"));
                break;
            case 1100:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1100"));
                break;
            case 1101:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1101"));
                break;
            case 1102:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1102"));
                break;
            case 1103:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1103"));
                break;
            case 1104:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1104"));
                break;
            case 1105:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1105"));
                break;
            case 1106:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1106"));
                break;
            case 1107:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1107"));
                break;
            case 1108:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1108"));
                break;
            case 1109:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1109"));
                break;
            case 1110:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1110"));
                break;
            case 1111:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1111"));
                break;
            case 1114:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1114"));
                break;
            case 1115:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1115"));
                break;
            case 1116:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1116"));
                break;
            case 1117:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1117"));
                break;
            case 1118:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1118"));
                break;
            case 1222:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1222"));
                break;
            case 1223:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1223"));
                break;
            case 1224:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1224"));
                break;
            case 1201:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1201"));
                break;
            case 1251:
                showShortToast(ResourceUtil.getStringId("gn_account_error_1251"));
                break;
            case 1253:
                showShortToast(ResourceUtil.getStringId("gn_account_rigistered_error"));
                break;
            // Codes 9998 and 9999 share the 9999 message.
            case 9999:
            case 9998:
                showShortToast(ResourceUtil.getStringId("gn_account_error_9999"));
                break;
            default:
                showShortToast(ResourceUtil.getStringId("gn_account_error_unknow"));
                break;
        }
    }
}
