/*
 * Holds a game's appId, package name and game id, and fills in missing values by a lookup. The
 * lookup first reads a timed response cached under the request URL, then falls back to a signed
 * server request, and parses the reply's data object into the fields. After a lookup, a complete
 * record is written into a JSON array stored under the key game_info, replacing any entry that
 * shares its appId or package name. refreshFromCache reads that array back and copies a matching
 * entry into this object. The fields start as empty strings, and an empty field is what makes the
 * resolve methods start a lookup.
 */
package app.config;

import android.text.TextUtils;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.UrlSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏应用参数实体类
 *
 * 数据的获取：
 * 1、先从内存中获取
 * 2、内存中获取不到再读取缓存的响应或请求服务器，获取到了再更新持久化的List容器
 */
public class GameInfo implements Cloneable {
	private String appId;

	private String packageName;

	private String gameId;

	public GameInfo() {
		// Empty strings rather than null, because isSameGame calls equals on these fields without
		// a null check.
		appId = "";
		packageName = "";
		gameId = "";
	}

	public GameInfo(String appId, String packageName, String gameId) {
		this.appId = appId;
		this.packageName = packageName;
		this.gameId = gameId;
	}

	private void requestByPackage() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("package", packageName);
		String url = "http://game-center.example/api/Sdk_Gift/getGameInfoByPackage";
		requestUrl(url, map);
	}

	private void requestByAppId() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		String url = "http://game-center.example/api/Sdk_Gift/getGameInfoByAppId";
		requestUrl(url, map);
	}

	/**
	 * A fresh cached response skips the network call; either way the reply goes through
	 * parseResponse, which only overwrites fields the reply supplies.
	 */
	private void requestUrl(String url, Map<String, String> params) {
       if (tryCachedResponse(url)) {
           return;
       }
		
		String response = UrlSigner.getSignedResponse(url, params);
		parseResponse(response);
	}
	
	// 缓存的响应在一小时内有效
	private boolean tryCachedResponse(String url) {
		String cache = PrefsUtils.getStringWithDefault(url, "");
		if ("".equals(cache)) {
			return false;
		}
		
		// The cached string carries its own store time and payload, which GameUtils splits apart;
		// an empty or stale entry returns false so the caller falls through to the server.
		if (System.currentTimeMillis() - GameUtils.getCacheTime(cache) < 3600000L) {
			parseResponse(GameUtils.getCacheValue(cache));				
			return true;
		}
        return false;
	}
	
	private void parseResponse(String response) {
		if (!UrlSigner.isValidResponse(response)) {
			return;
		}
		try {
			JSONObject responseObject = new JSONObject(response);
			JSONObject dataJson = new JSONObject(
					responseObject.getString("data"));
			// Each field falls back to its current value, so a reply missing a key leaves that
			// field as it was.
			appId = dataJson.optString("appId", appId);
			gameId = dataJson.optString("gameId", gameId);
			packageName = dataJson.optString("package", packageName);
		} catch (Exception e) {
			LogUtils.warnWithThrowable("GameInfo", LogUtils.getCallerMethod(), e);
		}
	}

	private void updateCachedList() {
		// Incomplete records are never persisted, so a lookup that filled nothing leaves the
		// stored list untouched.
		if (!isComplete()) {
			return;
		}
		List<GameInfo> list = loadCachedList();
		replaceInList(list);
		saveCachedList(list);
	}

	private void replaceInList(List<GameInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			GameInfo info = list.get(i);
			if (isSameGame(info)) {
				// Removing shifts later items down one place, so i is stepped back to examine the
				// element that moved into slot i.
				list.remove(info);
				i--;
			}
		}
		// A clone is stored so later changes to this object don't alter the list entry; after
		// this, no other entry shares this appId or package name.
		list.add((GameInfo)clone());
	}

	/**
	 * 复制匹配到的对象
	 */
	private void copyMatchingFrom(List<GameInfo> list) {
		// Every match is copied in turn, so when several entries match, the last one in stored
		// order wins.
		for (GameInfo info : list) {
			if (isSameGame(info)) {
				this.copyFrom(info);
			}
		}
	}

	private void copyFrom(GameInfo from) {
		appId = from.appId;
		gameId = from.gameId;
		packageName = from.packageName;
	}

	/**
	 * 从持久化存储中获取多个GameInfo对象
     */
	private List<GameInfo> loadCachedList() {
		List<GameInfo> list = new ArrayList<GameInfo>();
		String json = PrefsUtils.getString2("game_info");
		
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String appId = jsonObject.optString("appId");
				String packageName = jsonObject.optString("package");
				String gameId = jsonObject.optString("gameId");
				GameInfo gameInfo = new GameInfo(appId, packageName, gameId);
				list.add(gameInfo);
			}
		} catch (Exception e) {
			LogUtils.warnWithThrowable("GameInfo", LogUtils.getCallerMethod(), e);
		}
		return list;
	}

	/**
	 * 将GameInfo对象转换为JSON数据,利用List结构，会把不同的gameinfo对象持久化保存
	 */
	private void saveCachedList(List<GameInfo> list) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				GameInfo gameInfo = list.get(i);
				JSONObject jsonObject = toJsonObject(gameInfo);
				jsonArray.put(jsonObject);
			}
			PrefsUtils.putString2("game_info", jsonArray.toString());
		} catch (Exception e) {
		}
	}

	private boolean isSameGame(GameInfo info) {
		// Either field matching counts as the same game, e.g. a stored entry with the same package
		// but an older appId is replaced.
		return appId.equals(info.appId) || packageName.equals(info.packageName);
	}
	
	private JSONObject toJsonObject(GameInfo gameInfo) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("appId", gameInfo.appId);
		jsonObject.put("package", gameInfo.packageName);
		jsonObject.put("gameId", gameInfo.gameId);
		return jsonObject;
	}
	
	public void clear() {
		appId = "";
		packageName = "";
		gameId = "";
	}
	
	public boolean isComplete() {
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(packageName)
				&& !TextUtils.isEmpty(gameId);
	}

	public String getAppId() {
		return appId;
	}

	public String resolveAppId() {
		// fetchMissing runs on the calling thread, so this can wait on the signed request, and the
		// value may still be empty if the lookup found nothing.
		if (TextUtils.isEmpty(appId)) {
			fetchMissing();
		}
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = GameUtils.nullToEmpty(appId);
	}

	public String getPackageName() {
		return packageName;
	}

	public String resolvePackageName() {
		if (TextUtils.isEmpty(packageName)) {
			fetchMissing();
		}
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = GameUtils.nullToEmpty(packageName);
	}

	public String getGameId() {
		return gameId;
	}

	public String resolveGameId() {
		if (TextUtils.isEmpty(gameId)) {
			fetchMissing();
		}
		return gameId;
	}

	public void refreshFromCache() {
		copyMatchingFrom(loadCachedList());
	}

	public void fetchMissing() {
		// If this object is the manager's shared instance, this call fills its own packageName, so
		// the package lookup below is chosen.
		if (TextUtils.isEmpty(GameInfoManager.getPackageName())) {
			String packageName = GameUtils.getPackageName();
			GameInfoManager.setPackageName(packageName);
		}

		// Package lookup takes priority; when neither key is known no request is made, and
		// updateCachedList then saves only if the record is already complete.
		if (!TextUtils.isEmpty(packageName)) {
			requestByPackage();
		} else if(!TextUtils.isEmpty(appId)){
			requestByAppId();
		}
		updateCachedList();
	}

	@Override
	protected Object clone() {
		GameInfo object = new GameInfo();
		object.appId = appId;
		object.gameId = gameId;
		object.packageName = packageName;
		return object;
	}

}
