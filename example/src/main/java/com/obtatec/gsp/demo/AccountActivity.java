package com.obtatec.gsp.demo;

import android.os.Bundle;

import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.listener.GetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.SetUserProfileListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Md;

/** The account SDK (GioneeAccount) as a game calls it: sign-in, token, state, info, profile, logout. */
public class AccountActivity extends DemoActivity {
    static final String APP_ID = "demo-app";
    static final String OTHER_APP_ID = "other-game";

    private GioneeAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GioneeAccount.inite(getApplicationContext());
        account = GioneeAccount.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addCalls() {
        call("login", () -> account.authenticationV2(this, APP_ID, result("login"), true));
        call("authorize", () -> account.authentication(this, OTHER_APP_ID, result("authorize"), true));
        call("token", () -> account.getTokenByAppID(this, APP_ID, result("token")));
        call("state", () -> show("state: signed in " + account.isMainAccountLogin(this) + ", phone " + account.getMainAccountTn(this)
                + ", user " + account.getMainAccountUserId(this) + ", account app signed in " + account.isAccountLogin()));
        call("info", () -> account.getBiInfo(this, getPackageName(), APP_ID, new GetInfoListener() {
            @Override
            public void onSucess(Object result) {
                BiInfo info = (BiInfo) result;
                show("info: user " + info.getUid() + ", phone " + info.getTn() + ", player " + info.getPlayerId() + " "
                        + info.getPlayerNickName());
            }

            @Override
            public void onError(Object result) {
                show("info: error " + result);
            }
        }));
        call("account", () -> account.getMainLoginInfo(this, loginInfo()));
        call("bind phone", () -> account.bindPhone(this, new GetAmigoAccountInfoListener() {
            @Override
            public void onComplete(Object result) {
                show("bind phone: " + result);
            }

            @Override
            public void onCancel(Object result) {
                show("bind phone: cancelled");
            }
        }));
        call("profile", () -> account.getUserProfile(this, APP_ID, account.getMainAccountUserId(this), new GetUserProfileListener() {
            @Override
            public void onComplete(Object result) {
                Md md = (Md) result;
                show("profile: nickname " + md.getNim() + ", gender " + md.getGnd() + ", area " + md.getLoc());
            }

            @Override
            public void onError(Object result) {
                show("profile: error " + result);
            }

            @Override
            public void onCancel(Object result) {
                show("profile: cancelled");
            }
        }));
        call("set profile", () -> {
            Md md = new Md();
            md.setNim("Player One");
            md.setGnd(1);
            md.setLoc("Hangzhou");
            account.setUserProfile(this, APP_ID, account.getMainAccountUserId(this), md, new SetUserProfileListener() {
                @Override
                public void onComplete(Object result) {
                    show("set profile: saved");
                }

                @Override
                public void onError(Object result) {
                    show("set profile: error " + result);
                }

                @Override
                public void onCancel(Object result) {
                    show("set profile: cancelled");
                }
            });
        });
        call("logout", () -> account.logoutMainAccount(this, new VerifyListener() {
            @Override
            public void onSucess(Object result) {
                show("logout: signed out, signed in " + account.isMainAccountLogin(AccountActivity.this));
            }

            @Override
            public void onCancel(Object result) {
                show("logout: cancelled");
            }
        }));
    }

    private LoginResultListener result(final String call) {
        return new LoginResultListener() {
            @Override
            public void onSucess(Object result) {
                show(call + ": " + result);
            }

            @Override
            public void onCancel(Object result) {
                show(call + ": cancelled " + result);
            }

            @Override
            public void onError(Object result) {
                show(call + ": error " + result);
            }
        };
    }

    private GetLoginInfoListener loginInfo() {
        return new GetLoginInfoListener() {
            @Override
            public void onUnLogin() {
                show("account: not signed in");
            }

            @Override
            public void onPhoneLogin(LoginInfo info) {
                show("account: phone " + info.getName() + ", user " + info.getUid());
            }

            @Override
            public void onSinaWeiBoLogin(LoginInfo info) {
                show("account: weibo " + info.getName());
            }

            @Override
            public void onQQLogin(LoginInfo info) {
                show("account: qq " + info.getName());
            }

            @Override
            public void onEmailLogin(LoginInfo info) {
                show("account: email " + info.getName());
            }

            @Override
            public void onUnKownLogin(LoginInfo info) {
                show("account: " + info.getName());
            }

            @Override
            public void onError(Object result) {
                show("account: error " + result);
            }
        };
    }
}
