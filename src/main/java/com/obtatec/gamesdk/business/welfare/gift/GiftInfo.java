/*
 * Holds one welfare row's gift data in public fields set by the constructor; GiftListView2's
 * holder casts each row's data to this type to fill its views.
 */
package com.obtatec.gamesdk.business.welfare.gift;

/**
 * 礼包信息实体对象
 */
public class GiftInfo {
    public String title;
    public String validity;
    /**
     * Shown as the row's detail text and also set as the action button's tag, so a tap copies this
     * value.
     */
    public String giftKey;
    public String giftId;
    public String gameId;
    public String gainType;
    public String giftType;

    /**
     * The imageUrl argument is not stored. GiftListView2 uses gainType to choose the icon.
     */
    public GiftInfo(String imageUrl, String title,
                    String validity, String giftKey,
                    String giftId, String gameId,
                    String gainType, String giftType) {
        this.title = title;
        this.validity = validity;
        this.giftKey = giftKey;
        this.giftId = giftId;
        this.gameId = gameId;
        this.gainType = gainType;
        this.giftType = giftType;
    }
}
