/*
 * Serves two jobs: blocking HTTP helpers that return a response body only on status 200, and
 * parsers that turn JSON arrays of component and dependency configs into maps keyed by id. The
 * Context overloads check connectivity first and return null when offline, then fall through to
 * the plain GET or POST helper, which builds the request and hands it to getRespose. The component
 * parser also reads per-module version files from assets through getSdkVersionName, lets them
 * override the JSON version and writes the result into GnCommonConfig.sGSPVersion. Errors during
 * execution and parsing are logged and reported as null, or as an empty or shorter map.
 */
package com.obtatec.gsp.util;

import android.content.Context;
import android.util.Log;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json的解析工具类
 * 
 * 
 */
public class GnJsonUtil {

    private final static String TAG = "JsonUtil";

    /**
     * 通过GET方式请求数据
     * 
     * @param strUrl
     *            : 要调用数据服务的URL
     * */
    public static String getResponseForGet(String strUrl, Context context) {
        // Offline and failed requests both come back as null, so callers cannot tell them apart.
        if (GnCommonUtil.isConnnected(context)) {
            return getResponseForGet(strUrl);
        }
        return null;
    }

    /**
     * 通过GET方式请求数据
     * 
     * @param strUrl
     *            : 要调用数据服务的URL
     * */
    public static String getResponseForGet(String strUrl) {
        HttpGet httpRequest = new HttpGet(strUrl);
        return getRespose(httpRequest);
    }

    /**
     * 通过POST方式获取数据
     */
    public static String getResponseForPost(String market_uri, List<NameValuePair> nameValuePairs, Context context) {
        if (GnCommonUtil.isConnnected(context)) {
            return getResponseForPost(market_uri, nameValuePairs);
        }
        return null;
    }

    /**
     * 通过POST方式获取数据
     */
    public static String getResponseForPost(String market_uri, List<NameValuePair> nameValuePairs) {
        // A null or empty URL returns null before any request is built.
        if (null == market_uri || "".equals(market_uri))
            return null;
        HttpPost request = new HttpPost(market_uri);
        try {
            // Pairs are form-encoded as UTF-8; an encoding or request failure is caught below and
            // yields null.
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            return getRespose(request);
        } catch (Exception e) {
            GnCommonUtil.printStackTrace(e);
        }
        return null;
    }

    /**
     * 获取服务器请求得到的数据，解析为JSONObject
     * 
     * @param request
     */
    public static JSONObject getRespose2(HttpUriRequest request) {
        try {
            HttpClient client = new DefaultHttpClient();
            // 发出HTTP request
            HttpResponse httpResponse = client.execute(request);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // 若状态码为200 ok
            if (HttpStatus.SC_OK != statusCode) {
                return null;
            }
            // 取出响应字符串
            String strResult = EntityUtils.toString(httpResponse.getEntity());

            Log.i(TAG, "results=" + strResult);

            // A body that is not a JSON object throws inside the try and also yields null.
            return new JSONObject(strResult);
        } catch (Exception e) {
            GnCommonUtil.printStackTrace(e);
        }
        return null;
    }

