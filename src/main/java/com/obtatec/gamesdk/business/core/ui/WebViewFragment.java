/*
 * A fragment that shows a web page through a CordovaWebFragment built from its url argument. The
 * view is created once and reused on later onCreateView calls. The page loads at once only if
 * there is no tab callback or this fragment's index is the current one; otherwise it waits for
 * onLazyLoad. A page listener is applied to the web controller as soon as both exist.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WebViewFragment extends BaseFragment {
    private View rootView;
    private PullCallback pageListener;
    private CordovaWebFragment webController;

    public static WebViewFragment newInstance(String url, int index) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(buildArguments(url, index));
        return fragment;
    }

    protected static Bundle buildArguments(String url, int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("url", url);
        return args;
    }

    private void applyPageListener() {
        // Does nothing while any piece is missing; setPageListener and onCreateView both call it,
        // so the listener is attached whichever of them runs last.
        if (pageListener != null && webController != null && webController.getWebController() != null) {
            webController.getWebController().setCallback(pageListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so coming back to this fragment reuses the same
        // web view without building a new controller.
        if (rootView == null) {
            webController = createController(getArguments().getString("url"));
            // Example: if the callback's current index is 2 and this fragment's index is 2, the
            // page loads now; if this fragment's index is 3, it waits for onLazyLoad.
            if ((callback == null) || (callback != null && callback.getCurrentIndex() == getIndexArg())) {
                onLazyLoad();
            }
            rootView = webController.getRootView();
            onContentReady();
        }
        applyPageListener();
        return rootView;
    }

    /**
     * Protected so a subclass can supply another controller; it is called only while rootView is
     * still null.
     */
    protected CordovaWebFragment createController(String url) {
        return new CordovaWebFragment(hostActivity, url);
    }

    protected void onContentReady() {
        // empty
    }

    public void setPageListener(PullCallback pageListener) {
        this.pageListener = pageListener;
        applyPageListener();
    }

    @Override
    protected void onLazyLoad() {
        if (webController != null) {
            webController.show();
        }
    }

    @Override
    public void onHideFragment() {
        // Relies on onCreateView having run, since webController is only assigned there.
        webController.recycle();
    }

    @Override
    public void onDataChanged() {
        // A data change is handled like a hide, recycling the web controller.
        onHideFragment();
    }
}
