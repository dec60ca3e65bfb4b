package com.obtatec.paycheck;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform app's pay check service (com.obtatec.gsp/com.obtatec.paycheck.
 * GameSdkCheckService): the game SDK starts it when the game goes to the background (start type 2)
 * and after a pay (3). It keeps each request's start type and game package, and does no check.
 */
public class GameSdkCheckService extends Service {
    public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Map<?, ?> data = (Map<?, ?>) intent.getSerializableExtra("data");
            REQUESTS.add(intent.getIntExtra("startType", 0) + " " + (data == null ? null : data.get("gamePackage")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
