/*
 * Runs a help page where the user writes feedback and a contact, may attach one image, and sends
 * it to a feedback endpoint; below the form it shows service items filled from ServerConfig. Both
 * text watchers call updateSubmitState, so the button is enabled only while both fields hold text.
 * A picked image comes back as event 5 and becomes a thumbnail, and imagePath links that preview,
 * saved instance state and the later upload. submit posts the text on a worker thread; only after
 * the server reports success is the image sent under the same tag, and finishSubmit restores the
 * button and clears the form.
 */
package com.obtatec.gamesdk.business.help;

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

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.ui.BaseFragment;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.ColorRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.DelayUtil;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.SdkConfig;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;

import java.io.File;
import java.util.HashMap;

import app.account.AccountManager;
import app.config.GameInfoManager;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;
import app.lorvotra.support.BitmapFiles;
import app.lorvotra.support.BitmapManager;
import app.lorvotra.support.ImagePicker;
import app.lorvotra.support.ServerConfig;

import org.json.JSONObject;

public class SubmitFeedbackFragment extends BaseFragment {

    /**
     * Inflated once and kept across onCreateView calls; the bind methods read this field rather
     * than a parameter, so it must be set before setupViews runs.
     */
    private View rootView;

    // 用户输入
    private EditText contentEdit;
    private EditText contactEdit;
    private View imagePickView;
    private ImageView imagePreview;
    private View imageRemoveView;
    private Button submitButton;
    private View progressView;
    // 上传图片路径
    String imagePath;
    // 显示预览用的位图，用完需回收
    private Bitmap previewBitmap;
    // 触发上传操作的时间点
    private long submitStartTime;
    // 隐藏入口的连续点击计数与上次点击时间
    private int clickCount;
    /**
     * Zero means no streak is running; the click handler in bindHiddenEntry uses it as the reset
     * marker together with clickCount.
     */
    private long lastClickTime;

