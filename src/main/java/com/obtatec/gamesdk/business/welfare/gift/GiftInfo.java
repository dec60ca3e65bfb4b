package com.obtatec.gamesdk.business.welfare.gift;

/**
 * 礼包信息实体对象
 */
public class GiftInfo {
    public String title;
    public String description;
    public String action;
    public String detail;
    public String status;
    public String imageType;
    public String note;

    /**
     * The id argument is not stored. tagType goes into imageType, which GiftListView2 uses to
     * choose the icon.
     */
    public GiftInfo(String id, String title,
                    String description, String action,
                    String detail, String status,
                    String tagType, String note) {
        this.title = title;
        this.description = description;
        this.action = action;
        this.detail = detail;
        this.status = status;
        this.imageType = tagType;
        this.note = note;
    }
}
