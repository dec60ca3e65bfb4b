/*
 * Acts as an invisible go-between: it reads its launch intent, starts one of three screens for a
 * result and passes whatever comes back to GnCommplatform before finishing. A non-null "pid" picks
 * the account upgrade screen. Otherwise the configured platform type picks either the login screen
 * or an explicit component in another package. Each path, including a launch that throws, ends in
 * onActivityResult, which closes the activity.
 */
package com.obtatec.gsp.service.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtatec.gsp.GnCommplatform;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.common.GnCommonConfig;

public class AssistActivity extends Activity {
    public static final int LOGIN_REQUEST_CODE = 111;
    public static final int UPGRADE_USING_ACCOUNT_CODE = 222;
    public static class ResultCode {
        public static final int LOGIN_SUCCESS = 1001;
        public static final int UPGRADE_USING_ACCOUNT_SUCCESS = 1007;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty View leaves the activity with no visible content of its own while the launched
        // screen is in front.
        setContentView(new View(this));
        requestBussiness();
    }

    /**
     * Only null is rejected, so an empty pid still goes to the upgrade screen.
     */
    private boolean pidIsNotNull(final String pid){
        return pid != null;
    }

    private void requestBussiness() {
        // Read as a boolean but forwarded to the login screen as the int 1, and only when true;
        // when false no "mode" extra is sent.
        final boolean isAutoLogin = getIntent().getBooleanExtra("mode", false);
        // Defaults to 0 when absent; the same value is used as the request code and also sent as
        // an extra.
        final int requestCode = getIntent().getIntExtra("requestCode", 0);
        String pid = getIntent().getStringExtra("pid");
        if (pidIsNotNull(pid)) {
            try {
                Intent intent = new Intent("com.obtatec.pay.components.activities.UpgradeAccountActivity");
                intent.putExtra("app_id", GnCommonConfig.sAppId);
                intent.putExtra("playerId", pid);
                intent.putExtra("requestCode", requestCode);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                // Calling onActivityResult directly with RESULT_CANCELED and null data still gives
                // the platform a reply and finishes the activity instead of leaving it open.
                onActivityResult(requestCode, RESULT_CANCELED, null);
            }
            // Returning here keeps a pid request from also starting a login.
            return;
        }
        if (isGameVersion()){
            // The game login starts on a background thread after a 500 ms pause. A failure is
            // forwarded as a cancelled result.
            new Thread(){
                public void run() {
                    try {
                        Thread.sleep(500);
                        Intent intent = new Intent("com.obtatec.account.activity.GSPLoginActivity");
			            if (isAutoLogin) {
			                intent.putExtra("mode", 1);
			            }
                        intent.putExtra("showNotice", getIntent().getBooleanExtra("showNotice", true));
                        intent.putExtra("a", GnCommonConfig.sAppId);
			            intent.putExtra("requestCode", requestCode);
			            startActivityForResult(intent, requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                onActivityResult(requestCode, RESULT_CANCELED, null);
                            }
                        });
                    }
                }
            }.start();
        }else{
            ComponentName componetName = new ComponentName("com.obtatec.gsp", "com.obtatec.account.activity.TransparentActivity");
            try {
                Intent intent = new Intent();
                intent.setComponent(componetName);
                intent.putExtra("a", GnCommonConfig.sAppId);
                intent.putExtra("intent_goal", 1100);
                intent.putExtra("requestCode", requestCode);
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                onActivityResult(requestCode, RESULT_CANCELED, null);
            }
        }
    }

    private boolean isGameVersion() {
        // Compares the numeric values, so any configured type other than GAME takes the
        // explicit-component path.
        return GnCommonConfig.sGnEType.getValue() == GnEType.GAME.getValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GnCommplatform.getInstance(this).onActivityResult(requestCode, resultCode, data);
        // Finishing after each result means one launch of this activity serves exactly one
        // request.
        finish();
    }
}
