/*
 * Holds the integer result and errno codes the SDK reports, and turns an errno into a message or a
 * JSON error string. The errno blocks are grouped by business: 91xxx for login, 92xxx for uplink
 * registration and 93xxx for downlink registration. getMsg maps an errno to its Chinese message.
 * getErrorResult packs status, reason, errno and message into a JSON string, so callers usually
 * pass getMsg(errno) as its msg argument. Both methods are static and keep no state.
 */
package com.obtatec.account.sdk.itf.constants;

import android.text.TextUtils;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import org.json.JSONObject;

public class ResponseCode {
    /**
     * SUCESS and FAIL are plain result flags, kept apart from the errno ranges below.
     */
    public static final int SUCESS = 1;
    public static final int FAIL = 0;

    /**
     * These two codes lie outside the 9xxxx errno blocks and have no case in getMsg, so their
     * message is the empty string.
     */
    public static final int VMT_NEED_VERIFY = 2001;
    public static final int GVC_ERROR = 2002;

	// errno码定义，注意，各业务间不可以冲突
	// 登录业务
	public static final int LOGIN_NETWORK_ERROR = 91001;// "登录网络异常";
	public static final int LOGIN_PASSWORD_ERROR = 91002;// "登录密码错误";
	public static final int LOGIN_RESET_PASSWORDS_ERROR = 91003;// "登录重置密码失败";
	public static final int LOGIN_APPLICATION_NOT_EXIST_ERROR = 91004;// "登录应用不存在";
	public static final int LOGIN_CANCEL_ERROR = 91008;// "登录用户取消";
	public static final int LOGIN_SERVER_ERROR = 91009;// "登录服务器异常";
	public static final int LOGIN_AIDL_CONNECT_ERROR = 91019;// "AIDL绑定失败";
	public static final int LOGIN_EXCEPTION_ERROR = 91020;// "登录异常";
    public static final int LOGIN_UNLOGIN_ERROR = 91021; // "账号未登录"
    // 上行注册业务
	public static final int REGISTER_SEND_NETWORK_ERROR = 92001;// "上行注册网络异常";
	public static final int REGISTER_SEND_GET_SMS_SERVER_ERROR = 92002;// "上行注册服务器没收到短信";
	public static final int REGISTER_SEND_SEND_SMS_ERROR = 92003;// "上行注册发短信失败";
	public static final int REGISTER_SEND_CANCEL_ERROR = 92008;// "上行注册用户取消";
	public static final int REGISTER_SEND_SERVER_ERROR = 92009;// "上行注册服务器异常";
	public static final int REGISTER_SEND_REPEAT_ERROR = 92010;// "上行注册重复注册";
    public static final int REGISTER_SEND_OVERRUN_ERROR = 92012;// "上行注册超限";
    public static final int REGISTER_SEND_OVERCLOCK_ERROR = 92013;// "上行注册超频";
    // 下行注册业务
    public static final int REGISTER_RECEIVE_NETWORK_ERROR = 93001;// "下行注册网络异常";
    public static final int REGISTER_RECEIVE_SMS_VERIFICATION_ERROR = 93002; // "下行注册短信验证码验证失败";
    public static final int REGISTER_RECEIVE_CANCEL_ERROR = 93008;// "下行注册用户取消";
    public static final int REGISTER_RECEIVE_SERVER_ERROR = 93009;// "下行注册服务器异常";
    public static final int REGISTER_RECEIVE_REPEAT_ERROR = 93010;// "下行注册重复注册";
	public static final int REGISTER_RECEIVE_SESSION_ERROR = 93011;// "下行注册回话错误";
	public static final int REGISTER_RECEIVE_OVERRUN_ERROR = 93012;// "下行注册超限";
	public static final int REGISTER_RECEIVE_OVERCLOCK_ERROR = 93013;// "下行注册超频";
	// 版本过低
	public static final int RESULT_VERSION_NOT_SUPPORT = 99001;


	/**
	 * PASSWORD_ERROR (1011) is distinct from LOGIN_PASSWORD_ERROR (91002). CONNECT_ERROR and
	 * UNLOGIN are aliases with the same values as their login constants, so getMsg(CONNECT_ERROR)
	 * returns the AIDL binding message.
	 */
	public static final int PASSWORD_ERROR = 1011; //密码错误
	public static final int CONNECT_ERROR = LOGIN_AIDL_CONNECT_ERROR;//连接失败
	public static final int UNLOGIN = LOGIN_UNLOGIN_ERROR;

