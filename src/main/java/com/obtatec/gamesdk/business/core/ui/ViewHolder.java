/*
 * Row holder contract: GameListAdapter calls bindView once per inflated row and bindData on every
 * display.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.view.View;

import app.lorvotra.support.MemoryCacheLoader;

public abstract  class ViewHolder {
    public abstract void bindView(View root, MemoryCacheLoader imageLoader);
    public abstract void bindData(int pos, Object data);
}
