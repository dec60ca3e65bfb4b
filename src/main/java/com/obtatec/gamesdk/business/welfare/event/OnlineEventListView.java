/*
 * An EventListView subclass with no added behaviour. Its (Context, AttributeSet) constructor lets
 * XML layouts inflate it.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.EventListView;

public class OnlineEventListView extends EventListView {

    public OnlineEventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
