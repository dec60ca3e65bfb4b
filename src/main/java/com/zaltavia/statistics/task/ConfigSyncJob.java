/*
 * Requests a config from the stats server with a POST and hands the outcome to a ConfigListener.
 * execute builds a query-string URL carrying the config version, app key and cached device id on a
 * test or production host. ConfigResponseHandler is passed as the callback; it writes config and
 * configLoaded back into this job and calls notifyListener. notifyListener returns early whenever
 * the listener is null, which includes after release has run.
 */
package com.zaltavia.statistics.task;

import com.zaltavia.statistics.ZaltaViaAgent;
import com.zaltavia.statistics.config.ConfigData;
import com.zaltavia.statistics.core.http.ConfigListener;
import com.zaltavia.statistics.core.http.HttpCallback;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.HttpUtil2;

import java.io.InputStream;

import org.apache.http.client.methods.HttpPost;

public class ConfigSyncJob extends Job {
    final static String TAG = ConfigSyncJob.class.getSimpleName();
    /**
     * Package-private so ConfigResponseHandler can set it; notifyListener reads it to choose
     * between onConfigLoaded and onConfigError.
     */
    boolean configLoaded = false;
    ConfigData config;
    private ConfigListener listener;
    private HttpCallback responseHandler;
    private int version;

    public ConfigSyncJob(ConfigListener listener, int cfgVersion) {
        responseHandler = new ConfigResponseHandler(this);
        this.listener = listener;
        this.version = cfgVersion;
    }

    final void notifyListener() {
        if (listener == null) {
            return;
        }
        if (configLoaded) {
            listener.onConfigLoaded(config);
        } else {
            listener.onConfigError();
        }
    }

    private InputStream sendRequest(String strUrl) {
        HttpPost method = new HttpPost(strUrl);
        HttpUtil2.executeRequest(method, responseHandler);
        return null;
    }

    private String buildUrl() {

        StringBuffer sb = new StringBuffer();
        sb.append(getBaseUrl());
        // For example, version 3 appends "?v=3&vno=5&appkey=" plus the app id and "&imei=" plus
        // the cached device id to the base URL.
        sb.append("?v=" + version);
        sb.append("&vno=5");
        sb.append("&appkey=" + ZaltaViaAgent.getAppID());
        sb.append("&imei=" + DeviceInfoUtils.getCachedDeviceId());
        return sb.toString();
    }

    private String getBaseUrl() {
        String baseUrl;
        // The test host is used only when DeviceInfoUtils reports a test environment; otherwise
        // the production host is used.
        if (DeviceInfoUtils.isTestEnvironment()) {
            baseUrl = "http://test1.stats-host.example/stats/sysncfg";
        } else {
            baseUrl = "http://stats.stats-host.example/stats/sysncfg";
        }
        return baseUrl;
    }

    @Override
    protected void execute() {
        this.requestConfig();
    }

    @Override
    protected void release() {
        this.listener = null;
        this.config = null;
        this.responseHandler = null;
    }

    public void requestConfig() {
        sendRequest(buildUrl());
    }
}
