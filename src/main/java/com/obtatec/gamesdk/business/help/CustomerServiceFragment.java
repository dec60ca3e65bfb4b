/*
 * Shows a dialog-styled customer service screen with two feedback tabs, and saves a gallery image
 * picked while it is open as a JPEG file. initViews sets the title and then builds the tab pager,
 * which is kept in presenter so that onDestroy can release its fragments. When a result arrives
 * with request code 2 and non-null data, the picked image is decoded and written at quality 80 to
 * the external storage directory. The path of that file is then broadcast as event 5. Any failure
 * on the way shows a toast instead.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import app.event.EventCenter;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obnerel.comm.util.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CustomerServiceFragment extends DialogThemeBaseFragment {
    private static final String TAG = CustomerServiceFragment.class
            .getSimpleName();
    /**
     * Set only by initFeedbackList, which runs from initViews; onDestroy dereferences it, so it
     * must not run before initViews.
     */
    private TabPagerController presenter;

    private void initFeedbackList() {
        ArrayList<TabItem> list = buildMenuItems();
        View sectionView = rootView
                .findViewById(FloatWindowRes.IdRes.tabContainer);
        presenter = new ListPagerView(activity, sectionView, list);
        presenter.refresh();
    }

    /**
     * The order sets the tab order: submit first, then the user's own feedback. Each tab pairs a
     * label with a view name string.
     */
    private ArrayList<TabItem> buildMenuItems() {
        ArrayList<TabItem> list = new ArrayList();
        list.add(new TabItem(getString(FloatWindowRes.StringRes.submitFeedback), "SubmitFeedbackView"));
        list.add(new TabItem(getString(FloatWindowRes.StringRes.myFeedback), "MyFeedbackView"));
        return list;
    }

    private void handleGalleryResult(Intent data) {
        LogUtils.verbose(TAG, "returnFromGallery start");
        try {
            Uri selectedImage = data.getData();
            String scheme = selectedImage.getScheme();
            LogUtils.verbose(TAG, "scheme =" + scheme);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getActivity()
                    .getContentResolver(), selectedImage);
            // The name comes from the current time in milliseconds, so each pick gets a new file
            // unless two land in the same millisecond.
            String path = StoragePaths.getExternalDir(this.getActivity())
                    + File.separator + System.currentTimeMillis() + ".jpg";
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(path));
            // The finally block closes the stream even if compress throws; the exception then
            // reaches the outer catch, and no event is sent.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.flush();
            } finally {
                os.close();
            }
            // Sent only after the file is fully written and closed, so listeners can read the path
            // at once.
            EventCenter.sendEventWithArgs(5, new Object[]{path});
            LogUtils.verbose(TAG, "returnFromGallery end");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.show3("图片已损坏");
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setTitleText(GameUtils.getStringRes(FloatWindowRes.StringRes.customerServiceTitle));
        initFeedbackList();
    }

    @Override
    protected int getLayoutId() {
        return FloatWindowRes.LayoutRes.customerServiceFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled pick is filtered only when it returns null data.
        if (2 == requestCode && null != data) {
            LogUtils.verbose(TAG, "onActivityResult");
            handleGalleryResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and assumes presenter was set.
        presenter.destroyFragments();
    }
}
