/*
 * Keeps the SDK's tunable limits in the app's default SharedPreferences and mirrors them in one
 * cached ConfigData. init(context) must run once before getInstance(), which otherwise throws. The
 * constructor opens the preferences and an editor, then fills the cache through loadConfig, using
 * a built-in default for any key never saved. saveConfig writes a ConfigData under the same keys
 * the private getters read. upload runs a ConfigSyncJob with the cached version number and a
 * listener bound to this manager.
 */
package com.zaltavia.statistics.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zaltavia.statistics.core.listener.SyncListener;
import com.zaltavia.statistics.task.ConfigSyncJob;

public class ConfigManager
{
	/**
	 * Set only by init; it stays null until init has run.
	 */
	private static ConfigManager instance;

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	/**
	 * Built once by loadConfig. saveConfig updates the preferences but not this object, so its
	 * values are the ones read at construction.
	 */
	ConfigData config;

	/**
	 * Java runs the field initializer for listener before this body, so the listener already
	 * exists when loadConfig runs.
	 */
	private ConfigManager(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		loadConfig();
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance; later calls, even with
	 * another Context, change nothing.
	 */
	public static synchronized void init(Context context)
	{
		if(instance == null)
		{
			instance = new ConfigManager(context);
		}
	}

	public static ConfigManager getInstance()
	{
		if(instance != null)
		{
			return instance;
		}
		throw new RuntimeException("ConfigManager not init");
	}

	/**
	 * Each key here must match the one its getter reads, or the saved value is never seen.
	 * commit() writes synchronously, and its boolean result is ignored.
	 */
	void saveConfig(ConfigData configData)
	{
		editor.putInt("cfg_ver_num", configData.getVersionNum());
		editor.putInt("cfg_min_flow_upload_once_wifi", configData.getMinFlowWifi());
		editor.putInt("cfg_wifi_max_upload_size", configData.getWifiMaxUploadSize());
		editor.putInt("cfg_min_flow_upload_once_mobile", configData.getMinFlowMobile());
		editor.putInt("cfg_gprs_max_upload_size", configData.getGprsMaxUploadSize());
		editor.putInt("cfg_table_max_number", configData.getTableMaxNumber());
		editor.putInt("cfg_appevent_count_when_check_upload", configData.getAppeventCountWhenCheckUpload());
		editor.putInt("cfg_enable_statistics_activity", configData.getEnableStatisticsActivity());
		editor.putInt("cfg_max_database_store", configData.getMaxDatabaseStore());
		editor.commit();
	}

	private int getMaxDatabaseStore()
	{
		return prefs.getInt("cfg_max_database_store", 5);
	}
	
	private int getWifiMaxUploadSize()
	{
		// With no stored value this returns 5*1024*1024 = 5,242,880.
		return prefs.getInt("cfg_wifi_max_upload_size", 5*1024*1024);
	}
	
	private int getMinFlowUploadOnceWifi()
	{
		return prefs.getInt("cfg_min_flow_upload_once_wifi", 0);
	}
	
	private int getMinFlowUploadOnceMobile()
	{
		return prefs.getInt("cfg_min_flow_upload_once_mobile", 0);
	}
	
	private int getGprsMaxUploadSize()
	{
		return prefs.getInt("cfg_gprs_max_upload_size", 5*1024*1024);
	}
	
	private int getTableMaxNumber()
	{
		return prefs.getInt("cfg_table_max_number", 5000);
	}

	private int getAppeventCountWhenCheckUpload()
	{
		return prefs.getInt("cfg_appevent_count_when_check_upload", 3);
	}
	
	private int getEnableStatisticsActivity()
	{
		return prefs.getInt("cfg_enable_statistics_activity", 0);
	}
	
	/**
	 * Reads the preference directly, so after saveConfig it returns the new value while the cached
	 * config still holds the old one.
	 */
	public int getVersionNum()
	{
		return prefs.getInt("cfg_ver_num", 1);
	}

	public void upload()
	{
		// Sends the cached config's version, not the one getVersionNum() would read now.
		ConfigSyncJob job = new ConfigSyncJob(listener, config.getVersionNum());
		job.run();
	}

	private SyncListener listener = new ConfigUpdateListener(this);

	public ConfigData loadConfig()
	{
		// Later calls return this same object without reading the preferences again.
		if(config != null)
		{
			return config;
		}
		config = new ConfigData();
		config.setVersionNum(getVersionNum());
		config.setAppeventCountWhenCheckUpload(getAppeventCountWhenCheckUpload());
		config.setEnableStatisticsActivity(getEnableStatisticsActivity());
		config.setGprsMaxUploadSize(getGprsMaxUploadSize());
		config.setMinFlowMobile(getMinFlowUploadOnceMobile());
		config.setWifiMaxUploadSize(getWifiMaxUploadSize());
		config.setMinFlowWifi(getMinFlowUploadOnceWifi());
		config.setTableMaxNumber(getTableMaxNumber());
		config.setMaxDatabaseStore(getMaxDatabaseStore());
		return config;
	}
}
