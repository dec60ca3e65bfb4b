/*
 * Installs the payment plugin packages through the platform service. initPlugin checks whether
 * they are already installed; if not, it asks for storage permission, tries a silent install, and
 * falls back to a dialog that offers a manual install. Each outcome is broadcast as a numeric
 * EventCenter event to the single callback registered for the current flow, and each step also
 * reports a statistics event. The singleton keeps the current flow's activity in a field so the
 * dialog's install button can reach it. tryInstallSilently is a separate background attempt that
 * shows no UI and sends no flow events.
 */
package com.obtatec.gamesdk.floatwindow.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.ui.UpgradeDialog;
import com.obtatec.gameservice.ui.WaitingDialogManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gsp.data.GnComponentConfigData;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.service.GnCommplatformImplForBase;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionGroups;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

public class PluginManager {
    private GnCommplatformImplForBase commPlatform;
    private Activity activity;
    private EventCallback callback;

    /**
     * Resolves the platform service from the SDK-wide context, so GameSdkManager must already hold
     * a context when getInstance is first called.
     */
    private PluginManager() {
        commPlatform = (GnCommplatformImplForBase) GnCommplatformImplForBase
                .getInstance(GameSdkManager.getInstance().getContext());
    }

    /**
     * The JVM initializes Holder only on the first getInstance call, and only once, so the
     * singleton is built lazily without explicit locking.
     */
    private static class Holder {
        public static PluginManager instance = new PluginManager();
    }

    public static PluginManager getInstance() {
        return Holder.instance;
    }

    // 27: installed, 28: manual install failed or cancelled, 29: manual install done; the callback
    // gets the first of these that ends its flow, then no more (26, silent install failed, ends none).
    // A new flow drops the callback of one that never ended, so no pay hears another's outcome.
    private void addCallback(EventCallback callback) {
        // Dropping the old registration before adding the new one keeps at most one flow's
        // callback subscribed to events 27 to 29.
        EventCenter.unregister(this.callback);
        this.callback = callback;
        EventCenter.addListener(callback, new int[]{27, 28, 29});
    }

