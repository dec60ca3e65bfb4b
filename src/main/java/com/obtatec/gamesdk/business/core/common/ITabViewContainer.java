package com.obtatec.gamesdk.business.core.common;

import android.view.View;

/**
 * tab view容器，用于管理tab的声明周期
 */
public interface ITabViewContainer {
    /**
     * 包含View对象
     * @return
     */
    View getRootView();
    
    /**
     * 初始化加载
     */
    void initLoad();
    
    /**
     * 回收资源
     */
    void recycle();
    
    /**
     * 销毁
     */
    void exit();
}
