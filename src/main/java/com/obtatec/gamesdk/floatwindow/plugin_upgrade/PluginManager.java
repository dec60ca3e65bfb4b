/*
 * Makes sure an external plugin package is installed, and reports the result to listeners through
 * EventCenter codes 25 to 28. checkPlugin shows a waiting dialog, registers the caller's callback
 * for those codes and, if the plugin is absent, tries a silent install. A failed silent install
 * opens a non-cancelable dialog whose install button runs a manual install. The Activity needed
 * for that later step is kept in mActivity, which the end of each flow clears. onlySilentInstall
 * runs the same silent install without events or dialogs.
 */
package com.obtatec.gamesdk.floatwindow.plugin_upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.ui.PluginInstallDialog;
import com.obtatec.gameservice.ui.WaitingDialogManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import app.event.EventCallback;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.util.GnCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 外部插件管理类
 * 
 */

public class PluginManager {
    /**
     * Activity held from checkPlugin until the flow ends; null means no check is waiting on a
     * dialog click.
     */
    private Activity mActivity;

    /**
     * Platform object that does the install-state check, the config lookup and the install itself;
     * it is fetched once, with the context GameSdkManager holds when getInstance is first called.
     */
    private GnCommplatformImplForBase mGnCommplatformImplForBase;

    private PluginManager() {
        mGnCommplatformImplForBase = (GnCommplatformImplForBase)GnCommplatformImplForBase.getInstance(GameSdkManager
                .getInstance().getContext());
    }

    /**
     * Holder idiom: the JVM creates sInstance when getInstance first touches this class, which
     * gives a lazy single instance without explicit locking.
     */
    private static class PluginHolder {
        public static PluginManager sInstance = new PluginManager();
    }

    public static PluginManager getInstance() {
        return PluginHolder.sInstance;
    }

    public void checkPlugin(Activity activity, EventCallback gameListener) {
        WaitingDialogManager.getInstance().show(activity,
                GameUtils.getString(GameSdkR.string.zzz_waitting_for_plugin_init));
        // The callback is registered before any code can be sent, so it also receives the
        // immediate code 26 sent for a plugin that is already present.
        addCheckPluginListener(gameListener);
        this.mActivity = activity;
        boolean isPluginInstalled = isPluginInstalled(activity);
        LogUtils.debug("test", "isPluginInstalled==" + isPluginInstalled);
        // Plugin present: code 26 is sent at once and mActivity is cleared, since no dialog will
        // need it. Plugin absent: a silent install starts, and its result arrives later through
        // the listener.
        if (isPluginInstalled) {
            EventCenter.sendEvent(26);
            this.mActivity = null;
        } else {
            StatisHelper.get().send("金立钱包初始化", "访问静默安装页面");
            silentInstall(activity);
        }
        StatisHelper.get().send("金立钱包初始化", "金立钱包初始化");
    }

    private void addCheckPluginListener(EventCallback gameListener) {
        EventCenter.addListener(gameListener,
                new int[] { 25, 26, 27, 28 });
    }

    private void silentInstall(final Activity activity) {
        List<GnInstanllPackageInfo> installList = getInstallInfoList(activity);
        // A silent failure sends 25 but leaves mActivity set, because the tip dialog's install
        // button needs it for the manual try; a success sends 26 and clears it.
        IGnInstallListener gnInstallListener = new IGnInstallListener(installList) {

            @Override
            public void onError(Exception o) {
                LogUtils.debug("test", "静默安装失败:" + o);
                EventCenter.sendEvent(25);
                showInstallTipDialog(activity);
                StatisHelper.get().send("installPlugin", "静默安装插件失败", "原因", String.valueOf(o));
            }

            @Override
            public void onComplete() {
                LogUtils.debug("test", "静默安装成功");
                EventCenter.sendEvent(26);
                mActivity = null;
                StatisHelper.get().send("installPlugin", "静默安装插件成功");
                
            }
        };

        install(activity, gnInstallListener, true);
    }

    /**
     * Silent install with logging and statistics only: it sends no event code, shows no dialog and
     * does not touch mActivity.
     */
    public void onlySilentInstall(Activity activity) {
        List<GnInstanllPackageInfo> installList = getInstallInfoList(activity);
        IGnInstallListener gnInstallListener = new IGnInstallListener(installList) {

            @Override
            public void onError(Exception o) {
                LogUtils.debug("test", "静默安装失败:" + o);
                StatisHelper.get().send("installPlugin", "静默安装插件失败", "原因", String.valueOf(o));
            }

            @Override
            public void onComplete() {
                LogUtils.debug("test", "静默安装成功");
                StatisHelper.get().send("installPlugin", "静默安装插件成功");
            }
        };
        install(activity, gnInstallListener, true);
    }

