package com.obtatec.account.sdk.core.area;

/** A service outlet as NetWorkProvider stores it: name, province, city, pinyin, address and phone. */
public interface NetWork {
    String getName();

    String getProvice();

    String getCity();

    String getLong_pin();

    String getShort_pin();

    String getAddr();

    String getNum();
}
