package app.lorvotra.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.event.EventCenter;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ServerDataTest extends SdkTestBase {

    @Test
    public void serverConfigIsFetchedStoredAndReapplied() {
        ServerConfig.fetchServerConfig();
        waitFor(() -> "3".equals(PrefsUtils.getString2("server_config_version")));
        assertEquals("4007001234", ServerConfig.getServicePhone());
        assertTrue(ServerConfig.isStrategyEnabled());
        ServerConfig.applyCachedConfig();
        assertEquals("800012345", ServerConfig.getServiceQq());
    }

    @Test
    public void filteredAppsComeFromTheServerThenFromTheCache() {
        PrefsUtils.putLong3("filter_apps_cache_time", 0L);
        FilterAppsManager.refresh();
        waitFor(() -> FilterAppsManager.isFilteredApp("com.obtatec.gsp.demo"));
        assertFalse(FilterAppsManager.isFilteredApp("com.obtatec.gsp"));
        FilterAppsManager.loadFromCache();
        assertTrue(FilterAppsManager.isFilteredApp("com.obtatec.gsp.demo"));
    }

    @Test
    public void aNewerGameHallIsRecorded() {
        AtomicInteger newer = new AtomicInteger();
        EventCenter.register((id, args) -> newer.incrementAndGet(), 19);
        LorvoTraApkInfoChecker.checkUpdate();
        waitFor(() -> newer.get() > 0);
        assertEquals("2.1.0", PrefsUtils.getString2("lorvotra_info_version_key"));
        assertEquals("http://lorvotra.example/Api/Sdk_Game/lorvotraDownload", PrefsUtils.getString2("lorvotra_info_link_key"));
    }
}
