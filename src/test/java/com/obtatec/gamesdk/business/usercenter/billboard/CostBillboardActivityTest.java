package com.obtatec.gamesdk.business.usercenter.billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import com.obtatec.gamesdk.business.Pages;
import com.obtatec.gamesdk.business.core.ui.CountDownItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** J10: the spend billboard shows its prizes and the player's rank. */
@RunWith(RobolectricTestRunner.class)
public class CostBillboardActivityTest {

    @Test
    public void showsPrizesAndRank() throws Exception {
        Pages.init();
        Activity page = Robolectric.buildActivity(CostBillboardActivity.class).setup().get();
        Pages.until(() -> Pages.texts(page).contains("Gold trophy"));
        String shown = Pages.texts(page);
        assertTrue(shown, shown.contains("Gold trophy"));
        assertTrue(shown, shown.contains("Rank 2"));
    }

    @Test
    public void aCountDownDigitFillsItsBackgroundAfterOneMeasure() throws Exception {
        Pages.init();
        CountDownItem digit = new CountDownItem(RuntimeEnvironment.getApplication());
        digit.setColors(Color.RED, Color.WHITE);
        digit.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        digit.layout(0, 0, 20, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888));
        digit.draw(canvas);

        ShadowCanvas.RoundRectPaintHistoryEvent top = shadowOf(canvas).getDrawnRoundRect(0);
        assertEquals(Color.RED, top.paint.getColor());
        assertEquals(20f, top.right, 0f);
        assertEquals(19f, top.bottom, 0f);
    }
}
