package com.obtatec.gameservice.support.v13.app;

import android.app.Fragment;
import android.os.Build;

/**
 * Helper for accessing features in {@link android.app.Fragment}.
 */
public class FragmentCompat {
    interface FragmentCompatImpl {
        void setUserVisibleHint(Fragment f, boolean isVisibleToUser);
        void setMenuVisibility(Fragment f, boolean isVisibleToUser);
    }

    /**
     * Both methods do nothing; used on API levels below ICS.
     */
    static class BaseFragmentCompatImpl implements FragmentCompatImpl {
        @Override
        public void setUserVisibleHint(Fragment f, boolean isVisibleToUser) {

        }

        @Override
        public void setMenuVisibility(Fragment f, boolean isVisibleToUser) {

        }
    }

    /**
     * Overrides only menu visibility; the user-visible hint remains a no-op.
     */
    static class ICSFragmentCompatImpl extends BaseFragmentCompatImpl {
        @Override
        public void setMenuVisibility(Fragment f, boolean isVisibleToUser) {
            FragmentCompatICS.setMenuVisibility(f, isVisibleToUser);
        }
    }

    /**
     * Adds the user-visible hint on top of the inherited ICS menu-visibility call.
     */
    static class ICSMR1FragmentCompatImpl extends ICSFragmentCompatImpl {
        @Override
        public void setUserVisibleHint(Fragment f, boolean isVisibleToUser) {
            FragmentCompatICSMR1.setUserVisibleHint(f, isVisibleToUser);
        }
    }

    /**
     * Chosen once at class load from the running API level; every static call below delegates to
     * it.
     */
    static FragmentCompatImpl IMPL;

    static {
        final int version = Build.VERSION.SDK_INT;
        // Checked newest first. ICS MR1 and up gets both calls, ICS gets only menu visibility, and
        // older levels get neither.
        if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            IMPL = new ICSMR1FragmentCompatImpl();
        } else if (version >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            IMPL = new ICSFragmentCompatImpl();
        } else {
            IMPL = new BaseFragmentCompatImpl();
        }
    }

    /**
     * Sets a hint about whether the fragment's UI is currently visible to the user.
     *
     * @param f The fragment to change
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user,
     *                        false if it is not.
     */
    public static void setUserVisibleHint(Fragment f, boolean isVisibleToUser) {
        IMPL.setUserVisibleHint(f, isVisibleToUser);
    }

    /**
     * Sets whether the fragment's menu should currently be visible to the user.
     *
     * @param f The fragment to change
     * @param isVisibleToUser true if this fragment's menu should currently be visible
     *                        to the user, false if it is hidden.
     */
    public static void setMenuVisibility(Fragment f, boolean isVisibleToUser) {
        IMPL.setMenuVisibility(f, isVisibleToUser);
    }
}
