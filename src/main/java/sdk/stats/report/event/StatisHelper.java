/*
 * Sends statistics events to ZaltaViaAgent, adding a fixed set of base fields such as app id,
 * device id, account, package name and timestamp. sendEvent is the core path: on a pool thread it
 * translates the action and parameter names through EventKeyMap, builds a readable description
 * from the raw values, merges in the base fields, sends the result and logs it. onEvent and
 * onEventWithParam wrap sendEvent for zero or one parameter. reportAppBackground and
 * reportAppForeground instead run on the calling thread, and they order an "isCurrentApp" event
 * around the agent's pause and resume calls.
 */
package sdk.stats.report.event;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.core.GameSdk;
import app.account.GameAccountCache;
import app.config.GameInfoManager;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.SdkConfig;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.zaltavia.statistics.ZaltaViaAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 三方统计提交管理类
 * 添加基础数据：appId，imei，accountId,游戏包名，时间戳,sdk版本号,渠道号
 */
public class StatisHelper {

    private static final String TAG = "StatisHelper";

    /**
     * Holds the shared singleton; the class keeps no other state, so all callers share only this
     * object.
     */
    private static volatile StatisHelper instance;

    private StatisHelper() {
    }

    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static StatisHelper getInstance() {
        if (instance == null) {
            instance = new StatisHelper();
        }
        return instance;
    }

    /**
     * Writes one verbose log line for a sent event. Each entry adds " key:value"; for example
     * {appId:5} appends " *** extraInfoIdMap elements is appId:5".
     */
    private void logEvent(String eventIdName, String action, Map<String, Object> extraInfoIdMap) {
        StringBuffer buffer = new StringBuffer();
        for (Entry<String, Object> entry : extraInfoIdMap.entrySet()) {
            buffer.append(" ");
            buffer.append(entry.getKey());
            buffer.append(":");
            buffer.append(entry.getValue());
        }
        String newstring = buffer.toString();
        String string = "";
        // The map suffix is added only when at least one pair was written; sendEvent always passes
        // the merged map, which carries the base fields, so its calls always get the suffix.
        if (!TextUtils.isEmpty(buffer)) {
            string = " *** extraInfoIdMap elements is" + newstring;
        }
        LogUtils.verbose(TAG, "statis send eventId = " + eventIdName + " *** action = " + action + string);

    }

    /**
     * Uses the untranslated action and parameters. Example: eventId "pay", action "登录" and {a:1,
     * b:2} give "pay->登录(a:1;b:2)", with pairs in HashMap iteration order.
     */
    private String buildEventDescription(String eventId, String action, Map<String, Object> extraInfoIdMap) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(eventId).append("->").append(action);
        // When the map is reported empty, as with the null that onEvent passes, the parentheses
        // are left out, giving "pay->登录".
        if (!GameUtils.isMapNotEmpty(extraInfoIdMap)) {
            return buffer.toString();
        }
        buffer.append("(");
        int i = 0;
        for (Entry<String, Object> entry : extraInfoIdMap.entrySet()) {
            if (i > 0) {
                buffer.append(";");
            }
            buffer.append(entry.getKey()).append(":").append(entry.getValue());
            i++;
        }
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * Returns a new map, so the caller's map is not changed.
     */
    private Map<String, Object> mergeBaseInfo(Map<String, Object> extraInfoIdMap) {
        Map<String, Object> sendMap = new HashMap<String, Object>();
        sendMap.putAll(extraInfoIdMap);
        // Base fields are added second, so they overwrite any parameter with the same name; a
        // parameter named "account" is replaced by the cached account id.
        sendMap.putAll(buildBaseInfo());//添加基础字段
        return sendMap;
    }

    /**
     * Builds the base fields again on each call, so the timestamp and the account reflect the
     * moment of sending.
     */
    private HashMap<String, Object> buildBaseInfo() {
        //添加基础字段
        HashMap<String, Object> baseInfoIdMap = new HashMap<String, Object>();
        baseInfoIdMap.put("appId", GameInfoManager.getAppId());// 分配的应用ID
        baseInfoIdMap.put("imei", GameUtils.getUniqueId());//唯一设备id
        baseInfoIdMap.put("account", GameAccountCache.getInstance().getAccountId());// 账号
        baseInfoIdMap.put("GameAPP", GameUtils.getPackageName());// 游戏包名
        baseInfoIdMap.put("timeStamp", currentTimestamp());// 时间戳
        baseInfoIdMap.put("jarVersion", GameUtils.getChannelId());//sdk版本号
        baseInfoIdMap.put("jarType", SdkConfig.getInstance().getChannel());//渠道号
        return baseInfoIdMap;
    }

