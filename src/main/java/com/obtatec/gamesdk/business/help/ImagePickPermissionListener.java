/*
 * Receives the answer to the storage permission request made by ImagePickClickListener and reaches
 * the fragment through that listener's field. If the permission is granted, the image opens. If it
 * is denied, a toast asks for the permission and a debug line is logged.
 */
package com.obtatec.gamesdk.business.help;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.permission.PermissionCallback;

import java.util.List;

/**
 * 图片的点击申请权限的回调
 */
class ImagePickPermissionListener implements PermissionCallback {

    final ImagePickClickListener clickListener;

    ImagePickPermissionListener(final ImagePickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> granted) {
        // Neither the request code nor the granted list is checked, so any grant reported here
        // opens the image.
        clickListener.fragment.openImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> denied) {
        ToastUtil2.postToastText(GameUtils.getStringRes(ResourceIds.StringIds.needWritePermission));
        LogUtils.debug("SubmitFeedbackFragment",
                "not have WRITE_EXTERNAL_STORAGE, pick image failed");
    }
}
