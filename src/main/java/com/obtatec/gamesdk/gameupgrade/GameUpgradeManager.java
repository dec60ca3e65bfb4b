/*
 * Singleton driving the upgrade flow: checkGameUpgrade registers a listener for events 0 and 1,
 * starts GameUpgradeChecker and, on its result, decides whether to show the upgrade dialog.
 * Choosing upgrade hands off to the game hall app when it is installed and new enough; otherwise a
 * download dialog appears whose action broadcasts a download request. The flow ends by firing
 * event 2 (no upgrade or declined) or event 3 (handed off), and mActivity is shared by the
 * callbacks until then.
 */
package com.obtatec.gamesdk.gameupgrade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.listener.GameListener;
import com.obtatec.gamesdk.listener.GameListenerManager;
import com.obtatec.gamesdk.utils.Util;

public class GameUpgradeManager {
    private static GameUpgradeManager mInstance = null;
    /**
     * Compared with >= against the installed game hall's version code, so an equal code counts as
     * valid.
     */
    private static final int GAME_HALL_MIN_VALID_VERSION = 1020001702;

    private GameUpgradeManager(){}

    public synchronized static GameUpgradeManager getInstance() {
        if (mInstance == null) {
            mInstance = new GameUpgradeManager();
        }
        return mInstance;
    }

    private Activity mActivity;
    private GameUpgradeInfo mUpgradeInfo;

    /**
     * The listeners are created once with the instance and act on whatever mActivity and
     * mUpgradeInfo hold when they are clicked.
     */
    private DialogInterface.OnClickListener mUpgradeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            upgradeGame();
        }
    };

    private DialogInterface.OnClickListener mCancelLoginListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int i) {
            notifyUpgradeFinish();
        }
    };

    private DialogInterface.OnClickListener mDownloadLorvoTra = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            downloadLorvoTra();
        }
    };
    /**
     * Closing the download dialog returns to the upgrade dialog for the stored info instead of
     * ending the flow.
     */
    private DialogInterface.OnClickListener mCloseLorvoTraDownloadDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            showDialog(mUpgradeInfo);
        }
    };

    /**
     * The activity is kept for the dialogs and cleared when the flow ends with event 2 or 3,
     * except when event 3 is fired for a game hall download, where the recheck still needs it.
     */
    public void checkGameUpgrade(Activity activity){
        mActivity = activity;

        GameListener listener = new GameListener() {
            @Override
            public void onEvent(int event, Object... values) {
                switch (event) {
                    // upgrade check complete
                    case 0:
                        // The checker may deliver null here, in which case checkUpgradeInfo ends
                        // the flow with event 2.
                        mUpgradeInfo = (GameUpgradeInfo) values[0];
                        checkUpgradeInfoFirstTime();
                        break;
                    // game hall download complete
                    case 1:
                        checkUpgradeInfoSecondTime();
                        break;

                }
            }
        };

        // Registered before checkVersion so event 0 from the worker thread cannot arrive before
        // the listener exists.
        GameListenerManager.addOnceListener(listener, 0, 1);
        // If a check is already running this does nothing, and the listener above waits for that
        // check's event 0.
        GameUpgradeChecker.checkVersion();
    }

    private void checkUpgradeInfoFirstTime(){
        checkUpgradeInfo(mUpgradeInfo, true);
    }

    private void checkUpgradeInfoSecondTime(){
        checkUpgradeInfo(mUpgradeInfo, false);
    }

    private void checkUpgradeInfo(GameUpgradeInfo upgradeInfo, boolean isFirstCheck){
        if(upgradeInfo != null && upgradeInfo.needUpgrade(isFirstCheck)){
            showDialog(upgradeInfo);
        }else{
            notifyUpgradeFinish();
        }
    }

    public void showDialog(final GameUpgradeInfo upgradeInfo){
        GamePlatformInner.post(new Runnable() {
            @Override
            public void run() {
                // mActivity is read when the posted task runs, not when showDialog is called.
                GameUpgradeDialogUtil.showUpgradeDialog(mActivity, upgradeInfo, mCancelLoginListener, mUpgradeListener);
            }
        });
    }

    private void notifyUpgradeFinish(){
        // event 2: upgrade finished
        GameListenerManager.onEvent(2);
        // Cleared after the event so the manager does not hold the activity once the flow ends;
        // the next checkGameUpgrade sets it again.
        mActivity = null;
    }

    private void notifyUpgradeGoingOn(){
        // event 3: upgrade going on
        GameListenerManager.onEvent(3);
        mActivity = null;
    }

    private void upgradeGame(){
        // A missing or outdated game hall leads to the download dialog; no event is fired and the
        // flow stays open.
        if (! Util.isAppInstalled("gn.com.android.lorvotra")){
            showLorvoTraDownloadDialog(
                "尚未安装示例游戏大厅客户端，请先安装", "立即下载");
            return;
        }
        if(! isLorvoTraValidVersion()){
            showLorvoTraDownloadDialog(
                "示例游戏大厅版本过旧，新版本支持省流量和断点续传，更快更省更方便！", "立即更新");
            return;
        }
        // The action is carried as the "targetAction" extra on the game hall's SDK entry intent.
        goToLorvoTra("gn.com.android.lorvotra.action.UPGRAGE");
        notifyUpgradeGoingOn();
    }

    private void goToLorvoTra(String action) {
        Intent intent = new Intent();
        intent.putExtra("targetAction", action);
        intent.setAction("gn.com.android.lorvotra.action.SDK_ENTRY");
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startLorvoTraActivity(intent);
    }

    private void startLorvoTraActivity(Intent intent) {
        try {
            GamePlatformInner.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(GamePlatformInner.getAppContext(), "应用不存在", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLorvoTraDownloadDialog(String messageStr, String positiveStr){
        GameUpgradeDialogUtil.showDownloadLorvoTraDialog(mActivity, messageStr, positiveStr,
                mDownloadLorvoTra, mCloseLorvoTraDownloadDialog);
    }

    private static boolean isLorvoTraValidVersion() {
        int appVersionCode = Util.getAppVersionCode("gn.com.android.lorvotra");
        return appVersionCode >= GAME_HALL_MIN_VALID_VERSION;
    }

    private void downloadLorvoTra(){
        // The flow is ended with event 3 before the broadcast. The activity is kept because a
        // later event 1 triggers the force-only recheck.
        GameListenerManager.onEvent(3);
        Intent intent = new Intent();
        // Setting the package limits the broadcast to receivers in that one app.
        intent.setPackage("com.obtatec.gsp");
        intent.setAction("amigoplay.intent.action.DOWNLOAD_GAME_HALL");
        GamePlatformInner.getAppContext().sendBroadcast(intent);
    }

}
