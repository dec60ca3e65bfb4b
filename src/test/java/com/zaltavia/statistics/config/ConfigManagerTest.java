package com.zaltavia.statistics.config;

import static org.junit.Assert.assertEquals;

import com.zaltavia.statistics.core.ZaltaViaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The config sync that a 900 answer starts: the server's settings replace the ones in use.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void syncTakesTheServersConfig() {
        StubServer.start();
        ZaltaViaManager.init(RuntimeEnvironment.getApplication());
        ConfigManager manager = ConfigManager.getInstance();
        manager.config = new ConfigData();
        manager.upload();
        ConfigData config = manager.loadConfig();
        assertEquals(2, config.getVersionNum());
        assertEquals(5 << 20, config.getWifiMaxUploadSize());
        assertEquals(1 << 20, config.getGprsMaxUploadSize());
        assertEquals(5, config.getMaxDatabaseStore());
        assertEquals(5000, config.getTableMaxNumber());
        assertEquals(3, config.getAppeventCountWhenCheckUpload());
        assertEquals(1, config.getEnableStatisticsActivity());
        assertEquals(2, manager.getVersionNum());
    }
}
