package com.huanju.data.content.raw.info;

/** Stand-in for the content SDK's detail: id, title and HTML content. */
public class HjInfoDetail {
    public String id;
    public String title;
    public String content;
}
