package com.obtatec.account.sdk.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.emun.RegisteType;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.gvc.RefreshGVCGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.core.inferface.GnAccountListenrInterface;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.manager.NotificationMgr;
import com.obtatec.account.sdk.core.HttpRequest;
import com.obtatec.account.sdk.core.vo.httpParVo.RefreshGVCHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.GetUserProfileParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.SetUserPropertiesParVo;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.Md;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account session's common work: the signed-in state, the SIM cards and the register SMS, the
 * synchronous server calls behind GioneeCoreAccount, and small UI helpers of the screens.
 */
public class GnSDKCommonUtils {

    private static Context context() {
        return GNAccountSDKApplication.getInstance().getContext();
    }

    // ---- signed-in state ----

    /** Forgets the signed-in account, in memory and in the session's preferences. */
    public static void initStatus() {
        GNAccountSDKApplication app = GNAccountSDKApplication.getInstance();
        app.setStatus(AccountStatus.UNLOGIN);
        app.setUser_id(null);
        app.setUsername(null);
        app.setPass_key(null);
        app.setPass_plain(null);
        SharedPreferences sp = GNAccountSDKApplication.getSp();
        if (sp != null) {
            sp.edit().putInt("status", 0).remove("user_id").remove("username").remove("pass_key").remove("p").commit();
        }
    }

    /** Makes u (phone number tn) the signed-in account; the password is kept as its digest. */
    public static void saveAccount(boolean isHost, String u, String tn, String password) {
        if (!isHost) {
            return;
        }
        GNAccountSDKApplication app = GNAccountSDKApplication.getInstance();
        app.setStatus(AccountStatus.LOGIN);
        app.setUser_id(u);
        app.setUsername(tn);
        SharedPreferences.Editor editor = GNAccountSDKApplication.getSp().edit().putInt("status", 1).putString("user_id", u)
                .putString("username", tn).putString("phone_info", app.getPhoneInfo());
        if (!TextUtils.isEmpty(password)) {
            app.setPass_plain(Utils.createPassPlain(password));
            editor.putString("p", app.getPass_plain());
        }
        editor.commit();
    }

    public static boolean isAccountLogin() {
        return AccountStatus.LOGIN == GNAccountSDKApplication.getInstance().getStatus();
    }

    public static boolean isTestMode() {
        return !GNAccountSDKApplication.isPRO_ENV();
    }

    /** The phone number of a login or register response, without the +86 prefix. */
    public static String getTnFromResponseJSONObject(JSONObject json) throws JSONException {
        return json.has("tn") ? json.getString("tn").replaceFirst("[+][8][6]", "") : null;
    }

    public static void saveOldUserName2SpFromServer(JSONObject json) throws JSONException {
        String tn = getTnFromResponseJSONObject(json);
        GNAccountSDKApplication.getInstance().setOldUsername(tn);
        GNAccountSDKApplication.getSp().edit().putString("oldUsername", tn).commit();
    }

    public static void setUserLevel(int level) {
        GNAccountSDKApplication.getSp().edit().putInt("userLevel", level).commit();
    }

    public static String getApkPackageName() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    // ---- synchronous server calls ----

    private static HttpTaskCommand command(com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo vo) {
        return new HttpTaskCommand(new HttpTaskCommandAssistInfo(), vo);
    }

    /** The token response ({"as":..,"ul":..} or an error JSON). */
    public static String GetToken(GetTokenHttpParVo vo) {
        return (String) new GetTokenGnHttpTaskHandler(command(vo)).excute();
    }

    /** A new captcha: "vid" and "vda" in the bundle. */
    public static Bundle RefreshGvc() {
        RefreshGVCGnHttpTaskHandler handler = new RefreshGVCGnHttpTaskHandler(command(new RefreshGVCHttpParVo("vtext")));
        handler.excute();
        return handler.getB();
    }

    /** The profile ({"md":{...}}) of account uid, asked for app appid. */
    public static String GetUserProfile(String appid, String uid) {
        AccountInfoMainRowEntity host = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
        if (host == null) {
            return null;
        }
        GetUserProfileParVo vo = new GetUserProfileParVo(appid, host.getU(), PassKeyUtil.decodePasskey(host.getPk()));
        return (String) new GetUserProfileParTaskHandler(command(vo)).excute();
    }

    public static boolean SetUserProperties(String appid, String uid, Md md) {
        AccountInfoMainRowEntity host = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
        if (host == null) {
            return false;
        }
        SetUserPropertiesParVo vo = new SetUserPropertiesParVo(appid, host.getU(), PassKeyUtil.decodePasskey(host.getPk()));
        vo.setMd(md);
        return Boolean.TRUE.equals(new SetUserPropertiesTaskHandler(command(vo)).excute());
    }

