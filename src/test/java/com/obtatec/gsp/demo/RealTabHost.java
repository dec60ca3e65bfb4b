package com.obtatec.gsp.demo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (whose built-in shadow keeps the tabs in a list
 * and never adds their indicators to the TabWidget), so tabbed screens show and switch their tabs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tabs' specs. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
