/*
 * Shows a feedback form where the user types a message and a contact, may attach one gallery
 * image, and submits both to a server. Tapping submit shows a busy state, reads the fields on the
 * UI thread and posts the request to a worker thread. A successful reply triggers a second upload
 * of the compressed image under the same tag. Both outcomes go through onSubmitFinish, which
 * restores the button and, on success, clears the form. The picked path in mImagePath and the
 * preview bitmap in mFeedbackBitmap are shared by the picker callback, the remove button,
 * instance-state saving and the upload. The screen also fills customer-service rows from
 * ServerConfig and hides each row whose value is empty.
 */
package com.obtatec.gamesdk.business.help;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.core.ui.BaseFragment;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.common.BitmapCompress;
import com.obtatec.gameservice.common.BitmapManager;
import com.obtatec.gameservice.common.ImagePicker;
import com.obtatec.gameservice.common.ServerConfig;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gameservice.listener.GameListener;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.statis.StatisHelper;
import com.obtatec.gameservice.utils.JsonUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.TimeDelayUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.utils.Utils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fragment whose view is inflated once and reused, so its fields and watchers keep their state
 * across repeated onCreateView calls.
 */
public class SubmitFeedbackFragment extends BaseFragment {
    /**
     * Non-null after the first onCreateView; the contact-row setters look up their rows inside it,
     * so they must run after inflation.
     */
    private View mContentView;
    private EditText mContentEdit;
    private EditText mContactEdit;
    private View mSelectImage;
    private ImageView mFeedbackImage;
    private View mRemoveImage;
    private Button mSubmitBtn;
    private View mSubmittingText;
    /**
     * Set when a submit starts and passed, with a 300 ms span, to TimeDelayUtils in onSubmitFinish
     * before the result is shown.
     */
    private long mStartTime;

    /**
     * Width and height limits passed to fullCompressImageFile when preparing the upload copy, not
     * when decoding the preview.
     */
    private static final int IMAGE_TARGET_WIDTH = 1080;// 图片压缩宽度
    private static final int IMAGE_TARGET_HEIGHT = 1920;// 图片压缩高度
    /**
     * 512000 bytes is 500 × 1024, the size limit given to the compressor.
     */
    private static final int MAX_IMAGE_SIZE = 512000;// 最大 512K
    /**
     * Fixed name, so every upload writes the same file in the SD-card image directory and replaces
     * the previous copy.
     */
    private static final String FEEDBACK_IMAGE_NAME = "feedback.jpg";

    /**
     * Preview thumbnail; the old one is recycled when a new image decodes, when the image is
     * removed, and on exit.
     */
    private Bitmap mFeedbackBitmap;

    private static final String IMAGE_PATH = "imagePath";
    /**
     * Source path of the attached image; null or empty means there is no attachment. It is the
     * only image state kept across instance saves.
     */
    private String mImagePath;

