/*
 * Keeps the signed-in account's state in two places: a static in-memory AccountStore holding the
 * user id and name, and AccountPrefs entries for the persisted profile fields and the login flag.
 * autoLogin starts a background server-time check, and asks LoginManager for account info; when
 * the time check succeeds it requests a pay token. onLoginSuccess parses the returned JSON into
 * prefs and starts an avatar download. It then records the login status, which reports a
 * statistics event and posts an EventCenter event. Most store accessors create the store lazily,
 * and further helpers append the user name, id or forum token to URLs and classify server
 * responses.
 */
package app.account;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.account.login.LoginManager;
import app.event.EventCenter;
import app.lorvotra.support.BitmapManager;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.gameservice.utils.AccountPrefs;
import com.obtatec.gameservice.utils.FileUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.UrlSigner;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountManager {
    private static final String USER_UUID_KEY = "account_uuid_key";
    private static final String USER_NAME_KEY = "account_name_key";
    private static final String USER_NICK_KEY = "nick_name_key";
    private static final String USER_SEX_KEY = "nick_sex_key";
    private static final String USER_ICON_URL_KEY = "icon_url_key";
    private static final String USER_FAVOR_TYPE_KEY = "nick_favor_key";
    private static final String USER_LAST_TIME_KEY = "last_check_time_key";
    private static final String USER_VIP_LEVEL_KEY = "account_vip_level_key";
    private static final String USER_LOGIN_STATUS_KEY = "user_login_status_key";
    private static final String TAG = "AccountManager";

    /**
     * Shared by every static accessor and null until initStore runs. The lazy accessors call
     * initStore on first use, but saveBiInfo dereferences the store directly and needs it created
     * beforehand.
     */
    private static AccountStore store;

    public static void initStore() {
        store = new AccountStore();
    }

    public static void clearStore() {
        if (store == null) {
            initStore();
        }

        store.clear();
    }

    public static boolean isLoggedIn() {
        return AccountPrefs.getBoolean(USER_LOGIN_STATUS_KEY, false);
    }

    /**
     * The persisted flag is written before reporting, so anything reacting to events 1 and 2 by
     * calling isLoggedIn reads the new value.
     */
    public static void saveLoginStatus(final boolean loggedIn, final boolean isAutoLogin) {
        AccountPrefs.putBoolean(USER_LOGIN_STATUS_KEY, loggedIn);
        reportLoginResult(loggedIn, isAutoLogin);
    }

    // Event 1: login succeeded, event 2: logged out / login failed
    private static void reportLoginResult(final boolean loggedIn, final boolean isAutoLogin) {
        if (loggedIn) {
            StatisHelper.getInstance().onEvent("登录", "登录游戏大厅成功");
            EventCenter.sendEvent(1);
        } else {
            EventCenter.sendEvent(2);
        }
    }

    public static void autoLogin() {
        // Without a network this posts event 11 and starts neither request. checkServerTime posts
        // the same event when the server time cannot be read.
        if (!GameUtils.isNetworkConnected()) {
            EventCenter.sendEvent(11);
            return;
        }

        StatisHelper.getInstance().onEvent("账户", "自动登录");
        // The server-time check runs on the thread pool while the account-info request starts at
        // once, so the two proceed in no set order.
        runOnBackground();
        requestAccountInfo(null);
    }

    public static void requestAccountInfo(final GetInfoListener infoListener) {
        // A null listener, as autoLogin passes, is handed straight to LoginManager.
        LoginManager.getAccountInfo(infoListener);
    }

    public static void saveBiInfo(final BiInfo biInfo) {
        final String pk = biInfo.getPk();
        final String uid = biInfo.getUid();
        final String tn = biInfo.getTn();
        final String playerId = biInfo.getPlayerId();
        store.setUserId(uid);
        store.setUserName(tn);
        store.setPk(pk);
        store.setPlayerId(playerId);
    }

    private static void runOnBackground() {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                checkServerTime();
            }
        });
    }

    private static void checkServerTime() {
        // Only whether the fetched time is empty matters here and the value itself is discarded. A
        // failed fetch or parse blocks the pay-token request.
        if (fetchServerTime().isEmpty()) {
            EventCenter.sendEvent(11);
            return;
        }

        LoginManager.requestPayToken();
    }

    private static String fetchServerTime() {
        final String url = "https://api.example/api/account/gettime";
        final String result = UrlSigner.getSignedResponse(url);

        if (!UrlSigner.isResponseValid(result)) {
            LogUtils.debug(TAG, "getServiceTime" + result);
            return "";
        }

        try {
            final String apiTimestamp = extractTimestamp(result);
            // Parses an HTTP-style date header with a US locale so English day and month names
            // parse on any device locale. The epoch milliseconds are cut to whole seconds, e.g.
            // 1700000000999 ms becomes "1700000000".
            final Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                    .parse(apiTimestamp);
            return String.valueOf(date.getTime() / 1000);
        } catch (final JSONException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        } catch (final ParseException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        }

        return "";
    }

    /**
     * Expects the "api" member to be a string that itself holds JSON, so it is parsed a second
     * time before its "Date" field is read. Any missing member throws JSONException to
     * fetchServerTime.
     */
    private static String extractTimestamp(final String raw) throws JSONException {
        final JSONObject root = new JSONObject(raw);
        final String api = root.getString("api");
        final JSONObject apiObj = new JSONObject(api);
        return apiObj.getString("Date");
    }

    public static void onLoginSuccess(final String raw, final boolean isAutoLogin) {
        // The login status is still saved as true when parseAccount returns early or fails, since
        // parsing errors are caught inside it.
        parseAccount(raw);
        saveLoginStatus(true, isAutoLogin);
    }

    private static void parseAccount(final String raw) {
        try {
            final JSONObject root = new JSONObject(raw);

            // Without an "account" object nothing is saved, and neither the avatar download nor
            // the forum-token refresh starts.
            if (!root.has("account")) {
                return;
            }

            final JSONObject account = root.getJSONObject("account");
            // uuid, uname, lltime and nickname are read with getString, so a missing one throws
            // into the outer catch. The fields saved before it stay in place and all later ones
            // are skipped.
            saveAccountUuid(account.getString("uuid"));
            saveAccountName(account.getString("uname"));
            saveLastCheckTime(account.getString("lltime"));

            final String nickName = account.getString("nickname");
            saveNickName(nickName);

            final String nickSexStr = account.optString("sex");
            // optString returns "" for a missing sex, and parseInt throws on that. The sex is then
            // not saved, but the later fields still are.
            try {
                final int sex = Integer.parseInt(nickSexStr);
                saveNickSex(sex);
            } catch (final NumberFormatException e) {
                LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
            }

            // An empty favorType removes the stored key rather than storing an empty string.
            // vipLevel and avatar are stored as given, even when empty.
            final String favorType = account.optString("favorType");
            saveFavorType(favorType);

            final String vipLevelStr = account.optString("vipLevel");
            saveVipLevel(vipLevelStr);

            final String iconUrl = account.optString("avatar");
            saveIconUrl(iconUrl);
            // The download runs on the thread pool, so the cached avatar may still be the old one
            // when refreshAccountViews runs.
            downloadIcon(iconUrl);

            refreshAccountViews();
        } catch (final Exception e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        }
    }

    private static void refreshAccountViews() {
        LoginManager.refreshForumToken();
    }

    public static boolean isUserNameChanged(final String userName) {
        if (store == null) {
            // With no store yet, any name counts as changed, even an empty one that would match
            // the store's initial empty value.
            initStore();
            return true;
        }

        return !TextUtils.equals(userName, store.getUserName());
    }

    public static boolean isUserIdChanged(final String userId) {
        // Same rule as isUserNameChanged: when the store is created here, any id counts as
        // changed.
        if (store == null) {
            initStore();
            return true;
        }

        return !TextUtils.equals(userId, store.getUserId());
    }

    public static void setUserId(final String value) {
        if (store == null) {
            initStore();
        }

        store.setUserId(value);
    }

    public static void setUserName(final String value) {
        if (store == null) {
            initStore();
        }

        store.setUserName(value);
    }

    private static void saveAccountName(final String value) {
        AccountPrefs.putString(USER_NAME_KEY, value);
    }

    public static String getUserName() {
        if (store == null) {
            initStore();
        }

        return store.getUserName();
    }

    public static String getNickName() {
        // Falls back to the in-memory user name when no nickname is persisted; that name is empty
        // after clearStore.
        final String nickName = AccountPrefs.getString(USER_NICK_KEY);
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }

        return getUserName();
    }

    public static void saveNickName(final String value) {
        AccountPrefs.putString(USER_NICK_KEY, value);
    }

    public static void saveNickSex(final int nickSex) {
        AccountPrefs.putInt(USER_SEX_KEY, nickSex);
    }

    public static Bitmap getAccountBitmap() {
        // The cached avatar is looked up by user name, which is the key downloadIcon copies the
        // downloaded file to.
        final Bitmap originalBmp = loadOriginalBitmap();
        final Resources resources = GameUtils.getResources();

        if (originalBmp == null) {
            // Returns the bundled default icon now and starts a download from the stored URL. The
            // rounded avatar is returned only on a later call, once the copy has finished.
            downloadIcon(getIconUrl());
            return BitmapFactory.decodeResource(resources, ResourceIds.DrawableIds.userIcon);
        }

        return BitmapManager.toRoundedIconBitmap(originalBmp);
    }

    private static String getIconUrl() {
        return AccountPrefs.getString(USER_ICON_URL_KEY);
    }

    public static void saveFavorType(final String favorType) {
        if (TextUtils.isEmpty(favorType)) {
            AccountPrefs.remove(USER_FAVOR_TYPE_KEY);
        } else {
            AccountPrefs.putString(USER_FAVOR_TYPE_KEY, favorType);
        }
    }

    public static void saveIconUrl(final String iconUrl) {
        AccountPrefs.putString(USER_ICON_URL_KEY, iconUrl);
    }

    private static void downloadIcon(final String iconUrl) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The file is decoded from disk only to confirm it is a usable image. The bitmap
                // is recycled at once and only the file is kept.
                final File origFile = BitmapManager.downloadFile(iconUrl);
                final Bitmap originalBmp = BitmapManager.loadFromDisk(iconUrl);

                if (originalBmp == null) {
                    return;
                }

                GameUtils.recycleBitmap(originalBmp);

                // Event 7 is posted only when the download, the decode and the copy to the
                // user-name cache file all succeed; any failure ends without an event.
                final File dstFile = BitmapManager.getCacheFile(getUserName());
                if (origFile != null && dstFile != null
                        && FileUtils.copyFile(origFile, dstFile)) {
                    EventCenter.sendEvent(7);
                }
            }
        });
    }

    private static Bitmap loadOriginalBitmap() {
        return BitmapManager.loadFromDisk(getUserName());
    }

    public static String getUserId() {
        if (store == null) {
            initStore();
        }

        return store.getUserId();
    }

    public static void saveAccountUuid(final String uuid) {
        AccountPrefs.putString(USER_UUID_KEY, uuid);
    }

    public static void saveLastCheckTime(final String checkTime) {
        AccountPrefs.putString(USER_LAST_TIME_KEY, checkTime);
    }

    public static void saveVipLevel(final String vipLevel) {
        AccountPrefs.putString(USER_VIP_LEVEL_KEY, vipLevel);
    }

    public static String getVipLevel() {
        final String vipLevel = AccountPrefs.getString(USER_VIP_LEVEL_KEY);
        if (!TextUtils.isEmpty(vipLevel)) {
            return vipLevel;
        }

        // Level "1" is the default when no VIP level is persisted or it was saved as empty.
        return "1";
    }

    public static String buildUrlWithUser(final String url) {
        final StringBuffer sb = new StringBuffer(url);
        // Uses "&" when the URL already has a query and "?" otherwise. E.g. "path" becomes
        // "path?uname=N&puuid=I" and "path?a=1" becomes "path?a=1&uname=N&puuid=I". The values are
        // appended without URL encoding.
        final StringBuffer baseUrl = url.contains("?") ? sb.append("&uname=")
                : sb.append("?uname=");

        return baseUrl.append(getUserName()).append("&puuid=").append(getUserId()).toString();
    }

    public static boolean isResponseSuccess(final String raw) {
        try {
            final JSONObject root = new JSONObject(raw);

            if (!root.has("code")) {
                return false;
            }

            // Success needs a "code" member whose string form is "1". A missing code, any other
            // value or unparseable input gives false.
            if ("1".equals(root.getString("code"))) {
                return true;
            }
        } catch (final JSONException e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        }

        return false;
    }

    public static boolean isDataExpired(final String raw) {
        try {
            // Empty or null input counts as not expired.
            if (TextUtils.isEmpty(raw)) {
                return false;
            }

            final JSONObject root = new JSONObject(raw);
            final String rootContent = root.toString();
            // A response whose JSON text contains the localized not-logged-in string counts as
            // expired at once, without checking code. Otherwise only code "0" counts, and it also
            // re-initializes the SDK before returning true.
            if (!rootContent.contains(GameUtils.getString(ResourceIds.StringIds.userNotLogin))) {
                if (!root.has("code")) {
                    return false;
                }

                if (!"0".equals(root.getString("code"))) {
                    return false;
                }

                LogUtils.debug(TAG, "Data expired" + raw);
                GameUtils.initSdk();
            }

            return true;
        } catch (final JSONException e) {
            // Not valid JSON: treated as not expired
        }

        return false;
    }

    public static String appendTokenParam(final String url) {
        final StringBuffer sb = new StringBuffer(url);
        final StringBuffer baseUrl = url.contains("?") ? sb.append("&token=")
                : sb.append("?token=");

        // Same separator rule as buildUrlWithUser, with the token read from the "forum_token" pref
        // as stored.
        return baseUrl.append(getForumToken()).toString();
    }

    public static String getForumToken() {
        return AccountPrefs.getString("forum_token");
    }

    // The names other callers use: the "channel" is the account (user) name.
    public static String getChannel() {
        return getUserName();
    }

    public static void setChannel(final String value) {
        setUserName(value);
    }

    public static boolean isUserChanged(final String account) {
        return isUserNameChanged(account);
    }

    public static boolean isChannelChanged(final String userId) {
        // Compares against the stored user id, not the user name that getChannel returns.
        return isUserIdChanged(userId);
    }

    public static void refreshForumToken() {
        // Makes the same call as refreshAccountViews, for callers outside this class.
        LoginManager.refreshForumToken();
    }
}