    /** The BI info of the last player of app id event: u, tn, pid, player_nickname (null when none). */
    public static HashMap<String, String> getBiInfoMap(Context context, String event) {
        PlayerInfoRowEntity player = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(event);
        if (player == null) {
            return null;
        }
        AccountInfoMainRowEntity host = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(player.getU());
        if (host == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("u", player.getU());
        map.put("tn", host.getTn());
        map.put("pid", player.getPid());
        map.put("player_nickname", player.getNa());
        return map;
    }

    public static BiInfo getBiInfo(HashMap<String, String> map) {
        BiInfo info = new BiInfo();
        info.setUid(map.get("u"));
        info.setTn(map.get("tn"));
        info.setPlayerId(map.get("pid"));
        info.setPlayerNickName(map.get("player_nickname"));
        info.setPk(map.get("pk"));
        return info;
    }

    public static void setRequestSoTimeout(int timeout) {
        HttpRequest.setREAD_TIMEOUT(timeout);
    }

    public static void setRequestsetConnectionTimeout(int timeout) {
        HttpRequest.setCONNECT_TIMEOUT(timeout);
    }

    // ---- SIM cards and the register SMS ----

    /** The active SIM subscriptions (SubscriptionInfo), empty when none can be read. */
    public static List<Object> getSimList() {
        List<Object> list = new ArrayList<Object>();
        try {
            List<SubscriptionInfo> infos = SubscriptionManager.from(context()).getActiveSubscriptionInfoList();
            if (infos != null) {
                list.addAll(infos);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static int getSimCount(Object telephonyManager) {
        return ((TelephonyManager) telephonyManager).getActiveModemCount();
    }

    public static int getSlotId(Object simInfo) {
        return ((SubscriptionInfo) simInfo).getSimSlotIndex();
    }

    public static int getSubId(Object simInfo) {
        return ((SubscriptionInfo) simInfo).getSubscriptionId();
    }

    public static String getDisplayName(Object simInfo) {
        CharSequence name = ((SubscriptionInfo) simInfo).getDisplayName();
        return name == null ? "" : name.toString();
    }

    public static Bitmap getIconRes(Object simInfo, Context context) {
        return ((SubscriptionInfo) simInfo).createIconBitmap(context);
    }

    public static int getSimState(Object telephonyManager, int slotId) {
        return ((TelephonyManager) telephonyManager).getSimState(slotId);
    }

    public static boolean isRadioOn() {
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
    }

    public static boolean isRadioOnForSubscriber(long subId) {
        return isRadioOn() && SubscriptionManager.isValidSubscriptionId((int) subId);
    }

    private static int subIdForSlot(int simId) {
        try {
            SubscriptionInfo info = SubscriptionManager.from(context()).getActiveSubscriptionInfoForSimSlotIndex(simId);
            if (info != null) {
                return info.getSubscriptionId();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
    }

    public static boolean isSimReady(int simId) {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState(simId) == TelephonyManager.SIM_STATE_READY;
    }

    /** The carrier (MCC+MNC) of the SIM in slot simId, as the SMS-info request names it. */
    public static String getCarrier(int simId) {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        int subId = subIdForSlot(simId);
        if (SubscriptionManager.isValidSubscriptionId(subId)) {
            tm = tm.createForSubscriptionId(subId);
        }
        return tm.getSimOperator();
    }

    public static String getgetCarrier(int simId) {
        return getCarrier(simId);
    }

    public static boolean canNotSendSms(Context context) {
        return !context.getPackageManager().hasSystemFeature("android.hardware.telephony.messaging");
    }

    /** Sends the register SMS: text "s" to number "sn" of the SMS info, from SIM slot simId. */
    public static void sendRegisterSms(Map<String, String> smsInfo, int simId, RegisteType type, GnAccountListenrInterface listener) {
        try {
            int subId = subIdForSlot(simId);
            SmsManager sms = SubscriptionManager.isValidSubscriptionId(subId)
                    ? SmsManager.getSmsManagerForSubscriptionId(subId) : SmsManager.getDefault();
            sms.sendTextMessage(smsInfo.get("sn"), null, smsInfo.get("s"), (PendingIntent) null, null);
            listener.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFail();
        }
    }

    /** Tells the screen activityName how the SMS step went (what, with "r" when not -1). */
    public static void sendRegisterMessage(String activityName, int what, int r) {
        Message msg = new Message();
        msg.what = what;
        Bundle bundle = new Bundle();
        if (r != -1) {
            bundle.putInt("r", r);
        }
        msg.setData(bundle);
        Handler handler = HandlerManager.getHandler(activityName);
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            HandlerManager.setLastMessage(activityName, msg);
        }
    }

    /** Removes the sent register SMS (to number sn) from the SMS outbox. */
    public static void deleteSMS(String sn) {
        try {
            context().getContentResolver().delete(Uri.parse("content://sms/sent"), "address = ?", new String[] {sn});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- screens ----

    private static void openWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSmsDownRegisterView(Context context) {
        openWeb(context, AccountConstants.URL.DOWN_SMS_REGISTER_URL);
    }

    public static void openForgetPasswordWeb(Context context) {
        openWeb(context, AccountConstants.URL.FORGET_PASSWORD_URL);
    }

    /** The login screens are dialogs over a transparent activity: closing the dialog closes it. */
    public static void dismissActivityDialog(Activity activity) {
        activity.finish();
    }

    public static void showAlertDlg(Activity activity, int iconId, String title, String message, String positive,
            DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener);
        if (iconId != -1) {
            builder.setIcon(iconId);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        builder.show();
    }

    /** The register result notification for server code r: 0 registered, 3 exists (1100), 2 SMS pending (1103), else 4. */
    public static int getRegistResultNotifycationCodeByR(int r) {
        switch (r) {
            case 0:
                return 0;
            case 1100:
                return 3;
            case 1103:
                return 2;
            default:
                return 4;
        }
    }

    public static void cancelAllNotification() {
        NotificationMgr.cancelAll();
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static Bitmap bytes2Bimap(byte[] data) {
        return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
