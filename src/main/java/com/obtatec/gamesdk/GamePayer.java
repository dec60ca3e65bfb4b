/*
 * Starts a payment by serialising an OrderInfo to JSON and passing it to an AmigoPayer created in
 * the constructor, then maps the returned status code onto GamePayCallback on the UI thread. The
 * codes 6000 and 6003, or a finishing activity, end the flow without any callback. A success code
 * also triggers a delayed gift ticket check.
 */
package com.obtatec.gamesdk;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obtatec.gamesdk.net.NetworkUtil;
import com.obtatec.gamesdk.utils.LogUtils;
import com.obtatec.gsp.AmigoPayer;

/**
 * 游戏支付类
 */
public class GamePayer extends AmigoPayer {

    /** 交易成功  */
    private static final String PAY_STATUS_CODE_SUCCESS = "9000";
    /** 交易取消  */
    private static final String PAY_STATUS_CODE_CANCEL = "6001";
    private static final String CONSUME = "consume";
    private AmigoPayer mAmigoPayer;
    private Activity mActivity;

    public GamePayer(Activity activity) {
        super(activity);
        mActivity = activity;
        // Payments go through this separately built instance on the same activity, not through the
        // inherited methods.
        mAmigoPayer = new AmigoPayer(mActivity);

    }

    public void pay(OrderInfo orderInfo, GamePayCallback payCallback) throws Exception {
        // Same as the three-argument pay with a null icon.
        pay(orderInfo, payCallback, null);
    }

    /**
     * 发起支付请求
     *
     * @param orderInfo 订单信息
     * @param payCallback 支付回调
     * @param icon 游戏icon
     * @throws Exception 保证订单支付信息传入
     */
    public void pay(OrderInfo orderInfo, final GamePayCallback payCallback, Bitmap icon) throws Exception {

        MyPayCallback myPayCallback = new MyPayCallback(){
            @Override
            public void payEnd(String stateCode) {
                // The superclass handling runs first; the code is then logged and filtered before
                // any caller callback.
                super.payEnd(stateCode);
                LogUtils.logd("test", "payEnd.stateCode=" + stateCode);
                // Codes 6000 and 6003 return here, so neither a caller callback nor the gift
                // ticket check follows.
                if (isAppUpdate(stateCode)) {
                    return;
                }

                // When the activity is finishing, the caller is not notified and the gift ticket
                // check is skipped as well.
                if (mActivity.isFinishing()) {
                    return;
                }
                dealResult(payCallback, stateCode);
                checkGiftTicket(stateCode);
            }
        };

        // getJsonStr throws before any payment starts if a field is empty, which is why pay
        // declares Exception.
        String orderJsonStr = orderInfo.getJsonStr();
        mAmigoPayer.pay(orderJsonStr, myPayCallback);
    }

    private void checkGiftTicket(String stateCode) {
        // 支付成功再请求礼券信息
        if (stateCode.equals(PAY_STATUS_CODE_SUCCESS)) {
            NetworkUtil.checkGiftTicketDelay(CONSUME);
        }
    }

    private boolean isAppUpdate(String stateCode) {
        return "6000".equals(stateCode) || "6003".equals(stateCode);
    }

    private void dealResult(final GamePayCallback payCallback, final String stateCode) {
        LogUtils.logd("test", "dealResult.stateCode=" + stateCode);
        // Caller callbacks always run on the activity's UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 9000 maps to success and 6001 to cancel; any other code, for example 4000, goes
                // to onPayFail with the raw code.
                if (stateCode.equals(PAY_STATUS_CODE_SUCCESS)) {
                    payCallback.onPaySuccess();
                } else if (stateCode.equals(PAY_STATUS_CODE_CANCEL)) {
                    payCallback.onPayCancel();
                } else {
                    payCallback.onPayFail(stateCode);
                }
            }
        });
    }

    /**
     * Non-static inner class with empty defaults, so callers override only the outcomes they need
     * and must have a GamePayer instance to create one.
     */
    public class GamePayCallback {

        public void onPaySuccess() {
        }

        public void onPayCancel() {
        }

        public void onPayFail(String resultStatus) {
        }
    }

}
