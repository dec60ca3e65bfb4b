package com.obtatec.gamesdk.business.core.ui;

/**
 * Holder of one row of a {@link BaseItemView}: finds the row's views once, then binds each item.
 */
public abstract class BaseItemHolder extends ViewHolder {
}
