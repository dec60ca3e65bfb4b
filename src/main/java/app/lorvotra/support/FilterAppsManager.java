/*
 * Keeps a list of package names to filter out. The list is loaded from a stored JSON string and
 * refreshed from the server on a background thread when the stored time is more than a week old.
 * Both paths go through parseAndStore, which swaps in a new list and saves the content and the
 * current time only when the JSON parses. isFilteredApp then checks membership in whichever list
 * is current.
 */
package app.lorvotra.support;

import android.text.format.DateUtils;

import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FilterAppsManager {

    private static final String NAME = "FilterApps";
    private static final String DATA_URL = "http://api.example/Api/Local_Mygames/FilterApps";
    private static final String CACHE_DATA_NAME = "filter_apps";
    private static final String CACHE_TIME_NAME = "filter_apps_cache_time";
    private static final long CACHE_EXPIRE_PERIOD = 7 * DateUtils.DAY_IN_MILLIS;
    /**
     * Volatile so that a list replaced on the pool thread is seen whole by callers of
     * isFilteredApp; a list is never changed after it is assigned here.
     */
    private static volatile ArrayList<String> filterPackages = new ArrayList<String>();

    public static void loadFromCache() {
        String cachedContent = PrefsUtils.getString2(CACHE_DATA_NAME);
        // A successful parse here also rewrites the cache time to now, since parseAndStore always
        // saves the time along with the content.
        parseAndStore(cachedContent);
    }

    public static void refresh() {
        if (!isCacheExpired()) {
            return;
        }
        // asynchronously refresh apps
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> map = new HashMap<String, String>();
                // The string returned by the signed request is parsed directly; bad content leaves
                // the list and the cache untouched.
                String content = UrlSigner.sign(DATA_URL,map);
                parseAndStore(content);
            }

        });
    }

    private static void parseAndStore(String content) {
        // Items are parsed into a new list, which replaces the current one only when every item
        // parses. Bad content leaves the current list as it was.
        ArrayList<String> packages = new ArrayList<String>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
            jsonObject = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                String packageName = json.getString("packageName");
                packages.add(packageName);
            }
            filterPackages = packages;
            PrefsUtils.putString2(CACHE_DATA_NAME, content);
            PrefsUtils.putExpiry(CACHE_TIME_NAME, System.currentTimeMillis());
        } catch (JSONException e) {
            LogUtils.warn(NAME, LogUtils.getCallerMethod() + e);
        }
    }

    private static boolean isCacheExpired() {
        // A missing timestamp reads as 0, the earliest possible time.
        long prevTime = PrefsUtils.getLong(CACHE_TIME_NAME, 0L);
        long nowTime = System.currentTimeMillis();
        return TimeUtils.isIntervalElapsed(prevTime, nowTime, CACHE_EXPIRE_PERIOD);
    }

    public static boolean isFilteredApp(String packageName) {
        return filterPackages.contains(packageName);
    }
}
