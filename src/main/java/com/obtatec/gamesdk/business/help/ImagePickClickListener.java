/*
 * Handles taps on the feedback form's image. Taps are ignored until the fragment holds an image
 * path. If read-storage permission is already held, the image opens at once. Otherwise the storage
 * permission group is requested, and an ImagePickPermissionListener finishes the open.
 */
package com.obtatec.gamesdk.business.help;

import android.Manifest;
import android.view.View;

import app.sdk.core.GameSdk;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionGroups;

class ImagePickClickListener implements View.OnClickListener {

    final SubmitFeedbackFragment fragment;

    ImagePickClickListener(final SubmitFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no path there is nothing to show, so the tap does nothing.
        if (fragment.imagePath == null) {
            return;
        }

        // 如果有存储权限，直接显示图片
        PermissionChecker checker = PermissionChecker.getInstance();
        if (checker.hasPermission(GameSdk.getInstance().getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            fragment.openImage();
            return;
        }

        // 没有存储权限，申请权限并监听权限申请结果
        PermissionCallback callback = new ImagePickPermissionListener(this);
        // Only the request is made here; the callback opens the image after the user answers.
        checker.requestPermissions(
                fragment.getActivity(),
                callback,
                255,
                PermissionGroups.getStoragePermissions());
    }
}
