package com.obtatec.gsp.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the platform app's screens that the SDK opens by action: the cashier (of the pay
 * service, and the pay-by-activity actions), the wallet and recharge pages. It shows what it was
 * asked; a pay is answered unpaid ("-1"): to the pay service, or by the broadcast
 * "payment_result_receiver_&lt;package&gt;" with "pay_result_code" for the pay-by-activity actions.
 */
public class PlatformCashierActivity extends Activity {
    public static final String UNPAID = "-1";
    private static final String UNIFIED_PAYMENT = "com.obtatec.gsp.UNIFIED_PAYMENT_BY_ACTIVITY";
    private static final String SINGLE_PAYMENT = "com.obtatec.gsp.tradedata.SINGLE_PAYMENT_BY_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = String.valueOf(intent.getAction());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Amigo Play: " + action + "\n" + intent.getExtras());
        root.addView(text);
        setContentView(root);
        try {
            if (PlatformPayBinder.CASHIER_ACTION.equals(action)) {
                PlatformPayBinder.answer(UNPAID);
                text.append("\n未支付");
            } else if (UNIFIED_PAYMENT.equals(action) || SINGLE_PAYMENT.equals(action)) {
                Intent result = new Intent("payment_result_receiver_" + intent.getStringExtra("packageName"));
                result.putExtra("pay_result_code", UNPAID);
                sendBroadcast(result);
                text.append("\n未支付");
            }
        } catch (Exception e) {
            text.append("\n" + e);
        }
    }
}
