/*
 * A TextItemView that adds nothing beyond its Context constructor.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.Context;

public class DefaultTextItemView extends TextItemView {

	public DefaultTextItemView(Context context) {
		super(context);
	}
}
