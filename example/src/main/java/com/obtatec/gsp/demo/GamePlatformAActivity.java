package com.obtatec.gsp.demo;

import com.obtatec.gamesdk.AccountInfo;
import com.obtatec.gamesdk.GamePayer;
import com.obtatec.gamesdk.GamePlatform;
import com.obtatec.gamesdk.OrderInfo;
import com.obtatec.gamesdk.floatwindow.QuitGameCallback;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.pay.third.GnCreateOrderUtils;

/**
 * A game on the game SDK's generation A host API (com.obtatec.gamesdk.GamePlatform and GamePayer):
 * init, login (plugin check, upgrade check, the platform app's sign-in), pay an order, quit, and
 * the floating box's first position.
 */
public class GamePlatformAActivity extends DemoActivity {
    private static final String APP_KEY = "demo-game-a";

    @Override
    protected void addCalls() {
        call("init", () -> {
            GamePlatform.init(this, APP_KEY);
            show("init done");
        });
        call("floatRightBottom", () -> {
            GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_BOTTOM);
            show("floating box starts at the right bottom");
        });
        call("login", () -> GamePlatform.loginAccount(this, false, new GamePlatform.LoginListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                show("login: " + accountInfo + " mUserId = " + accountInfo.mUserId);
            }

            @Override
            public void onError(Exception e) {
                show("login error: " + e);
            }

            @Override
            public void onCancel() {
                show("login cancelled");
            }
        }));
        call("pay", () -> {
            GamePayer payer = new GamePayer(this);
            OrderInfo order = new OrderInfo();
            order.setOutOrderNo("game-" + System.currentTimeMillis());
            order.setApiKey(APP_KEY);
            order.setSubmitTime(GnCreateOrderUtils.getSubmitTime());
            try {
                payer.pay(order, payer.new GamePayCallback() {
                    @Override
                    public void onPaySuccess() {
                        show("pay: paid");
                    }

                    @Override
                    public void onPayCancel() {
                        show("pay: cancelled");
                    }

                    @Override
                    public void onPayFail(String resultStatus) {
                        show("pay: not paid (" + resultStatus + ")");
                    }
                });
            } catch (Exception e) {
                show("pay refused: " + e.getMessage());
            }
        });
        call("quit", () -> GamePlatform.quitGame(this, new QuitGameCallback() {
            @Override
            public void onCancel() {
                show("quit cancelled");
            }

            @Override
            public void onQuit() {
                show("quit: the game quits");
            }
        }));
    }
}
