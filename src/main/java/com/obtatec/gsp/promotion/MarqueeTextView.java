package com.obtatec.gsp.promotion;

import android.content.Context;
import android.widget.TextView;

/**
 * A one-line text that scrolls (marquee) without having the focus.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
