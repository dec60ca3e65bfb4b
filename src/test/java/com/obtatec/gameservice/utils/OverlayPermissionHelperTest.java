package com.obtatec.gameservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import app.sdk.core.GameSdk;
import app.sdk.core.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionHelperTest extends SdkTestBase {

    @Test
    public void withoutTheOverlayPermissionThePromptLeadsToTheSystemSetting() {
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
        OverlayPermissionHelper.showPermissionDialogIfNeeded(game);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(ResourceIds.ViewIds.goSetting).performClick();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:com.obtatec.gsp.demo", request.intent.getDataString());

        // Back from the setting, still not allowed.
        OverlayPermissionHelper.handleOverlayResult(game, request.requestCode, Activity.RESULT_CANCELED, new Intent());
        waitFor(() -> "Floating window not allowed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
