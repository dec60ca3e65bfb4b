package com.obtatec.gamesdk.business.core.ui;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;

import app.lorvotra.support.MemoryCacheLoader;

/**
 * List adapter whose rows are inflated from one layout and bound by a {@link BaseItemHolder}.
 */
public abstract class BaseItemView<T> extends GameListAdapter<T> {
    public BaseItemView(AbstractGameListView<T> gameListView, MemoryCacheLoader memoryCacheLoader, int layoutId) {
        super(gameListView, memoryCacheLoader, layoutId);
    }

    @Override
    protected abstract BaseItemHolder createHolder();
}