    /**
     * Gives local time in the default time zone as 14 digits, for example 20240101093005 for
     * 09:30:05 on 1 January 2024.
     */
    private String currentTimestamp() {
        Date currDate = new Date(System.currentTimeMillis());
        // A new SimpleDateFormat on each call keeps these formatters from being shared between
        // pool threads, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(currDate);
    }

    /**
     * 三方统计，传递一个action
     * @param eventId 用于统计Event，为action的包含关系
     * @param action onEvent为每条事件的唯一标志,例如：isCurrentApp
     */
    public void onEvent(String eventId, final String action) {
        // Sends with no parameters, so the event carries only the base fields.
        sendEvent(eventId, action, null);
    }

    /**
     * 三方统计传递两个参数
     * @param eventId 用于统计Event，为action的包含关系
     * @param action onEvent为每条事件的唯一标志,例如：isCurrentApp
     * @param key 键名
     * @param value 键值
     */
    public void onEventWithParam(String eventId, final String action, String key, String value) {
        // Wraps the single pair in a new mutable map, so translateKeys and the description see
        // exactly one entry.
        Map<String, Object> extraInfoIdMap = new HashMap<String, Object>();
        extraInfoIdMap.put(key, value);
        sendEvent(eventId, action, extraInfoIdMap);
    }

    /**
     * @param eventId 用于统计Event，为action的包含关系
     * @param action onEvent为每条事件的唯一标志,例如：isCurrentApp
     * @param extraInfoIdMap 传入的单个参数，例如: eventId = "isCurrentApp", action="isCurrentApp", extraInfoIdMap = {"result": "true"}
     */
    public void sendEvent(final String eventId, final String action, final Map<String, Object> extraInfoIdMap) {

        // All work is deferred to a pool thread, so sendEvent returns before the event is built,
        // and the caller's map is read later on that thread.
        final Runnable eventRunnable = new Runnable() {
            @Override
            public void run() {
                // An action with no entry is sent under its own name, and a null action sends "".
                String eventIdName = EventKeyMap.getEventName(action);
                // The description is built from the raw action and parameters, while the event
                // name and the sent map use the translated names.
                String description = buildEventDescription(eventId, action, extraInfoIdMap);
                Map<String, Object> translatedExtraInfoIdMap = EventKeyMap.translateKeys(extraInfoIdMap);//key/value转换为英文名称
                // Only merging, sending and logging are guarded; a failure in any of them is
                // logged as a warning and the event is dropped without retry.
                try {
                    Map<String, Object> sendMap = mergeBaseInfo(translatedExtraInfoIdMap);
                    Context context = GameSdk.getInstance().getContext();
                    ZaltaViaAgent.onEvent(context, eventIdName, description, sendMap);
                    logEvent(eventIdName, description, sendMap);
                } catch (Exception e) {
                    LogUtils.warn(TAG, LogUtils.getCallerTrace() + e);
                }
            }
        };

        // ThreadPoolUtil.execute2 runs the task off the calling thread.
        ThreadPoolUtil.execute2(eventRunnable);
    }

    /**
     * 该方法调用后，会inactive，一般情况下，在切换应用到后台的时候使用一次
     */
    public void reportAppBackground() {
        // Runs on the calling thread, unlike sendEvent, so the event is sent before onPause.
        Context context = GameSdk.getInstance().getContext();
        GnCommplatformImplForBase base = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
        Map<String, Object> map = base.getZaltaViaBaseInfoMap(context);
        map.put("result", false);
        map.put("playerId", GameAccountCache.getInstance().getAccountToken());
        // Sends "isCurrentApp" with result false while the agent is still active, and only then
        // pauses it.
        ZaltaViaAgent.onEvent(context, "isCurrentApp", null, map);
        ZaltaViaAgent.onPause(context);
    }

    /**
     * 该方法调用后，会resume并active，一般情况下，在切换应用到前台的时候使用一次
     */
    public void reportAppForeground() {
        Context context = GameSdk.getInstance().getContext();
        GnCommplatformImplForBase base = (GnCommplatformImplForBase) GnCommplatformImplForBase.getInstance(context);
        Map<String, Object> map = base.getZaltaViaBaseInfoMap(context);
        map.put("result", true);
        map.put("playerId", GameAccountCache.getInstance().getAccountToken());
        // The order is the reverse of reportAppBackground: the agent is resumed first, so the
        // "isCurrentApp" event with result true is sent while it is active.
        ZaltaViaAgent.onResume(context);
        ZaltaViaAgent.onEvent(context, "isCurrentApp", null, map);
    }
}
