package com.obtatec.gsp.demo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets Activity.onBackPressed run Android's own code under Robolectric (whose built-in shadow only
 * finishes the activity), so Back first pops the pages on the fragment back stack, as on a phone.
 */
@Implements(Activity.class)
public class RealBackPress extends ShadowActivity {

    @Implementation
    protected void onBackPressed() {
        reflector(DirectActivity.class, realActivity).onBackPressed();
    }

    /** The system's answer once no page is left to pop (Android asks the activity manager): the activity finishes. */
    @Implementation
    protected void onBackInvoked() {
        realActivity.finish();
    }

    @ForType(Activity.class)
    interface DirectActivity {
        @Direct
        void onBackPressed();
    }
}
