/*
 * Static helpers for an account SDK: network checks and no-network prompts, SHA-1 and HMAC-SHA1
 * hashing with uppercase hex output, action bar and password field setup, phone number trimming,
 * and building a browser-style user agent string. The hash path runs from sha1 into hexToString,
 * which calls formatAsHex for each byte, so a missing digest turns into an empty string rather
 * than an exception. Methods without a Context parameter take it from the GNAccountSDKApplication
 * singleton, which must be set up before they are called.
 */
package com.obtatec.account.sdk.core;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.view.CustomActionBarView;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    private static final String ENCODING = "UTF-8";
    private static final String MAC_NAME = "HmacSHA1";
    private static final boolean GN_OVERSEA_FLAG = false;

    /**
     * Reports true only when an active network exists and is available; getActiveNetworkInfo
     * returns null when there is no active network, which gives false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) GNAccountSDKApplication.getInstance().getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     *
     * @param encryptKey  密钥
     * @param encryptText 被签名的字符串
     * @return 签名结果
     * @throws Throwable 异常
     */
    public static byte[] hmacSHA1Encrypt(final String encryptKey, final String encryptText)
            throws Throwable {

        // Every Exception, including a failed UTF-8 encoding or an unavailable algorithm, is
        // logged and turns into a null return, so callers must check for null even though
        // Throwable is declared.
        try {
            byte[] data = encryptKey.getBytes(ENCODING);
            // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance(MAC_NAME);
            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = encryptText.getBytes(ENCODING);
            // 完成 Mac 操作
            return mac.doFinal(text);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return null;
    }

    /**
     * Hashes "account:pass" as UTF-8 and renders it as hex; for example, account "a" with pass "b"
     * hashes the text "a:b" into 20 bytes, which become 40 uppercase hex characters.
     */
    public static String createPassKey(String account, String pass) {
        byte[] passKeyBytes = sha1((account + ":" + pass).getBytes(Charset.forName("utf-8")));
        return hexToString(passKeyBytes);
    }

    /**
     * Returns null if the SHA1 digest is unavailable; passing that to hexToString then yields "".
     */
    public static byte[] sha1(byte[] data) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA1");
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String hexToString(final byte[] input) {
        // Null and empty input both map to "", so callers cannot tell a failed hash from an empty
        // one.
        if (input == null || input.length == 0) {
            return "";
        }

        // Each byte becomes exactly two characters, so the builder is sized to twice the input
        // length.
        final StringBuilder returnValue = new StringBuilder(input.length * 2);

        for (final byte element : input) {
            formatAsHex(element, returnValue);
        }

        return returnValue.toString();
    }

    private static final char HEX_CHAR_TABLE[] =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                    'F'};

    /**
     * Appends the high nibble and then the low nibble of the byte, so the output keeps the order
     * of the input bytes.
     */
    public static void formatAsHex(final byte value, final StringBuilder addTo) {

        // The byte is widened to int with its sign, so -91 (0xA5) becomes 0xFFFFFFA5; after >>> 4
        // the & 0x0F keeps only 0xA, giving 'A', and the next line gives '5'.
        addTo.append(HEX_CHAR_TABLE[value >>> 4 & 0x0F]);
        addTo.append(HEX_CHAR_TABLE[value & 0x0F]);

    }

    /**
     * pass1 must be non-null or equals throws; a null pass2 simply gives false.
     */
    public static boolean isPasswordSame(String pass1, String pass2) {
        return pass1.equals(pass2) ? true : false;
    }

    public static String createPassPlain(String pass) {
        byte[] password1 = Utils.sha1(pass.getBytes(Charset.forName("utf-8")));

        return hexToString(password1);
    }

    /**
     * 是否是飞行模式
     */
    public static boolean isAirplaneMode(Context context) {
        ContentResolver cr = context.getContentResolver();
        // A missing setting defaults to 0, which counts as not in airplane mode.
        return Settings.System.getInt(cr, Settings.System.AIRPLANE_MODE_ON, 0) == 1 ? true : false;
    }

    public static void showHasNoNetWorkShortToast(GNAccountSDKApplication application) {
        application
                .showToast(ResourceUtil.getStringId("gn_account_network_dialog_content"));
    }

    public static void show3gWifiAlert(Context mContext) {
        // Sends a broadcast with this action and the SDK package name in the "appname" extra;
        // whatever receives it decides what to show.
        Intent showIntent = new Intent("gn.android.intent.action.SHOW_3GWIFIALERT");
        showIntent.putExtra("appname", "com.obtatec.account");
        mContext.sendBroadcast(showIntent);
    }

    /**
     * Used when no network is found: it sends the alert broadcast and then shows a short toast
     * with the no-network message.
     */
    public static void handleNoNetWork() {
        show3gWifiAlert(GNAccountSDKApplication.getInstance().getContext());
        showHasNoNetWorkShortToast(GNAccountSDKApplication.getInstance());
    }

    /*
     * 初始化actionBar
     */
    public static void initCustomActionBar(ActionBar bar, int titleSrc,
                                           Context context, BackOnClickListener listener, boolean showBackView) {
        // Hides the home and up affordances and clears the built-in title, so the custom header
        // view is the only title shown.
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowHomeEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setTitle(null);
        CustomActionBarView headerView = new CustomActionBarView(context,
                context.getString(titleSrc), listener, showBackView);
        bar.setCustomView(headerView);
    }

    /**
     * Same setup as the overload above, but it also passes titleString to the header view.
     */
    public static void initCustomActionBar(ActionBar bar, int titleSrc,
                                           Activity context, BackOnClickListener listener,
                                           boolean showBackView, String titleString) {
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowHomeEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setTitle(null);
        CustomActionBarView headerView = new CustomActionBarView(
                context, context.getString(titleSrc), listener, showBackView, titleString);
        bar.setCustomView(headerView);
    }

    public static void setPasswordEtRawInputType(EditText et) {
        // Combining the text class with the password variation makes the field mask what is typed.
        et.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
    }

    public static String localizeTel(String num) {
        String result = num;
        // Null and empty numbers both return "".
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        // Keeps only the last 11 characters, so "+8612345678901" (14 characters) becomes
        // "12345678901"; numbers of 11 characters or fewer come back unchanged.
        if (num.length() > 10) {
            result = num.substring(num.length() - 11);
        }
        return result;
    }

    public static String getUaString() {
        Context mContext = GNAccountSDKApplication.getInstance().getContext();
        TelephonyManager tm = (TelephonyManager) GNAccountSDKApplication
                .getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is passed through GNDecodeUtils.get before it is appended as the "Id/"
        // field.
        String eId = tm.getDeviceId();
        eId = GNDecodeUtils.get(eId);
        String brand = Build.BRAND;
        String model = Build.MODEL;
        Locale locale = Locale.getDefault();
        // Builds a tag such as "en-us" from the default locale, with the country part lowercased.
        String lang = locale.getLanguage() + "-" + locale.getCountry().toLowerCase();
        StringBuilder asStringBuilder = new StringBuilder();
        String asp = "Mozilla/5.0 (Linux; U; Android ";
        asStringBuilder.append(asp);
        asStringBuilder.append(Build.VERSION.RELEASE).append("; ");
        asStringBuilder.append(lang).append(";");
        asStringBuilder.append(brand).append("-");
        asStringBuilder.append(model).append("/");
        asStringBuilder.append(model).append(" Build/IMM76D");
        String as = ") AppleWebKit 534.30 (KHTML,like Gecko) Version/4.0 Mobile Safari/534.30";
        asStringBuilder.append(as);
        // Adds a separating space before "Id/" unless the built text already ends in one.
        if (asStringBuilder.toString().endsWith(" ")) {
            asStringBuilder.append("Id/" + eId);
        } else {
            asStringBuilder.append(" Id/" + eId);
        }
        return asStringBuilder.toString();
    }

}
