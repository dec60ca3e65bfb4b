/*
 * Mutable per-gift state; the grab runnable updates the key and counts in place, and vipLevelLimit
 * starts at 1.
 */
package com.obtatec.gamesdk.business.welfare.gift;

/**
 * 领取礼包信息实体
 */
public class GiftGrabState {
    public String giftId;
    public String giftName;
    public String giftTitle;
    public String description;
    public String gainType;
    public String gameId;
    public String giftKey;
    public String giftType;
    public int grabbedCount;
    public int totalCount;
    public int vipLevelLimit = 1;
    public boolean hasGiftKey;
}