    // 输入监听
    private TextWatcher contentWatcher = new TextWatcher() {

        // 文本输入部分
        private int textStart;
        // Start and length of the text just inserted, recorded by onTextChanged so
        // afterTextChanged scans only the new characters.
        private int textCount;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textStart = start;
            textCount = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            // Deletions go to this copy while input keeps the original indices, so the loop reads
            // from input and shifts each delete index left by the number already removed.
            StringBuffer sb = new StringBuffer(input);
            int removeCountTotal = 0;
            for (int i = 0; i < textCount; i++) {
                char a = input.charAt(textStart + i);
                if (!GameUtils.isValidXmlChar(a)) {
                    // Example: "hi" plus a three-character paste with an invalid middle character
                    // gives textStart 2 and textCount 3; that character is deleted at 2+1-0=3 and
                    // the count becomes 1.
                    sb.deleteCharAt(textStart + i - removeCountTotal);
                    removeCountTotal += 1;
                }
            }
            // 修复光标位置
            if (removeCountTotal != 0) {
                // For the example above the cursor goes to 2+3-1=4, just after the kept pasted
                // text; setText fires this watcher again, and that pass finds nothing to remove.
                int selection = textStart + textCount - removeCountTotal;
                contentEdit.setText(sb);
                contentEdit.setSelection(selection);
            }
            updateSubmitState();
        }
    };

    /**
     * Needs no filtering; it only refreshes the submit button's enabled state after each edit.
     */
    private TextWatcher contactWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    // 事件回调
    private EventCallback eventListener = new EventCallback() {

        @Override
        public void onEvent(int eventId, Object... args) {
            // Event 5 carries the chosen file path as its first argument; the listener is
            // registered when the pick view is clicked.
            if (5 == eventId) {
                String imagePath = (String) args[0];
                loadImage(imagePath);
            }
        }
    };

    // 状态恢复
    private void restoreState(Bundle savedInstanceState) {
        // Only a path saved by onSaveInstanceState is restored; the preview is rebuilt by decoding
        // the file again.
        if (savedInstanceState != null) {
            String imagePath = savedInstanceState.getString("imagePath");
            if (!TextUtils.isEmpty(imagePath)) {
                loadImage(imagePath);
            }
        }
    }

    // 初始化界面
    private void setupViews(View rootView) {
        // Views must be found before the sections and listeners touch them, so this order is
        // required.
        findViews(rootView);
        initSections();
        bindListeners();
    }

    // 查找界面元素
    private void findViews(View rootView) {
        contentEdit = (EditText) rootView.findViewById(IdRes.submit_content);
        contactEdit = (EditText) rootView.findViewById(IdRes.submit_contact);
        imagePickView = rootView.findViewById(IdRes.submit_pick_image);
        imagePreview = (ImageView) rootView.findViewById(IdRes.submit_image_preview);
        imageRemoveView = rootView.findViewById(IdRes.submit_remove_image);
        submitButton = (Button) rootView.findViewById(IdRes.submit_button);
        progressView = rootView.findViewById(IdRes.submit_progress);
    }

    // 初始化listitem
    private void initSections() {
        // Each item except the apply item hides itself when its ServerConfig value is empty.
        initHint();
        bindGuardianItem();
        bindHiddenEntry();
        bindServiceItem();
        bindStatusItem();
        bindApplyItem();
    }

    // 初始化输入框的提示文本
    private void initHint() {
        String feedbackHint = ServerConfig.getFeedbackHint();
        if (!feedbackHint.isEmpty()) {
            contentEdit.setHint(feedbackHint);
        }
    }

    // 绑定监听
    private void bindListeners() {
        contentEdit.addTextChangedListener(contentWatcher);
        contactEdit.addTextChangedListener(contactWatcher);

        imagePickView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Registers for event 5 before opening the picker, so the picked path can reach
                // loadImage.
                EventCenter.addListener(eventListener, 5);
                ImagePicker.pickImage(hostActivity);
            }
        });

        imagePreview.setOnClickListener(new ImagePickClickListener(this));

        imageRemoveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the path so the attachment upload and onSaveInstanceState skip the image,
                // and frees the thumbnail bitmap.
                imagePath = null;
                GameUtils.recycleBitmap(previewBitmap);
                imagePreview.setVisibility(View.GONE);
                imageRemoveView.setVisibility(View.GONE);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Builds a view intent for the stored file with the image type, and shows a failure toast if
     * launching it throws.
     */
    final void openImage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        try {
            GameUtils.startActivitySafely(hostActivity, intent);
        } catch (Exception e) {
            ToastUtil2.show2(StringRes.open_image_failed);
        }
    }

    // 从文件加载图片并显示缩略图
    private void loadImage(String imagePath) {
        this.imagePath = imagePath;

        // Decodes a downsampled bitmap bounded by the same square size on both sides; on success
        // the old preview is recycled before the new one replaces it.
        int res = GameUtils.getDimenPixelSize(DimenRes.feedback_image_size);
        Bitmap bitmap = BitmapFiles.decodeSampled(this.imagePath, res, res);
        if (bitmap != null) {
            GameUtils.recycleBitmap(previewBitmap);
            previewBitmap = bitmap;
            imagePreview.setVisibility(View.VISIBLE);
            imagePreview.setImageBitmap(previewBitmap);
            imageRemoveView.setVisibility(View.VISIBLE);
        }
    }

    // 提交反馈意见
    private void submit() {
        if (!GameUtils.isNetworkConnected()) {
            ToastUtil2.show2(ResourceIds.StringIds.checkNet);
            return;
        }

        // Recorded before any work starts; finishSubmit passes it to DelayUtil together with 300
        // ms when it schedules the result.
        submitStartTime = System.currentTimeMillis();
        showSubmitting();

        // 上传意见
        StatisHelper.getInstance().onEvent("帮助", "点击提交");
        // A millisecond timestamp shared by the text post and the attachment upload, sent as the
        // tag field of both requests.
        final String tag = String.valueOf(System.currentTimeMillis());
        // The fields are read on this thread; the runnable uses only these final copies.
        final String content = contentEdit.getText().toString();
        final String contact = contactEdit.getText().toString();

        ThreadPoolUtil.execute2(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("account", AccountManager.getUserId());
                map.put("uuid", AccountManager.getChannel());
                map.put("content", content);
                // The one contact text is sent under two keys.
                map.put("qq", contact);
                map.put("phone", contact);
                map.put("gamePackage", GameInfoManager.resolvePackageName());
                map.put("tag", tag);
                String response = UrlSigner.post("https://portal.example/api/Sdk_Feedback/addFeedback", map);
                // A response rejected by UrlSigner counts as a failed submit without parsing.
                if (UrlSigner.isValidResponse(response)) {
                    handleSubmitResponse(response, tag);
                } else {
                    finishSubmit(false);
                }
            }
        });
    }

    private void handleSubmitResponse(final String response, final String tag) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            // A missing or non-boolean success field reads as false and goes down the failure
            // path.
            boolean succeeded = jsonObj.optBoolean("success");
            String label = succeeded ? "成功" : "失败";
            StatisHelper.getInstance().onEventWithParam("帮助", "提交状态", "状态", label);
            if (succeeded) {
                // 先保存路径，finishSubmit后界面会被清空
                final String imagePathCopy = imagePath;
                finishSubmit(true);
                // The attachment is sent only after success, and finishSubmit has already been
                // called, so the form result never waits for the image.
                attachImageSafely(tag, imagePathCopy);
            } else {
                finishSubmit(false);
            }
        }catch (Exception e){
            finishSubmit(false);
        }
    }

    private void attachImageSafely(String tag, String imagePathCopy) {
        try {
            // Any exception from the attachment step is caught here and dropped.
            uploadAttachment(tag, imagePathCopy);
        } catch (Exception e) {
            // 反馈已提交成功，附件失败不再改变提交结果
        }
    }

    private void uploadAttachment(String tag, String imagePathCopy) {
        // Null or empty means no image was chosen, including the empty string set by resetForm.
        if (TextUtils.isEmpty(imagePathCopy)) {
            return;
        }

        // With no cache directory an error toast is shown and the attachment is skipped.
        File cacheDir = BitmapManager.createCacheDir();
        if (cacheDir == null) {
            ToastUtil2.show2(ResourceIds.StringIds.sdcardError);
            return;
        }

        // 裁剪并压缩图片尺寸
        File file = new File(cacheDir.getPath(), "feedback.jpg");
        // Writes a scaled copy to a fixed name in the cache directory, passing the limits 1080,
        // 1920 and 512000 to BitmapFiles; each upload overwrites the previous copy.
        boolean created = BitmapFiles.saveScaledBitmap(imagePathCopy, file, 1080, 1920, 512000L);
        if (!created) {
            return;
        }

        // 上传
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("account", AccountManager.getUserId());
        params.put("uuid", AccountManager.getChannel());
        params.put("gamePackage", GameInfoManager.resolvePackageName());
        params.put("tag", tag);

        // Sends the scaled copy with the same tag as the text post plus the account, channel and
        // package fields.
        UrlSigner.uploadFile("http://portal.example/api/Sdk_Feedback/attach", params, file.getPath());
    }

    // 重置输入界面
    private void resetForm() {
        // Clearing both fields also fires the watchers, which disable the submit button again.
        contentEdit.setText("");
        contactEdit.setText("");
        // Set to empty rather than null; TextUtils.isEmpty treats both alike in uploadAttachment
        // and onSaveInstanceState.
        this.imagePath = "";
        imagePreview.setVisibility(View.GONE);
        imageRemoveView.setVisibility(View.GONE);
    }

    // 清空按钮文字、禁用按钮并显示进度条
    private void showSubmitting() {
        // Disabling the button while the request runs stops a second submit; the text is restored
        // by hideSubmitting.
        submitButton.setText("");
        submitButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
    }

    // 恢复按钮并隐藏进度条
    private void hideSubmitting() {
        submitButton.setText(StringRes.submit);
        submitButton.setEnabled(true);
        progressView.setVisibility(View.GONE);
    }

    // 结束上传操作
    private void finishSubmit(final boolean succeeded) {
        // Every outcome of submit ends here; onComplete restores the button first, then resets the
        // form and notifies FeedbackNotifier only on success.
        DelayUtil.scheduleCallback(submitStartTime, 300L, new DelayUtil.Callback() {

            @Override
            public void onComplete() {
                hideSubmitting();
                if (succeeded) {
                    resetForm();
                    FeedbackNotifier.initUrl();
                    ToastUtil2.show2(StringRes.submit_success);
                } else {
                    ToastUtil2.show2(StringRes.submit_failed);
                }
            }
        });
    }

    // 绑定电话项
    private void bindGuardianItem() {
        // Hidden when no service phone is configured; otherwise icon, title and number are filled
        // and clicks go to itemClickListener.
        View view = rootView.findViewById(IdRes.submit_service_guardian);
        String phoneNumberText = ServerConfig.getServicePhone();
        if (TextUtils.isEmpty(phoneNumberText)) {
            view.setVisibility(View.GONE);
            return;
        }

        GameUtils.setImageRes(view, IdRes.item_icon, DrawableRes.ic_service_phone);
        GameUtils.setTextResource(view, IdRes.item_title, StringRes.service_phone_title);
        GameUtils.setTextString(view, IdRes.item_subtitle, phoneNumberText);
        view.setOnClickListener(itemClickListener);
    }

    // 绑定客服QQ
    private void bindServiceItem() {
        // Same pattern as the phone item, using the configured chat contact number.
        View view = rootView.findViewById(IdRes.submit_service_qq);
        String qqNumberText = ServerConfig.getServiceQq();
        if (TextUtils.isEmpty(qqNumberText)) {
            view.setVisibility(View.GONE);
            return;
        }

        GameUtils.setImageRes(view, IdRes.item_icon, DrawableRes.ic_service_qq);
        GameUtils.setTextResource(view, IdRes.item_title, StringRes.service_qq_title);
        GameUtils.setTextString(view, IdRes.item_subtitle, qqNumberText);
        view.setOnClickListener(itemClickListener);
    }

    // 绑定隐藏入口
    private void bindHiddenEntry() {
        // Shows the configured chat ID in highlight color; its click handler counts fast taps
        // rather than opening anything.
        View view = rootView.findViewById(IdRes.hidden_entrance);
        String wechat = ServerConfig.getServiceWechat();
        if (TextUtils.isEmpty(wechat)) {
            view.setVisibility(View.GONE);
            return;
        }

        GameUtils.setImageRes(view, IdRes.item_icon, DrawableRes.ic_service_wechat);
        GameUtils.setTextResource(view, IdRes.item_title, StringRes.service_wechat_title);
        TextView title = (TextView) view.findViewById(IdRes.item_subtitle);
        title.setText(wechat);
        title.setTextColor(GameUtils.getColorRes(ColorRes.subtitle_highlight));
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first click starts a streak with count 1; each later click under 500 ms
                // after the last counted one adds one, up to 3.
                if (lastClickTime == 0) {
                    clickCount++;
                    lastClickTime = System.currentTimeMillis();
                } else {
                    long duration = System.currentTimeMillis() - lastClickTime;
                    if (duration < 500) {
                        // With taps at 0, 300, 600 and 900 ms the count reaches 3 on the third tap
                        // and the fourth shows the version; lastClickTime is not updated here, so
                        // more taps keep showing it only while they stay under 500 ms of the third
                        // tap.
                        if (clickCount >= 3) {
                            ToastUtil2.postToastText(SdkConfig.getInstance().getVersion());
                        } else {
                            clickCount++;
                            lastClickTime = System.currentTimeMillis();
                        }
                    } else {
                        // A gap of 500 ms or more resets the streak without counting this click,
                        // so the next click starts a new one.
                        clickCount = 0;
                        lastClickTime = 0;
                    }
                }
            }
        });
    }

    // 绑定客服时间
    private void bindStatusItem() {
        // Display only: no click listener is attached, and the subtitle is the configured work
        // time.
        View view = rootView.findViewById(IdRes.submit_service_status);
        String worktime = ServerConfig.getServiceWorkTime();
        if (TextUtils.isEmpty(worktime)) {
            view.setVisibility(View.GONE);
            return;
        }

        GameUtils.setImageRes(view, IdRes.item_icon, DrawableRes.ic_service_time);
        GameUtils.setTextResource(view, IdRes.item_title, StringRes.service_time_title);
        TextView title = (TextView) view.findViewById(IdRes.item_subtitle);
        title.setTextColor(GameUtils.getColorRes(ColorRes.subtitle_highlight));
        title.setText(worktime);
    }

    // 绑定监护申请
    private void bindApplyItem() {
        // Always visible, unlike the other items, since it depends on no ServerConfig value.
        View view = rootView.findViewById(IdRes.submit_service_apply);
        GameUtils.setImageRes(view, IdRes.item_icon, DrawableRes.ic_guardianship_apply);
        GameUtils.setTextResource(view, IdRes.item_title, StringRes.guardianship_apply_title);
        TextView title = (TextView) view.findViewById(IdRes.item_subtitle);
        title.setText("申请监护");
        view.setOnClickListener(itemClickListener);
    }

    // 列表项点击事件
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches by view id; only the phone, chat and apply items use this listener.
            int viewId = v.getId();
            if (viewId == IdRes.submit_service_guardian) {
                // 拨打电话
                PageLauncher.dialPhoneNewTask(hostActivity, ServerConfig.getServicePhone());
            } else if (viewId == IdRes.submit_service_qq) {
                // 客服QQ
                PageLauncher.openQqChat(hostActivity, ServerConfig.getServiceQq());
            } else if (viewId == IdRes.submit_service_apply) {
                StatisHelper.getInstance().onEvent("帮助", "点击家长监护");
                PageLauncher.openWebViewByRes(hostActivity, "http://portal.example/Guardianship/index",
                        StringRes.guardianship_apply_title);
            }
        }
    };

    // 更新提交按钮状态
    public void updateSubmitState() {
        // Both content and contact must be non-empty; the image is optional.
        if (!TextUtils.isEmpty(contentEdit.getText()) && !TextUtils.isEmpty(contactEdit.getText())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the kept view is returned as is, so setup and state restore run only for
        // the first inflation.
        if (rootView == null) {
            rootView = GameUtils.getLayoutInflater().inflate(LayoutRes.submit_feedback, null);
            setupViews(rootView);
            restoreState(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skips null and empty paths, matching the check in restoreState.
        if (!TextUtils.isEmpty(imagePath)) {
            outState.putString("imagePath", imagePath);
        }
    }

    @Override
    public void onDataChanged() {
        // Frees the preview bitmap whenever the base class reports a data change.
        GameUtils.recycleBitmap(previewBitmap);
    }
}
