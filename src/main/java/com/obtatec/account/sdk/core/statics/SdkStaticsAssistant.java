/*
 * Translates raw numeric result codes into SDK error codes for three flows: login (91xxx),
 * register send (92xxx) and register receive (93xxx). Each flow has a switch overload that maps an
 * int, and a Message overload that first reads a code stored under key "r" in the message's
 * Bundle. When that key is absent, the Message overload returns the caller's fallback code
 * unmapped; otherwise it maps the stored value through the matching switch. Codes a switch does
 * not list map to that flow's cancel code.
 */
package com.obtatec.account.sdk.core.statics;

import android.os.Bundle;
import android.os.Message;

public class SdkStaticsAssistant {
    
    // 业务错误码，Gionee帐号SDK内部的错误分类码
    
    private static final String SDK_ERROR_KEY = "r";
    
    private static final String SDK_MSG_KEY = "msg";

    public static final int LOGIN_NETWORK_ERROR = 91001;

    public static final int LOGIN_PASSWORD_ERROR = 91002;

    public static final int LOGIN_RESET_PASSWORDS_ERROR = 91003;

    public static final int LOGIN_APPLICATION_NOT_EXIST_ERROR = 91004;

    public static final int LOGIN_CANCEL_ERROR = 91008;

    public static final int LOGIN_SERVER_ERROR = 91009;

    public static final int LOGIN_AIDL_CONNECT_ERROR = 91019;
    
    public static final int LOGIN_EXCEPTION_ERROR = 91020;

    public static final int LOGIN_UNLOGIN_ERROR = 91021;

    public static final int LOGIN_UID_CHECK_ERROR = 91022;

    public static final int REGISTER_SEND_NETWORK_ERROR = 92001;

    public static final int REGISTER_SEND_GET_SMS_SERVER_ERROR = 92002;

    public static final int REGISTER_SEND_SEND_SMS_ERROR = 92003;

    public static final int REGISTER_SEND_CANCEL_ERROR = 92008;

    public static final int REGISTER_SEND_SERVER_ERROR = 92009;

    public static final int REGISTER_SEND_REPEAT_ERROR = 92010;

    public static final int REGISTER_SEND_OVERRUN_ERROR = 92012;

    public static final int REGISTER_SEND_OVERCLOCK_ERROR = 92013;

    public static final int REGISTER_RECEIVE_NETWORK_ERROR = 93001;

    public static final int REGISTER_RECEIVE_SMS_VERIFICATION_ERROR = 93002;

    public static final int REGISTER_RECEIVE_CANCEL_ERROR = 93008;

    public static final int REGISTER_RECEIVE_SERVER_ERROR = 93009;

    public static final int REGISTER_RECEIVE_REPEAT_ERROR = 93010;

    public static final int REGISTER_RECEIVE_SESSION_ERROR = 93011;

    public static final int REGISTER_RECEIVE_OVERRUN_ERROR = 93012;

    public static final int REGISTER_RECEIVE_OVERCLOCK_ERROR = 93013;

    private static int loginError = LOGIN_CANCEL_ERROR;

    private static int registerSendError = REGISTER_SEND_CANCEL_ERROR;

    private static int registerReceiveError = REGISTER_RECEIVE_CANCEL_ERROR;

    /**
     * Maps a raw login result to a 91xxx code, with some raw codes yielding 92xxx register-send
     * codes instead (1100, 1103, 9997, 60000, 60001). For example, 1102 gives 91002, 10001 gives
     * 91001, and an unlisted 5 gives 91008.
     */
    public static int getLoginErrorCode(int errorCode) {
        switch (errorCode) {
            case 1011:
            case 1102:
                return LOGIN_PASSWORD_ERROR;
            case 1012:
                return LOGIN_APPLICATION_NOT_EXIST_ERROR;
            case 1020:
            case 9995:
                return LOGIN_SERVER_ERROR;
            case 1100:
                return REGISTER_SEND_REPEAT_ERROR;
            case 1103:
                return REGISTER_SEND_GET_SMS_SERVER_ERROR;
            case 9994:
                return LOGIN_UID_CHECK_ERROR;
            case 9997:
                return REGISTER_SEND_SEND_SMS_ERROR;
            case 9998:
            case 10001:
                return LOGIN_NETWORK_ERROR;
            case 60000:
                return REGISTER_SEND_OVERCLOCK_ERROR;
            case 60001:
                return REGISTER_SEND_OVERRUN_ERROR;
            // Only 91003 passes through as an already-mapped value; any other 91xxx input, such as
            // 91002, falls to the default and becomes 91008.
            case LOGIN_RESET_PASSWORDS_ERROR:
                return LOGIN_RESET_PASSWORDS_ERROR;
            default:
                return LOGIN_CANCEL_ERROR;
        }
    }
    
