/*
 * Collects the three order fields through setters and turns them into the JSON that GamePayer
 * sends. getJsonStr validates the fields first, then builds an object with the keys out_order_no,
 * api_key and submit_time.
 */
package com.obtatec.gamesdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义订单信息
 */
public class OrderInfo {
    /** 订单号 */
    private String mOutOrderNo;
    /** API key */
    private String mApiKey;
    /** 下单时间 */
    private String mSubmitTime;

    public void setOutOrderNo(String outOrderNo) {
        mOutOrderNo = outOrderNo;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public void setSubmitTime(String submitTime) {
        mSubmitTime = submitTime;
    }

    /**
     * 校验订单信息的合法性并序列化
     * @return 订单JSON字符串
     * @throws Exception 任一参数为空时抛出
     */
    protected String getJsonStr() throws Exception {

        // A null or empty value in any field makes serialisation throw; for example, an order with
        // only the order number and API key set fails on the missing submit time.
        if (isParamsInvalid()) {
            throw new Exception("please check your params, make sure either of them is empty or null");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("out_order_no", mOutOrderNo);
            jsonObject.put("api_key", mApiKey);
            jsonObject.put("submit_time", mSubmitTime);
        } catch (JSONException e) {

        }
        return jsonObject.toString();
    }

    private boolean isParamsInvalid() {
        // TextUtils.isEmpty treats null and the empty string alike.
        return TextUtils.isEmpty(mOutOrderNo) || TextUtils.isEmpty(mApiKey)
            || TextUtils.isEmpty(mSubmitTime);
    }

}
