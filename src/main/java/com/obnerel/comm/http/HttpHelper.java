/*
 * Performs HTTP GET requests and returns the response body as text. doGet turns the parameter map
 * into a query string through buildQuery, adds a secretKey header, runs the request on a new
 * client from HttpClientFactory and decodes the body as UTF-8. The helper is a lazily created
 * singleton that keeps the Context from the first getInstance call and passes it to the factory.
 * Failures are logged through MLog and reach callers only as an empty string.
 */
package com.obnerel.comm.http;

import android.content.Context;

import com.obnerel.comm.MLog;
import com.obnerel.comm.util.CipherUtil;
import com.obnerel.comm.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

    private Context context;

    private static final String TAG = "oo00ooo0";

    private HttpHelper(Context context) {
        this.context = context;
    }

    // HttpHelper实例
    private static HttpHelper instance;

    // 创建HttpHelper实例
    public static HttpHelper getInstance(Context context) {
        if (instance == null) {
            // 创建HttpHelper实例
            instance = new HttpHelper(context);
        }
        return instance;
    }

    /**
     * 构建http请求参数
     * @param paras
     * @return
     */
    private StringBuffer buildQuery(HashMap<String, String> paras) {
        StringBuffer urlBody = new StringBuffer();
        // Keys follow HashMap iteration order, so parameter order in the URL is not fixed; the
        // keys themselves are appended without encoding.
        ArrayList<String> keyList = new ArrayList<String>(paras.keySet());
        try {
            for (int i = 0, length = keyList.size(); i < length; i++) {

                // A null value is sent as an empty string.
                String value = paras.get(keyList.get(i)) == null ? "" : paras.get(keyList.get(i));
                if (value != null) {
                    // Form encoding is adjusted to plain percent-encoding, so "a b*~" becomes
                    // "a%20b%2A~".
                    value = URLEncoder.encode(value, HTTP.UTF_8).replace("+", "%20").replace("*", "%2A")
                            .replace("%7E", "~");
                }
                urlBody.append(keyList.get(i)).append("=").append(value);

                if (i != keyList.size() - 1) {
                    urlBody.append("&");
                }
            }
        } catch (UnsupportedEncodingException ue) {
            // On failure the partly built query is still returned and used.
            MLog.e(TAG, "getUrlBody()", ue);
        }
        return urlBody;
    }

    public static void addSecretKey(HttpRequest request) {
        // Adds a secretKey header to each request, its value computed by CipherUtil.encrypt on a
        // fixed input.
        request.addHeader("secretKey", CipherUtil.encrypt("abc"));
    }

    public String doGet(String url, HashMap<String, String> paras) {
        String result = "";
        String requestUrl;
        if (paras != null && !paras.isEmpty()) {
            requestUrl = url + "?" + buildQuery(paras).toString();
        } else {
            requestUrl = url;
        }
        MLog.d(TAG, "doGetRequest url = " + requestUrl);

        // The emptiness check tests url, not requestUrl, and runs after logging, so an empty url
        // returns "" even when parameters were given.
        if (StringUtil.isEmpty(url)) {
            return result;
        }
        HttpClient client = HttpClientFactory.getInstance(context).createClient();

        HttpResponse response;
        HttpGet request = new HttpGet(requestUrl);

        try {
            addSecretKey(request);
            response = client.execute(request);
            HttpEntity entity = response.getEntity();

            // Any failure while executing or reading leaves result as "", which callers cannot
            // tell apart from an empty body.
            result = EntityUtils.toString(entity, "utf-8");
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        MLog.i(TAG, "doGetRequest url=" + requestUrl + "\t result=" + result);

        return result;
    }
}
