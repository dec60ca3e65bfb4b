/*
 * Turns the HTTP result of a config request into a call on ConfigSyncJob's listener. A 200 status
 * leads to parsing the body into owner.config and setting configLoaded; an unreadable status
 * header also counts as 200. Any other status, a parse failure or a transport error leaves
 * configLoaded unset. Each of these paths calls notifyListener exactly once.
 */
package com.zaltavia.statistics.task;

import java.io.InputStream;

import org.apache.http.HttpResponse;

import com.zaltavia.statistics.config.ConfigReader;
import com.zaltavia.statistics.core.http.HttpCallback;
import com.zaltavia.statistics.util.HttpUtil2;
import com.zaltavia.statistics.util.SdkLogger;

class ConfigResponseHandler extends HttpCallback {
    final ConfigSyncJob owner;

    ConfigResponseHandler(ConfigSyncJob config) {
        this.owner = config;
    }

    private void handleResponse(HttpResponse response) {
        int code = parseStatusCode(response);
        // A non-200 code is logged, and the listener hears the outcome without a config.
        if (isErrorStatus(code)) {
            SdkLogger.debug(ConfigSyncJob.TAG,
                    SdkLogger.formatCallerTag("handleHttpResponse") + " result code = " + code);
            owner.notifyListener();
            return;
        }
        parseConfig(response);
    }

    private boolean isErrorStatus(int code) {
        if (code == 200) {
            return false;
        }
        return true;
    }

    private int parseStatusCode(HttpResponse response) {
        String statusCode = HttpUtil2.getStatusHeader(response);
        // A missing or non-numeric status header makes parseInt throw NumberFormatException, so
        // the default of 200 treats it as success.
        int code = 200;
        try {
            code = Integer.parseInt(statusCode);
        } catch (NumberFormatException e) {
        }
        return code;
    }

    private void parseConfig(HttpResponse response) {
        try {
            InputStream stream = HttpUtil2.getResponseStream(response);
            owner.config = ConfigReader.readConfig(stream);
            SdkLogger.debug(ConfigSyncJob.TAG,
                    SdkLogger.formatCallerTag("parseCfgData") + " new cfg is "
                            + owner.config.toString());
            // Set only after readConfig and the log line succeed; if either throws, the finally
            // block still notifies and the listener gets onConfigError.
            owner.configLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            owner.notifyListener();
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        handleResponse(response);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        owner.notifyListener();
    }

}