    /**
     * The fallback errorCode is returned as given, not mapped. If the Bundle holds r=1011, the
     * result is 91002; if it holds no r, the result is errorCode itself.
     */
    public static int getLoginErrorCode(Message msg, int errorCode){
        int errorResult = getErrorCode(msg);
        // -1 marks "no code in the Bundle", so a stored value of -1 is also treated as absent and
        // yields the fallback.
        if (errorResult == -1) {
            return errorCode;
        }
        return getLoginErrorCode(errorResult);
    }
    
    /**
     * The value stored under "r" must be an Integer. Any other type makes the cast throw
     * ClassCastException, and a null value throws on unboxing.
     */
    private static int getErrorCode(Message msg){
        int errorResult = -1;
        Bundle data = msg.getData();
        if (data.containsKey(getErrorKey())) {
            errorResult = (Integer) data.get(getErrorKey());
        }
        return errorResult;
    }

    /**
     * This uses the same raw codes as login but reports them as register-send failures. Server
     * codes 1020 and 9995 give 92009 and network codes give 92001 (e.g. 9998 gives 92001). An
     * unlisted code gives 92008.
     */
    public static int getRegisterSendErrorCode(int errorCode) {
        switch (errorCode) {
            case 1020:
            case 9995:
                return REGISTER_SEND_SERVER_ERROR;
            case 1100:
                return REGISTER_SEND_REPEAT_ERROR;
            case 1103:
                return REGISTER_SEND_GET_SMS_SERVER_ERROR;
            case 9997:
                return REGISTER_SEND_SEND_SMS_ERROR;
            case 9998:
            case 10001:
                return REGISTER_SEND_NETWORK_ERROR;
            case 60000:
                return REGISTER_SEND_OVERCLOCK_ERROR;
            case 60001:
                return REGISTER_SEND_OVERRUN_ERROR;
            default:
                return REGISTER_SEND_CANCEL_ERROR;
        }
    }
    
    /**
     * The Message flow matches the login overload: it returns the unmapped fallback when "r" is
     * absent, and otherwise maps the stored code through the register-send switch.
     */
    public static int getRegisterSendErrorCode(Message msg, int errorCode){
        int errorResult = getErrorCode(msg);
        if (errorResult == -1) {
            return errorCode;
        }
        return getRegisterSendErrorCode(errorResult);
    }

    /**
     * Maps raw codes to 93xxx register-receive errors. 1101 gives 93002 and 60001 gives 93012;
     * unlisted codes, including 1103 and 9997, give 93008.
     */
    public static int getRegisterDownErrorCode(int errorCode) {
        switch (errorCode) {
            case 1020:
            case 9995:
                return REGISTER_RECEIVE_SERVER_ERROR;
            case 1100:
                return REGISTER_RECEIVE_REPEAT_ERROR;
            case 1101:
                return REGISTER_RECEIVE_SMS_VERIFICATION_ERROR;
            case 9998:
            case 10001:
                return REGISTER_RECEIVE_NETWORK_ERROR;
            case 60000:
                return REGISTER_RECEIVE_OVERCLOCK_ERROR;
            case 60001:
                return REGISTER_RECEIVE_OVERRUN_ERROR;
            // This case returns the same value the default would, so removing it changes no
            // result.
            case REGISTER_RECEIVE_CANCEL_ERROR:
                return REGISTER_RECEIVE_CANCEL_ERROR;
            default:
                return REGISTER_RECEIVE_CANCEL_ERROR;
        }
    }
    
    /**
     * The fallback errorCode is returned unmapped when "r" is absent. If the Bundle holds r=1100,
     * the result is 93010.
     */
    public static int getRegisterDownErrorCode(Message msg, int errorCode){
        int errorResult = getErrorCode(msg);
        if (errorResult == -1) {
            return errorCode;
        }
        return getRegisterDownErrorCode(errorResult);
    }
    
    /**
     * Callers must put the raw code into the Message's Bundle under this key for the Message
     * overloads to map it.
     */
    public static String getErrorKey(){
        return SDK_ERROR_KEY;
    }
    
    /**
     * No method in this class reads this key.
     */
    public static String getMsgKey(){
        return SDK_MSG_KEY;
    }
    
}
