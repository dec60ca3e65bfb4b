package com.obtatec.account.sdk.itf.vo;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in account as the SDK hands it to the game: the phone number (name), the user id, the
 * game token and player. Its toString() is the JSON of the result intent's "accountStatus".
 */
public class LoginInfo {
    private String name;
    private String uid;
    private String token;
    private String pid;
    private String playerNa;
    private String pk;
    private String pt;
    private Bitmap photo;
    private ErrorInfo errorInfo;
    private int ur;
    private int gv;
    private int score;
    private List<UrConfig> urConfigs = new ArrayList<UrConfig>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPlayerNa() {
        return playerNa;
    }

    public void setPlayerNa(String playerNa) {
        this.playerNa = playerNa;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getPt() {
        return pt;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getUr() {
        return ur;
    }

    public void setUr(int ur) {
        this.ur = ur;
    }

    public int getGv() {
        return gv;
    }

    public void setGv(int gv) {
        this.gv = gv;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<UrConfig> getUrConfigs() {
        return urConfigs;
    }

    public void setUrConfigs(List<UrConfig> urConfigs) {
        this.urConfigs = urConfigs == null ? new ArrayList<UrConfig>() : urConfigs;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", uid).put("tel_no", name).put("token", token).put("pid", pid).put("player_na", playerNa);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
