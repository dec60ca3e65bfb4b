/*
 * Runs one upgrade check at a time on a background thread: it posts the installed package's name,
 * version and APK MD5 to the upgrade server, parses the reply into a GameUpgradeInfo and announces
 * it as event 0 through GameListenerManager. The volatile status field is shared between the
 * synchronized entry method and the worker thread. A call that arrives while a check is running is
 * ignored, while a call after a finished check starts a new one. Listeners get event 0 even when
 * the parsed result is null.
 */
package com.obtatec.gamesdk.gameupgrade;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obtatec.gamesdk.listener.GameListenerManager;
import com.obtatec.gamesdk.net.NetworkUtil;
import com.obtatec.gamesdk.utils.JSONParser;
import com.obtatec.gamesdk.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gamesdk.utils.Util;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GameUpgradeChecker {
    private static final int STATUS_NOT_CHECK = 0;
    private static final int STATUS_CHECKING = 1;
    private static final int STATUS_CHECK_FINISH = 2;
    /**
     * Goes from NOT_CHECK to CHECKING in checkInfo and from CHECKING to FINISH on the worker
     * thread after parsing; volatile so the worker's write is seen by the next checkVersion call.
     */
    private static volatile int mStatus = STATUS_NOT_CHECK;

    public static synchronized void checkVersion(){
        // STATUS_CHECKING matches no case, so a second call during a running check does nothing
        // and relies on the event from the check already running.
        switch (mStatus) {
            case STATUS_NOT_CHECK:
            case STATUS_CHECK_FINISH:
                checkInfo();
                break;
        }
    }

    private static void checkInfo() {
        // Set before the task is queued so a call made right after this one already sees the check
        // as running.
        mStatus = STATUS_CHECKING;

        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                String data = getUpgradeData();
                LogUtils.logd("test", "getUpgradeData="+data);
                GameUpgradeInfo upgradeInfo = parseNetData(data);
                // Reset before the event is fired, so a listener handling event 0 can start
                // another check.
                mStatus = STATUS_CHECK_FINISH;
                // event 0: upgrade check complete
                GameListenerManager.onEvent(0, upgradeInfo);
            }
        });
    }

    private static String getUpgradeData() {
        HashMap<String, String> params = new HashMap<>();
        // If the package lookup or the MD5 read throws, the exception is only logged and the
        // request is still posted with whatever params were put before it.
        try {
            PackageInfo info = Util.getPackageInfo(Util.getPackageName());
            // publicSourceDir is the installed APK's path, so the MD5 is taken over the exact
            // build on the device.
            File file = new File(info.applicationInfo.publicSourceDir);
            String md5 = Util.getFileMd5(file);

            params.put("packageName", info.packageName);
            params.put("versionName", info.versionName);
            params.put("versionCode", String.valueOf(info.versionCode));
            params.put("md5", md5);
        } catch (Exception e) {
            LogUtils.logd("test", ""+ e);
        }
        return NetworkUtil.postData("http://upgrade.example/Api/Sdk_Game/gameUpgrade", params);
    }

    private static GameUpgradeInfo parseNetData(String netData){
        // Empty replies and replies failing JSONParser's signature check yield null, which the
        // manager treats as no upgrade.
        if(TextUtils.isEmpty(netData) || !JSONParser.hasGioneeSign(netData)){
            return null;
        }

        JSONObject jsonObj = null;
        try {
            // Fields are read from the nested "data" object; optString gives "" for a missing key,
            // so only malformed JSON or a missing or non-object "data" reaches the catch.
            jsonObj = new JSONObject(netData).getJSONObject("data");
            String upgradeType = jsonObj.optString("upgradeType");
            String packageName = jsonObj.optString("packageName");
            String newVersionName = jsonObj.optString("newVersionName");
            String newVersionCode = jsonObj.optString("newVersionCode");
            String appSize = jsonObj.optString("appSize");
            String patchSize = jsonObj.optString("patchSize");
            String gameId = jsonObj.optString("gameId");
            GameUpgradeInfo mUpgradeInfo = new GameUpgradeInfo(
                    upgradeType, packageName, newVersionName, newVersionCode, appSize, patchSize, gameId);
            return mUpgradeInfo;

        } catch (JSONException e) {
            return null;
        }
    }
}
