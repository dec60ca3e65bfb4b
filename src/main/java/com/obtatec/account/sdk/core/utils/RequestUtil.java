/*
 * Sends a parameter object as a POST. The body parameters are prepared and serialized to JSON
 * first, then the headers are prepared and read, and then prepareEnd runs. The URL, body, headers
 * and any file data go to HttpRequest.
 */
package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.core.HttpRequest;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;

import java.util.Map;

public class RequestUtil {

    public static Map<String, String> postRequest(BaseHttpParVo httpParVo) {
        httpParVo.prepareBodyPar();
        // Serialized before prepareHeaderPar, so header preparation cannot change the body; the
        // shared Gson leaves out headerParams and the other excluded names.
        String requestBody = JackonUtil.serialize(httpParVo);
        httpParVo.prepareHeaderPar();
        Map<String, String> headPar = httpParVo.getHeadPar();
        httpParVo.prepareEnd();
        return new HttpRequest().sendPostRequeset(httpParVo.getUrl(), "utf-8", requestBody, headPar, new String[] { "Date", "Content-Type" }, httpParVo.getFileData());
    }
}
