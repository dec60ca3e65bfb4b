/*
 * Reports statistic events to ZaltaViaAgent. The send overloads all end in the three-argument
 * form. That form drops the event unless GnCommonConfig.sIsInitSuccess is set. Otherwise it turns
 * the event tag into an id and builds a readable action from the original tags. It also translates
 * the extra-info tags to ids and adds the account, then reports and logs the event, swallowing any
 * exception. zaltaviaOnPause and zaltaviaOnResume send an "isCurrentApp" event built from the
 * platform's base info map around the agent's own pause and resume calls.
 */
package com.obtatec.gamesdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.zaltavia.statistics.ZaltaViaAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计辅助类
 */
public class StatisHelper {

    private static final String TAG = "StatisHelper";

    // 静态实例
    private static volatile StatisHelper sInstance = null;

    private StatisHelper() {
    }

    /**
     * 获取实例对象
     */
    public static StatisHelper get() {
        if (sInstance == null) {
            sInstance = new StatisHelper();
        }
        return sInstance;
    }

    /**
     * 统计发送
     * @param moduleTag 统计所属模块
     * @param eventTag 事件标签
     * @param extraInforKey 附加信息的键
     * @param extraInforValue 附加信息对应的值
     */
    public void send(String moduleTag, String eventTag, String extraInforKey, String extraInforValue) {
        // Wraps the single key/value pair so it takes the same path as a full extra-info map.
        Map<String, Object> extraInfoTagMap = new HashMap<String, Object>();
        extraInfoTagMap.put(extraInforKey, extraInforValue);
        send(moduleTag, eventTag, extraInfoTagMap);
    }

    /**
     * 统计发送
     * @param moduleTag 统计所属模块
     * @param eventTag 事件标签
     */
    public void send(String moduleTag, String eventTag) {
        // The null map reaches createAction and getIdMapByTagMap, which both check it with
        // Util.isMapValid before reading it.
        send(moduleTag, eventTag, null);
    }

    /**
     * 统计发送
     * @param moduleTag 模块
     * @param eventTag 事件
     * @param extraInfoTagMap 附加信息
     */
    public void send(String moduleTag, String eventTag, Map<String, Object> extraInfoTagMap) {
        // Until initialization succeeds, events are dropped and only logged, not queued.
        if (!GnCommonConfig.sIsInitSuccess) {
            Log.v(TAG, "ZaltaViaAgent is not initialized yet!");
            return;
        }
        // 根据事件标签获得事件ID
        String eventId = StatisConst.getIdByTag(eventTag);
        // 根据模块， 事件， 附加信息标签， 获得Action
        String action = createAction(moduleTag, eventTag, extraInfoTagMap);
        // 根据附加信息的标签， 获得ID
        Map<String, Object> extraInfoIdMap = StatisConst.getIdMapByTagMap(extraInfoTagMap);

        try {
            Context context = FloatingWindowService.getAppContext();
            // Built inside the try so that a failure while fetching the context or the account
            // also stays inside the catch.
            Map<String, Object> finalIdMap = createParamsMap(extraInfoIdMap);
            ZaltaViaAgent.onEvent(context, eventId, action, finalIdMap);

            // Logging runs only after onEvent returns without throwing.
            printStatisLog(eventId, action, finalIdMap);
        } catch (Exception e) {
            // 统计失败不影响调用方
        }
    }

    /**
     * 打印已发送的统计信息
     * @param eventId 事件ID
     * @param action 模块->事件(附加信息键:附加信息值;附加信息键:附加信息值;...)
     * @param extraInfoIdMap 附加信息Id键值对集合
     */
    private void printStatisLog(String eventId, String action, Map<String, Object> extraInfoIdMap) {
        StringBuffer eventIdMapBuffer = new StringBuffer();
        // Each entry is appended as " key = k value = v". Iteration order is HashMap order.
        for (String key : extraInfoIdMap.keySet()) {
            eventIdMapBuffer.append(" key = ");
            eventIdMapBuffer.append(key);
            eventIdMapBuffer.append(" value = ");
            eventIdMapBuffer.append(extraInfoIdMap.get(key));
        }
        // When called from send, the map always holds the account key added by createParamsMap, so
        // the suffix is present.
        String suffixStr = TextUtils.isEmpty(eventIdMapBuffer) ? ""
                : " *** extraInfoIdMap elements is" + eventIdMapBuffer.toString();
        Log.v(TAG, "statis send eventId = " + eventId + " *** action = " + action + suffixStr);
    }

    /**
     * 根据模块， 事件， 附加信息标签， 返回ACTION
     * @param moduleTag 模块标签
     * @param eventTag 事件标签
     * @param extraInfoTagMap 附加信息标签 
     * @return ACTION 格式:模块->事件(附加信息键:附加信息值;附加信息键:附加信息值;...)
     */
    private String createAction(String moduleTag, String eventTag, Map<String, Object> extraInfoTagMap) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(moduleTag);
        stringBuffer.append(StatisConst.ARROW);
        stringBuffer.append(eventTag);
        // With no valid extras the action stops after the event tag, with no brackets.
        if (!Util.isMapValid(extraInfoTagMap)) {
            return stringBuffer.toString();
        }
        stringBuffer.append(StatisConst.LEFT_BRACKET);
        int index = 0;
        for (String key : extraInfoTagMap.keySet()) {
            // A semicolon goes before every pair except the first. Example: {"按钮标记":"展开"} gives
            // "公告->点击关闭(按钮标记:展开)", and a second pair would add ";k:v".
            if (index > 0) {
                stringBuffer.append(StatisConst.SEMICOLON);
            }
            stringBuffer.append(key).append(StatisConst.COLON).append(extraInfoTagMap.get(key));
            index++;
        }
        stringBuffer.append(StatisConst.RIGHT_BRACKET);
        return stringBuffer.toString();
    }

    /**
     * 创建参数集合， 包括传入的参数和强制属性
     * @param map 传入的参数
     * @return 包含传入参数与强制属性的集合
     */
    private Map<String, Object> createParamsMap(Map<String, Object> map) {
        Map<String, Object> finalMap = new HashMap<String, Object>();
        // The common parameters are added last, so the account value overrides any passed entry
        // with the same key.
        finalMap.putAll(map);
        finalMap.putAll(createCommonParamsMap());
        return finalMap;
    }

    /**
     * 创建强制属性
     */
    private HashMap<String, Object> createCommonParamsMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Constant.sAccount is read at each send, so a later account change shows up in later
        // events.
        map.put(StatisConst.ACCOUNT, Constant.sAccount);
        return map;
    }

    /**
     * The "isCurrentApp" event with result false is reported before the agent is paused.
     */
    public void zaltaviaOnPause() {
        Context context = FloatingWindowService.getAppContext();
        // The returned base map is modified in place with result and playerId before it is
        // reported.
        Map<String, Object> map = ((GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context))
                .getZaltaViaBaseInfoMap(context);
        map.put("result", false);
        map.put("playerId", Constant.sPlayerId);
        ZaltaViaAgent.onEvent(context, "isCurrentApp", null, map);
        ZaltaViaAgent.onPause(context);
    }

    public void zaltaviaOnResume() {
        Context context = FloatingWindowService.getAppContext();
        Map<String, Object> map = ((GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context))
                .getZaltaViaBaseInfoMap(context);
        map.put("result", true);
        map.put("playerId", Constant.sPlayerId);
        // Here onResume runs before the isCurrentApp event, with result true, mirroring
        // zaltaviaOnPause.
        ZaltaViaAgent.onResume(context);
        ZaltaViaAgent.onEvent(context, "isCurrentApp", null, map);
    }
}
