package com.richie.gioneesotest;

import android.content.Context;

/**
 * Stand-in for the device's anti-theft TEE library (com.richie.gioneesotest), which reads the
 * anti-theft switch and the protected account from the phone's trusted storage. This machine has
 * no such storage: protection reads as off and no account is stored.
 */
public final class AntAccTeeUtil {
    private AntAccTeeUtil() {
    }

    public static AntiStolenProtect readAntInfo(Context context) {
        return new AntiStolenProtect();
    }

    public static AccProtect readAccInfo(Context context) {
        return new AccProtect();
    }
}
