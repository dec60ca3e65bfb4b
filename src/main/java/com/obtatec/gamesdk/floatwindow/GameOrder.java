/*
 * Plain holder for the values needed to create and pay for an order, plus the GamePayCallBack that
 * reports the outcome. Every string field starts as "". Each setter ignores null or empty input
 * and keeps the previous value; anything else is trimmed, so "  " becomes "". GamePayManager reads
 * the getters when the order is sent for creation and reads the callback to report each result.
 */
package com.obtatec.gamesdk.floatwindow;

import android.text.TextUtils;

import com.obtatec.pay.third.GnCreateOrderUtils;

public class GameOrder {

    //商户订单号
    private String mOutOrderNo = "";
    //提交时间，格式为：YYYYMMDDHHMMSS
    private String mSubmitTime = "";
    //用户ID
    private String mUserId = "";
    //商品名称
    private String mSubject = "";
    //总金额
    private String mTotalFee = "";
    //过期时间
    private String mExpireTime = "";
    //通知地址
    private String mNotifyURL = "";
    //玩家ID
    private String mPlayerId = "";

    private GamePayCallBack mGamePayCallBack;

    /**
     * Delegates to GnCreateOrderUtils.getSubmitTime; the order holds a submit time only after
     * setSubmitTime is called.
     */
    public static String getSubmitTimeExample() {
        return GnCreateOrderUtils.getSubmitTime();
    }

    public String getOutOrderNo() {
        return mOutOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        // A null or empty value leaves the current value untouched, so no setter can clear a field
        // back to ""; " abc " is stored as "abc".
        if (TextUtils.isEmpty(outOrderNo)) {
            return;
        }
        mOutOrderNo = outOrderNo.trim();
    }

    public void setSubmitTime(String submitTime) {
        if (TextUtils.isEmpty(submitTime)) {
            return;
        }
        mSubmitTime = submitTime.trim();
    }

    public String getSubmitTime() {
        return mSubmitTime;
    }


    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mUserId = userId.trim();
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        if (TextUtils.isEmpty(subject)) {
            return;
        }
        mSubject = subject.trim();
    }

    public String getTotalFee() {
        return mTotalFee;
    }

    public void setTotalFee(String totalFee) {
        if (TextUtils.isEmpty(totalFee)) {
            return;
        }
        mTotalFee = totalFee.trim();
    }

    public String getExpireTime() {
        return mExpireTime;
    }

    public void setExpireTime(String expireTime) {
        if (TextUtils.isEmpty(expireTime)) {
            return;
        }
        mExpireTime = expireTime.trim();
    }

    public String getNotifyURL() {
        return mNotifyURL;
    }

    public void setNotifyURL(String notifyURL) {
        if (TextUtils.isEmpty(notifyURL)) {
            return;
        }
        mNotifyURL = notifyURL.trim();
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public void setPlayerId(String playerId) {
        if (TextUtils.isEmpty(playerId)) {
            return;
        }
        mPlayerId = playerId.trim();
    }

    @Override
    public String toString() {
        // The callback is left out of the string, so a logged order shows only its field values.
        return "GameOrder{" +
                "mOutOrderNo='" + mOutOrderNo + '\'' +
                ", mSubmitTime='" + mSubmitTime + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mSubject='" + mSubject + '\'' +
                ", mTotalFee='" + mTotalFee + '\'' +
                ", mExpireTime='" + mExpireTime + '\'' +
                ", mNotifyURL='" + mNotifyURL + '\'' +
                ", mPlayerId='" + mPlayerId + '\'' +
                '}';
    }

    /**
     * The stored callback is the one the order-first pay overload uses for every result; null is
     * accepted here.
     */
    public void setGamePayCallback(GamePayCallBack payCallback) {
        mGamePayCallBack = payCallback;
    }

    public GamePayCallBack getGamePayCallback() {
        return mGamePayCallBack;
    }
}
