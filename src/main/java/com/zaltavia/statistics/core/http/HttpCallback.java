package com.zaltavia.statistics.core.http;

import org.apache.http.HttpResponse;

/**
 * Told the outcome of HttpUtil2.executeRequest: a 200 response, or the failure.
 */
public abstract class HttpCallback {

    public void onSuccess(HttpResponse response) {
        onResponse(response);
    }

    public void onFailure(Exception e) {
        onError(e);
    }

    public abstract void onResponse(HttpResponse response);

    public void onError(Exception e) {
        e.printStackTrace();
    }
}
