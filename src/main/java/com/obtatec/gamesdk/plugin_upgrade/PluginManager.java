/*
 * Checks whether a plugin is installed and, if it is not, runs an install flow that reports each
 * outcome through GameListenerManager.onEvent. checkPlugin either reports event 7 at once or
 * starts a silent install. A failed silent install reports 6 and shows a non-cancelable GameDialog
 * whose positive button starts a manual install, which reports 9 on success or 8 on failure. The
 * activity is held in the static sActivity from checkPlugin until the flow ends, so the shared
 * dialog listener can reach it.
 */
package com.obtatec.gamesdk.plugin_upgrade;

import android.app.Activity;
import android.content.DialogInterface;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.listener.GameListenerManager;
import com.obtatec.gamesdk.ui.GameDialog;
import com.obtatec.gamesdk.utils.LogUtils;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;

import java.util.List;

public class PluginManager {
    private static PluginManager sPluginManager;
    /**
     * Cleared by each outcome that ends the flow; a failed silent install leaves it set so the
     * dialog button can use it.
     */
    private static Activity sActivity;

    /**
     * One listener instance serves every dialog this singleton shows, so it reads the activity
     * from sActivity instead of capturing one.
     */
    private DialogInterface.OnClickListener mInstallListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            manualInstall(sActivity);
        }
    };

    public static PluginManager getInstance() {
        synchronized (PluginManager.class) {
            if (sPluginManager == null) {
                sPluginManager = new PluginManager();
            }
        }
        return sPluginManager;
    }

    public void checkPlugin(Activity activity) {
        sActivity = activity;
        boolean isPluginInstalled = GamePlatformInner.getInstance().isPluginInstalled(activity);
        LogUtils.logd("test", "isPluginInstalled==" + isPluginInstalled);
        if (isPluginInstalled) {
            // This is the same event 7 that a successful silent install sends, so a listener
            // cannot tell an installed plugin from a fresh silent install.
            GameListenerManager.onEvent(7);
            sActivity = null;
        } else {
            silentInstall(activity);
        }
    }

    public void silentInstall(final Activity activity) {
        final List<GnInstanllPackageInfo> installList = GamePlatformInner.getInstance().getInstallInfoList(activity);
        IGnInstallListener gnInstallListener = new IGnInstallListener(installList) {

            @Override
            public void onError(Exception e) {
                LogUtils.logd("test", "静默安装失败:" + e);
                GameListenerManager.onEvent(6);
                // If the activity is finishing, GameDialog.show returns without showing, and the
                // flow stops here with sActivity still set.
                showInstallTipDialog(activity);
            }

            @Override
            public void onComplete() {
                LogUtils.logd("test", "静默安装成功");
                GameListenerManager.onEvent(7);
                sActivity = null;
            }
        };
        // The silent path passes true as the last install argument and the manual path passes
        // false; that is the only difference in how the two paths call install.
        GamePlatformInner.getInstance().install(activity, gnInstallListener, true);
    }

    public void manualInstall(final Activity activity) {
        final List<GnInstanllPackageInfo> installList = GamePlatformInner.getInstance().getInstallInfoList(activity);
        IGnInstallListener gnInstallListener = new IGnInstallListener(installList) {

            @Override
            public void onError(Exception e) {
                LogUtils.logd("test", "手动安装失败:" + e);
                GameListenerManager.onEvent(8);
                sActivity = null;
            }

            @Override
            public void onComplete() {
                LogUtils.logd("test", "手动安装成功");
                GameListenerManager.onEvent(9);
                sActivity = null;
            }
        };
        GamePlatformInner.getInstance().install(activity, gnInstallListener, false);
    }

    private void showInstallTipDialog(final Activity activity) {
        GameDialog dialog = new GameDialog(activity);
        dialog.setTitle("安装提示");
        dialog.setMessage("您尚未安装安全支付插件，存在安全风险。");
        dialog.setPositiveButton("立即安装", mInstallListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
