/*
 * Hosts the SDK home screen as a TabHost whose tab count, names, content and starting tab all come
 * from TabInfoManager. onCreate initializes TabInfoManager, sets the theme, inflates the layout,
 * stores the launch intent's data through GameSdkInfoUtils, builds the tabs, posts the server,
 * login and game checks, and asks for storage permission on Android M and later. Later intents
 * reuse the same activity through onNewIntent, which refreshes that data and switches tabs. A
 * picture returned from a request with code 2 is resolved to a file path with a CursorLoader and
 * passed to GameListenerManager. The static permission helpers are public, so other activities can
 * call them too.
 */
package com.obtatec.gamesdk.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.core.common.TabInfoManager;
import com.obtatec.gamesdk.business.message.UnreadStateManager;
import com.obtatec.gamesdk.business.wallet.MoneyInfoManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.common.ServerConfig;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.utils.GameSdkInfoUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.utils.Utils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("Override")
public class GameHomeActivity extends GNCordovaActivity {
    private static final String TAG = "GameHomeActivity";
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1234;
    public static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 0xff;
    private TabHost mTabHost;
    private int[] mDrawableArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TabInfoManager is initialized before super.onCreate and before initTabHost, which reads
        // the tab count, names and indices from it.
        initTabList(savedInstanceState);
        // Android applies a theme only to views created after setTheme, so this call comes before
        // super.onCreate and setContentView.
        setTheme(16974121);
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_main);
        initTitle(getString(GameSdkR.string.zzz_back_to_game));
        GameSdkInfoUtils.initData(getIntent());
        initTabHost();
        // The three checks are posted to the application object rather than run inline, so they
        // happen after this call returns.
        executeBackgroundTask();
        checkPermission();

    }

    private void executeBackgroundTask() {
        GameSdkApplication.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ServerConfig.startCheck();
                AccountManager.autoLogin();
                GameInfoManager.startCheck();
            }
        });
    }

    private void initTabList(Bundle savedInstanceState) {
        TabInfoManager.init(this, savedInstanceState);
    }

    private void initTabHost() {
        mTabHost = (TabHost) findViewById(GameSdkR.id.zzz_home_view);
        mTabHost.setup();
        final int size = TabInfoManager.getTabSize();
        // Indexed by tab position in initTabIcon, so the array needs at least getTabSize entries
        // or that lookup throws ArrayIndexOutOfBoundsException.
        mDrawableArray = Utils.getResourceArray(GameSdkR.array.zzz_main_tab_icons);

        for (int i = 0; i < size; i++) {
            View tab = createTabItem(i);
            // Each tab's tag is its index as a string ("0", "1", ...), and onTabChanged turns it
            // back into an int with parseInt, so tag and position must stay equal.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(String.valueOf(i)).setIndicator(tab);
            tabSpec.setContent(TabInfoManager.TAB_CONTENT_FACTORY);
            mTabHost.addTab(tabSpec);
        }
        // The first tab is picked before the listener is attached, so the initial choice does not
        // call initLoad here; onResume loads the current tab instead.
        setCurrentTab(getIntent());

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Tab changes that happen while the activity is closing neither load a page nor
                // clear its unread state.
                if (isFinishing()) {
                    return;
                }
                final int pageIndex = Integer.parseInt(tabId);
                TabInfoManager.initLoad(pageIndex);
                UnreadStateManager.setPageAsRead(pageIndex);
            }
        });
    }

    private void setCurrentTab(Intent intent) {
        String action = intent.getAction();
        // getTabIndex maps the intent action to a tab. If that tab is already showing, for example
        // index 0 on a fresh host, only a log line is written and no change event fires.
        if (mTabHost.getCurrentTab() == TabInfoManager.getTabIndex(action)) {
            Log.d(TAG, "Tab not change");
            return;
        }
        mTabHost.setCurrentTab(TabInfoManager.getTabIndex(action));
    }

    private View createTabItem(int index) {
        // Inflated with no parent because setIndicator attaches the view to the tab widget itself.
        View tab = Utils.getInflater().inflate(GameSdkR.layout.zzz_main_tab_item, null);
        initTabText(index, tab);
        initTabIcon(tab, index);
        return tab;
    }

    private void initTabText(int index, View tab) {
        TextView tabText = (TextView) tab.findViewById(GameSdkR.id.zzz_tab_text);
        tabText.setText(TabInfoManager.getTabName(index));
    }

    private void initTabIcon(View tab, int index) {
        ImageView tabIcon = (ImageView) tab.findViewById(GameSdkR.id.zzz_tab_icon);
        tabIcon.setImageResource(mDrawableArray[index]);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart only runs when a stopped activity comes back, so the wallet check is skipped
        // on the first launch.
        MoneyInfoManager.startCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whichever tab is showing each time the activity comes to the front, including
        // just after onCreate.
        TabInfoManager.initLoad(mTabHost.getCurrentTab());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same order as onCreate: the new intent's data is stored before the tab for its action is
        // selected.
        GameSdkInfoUtils.initData(intent);
        AccountManager.autoLogin();
        setCurrentTab(intent);
    }

    @Override
    protected void onDestroy() {
        // TabInfoManager is told about the teardown before the base class runs its own onDestroy.
        TabInfoManager.onHomeDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 2 that carry an Intent go to returnFromGallery; every
        // result still reaches super.
        if (requestCode == 2 && data != null) {
            returnFromGallery(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the DATA column for the returned content URI through a CursorLoader. If the path it
     * reads names an existing file, event 5 is raised with that path.
     */
    private void returnFromGallery(Intent data) {
        final Uri uri = data.getData();

        final LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                final String[] projection = {MediaStore.Images.Media.DATA};
                return new CursorLoader(GameHomeActivity.this, uri, projection, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // A null cursor or one with no columns ends the lookup, and the loader is
                // destroyed just as in the normal path.
                if (null == cursor) {
                    getLoaderManager().destroyLoader(loader.getId());
                    return;
                }
                if (0 == cursor.getColumnCount()) {
                    getLoaderManager().destroyLoader(loader.getId());
                    return;
                }
                try {
                    // getColumnIndexOrThrow throws when the column is absent; the catch below logs
                    // that and any other failure instead of crashing the callback.
                    final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    final String path = cursor.getString(column_index);
                    final File file = new File(path);
                    if (file.exists()) {
                        GameListenerManager.onEvent(5, path);
                    }
                } catch (Exception e) {
                    LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
                } finally {
                    // Destroying the loader in finally matters because initLoader hands back an
                    // existing loader with the same id instead of running a new query.
                    getLoaderManager().destroyLoader(loader.getId());
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };
        // The loader id comes from the result Intent's hashCode, and the LoaderManager invokes the
        // callbacks once the query finishes.
        getLoaderManager().initLoader(data.hashCode(), null, callbacks);
    }

    private void checkPermission() {
        GameHomeActivity.requestRequiredPermissions(this, REQUEST_CODE_ASK_PERMISSIONS);
    }

    /**
     * Filled once by the static block below and only read afterwards; it holds one permission.
     */
    private static final List<String> REQUIRED_PERMISSIONS = new ArrayList<String>();

    static {
        REQUIRED_PERMISSIONS.add("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Does nothing before Android M or when every listed permission is already granted; otherwise
     * only the missing ones are requested.
     */
    public static void requestRequiredPermissions(Activity currentActivity, int requestCode) {
        if (!Utils.isAndroidM()) {
            return;
        }

        List<String> needs = getNoGrantedPermissions(currentActivity);
        if (needs.isEmpty()) {
            return;
        }

        invokeRequestPermissionsMethod(currentActivity, needs, requestCode);
    }

    /**
     * Returns the listed permissions that are not granted, in list order; the list is empty when
     * all are granted.
     */
    private static List<String> getNoGrantedPermissions(Activity currentActivity) {
        List<String> needs = new ArrayList<String>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (currentActivity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needs.add(permission);
            }
        }
        return needs;
    }

    // Activity.requestPermissions is called by reflection so the code still runs on pre-M platforms
    private static void invokeRequestPermissionsMethod(Activity currentActivity, List<String> needs, int requestCode) {
        // Activity.requestPermissions takes a String array, so the list is copied into one of
        // exactly its size.
        final String[] permissions = needs.toArray(new String[needs.size()]);
        final String className = "android.app.Activity";
        final String methodName = "requestPermissions";
        final Class<?>[] parameterTypes = new Class<?>[]{String[].class, int.class};
        final Object[] args = new Object[]{permissions, requestCode};
        try {
            getMethod(className, currentActivity, methodName, parameterTypes, args);
        } catch (Exception e) {
            // Failures from the reflective lookup or call are only printed, so a missing method
            // leaves the activity running without a prompt.
            e.printStackTrace();
        }
    }

    /**
     * Loads className, finds its public method with the given parameter types and invokes it on o,
     * returning the method's result (null for void). A null o throws before the lookup, and
     * exceptions from forName, getMethod or invoke reach the caller.
     */
    public static Object getMethod(String className, Object o, String methodName, Class<?>[] parameterTypes, Object[] agrs) throws Exception {
        Class<?> classes = Class.forName(className);
        if (null == o) {
            throw new Exception("class is null" + className);
        }
        Method method = classes.getMethod(methodName, parameterTypes);
        Object ret = method.invoke(o, agrs);
        return ret;
    }

    /**
     * Only the request made by checkPermission is handled. Only the first result is checked, which
     * covers the single required permission; a denial or an empty result array shows a toast.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    ToastUtils.show(GameSdkR.string.zzz_permission_exception);
                }
                break;
            default:
                break;
        }
    }
}
