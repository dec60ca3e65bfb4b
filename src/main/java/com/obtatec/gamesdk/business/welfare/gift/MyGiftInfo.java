/*
 * Holds one held gift as shown in a row of the held-gift list: formatted validity text, key, ids
 * and gain type, which chooses the row's flag image.
 */
package com.obtatec.gamesdk.business.welfare.gift;

public class MyGiftInfo {
    public String mGiftIconUrl;
    public String mGiftName;
    public String mGiftTimeLimit;
    public String mGiftKey;
    public String mGiftId;
    public String mGameId;
    public String mGainType;
    public String mGiftType;

    /**
     * The validity text arrives already formatted, so this class never sees raw timestamps.
     */
    public MyGiftInfo(String giftIconUrl, String giftName, String giftTimeLimit,
            String giftKey, String giftId, String gameId, String gainType, String giftType) {
        this.mGiftIconUrl = giftIconUrl;
        this.mGiftName = giftName;
        this.mGiftTimeLimit = giftTimeLimit;
        this.mGiftKey = giftKey;
        this.mGiftId = giftId;
        this.mGameId = gameId;
        this.mGainType = gainType;
        this.mGiftType = giftType;
    }
}
