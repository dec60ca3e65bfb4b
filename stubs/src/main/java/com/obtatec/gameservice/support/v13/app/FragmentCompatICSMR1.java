// Stand-in for the repackaged Android support-v13 library (not on Maven Central): the ICS MR1 part of FragmentCompat.
package com.obtatec.gameservice.support.v13.app;

import android.app.Fragment;

class FragmentCompatICSMR1 {
    public static void setUserVisibleHint(Fragment f, boolean isVisibleToUser) {
        f.setUserVisibleHint(isVisibleToUser);
    }
}
