package com.obtatec.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obtatec.gsp.app.PlatformApp;
import com.obtatec.gsp.app.PlatformCashierActivity;
import com.obtatec.gsp.app.PlatformPayBinder;
import com.obtatec.pay.gsp.IGnPayCallback;
import com.obtatec.pay.gsp.PayCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Platform pay: the platform app's pay service, its pay-by-activity cashier, and the WeChat CP payer. */
@RunWith(RobolectricTestRunner.class)
public class GNPayUtilTest {
    private static final String ORDER = "{\"out_order_no\":\"o1\",\"api_key\":\"k\",\"submit_time\":\"20260101000000\"}";
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final PayCallback callback = new PayCallback() {
        @Override
        public void payEnd(String stateCode) {
            results.add(stateCode);
        }

        @Override
        public void onError(Exception e) {
            results.add("error " + e.getMessage());
        }
    };
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new process: the cashier's result receiver, registered once a process on the application, is not yet.
        ReflectionHelpers.setStaticField(GNPayByStartActivity.class, "sPayResultBroadcastReceiver", null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Pays through the pay service; the cashier it opens is shown, and answers. */
    private Intent payThroughService() throws InterruptedException {
        GNPayUtil.getInstance().pay(activity, ORDER, callback, 1, null);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(PlatformPayBinder.CASHIER_ACTION, cashier.getAction());
        assertEquals(ORDER, cashier.getStringExtra("order"));
        return cashier;
    }

    @Test
    public void theBillingStandInAnswersUnpaid() throws Exception {
        PlatformApp.install(app);
        Robolectric.buildActivity(PlatformCashierActivity.class, payThroughService()).setup();
        await(() -> !results.isEmpty());
        assertEquals("-1", results.get(0));
    }

    @Test
    public void aPaidAnswerReachesTheCallback() throws Exception {
        PlatformApp.install(app);
        payThroughService();
        // The test pays in place of the cashier.
        IGnPayCallback pending = PlatformPayBinder.pending();
        pending.payEnd("9000");
        assertEquals("9000", results.get(0));
    }

    @Test
    public void withoutThePayServiceThePayEndsWithAnError() throws Exception {
        // No platform app: its pay service can't be bound (a service bound by an earlier test is gone too).
        ReflectionHelpers.setField(GNPayUtil.getInstance(), "gnPay", null);
        shadowOf(app).declareActionUnbindable("com.obtatec.pay.gsp.IGnPay");
        GNPayUtil.getInstance().pay(activity, ORDER, callback, 1, null);
        await(() -> !results.isEmpty());
        assertEquals("-10005", results.get(0));
    }

    @Test
    public void payByActivityOpensTheCashierAndTakesItsBroadcast() throws Exception {
        PlatformApp.install(app);
        GNPayUtil.getInstance().pay(activity, ORDER, callback, GNPayByStartActivity.SINGLE_PAYMENT_TYPE, null);
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(GNPayByStartActivity.SINGLE_PAYMENT_BY_ACTIVITY, cashier.getAction());
        Robolectric.buildActivity(PlatformCashierActivity.class, cashier).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-1", results.get(0));
    }

    @Test
    public void aWechatOrderGoesToWechatAndAsksForItWhenMissing() throws Exception {
        String order = "{\"channel\":\"408\",\"trade_data\":\"{\\\"app_id\\\":\\\"wx1\\\",\\\"partner_id\\\":\\\"p\\\","
                + "\\\"prepay_id\\\":\\\"pp\\\",\\\"nonce_str\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\","
                + "\\\"package_value\\\":\\\"Sign=WXPay\\\",\\\"sign\\\":\\\"s\\\"}\"}";
        GNPayUtil.getInstance().pay(activity, order, callback, 1, null);
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("http://weixin.qq.com", wechat.getDataString());
        // WeChat's answer comes back through WechatPayerActivity's broadcast.
        activity.sendBroadcast(new Intent(GNPayByCPPayer.getCPPayResultAction(activity)).putExtra("cp_pay_result_code", "6001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6001", results.get(0));
    }
}