    /**
     * 获取服务器请求得到的数据
     * 
     * @param request
     */
    public static String getRespose(HttpUriRequest request) {
        // Each call creates its own client, and the finally block shuts its connection manager
        // down on every exit, including the early null return for a non-200 status.
        HttpClient client = new DefaultHttpClient();
        try {
            // 发出HTTP request
            HttpResponse httpResponse = client.execute(request);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // 若状态码为200 ok
            if (HttpStatus.SC_OK != statusCode) {
                return null;
            }
            // 取出响应字符串
            String strResult = EntityUtils.toString(httpResponse.getEntity());

            Log.i(TAG, "results=" + strResult);

            return strResult;
        } catch (Exception e) {
            GnCommonUtil.printStackTrace(e);
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    public static Map<Integer, GnComponentConfigData> parserComponentConfig(Context c, String json) {
        Map<Integer, GnComponentConfigData> configMap = new HashMap<Integer, GnComponentConfigData>();
        JSONArray jsonArray;
        try {
            // Unparseable input returns an empty map rather than null, so callers can iterate the
            // result without a null check.
            jsonArray = new JSONArray(json);
        } catch (Exception e1) {
            e1.printStackTrace();
            return configMap;
        }
        int length = 0;
        if (!GnCommonUtil.isNull(jsonArray)) {
            length = jsonArray.length();
        }
        GnLogUtil.i("读取本地assets下的config文件，解析得到的长度是：" + length);
        for (int i = 0; i < length; i++) {
            GnComponentConfigData config = new GnComponentConfigData();
            // Each element is parsed in its own try: a missing or mistyped key drops only that
            // element, since put runs last, and the loop moves on to the next.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                config.id = jsonObject.getInt("id");
                config.name = jsonObject.getString("name");
                config.packageName = jsonObject.getString("packageName");
                config.path = jsonObject.getString("path");
                config.currentVersion = jsonObject.getString("currentVersion");
                GnLogUtil.i("默认配置版本：" + config.currentVersion);
                // assets下的版本文件优先于默认配置版本
                String sdkVersionName = getSdkVersionName(c, "com.obtatec.gsp");
                if (GnCommonUtil.isNotNull(sdkVersionName)) {
                    config.currentVersion = sdkVersionName;
                    GnLogUtil.i("com.obtatec.gsp配置版本：" + config.currentVersion);
                }

                sdkVersionName = getSdkVersionName(c, "GioneeGameSdk");
                if (GnCommonUtil.isNotNull(sdkVersionName)) {
                    config.currentVersion = sdkVersionName;
                    GnLogUtil.i("GioneeGameSdk配置版本：" + config.currentVersion);
                }

                // Written once per element, so after the loop the global holds the last element's
                // version; an element dropped later for a missing key has still written it.
                GnCommonConfig.sGSPVersion = config.currentVersion;

                GnLogUtil.i("最后加载配置版本：" + config.currentVersion);
                config.product = jsonObject.getString("product");
                config.minVersion = jsonObject.getString("minVersion");
                config.rom = jsonObject.getString("rom");
                config.model = jsonObject.getString("model");
                config.platform = jsonObject.getString("platform");
                config.md5 = jsonObject.getString("md5");

                config.test = jsonObject.getBoolean("test");
                // In test mode the JSON "test" flag is overridden to true for every entry.
                if (GnCheckWorkMode.getInstance().mIsTestMode) {
                    boolean isUserTestModeToDownload = false;
                    isUserTestModeToDownload = true;
                    if (isUserTestModeToDownload) {
                        config.test = isUserTestModeToDownload;
                    }
                }

                // Keyed by id, so a later entry with a duplicate id replaces the earlier one.
                configMap.put(config.id, config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return configMap;
    }

    public static Map<Integer, GnDependConfigData> parserDependConfig(String json) {
        Map<Integer, GnDependConfigData> configMap = new HashMap<Integer, GnDependConfigData>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (Exception e1) {
            e1.printStackTrace();
            return configMap;
        }
        int length = 0;
        if (!GnCommonUtil.isNull(jsonArray)) {
            length = jsonArray.length();
        }
        GnLogUtil.i("读取本地assets下的config文件，解析得到的长度是：" + length);
        for (int i = 0; i < length; i++) {
            GnDependConfigData config = new GnDependConfigData();
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                config.id = jsonObject.getInt("id");
                // getJSONArray throws when "depend" is missing or not an array, which drops the
                // entry; an empty array leaves depend as GnDependConfigData initialises it.
                JSONArray ss = jsonObject.getJSONArray("depend");
                if (ss != null && ss.length() > 0) {
                    // 有依赖的，有的没有依赖直接是空数组
                    config.depend = new int[ss.length()];
                    for (int j = 0; j < ss.length(); j++) {
                        config.depend[j] = ss.getInt(j);
                    }
                }
                configMap.put(config.id, config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return configMap;
    }

    /**
     * 读取assets下某个模块的版本号
     * */
    public final static String getSdkVersionName(Context context, String sdkModuleName) {
        String versionName = "";
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = context.getResources().getAssets().open(sdkModuleName + ".version");
            reader = new BufferedReader(new InputStreamReader(is));
            // Only the first line is used; readLine returns null for an empty file, so the method
            // can return null as well as the empty string.
            versionName = reader.readLine();
        } catch (Exception e) {
            // 版本文件不存在时返回空字符串
        } finally {
            // Called for both streams on every exit, including when open failed and they are still
            // null.
            GnUtils.closeIOStream(is);
            GnUtils.closeIOStream(reader);
        }
        return versionName;
    }

}
