package com.obtatec.gsp.demo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obtatec.account.sdk.itf.GioneeAccount;

import com.obtatec.gamesdk.floatwindow.AccountInfo;
import com.obtatec.gamesdk.floatwindow.GameOrder;
import com.obtatec.gamesdk.floatwindow.GamePayCallBack;
import com.obtatec.gamesdk.floatwindow.GamePayManager;
import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.obtatec.gamesdk.floatwindow.gameupgrade.GameUpgradeManager;
import com.obtatec.gamesdk.floatwindow.plugin_upgrade.PluginManager;
import com.obtatec.gamesdk.floatwindow.ui.SplashScreenManager;
import com.obtatec.gameservice.ui.QuitGameCallback;
import com.obtatec.gameservice.ui.WaitingDialogManager;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;


/** The game's screen for the game SDK's generation B host API (GamePlatform, GamePayManager). */
public class GamePlatformBActivity extends DemoActivity {
    static final String API_KEY = "demo-app-key";
    private AccountInfo account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The account SDK that the login goes through needs the application context first.
        GioneeAccount.inite(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addCalls() {
        call("init", () -> {
            GamePlatform.init(this, API_KEY, GnEFloatingBoxPositionModel.LEFT_TOP);
            show("init: initialized=" + GamePlatform.isInitialized());
        });
        call("login", () -> GamePlatform.loginAccount(this, false, new GamePlatform.LoginListener() {
            @Override
            public void onSuccess(AccountInfo info) {
                account = info;
                show("login: onSuccess " + info);
            }

            @Override
            public void onError(Object error) {
                show("login: onError " + error);
            }

            @Override
            public void onCancel() {
                show("login: onCancel");
            }
        }));
        call("pay", () -> {
            GameOrder order = new GameOrder();
            order.setOutOrderNo("demo" + System.currentTimeMillis());
            order.setSubmitTime(GameOrder.getSubmitTimeExample());
            order.setSubject("100 gold");
            order.setTotalFee("1.00");
            order.setUserId(account == null ? "" : account.mUserId);
            order.setGamePayCallback(new GamePayCallBack() {
                @Override
                public void onCreateOrderSuccess(String resultInfo) {
                    show("pay: order created " + resultInfo);
                }

                @Override
                public void onPaySuccess() {
                    show("pay: onPaySuccess");
                }

                @Override
                public void onPayFail(Exception exception) {
                    show("pay: onPayFail " + exception.getMessage());
                }
            });
            GamePayManager.getInstance().pay(this, order, rsaPrivateKey());
        });
        call("quit", () -> GamePlatform.quitGame(this, new QuitGameCallback() {
            @Override
            public void onQuit() {
                show("quit: onQuit");
            }

            @Override
            public void onCancel() {
                show("quit: onCancel");
            }
        }));
        call("float right bottom", () -> {
            GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_BOTTOM);
            show("float right bottom: set");
        });
        // The older family's own steps (part 004), which its login ran before the sign-in.
        call("splash", () -> {
            SplashScreenManager.getInstance().showSplashScreen(this);
            SplashScreenManager.getInstance().notifyToRemoveSplashScreen();
        });
        call("upgrade", () -> GameUpgradeManager.getInstance().checkGameUpgrade(this));
        // As that login did, any result of the plugin check closes its waiting dialog (posted after its show).
        call("plugin", () -> PluginManager.getInstance().checkPlugin(this, (event, args) -> runOnMainLooper(() -> {
            WaitingDialogManager.getInstance().dismiss();
            show("plugin: event " + event);
        })));
        call("overlay permission", () -> {
            GamePlatform.requestFloatWindowsPermission(this);
            show("overlay permission: requested");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GamePlatform.onActivityResult(this, requestCode, resultCode, data);
        show("activity result: " + requestCode + " " + resultCode);
    }

    private static void runOnMainLooper(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
