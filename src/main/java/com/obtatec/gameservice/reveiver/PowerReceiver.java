/*
 * When a broadcast arrives, starts the SDK if GameSdk does not have a context yet, so later
 * broadcasts do nothing once the SDK is set up.
 */
package com.obtatec.gameservice.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtatec.gameservice.utils.SdkInitializer;

import app.sdk.core.GameSdk;

public class PowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A non-null context is taken to mean initialization has already run.
        if (GameSdk.getInstance().getContext() != null) {
            return;
        }
        SdkInitializer.initSdk(context);
    }
}
