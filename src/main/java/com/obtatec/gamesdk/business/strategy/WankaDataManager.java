/*
 * Holds the paging flags that WanKaListGameView sets from each reply and that PageLoader reads
 * through isFirstPage and isLastPageReached. Both flags start false until the first reply sets
 * them.
 */
package com.obtatec.gamesdk.business.strategy;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;

/**
 * 管理玩咖分页数据
 */
public class WankaDataManager<T> extends PageLoader<T> {

    private boolean mIsFirstPage;
    
    private boolean mIsLastPage;

    public WankaDataManager(AbstractGameListView<T> listView) {
        super(listView);
    }
    
    public void setIsFirstPage(boolean isFirstPage) {
        mIsFirstPage = isFirstPage;
    }
    
    public void setIsLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

    @Override
    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    @Override
    public boolean isLastPageReached() {
        return mIsLastPage;
    }

}
