package com.obtatec.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void missingPermissionsAreAskedThroughAssistActivityAndAnswered() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).create().get();
        List<String> answer = new ArrayList<>();
        PermissionChecker.getInstance().requestPermissions(game, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                answer.add("granted " + requestCode + " " + perms);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                answer.add("denied " + requestCode + " " + perms);
            }
        }, 7, Manifest.permission.CAMERA);

        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(AssistActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AssistActivity> assist = Robolectric.buildActivity(AssistActivity.class, started).setup();
        // AssistFragment asks from a worker thread; the request reaches the activity on the main thread.
        ShadowActivity shadow = shadowOf(assist.get());
        long end = System.currentTimeMillis() + 5000;
        while (shadow.peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        Fragment fragment = assist.get().getFragmentManager().findFragmentByTag("AssistFragment");
        fragment.onRequestPermissionsResult(7, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("[denied 7 [android.permission.CAMERA]]", answer.toString());
        assertTrue(assist.get().isFinishing());
    }

    @Test
    public void grantedPermissionsAnswerAtOnce() {
        Activity game = Robolectric.buildActivity(Activity.class).create().get();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> answer = new ArrayList<>();
        PermissionChecker.getInstance().requestPermissions(game, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                answer.add("granted " + perms);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                answer.add("denied " + perms);
            }
        }, 8, Manifest.permission.CAMERA);
        assertEquals("[granted [android.permission.CAMERA]]", answer.toString());
        assertTrue(PermissionChecker.getInstance().hasPermission(game, Manifest.permission.CAMERA));
    }
}
