/*
 * Holds a set of profile values as plain Strings plus one Integer, gnd, each with a getter and
 * setter, and can be Java-serialized; toString prints all of them.
 */
package com.obtatec.account.sdk.core.vo;

import java.io.Serializable;

public class Md implements Serializable {
    /**
     * Fixed id so serialized Md instances stay readable by this class; changing it makes
     * previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6758152629756698119L;
    /** 简介 **/
    private String hap;
    /** 姓名 **/
    private String fim;

    /** 姓 **/
    private String fam;
    
    /** 备注 **/
    private String rem;
    
    /** 昵称 **/
    private String nim;
    
    /** 性别 **/
    private Integer gnd = 0;
    
    /** 生日 **/
    private String bid;
    
    /** 省份+城市 **/
    private String csl;
    
    /** 手机 **/
    private String phm;
    
    /** qq号码 **/
    private String qq;
    
    /** 住址 **/
    private String adr;
    
    /** 位置 **/
    private String loc;
    
    /** 工作 **/
    private String job;
    
    /** 学校 **/
    private String edu;
    
    /**
     * The getters and setters do no validation or trimming, so whatever is passed, including an
     * empty string or null, is stored as is.
     */
    public String getHap() {
        return hap;
    }
    public void setHap(final String hap) {
        this.hap = hap;
    }
    public String getFim() {
        return fim;
    }
    public void setFim(final String fim) {
        this.fim = fim;
    }
    public String getFam() {
        return fam;
    }
    public void setFam(final String fam) {
        this.fam = fam;
    }
    public String getRem() {
        return rem;
    }
    public void setRem(final String rem) {
        this.rem = rem;
    }
    public String getNim() {
        return nim;
    }
    public void setNim(final String nim) {
        this.nim = nim;
    }
    /**
     * Returns 0 for a fresh instance because gnd starts at 0, while the String fields start as
     * null; setGnd accepts null, after which this returns null.
     */
    public Integer getGnd() {
        return gnd;
    }
    public void setGnd(final Integer gnd) {
        this.gnd = gnd;
    }
    /**
     * bid is kept as a free string, and no format is checked here.
     */
    public String getBid() {
        return bid;
    }
    public void setBid(final String bid) {
        this.bid = bid;
    }
    /**
     * csl is stored as one string, and nothing here splits it into its parts.
     */
    public String getCsl() {
        return csl;
    }
    public void setCsl(final String csl) {
        this.csl = csl;
    }
    public String getPhm() {
        return phm;
    }
    public void setPhm(final String phm) {
        this.phm = phm;
    }
    public String getQq() {
        return qq;
    }
    public void setQq(final String qq) {
        this.qq = qq;
    }
    public String getAdr() {
        return adr;
    }
    public void setAdr(final String adr) {
        this.adr = adr;
    }
    public String getLoc() {
        return loc;
    }
    public void setLoc(final String loc) {
        this.loc = loc;
    }
    public String getJob() {
        return job;
    }
    public void setJob(final String job) {
        this.job = job;
    }
    public String getEdu() {
        return edu;
    }
    public void setEdu(final String edu) {
        this.edu = edu;
    }
    /**
     * Lists every field in declaration order as name=value pairs separated by a comma and space; a
     * null field prints as the text null, so a fresh instance shows fim=null but gnd=0.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Md [");
        builder.append("hap=");
        builder.append(hap);
        builder.append(", fim=");
        builder.append(fim);
        builder.append(", fam=");
        builder.append(fam);
        builder.append(", rem=");
        builder.append(rem);
        builder.append(", nim=");
        builder.append(nim);
        builder.append(", gnd=");
        builder.append(gnd);
        builder.append(", bid=");
        builder.append(bid);
        builder.append(", csl=");
        builder.append(csl);
        builder.append(", phm=");
        builder.append(phm);
        builder.append(", qq=");
        builder.append(qq);
        builder.append(", adr=");
        builder.append(adr);
        builder.append(", loc=");
        builder.append(loc);
        builder.append(", job=");
        builder.append(job);
        builder.append(", edu=");
        builder.append(edu);
        builder.append("]");
        return builder.toString();
    }
    
}
