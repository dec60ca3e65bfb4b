/*
 * Hosts the SDK home screen as a TabHost whose tab count, titles and content come from
 * TabPageManager, with icons taken from a resource array. onCreate restores tab state, builds the
 * tabs and selects the one matching the intent action. It then posts server config, auto-login and
 * game info refresh to GameSdkManager, and asks for storage permission on API 23 and later. Tab
 * switches, resumes and new intents all route back into TabPageManager. A result with request code
 * 2 is saved as a JPEG file whose path is sent through EventCenter.
 */
package com.obtatec.gamesdk.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.tab.TabPageManager;
import com.obtatec.gamesdk.business.message.MessageStatus;
import com.obtatec.gamesdk.business.wallet.MoneyInfoManager;
import com.obtatec.gsp.demo.R;
import com.obtatec.gameservice.utils.GameSdkInfoUpdater;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obnerel.comm.util.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.config.GameInfoManager;
import app.event.EventCenter;
import app.lorvotra.support.ServerConfig;

@SuppressLint("Override")
public class GameHomeActivity extends GNCordovaActivity {
    // permissions checked and requested when the home page starts
    private static final List<String> storagePermissions = new ArrayList<String>();
    static {
        // This is the only entry, so findMissingPermissions returns at most this one permission
        // and onRequestPermissionsResult needs to look only at grantResults[0].
        storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    
    /**
     * Set in setupTabs; selectTabFor and onResume rely on it already being bound.
     */
    private TabHost tabHost;
    /**
     * tab图标
     */
    private int[] tabIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tab state is restored from the saved bundle first, and setTheme comes before
        // super.onCreate and setContentView so the no-action-bar theme applies to the inflated
        // layout.
        initLibrary(savedInstanceState);
        setTheme(android.R.style.Theme_DeviceDefault_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        showTitle(getString(R.string.gn_app_name));
        GameSdkInfoUpdater.updateFromIntent(getIntent());
        setupTabs();
        initSdk();
        requestStoragePermissions();
    }

    private void initSdk() {
        // The three calls are handed to GameSdkManager as one Runnable and run in this order:
        // config first, then login, then the game info refresh.
        GameSdkManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ServerConfig.fetchServerConfig();
                AccountManager.autoLogin();
                GameInfoManager.refreshAsync();
            }
        });
    }

    private void initLibrary(Bundle savedInstanceState) {
        TabPageManager.restoreTabs(this, savedInstanceState);
    }

    private void setupTabs() {
        tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();
        int count = TabPageManager.getTabCount();
        tabIcons = GameUtils.getTypedResourceIds(R.array.tabIcons);
        // Each tab id is its index as a decimal string (the third tab is "2"), which onTabChanged
        // parses back to an int; tabIcons needs at least count entries or bindTabIcon throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            View indicator = createTabView(i);
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(indicator);
            spec.setContent(TabPageManager.tabContentFactory);
            tabHost.addTab(spec);
        }
        // The first selection happens before the listener is attached, so it calls neither showTab
        // nor reportCode here; onResume shows that tab instead.
        selectTabFor(getIntent());
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabIdStr) {
                // Switches that arrive while the activity is finishing are ignored, so no tab is
                // shown or reported during teardown.
                if (isFinishing()) {
                    return;
                }

                int tabId = Integer.parseInt(tabIdStr);
                TabPageManager.showTab(tabId);
                MessageStatus.reportCode(tabId);
            }
        });
    }

    private void selectTabFor(Intent intent) {
        String action = intent.getAction();
        // setCurrentTab is called only when the intent action maps to a different tab than the
        // current one.
        if (tabHost.getCurrentTab() == TabPageManager.indexOfTag(action)) {
            LogUtils.debug("GameHomeActivity", "Tab not change");
        } else {
            tabHost.setCurrentTab(TabPageManager.indexOfTag(action));
        }
    }

    private View createTabView(int index) {
        View tabLayout = GameUtils.getLayoutInflater().inflate(R.layout.gn_tab_item, null);
        bindTabTitle(index, tabLayout);
        bindTabIcon(tabLayout, index);
        return tabLayout;
    }

    private void bindTabTitle(int tabIndex, View tabLayout) {
        TextView tabTitle = (TextView) tabLayout.findViewById(R.id.tv_tabTitle);
        tabTitle.setText(TabPageManager.getTabTitle(tabIndex));
    }

    private void bindTabIcon(View tabLayout, int index) {
        ImageView tabHeadView = (ImageView) tabLayout.findViewById(R.id.iv_tabHead);
        tabHeadView.setImageResource(tabIcons[index]);
    }

    private void handleGalleryResult(Intent data) {
        LogUtils.verbose("GameHomeActivity","returnFromGallery start");
        try {
            Uri imageUri = data.getData();
            String scheme = imageUri.getScheme();
            LogUtils.verbose("GameHomeActivity","scheme ="+scheme);
            // Any failure from here up to the event, such as a null Uri, an unreadable image or a
            // write error, lands in the catch, which shows a toast instead of sending the event.
            Bitmap pic = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            // The file is named after the current time in milliseconds, giving <save
            // path>/<millis>.jpg.
            String picFilePath = StoragePaths.getSavePath(this) + File.separator
                    + System.currentTimeMillis() + ".jpg";
            BufferedOutputStream bos;
            bos = new BufferedOutputStream(new FileOutputStream(picFilePath));
            try {
                // JPEG quality is 80 out of 100; the finally block closes the stream even when
                // compression or flush throws.
                pic.compress(Bitmap.CompressFormat.JPEG, 80, bos);// 把数据写入文件
                bos.flush();
            } finally {
                bos.close();
            }
            // Sent only after the file is written and closed, with the file path as the single
            // argument.
            EventCenter.sendEventWithArgs(5, new Object[] { picFilePath });
            LogUtils.verbose("GameHomeActivity","returnFromGallery end");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show3("图片已损坏");
        }
    }

    private void requestStoragePermissions() {
        // Request code 1234 is the same value onRequestPermissionsResult checks.
        requestPermissionsIfMissing(this, 1234);
    }

    /*
     * request permission
     */
    public static void requestPermissionsIfMissing(Activity activity, int requestCode) {
        // runtime permissions exist only from API 23 on
        if (!GameUtils.isMarshmallowOrLater()) {
            return;
        }

        // Nothing is requested when every listed permission is already granted.
        List<String> missPermission = findMissingPermissions(activity);
        if (missPermission.isEmpty()) {
            return;
        }

        doRequestPermissions(activity, missPermission, requestCode);
    }

    private static List<String> findMissingPermissions(Activity activity) {
        List<String> permissions = new ArrayList<String>();
        for (String permission : storagePermissions) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }

        return permissions;
    }
    
    private static void doRequestPermissions(Activity activity, List<String> missPermissions,
            int requestCode) {
        // Activity.requestPermissions(String[], int) is called through reflection; any failure is
        // logged as a warning and swallowed, so the caller never sees an exception.
        String[] permissions = missPermissions.toArray(new String[missPermissions.size()]);
        Class<?>[] types = new Class<?>[] {
                String[].class, int.class
        };
        Object[] args = new Object[] { permissions, requestCode };
        try {
            invokeMethod("android.app.Activity", activity, "requestPermissions", types, args);
        } catch (Exception e) {
            LogUtils.warnWithThrowable("GameHomeActivity", LogUtils.getCallerMethod(), e);
        }
    }
    
    public static Object invokeMethod(String className, Object object,
            String methodName, Class<?>[] paramsTypes, Object[] params) throws Exception{
        // The class is loaded first and then a null target throws. getMethod finds only public
        // methods, including inherited ones.
        Class<?> cls = Class.forName(className);
        if (object != null) {
            return cls.getMethod(methodName, paramsTypes).invoke(object, params);
        }
        
        throw new Exception("class is null" + className);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only when the activity comes back from the stopped state, not on first launch, so
        // money info is refreshed each time the user returns.
        MoneyInfoManager.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the selected tab each time the activity comes to the foreground, including the
        // first time after onCreate.
        TabPageManager.showTab(tabHost.getCurrentTab());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSdkInfoUpdater.updateFromIntent(intent);
        AccountManager.autoLogin();
        selectTabFor(intent);
    }

    @Override
    protected void onDestroy() {
        // Tabs are released before the base class tears down.
        TabPageManager.releaseTabs();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with a non-null intent is handled, whatever the result code; every
        // result is still passed on to the base class.
        if (requestCode == 2 && data != null) {
            handleGalleryResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Only the first result is checked, which covers the single permission in
        // storagePermissions; a denial shows a notice on the main thread and nothing is requested
        // again.
        if (requestCode == 1234 && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil2.showOnMainThread(R.string.gn_storage_permissions_denied_notice);
        }
    }
}
