/*
 * Requests the guardian settings for this app's package name. When the reply's data object has
 * status "open", its timeInterval goes to SuperviseManager to start the play-time countdown.
 * getDataFromNet, onRequestSuccess and onRequestFailed are hooks of DataRequester.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.floatwindow.common.DataRequester;
import com.obtatec.gamesdk.floatwindow.net.NetworkUtil;
import com.obtatec.gamesdk.floatwindow.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SuperviseTask extends DataRequester {

    private static final String TAG = "SuperviseTask";
    private static final String OPEN = "open";
    private static final String CLOSE = "close";

    @Override
    protected String getDataFromNet() {
        return NetworkUtil.post("http://game.example/Api/Sdk_Guardian/getGuardian", getParamsMap());
    }

    private HashMap<String, String> getParamsMap() {
        // The request's only parameter is the host application's package name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packageName", GameSdkApplication.getInstance().getApplicationContext().getPackageName());
        return params;
    }

    @Override
    protected void onRequestSuccess(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject dataObj = jsonObj.optJSONObject("data");
            // A reply with no data object leaves supervision off.
            if (null == dataObj) {
                LogUtils.logd(TAG, "dataObj is null");
                return;
            }
            // The status is compared without regard to case, so "OPEN" also passes; any other
            // value, or a missing status, ends here.
            if (!OPEN.equalsIgnoreCase(dataObj.optString("status"))) {
                LogUtils.logd(TAG, "Supervise has closed");
                return;
            }
            // optLong defaults to 0 when timeInterval is missing, and startTimingTask treats 0 as
            // no limit.
            SuperviseManager.getInstance().startTimingTask(dataObj.optLong("timeInterval", 0));
        } catch (JSONException e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
        }
    }

    @Override
    protected void onRequestFailed(String data) {
    }

}
