/*
 * Lists the modules the SDK needs but finds missing, each with a fixed int code returned by
 * `getValue`: `ACCOUNT` is 1 and `PAY` is 2.
 */
package com.obtatec.gsp;

/**
 * 当前SDK需要依赖的，但没有被集成的组件的枚举
 * 
 */

public enum GnEDependComponent {
	/**
	 * 需要依赖帐号模块，但帐号模块未集成<br>
	 * 请检查帐号插件是否集成，resource文件夹是否拷贝
	 */
	ACCOUNT(1),

	/**
	 * 需要依赖支付模块，但支付模块未集成<br>
	 * 请检查支付插件是否集成，resource文件夹是否拷贝
	 */
	PAY(2)
	
	;

    private final int value;  
  
    private GnEDependComponent(int value) {
        this.value = value;  
    }  
    
    /**
     *	内部使用
     */
    public final  int getValue()  {  
        return value;  
    }  
	
}
