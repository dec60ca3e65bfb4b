/*
 * Holds one component's configuration record. Its JSON_* constants name each field and serve as
 * labels in toString. compareTo orders instances by ascending id, so sorting a list of records
 * arranges them by id.
 */
package com.obtatec.gsp.data;

/**
 * 组件配置信息对象
 * 
 */
public class GnComponentConfigData implements Comparable<GnComponentConfigData> {
	/**
	 * Each JSON_* constant is spelled exactly like the public field it labels.
	 */
	public static final String JSON_ID = "id";// id
	public static final String JSON_NAME = "name";// 组件名称
	public static final String JSON_PACKAGENAME = "packageName";// 安装包名
	public static final String JSON_PATH = "path";// 路径
	public static final String JSON_CURRENT_VERSION = "currentVersion";
	public static final String JSON_PRODUCT = "product";// 产品
	public static final String JSON_MIN_VERSION = "minVersion";// 最小版本
	public static final String JSON_ROM = "rom";// ROM版本
	public static final String JSON_MODEL = "model";// 硬件型号
	public static final String JSON_PLATFORM = "platform";// 软件平台（如QC,MTK）
	public static final String JSON_MD5 = "md5";// 安装包的MD5值
	public static final String JSON_TEST = "test";// 是否测试
	public static final String JSON_GAME_SDK_VERSION = "gameSDKVersion";// 游戏SDK版本


	public int id;
	public String name;
	public String packageName;
	public String path;
	public String currentVersion;
	public String product;
	public String minVersion;
	public String rom;
	public String model;
	public String platform;
	public String md5;
	public boolean test;
	public String gameSDKVersion;

	@Override
	public String toString() {
		// packageName is left out. The string ends with an empty downloadUrl label and CRLF, so
		// concatenated records print one per line.
		return JSON_ID + "=" + id + "," + JSON_NAME + "=" + name + ","
				+ JSON_PATH + "=" + path + "," + JSON_PRODUCT + "=" + product
				+ "," + JSON_CURRENT_VERSION + "=" + currentVersion + ","
				+ JSON_MIN_VERSION + "=" + minVersion + "," + JSON_ROM + "="
				+ rom + "," + JSON_MODEL + "=" + model + "," + JSON_PLATFORM
				+ "=" + platform + "," + JSON_MD5 + "=" + md5 + ","
				+ JSON_TEST + "=" + test + "," + JSON_GAME_SDK_VERSION + "="
				+ gameSDKVersion + ",downloadUrl" + "=\r\n" ;
	}

	@Override
	public int compareTo(GnComponentConfigData another) {
		// Returns a negative value when this id is smaller and 0 for equal ids; for example, ids 3
		// and 7 give -4, placing 3 first.
		return id - another.id;
	}

}
