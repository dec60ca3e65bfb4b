/*
 * Receives the result of the storage permission request made by DownloadClickListener. A grant
 * starts the button's download. A denial only shows a toast and logs, leaving mode at 1. Neither
 * method reads the request code or the permission list.
 */
package com.obtatec.gameservice.download;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.permission.PermissionCallback;

import java.util.List;

class PermissionResultCallback implements PermissionCallback{

    final DownloadClickListener listener;

    PermissionResultCallback(DownloadClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        this.listener.button.startDownload();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        ToastUtil2.postToastText(GameUtils.getStringRes(ResourceIds.StringIds.needWritePermission));
        LogUtils.debug("SubmitFeedbackFragment", "not have WRITE_EXTERNAL_STORAGE, pick image failed");
    }
}
