/*
 * Holds the fields of one upgrade reply as raw strings and interprets two of them: upgradeType
 * decides whether and when an upgrade is offered, and patchSize decides whether a smaller patch
 * download is shown. Type comparisons ignore case.
 */
package com.obtatec.gamesdk.gameupgrade;

import android.text.TextUtils;

public class GameUpgradeInfo {

    public String mUpgradeType;
    public String mPackageName;
    public String mNewVersionName;
    public String mNewVersionCode;
    public String mAppSize;
    public String mPatchSize;
    public String mGameId;

    private static final String UPGRADE_TYPE_NORMAL = "normal";
    private static final String UPGRADE_TYPE_FORCE = "force";
    private static final String UPGRADE_TYPE_NONE = "none";

    public GameUpgradeInfo(String upgradeType, String packageName, String newVersionName, String newVersionCode, String appSize,
                           String patchSize, String gameId) {
        mUpgradeType = upgradeType;
        mPackageName = packageName;
        mNewVersionName = newVersionName;
        mNewVersionCode = newVersionCode;
        mAppSize = appSize;
        mPatchSize = patchSize;
        mGameId = gameId;
    }

    public boolean hasPatchPackage(){
        // An empty value means no patch; otherwise the text is parsed as a float, so "0" gives
        // false and "3.5" gives true.
        return !TextUtils.isEmpty(mPatchSize) && Float.parseFloat(mPatchSize) > 0;
    }

    public boolean isForceMode(){
        return mUpgradeType.equalsIgnoreCase(UPGRADE_TYPE_FORCE);
    }

    /**
     * On the first check both force and normal show the dialog; the recheck after the game hall
     * download reacts only to force, so a normal upgrade is not offered again. "none" or any other
     * value gives false in both cases.
     */
    public boolean needUpgrade(boolean isFirstCheck){
        if(isFirstCheck){
            return mUpgradeType.equalsIgnoreCase(UPGRADE_TYPE_FORCE)
                    || mUpgradeType.equalsIgnoreCase(UPGRADE_TYPE_NORMAL);
        }else{
            return mUpgradeType.equalsIgnoreCase(UPGRADE_TYPE_FORCE);
        }
    }
}
