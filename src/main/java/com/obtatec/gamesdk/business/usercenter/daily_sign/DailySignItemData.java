package com.obtatec.gamesdk.business.usercenter.daily_sign;

/**
 * One entry in the sign list. Fields absent from the JSON read as 0, "" or false.
 */
public class DailySignItemData {
    public int mNumber;// 序号
    public String mIcon;// 图标显示
    public String mTitle;// 标题
    public String mDesc;// 描述
    public boolean mIsSpecialGift;// 是否是特别的礼物
    public String mStatus;// 礼物状态
}
