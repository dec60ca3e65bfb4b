/*
 * Decides on a new background thread whether the current player may play, and reports the outcome
 * through Callback. checkRealName asks whether the account has passed real-name verification.
 * checkLoginRule fetches the rule configuration and then the login limits, and fails only when
 * both rule switches are on and a limit is set. Both methods return at once. The callbacks run on
 * the worker thread, so a caller that updates UI has to post back to the main thread itself.
 */
package realname.auth;

import android.content.Context;

import com.obtatec.gameservice.realname.bean.AuthLogin;
import com.obtatec.gameservice.realname.bean.RealConfig;
import com.obtatec.gameservice.realname.bean.RealInfo;
import com.obtatec.gameservice.utils.LogUtils;
import com.obnerel.comm.MLog;

public class RealNameChecker {
    public static final String TAG = "o0o0o0o0";

    /**
     * Each outcome maps to one callback. A successful response whose data.passed is above 0
     * passes. A passed value of 0 or below gives onFailed(10004). Null data, success false, or a
     * thrown fetch gives onError.
     */
    public static void checkRealName(final Context context, final Callback callback) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                RealInfo realInfo = null;
                try {
                    realInfo = RealNameApi.fetchRealInfo(context);
                } catch (Exception e) {
                    // The exception is only logged, so realInfo stays null and falls through to
                    // the "realInfo is empty" error branch below.
                    MLog.e(TAG, "", e);
                }
                if (realInfo != null) {
                    if (realInfo.success) {
                        RealInfo.RealData realData = realInfo.data;
                        if (realData != null) {
                            if (realData.passed > 0) {
                                callback.onPassed();
                            } else {
                                callback.onFailed(10004);
                            }
                        } else {
                            callback.onError("获取实名认证信息失败：data 为空");
                        }
                    } else {
                        // The server's msg is appended to the message, and string concatenation
                        // turns a null msg into the text "null".
                        callback.onError("未实名认证：" + realInfo.msg + "");
                    }
                } else {
                    callback.onError("获取实名认证信息失败：realInfo 为空");
                }
            }
        }.start();
    }


    public static void checkLoginRule(final Context context, final Callback callback) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                RealConfig realConfig = null;
                AuthLogin authLogin = null;
                // The configuration is fetched first, so if that call throws, the login limits are
                // never requested. The debug lines read .data, so a null bean also throws here.
                // That case is reported as a JSON parsing error.
                try {
                    realConfig = RealNameApi.fetchRealConfig(context);
                    authLogin = RealNameApi.fetchAuthLogin(context);
                    LogUtils.debug(TAG, "realConfig=" + realConfig
                            + "\t realConfig.data=" + realConfig.data);
                    LogUtils.debug(TAG, "authLogin=" + authLogin
                            + "\t authLogin.data=" + authLogin.data);
                } catch (Exception e) {
                    MLog.e(TAG, "", e);
                    callback.onError("解析json错误:" + e.getMessage());
                    return;
                }
                // The rules are applied only when both beans and both data objects are present and
                // both report success. Anything else goes to the error selection below.
                if (realConfig != null && realConfig.data != null && authLogin != null && authLogin.data != null
                        && realConfig.success && authLogin.success) {
                    final int rule_is_limit_login = 1;
                    final int status_no_real_name_login = 2;
                    // The limits apply only when rule_login is 1 and status_young_login is 2; any
                    // other values pass whatever the limit flags say. For example, rule_login 1,
                    // status 2, limit_time 0 and limit_login 3 gives 10001.
                    if (realConfig.data.rule_login == rule_is_limit_login) {
                        LogUtils.debug(TAG, "rule_login= " + rule_is_limit_login
                                + " 由Acme打开实名认证限制");
                        if (realConfig.data.status_young_login == status_no_real_name_login) {
                            LogUtils.debug(TAG, "status_young_login= " + status_no_real_name_login
                                    + " 未成年登录限制打开");
                            // limit_time is checked before limit_login, so when both are positive
                            // the reason reported is 10002 (over 1.5 hours), not 10001 (forbidden
                            // login period).
                            if (authLogin.data.limit_time > 0) {
                                LogUtils.debug(TAG, "limit_time == " + rule_is_limit_login + ": 超过1.5小时 ");
                                callback.onFailed(10002);
                                return;
                            } else if (authLogin.data.limit_login > 0) {
                                LogUtils.debug(TAG, "limit_login == " + rule_is_limit_login + ":禁止登录时段");
                                callback.onFailed(10001);
                                return;
                            }
                        }
                    }
                    callback.onPassed();
                    return;
                }
                // A configuration failure is reported before a login failure. If both succeeded
                // but a data object is null, the generic message is sent.
                if (realConfig != null && !realConfig.success) {
                    callback.onError(realConfig.msg);
                } else if (authLogin != null && !authLogin.success) {
                    callback.onError(authLogin.msg);
                } else {
                    callback.onError("获取登录规则失败：data 为空");
                }
            }
        }.start();
    }


    /**
     * Along each path through the two checks, exactly one of these methods is called, once. The
     * reason codes are 10001 for a forbidden login period, 10002 for the time limit being exceeded
     * and 10004 for an account that is not verified.
     */
    public static interface Callback {
        public void onPassed();

        public void onFailed(int reason);

        public void onError(String msg);
    }
}