    /**
     * Continues to the visible silent install if storage write permission is already granted.
     * Otherwise it requests the storage group with request code 255, and a denial ends the flow
     * with event 28.
     */
    private void requestStoragePermission(final Activity activity) {
        PermissionChecker permissionChecker = PermissionChecker.getInstance();
        if (permissionChecker.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            installSilently(activity);
        } else {
            permissionChecker.requestPermissions(activity, new PermissionCallback() {

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    installSilently(activity);
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    // Closes the waiting dialog that initPlugin opened, since no install will
                    // follow.
                    WaitingDialogManager.getInstance().dismiss();
                    EventCenter.sendEvent(28);
                    StatisHelper.getInstance().onEventWithParam("installPlugin",
                            "因为用户拒绝读写存储权限导致静默安装失败", "是否可见", "true");
                }
            }, 255, PermissionGroups.getStoragePermissions());
        }
    }

    /**
     * Runs the silent install while the waiting dialog stays up, and closes that dialog on either
     * result. Success ends the flow with 27. Failure sends 26 and opens the manual-install dialog
     * instead of ending the flow.
     */
    private void installSilently(final Activity activity) {
        StatisHelper.getInstance().onEventWithParam("installPlugin", "开始静默安装支付插件", "是否可见", "true");
        List<GnInstanllPackageInfo> list = collectPackages(activity);
        install(activity, new IGnInstallListener(list) {
            @Override
            public void onError(Exception exception) {
                LogUtils.debug("test", "静默安装失败:" + exception);
                WaitingDialogManager.getInstance().dismiss();
                EventCenter.sendEvent(26);
                // The activity field is left set here because the dialog's install button reads it
                // to start the manual install.
                showManualInstallDialog(activity);

                HashMap<String, Object> detail = new HashMap<String, Object>();
                detail.put("原因", String.valueOf(exception));
                detail.put("是否可见", "true");
                StatisHelper.getInstance().sendEvent("installPlugin", "静默安装插件失败", detail);
            }

            @Override
            public void onComplete() {
                WaitingDialogManager.getInstance().dismiss();
                LogUtils.debug("test", "静默安装成功");
                EventCenter.sendEvent(27);
                // Clearing the field after the flow ends stops the singleton from holding the
                // finished activity.
                PluginManager.this.activity = null;
                StatisHelper.getInstance().onEventWithParam("installPlugin", "静默安装插件成功", "是否可见", "true");
            }
        }, true);
    }

    /**
     * Background variant: it shows no waiting dialog, sends no EventCenter events and leaves the
     * activity field untouched. It only logs and reports statistics, with visibility marked
     * "false".
     */
    private void installSilentlyWithoutPrompt(final Activity activity) {
        StatisHelper.getInstance().onEventWithParam("installPlugin", "开始静默安装支付插件", "是否可见", "false");

        List<GnInstanllPackageInfo> list = collectPackages(activity);
        install(activity, new IGnInstallListener(list) {
            @Override
            public void onError(Exception exception) {
                LogUtils.debug("test", "静默安装失败:" + exception);
                HashMap<String, Object> detail = new HashMap<String, Object>();
                detail.put("原因", String.valueOf(exception));
                detail.put("是否可见", "false");
                StatisHelper.getInstance().sendEvent("installPlugin", "静默安装插件失败", detail);
            }

            @Override
            public void onComplete() {
                LogUtils.debug("test", "静默安装成功");
                StatisHelper.getInstance().onEventWithParam("installPlugin", "静默安装插件成功", "是否可见", "false");
            }
        }, true);
    }

    /**
     * Passes false as the install mode, unlike the two silent paths. Either result ends the flow,
     * with 28 on error or 29 on completion, and clears the activity field.
     */
    private void installManually(final Activity activity) {
        List<GnInstanllPackageInfo> list = collectPackages(activity);
        install(activity, new IGnInstallListener(list) {
            @Override
            public void onError(Exception exception) {
                LogUtils.debug("test", "手动安装失败:" + exception);
                EventCenter.sendEvent(28);
                PluginManager.this.activity = null;
                StatisHelper.getInstance().onEventWithParam("installPlugin", "手动安装插件失败", "原因",
                        String.valueOf(exception));
            }

            @Override
            public void onComplete() {
                LogUtils.debug("test", "手动安装成功");
                EventCenter.sendEvent(29);
                PluginManager.this.activity = null;
                StatisHelper.getInstance().onEvent("installPlugin", "手动安装插件成功");
            }
        }, false);
    }

    /**
     * Reads the activity field instead of a captured parameter. If a flow has already cleared that
     * field, a click does nothing.
     */
    private DialogInterface.OnClickListener installListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (activity == null) {
                return;
            }
            StatisHelper.getInstance().onEvent("支付插件初始化", "点击立即安装支付插件");
            installManually(activity);
        }
    };

    /**
     * The dialog cannot be dismissed with the back key or by touching outside it. Its only exits
     * are the install button, which goes to installManually, and the action listener, which
     * cancels the flow.
     */
    private void showManualInstallDialog(final Activity activity) {
        StatisHelper.getInstance().onEvent("支付插件初始化", "访问手动安装支付插件页面");
        final UpgradeDialog manager = new UpgradeDialog(activity);
        manager.setTitle(GameUtils.getString(FloatWindowRes.StringRes.g_manager_plugin_prepare));
        manager.setMessageColor(GameUtils.getColor(FloatWindowRes.ColorRes.g_henshow_title_text_color));
        manager.setMessage(GameUtils.getString(FloatWindowRes.StringRes.g_manager_plugin_required));

        manager.setButton(GameUtils.getString(FloatWindowRes.StringRes.g_manager_plugin_install), installListener);
        manager.setButtonColors(GameUtils.getColor(FloatWindowRes.ColorRes.g_henshow_title_text_color),
                GameUtils.getColor(FloatWindowRes.ColorRes.g_common_green));
        // Cancelling ends the flow with 28, the same event as a failed manual install, and reports
        // an empty reason.
        manager.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.dismiss();
                LogUtils.debug("test", "手动安装取消:");
                EventCenter.sendEvent(28);
                PluginManager.this.activity = null;
                StatisHelper.getInstance().onEventWithParam("installPlugin", "手动安装插件取消", "原因", "");
            }
        });
        manager.setCancelable(false);
        manager.setCanceledOnTouchOutside(false);
        manager.show();
    }

    private List<GnInstanllPackageInfo> collectPackages(Activity activity) {
        // Copies each configured component's APK and collects the install info of those copied
        List<GnInstanllPackageInfo> packageInfoList = new ArrayList<GnInstanllPackageInfo>();
        // The service returns an array of lists, one per component group. Empty lists add nothing.
        List<GnComponentConfigData>[] gnComponentConfigDataList = commPlatform.getGnComponentConfigDataList(activity);
        for (List<GnComponentConfigData> list : gnComponentConfigDataList) {
            if (list.size() == 0) {
                continue;
            }
            for (GnComponentConfigData data : list) {
                String packageName = data.packageName;
                String currentVersion = data.currentVersion;
                // Each configured component is copied first. A copy that returns null or a file
                // that does not exist is skipped without error, so the result can be shorter than
                // the configuration or even empty, and install still runs with it.
                File file = GnCommonUtil.copyApk(activity, data);
                if (file != null && file.exists()) {
                    String absolutePath = file.getAbsolutePath();
                    GnInstanllPackageInfo packageInfo = new GnInstanllPackageInfo(packageName, currentVersion,
                            absolutePath);
                    packageInfoList.add(packageInfo);
                }
            }
        }
        return packageInfoList;
    }

    /**
     * isInstallModeCSG is true for both silent paths and false for the manual path.
     */
    private void install(Activity activity, IGnInstallListener listener, boolean isInstallModeCSG) {
        commPlatform.install(activity, listener, isInstallModeCSG);
    }

    /**
     * The order matters. The waiting dialog opens first, the callback is registered before any
     * event can fire, and the activity is stored before the install decision is made.
     */
    public void initPlugin(Activity _activity, EventCallback callback) {
        StatisHelper.getInstance().onEvent("支付插件初始化", "支付插件初始化");
        WaitingDialogManager.getInstance().show(_activity, GameUtils.getString(FloatWindowRes.StringRes.g_wait));
        addCallback(callback);
        activity = _activity;
        boolean isPluginInstalled = isPluginInstalled(activity);
        LogUtils.debug("test", "isPluginInstalled==" + isPluginInstalled);
        // When the plugin is already installed, event 27 is sent synchronously from inside this
        // call, so the callback hears it before initPlugin returns.
        if (isPluginInstalled) {
            WaitingDialogManager.getInstance().dismiss();
            EventCenter.sendEvent(27);
            activity = null;
        } else {
            StatisHelper.getInstance().onEvent("支付插件初始化", "访问静默安装页面");
            // Passes the original argument rather than the field, so the permission callbacks keep
            // their own reference to this activity.
            requestStoragePermission(_activity);
        }
    }

    /**
     * 尝试静默安装
     */
    public void tryInstallSilently(Activity activity) {
        // Never asks for permission. Without storage write access the attempt stops at once, and
        // only a log line and a statistics event record it.
        PermissionChecker permissionChecker = PermissionChecker.getInstance();
        if (permissionChecker.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            installSilentlyWithoutPrompt(activity);
        } else {
            LogUtils.debug("PluginManager", "not have permission WRITE_EXTERNAL_STORAGE, stop silent install");
            StatisHelper.getInstance().onEventWithParam("installPlugin", "因为没有读写存储权限静默安装失败", "是否可见", "false");
        }

    }

    public boolean isPluginInstalled(Activity activity) {
        // initPlugin relies on this service check alone to choose between reporting 27 immediately
        // and starting an install.
        return commPlatform.checkInstanllState(activity);
    }
}
