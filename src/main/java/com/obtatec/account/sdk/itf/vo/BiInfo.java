/*
 * Holds a user's id, nickname, game nickname, game id and credential.
 * LoginAccountFromAPkInstalledAccountSDKUtil reads getUid and getPk from the instance returned by
 * the last-login lookup, and decodes pk before it is used.
 */
package com.obtatec.account.sdk.itf.vo;

public class BiInfo {
	
	/**
	 * 用户id
	 */
	private String uid;
	
	/**
	 * 用户昵称
	 */
	private String tn;
	
	/**
	 * 用户游戏昵称
	 */
	private String playerNickName;
	
	/**
	 * 用户游戏id
	 */
	private String playerId;
	
	/**
	 * 用户凭证id
	 */
	private String pk;	
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getPlayerNickName() {
		return playerNickName;
	}

	public void setPlayerNickName(String playerNickName) {
		this.playerNickName = playerNickName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	/**
	 * Lists all five fields in declaration order; unset fields print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BiInfo [uid=");
		builder.append(uid);
		builder.append(", tn=");
		builder.append(tn);
		builder.append(", playerNickName=");
		builder.append(playerNickName);
		builder.append(", playerId=");
		builder.append(playerId);
		builder.append(", pk=");
		builder.append(pk);
		builder.append("]");
		return builder.toString();
	}

}
