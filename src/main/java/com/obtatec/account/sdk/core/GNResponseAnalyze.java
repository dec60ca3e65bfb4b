/*
 * Classifies an HTTP response map, read through its "content" and "contentType" keys, into one of
 * four outcomes; a subclass supplies the map through the constructor or setResponse before calling
 * analyze.
 */
package com.obtatec.account.sdk.core;

import com.obtatec.account.sdk.core.utils.HttpUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.Map;

public abstract class GNResponseAnalyze {
    public enum ResponseTpye {
        ResponseHasR, ResponseSuccess, responseIsEmpty, responseContentTypeIsWrong
    }

    private Map<String, String> response;

    public GNResponseAnalyze() {
    }

    public GNResponseAnalyze(Map<String, String> response) {
        super();
        this.response = response;
    }

    /**
     * Checks run in order: a null map or one without a "content" key gives responseIsEmpty, then a
     * content type HttpUtil rejects, then content for which HttpUtil.HasR reports "r", and
     * otherwise success.
     */
    public ResponseTpye analyze() {
        if (response != null && !response.containsKey("content")){
            return ResponseTpye.responseIsEmpty;
        }
        String content = "";
        try {
            if(response != null){
                content = response.get("content");
            }
        } catch (Exception e) {
            LogUtil.e(e);            
        }
        
        if (response == null) {
            return ResponseTpye.responseIsEmpty;
        }
        String contentType = response.get("contentType");
        if(HttpUtil.ContentTypeIsWrong(contentType)){
            return ResponseTpye.responseContentTypeIsWrong;
        }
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
