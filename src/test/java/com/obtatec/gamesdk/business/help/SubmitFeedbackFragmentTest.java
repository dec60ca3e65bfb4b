package com.obtatec.gamesdk.business.help;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.event.EventCenter;
import stubs.server.StubServer;

/** J13: an empty feedback can't be sent; a filled one is sent with its picture (which can be removed once added). */
@RunWith(RobolectricTestRunner.class)
public class SubmitFeedbackFragmentTest {

    @Test
    public void sendsFeedbackWithAPicture() throws Exception {
        Pages.init();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity page = Pages.open("com.obtatec.pay.ic.CUSTOMER_SERVICE", null);
        Pages.until(() -> Pages.texts(page).contains("Submit"));
        EditText content = (EditText) page.findViewById(id(page, "zzz_feedback_content"));
        EditText contact = (EditText) page.findViewById(id(page, "zzz_feedback_contact"));
        assertFalse(page.findViewById(id(page, "zzz_feedback_submit_button")).isEnabled());

        File picture = new File(page.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        assertFalse(page.findViewById(id(page, "zzz_remove_image")).isShown());
        page.findViewById(id(page, "zzz_select_image")).performClick();
        EventCenter.sendEventWithArgs(5, new Object[] {picture.getPath()});
        assertTrue(page.findViewById(id(page, "zzz_remove_image")).isShown());
        content.setText("The shop does not open");
        contact.setText("13800000000");
        assertTrue(page.findViewById(id(page, "zzz_feedback_submit_button")).isEnabled());
        page.findViewById(id(page, "zzz_feedback_submit_button")).performClick();
        Pages.until(() -> StubServer.requests().toString().contains("/api/Sdk_Feedback/attach"));
        String sent = StubServer.requests().toString();
        assertTrue(sent, sent.contains("/api/Sdk_Feedback/addFeedback"));
        assertTrue(sent, sent.contains("/api/Sdk_Feedback/attach"));
    }

    private static int id(Activity page, String name) {
        return page.getResources().getIdentifier(name, "id", page.getPackageName());
    }
}