	/**
	 * JSON keys that getErrorResult writes for the message and the errno.
	 */
	public static final String SDK_MSG_KEY = "msg";
	public static final String SDK_ERROR_KEY = "r";


    /**
     * Returns the Chinese text for a known errno, or "" for any other value. SUCESS, FAIL, 2001,
     * 2002, 1011 and 99001 all fall to the default case. For example, getMsg(92012) returns
     * "上行注册超限".
     */
    public static String getMsg(int errno) {
        String errmsg = "";
        switch (errno) {
            case LOGIN_NETWORK_ERROR:
                errmsg = "登录网络异常";
                break;
            case LOGIN_PASSWORD_ERROR:
                errmsg = "登录密码错误";
                break;
            case LOGIN_RESET_PASSWORDS_ERROR:
                errmsg = "登录重置密码失败";
                break;
            case LOGIN_APPLICATION_NOT_EXIST_ERROR:
                errmsg = "登录应用不存在";
                break;
            case LOGIN_CANCEL_ERROR:
                errmsg = "登录用户取消";
                break;
            case LOGIN_SERVER_ERROR:
                errmsg = "登录服务器异常";
                break;
            case LOGIN_EXCEPTION_ERROR:
                errmsg = "登录异常";
                break;
            case LOGIN_AIDL_CONNECT_ERROR:
                errmsg = "AIDL绑定失败";
                break;
            case LOGIN_UNLOGIN_ERROR:
                errmsg = "账号未登录";
                break;
            case REGISTER_SEND_NETWORK_ERROR:
                errmsg = "上行注册网络异常";
                break;
            case REGISTER_SEND_GET_SMS_SERVER_ERROR:
                errmsg = "上行注册服务器没收到短信";
                break;
            case REGISTER_SEND_REPEAT_ERROR:
                errmsg = "上行注册重复注册";
                break;
            case REGISTER_SEND_OVERRUN_ERROR:
                errmsg = "上行注册超限";
                break;
            case REGISTER_SEND_OVERCLOCK_ERROR:
                errmsg = "上行注册超频";
                break;
            case REGISTER_SEND_SEND_SMS_ERROR:
                errmsg = "上行注册发短信失败";
                break;
            case REGISTER_RECEIVE_NETWORK_ERROR:
                errmsg = "下行注册网络异常";
                break;
            case REGISTER_RECEIVE_SMS_VERIFICATION_ERROR:
                errmsg = "下行注册短信验证码验证失败";
                break;
            case REGISTER_RECEIVE_REPEAT_ERROR:
                errmsg = "下行注册重复注册";
                break;
            case REGISTER_RECEIVE_OVERRUN_ERROR:
                errmsg = "下行注册超限";
                break;
            case REGISTER_RECEIVE_OVERCLOCK_ERROR:
                errmsg = "下行注册超频";
                break;
            case REGISTER_SEND_CANCEL_ERROR:
                errmsg = "上行注册用户取消";
                break;
            case REGISTER_SEND_SERVER_ERROR:
                errmsg = "上行注册服务器异常";
                break;
            case REGISTER_RECEIVE_CANCEL_ERROR:
                errmsg = "下行注册用户取消";
                break;
            case REGISTER_RECEIVE_SERVER_ERROR:
                errmsg = "下行注册服务器异常";
                break;
            case REGISTER_RECEIVE_SESSION_ERROR:
                errmsg = "下行注册回话错误";
                break;
            default:
                break;
        }

        return errmsg;
    }

    /**
     * status, reason and msg are added only when TextUtils.isEmpty is false, that is when they are
     * neither null nor "". The errno is always added under "r". For example, getErrorResult(null,
     * "", 91008, getMsg(91008)) gives an object holding only r=91008 and msg="登录用户取消". If a put
     * throws, the error is logged and the keys added so far are still returned.
     */
    public static String getErrorResult(String status, String reason, int errno, String msg) {
        JSONObject res = new JSONObject();
        try {
            if (!TextUtils.isEmpty(status)) {
                res.put("status", status);
            }
            if (!TextUtils.isEmpty(reason)) {
                res.put("reason", reason);
            }
            res.put(SDK_ERROR_KEY, errno);
            if (!TextUtils.isEmpty(msg)) {
                res.put(SDK_MSG_KEY, msg);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        // The result string is logged at info level before it is returned.
        String result = res.toString();
        LogUtil.i(result);
        return result;
    }

}
