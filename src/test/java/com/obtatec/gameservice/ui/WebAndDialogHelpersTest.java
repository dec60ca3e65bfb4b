package com.obtatec.gameservice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import app.event.EventCenter;
import app.sdk.core.GameSdk;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.SdkAccountNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebAndDialogHelpersTest extends SdkTestBase {

    private Activity game() {
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
        return game;
    }

    @Test
    public void aPageFileChooserGetsThePickedImage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity game = game();
        List<String> chosen = new ArrayList<>();
        new FileChooserClient().showFileChooser(value -> chosen.add(value[0]), "image/*", false);
        ShadowActivity.IntentForResult gallery = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        assertEquals(2, gallery.requestCode);
        // The host saves the picked picture and announces its path (event 5).
        EventCenter.sendEventWithArgs(5, "/sdcard/gameservice/1.jpg");
        assertEquals("[file:///sdcard/gameservice/1.jpg]", chosen.toString());
    }

    @Test
    public void customDialogShowsItsTextsAndButton() {
        CustomDialog2 dialog = new CustomDialog2(game());
        dialog.setTitle("Gift code");
        List<Integer> clicks = new ArrayList<>();
        dialog.setButton("OK", (d, which) -> clicks.add(which));
        dialog.show();
        assertEquals("Gift code", ((TextView) dialog.findViewById(ResourceIds.ViewIds.dialogTitle)).getText().toString());
        dialog.findViewById(ResourceIds.ViewIds.positiveButton).performClick();
        assertEquals("[-1]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    /** A game screen that answers the permission prompt. */
    public static class PermissionHost extends Activity implements PermissionDialog.PermissionListener {
        final List<String> answers = new ArrayList<>();

        @Override
        public void onGoClicked() {
            answers.add("go");
        }

        @Override
        public void onCancelClicked() {
            answers.add("cancel");
        }
    }

    @Test
    public void aPermissionPromptFragmentTellsItsHostOfTheGoButton() {
        PermissionHost host = Robolectric.buildActivity(PermissionHost.class).setup().get();
        Bundle args = new Bundle();
        args.putString("permissionDesc", "Storage is needed for updates");
        args.putString("positiveButton", "Go");
        args.putString("negativeButton", "Cancel");
        MessageWithFrameworkDialog prompt = new MessageWithFrameworkDialog();
        prompt.setArguments(args);
        prompt.show(host.getFragmentManager(), "permission");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(host.getResources().getIdentifier("zzz_go_request", "id", host.getPackageName()))
                .performClick();
        assertEquals("[go]", host.answers.toString());
    }

    @Test
    public void aWaitingDialogDismissedBeforeItShowsStaysAway() {
        WaitingDialogManager.getInstance().show(game(), "Checking for updates");
        WaitingDialogManager.getInstance().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAccountIdIsCopiedWithANotice() {
        game();
        SdkAccountNotifier.sendAccountInfo("amigo", "u-42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("u-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> "Copied".equals(ShadowToast.getTextOfLatestToast()));
    }
}
