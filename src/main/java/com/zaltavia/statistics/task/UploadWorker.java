/*
 * Sends a prepared payload to the statistics server as an HTTP POST and reports the outcome
 * through a SendCallback. execute builds the URL, wraps the bytes in a stream entity and passes
 * the request, with an UploadResponseHandler, to HttpUtil2. The handler writes resultCode and
 * calls one of the package-visible notify methods, each of which does nothing once the callback is
 * null.
 */
package com.zaltavia.statistics.task;

import java.io.ByteArrayInputStream;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;

import com.zaltavia.statistics.core.callback.HttpCallback;
import com.zaltavia.statistics.core.callback.SendCallback;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.HttpUtil2;
import com.zaltavia.statistics.util.SdkLogger;

/**
 * 上传数据的具体方法，分离网络请求部分
 */
public class UploadWorker extends Job {

    private SendCallback callback;
    /**
     * Default used when the response has no status header; it is then reported through onFailure.
     */
    int resultCode = 500;
    private byte[] data;
    private boolean compressed;
    private HttpCallback responseHandler = new UploadResponseHandler(this);


    public UploadWorker(byte[] data, boolean compressed, SendCallback callback) {
        this.data = data;
        this.compressed = compressed;
        this.callback = callback;
    }

    /**
     * http 方式的网络请求
     */
    private HttpPost buildPost(String url, ByteArrayInputStream bais) {
        HttpPost request = new HttpPost(url);
        // available() on a fresh ByteArrayInputStream equals the array length, so the whole
        // payload is declared as the body length.
        InputStreamEntity se = new InputStreamEntity(bais, bais.available());
        request.setEntity(se);
        return request;
    }

    /**
     * 参数 d 为 1 或 0
     */
    private String buildUrl(boolean isDataGzipped) {
        StringBuilder sb = new StringBuilder();
        // The test server is chosen when DeviceInfoUtils reports a test environment; both
        // addresses carry the same fixed query parameters.
        if(DeviceInfoUtils.isTestEnvironment()) {
            sb.append("http://test1.stats-server.example/stats/uploadData?vno=5&c=2");
        }else {
            sb.append("http://stats-server.example/stats/uploadData?vno=5&c=2");
        }
        // The d parameter is 1 when the flag is true and 0 otherwise; PayloadCallback sets the
        // flag when public info is part of the payload.
        sb.append("&d=");
        if(isDataGzipped){
            sb.append("1");
        }else {
            sb.append("0");
        }
        return sb.toString();
    }

    final void notifyError() {
        if (callback != null) {
            callback.onError();
        }
    }

    final void notifyOkAndCleanUp() {
        if (callback != null) {
            callback.onSuccessAndSync();
        }
    }

    final void notifySuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    final void notifyRetryError() {
        if (callback != null) {
            callback.onFailure(resultCode);
        }
    }


    @Override
    protected void execute() {
        ByteArrayInputStream bais = null;
        try {
            String url = buildUrl(compressed);
            bais = new ByteArrayInputStream(data);
            HttpPost request = buildPost(url, bais);
            SdkLogger.info("ZaltaViaAgent", "send data to server");
            HttpUtil2.executeRequest(request, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors while building or sending the request go to onError, which records nothing in
            // SendResultListener.
            notifyError();
        } finally {
            DeviceInfoUtils.closeQuietly(bais);
        }
    }

    @Override
    protected void release() {
        callback = null;
        data = null;
        responseHandler = null;
    }


}
