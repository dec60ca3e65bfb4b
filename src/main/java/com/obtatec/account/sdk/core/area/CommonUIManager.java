package com.obtatec.account.sdk.core.area;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Opens the city chooser; the province/city screens hand the chosen city to the listener kept under 1001. */
public class CommonUIManager {
    public static final Map<Integer, CommonListener> mGioneeAccountBaseListenerMap = new HashMap<Integer, CommonListener>();

    public static void ChoiceCity(Context context, CommonListener listener) {
        mGioneeAccountBaseListenerMap.put(1001, listener);
        context.startActivity(new Intent(context, SDKProviceActivity.class));
    }
}
