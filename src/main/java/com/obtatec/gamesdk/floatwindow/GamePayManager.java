/*
 * Runs in-game payments through a single shared instance, either for an order that already exists
 * or for a GameOrder that must be created first. Both pay overloads first run checkCanPay. When
 * the environment reports 2 they hand the request to SWInterflow.cloudPay; otherwise they check
 * the order against GameAccountCache and make sure the payment plugin is installed before going
 * on. The order-first path calls createOrderAndPay, whose success callback re-enters the first pay
 * with the server's JSON, so that path passes the checks twice.
 */
package com.obtatec.gamesdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.onlinerpm.GamePlatformCore;
import com.obtatec.gamesdk.floatwindow.plugin.PluginManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.obtatec.gsp.unified.listener.UnifiedOrderCallback;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.pay.third.GnCreateOrderUtils;
import com.google.gson.Gson;
import com.caldalor.interflowsdk.CloudPayCallback;
import com.caldalor.interflowsdk.SWInterflow;

import app.account.GameAccountCache;
import app.sdk.messages.ErrorMessages;
import app.event.EventCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamePayManager {

    private GamePayManager() {
    }

    /**
     * The instance is built when getInstance first touches this holder class, and JVM class
     * initialization makes that one-time creation thread-safe.
     */
    private static class InstanceHolder {
        private static GamePayManager instance = new GamePayManager();
    }

    public static GamePayManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 接SDK的支付
     *
     * @param resultInfo CreateOrder接口返回的JSON String
     * @param callback   Gamesdk客户端回调
     */
    public void pay(final Activity activity, final String resultInfo, final GamePayCallBack callback) {
        // checkCanPay returns true when payment must stop, after it has reported the reason, or
        // only logged it if the callback is null.
        if (checkCanPay(activity, callback)) {
            return;
        }

        // In this environment the raw resultInfo goes to SWInterflow without the JSON, account or
        // plugin checks below.
        if (2 == SWInterflow.getEnvironment()) {
            SWInterflow.cloudPay(resultInfo, new CloudPayCallback() {
                @Override
                public void onCloudPayResult(String s) {
                    // The match ignores case, so "pay_ok" also succeeds; any other string,
                    // including null, becomes the failure message.
                    if ("PAY_OK".equalsIgnoreCase(s)) {
                        callback.onPaySuccess();
                    } else {
                        callback.onPayFail(new IllegalStateException(s));
                    }
                }
            });
            return;
        }
        LogUtils.debug("GamePayManager", "pay orderInfo = " + resultInfo);
        try {
            JSONObject object = new JSONObject(resultInfo);
            String userId = object.optString("user_id");
            // The check applies only when the order carries a non-empty user_id: user_id "u1"
            // against cached account name "u2" fails, while a missing user_id passes.
            if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, GameAccountCache.getInstance().getAccountName())) {
                callback.onPayFail(new Exception("订单的user_id和登录的帐号不一致"));
                return;
            }
        } catch (JSONException exception) {
            LogUtils.warnWithThrowable("GamePayManager", LogUtils.getCallerMethod(), exception);
            // Unparseable resultInfo fails with a sample of the expected order JSON followed by
            // the parser's message.
            callback.onPayFail(new Exception("OrderInfo Example:{\"status\":\"200010000\",\"description\":\"成功创建订单\",\"out_order_no\":\"201311290000005\",\"api_key\":\"YOUR_API_KEY\",\"submit_time\":\"20131210154013\",\"order_no\":\"52a690d10cf223aa543968e0\"}\n\nException:" + exception.getMessage()));
            return;
        }

        // Payment goes on only through an installed plugin; otherwise initPlugin runs first and
        // its events decide whether startPay is reached.
        if (PluginManager.getInstance().isPluginInstalled(activity)) {
            startPay(activity, resultInfo, callback);
        } else {
            PluginManager.getInstance().initPlugin(activity, new EventCallback() {
                @Override
                public void onEvent(int event, Object... args) {
                    switch (event) {
                        // 插件就绪后继续支付
                        case 27:
                        // Events 27 and 29 both continue to startPay, 28 reports the install
                        // failure, and other events are ignored, so for those the callback may
                        // never fire.
                        case 29:
                            startPay(activity, resultInfo, callback);
                            break;
                        case 28:
                            callback.onPayFail(new Exception("因安装支付插件失败导致不能支付"));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * A null callback stops payment with only a log line, as there is nothing to report to; an
     * uninitialized GamePlatform shows a toast and fails through the callback.
     */
    private boolean checkCanPay(Activity activity, GamePayCallBack callback) {
        if (callback == null) {
            LogUtils.warn("GamePayManager", "mGamePayCallback can not be null");
            return true;
        }

        if (!GamePlatform.isInitialized()) {
            GameUtils.showInitToast(activity);
            callback.onPayFail(new Exception("请先调用SDK初始化接口"));
            return true;
        }
        return false;
    }

    private void startPay(final Activity activity, final String resultInfo, final GamePayCallBack payCallback) {
        // Maps the unified platform's result to the game's callback; on success the game is
        // notified before LoginFlow.scheduleTicket runs.
        UnifiedPayCallback unifiedPayCallback = new UnifiedPayCallback() {

            @Override
            public void onError(Exception e) {
                payCallback.onPayFail(e);
            }

            @Override
            public void onSuccess() {
                payCallback.onPaySuccess();
                LoginFlow.scheduleTicket("consume");
            }
        };
        GamePlatformCore.getInstance().startCheckService(3, true);
        GameAccountCache accountCache = GameAccountCache.getInstance();
        // User and player values come from the current GameAccountCache, not from resultInfo,
        // which travels unchanged as order_response_info.
        Bundle payBundle = new Bundle();
        payBundle.putString("user_id", accountCache.getAccountName());
        payBundle.putString("player_id", accountCache.getAccountToken());
        payBundle.putString("order_response_info", resultInfo);
        UnifiedPaymentPlatform.getInstance(GameSdkManager.getInstance().getContext()).pay(activity, payBundle, unifiedPayCallback);
    }


    /**
     * 先创建订单再支付
     *
     * @param privateKey 不能为空
     */
    public void pay(final Activity activity, final GameOrder order, final String privateKey) {
        // The callback comes from the order, so a GameOrder without setGamePayCallback is dropped
        // by checkCanPay with only a log line.
        final GamePayCallBack callback = order.getGamePayCallback();
        if (checkCanPay(activity, callback)) return;

        if (TextUtils.isEmpty(privateKey)) {
            callback.onPayFail(new Exception("privateKey is null"));
            return;
        }
        if (2 == SWInterflow.getEnvironment()) {
            // The cloud path sends the order as Gson JSON with the private key appended after the
            // literal separator "=privateKey=".
            final String info = new Gson().toJson(order) + "=privateKey=" + privateKey;
            SWInterflow.cloudPay(info, new CloudPayCallback() {
                @Override
                public void onCloudPayResult(String s) {
                    if ("PAY_OK".equalsIgnoreCase(s)) {
                        callback.onPaySuccess();
                    } else {
                        callback.onPayFail(new IllegalStateException(s));
                    }
                }
            });
            return;
        }

        String userId;
        // As in the other overload, each identity check applies only when the order field is
        // non-empty; user_id is compared with the cached account name.
        if (!TextUtils.isEmpty(userId = order.getUserId()) && !TextUtils.equals(userId, GameAccountCache.getInstance().getAccountName())) {
            callback.onPayFail(new Exception("订单的user_id和登录帐号中的不一致"));
            return;
        }

        String playerId;
        // playerId is compared with the cached account token, the same value startPay later sends
        // as player_id.
        if (!TextUtils.isEmpty(playerId = order.getPlayerId()) && !TextUtils.equals(playerId, GameAccountCache.getInstance().getAccountToken())) {
            callback.onPayFail(new Exception("订单的playerId和登录帐号中的不一致"));
            return;
        }

        if (PluginManager.getInstance().isPluginInstalled(activity)) {
            createOrderAndPay(activity, order, privateKey, callback);
        } else {
            PluginManager.getInstance().initPlugin(activity, new EventCallback() {
                @Override
                public void onEvent(int event, Object... args) {
                    switch (event) {
                        // 插件就绪后继续支付
                        case 27:
                        case 29:
                            createOrderAndPay(activity, order, privateKey, callback);
                            break;
                        case 28:
                            if (callback != null) {
                                callback.onPayFail(new Exception("因安装支付插件失败导致不能支付"));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Requests an order from the server and, on success, pays it through the resultInfo overload
     * of pay.
     */
    private void createOrderAndPay(final Activity activity, final GameOrder order, final String privateKey, final GamePayCallBack callback) {
        UnifiedOrderCallback unifiedOrderCallback = new UnifiedOrderCallback() {

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onPayFail(e);
                }
            }

            @Override
            public void onSuccess(String result) {
                // onCreateOrderSuccess fires for every order response before its status is
                // checked, so it can come before onPayFail.
                if (callback != null) {
                    callback.onCreateOrderSuccess(result);
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);

                    String status = jsonObject.getString("status");
                    // Only status "200010000", the value in the GamePayCallBack example, counts as
                    // a created order; any other status becomes a failure carrying the
                    // ErrorMessages text and the raw result.
                    if ("200010000".equals(status)) {
                        // Re-entering the public pay repeats the init, environment, user_id and
                        // plugin checks against the server response.
                        GamePayManager.this.pay(activity, result, callback);
                        return;
                    }
                    if (callback != null) {
                        String errorCodeMessage = ErrorMessages.getCodeMessage(status);
                        Exception exception = new Exception("ErrorInfo:" + errorCodeMessage + ", result:" + result);
                        callback.onPayFail(exception);
                    }
                } catch (Exception e) {
                    // A missing status field or an unparseable result ends here as a payment
                    // failure.
                    if (callback != null) {
                        callback.onPayFail(e);
                    }
                }
            }
        };

        // Arguments come from the order's getters plus the apiKey held by GamePlatformCore; the
        // total fee fills two slots and the two trailing strings are empty.
        GnCreateOrderUtils.getAmigoUnifiedOrder(activity, privateKey, GamePlatformCore.getInstance().apiKey, order.getOutOrderNo(), order.getUserId(), order.getSubject(), order.getTotalFee(), order.getTotalFee(), order.getSubmitTime(), order.getExpireTime(), order.getNotifyURL(), order.getPlayerId(), "", "", unifiedOrderCallback);
    }
}
