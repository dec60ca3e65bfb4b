/*
 * Holds one server upgrade reply as raw strings and answers questions about it. The type field is
 * compared case-insensitively against the force and normal constants. The patch size is checked
 * for being present and positive.
 */
package com.obtatec.gamesdk.floatwindow.gameupgrade;

import android.text.TextUtils;

public class GameUpgradeInfo {

	private static final String UPGRADE_TYPE_FORCE = "force"; // 强制升级
	private static final String UPGRADE_TYPE_NORMAL = "normal"; // 正常升级
	private static final String UPGRADE_TYPE_NONE = "none"; // 不升级

	public String mUpgradeType; // force ->强制升级； normal -> 正常升级； none ->不升级
	public String mPackageName; // 游戏PackageName
	public String mNewVersionName; // 新版本名称
	public String mNewVersionCode; // 新版本code
	public String mAppSize; // 新版本game包大小
	public String mPatchSize; // 新版本patch包大小
	public String mGameId; // 游戏ID
	public String mDownloadUrl; // 新版本game包下载地址

	public GameUpgradeInfo(String upgradeType, String packageName, String newVersionName, String newVersionCode, String appSize, String patchSize, String gameId, String downloadUrl) {
		mUpgradeType = upgradeType;
		mPackageName = packageName;
		mNewVersionName = newVersionName;
		mNewVersionCode = newVersionCode;
		mAppSize = appSize;
		mPatchSize = patchSize;
		mGameId = gameId;
		mDownloadUrl = downloadUrl;
	}

	public boolean hasPatchPackage() {
		// Example: "" or "0" gives false and "2.5" gives true; non-numeric text such as "abc"
		// makes Float.parseFloat throw NumberFormatException.
		return !TextUtils.isEmpty(mPatchSize) && Float.parseFloat(mPatchSize) > 0;
	}

	public boolean isForceMode() {
		// A null type gives false, since the constant is the receiver of equalsIgnoreCase.
		return UPGRADE_TYPE_FORCE.equalsIgnoreCase(mUpgradeType);
	}

	public boolean needUpgrade() {
		// "force" and "normal" in any case return true; "none", empty, null or any other value
		// returns false.
		return UPGRADE_TYPE_FORCE.equalsIgnoreCase(mUpgradeType) || UPGRADE_TYPE_NORMAL.equalsIgnoreCase(mUpgradeType);
	}

}
