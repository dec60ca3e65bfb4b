/*
 * Holder base whose bindView does nothing, for rows that only need bindData.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;

import app.lorvotra.support.MemoryCacheLoader;

public abstract class ViewBinder extends ViewHolder {
    @Override
    public void bindView(View root, MemoryCacheLoader imageLoader) {

    }
}
