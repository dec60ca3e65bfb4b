/*
 * Turns JSON text from config files into maps of component and dependency records keyed by each
 * entry's integer id, and reads one-line version strings from "<name>.version" assets.
 * parserComponentConfig calls getSdkVersionName for every entry to replace the version taken from
 * the JSON, and also stores the resulting version in GnCommonConfig.sGSPVersion. Both parsers work
 * the same way: text that does not parse as a JSON array yields an empty map. An entry that lacks
 * a required key or holds an unconvertible value is skipped, and the remaining entries are still
 * read.
 */
package com.obtatec.gsp.util;

import android.content.Context;

import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnDependConfigData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GSP配置文件json格式的解析工具
 */
public class GnJsonUtil {

    private static final String TAG = "JsonUtil";

    /**
     * Builds one record per array element. A later element with the same id replaces an earlier
     * one in the map. The context is used only to open the version assets.
     */
    public static Map<Integer, GnComponentConfigData> parserComponentConfig(Context context, String str) {
        Map<Integer, GnComponentConfigData> result = new HashMap<Integer, GnComponentConfigData>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(str);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        // size stays 0, and the loop is skipped, when GnCommonUtil.isNull judges the array null.
        int size = 0;
        if (!GnCommonUtil.isNull(jsonArray)) {
            size = jsonArray.length();
            
        }
        GnLogUtil.i("读取本地assets下的config文件，解析得到的长度是：" + size);
        String currentVersion;
        for (int i = 0; i < size; i++) {
            GnComponentConfigData data = new GnComponentConfigData();
            JSONObject jsonObject;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                data.id = jsonObject.getInt("id");
                data.name = jsonObject.getString("name");
                data.packageName = jsonObject.getString("packageName");
                data.path = jsonObject.getString("path");
                data.currentVersion = jsonObject.getString("currentVersion");
                GnLogUtil.i("默认配置版本："+data.currentVersion);

                // Version precedence: the config's "currentVersion" is overridden by the
                // com.obtatec.gsp.version asset, then by GioneeGameSdk.version. The last non-blank
                // value wins.
                currentVersion = GnJsonUtil.getSdkVersionName(context, "com.obtatec.gsp");
                // getSdkVersionName returns "" for a missing asset and null for an empty one.
                // isNotNull rejects both, so the earlier value is kept.
                if (GnUtils.isNotNull(currentVersion)) {
                	data.currentVersion = currentVersion;
                	GnLogUtil.i("com.obtatec.gsp"+"配置版本："+data.currentVersion);
                }
                currentVersion = GnJsonUtil.getSdkVersionName(context, "GioneeGameSdk");
                if (GnUtils.isNotNull(currentVersion)) {
                	data.currentVersion = currentVersion;
                	GnLogUtil.i("GioneeGameSdk"+"配置版本："+data.currentVersion);
                }
                
                try {  
                    // The payment SDK version is read by reflection only for logging. A missing
                    // class or field is caught here and does not drop the entry.
                    String sdkVersion = (String)GnReflectionTools.getStaticField("com.obtatec.sdk.Build", "RELEASE_VERSION_NAME");  
                    GnLogUtil.i("com.obtatec.sdk.Build支付sdk版本号："+sdkVersion);
                } catch (Exception e){
                	GnLogUtil.i("com.obtatec.sdk.Build没有读取到支付sdk版本号：com.obtatec.sdk.Build");
                }
                
                // This is set for each entry before the remaining keys are read. It therefore ends
                // up holding the last processed entry's version, and it is set even for an entry
                // that is later dropped because a key below is missing.
                GnCommonConfig.sGSPVersion = data.currentVersion;
                GnLogUtil.i("最后加载配置版本："+data.currentVersion);
                
                data.product = jsonObject.getString("product");
                data.minVersion = jsonObject.getString("minVersion");
                data.rom = jsonObject.getString("rom");
                data.model = jsonObject.getString("model");
                data.platform = jsonObject.getString("platform");
                data.md5 = jsonObject.getString("md5");
                data.test = jsonObject.getBoolean("test");
                data.gameSDKVersion = jsonObject.getString("gameSDKVersion");
                // Test mode marks every parsed entry as test, whatever the JSON says.
                if (GnCheckWorkMode.getInstance().mIsTestMode) {
                	data.test = true;
                }
                result.put(data.id, data);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }
        return result;
    }

    /**
     * Each element needs an integer "id" and a "depend" array. For example,
     * {"id":3,"depend":[1,2]} becomes id 3 with depend {1,2}.
     */
    public static Map<Integer, GnDependConfigData> parserDependConfig(String str) {
        Map<Integer, GnDependConfigData> result = new HashMap<Integer, GnDependConfigData>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(str);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        int size = 0;
        if (!GnCommonUtil.isNull(jsonArray)) {
            size = jsonArray.length();
        }
        GnLogUtil.i("读取本地assets下的config文件，解析得到的长度是：" + size);
        for (int i = 0; i < size; i++) {
            GnDependConfigData data = new GnDependConfigData();
            JSONObject jsonObject;
            try {                
                jsonObject = jsonArray.getJSONObject(i);
                data.id = jsonObject.getInt("id");
                JSONArray dependJsonArray = jsonObject.getJSONArray("depend");
                // With an empty "depend" array, depend is left unassigned rather than set to a
                // zero-length array.
                if (dependJsonArray != null && dependJsonArray.length() > 0) {
                    data.depend = new int[dependJsonArray.length()];
                    for (int j = 0; j < dependJsonArray.length(); j++) {
                        data.depend[j] = dependJsonArray.getInt(j);
                    }
                }
                result.put(data.id, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Returns the first line of the asset "<sdkName>.version". An absent asset or any read error
     * leaves "", and an empty file gives null. Both streams are closed in finally whether or not
     * reading succeeded.
     */
    public static final String getSdkVersionName(Context context, String sdkName) {
		String version = "";
		InputStream is = null;
		BufferedReader bf = null;

		try {
			is = context.getResources().getAssets().open(sdkName + ".version");
			bf = new BufferedReader(new InputStreamReader(is));

			String str = bf.readLine();
			version = str;
		} catch (Exception e) {
		} finally {
			GnUtils.closeIOStream(is);
			GnUtils.closeIOStream(bf);

		}
		return version;
	}
  
}
