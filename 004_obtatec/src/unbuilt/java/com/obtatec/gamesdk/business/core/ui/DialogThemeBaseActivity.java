/*
 * Base activity for dialog-styled screens. From onCreate to onDestroy it keeps a GameListener
 * registered for event 1 and forwards each delivery to the overridable onLoginSuccess hook.
 * initTitle sets the title text and wires the title bar. The back button finishes only this
 * activity, and close asks CommonApplication to finish all of them. Subclasses can hook the two
 * click-statistics methods.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.CommonApplication;
import com.obtatec.gameservice.listener.GameListener;
import com.obtatec.gameservice.listener.GameListenerManager;

public abstract class DialogThemeBaseActivity extends BaseActivity {;
    private View mBackView;
    private static final String GAME_PACKAGE_NAME = "com.obtatec.gamesdk";

    private GameListener mGameListener = new GameListener() {

        @Override
        public void onEvent(int event, Object... values) {
            // The event id and values are ignored here; filtering relies on the registration
            // below, which covers event 1 only.
            onLoginSuccess();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameListenerManager.addListener(mGameListener, new int[]{1});
    }

    public void onLoginSuccess() {

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void initTitle(String title) {
        TextView txt = (TextView) findViewById(GameSdkR.id.zzz_title_name);
        txt.setText(title);
        initBackView();
        initCloseView();
    }

    private void initBackView() {
        mBackView = findViewById(GameSdkR.id.zzz_back);
        mBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendClickBackStatis();
                finish();
            }
        });
    }

    /**
     * mBackView is assigned only inside initTitle, so this must be called after initTitle.
     */
    protected void hideBackView() {
        mBackView.setVisibility(View.INVISIBLE);
    }

    private void initCloseView() {
        View view = findViewById(GameSdkR.id.zzz_close);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendClickCloseStatis();
                CommonApplication.getInstance().finishAll();
            }
        });
    }

    /**
     * Both statistics hooks are no-ops by default and run before finish or finishAll.
     */
    protected void sendClickBackStatis() {
    }
    
    protected void sendClickCloseStatis() {
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removal mirrors the addListener in onCreate, so the manager holds no listener for a
        // destroyed activity.
        GameListenerManager.removeListener(mGameListener);
    }
}
