package com.obtatec.account.sdk.itf.vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** A player of a game (app id a, name na, player id pid) as the login response's "ply" lists it. */
public class PlayerInfo implements Serializable {
    private String a;
    private String na;
    private String pid;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("a", a).put("na", na).put("pid", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
