/*
 * Lazily held singleton storing the SDK channel and version.
 */
package com.obtatec.gameservice.utils;

public class SdkConfig {
	private String version = "";
	private String channel = "";

	private SdkConfig() {
	}

	private static class SingletonHolder {
		public static SdkConfig INSTANCE = new SdkConfig();
	}

	public static SdkConfig getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public String getVersion() {
		return version;
	}

	public void setChannel(String s) {
		// The version is only set here, so getVersion returns an empty string until setChannel has
		// been called.
		version = "5.1.0.a";
		Integer.toString(50100000);
		channel = s;
	}

	public String getChannel() {
		return channel;
	}

}
