/*
 * Holds customer-service contact details and a few feature flags from a server config. They are
 * restored from a stored copy and updated by a background fetch. The fetch sends the stored
 * dataVersion; when the reply parses, the content and its new version are saved. parseConfig fills
 * the static fields and returns "-1" for empty or unparsable content, which callers treat as no
 * update.
 */
package app.lorvotra.support;

import android.text.TextUtils;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.HashMap;

import org.json.JSONObject;

public class ServerConfig {

    private static String servicePhone = "";
    private static String serviceQq = "";
    private static String serviceWorkTime = "";
    private static String serviceWechat = "";

    /**
     * Defaults to "2", which isStrategyEnabled reads as off; only "1" turns it on.
     */
    private static String strategySource = "2";
    private static String feedbackHint = "";

    private static final String CACHE_GROUP = "server_config";
    private static final String CACHE_DATA = "server_config_data";
    private static final String CACHE_DATA_VERSION = "server_config_version";
    private static final String DATA_URL = "http://portal.example/Api/Local_Index/ServerConfig?";

    public static void applyCachedConfig() {
        String content = PrefsUtils.getString2(CACHE_DATA);
        parseConfig(content);
    }

    public static void fetchServerConfig() {
        CachedFetchTask task = new CachedFetchTask(CACHE_GROUP) {

            @Override
            protected String fetchContent() {
                String version = PrefsUtils.getString2(CACHE_DATA_VERSION);
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("dataVersion",version);
                return UrlSigner.sign(DATA_URL, map);
            }

            @Override
            protected void onContentReady(String content) {
                // 从联网获取数据中获取dataVersion以及数据本身
                String localDataVersion = parseConfig(content);
                // A "-1" result means the reply was empty or lacked data or dataVersion, so the
                // stored copy and version are kept.
                if(! localDataVersion.equals("-1")){
                    // 存储数据本身
                    PrefsUtils.putString2(CACHE_DATA, content);
                    // 存储dataVersion字段值
                    PrefsUtils.putString2(CACHE_DATA_VERSION,localDataVersion);
                    onConfigApplied();
                }
            }

        };
        task.execute();
    }

    private static String parseConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return "-1";
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject data = jsonObject.getJSONObject("data");
            // dataVersion sits at the top level beside data and is read before any field is set,
            // so a reply without it changes nothing.
            String dataVersion = jsonObject.getString("dataVersion");
            servicePhone = data.optString("cuphone");
            serviceQq = data.optString("cuQQ");
            serviceWorkTime = data.optString("cuWorkTime");
            // optString returns an empty string for absent keys, while strategySource and the FAQ
            // flag fall back to "2" and "true".
            strategySource = data.optString("strategySource", "2");
            feedbackHint = data.optString("feedbackContentHint");
            serviceWechat = data.optString("cuWechat");

            UrlSigner.setFeedbackFaq(data.optString("feedbackHasFAQ", "true"));
            return dataVersion;
        } catch (Exception e) {

        }
        return "-1";
    }

    private static void onConfigApplied() {
    }

    public static String getServicePhone() {
        // The phone and QQ values are returned only when GameUtils.isNumeric accepts them;
        // otherwise the result is empty.
        return GameUtils.isNumeric(servicePhone) ? servicePhone : "";
    }

    public static String getServiceQq() {
        return GameUtils.isNumeric(serviceQq) ? serviceQq : "";
    }

    public static String getServiceWechat() {
        // A literal "null" string from the server is treated like an empty value.
        return ((TextUtils.isEmpty(serviceWechat) || "null".equals(serviceWechat)) ? "" : serviceWechat);
    }

    public static String getServiceWorkTime() {
        return serviceWorkTime;
    }

    public static boolean isStrategyEnabled() {
        return strategySource.equalsIgnoreCase("1");
    }

    public static String getFeedbackHint() {
        return feedbackHint;
    }

}
