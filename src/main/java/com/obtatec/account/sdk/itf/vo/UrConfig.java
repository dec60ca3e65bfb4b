/*
 * Describes one VIP tier: a score range from beginScore to endScore, a display name and the
 * service-side rank id. All numeric fields are ints that default to 0.
 */
package com.obtatec.account.sdk.itf.vo;

public class UrConfig {
	private int beginScore;// VIP 积分起始
	private int endScore;// VIP 积分截止
	private String alis;// VIP名称
	private int userrank;// service端定义的用户VIP ID

	public int getBeginScore() {
		return beginScore;
	}

	public void setBeginScore(int beginScore) {
		this.beginScore = beginScore;
	}

	public int getEndScore() {
		return endScore;
	}

	public void setEndScore(int endScore) {
		this.endScore = endScore;
	}

	public String getAlis() {
		return alis;
	}

	public void setAlis(String alis) {
		this.alis = alis;
	}

	public int getUserrank() {
		return userrank;
	}

	public void setUserrank(int userrank) {
		this.userrank = userrank;
	}

	/**
	 * Labels the alis field as "Alis" in the output.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UrConfig [beginScore=");
		builder.append(beginScore);
		builder.append(", endScore=");
		builder.append(endScore);
		builder.append(", Alis=");
		builder.append(alis);
		builder.append(", userrank=");
		builder.append(userrank);
		builder.append("]");
		return builder.toString();
	}
}
