/*
 * Fragment base that keeps the host Activity from onAttach and a TabPagerController set by its
 * owner; the other hooks do nothing here and are left to subclasses.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public class BaseFragment extends Fragment {
    protected Activity hostActivity;
    protected TabPagerController callback;

    /**
     * Needs arguments to be set; a missing "index" key gives 0.
     */
    protected int getIndexArg() {
        Bundle bundle = getArguments();
        return bundle.getInt("index", 0);
    }

    protected void onLazyLoad() {

    }

    public void setCallback(TabPagerController callback) {
        this.callback = callback;
    }

    public void onHideFragment() {
    }

    public void onDataChanged() {
    }

    @Override
    public void onAttach(Activity activity) {
        hostActivity = activity;
        super.onAttach(activity);
    }
}
