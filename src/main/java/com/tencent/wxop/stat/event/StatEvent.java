/*
 * Base class for every reported event. The constructor captures the shared values: timestamp in
 * seconds, session id, app key, install channel, app version, custom user id, user info, send
 * index and device id. fillCommon writes these fields and then calls the subclass fillJson, and
 * toJsonString wraps both steps into one string. A StatSpecifyReportedInfo, when given, replaces
 * app key, channel and version with any of its values that are valid and always sets the
 * importance flag.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.mid.sdk.core.util.MidUtil;
import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.UserManager;
import com.tencent.wxop.stat.common.JsonUtil;
import com.tencent.wxop.stat.common.UserInfo;
import com.tencent.wxop.stat.common.Util;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatEvent {
    /**
     * Static, so all events share it; the constructor replaces it only while it is not a valid
     * mid.
     */
    protected static String machineId;
    protected String appKey = null;
    protected String appVersion = null;
    protected Context context;
    protected boolean important = false;
    protected String installChannel = null;
    protected String customUserId = null;
    protected UserInfo sessionInfo = null;
    protected int sendIndex;
    protected int sessionId;
    protected long timestamp;
    private StatSpecifyReportedInfo reportedInfo = null;

    public abstract EventType getEventType();

    /**
     * getEventType is called from this constructor before subclass fields are initialised, so
     * overrides must not read instance state; each override shown returns a constant.
     */
    StatEvent(Context context, int sessionId, StatSpecifyReportedInfo info) {
        this.context = context;
        // Stored in seconds, not milliseconds; for example 1234567 ms becomes 1234.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.sessionId = sessionId;
        this.installChannel = StatConfig.getInstallChannel(context);
        this.appVersion = Util.getAppVersion(context);
        this.appKey = StatConfig.getAppKey(context);
        // Each override applies only when Util.isStringValid accepts that value; importance is
        // copied from info without a check.
        if (info != null) {
            this.reportedInfo = info;
            if (Util.isStringValid(this.reportedInfo.getAppKey())) {
                this.appKey = this.reportedInfo.getAppKey();
            }
            if (Util.isStringValid(this.reportedInfo.getInstallChannel())) {
                this.installChannel = this.reportedInfo.getInstallChannel();
            }
            if (Util.isStringValid(this.reportedInfo.getVersion())) {
                this.appVersion = this.reportedInfo.getVersion();
            }
            this.important = this.reportedInfo.isImportant();
        }
        this.customUserId = StatConfig.getCustomUserId(context);
        this.sessionInfo = UserManager.getInstance(context).getUser(context);
        // NETWORK_DETECTOR events do not call Util.getSendIndex and instead carry their type value
        // negated.
        if (getEventType() != EventType.NETWORK_DETECTOR) {
            this.sendIndex = Util.getSendIndex(context);
        } else {
            this.sendIndex = -EventType.NETWORK_DETECTOR.getValue();
        }
        // an invalid cached mid is replaced by the locally stored one, or "0" if that is invalid too
        if (!MidUtil.isMidValid(machineId) && !Util.isStringValid(machineId = StatConfig.getLocalMidOnly(context))) {
            machineId = "0";
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public StatSpecifyReportedInfo getReportedInfo() {
        return this.reportedInfo;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean isImportant() {
        return this.important;
    }

    public abstract boolean fillJson(JSONObject jsonObject) throws JSONException;

    /**
     * Common fields are written first, then the subclass fields. Any Throwable, including a
     * JSONException from fillJson, makes this return false and leaves the object partly filled.
     */
    public boolean fillCommon(JSONObject jsonObject) {
        try {
            JsonUtil.put(jsonObject, "ky", this.appKey);
            jsonObject.put("et", getEventType().getValue());
            if (this.sessionInfo != null) {
                jsonObject.put("ui", this.sessionInfo.getUserId());
                JsonUtil.put(jsonObject, "mc", this.sessionInfo.getMac());
                int old_user_type = this.sessionInfo.getUserType();
                jsonObject.put("ut", old_user_type);
                // "ia" is added only for a user of type 0 when the install state is 1.
                if (old_user_type == 0 && Util.getInstallState(this.context) == 1) {
                    jsonObject.put("ia", 1);
                }
            }
            JsonUtil.put(jsonObject, "cui", this.customUserId);
            // SESSION_ENV events leave out "av" and "ch".
            if (getEventType() != EventType.SESSION_ENV) {
                JsonUtil.put(jsonObject, "av", this.appVersion);
                JsonUtil.put(jsonObject, "ch", this.installChannel);
            }
            if (this.important) {
                jsonObject.put("impt", 1);
            }
            JsonUtil.put(jsonObject, "mid", machineId);
            jsonObject.put("idx", this.sendIndex);
            jsonObject.put("si", this.sessionId);
            jsonObject.put("ts", this.timestamp);
            jsonObject.put("dts", Util.getDiffTime(this.context, false));
            return fillJson(jsonObject);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * The result of fillCommon is ignored, so a failed fill still returns the fields written
     * before the failure. An empty string is returned only when creating or serializing the object
     * throws.
     */
    public String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            fillCommon(jsonObject);
            return jsonObject.toString();
        } catch (Throwable th) {
            return "";
        }
    }
}
