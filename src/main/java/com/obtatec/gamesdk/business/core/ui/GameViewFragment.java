/*
 * Hosts one game view per tab. newInstance stores the tab index and TabItem as arguments, and
 * onCreateView builds the view through Navigator and returns its root. The lifecycle hooks forward
 * to the view's show, recycle and destroy, and a PullCallback is handed to the view's helper once
 * both exist.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.tab.TabItem;

public class GameViewFragment extends BaseFragment {

    private AbstractGameView gameView;

    private PullCallback pullCallback;

    public static BaseFragment newInstance(TabItem tabInfo, int index) {
        GameViewFragment fragment = new GameViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putParcelable("tabInfo", tabInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called from both onCreateView and setCallback, so the callback reaches the helper whichever
     * happens first.
     */
    private void bindCallback() {
        if (pullCallback != null && gameView != null) {
            if (gameView.getViewHelper() != null) {
                gameView.getViewHelper().setCallback(pullCallback);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Built only on the first call and reused afterwards. It is shown at once only when no
        // callback is set or the callback's current index matches this fragment's index; otherwise
        // showing waits for onLazyLoad.
        if (gameView == null) {
            TabItem tabInfo = getArguments().getParcelable(
                    "tabInfo");
            gameView = Navigator.createGameView(hostActivity, tabInfo);

            if (callback == null
                    || callback.getCurrentIndex() == getIndexArg()) {
                onLazyLoad();
            }
        }

        bindCallback();
        return gameView.getRootView();
    }

    public void setCallback(PullCallback callback) {
        this.pullCallback = callback;
        bindCallback();
    }

    @Override
    protected void onLazyLoad() {
        if (gameView == null) {
            return;
        }
        gameView.show();
    }

    /**
     * This and onDataChanged assume onCreateView has already created gameView.
     */
    @Override
    public void onHideFragment() {
        gameView.recycle();
    }

    @Override
    public void onDataChanged() {
        gameView.destroy();
    }
}
