/*
 * Tracks one page visit (activity, name, start time, session id and duration) and converts it in
 * three ways. toJson and fromJson round-trip it through a JSON string with the same five keys.
 * toPage builds the AppEventRecord stored as a "newPage" event. toPage also stamps the record with
 * the network type, cell info and Wi-Fi info read from the Context at call time, so those fields
 * reflect the moment of conversion rather than the visit.
 */
package com.zaltavia.statistics.cache.event;

import android.content.Context;

import com.zaltavia.statistics.cache.cell.CellInfoManager;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageEvent {
    private String name = "";
    private long startTime;
    private String sessionId = "";
    private long duration = 0;
    private String activity = "";

    public PageEvent() {
        // The start time defaults to construction time; fromJson replaces it with the stored
        // value.
        startTime = System.currentTimeMillis();
    }

    /*-
     *
     从 Json 格式的字符串生成 PageEvent
     @param pageJsonStr    PageEvent 格式的 Json 字符串
     */
    public static PageEvent fromJson(String pageJsonStr) {
        if (DeviceInfoUtils.isEmpty(pageJsonStr)) {
            return null;
        }

        PageEvent page = new PageEvent();
        try {
            // Every key is required: a missing key throws JSONException and the whole result is
            // null.
            JSONObject jobj = new JSONObject(pageJsonStr);
            page.setActivity(jobj.getString("activity"));
            page.setName(jobj.getString("name"));
            page.setStartTime(jobj.getLong("start_time"));
            page.setSessionId(jobj.getString("session_id"));
            page.setDuration(jobj.getLong("duration"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return page;
    }

    private long safeDuration(long duration) {
        // A duration that converts to 0 is reported as 1, so a page is not reported with zero
        // duration.
        long mDur = DeviceInfoUtils.millisToSeconds(this.duration);
        if (mDur == 0) {
            mDur = 1;
        }
        return mDur;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // An empty name is ignored and the previous value kept; the other string setters follow
        // the same rule.
        if (DeviceInfoUtils.isEmpty(name)) {
            return;
        }

        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setSessionId(String sessionId) {
        if (DeviceInfoUtils.isEmpty(sessionId)) {
            return;
        }

        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setActivity(String activity) {
        if (DeviceInfoUtils.isEmpty(activity)) {
            return;
        }

        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }

    /*-
     *
     将 PageEvent    转换成    Json 格式的字符串

     @return    格式化后的    Json 字符串
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", this.name);
            json.put("start_time", this.startTime);

            json.put("activity", this.activity);
            json.put("session_id", this.sessionId);
            // The duration is stored unconverted here; only toPage passes it through safeDuration.
            json.put("duration", this.duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public AppEventRecord toPage(Context context) {
        AppEventRecord page = new AppEventRecord();
        page.setEventId("newPage");
        page.setTimestamp(startTime);
        page.setSessionId(sessionId);

        Map<String, Object> data = new HashMap<>();
        data.put("activity", activity);
        data.put("name", name);
        // In the parameter map the start time is a formatted date string, while the record's own
        // timestamp keeps the raw milliseconds.
        data.put("start_time", DeviceInfoUtils.formatDate(startTime));
        data.put("duration", safeDuration(this.duration));
        page.setParaMap(DeviceInfoUtils.encodeMapToJson(data));

        page.setNetworkType(NetworkUtil.getNetworkTypeName(context));
        page.setBaseStationInfo(CellInfoManager.getInstance().getCellInfo());
        page.setWifiHotSpotMac(CellInfoManager.getWifiInfo(context));

        return page;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
