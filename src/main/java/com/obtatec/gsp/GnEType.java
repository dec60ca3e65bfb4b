package com.obtatec.gsp;

/**
 * 接口枚举值，用于指定游戏类型
 */
public enum GnEType {

	/**
	 * 游戏
	 */
	GAME(1),
	/**
	 * 商店应用
	 */
	COMMON(2),

	/**
	 * 单机游戏
	 */
	GAME_STANDALONE(3),
	
	/**
	 * 不带帐号体系方式<br>
	 * 本地服务联网验证已购买商品，禁止SDK支付流程
	 */
	NO_ACCOUNT(4),
	
	/**
	 * 不带帐号体系方式<br>
	 * 本地服务使用渠道支付，不联网验证已购买商品
	 */
	NO_ACCOUNT_BY_CHANNEL(5),
	
	/**
	 * 不带帐号体系方式<br>
	 * 本地服务使用渠道支付，本地服务不联网验证已购买商品。<br>
	 * 省略GPS套餐包协商确认流程，通过平台快速开通能力
	 */
	NO_ACCOUNT_BY_TRADE_DATA(6),
	
	/**
	 * 单机游戏<br> 
	 * 支付过程省略GPS套餐包协商环节
	 */
	GAME_STANDALONE_BY_TRADE_DATA(7);

	
    /**
     * An explicit number, 1 to 7 in declaration order. getValue returns it, so reordering the
     * constants keeps each value.
     */
    private final int value;  
  
    private GnEType(int value) {
        this.value = value;  
    }  
    
    /**
     *	内部使用
     */
    public final  int getValue()  {  
        return value;  
    }  
}