    /**
     * Removes characters that Utils.isTextCharacter rejects, looking only at the span that was
     * just inserted, then refreshes the submit button.
     */
    private TextWatcher mContentWatcher = new TextWatcher() {
        private int mChangeStart;
        private int mChangeLength;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remembers where the insertion began and how many characters it added;
            // afterTextChanged scans exactly this range.
            mChangeStart = start;
            mChangeLength = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            StringBuffer sb = new StringBuffer(content);
            int deleteCount = 0; // 删除次数
            // The index into content stays the same while sb shrinks, so deleteCount is
            // subtracted. Example: inserting "☺c" at 2 into "ab" with ☺ rejected deletes at 2,
            // skips 'c', leaves "abc", and index = 2+2−1 = 3 puts the cursor after 'c'.
            for (int i = 0; i < mChangeLength; i++) {
                char ch = content.charAt(mChangeStart + i);
                if (!Utils.isTextCharacter(ch)) {
                    sb.deleteCharAt(mChangeStart + i - deleteCount);
                    deleteCount++;
                }
            }
            if (deleteCount != 0) {
                int index = mChangeStart + mChangeLength - deleteCount;
                // setText fires this watcher again with the whole text as the changed span; every
                // character now passes, so that pass deletes nothing and does not recurse further.
                mContentEdit.setText(sb);
                mContentEdit.setSelection(index);
            }
            updateSubmitBtn();
        }
    };

    private TextWatcher mContactWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitBtn();
        }
    };

    /**
     * Enabled only when both fields have at least one character; TextUtils.isEmpty checks length
     * only, so a whitespace-only entry counts as filled.
     */
    public void updateSubmitBtn() {
        if (TextUtils.isEmpty(mContentEdit.getText()) || TextUtils.isEmpty(mContactEdit.getText())) {// 内容,联系人
            mSubmitBtn.setEnabled(false);
        } else {
            mSubmitBtn.setEnabled(true);
        }
    }

    private GameListener mPickerListener = new GameListener() {
        @Override
        public void onEvent(int key, Object... params) {
            // 5: image picked from gallery
            if (5 == key) {
                String imagePath = (String) params[0];
                updateFeedbackImage(imagePath);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Init and state restore happen only on first inflation; a savedInstanceState passed on a
        // later call is ignored because the existing view is returned.
        if (mContentView == null) {
            mContentView = Utils.getInflater().inflate(GameSdkR.layout.zzz_submit_feedback, null);
            init(mContentView);
            onRestoreInstanceState(savedInstanceState);
        }
        return mContentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; the preview bitmap is decoded again from it on restore.
        if (!TextUtils.isEmpty(mImagePath)) {// 保存图片
            outState.putString(IMAGE_PATH, mImagePath);
        }
    }

    /**
     * Called after init, so the image views exist when updateFeedbackImage shows the restored
     * preview.
     */
    private void onRestoreInstanceState(Bundle inState) {
        if (inState != null) {
            String imagePath = inState.getString(IMAGE_PATH);
            if (!TextUtils.isEmpty(imagePath)) {
                updateFeedbackImage(imagePath);
            }
        }
    }

    private void init(View contentView) {
        // findView must come first because the later steps use the view fields it assigns.
        findView(contentView);
        initLayout();
        initListener();
    }

    private void findView(View contentView) {
        mContentEdit = (EditText) contentView.findViewById(GameSdkR.id.zzz_feedback_content);
        mContactEdit = (EditText) contentView.findViewById(GameSdkR.id.zzz_feedback_contact);
        mSelectImage = contentView.findViewById(GameSdkR.id.zzz_select_image);
        mFeedbackImage = (ImageView) contentView.findViewById(GameSdkR.id.zzz_feedback_image);
        mRemoveImage = contentView.findViewById(GameSdkR.id.zzz_remove_image);
        mSubmitBtn = (Button) contentView.findViewById(GameSdkR.id.zzz_feedback_submit_button);
        mSubmittingText = contentView.findViewById(GameSdkR.id.zzz_feedback_submitting);
    }

    private void initLayout() {
        // Each service row is hidden when its configured value is empty; the supervise row has no
        // such check and is always shown.
        initViewByConfig();
        setTelephoneView();
        setWechatView();
        setQQView();
        setServiceTimeIntervalView();
        setSuperviseView();
    }

    private void initViewByConfig() {
        String contentHint = ServerConfig.getFeedbackContentHint();
        // An empty configured hint leaves the layout's own hint in place.
        if (!contentHint.isEmpty()) {
            mContentEdit.setHint(contentHint);
        }
    }

    private void initListener() {
        mContentEdit.addTextChangedListener(mContentWatcher);
        mContactEdit.addTextChangedListener(mContactWatcher);

        mSelectImage.setOnClickListener(new View.OnClickListener() {// 点击添加图片
            @Override
            public void onClick(View v) {
                // The once-listener is registered before the picker opens so its key-5 result
                // event is received.
                GameListenerManager.addOnceListener(mPickerListener, 5);
                ImagePicker.getBitmapFromGallery(mActivity);
            }
        });

        mFeedbackImage.setOnClickListener(new View.OnClickListener() {// 查看大图
            @Override
            public void onClick(View v) {
                // Tapping the preview does nothing when no image is attached.
                if (mImagePath == null) {
                    return;
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(mImagePath)), "image/*");
                // A failure to start a viewer for the image file, such as no matching app, is
                // caught and reported with a toast.
                try {
                    GameActivityUtils.startActivity(mActivity, intent);
                } catch (Exception e) {
                    ToastUtils.showLimited(GameSdkR.string.zzz_found_no_gallery);
                }
            }
        });

        mRemoveImage.setOnClickListener(new View.OnClickListener() {// 删除图片
            @Override
            public void onClick(View v) {
                // Clearing the path means a later submit skips the image upload; the views are
                // hidden but the fields keep their text.
                mImagePath = null;
                Utils.recycleBitmap(mFeedbackBitmap);
                mFeedbackImage.setVisibility(View.GONE);
                mRemoveImage.setVisibility(View.GONE);
            }
        });

        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    private void updateFeedbackImage(String imageUrl) {
        // The path is stored before decoding, so a path whose decode returns null is still kept as
        // the attachment while the old preview stays on screen.
        mImagePath = imageUrl;

        int targetSize = Utils.getDimenPx(GameSdkR.dimen.zzz_feedback_image_size);
        // The preview is decoded down to the thumbnail dimension on both axes, not at full size.
        Bitmap bitmap = BitmapCompress.decodeBySampleSize(mImagePath, targetSize, targetSize);

        if (bitmap != null) {
            // The previous bitmap is recycled only after the new one decoded, so a failed decode
            // leaves the current preview usable.
            Utils.recycleBitmap(mFeedbackBitmap);
            mFeedbackBitmap = bitmap;
            mFeedbackImage.setVisibility(View.VISIBLE);
            mFeedbackImage.setImageBitmap(mFeedbackBitmap);
            mRemoveImage.setVisibility(View.VISIBLE);
        }
    }

    private void submitFeedback() {
        // Without a network the submit stops here, before the busy state or any stats event.
        if (!Utils.hasNetwork()) {
            ToastUtils.showLimited(GameSdkR.string.zzz_check_net);
            return;
        }

        mStartTime = System.currentTimeMillis();

        // Disables the button while the request runs, so another tap cannot start a second submit.
        showSubmitting();

        StatisHelper.get().send("帮助", "点击提交");
        // The timestamp tag is sent with both the text and the later image upload, linking the two
        // requests on the server.
        final String tag = String.valueOf(System.currentTimeMillis());
        // The field text is read on the UI thread before posting, so the worker thread never
        // touches the views.
        final String content = mContentEdit.getText().toString();
        final String contact = mContactEdit.getText().toString();
        ThreadPoolUtil.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("account", AccountManager.getAccountName());
                params.put("uuid", AccountManager.getUUID());
                params.put("content", content);
                // The single contact field is sent under both keys.
                params.put("qq", contact);
                params.put("phone", contact);
                params.put("gamePackage", GameInfoManager.getPackageNameFromNet());
                params.put("tag", tag);
                String data = JsonUtils.postData("https://sdk.example/api/Sdk_Feedback/addFeedback", params);
                // The body is parsed only when JsonUtils accepts the response; any other result is
                // reported as a failure.
                if (JsonUtils.isRequestDataSuccess(data)) {
                    parseData(data, tag);
                } else {
                    onSubmitFinish(false);
                }
            }
        });
    }

    /**
     * Runs on the worker thread; the server's success flag is recorded as a stats event before the
     * result is shown.
     */
    private void parseData(String data, String tag) {
        try {
            JSONObject object = new JSONObject(data);
            boolean success = object.optBoolean("success");
            String extroTag = success ? "成功" : "失败";
            StatisHelper.get().send("帮助", "提交状态", "状态", extroTag);

            if (success) {
                // Copied first because onSubmitFinish's callback runs resetViewState, which sets
                // mImagePath to "", and that callback could run before postAttach reads the path.
                String imagePath = mImagePath;
                onSubmitFinish(true);
                // The image upload runs after success is reported, on the same worker thread, and
                // its outcome never changes the shown result.
                postAttach(tag, imagePath);
            } else {
                onSubmitFinish(false);
            }

        } catch (Exception e) {
            // Any parse error is treated as a failed submit.
            onSubmitFinish(false);
        }
    }

    /**
     * An exception while compressing or uploading the image leaves the accepted feedback's result
     * as it is.
     */
    private void postAttach(String tag, String imagePath) {
        try {
            uploadFeedbackImage(tag, imagePath);
        } catch (Exception e) {
            // 反馈已提交成功，附件失败不再改变提交结果
        }
    }

    private void uploadFeedbackImage(String tag, String imagePath) {
        // Covers both null and the "" set by resetViewState.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        File sdCardImageDir = BitmapManager.getSDCardImageDir();
        if (sdCardImageDir == null) {
            // With no image directory, the attachment is skipped with a toast; the text feedback
            // has already succeeded.
            ToastUtils.showLimited(GameSdkR.string.zzz_sdcard_error);
            return;
        }

        File targetFile = new File(sdCardImageDir.getPath(), FEEDBACK_IMAGE_NAME);
        // The upload starts only if compression into targetFile reports success.
        boolean succ = BitmapCompress.fullCompressImageFile(imagePath, targetFile, IMAGE_TARGET_WIDTH, IMAGE_TARGET_HEIGHT, MAX_IMAGE_SIZE);
        if (succ) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("account", AccountManager.getAccountName());
            params.put("uuid", AccountManager.getUUID());
            params.put("gamePackage", GameInfoManager.getPackageNameFromNet());
            // Same tag as the text request, so the server can link the attachment to it.
            params.put("tag", tag);

            JsonUtils.uploadFile("http://sdk.example/api/Sdk_Feedback/attach", params, targetFile.getPath());// 开始上传
        }
    }

    /**
     * Clearing both fields fires their watchers, which disable the submit button again.
     */
    private void resetViewState() {
        mContentEdit.setText("");
        mContactEdit.setText("");
        mImagePath = "";
        mFeedbackImage.setVisibility(View.GONE);
        mRemoveImage.setVisibility(View.GONE);
    }

    private void showSubmitting() {
        // The label is blanked while the submitting view is visible.
        mSubmitBtn.setText("");
        mSubmitBtn.setEnabled(false);
        mSubmittingText.setVisibility(View.VISIBLE);
    }

    private void hideSubmitting() {
        mSubmitBtn.setText(GameSdkR.string.zzz_commit);
        // Always re-enabled here; on success the following resetViewState empties the fields and
        // their watchers disable it again.
        mSubmitBtn.setEnabled(true);
        mSubmittingText.setVisibility(View.GONE);
    }

    private void onSubmitFinish(final boolean success) {
        TimeDelayUtils.start(mStartTime, 300L, new TimeDelayUtils.Callback() {
            @Override
            public void onTimeOut() {
                hideSubmitting();
                // hideSubmitting runs before resetViewState, so after a success the button ends
                // disabled with empty fields, not re-enabled.
                if (success) {
                    resetViewState();
                    FeedbackManager.setDirty();
                    ToastUtils.showLimited(GameSdkR.string.zzz_submit_feedback_success);
                } else {
                    ToastUtils.showLimited(GameSdkR.string.zzz_feedback_fail);
                }
            }
        });
    }

    /**
     * Builds the dialog in a Runnable posted through GameSdkApplication; dismissing the dialog
     * clears the form.
     */
    private void showDialog() {
        GameSdkApplication.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new SubmitDialog(mActivity);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        resetViewState();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * The row is hidden when no phone is configured; otherwise it gets an icon, title and number,
     * and taps go to mOnClickListener.
     */
    private void setTelephoneView() {
        View contentView = mContentView.findViewById(GameSdkR.id.zzz_telephone);
        String phone = ServerConfig.getServicePhoneNum();
        if (TextUtils.isEmpty(phone)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        Utils.setImageInContentView(contentView, GameSdkR.id.zzz_image, GameSdkR.drawable.zzz_telephone);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_title, GameSdkR.string.zzz_telephone);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_detail, phone);
        contentView.setOnClickListener(mOnClickListener);
    }

    /**
     * Same pattern as the phone row, using the configured QQ number.
     */
    private void setQQView() {
        View contentView = mContentView.findViewById(GameSdkR.id.zzz_qq);
        String qq = ServerConfig.getCustomerServiceQQ();
        if (TextUtils.isEmpty(qq)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        Utils.setImageInContentView(contentView, GameSdkR.id.zzz_image, GameSdkR.drawable.zzz_qq);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_title, GameSdkR.string.zzz_official_qq);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_detail, qq);
        contentView.setOnClickListener(mOnClickListener);
    }

    /**
     * Unlike the phone and QQ rows, this row gets no click listener, so it only shows the account
     * in grey.
     */
    private void setWechatView() {
        View contentView = mContentView.findViewById(GameSdkR.id.zzz_wechat_official_account);
        String wechatAccount = ServerConfig.getWechatAccount();
        if (TextUtils.isEmpty(wechatAccount)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        Utils.setImageInContentView(contentView, GameSdkR.id.zzz_image, GameSdkR.drawable.zzz_wechat);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_title, GameSdkR.string.zzz_wechat_official_account);
        TextView defilTextView = (TextView) contentView.findViewById(GameSdkR.id.zzz_detail);
        defilTextView.setText(wechatAccount);
        defilTextView.setTextColor(Utils.getColor(GameSdkR.color.zzz_customer_service_detail_grey_color));
    }

    /**
     * Display-only like the WeChat row: hidden when the work time is empty, otherwise shown in
     * grey with no click handling.
     */
    private void setServiceTimeIntervalView() {
        View contentView = mContentView.findViewById(GameSdkR.id.zzz_service_time_interval);
        String time = ServerConfig.getServiceWorkTime();
        if (TextUtils.isEmpty(time)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        Utils.setImageInContentView(contentView, GameSdkR.id.zzz_image, GameSdkR.drawable.zzz_service_time_interval);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_title, GameSdkR.string.zzz_service_time_interval);
        TextView defilTextView = (TextView) contentView.findViewById(GameSdkR.id.zzz_detail);
        defilTextView.setTextColor(Utils.getColor(GameSdkR.color.zzz_customer_service_detail_grey_color));
        defilTextView.setText(time);

    }

    /**
     * No config check, so the row is always visible; its detail text and tap target are the same
     * fixed page address.
     */
    private void setSuperviseView() {
        View contentView = mContentView.findViewById(GameSdkR.id.zzz_spuervise);
        Utils.setImageInContentView(contentView, GameSdkR.id.zzz_image, GameSdkR.drawable.zzz_supervise);
        Utils.setTextInContentView(contentView, GameSdkR.id.zzz_title, GameSdkR.string.zzz_supervise);
        TextView defilTextView = (TextView) contentView.findViewById(GameSdkR.id.zzz_detail);
        defilTextView.setText("http://sdk.example/Guardianship/index");
        contentView.setOnClickListener(mOnClickListener);
    }

    /**
     * Shared by the clickable rows and dispatched by view id; it reads the config again at tap
     * time instead of reusing the text shown in the row.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == GameSdkR.id.zzz_telephone) {
                GameActivityUtils.gotoCallActivity(mActivity, ServerConfig.getServicePhoneNum());
            } else if (id == GameSdkR.id.zzz_qq) {
                GameActivityUtils.gotoOpenQQ(mActivity, ServerConfig.getCustomerServiceQQ());
            } else if (id == GameSdkR.id.zzz_spuervise) {
                StatisHelper.get().send("帮助", "点击家长监护");
                GameActivityUtils.goToWebviewActivity(mActivity, "http://sdk.example/Guardianship/index", GameSdkR.string.zzz_supervise);
            }
        }
    };

    @Override
    public void exit() {
        // Releases the preview bitmap when the fragment's exit hook runs.
        Utils.recycleBitmap(mFeedbackBitmap);
    }
}
