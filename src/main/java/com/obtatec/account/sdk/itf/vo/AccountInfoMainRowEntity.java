/*
 * Mutable record for one stored account row, holding a row id, account kind, user id, token name,
 * nickname, avatar, level, passkey, login style, status flag and a player credential pair. Every
 * field is a boxed or reference type, so each stays null until its setter is called.
 */
package com.obtatec.account.sdk.itf.vo;

public class AccountInfoMainRowEntity {
	/**
	 * 自增量id
	 */
	private Long _id;
	/**
	 * 0，表示是公司内部账号，
	 * 2， 个人账号
	 */
	private Integer host;
	/**
	 * id
	 */
	private String u;
	/**
	 * tokenName
	 */
	private String tn;
	/**
	 * 昵称
	 */
	private String na;
	/**
	 * 头像
	 */
	private String ptr;
	
	/**VIP级别
	 */
	private Integer ul;
	/**
	 * passkey
	 */
	private String pk;
	/**
	 * 登录方式：
	 *         1 用户名+密码
	 *         2 TOKEN（根据服务器返回决定）
	 *         3 手机号免注册登录
	 */
	private Integer sty;
	/**
	 * flag： 
	 *        0，此账号上次没有成功拉取大账号   
	 *        1，信息完整的一条账号
	 *        2， 本手机上次登录账号
	 *        3， 上次自动登录账号
	 *        4， 此账号的uid/alias有可能已经不存在服务器上
	 *        flag 打印时候单位为int！
	 */
	private Integer fl;
	
	/**
	* 玩家账号，密码
	 */
	private String e;
	/**
	 * Covered by the field comment above together with e.
	 */
	private String p;
	
	public String getP() {
		return p;
	}
	public void setP(String p) {
		this.p = p;
	}
	public String getE() {
		return e;
	}
	public void setE(String e) {
		this.e = e;
	}
	public Long get_id() {
		return _id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}
	
	/**
	 * setHost stores any Integer, including null; the 0 and 2 codes are not checked here.
	 */
	public Integer getHost() {
		return host;
	}
	public void setHost(Integer host) {
		this.host = host;
	}
	public String getU() {
		return u;
	}
	public void setU(String u) {
		this.u = u;
	}
	public String getTn() {
		return tn;
	}
	public void setTn(String tn) {
		this.tn = tn;
	}
	public String getNa() {
		return na;
	}
	public void setNa(String na) {
		this.na = na;
	}
	public String getPtr() {
		return ptr;
	}
	public void setPtr(String ptr) {
		this.ptr = ptr;
	}
	public Integer getUl() {
		return ul;
	}
	public void setUl(Integer ul) {
		this.ul = ul;
	}
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	/**
	 * Like host, sty and fl accept any Integer; the documented codes (1 to 3 for sty, 0 to 4 for
	 * fl) are not enforced by these setters.
	 */
	public Integer getSty() {
		return sty;
	}
	public void setSty(Integer sty) {
		this.sty = sty;
	}
	public Integer getFl() {
		return fl;
	}
	public void setFl(Integer fl) {
		this.fl = fl;
	}
	
	/**
	 * Appends the fields in a fixed order that differs from declaration order (e follows u); p is
	 * not part of the output, so it never appears in logged strings.
	 */
	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AccountInfoMainRowEntity [_id=");
        builder.append(_id);
        builder.append(", host=");
        builder.append(host);
        builder.append(", u=");
        builder.append(u);
        builder.append(", e=");
        builder.append(e);
        builder.append(", tn=");
        builder.append(tn);
        builder.append(", na=");
        builder.append(na);
        builder.append(", ptr=");
        builder.append(ptr);
        builder.append(", ul=");
        builder.append(ul);
        builder.append(", pk=");
        builder.append(pk);
        builder.append(", sty=");
        builder.append(sty);
        builder.append(", fl=");
        builder.append(fl);
        builder.append("]");
        return builder.toString();
    }
}
