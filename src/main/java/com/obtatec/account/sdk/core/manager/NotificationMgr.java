/*
 * Turns registration results into status-bar notifications. showNotifycationByGnHttpTaskResultVo
 * keeps only two task ids and maps the result's r value to a status code. It reads u and pk from
 * the response JSON and the stored username and password from the SDK application, then calls
 * sendNotification. getDisplayModel picks title and text resources for that code, and the private
 * sendNotification posts the notification with an intent that carries u and the encoded pk. Every
 * result notification uses id 1, so each new one replaces the one before.
 * getRegisteringNotification builds a separate ongoing progress notification and returns it to the
 * caller to post.
 */
package com.obtatec.account.sdk.core.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.vo.GnHttpTaskResultVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMgr {
    public static final String GIONEE_ACCOUTN_PACKAGE_NAME = "com.obtatec.account";
    private static final String GN_SERVICE_ACTIVITY_ACTION = "com.obtatec.gnservice.GNServiceActivity";

    /**
     * Removes every notification this app has shown, including the ongoing registering one that
     * the user cannot swipe away.
     */
    public static void cancelAll() {
        NotificationManager n = (NotificationManager) GNAccountSDKApplication.getInstance().getContext().
                getSystemService(Context.NOTIFICATION_SERVICE);

        n.cancelAll();
    }

    public static void sendNotification(int statusCode, String username,
                                        String password, String u, String pk) {
        Context context = GNAccountSDKApplication.getInstance().getContext();
        DisplayModel displayModel = getDisplayModel(context, statusCode, username,
                password);

        // Only code 11 turns this off; unlisted codes stay enabled but have null title and text.
        if (displayModel.supportNotification) {
            sendNotification(statusCode, displayModel, u, pk);
        } else {
            // The log shows the model through its toString, which masks the password.
            LogUtil.w("本广播消息不支持通知显示" + displayModel);
        }
    }

    private static void sendNotification(int statusCode,
                                         DisplayModel displayModel, String u, String pk) {
        Notification.Builder nb = new Notification.Builder(GNAccountSDKApplication.getInstance().getContext())
                .setSmallIcon(ResourceUtil.getDrawableId("gn_account_id"))
                .setContentTitle(displayModel.contentTitle)
                .setContentText(displayModel.contentText)
                .setTicker(displayModel.ticker);
        // The builder yields the Notification here, and contentIntent and flags are then set
        // directly on the object.
        final Notification n = nb.getNotification();
        Intent intent = buildIntent(statusCode);
        intent.putExtra("u", u);
        intent.putExtra("pk", pk);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its u and pk extras with the latest values.
        n.contentIntent = PendingIntent.getActivity(GNAccountSDKApplication.getInstance().getContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Assignment replaces any flags the builder set, so auto-cancel is the only flag.
        n.flags = Notification.FLAG_AUTO_CANCEL;// 点击消除图标
        NotificationManager n2 = (NotificationManager) GNAccountSDKApplication.getInstance().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means a later result replaces an earlier one that is still showing.
        n2.notify(1, n);
    }

    /**
     * The intent is chosen by action alone; statusCode does not change it.
     */
    private static Intent buildIntent(int statusCode) {
        return new Intent(GN_SERVICE_ACTIVITY_ACTION);
    }

    private static DisplayModel getDisplayModel(Context context,
                                                int statusCode, String username, String password) {
        DisplayModel displayModel = new DisplayModel();
        displayModel.statusCode = statusCode;
        displayModel.username = username;
        displayModel.password = password;

        // Code 0 is success; 1, 5, 6, 7, 8 and 10 show a generic status error; 2 means no SMS
        // received, 3 an existing account, 4 a network error, 12 no SIM card. Any other code, such
        // as 9, leaves title and text null.
        if (statusCode == 0) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_notification_register_success"));
            // For username user01 the text is the account label, user01, a space, the password
            // label and ***, so the real password is never shown.
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_account")) + displayModel.username
                    + " "
                    + context.getString(ResourceUtil.getStringId("gn_account_password")) + "***";
        } else if (statusCode == 1) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (statusCode == 2) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_no_receive_sms"));
        } else if (statusCode == 3) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_account_exist"));
        } else if (statusCode == 4) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_network_error"));
        } else if (statusCode == 5) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (statusCode == 6) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));
        } else if (statusCode == 7) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));

        } else if (statusCode == 8) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));

            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));

        } else if (statusCode == 10) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_fail_status_error"));

        } else if (statusCode == 11) {
            // not displayed as a notification
            displayModel.contentTitle = null;
            displayModel.contentText = null;

            // With this false, the public sendNotification only logs the model and posts nothing.
            displayModel.supportNotification = false;
        } else if (statusCode == 12) {
            displayModel.contentTitle = context.getString(ResourceUtil.getStringId("gn_account_register_fail"));
            displayModel.contentText = context.getString(ResourceUtil.getStringId("gn_account_register_no_simcard_1"));

        }
        // The ticker copies the title, so it is null for code 11 and for unlisted codes.
        displayModel.ticker = displayModel.contentTitle;
        return displayModel;
    }

    /**
     * Holds the data for one status code; supportDialog is set to true and never changed in this
     * class.
     */
    private static class DisplayModel {
        public int statusCode;
        public String username;
        public String password;
        //for noticfication
        public String contentTitle = null;
        public String contentText = null;
        public String ticker = null;
        public boolean supportNotification = true;
        //for dialog;
        public boolean supportDialog = true;

        @Override
        public String toString() {
            // The password is printed as *** whenever it is set, so logging the model does not
            // expose it.
            return "DisplayModel [statusCode=" + statusCode + ", username="
                    + username + ", password=" + (password == null ? "null" : "***") + ", contentTitle="
                    + contentTitle + ", contentText=" + contentText
                    + ", ticker=" + ticker + ", supportNotification="
                    + supportNotification + ", supportDialog=" + supportDialog
                    + "]";
        }

    }

    public static void showNotifycationByGnHttpTaskResultVo(
            final GnHttpTaskResultVo gnHttpTaskResultVo) {
        final int taskId = gnHttpTaskResultVo.getTaskId();

        // Only task ids 22 and 64 lead to a notification; any other result is ignored without
        // logging.
        if (taskId == 22
                || taskId == 64) {
            LogUtil.d("gnHttpTaskResultVo:" + gnHttpTaskResultVo.toString());

            // GnSDKCommonUtils turns the server's r value into one of the status codes that
            // getDisplayModel handles.
            final int registResultNotifycationCode = GnSDKCommonUtils
                    .getRegistResultNotifycationCodeByR(gnHttpTaskResultVo.getR());
            JSONObject jSONObjectGet = gnHttpTaskResultVo
                    .getResponseJSONObject();
            String u = null;
            String pk = null;
            if (null != jSONObjectGet) {
                // getString throws on a missing key, so if u is absent pk is never read and both
                // stay null; if only pk is absent, u is kept.
                try {
                    u = jSONObjectGet.getString("u");
                    pk = jSONObjectGet.getString("pk");
                } catch (final JSONException e) {
                    LogUtil.e(e);
                }
            }
            final String userName = GNAccountSDKApplication.getInstance()
                    .getUsername();
            final String password = GNAccountSDKApplication.getInstance()
                    .getPassword();

            String encodePk = null;

            // A missing pk reaches the intent as null; a present one is passed through
            // PassKeyUtil.encodePasskey first.
            if (pk == null) {
                encodePk = null;
            } else {
                encodePk = PassKeyUtil.encodePasskey(pk);
            }

            NotificationMgr.sendNotification(registResultNotifycationCode,
                    userName, password, u, encodePk);
        }
    }

    public static Notification getRegisteringNotification() {
        Notification.Builder nb = new Notification.Builder(GNAccountSDKApplication.getInstance().getContext())
                .setSmallIcon(ResourceUtil.getDrawableId("gn_account_id"))
                .setContentTitle(GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_Amigo_hui_yuan_zhu_ce")))
                .setContentText(GNAccountSDKApplication.getInstance().getContext().getString(ResourceUtil.getStringId("gn_account_is_registering_wait")));
        Notification n = nb.getNotification();
        Intent intent = new Intent();
        // The empty intent, with its own request code 101, gives the notification a PendingIntent
        // that targets no activity.
        n.contentIntent = PendingIntent.getActivity(GNAccountSDKApplication.getInstance().getContext(), 101,
                intent, PendingIntent.FLAG_IMMUTABLE);
        // An ongoing notification cannot be dismissed by the user; code must remove it, for
        // example through cancelAll.
        n.flags = Notification.FLAG_ONGOING_EVENT;// 不可消除图标
        return n;
    }

}
