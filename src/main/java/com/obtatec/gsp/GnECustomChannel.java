/*
 * Maps each custom payment channel to a fixed channel number string, which `getChannel` returns;
 * for example `ALIPAY` yields "101".
 */
package com.obtatec.gsp;

/**
 * 渠道枚举，指定自定义渠道类型
 */
public enum GnECustomChannel {
	/**
	 * 接入商可使用该渠道调用微信支付，渠道编号：108<br>
	 * 请确认已与商务经理开通经营权限
	 */
	WECHAT("108"),

	/**
	 * 接入商可使用该渠道调用支付宝支付，渠道编号：101<br>
	 * 请确认已与商务经理开通经营权限
	 */
	ALIPAY("101"),

	/**
	 * 接入商可使用该渠道调用CP微信支付，渠道编号：408<br>
	 * 请确认已与商务经理开通经营权限
	 */
	CP_WECHAT("408")

	;
	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private final String mChannel;

	private GnECustomChannel(String channel) {
		mChannel = channel;
	}

	/**
	 * 获取渠道编号
	 */
	public final String getChannel() {
		return mChannel;
	}

}
