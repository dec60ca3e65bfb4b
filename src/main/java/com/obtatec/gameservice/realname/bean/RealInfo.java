package com.obtatec.gameservice.realname.bean;

/**
 * Answer of the real-name info endpoint: data.passed > 0 when the account is verified.
 */
public class RealInfo {
    public boolean success;
    public String msg;
    public RealData data;

    public static class RealData {
        public int passed;
    }
}
