package com.obtatec.account.sdk.core.area;

/** A city as NetWorkProvider stores it: name, pinyin, short pinyin and province id. */
public interface ICityInfo {
    String getName();

    String getPinYin();

    String getShortPinYin();

    String getPid();
}
