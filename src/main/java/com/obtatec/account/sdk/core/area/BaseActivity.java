/*
 * Fixes the setup order for these activities in a final onCreate: content view, saved-state hook,
 * preInitView, initView, postInitView, then the action bar. Subclasses supply the layout as a
 * resource id from contentViewId or as a view from contentView, and fill in the view hooks. Any
 * exception during setup finishes the activity.
 */
package com.obtatec.account.sdk.core.area;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

public abstract class BaseActivity extends Activity {

    protected Context mContext;
    protected View mContentView;
    protected ActionBar mActionBar;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            mContext = this;
            final int layout = contentViewId();
            // -1 is the default and means there is no layout id, in which case contentView() is
            // used. If that also returns null, no content view is set.
            if (layout != -1) {
                mContentView = LayoutInflater.from(mContext).inflate(layout, null);
            } else {
                mContentView = contentView();
            }
            if (mContentView != null) {
                setContentView(mContentView);
            }
            savedInstanceState(savedInstanceState);
            preInitView();
            initView();
            postInitView();
            initActionBar();
        } catch (final Exception e) {
            finish();
        }

    }

    protected void savedInstanceState(final Bundle state) {
    }

    /**
     * Sets up the custom action bar with the select-area title. Its back button goes through
     * onBack, so subclasses change back behaviour by overriding that method.
     */
    protected void initActionBar() {
        mActionBar = getActionBar();
        Utils.initCustomActionBar(mActionBar, ResourceUtil.getStringId("gn_account_mts_select_area"), this,
                new BackOnClickListener() {

                    @Override
                    public void onClick() {
                        onBack();
                    }
                }, true);
    }

    protected void onBack() {
        finish();
    }

    protected void postInitView() {

    }

    protected void preInitView() {

    }

    /**
     * Starts the activity only when some activity resolves the intent; otherwise the call does
     * nothing and raises no error. startActivityForResult below follows the same rule.
     */
    public void startActivity(final Intent intent) {
        if (intent.resolveActivity(getPackageManager()) != null) {
            super.startActivity(intent);
        }
    }

    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (intent.resolveActivity(getPackageManager()) != null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int contentViewId() {
        return -1;
    }

    protected View contentView() {
        return null;
    }

    protected abstract void initView();

    /**
     * Unchecked cast: a wrong T shows up as a ClassCastException where the result is used.
     */
    protected <T extends View> T getViewById(final int id) {
        final T v = (T) findViewById(id);
        return v;
    }

    /**
     * Returns null when parentView is null instead of throwing.
     */
    protected <T extends View> T getViewById(final View parentView, final int id) {
        final T v = parentView != null ? (T) parentView.findViewById(id) : null;
        return v;
    }

    protected void asyncExecute(final int action, final Bundle params) {
    };

    protected void asyncExecute(final boolean answered, final int action, final Bundle result) {
    }

    protected void handleMessage(final Message message) {

    }

    public void toastMakeAndShow(final int id) {
        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
