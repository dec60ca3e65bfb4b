package com.obtatec.account.sdk.itf.vo.request;

/** What a login request asks of the login screen (GioneeAccount.login). */
public class RequestLoginVo {
    private int requestID;
    private String appid;
    private boolean getToken;
    private String info;
    private boolean showSnsLogin;
    private boolean noAssistActivity;

    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public boolean isGetToken() {
        return getToken;
    }

    public void setGetToken(boolean getToken) {
        this.getToken = getToken;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isShowSnsLogin() {
        return showSnsLogin;
    }

    public void setShowSnsLogin(boolean showSnsLogin) {
        this.showSnsLogin = showSnsLogin;
    }

    public boolean isNoAssistActivity() {
        return noAssistActivity;
    }

    public void setNoAssistActivity(boolean noAssistActivity) {
        this.noAssistActivity = noAssistActivity;
    }
}
