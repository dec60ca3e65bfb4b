package com.obtatec.gameservice.realname.bean;

/**
 * Answer of the real-name login endpoint: whether play time or login hours are exceeded.
 */
public class AuthLogin {
    public boolean success;
    public String msg;
    public LoginData data;

    public static class LoginData {
        public int limit_time;
        public int limit_login;
    }
}
