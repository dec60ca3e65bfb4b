package com.obnerel.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.obnerel.comm.support.SdkMng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommLibraryTest {

    @Test
    public void theFloatingServiceAsksForWhatItLacksAndLogsToItsFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity game = Robolectric.buildActivity(Activity.class).create().get();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        SdkMng sdk = new SdkMng();
        assertTrue(sdk.needRequestPermission(game));
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(SdkMng.SDK_PER_REQUEST_CODE, asked.requestCode);
        assertTrue(Arrays.toString(asked.requestedPermissions), Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));

        MLog.setSaveLog(true);
        MLog.save("pay", "order 7 paid");
        assertTrue(MLog.getLogContent(), MLog.getLogContent().contains("pay== \torder 7 paid"));
        MLog.delLogFile();
        assertFalse(MLog.getLogContent().contains("order 7 paid"));
    }
}
