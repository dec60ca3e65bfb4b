/*
 * Carries the side information for an HTTP task command: SIM slot, command ID, screen name,
 * source, pt and registration type. The five value setters return this, so calls can be chained,
 * while setRegisteType returns nothing and must be called on its own. getSource turns a null
 * source into an empty string, so callers can use the result without a null check; every other
 * getter returns its field as stored.
 */
package com.obtatec.account.sdk.core.Assist;

import com.obtatec.account.sdk.core.emun.RegisteType;

import java.io.Serializable;

/**
 * 用于传递辅助信息：注册所用的 SIM 卡、命令 ID、界面名称、来源、注册方式 registeType 等
 */
public class HttpTaskCommandAssistInfo implements Serializable {

    private static final long serialVersionUID = -1410929248706800734L;
    private int registerSimId;
    private int commondID;
    private String activityName;
    private String source;
    private String pt;

    public HttpTaskCommandAssistInfo(){
        super();
    }

    private RegisteType registeType;

    public RegisteType getRegisteType() {
        return registeType;
    }

    public void setRegisteType( RegisteType registeType ) {
        this.registeType = registeType;
    }

    public int getRegisterSimId() {
        return registerSimId;
    }

    public HttpTaskCommandAssistInfo setRegisterSimId( int registerSimId ) {
        this.registerSimId = registerSimId;
        return this;
    }

    public int getCommondID() {
        return commondID;
    }

    public HttpTaskCommandAssistInfo setCommondID( int commondID ) {
        this.commondID = commondID;
        return this;
    }

    public String getActivityName() {
        return activityName;
    }

    public HttpTaskCommandAssistInfo setActivityName( String activityName ) {
        this.activityName = activityName;
        return this;
    }

    /**
     * Returns "" rather than null when no source was set, for example on a fresh instance.
     */
    public String getSource() {
        if (source == null) {
            return "";
        }
        return source;
    }

    public HttpTaskCommandAssistInfo setSource( String source ) {
        this.source = source;
        return this;
    }

    public String getPt() {
        return pt;
    }

    public HttpTaskCommandAssistInfo setPt( String pt ) {
        this.pt = pt;
        return this;
    }
}
