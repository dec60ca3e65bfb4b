/*
 * Opens the system image picker for an activity, asking for storage permission first when
 * READ_EXTERNAL_STORAGE is not already granted. A grant opens the gallery; a denial shows a toast
 * and logs. The picked image comes back through the activity's result callback with request code
 * 2.
 */
package app.lorvotra.support;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import app.sdk.core.GameSdk;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionGroups;

import java.util.List;

public class ImagePicker {

    private static final String LOG_TAG = "OOO00000";

    public static void pickImage(final Activity activity) {
        final PermissionChecker permissionChecker = PermissionChecker.getInstance();
        // The check uses the SDK context rather than the activity, while the request itself is
        // made on the activity with request code 255 for the whole storage permission group.
        if(permissionChecker.checkPermission(GameSdk.getInstance().getContext(),Manifest.permission.READ_EXTERNAL_STORAGE)){
            openGallery(activity);
        }else{
            permissionChecker.requestPermissions(activity, new PermissionCallback(){
                @Override
                public void onPermissionsGranted(int type, List<String> grantedPermissions) {
                    openGallery(activity);                }

                @Override
                public void onPermissionsDenied(int type, List<String> deniedPermissions) {
                    ToastUtil2.postToastText(GameUtils.getStringRes(ResourceIds.StringIds.needWritePermission));
                    LogUtils.debug("SubmitFeedbackFragment", "not have WRITE_EXTERNAL_STORAGE, pick image failed");
                }
            }, 255, PermissionGroups.getStoragePermissions());
        }
    }

    private static void openGallery(Activity activity) {
        try {
            LogUtils.verbose(LOG_TAG, "gotoChooseImage start");
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // This replaces the ACTION_PICK given to the constructor, so the intent goes out as
            // ACTION_OPEN_DOCUMENT with the image type kept.
            i.setAction(Intent.ACTION_OPEN_DOCUMENT);
            GameUtils.startActivityForResultSafely(activity, i, 2);
            LogUtils.verbose(LOG_TAG, "gotoChooseImage end");
        } catch (Exception e) {
            LogUtils.warn(LOG_TAG, e.getMessage());
            ToastUtil2.show2(ResourceIds.StringIds.foundNoGallery);
        }
    }
}
