package com.obtatec.gamesdk.business.core.ui;

import android.widget.BaseAdapter;

import com.obtatec.gamesdk.business.core.GameSdkManager;

public abstract class MainThreadAdapter extends BaseAdapter {

    // Change notifications are posted through GameSdkManager instead of running on the caller's thread.
    @Override
    public void notifyDataSetChanged() {
        GameSdkManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                MainThreadAdapter.super.notifyDataSetChanged();
            }
        });
    }
}
