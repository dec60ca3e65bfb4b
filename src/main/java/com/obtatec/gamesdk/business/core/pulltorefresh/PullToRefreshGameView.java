/*
 * Wraps a game view in the pull-to-refresh base, so pulling down at its top asks that view to
 * reload itself. The constructor installs a listener that calls the view's refresh when the
 * network is connected. Otherwise it shows a toast and finishes the refresh at once. Pull start
 * and pull end are passed on to the view's show and onHide.
 */
package com.obtatec.gamesdk.business.core.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

public class PullToRefreshGameView extends PullToRefreshBase<AbstractGameView>{
    private OnRefreshListener<AbstractGameView> refreshListener;
    
    public PullToRefreshGameView(Context context, AbstractGameView gameView) {
        super(context, null, gameView);
        setOnRefreshListener(refreshListener = new OnRefreshListener<AbstractGameView>() {
            @Override
            public void onRefresh(PullToRefreshBase<AbstractGameView> refreshView) {
                if(GameUtils.isNetworkConnected()) {
                    refreshView.getRefreshableView().refresh();
                } else {
                    ToastUtil2.show2(FloatWindowRes.StringRes.network_unavailable);
                    refreshComplete();
                }
            }
        });
    }

    public AbstractGameView getGameView(){
        return getRefreshableView();
    }

    @Override
    protected AbstractGameView createRefreshableView(Context context, AttributeSet attrs) {
        return super.refreshableView;
    }

    @Override
    protected void onPullStart() {
        super.refreshableView.show();
    }
    
    @Override
    protected void onPullEnd() {
        super.refreshableView.onHide();
    }
    
    @Override
    protected boolean isReadyForPull() {
        // A pull only begins while pulling is enabled and the game view reports that it is at its
        // top.
        return super.pullEnabled && super.refreshableView.isAtTop();
    }
}
