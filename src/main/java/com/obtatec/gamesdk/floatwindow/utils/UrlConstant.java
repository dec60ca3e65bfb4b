/*
 * Collects the endpoint address strings for the SDK's HTTP and HTTPS calls as public static
 * constants. Some values end in "?" or "id=", so callers append their query text directly. Two
 * values already carry a jarType=online query.
 */
package com.obtatec.gamesdk.floatwindow.utils;

public class UrlConstant {
	/**
	 * 获取防沉迷数据接口
	 */
	public static final String ANTI_ADDICTION_URL = "http://api.gamecenter.example/api/User/antiAddiction";

	/**
	 * 登录后用户信息提交
	 */
	public static final String SUBMIT_LOGIN_INFOR_URL = "https://gamecenter.example/Api/Unionlogin/Unionlogin";

	/**
	 * 检查游戏更新
	 */
	public static final String GAME_UPGRADE_URL = "http://api.gamecenter.example/Api/Sdk_Game/gameUpgrade";

	/**
	 * 游戏券未读消息个数url
	 */
	public static final String GAME_TICKET_UNREAD_COUNT_URL = "http://api.gamecenter.example/Api/Sdk_Unread/voucher";

	/**
	 * 礼包未读消息个数url
	 */
	public static final String GIFT_UNREAD_COUNT_URL = "http://api.gamecenter.example/Api/Sdk_Unread/gift";

    /**
     * 领取游戏券url
     */
    public static final String GIFT_ATICKET_URL = "http://api.gamecenter.example/api/sdk_ad/ticket";

	/**
	 * 实名认证url
	 */
	public static final String REALNAME_CHECK = "http://api.gamecenter.example/Api/User/realnameCheck";
	/**
	 * Unlike REALNAME_CHECK, this address already has a query string, so any further parameters
	 * must be joined with "&" rather than "?".
	 */
	public static final String REALNAME_COMMIT = "http://api.gamecenter.example/Api/User/realname?jarType=online";
	public static final String REALNAME_AGREEMENT = "http://api.gamecenter.example/Client/About/auth";

	/**
	 * 第三方游戏进行实名认证接口
	 */
	public static final String THIRD_REAL_NAME_VERIFY = "http://api.gamecenter.example/game/Sdk_Ident/index?";

	/**
	 * 游戏详情页H5页面
	 */
	public static final String GAME_HALL_DETAIL_H5_URL = "http://gamecenter.example/index/detail?id=";

	/**
	 * 退出引流接口
	 */
	public static final String GAME_QUIT_INFO = "http://api.gamecenter.example/Api/Sdk_Drainage/getDrainageSet?jarType=online";

	/**
	 * 获取监护人短信、邮件、名称获取接口
	 */
	public static final String SUPERVISE_INFO = "http://api.gamecenter.example/Api/Sdk_Guardian/getGuardian";
}
