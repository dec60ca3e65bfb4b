package com.obtatec.account.sdk.itf.vo.request;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

/** What a verify request asks of the verify screen (GioneeAccount.verify). */
public class RequestVerifyVo {
    private int requestID;
    private LoginInfo loginInfo;
    private boolean showWhenLocked;
    private boolean hideForgetPassword;
    private boolean fullScreen;
    private boolean finishWhenBackgroud;
    private boolean noAssistActivity;

    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public void setShowWhenLocked(boolean showWhenLocked) {
        this.showWhenLocked = showWhenLocked;
    }

    public boolean isHideForgetPassword() {
        return hideForgetPassword;
    }

    public void setHideForgetPassword(boolean hideForgetPassword) {
        this.hideForgetPassword = hideForgetPassword;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFinishWhenBackgroud() {
        return finishWhenBackgroud;
    }

    public void setFinishWhenBackgroud(boolean finishWhenBackgroud) {
        this.finishWhenBackgroud = finishWhenBackgroud;
    }

    public boolean isNoAssistActivity() {
        return noAssistActivity;
    }

    public void setNoAssistActivity(boolean noAssistActivity) {
        this.noAssistActivity = noAssistActivity;
    }
}
