/*
 * Fetches the supervise config by posting the app's package name, then parses the response and
 * starts supervision only when the config is open. With content such as
 * {"data":{"status":"OPEN","timeInterval":30}}, the status matches ignoring case and
 * startSupervise(30) runs. A missing data object, any other status or malformed JSON ends with a
 * log line and changes nothing.
 */
package com.obtatec.gamesdk.floatwindow.supervise;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gameservice.utils.LogUtils;

import java.util.HashMap;

import app.sdk.core.net.HttpRequest;
import app.lorvotra.support.CachedFetchTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 从服务器获取防沉迷相关配置信息
 */
class SuperviseTask extends CachedFetchTask {

    @Override
    protected void onValid(String content) {
        try {
            JSONObject superviseObj = new JSONObject(content);
            JSONObject dataObj = superviseObj.optJSONObject("data");
            if(dataObj == null){
                LogUtils.debug("SuperviseTask", "dataObj is null");
                return;
            }
            String superviseStatus = dataObj.optString("status");
            if (!"open".equalsIgnoreCase(superviseStatus)) {
                LogUtils.debug("SuperviseTask", "Supervise has closed");
                return;
            }
            // A missing or non-numeric timeInterval yields 0, which startSupervise treats as off.
            long superviseInterval = dataObj.optLong("timeInterval", 0);
            SuperviseManager.getInstance().startSupervise(superviseInterval);
        } catch (JSONException exception) {
            LogUtils.warnWithThrowable("SuperviseTask", LogUtils.getCallerMethod(), exception);
        }

    }

    @Override
    protected String fetchContent() {
        String url = "https://games.example/Api/Sdk_Guardian/getGuardian";
        return HttpRequest.post(url, buildRequestParams());
    }

    /**
     * The package name is the only request parameter.
     */
    private HashMap<String, String> buildRequestParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        String packageName = GameSdkManager.getInstance().getContext().getPackageName();
        map.put("packageName", packageName);
        return map;
    }

    /**
     * Content passed here is ignored; supervision starts only through onValid.
     */
    @Override
    protected void onInvalid(String content) {

    }

}
