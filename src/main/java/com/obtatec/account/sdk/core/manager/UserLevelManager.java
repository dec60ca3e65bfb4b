/*
 * Runs user-level follow-up work after a login. On a background thread it asks for the activation
 * status of this device model. If that status is 0, or the test flag is on, it sends an activation
 * request and then refreshes the growth value. freshUrInfo can also be called directly; it then
 * blocks the calling thread for its request.
 */
package com.obtatec.account.sdk.core.manager;

import android.os.Build;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel.ActiveGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel.GetActiveStatusGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.userLevel.GetGrowthvalueGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.userLevel.ActiveHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.userLevel.GetActiveStatusHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.userLevel.GetGrowthvalueHttpParVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 用于UserLevel
 */
public class UserLevelManager {
    /**
     * When true, the activation request is sent whatever status the server returns.
     */
    public static boolean TEST_ACCOUNT_ACTIVE_DISABLE = false; //测试激活接口是否report的

    public static void onLoginSuccess() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetActiveStatusHttpParVo GetActiveStatusHttpParVo = new GetActiveStatusHttpParVo(Build.MODEL);

                Object getActiveStatusObject = new GetActiveStatusGnHttpTaskHandler(
                        new HttpTaskCommand(new HttpTaskCommandAssistInfo(), GetActiveStatusHttpParVo)).excute();
                // Defaults to 0, so a failed query, a result that is not JSON or a missing st key
                // all lead to activation.
                int activeStatus = 0;
                if (getActiveStatusObject instanceof JSONObject) {
                    try {
                        activeStatus = ((JSONObject)getActiveStatusObject).getInt("st");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(TEST_ACCOUNT_ACTIVE_DISABLE || activeStatus == 0){
                    ActiveHttpParVo activeHttpParVo  = new ActiveHttpParVo(Build.MODEL);
                    new ActiveGnHttpTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), activeHttpParVo)).excute();
                    // The refreshed value is discarded here, and a refresh happens only when
                    // activation ran.
                    freshUrInfo();
                }
            }
        }).start();
    }

    public static String freshUrInfo() {
        // Sends the device model with the SDK application's stored gur version.
        GetGrowthvalueHttpParVo getGrowthvalueHttpParVo = new GetGrowthvalueHttpParVo(Build.MODEL, GNAccountSDKApplication.getInstance().getGurVersion());
        Object getGrowthvalueObject = new GetGrowthvalueGnHttpTaskHandler(
                new HttpTaskCommand(new HttpTaskCommandAssistInfo(), getGrowthvalueHttpParVo)).excute();
        if(getGrowthvalueObject instanceof String){
            return (String)getGrowthvalueObject;
        }
        // Any result that is not a String is turned into text, so a null result comes back as the
        // string "null".
        return getGrowthvalueObject+"";
    }

}
