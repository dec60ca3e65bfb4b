/*
 * Classifies a string-keyed response map into one of four ResponseTpye outcomes. The map comes
 * from the constructor or setResponse, and analyze checks it in order: emptiness, then content
 * type, then content against "r" through HttpUtil.
 */
package com.obtatec.account.sdk.core;

import com.obtatec.account.sdk.core.utils.HttpUtil;
import com.obtatec.account.sdk.utils.LogUtil;

import java.util.Map;

public abstract class GNResponseAnalyze {

    private Map<String, String> response;

    public static enum ResponseTpye {
        ResponseHasR, ResponseSuccess, responseIsEmpty, responseContentTypeIsWrong
    }

    public GNResponseAnalyze() {
    }

    public GNResponseAnalyze(Map<String, String> response) {
        this.response = response;
    }

    public ResponseTpye analyze() {
        String content = "";
        // A non-null map without a "content" key counts as empty. A null map skips this test and
        // is caught by the null check below.
        if (response != null && !response.containsKey("content")) {
            return ResponseTpye.responseIsEmpty;
        }
        try {
            content = response != null ? response.get("content") : "";
        } catch (Exception e) {
            LogUtil.e(e);
        }
        if (response == null) {
            return ResponseTpye.responseIsEmpty;
        }
        if (HttpUtil.ContentTypeIsWrong(response.get("contentType"))) {
            return ResponseTpye.responseContentTypeIsWrong;
        }

        // This is reached only after the content type passes. A true HasR result takes precedence
        // over success.
        if (HttpUtil.HasR(content, "r")) {
            return ResponseTpye.ResponseHasR;
        }
        return ResponseTpye.ResponseSuccess;
    }

    public Map<String, String> getResponse() {
        return response;
    }

    public void setResponse(Map<String, String> response) {
        this.response = response;
    }

}
