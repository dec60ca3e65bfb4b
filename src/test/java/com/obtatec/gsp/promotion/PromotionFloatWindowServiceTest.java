package com.obtatec.gsp.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gsp.common.GnCommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The promotion float: started with a title and a promotion, it shows the title over the game. */
@RunWith(RobolectricTestRunner.class)
public class PromotionFloatWindowServiceTest {

    @Test
    public void showsTheTitleInAFloatingWindow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionFloatWindowService.class)
                .putExtra(GnCommonConfig.INTENT_EXTRA_KEY_FLOATING_WINDOW_TITLE, "Double gems today")
                .putExtra(GnCommonConfig.INTENT_EXTRA_KEY_PROMOTION, "promo-1");
        Robolectric.buildService(PromotionFloatWindowService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windowManager);
        assertEquals(1, shadow.getViews().size());
        assertTrue(shadow.getViews().get(0) instanceof TextView);
        assertEquals("Double gems today", ((TextView) shadow.getViews().get(0)).getText().toString());
    }

    @Test
    public void aTapOnTheBannerOpensThePromotionAndStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionFloatWindowService.class)
                .putExtra(GnCommonConfig.INTENT_EXTRA_KEY_FLOATING_WINDOW_TITLE, "Double gems today")
                .putExtra(GnCommonConfig.INTENT_EXTRA_KEY_PROMOTION, "promo-1");
        ServiceController<PromotionFloatWindowService> service = Robolectric.buildService(PromotionFloatWindowService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windowManager);
        shadow.getViews().get(0).performClick();
        assertEquals("promo-1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("promotion"));
        assertEquals(PromotionFloatWindowService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // As the system does on that stop; a new process starts without the banner's manager.
        service.destroy();
        ReflectionHelpers.setStaticField(FloatWindowsManager.class, "sInstance", null);
    }
}
