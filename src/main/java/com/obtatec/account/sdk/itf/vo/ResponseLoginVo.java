/*
 * Serializable login response holding the user id, level, nickname, avatar address, login style
 * and a list of player entries.
 */
package com.obtatec.account.sdk.itf.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登陆请求返回实体类
 *
 */
public class ResponseLoginVo implements Serializable{

    /**
     * Fixed so that older serialized forms stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = -2795422540509814582L;
    
    private String u;
    /**
     * ul and sty are primitive ints that start at 0. For sty, 0 is outside the documented codes 1
     * to 4, so an instance whose setSty was never called can be told apart.
     */
    private int ul=0;
    private String na;
    /**
     * 登录后的分享头像地址，如果空表示未上传过头像
     */
    private String ptr;
    /**
     * 1表示输入用户名登录
     * 2表示票据登录
     * 3 表示手机号免注册登录
     * 4 表示硬件码登录
     */
    private int sty=0;
    private ArrayList<PlayerInfo> ply;
    
    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public int getUl() {
        return ul;
    }

    public void setUl(int ul) {
        this.ul = ul;
    }

    public String getPtr() {
        return ptr;
    }

    public void setPtr(String ptr) {
        this.ptr = ptr;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public int getSty() {
        return sty;
    }

    public void setSty(int sty) {
        this.sty = sty;
    }

    public ArrayList<PlayerInfo> getPly() {
        return ply;
    }

    /**
     * Keeps the list reference it is given, so later changes to that list show through getPly.
     */
    public void setPly(ArrayList<PlayerInfo> _players) {
        this.ply = _players;
    }
    /**
     * Prints ul after ptr rather than in field order; ply is rendered by the list's own toString
     * and prints "null" when unset.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ResponseLoginVo [u=");
        builder.append(u);
        builder.append(", na=");
        builder.append(na);
        builder.append(", ptr=");
        builder.append(ptr);
        builder.append(", ul=");
        builder.append(ul);
        builder.append(", sty=");
        builder.append(sty);
        builder.append(", ply=");
        builder.append(ply);
        builder.append("]");
        return builder.toString();
    }
}
