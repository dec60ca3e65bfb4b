/*
 * Single-constant enum for a missing local service plugin; its code 3 differs from the 1 and 2
 * used by `GnEDependComponent`.
 */
package com.obtatec.gsp;

/**
 * 当前SDK需要依赖的，但没有被集成的本地组件的枚举
 */

public enum GnELocalDependComponent {
	/**
	 * 需要依赖本地服务插件，但插件未安装
	 */
	GNSERVICE(3)

	;

    private final int value;  
  
    private GnELocalDependComponent(int value) {
        this.value = value;  
    }  
    
    /**
     *	内部使用
     */
    public final  int getValue()  {  
        return value;  
    }  
	
}
