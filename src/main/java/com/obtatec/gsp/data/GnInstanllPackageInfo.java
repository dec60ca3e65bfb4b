/*
 * Plain record of an installed package's name, version name and file path.
 */
package com.obtatec.gsp.data;

/**
 * 安装的包信息
 * 
 */
public class GnInstanllPackageInfo {
	public String packageName;
	public String versionName;
	public String filePath;
	/**
	 * Private, so callers must supply all three values through the public constructor.
	 */
	private GnInstanllPackageInfo() {

	}

	public GnInstanllPackageInfo(String packageName, String versionName,
			String filePath) {
		this.packageName = packageName;
		this.versionName = versionName;
		this.filePath = filePath;
	}

	@Override
	public String toString() {
		return "packageName=" + packageName + "," + "versionName="
				+ versionName + "," + "filePath=" + filePath;
	}
}
