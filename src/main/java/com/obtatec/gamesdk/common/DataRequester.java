package com.obtatec.gamesdk.common;

import com.obtatec.gamesdk.utils.JSONParser;

/**
 * 用于数据网络请求，不做缓存
 */

public abstract class DataRequester implements Runnable {

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable. onFinish always follows exactly one of
        // the success or failure callbacks.
        String result = getDataFromNet();
        if (isRequestSuccess(result)) {
            onRequestSuccess(result);
        } else {
            onRequestFailed(result);
        }

        onFinish();
    }

    /**
     * 网络请求，需要子类重写
     * @return json串
     */
    protected abstract String getDataFromNet();

    /**
     * 通过返回值判断是否请求成功
     */
    protected boolean isRequestSuccess(String result) {
        // Null and an empty string count as failure. Otherwise the signature must be present.
        if (result == null) {
            return false;
        }
        return !result.isEmpty() && JSONParser.hasGioneeSign(result);
    }

    /**
     * 网络请求完成
     */
    protected void onFinish() {

    }

    /**
     * 网络请求成功
     */
    protected void onRequestSuccess(String result) {

    }

    /**
     * 网络请求失败
     */
    protected void onRequestFailed(String result) {

    }

}
