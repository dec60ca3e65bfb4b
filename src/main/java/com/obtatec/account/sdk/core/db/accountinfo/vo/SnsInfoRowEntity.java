/*
 * Holds one row of the SNS info table as plain fields, with getters, setters and a debug string.
 * There is one field per column created in DatabaseHelper.createSnsInfoTable, plus the _id key.
 */
package com.obtatec.account.sdk.core.db.accountinfo.vo;

/**
 * 数据库实体，SNS账号信息
 */
public class SnsInfoRowEntity {
	/**
	 * 主键
	 */
	private Long _id;
	private Integer type;
	private Integer gd;
	private String u;
	private String na;
	private String sid;
	private String lt;
	private String ptr;
	
	public Long get_id() {
		return _id;
	}
	public String getU() {
		return u;
	}
	public void setU(String u) {
		this.u = u;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}
	/**
	 * Unboxes the Integer field, so it must not be called before setType has given type a value.
	 */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public Integer getGd() {
		return gd;
	}
	public void setGd(Integer gd) {
		this.gd = gd;
	}
	public String getNa() {
		return na;
	}
	public void setNa(String na) {
		this.na = na;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getLt() {
		return lt;
	}
	public void setLt(String lt) {
		this.lt = lt;
	}
	public String getPtr() {
		return ptr;
	}
	public void setPtr(String ptr) {
		this.ptr = ptr;
	}
	/**
	 * Lists every field in declaration order; unset fields print as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SnsInfoRowEntity [_id=");
		builder.append(_id);
		builder.append(", type=");
		builder.append(type);
		builder.append(", gd=");
		builder.append(gd);
		builder.append(", u=");
		builder.append(u);
		builder.append(", na=");
		builder.append(na);
		builder.append(", sid=");
		builder.append(sid);
		builder.append(", lt=");
		builder.append(lt);
		builder.append(", ptr=");
		builder.append(ptr);
		builder.append("]");
		return builder.toString();
	}
	
}
