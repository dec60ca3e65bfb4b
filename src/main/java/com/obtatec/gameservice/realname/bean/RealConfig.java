package com.obtatec.gameservice.realname.bean;

/**
 * Answer of the real-name config endpoint: the login rule for minors.
 */
public class RealConfig {
    public boolean success;
    public String msg;
    public ConfigData data;

    public static class ConfigData {
        public int rule_login;
        public int status_young_login;
    }
}
