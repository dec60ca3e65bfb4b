/*
 * Sends statistics events through ZaltaViaAgent. The public send overloads funnel into one private
 * send. It drops the event unless GnCommonConfig.sIsInitSuccess is true, maps readable tags to ids
 * through StatisConst, and builds a readable action string. It then merges common fields (account,
 * game package, timestamp, channel id, jar type) into the parameters and logs what was sent.
 * zaltaviaOnPause and zaltaviaOnResume report whether the game is in front, wrapped around the
 * agent's own pause and resume calls.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.zaltavia.statistics.ZaltaViaAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @Description:Helper for Zaltavia statistics
 */
public class StatisHelper {

    private static final String TAG = "StatisHelper";// Must less than 23 characters
    /**
     * Created on the first call to get and reused afterwards; the class holds no other state.
     */
    private volatile static StatisHelper sInstance = null;

    // ------------------------------ 构造函数 ------------------------------

    private StatisHelper() {
    }

    // ------------------------------ 方法定义 ------------------------------

    /**
     * 获取StatisHelper实例
     */
    public static StatisHelper get() {
        if (sInstance == null) {
            sInstance = new StatisHelper();
        }
        return sInstance;
    }

    /**
     * @param moduleTag module tag
     * @param eventTag  event tag
     */
    public void send(String moduleTag, String eventTag) {
        send(moduleTag, eventTag, null);
    }

    /**
     * @param moduleTag       module tag
     * @param eventTag        event tag
     * @param extraInforKey   extra information key
     * @param extraInforValue extra information value
     */
    public void send(String moduleTag, String eventTag, String extraInforKey, String extraInforValue) {
        Map<String, Object> extraInfoTagMap = new HashMap<>();
        // A one-entry map whose key and value are readable tags; StatisConst translates them to
        // ids later in send.
        extraInfoTagMap.put(extraInforKey, extraInforValue);
        send(moduleTag, eventTag, extraInfoTagMap);
    }

    private void send(String moduleTag, String eventTag, Map<String, Object> extraInfoTagMap) {
        // Events sent before initialization succeeds are dropped, not queued.
        if (!GnCommonConfig.sIsInitSuccess) {
            Log.v(TAG, "ZaltaViaAgent is not initialized yet!");
            return;
        }
        // Ids and the action are built before the try, so an exception from StatisConst or
        // createAction is not caught here.
        String eventId = StatisConst.getIdByTag(eventTag);
        String action = createAction(moduleTag, eventTag, extraInfoTagMap);
        Map<String, Object> extraInfoIdMap = StatisConst.getIdMapByTagMap(extraInfoTagMap);

        //  Prevent an exception at send event if statistical sdk is not ready
        try {
            Context context = GameSdkManager.getInstance().getContext();
            Map<String, Object> finalIdMap = createParamsMap(extraInfoIdMap);
            ZaltaViaAgent.onEvent(context, eventId, action, finalIdMap);
            printStatisLog(eventId, action, finalIdMap);
        } catch (Exception e) {
            LogUtils.warnWithThrowable("test", LogUtils.getCallerMethod(), e);
        }
    }

    private void printStatisLog(String eventId, String action, Map<String, Object> extraInfoIdMap) {
        StringBuffer eventIdMapBuffer = new StringBuffer();
        for (Map.Entry<String, Object> entry : extraInfoIdMap.entrySet()) {
            eventIdMapBuffer.append(" ");
            eventIdMapBuffer.append(entry.getKey());
            eventIdMapBuffer.append(":");
            eventIdMapBuffer.append(entry.getValue());
        }
        // TextUtils.isEmpty accepts the StringBuffer as a CharSequence, so the suffix is left off
        // when the map had no entries.
        String suffixStr = TextUtils.isEmpty(eventIdMapBuffer) ? "" : " *** extraInfoIdMap elements is" + eventIdMapBuffer.toString();
        Log.v(TAG, "statis send eventId = " + eventId + " *** action = " + action + suffixStr);
    }

    /**
     * Example: module M, event T and extras {K:V} give M->T(K:V). Several entries are joined with
     * semicolons, and a map that Util.isMapValid rejects gives only M->T.
     */
    private String createAction(String moduleTag, String eventTag, Map<String, Object> extraInfoTagMap) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(moduleTag);
        stringBuffer.append("->");
        stringBuffer.append(eventTag);

        if (!Util.isMapValid(extraInfoTagMap)) {
            return stringBuffer.toString();
        }

        stringBuffer.append("(");
        int index = 0;
        for (Map.Entry<String, Object> entry : extraInfoTagMap.entrySet()) {
            if (index > 0) {
                stringBuffer.append(";");
            }
            stringBuffer.append(entry.getKey());
            stringBuffer.append(":");
            stringBuffer.append(entry.getValue());
            index++;
        }
        stringBuffer.append(")");

        return stringBuffer.toString();
    }

    private Map<String, Object> createParamsMap(Map<String, Object> map) {
        Map<String, Object> finalMap = new HashMap<>();
        finalMap.putAll(map);
        // Common fields are added after the caller's ids, so a caller key that matches one of
        // them, such as timeStamp, is overwritten.
        finalMap.putAll(createCommonParamsMap());
        return finalMap;
    }

    private HashMap<String, Object> createCommonParamsMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", Constant.sAccount);
        map.put("GameAPP", GameUtils.getPackageName());
        map.put("timeStamp", getCurrentTimeStamp());
        // jarVersion carries the channel id, not a version number.
        map.put("jarVersion", GameUtils.getChannelId());
        map.put("jarType", Constant.JAR_ONLINE);
        return map;
    }

    private String getCurrentTimeStamp()
    {
        Date date = new Date(System.currentTimeMillis());
        // Local time to the second in yyyyMMddHHmmss form. A new formatter is built per call, so
        // no SimpleDateFormat instance is shared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Sends isCurrentApp with result false before the agent's onPause, while zaltaviaOnResume
     * sends result true after onResume. Neither applies the initialization check that send uses.
     */
    public void zaltaviaOnPause() {
        Context context = GameSdkManager.getInstance().getContext();
        Map<String, Object> map = ((GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context))
                .getZaltaViaBaseInfoMap(context);
        map.put("result", false);
        map.put("playerId", Constant.sPlayerId);
        ZaltaViaAgent.onEvent(context, "isCurrentApp", null, map);
        ZaltaViaAgent.onPause(context);
    }

    public void zaltaviaOnResume() {
        Context context = GameSdkManager.getInstance().getContext();
        Map<String, Object> map = ((GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context))
                .getZaltaViaBaseInfoMap(context);
        map.put("result", true);
        map.put("playerId", Constant.sPlayerId);
        ZaltaViaAgent.onResume(context);
        ZaltaViaAgent.onEvent(context, "isCurrentApp", null, map);
    }
}