    private void manualInstall(final Activity activity) {
        List<GnInstanllPackageInfo> installList = getInstallInfoList(activity);
        // Either manual outcome ends the flow: failure sends 27, success sends 28, and both clear
        // mActivity.
        IGnInstallListener gnInstallListener = new IGnInstallListener(installList) {

            @Override
            public void onError(Exception o) {
                LogUtils.debug("test", "手动安装失败:" + o);
                EventCenter.sendEvent(27);
                mActivity = null;
                StatisHelper.get().send("installPlugin", "手动安装插件失败", "原因", String.valueOf(o));
            }

            @Override
            public void onComplete() {
                LogUtils.debug("test", "手动安装成功");
                EventCenter.sendEvent(28);
                mActivity = null;
                StatisHelper.get().send("installPlugin", "手动安装插件成功");
            }
        };
        // false selects the platform's non-silent install, unlike the silent paths above.
        install(activity, gnInstallListener, false);
    }

    private void showInstallTipDialog(final Activity activity) {
        StatisHelper.get().send("金立钱包初始化", "访问手动安装金立钱包页面");
        final PluginInstallDialog dialog = new PluginInstallDialog(activity);
        dialog.setTitle(GameUtils.getString(GameSdkR.string.zzz_install_tip));
        dialog.setTitleTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_install_page_color));
        dialog.setMessage(GameUtils.getString(GameSdkR.string.zzz_install_content_tip));
        dialog.setPositiveButton(GameUtils.getString(GameSdkR.string.zzz_install_now), mInstallListener);
        dialog.setPositiveBtnColor(GameUtils.getColor(GameSdkR.color.zzz_float_install_page_color),
                GameUtils.getColor(GameSdkR.color.zzz_white));
        dialog.setClostBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                LogUtils.debug("test", "手动安装取消:");
                // Closing the dialog counts as a manual failure: it sends the same code 27 as a
                // failed manual install and records an empty reason in the statistic.
                EventCenter.sendEvent(27);
                mActivity = null;
                StatisHelper.get().send("installPlugin", "手动安装插件取消", "原因", String.valueOf(""));
            }
        });
        // With both back-cancel and outside-touch turned off, the dialog is left through its
        // install or close button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public boolean isPluginInstalled(Activity activity) {
        return mGnCommplatformImplForBase.checkInstanllState(activity);
    }

    /**
     * Reads mActivity when clicked instead of holding its own Activity, so a click after the flow
     * was cleared does nothing.
     */
    private DialogInterface.OnClickListener mInstallListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (null == mActivity) {
                return;
            }
            StatisHelper.get().send("金立钱包初始化", "点击立即安装金立钱包");
            manualInstall(mActivity);
        }
    };

    /**
     * Builds the install list from the platform's component configs. Each config's APK is copied,
     * and only configs whose copy exists become entries of package name, current version and
     * absolute path. Example: two lists, one empty and one with two configs where one copy returns
     * null, give a single entry; no configs give an empty list.
     */
    private List<GnInstanllPackageInfo> getInstallInfoList(final Activity activity) {
        List<GnInstanllPackageInfo> resultList = new 
                ArrayList<GnInstanllPackageInfo>();
        // 获得最新的版本ComponentConfigData，如果有的话
        List<GnComponentConfigData>[] componentConfigDataListArray = mGnCommplatformImplForBase
                .getGnComponentConfigDataList(activity);
        for (List<GnComponentConfigData> tempList : componentConfigDataListArray) {
            if (tempList.size() != 0) {
                for (GnComponentConfigData gnComponentConfigData : tempList) {

                    // 组合成参数
                    String packageName = gnComponentConfigData.packageName;
                    String versionName = gnComponentConfigData.currentVersion;
                    // 复制APK文件，得到可用于安装的文件路径
                    File file = GnCommonUtil.copyApk(activity, gnComponentConfigData);
                    // A null or missing file drops only that config; the remaining ones are still
                    // listed.
                    if (null != file && file.exists()) {
                        String filePath = file.getAbsolutePath();
                        GnInstanllPackageInfo gnInstanllPackageInfo = new GnInstanllPackageInfo(
                                packageName, versionName, filePath);
                        resultList.add(gnInstanllPackageInfo);
                    }
                }
            }
        }
        return resultList;
    }

    private void install(Activity activity, IGnInstallListener gnInstallListener, boolean mIsSilent) {
        // 调用jar包里面的install
        mGnCommplatformImplForBase.install(activity, gnInstallListener, mIsSilent);
    }

}
