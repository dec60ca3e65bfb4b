package com.obtatec.gamesdk.business.usercenter.daily_sign;

/**
 * 奖品信息。
 */
public class PrizeInfo {
        /** 奖品号 */
        public int prizeNo;
        /** 图片地址 */
        public String iconUrl;
        /** 标题 */
        public String title;
        /** 说明 */
        public String description;
        /** 状态值 */
        public String status;
        /** 是否是特殊东西 */
        public boolean isSpecialGift;
        /** 奖品类型 */
        public String prizeType;
}
