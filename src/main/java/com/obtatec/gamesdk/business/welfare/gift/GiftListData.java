/*
 * Holds one gift row parsed by GiftListDataManager for display and grabbing.
 */
package com.obtatec.gamesdk.business.welfare.gift;

public class GiftListData {
    public String mGameIconUrl;
    public String mGiftName;
    public String mGameId;
    public String mGiftId;
    public String mGiftKey;
    public boolean mGrabbed;
    public int mKeyTotal;
    public int mKeyRemains;
    public String mPackageName;
    /**
     * The parser overwrites this default with optInt, which gives 0 when the field is absent.
     */
    public int mVipLevelLimit = 1;
    public String mVipGiftDes;
    public String mGiftContent;

    public String mGiftType;
    public String mGainType;
}
