/*
 * Holds one payment order's fields as strings, each starting empty, plus the callback
 * GamePayManager reports to; getSubmitTime takes its timestamp from GnCreateOrderUtils.
 */
package com.obtatec.gamesdk.floatwindow;

import com.obtatec.pay.third.GnCreateOrderUtils;

public class GameOrder {

	/**
	 * 外部交易单号
	 */
	public String mOutOrderNo = "";

	/**
	 * 交易开始时间
	 */
	public String mSubmitTime = "";

	/**
	 * 指定交易用户
	 */
	public String mUserId = "";

	/**
	 * 订单名称
	 */
	public String mSubject = "";

	/**
	 * 交易金额
	 */
	public String mTotalFee = "";

	/**
	 * 有效期
	 */
	public String mExpireTime = "";

	/**
	 * 异步传送通知地址
	 */
	public String mNotifyURL = "";

	/**
	 * 玩家id
	 */
	public String mPlayerId = "";

	public GamePayCallBack mGamePayCallback;

	public static String getSubmitTime() {
		return GnCreateOrderUtils.getSubmitTime();
	}
	
}
