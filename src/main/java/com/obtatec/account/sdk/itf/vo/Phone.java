package com.obtatec.account.sdk.itf.vo;

/** A signed-in account of this kind (GetLoginInfoListener tells the kinds apart). */
public class Phone extends LoginInfo {
}
