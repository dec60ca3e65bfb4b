package com.richie.gioneesotest;

/** Stand-in for the TEE library's protected account (see AntAccTeeUtil): phone number and user id. */
public class AccProtect {
    public String phone;
    public String uuid;
}
