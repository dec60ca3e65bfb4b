/*
 * Mutable pair of a package name and version name; it can be created empty or filled and prints
 * both with labels.
 */
package com.obtatec.gsp.data;

/**
 * 安装的外部逻辑模块信息
 * 
 */
public class GnPackageInfo {
	public String packageName;
	public String versionName;

	public GnPackageInfo() {

	}

	public GnPackageInfo(String packageName, String versionName) {
		this.packageName = packageName;
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		return "packageName=" + packageName + "," + "versionName=" + versionName;
	}
}
