/*
 * Fragment that hosts one AbstractGameView, built by ViewTypeUtil from the NormalTabInfo passed in
 * its arguments. The game view is created once and reused. Its first load starts only when no page
 * helper exists or this fragment's page is the current one. A load-end listener can be set before
 * or after the view exists. It is forwarded to the view's helper whenever both are present.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.common.NormalTabInfo;
import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;

public class GameViewFragment extends BaseFragment {
    private static final String TAB_INFO = "tabInfo";

    private AbstractGameView mFragmentView;
    private IOnLoadEndListener mOnLoadEndListener;

    public static BaseFragment newInstance(NormalTabInfo tabInfo, int index) {
        GameViewFragment frag = new GameViewFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable(TAB_INFO, tabInfo);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The game view is built only once; later onCreateView calls return the same root view and
        // skip reloading.
        if (mFragmentView == null) {
            NormalTabInfo tabInfo = getArguments().getParcelable(TAB_INFO);
            mFragmentView = ViewTypeUtil.createGameView(mActivity, tabInfo);
            // Pages that are not current are not loaded at creation; loading waits for a later
            // initLoad call.
            if (mViewPageHelper == null || mViewPageHelper.getPageIndex() == getPageIndex()) {
                initLoad();
            }
        }
        // This runs on every onCreateView, so a listener set before the view existed is attached
        // once the view is built.
        setGameViewOnLoadEndListener();
        return mFragmentView.getRootView();
    }

    private void setGameViewOnLoadEndListener() {
        if (mOnLoadEndListener == null) {
            return;
        }

        if (mFragmentView == null || mFragmentView.getViewHelper() == null) {
            return;
        }

        mFragmentView.getViewHelper().setOnLoadEndListener(mOnLoadEndListener);
    }

    /**
     * Storing the listener and then trying to attach it means either call order works. If the view
     * is not built yet, onCreateView attaches it later.
     */
    public void setOnLoadEndListener(IOnLoadEndListener onLoadEndListener) {
        mOnLoadEndListener = onLoadEndListener;
        setGameViewOnLoadEndListener();
    }

    @Override
    protected void initLoad() {
        if (mFragmentView == null) {
            return;
        }

        mFragmentView.initLoad();
    }

    @Override
    public void recycle() {
        // recycle and exit dereference the game view, so they assume onCreateView has already run.
        mFragmentView.recycle();
    }

    @Override
    public void exit() {
        mFragmentView.exit();
    }

    public AbstractGameView getGameView() {
        return mFragmentView;
    }
}
