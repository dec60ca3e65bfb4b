/*
 * Keeps one shared GameInfo in a static field, created on first use by every accessor, and
 * forwards calls to it. The get methods return only what is in memory, while the resolve methods
 * let an empty field trigger the cache-then-server lookup on the calling thread. refreshAsync runs
 * that lookup on a pool thread and then posts an event, and reloadInstance pulls a matching record
 * from the persisted list.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import app.event.EventCenter;
import app.lorvotra.support.ServerConfig;
import app.sdk.core.GameSdk;

/**
 * appId\packageName数据管理中心
 */
public class GameInfoManager {
	private static GameInfo instance;

	/**
	 * Replaces any existing instance, discarding its values.
	 */
	public static void createInstance() {
		instance = new GameInfo();
	}

	public static void clearInstance() {
		if (instance == null) {
			createInstance();
		}
		instance.clear();
	}

	public static void setAppId(String appId) {
		if (instance == null) {
			createInstance();
		}
		instance.setAppId(appId);
	}

	public static void setPackageName(String packageName) {
		if (instance == null) {
			createInstance();
		}
		instance.setPackageName(packageName);
	}

	// only get from memory
	public static String getAppId() {
		if (instance == null) {
			createInstance();
		}
		return instance.getAppId();
	}

	public static String getGameId() {
		if (instance == null) {
			createInstance();
		}
		return instance.getGameId();
	}

	// only get from memory
	public static String getPackageName() {
		if (instance == null) {
			createInstance();
		}
		return instance.getPackageName();
	}

	// read from cache
	public static void reloadInstance() {
		if (instance == null) {
			createInstance();
		}
		instance.refreshFromCache();
	}

	// also get from memory->cache->server
	public static String resolveAppId() {
		if (instance == null) {
			createInstance();
		}
		return instance.resolveAppId();
	}

	// also get from memory->cache->server
	public static String resolveGameId() {
		if (instance == null) {
			createInstance();
		}
		return instance.resolveGameId();
	}

	// also get from memory->cache->server
	public static String resolvePackageName() {
		if (instance == null) {
			createInstance();
		}
		return instance.resolvePackageName();
	}

	// async fetch
	public static void refreshAsync() {
		// Returns without work when all three values are known or there is no network, so repeated
		// calls cost little once the record is filled.
		if (isComplete()) {
			return;
		}

		if (!GameUtils.isNetworkConnected()) {
			return;
		}

		ThreadPoolUtil.execute2(new Runnable() {
			@Override
			public void run() {
				fetchInBackground();
			}
		});
	}

	private static void fetchInBackground() {
		if (instance == null) {
			createInstance();
		}
		instance.fetchMissing();

		// The event is sent even when the lookup filled nothing, so listeners need to re-read the
		// values.
		EventCenter.sendEvent(3);
	}

	public static boolean isAppIdChanged(String appId) {
		if (instance == null) {
			// With no earlier instance, any value counts as a change, and the new instance is left
			// empty.
			createInstance();
			return true;
		}
		return !TextUtils.equals(appId, instance.getAppId());
	}

	public static boolean isPackageChanged(String packageName) {
		if (instance == null) {
			createInstance();
			return true;
		}
		return !TextUtils.equals(packageName, instance.getPackageName());
	}

	private static boolean isComplete() {
		if (instance == null) {
			createInstance();
		}
		return instance.isComplete();
	}

	/** The game id for the strategy page, or "" while the server config turns it off. */
	public static String getStrategyGameId() {
		return ServerConfig.isStrategyEnabled() ? resolveGameId() : "";
	}

	public static String getGameName() {
		// Returns the host app's label, so GameSdk must already hold a context.
		Context context = GameSdk.getInstance().getContext();
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}
}
