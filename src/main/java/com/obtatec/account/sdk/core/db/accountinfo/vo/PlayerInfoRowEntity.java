package com.obtatec.account.sdk.core.db.accountinfo.vo;

import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

/**
 * A row of the player table: the account's u and the player's name na (from the account row),
 * with the game's app id a and the player id pid.
 */
public class PlayerInfoRowEntity extends AccountInfoMainRowEntity {
    private String a;
    private String pid;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
