// Stand-in for the repackaged Android support-v13 library (not on Maven Central): the ICS part of FragmentCompat.
package com.obtatec.gameservice.support.v13.app;

import android.app.Fragment;

class FragmentCompatICS {
    public static void setMenuVisibility(Fragment f, boolean visible) {
        f.setMenuVisibility(visible);
    }
}
