/*
 * Base fragment for screens that inflate a layout chosen by a subclass and have a title, a back
 * button and a close button. onAttach stores the activity, and onCreateView inflates getLayoutId()
 * and hands the view to initViews. setTitleText sets the title and only then wires both buttons.
 * It therefore needs onCreateView to have run, and hideCloseButton needs setTitleText to have
 * assigned vBackBtn first.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.core.GameSdk;
import com.obtatec.gameservice.utils.ResourceIds;

public abstract class DialogThemeBaseFragment extends Fragment {
    protected View rootView;
    private   View vBackBtn;
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    protected abstract void initViews(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(this.rootView, savedInstanceState);
        return this.rootView;
    }

    public void setTitleText(String text) {
        ((TextView) this.rootView.findViewById(ResourceIds.ViewIds.titleName)).setText(text);
        bindCloseButton();
        bindActionButton();
    }

    private void bindCloseButton() {
        // The field keeps the back view so hideCloseButton can hide it later; INVISIBLE still
        // keeps its space in the layout.
        this.vBackBtn = this.rootView.findViewById(ResourceIds.ViewIds.back);
        this.vBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subclass hook runs before the activity handles the back press.
                onCloseClicked();
                activity.onBackPressed();
            }
        });
    }
    
    private void bindActionButton() {
        this.rootView.findViewById(ResourceIds.ViewIds.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hook runs first, then every game activity is closed through GameSdk.
                onActionClicked();
                GameSdk.getInstance().finishGameActivities();
            }
        });
    }

    protected void onCloseClicked() {}

    protected void onActionClicked() {}

    protected void hideCloseButton() {
        this.vBackBtn.setVisibility(View.INVISIBLE);
    }
}
