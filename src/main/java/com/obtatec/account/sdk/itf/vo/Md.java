/*
 * Serializable profile record made of string fields plus a numeric gender code, with a getter and
 * setter for each field. The field comments describe what each short name holds; nothing here
 * validates or formats the values.
 */
package com.obtatec.account.sdk.itf.vo;

import java.io.Serializable;

public class Md implements Serializable{
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as the field
	 * set stays compatible; changing it breaks deserialization of older data.
	 */
	private static final long serialVersionUID = -6758152629756698119L;
	/**
	 * 爱好
	 */
	private String hap;
	/**
	 * 父亲名字
	 */
	private String fim;
	/**
	 * 配偶名字
	 */
	private String fam;
	/**
	 * 备注
	 */
	private String rem;
	/**
	 * 昵称
	 */
	private String nim;
	/**
	 * 性别：1:男，2:女
	 */
	private Integer gnd;
	/**
	 * 出生日期
	 */
	private String bid;
	/**
	 * 所在省份+城市
	 */
	private String csl;
	/**
	 * 电话号码
	 */
	private String phm;
	/**
	 * qq号码
	 */
	private String qq;
	/**
	 * 地址
	 */
	private String adr;
	/**
	 * 经纬度
	 */
	private String loc;
	/**
	 * 职业
	 */
	private String job;
	/**
	 * 教育程度
	 */
	private String edu;

	public String getHap() {
		return hap;
	}

	public void setHap(String hap) {
		this.hap = hap;
	}

	public String getFim() {
		return fim;
	}

	public void setFim(String fim) {
		this.fim = fim;
	}

	public String getFam() {
		return fam;
	}

	public void setFam(String fam) {
		this.fam = fam;
	}

	public String getRem() {
		return rem;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public String getNim() {
		return nim;
	}

	public void setNim(String nim) {
		this.nim = nim;
	}

	public Integer getGnd() {
		return gnd;
	}

	/**
	 * Stores any Integer, including null; the 1 and 2 gender codes are not checked.
	 */
	public void setGnd(Integer gnd) {
		this.gnd = gnd;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getCsl() {
		return csl;
	}

	public void setCsl(String csl) {
		this.csl = csl;
	}

	public String getPhm() {
		return phm;
	}

	public void setPhm(String phm) {
		this.phm = phm;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getAdr() {
		return adr;
	}

	public void setAdr(String adr) {
		this.adr = adr;
	}

	
	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	   /**
	    * Appends all fourteen fields in declaration order; unset ones print as "null".
	    */
	   @Override
	    public String toString() {
	        StringBuilder builder = new StringBuilder();
	        builder.append("Md [hap=");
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
