package com.obtatec.gsp.demo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.DownloadManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets {@code DownloadManager.Request.setDestinationInExternalPublicDir} run Android's own code
 * (Robolectric's shadow refuses every folder but the standard ones on SDK 29 and later, whatever
 * the app targets). As on a device, an app that targets SDK 28 or lower keeps the legacy external
 * storage, where the folder is made on the spot; a later target goes to the download provider.
 */
@Implements(DownloadManager.Request.class)
public class RealDownloadRequest extends ShadowDownloadManager.ShadowRequest {
    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        int target = RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion;
        ShadowEnvironment.setIsExternalStorageLegacy(target < Build.VERSION_CODES.Q);
        return reflector(RequestReflector.class, request).setDestinationInExternalPublicDir(dirType, subPath);
    }

    @ForType(DownloadManager.Request.class)
    interface RequestReflector {
        @Direct
        DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath);
    }
}
