package com.huanju.data.content.raw.info;

/** Stand-in for the content SDK's list row: id, title and creation time. */
public class HjInfoListItem {
    public String id;
    public String title;
    public long ctime;
}
