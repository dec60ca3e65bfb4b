package com.obtatec.account.sdk.core.constants;

/** Constants of the account SDK. */
public class AccountConstants {

    /** The account server's endpoints (all POST with a JSON body, except the browser page). */
    public static class URL {
        public static final String HOST = "https://account.example";
        public static final String GSP_LOGIN_URL = HOST + "/account/login";
        public static final String GSP_AUTO_LOGIN_URL = HOST + "/account/autologin";
        public static final String HTTP_GET_TOKEN_URL = HOST + "/account/token";
        public static final String REFRESH_GVC_URL = HOST + "/account/gvc";
        public static final String GET_SMS_INFO_URL = HOST + "/account/register/sms";
        public static final String GET_REGISTER_RESULT_URL = HOST + "/account/register/result";
        public static final String REGISTER_URL = HOST + "/account/register";
        public static final String SECURITY_SETTING_URL = HOST + "/account/security";
        public static final String GET_USER_PROFILE_URL = HOST + "/account/profile/get";
        public static final String SET_USERPROPERTIES_URL = HOST + "/account/profile/set";
        public static final String GET_PORTRAIT_URL = HOST + "/account/portrait/get";
        public static final String UPLOAD_PORTRAIT_URL = HOST + "/account/portrait/upload";
        public static final String GET_GROWTH_VALUE_URL = HOST + "/account/growth";
        public static final String GET_ACTIVE_STATUS_URL = HOST + "/account/active/status";
        public static final String ACTIVE_URL = HOST + "/account/active";
        public static final String UPLOAD_STATISTICS_DATA = HOST + "/account/statistics";
        public static final String DOWN_SMS_REGISTER_URL = HOST + "/account/sms-register";
        public static final String FORGET_PASSWORD_URL = HOST + "/account/forget-password";
    }
}
