/*
 * Shows a gift's details and lets the user grab its activation key. The base view loads the detail
 * address and passes the response to isResponseValid. That method stores giftType, gameId and
 * vipLevelLimit, starts the icon load, fills the shared items list and posts the header update. A
 * grab click checks the network and the VIP level. It then sends a signed request on a pool thread
 * after 500 ms. If the response shows an expired login, it may auto-login and retry. The result is
 * posted to the UI thread, which either shows the key and a dialog or restores the button.
 * updateGrabState sets the button, count text, progress bar and key container, using either the
 * detail data or the grab result.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.InternalConnector;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gamesdk.business.core.ui.MainThreadAdapter;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.ui.CustomDialog2;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import app.account.AccountManager;
import app.event.EventCallback;
import app.event.EventCenter;
import app.lorvotra.support.BitmapManager;
import sdk.stats.report.event.StatisHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener for the grab and copy buttons, and the bitmap callback for the
 * gift icon.
 */
public class GiftDetailView extends AbstractGameView implements View.OnClickListener, BitmapManager.BitmapCallback {

    /**
     * Comes from the constructor; it is sent as gift_id in the grab request and as the id in the
     * show statistics event.
     */
    private String giftId = "";

    private RelativeLayout container;
    private TextView giftNameView;
    private AlphaAnimImageView iconView;

    private Button grabButton;
    private View progressView;

    /**
     * The icon currently shown. onBitmapLoaded replaces it, and recycle() frees it.
     */
    private Bitmap giftBitmap;

    private Button copyButton;
    private TextView giftKeyText;
    private TextView countText;

    private ListView listView;
    private GiftAdapter adapter;
    /**
     * parseItems refills this list, and setItems hands it to the adapter by reference, so the
     * adapter and this view share one list.
     */
    private ArrayList<GiftItem> items = new ArrayList<GiftItem>();
    private static final String TAG = "GiftDetailView";
    private ImageView progressImage;
    private ImageView hintImage;
    /**
     * giftType and gameId come from the detail response and go into the grab post data; they stay
     * empty until a response has been parsed.
     */
    private String giftType = "";
    private String gameId = "";
    /**
     * Stays 1 until a detail response arrives. After that, optInt yields 0 when the key is absent,
     * which no VIP level fails.
     */
    private int vipLevelLimit = 1;

    public GiftDetailView(Activity activity, String url, int layoutId, TitleCallback titleCb, String giftId) {
        super(activity, url, layoutId, titleCb);
        this.giftId = giftId;
    }

    /**
     * The header is inflated on its own and added as a list header, so the gift info scrolls
     * together with the item rows.
     */
    private void initViews(View view) {
        View listHeaderView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.GIFT_DETAIL_HEADER, null);
        container = (RelativeLayout) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_KEY_LAYOUT);
        countText = (TextView) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_COUNT_TEXT);
        iconView = (AlphaAnimImageView) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_ICON);
        grabButton = (Button) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_GRAB_BUTTON);
        progressView = listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_GRAB_LOADING);
        giftNameView = (TextView) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_NAME);
        copyButton = (Button) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_COPY_BUTTON);
        giftKeyText = (TextView) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_KEY_TEXT);
        progressImage = (ImageView) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_PROGRESS_IMAGE);
        hintImage = (ImageView) listHeaderView.findViewById(FloatWindowRes.IdRes.GIFT_PROGRESS_HINT);

        grabButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        listView = (ListView) view.findViewById(FloatWindowRes.IdRes.GIFT_DETAIL_LIST);
        listView.addHeaderView(listHeaderView);
        adapter = new GiftAdapter();
        listView.setAdapter(adapter);
    }

    private void tryGrabGift() {
        if (!GameUtils.isNetworkConnected()) {
            // Without a network the button shows retry text and stays clickable, so the user can
            // tap again.
            setButtonState(grabButton, FloatWindowRes.ColorRes.BUTTON_TEXT_RETRY, FloatWindowRes.StringRes.NO_NETWORK_BUTTON,
                    FloatWindowRes.DrawableRes.BUTTON_BG_RETRY, true, progressView);
            ToastUtil2.show2(FloatWindowRes.StringRes.NO_NETWORK_TOAST);
            return;
        }
        // The account's VIP level is parsed as an integer. For example, a limit of 3 with level
        // "2" leaves the button looking normal but not clickable, and shows the VIP toast.
        if (vipLevelLimit > Integer.valueOf(AccountManager.getVipLevel())) {
            setButtonState(grabButton, FloatWindowRes.ColorRes.BUTTON_TEXT_NORMAL, FloatWindowRes.StringRes.GRAB_BUTTON,
                    FloatWindowRes.DrawableRes.BUTTON_BG_NORMAL, false, progressView);
            ToastUtil2.show2(FloatWindowRes.StringRes.VIP_LEVEL_TOO_LOW);
            return;
        }

        // The spinner replaces the button until setButtonState or showGrabFailed brings the button
        // back.
        grabButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        getActivationKey();
        clearCache();
    }

    /**
     * The request runs on a pool thread after a 500 ms delay. Each run ends either in
     * postGrabResult or, after a login, in another call to this method.
     */
    private void getActivationKey() {
        ThreadPoolUtil.executeDelayed(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> postData = getPostData();
                final String response = UrlSigner.sign("https://gift-api.example/Api/Gift/sdkGrab", postData);
                // An expired-login response is routed through loginThenGrab rather than being
                // shown right away.
                if (AccountManager.isDataExpired(response)) {
                    LogUtils.debug(TAG, "message come from server, login status has expired");
                    loginThenGrab(response);
                } else {
                    postGrabResult(response);
                }
            }
        }, 500);
    }

    /**
     * Acts only when the game itself is logged in. Otherwise the expired response goes straight
     * to postGrabResult.
     */
    private void loginThenGrab(final String response) {
        // The listener is registered for events 11 and 1 before autoLogin is called, so the login
        // outcome is caught. Event 1 repeats the whole grab request; event 11 shows a cancel toast
        // and reports the original response.
        if (FloatingWindowService.isGameLoginFlag()) {
            LogUtils.debug(TAG, "game has login,  start login lorvoTra");
            EventCallback listener = new EventCallback() {

                @Override
                public void onEvent(int eventId, Object... objects) {
                    // The listener unregisters itself on the first event it receives, so it
                    // handles at most one login outcome.
                    EventCenter.unregisterListener(this);
                    if (1 == eventId) {
                        LogUtils.debug(TAG, "login success, repeat try grab gift");
                        getActivationKey();
                    } else if (11 == eventId) {
                        ToastUtil2.show2(FloatWindowRes.StringRes.LOGIN_CANCELED);
                        postGrabResult(response);
                    }
                }
            };
            EventCenter.registerListener(listener, new int[]{11, 1});
            AccountManager.autoLogin();
        } else {
            postGrabResult(response);
        }
    }

    private void postGrabResult(final String response) {
        // The result is posted to the UI thread because it is produced on a pool thread. Responses
        // that fail UrlSigner.verify go to showGrabFailed.
        post(new Runnable() {

            @Override
            public void run() {
                if (UrlSigner.verify(response)) {
                    showGiftKey(response);
                } else {
                    showGrabFailed();
                }
            }
        });
    }

    /**
     * An empty giftKey means nothing was granted. In that case the counts are refreshed from
     * giftNum and a failure is shown. A non-empty key marks the gift as grabbed, opens the key
     * dialog, sends event 8 and reports success. Any parse error also counts as a failure.
     */
    private void showGiftKey(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String giftKey = jsonObject.optString("giftKey");
            if (giftKey.isEmpty()) {
                // For example, a giftNum of "0/100" here switches the button to the disabled
                // none-left state before the failure toast appears.
                updateGrabState(false, jsonObject.optString("giftNum"), giftKey, jsonObject.optString("vipGiftDes"));
                showGrabFailed();
            } else {
                // Sets giftKeyText before showGiftDialog runs, because the dialog copies its text
                // from giftKeyText.
                updateGrabState(true, "", giftKey, "");
                showGiftDialog();
                EventCenter.sendEvent(8);
                StatisHelper.getInstance().onEventWithParam("礼包", "抢礼包结果", "状态", "成功");
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
            showGrabFailed();
        }
    }

    /**
     * The failure statistic is always reported, but the view changes and the toast are skipped
     * once the activity is finishing.
     */
    private void showGrabFailed() {
        StatisHelper.getInstance().onEventWithParam("礼包", "抢礼包结果", "状态", "失败");
        if (!activity.isFinishing()) {
            grabButton.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            ToastUtil2.show2(FloatWindowRes.StringRes.GRAB_FAILED);
        }
    }

    private void showGiftInfo(final String title, final boolean isGrab, final String giftNum, final String giftKey,
            final String vipGiftDes) {
        // All view work is posted, so callers may be on any thread. A NumberFormatException from
        // giftNum leaves the name and list set but the grab state not updated.
        post(new Runnable() {

            @Override
            public void run() {
                try {
                    setGiftName(title);
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    updateGrabState(isGrab, giftNum, giftKey, vipGiftDes);
                } catch (NumberFormatException e) {
                    LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
                }
            }
        });
    }

    private void setGiftIcon(String url) {
        BitmapManager.load(this, url);
    }

    private void setGiftName(String title) {
        giftNameView.setText(title);
    }

    /**
     * Throws NumberFormatException when either part of giftNum is not an integer. showGiftInfo
     * catches it; showGiftKey catches it as a general exception.
     */
    private void updateGrabState(boolean isGrab, String giftNum, String giftKey, String vipGiftDes) throws NumberFormatException {
        // In the grabbed state the button is disabled, the key container shows the key, and the
        // progress bar and hint are hidden.
        if (isGrab) {
            setButtonState(grabButton, FloatWindowRes.ColorRes.BUTTON_TEXT_DISABLED, FloatWindowRes.StringRes.GRABBED_BUTTON,
                    FloatWindowRes.DrawableRes.BUTTON_BG_DISABLED, false, progressView);
            giftKeyText.setText(giftKey);
            countText.setText(FloatWindowRes.StringRes.GRABBED_COUNT_HINT);
            showContainer();
            hideProgressViews();
        } else {
            // giftNum has the form "remaining/total"
            String[] arr = giftNum.split("/");
            int current = Integer.parseInt(arr[0]);
            int total = Integer.parseInt(arr[1]);
            setProgress(current, total);
            // For example, "37/100" gives a clickable grab button, a progress level of 3700 and
            // the percentage text. "0/100" disables the button and hides both the progress views
            // and the key container.
            if (current > 0) {
                setButtonState(grabButton, FloatWindowRes.ColorRes.BUTTON_TEXT_NORMAL,
                        FloatWindowRes.StringRes.GRAB_BUTTON, FloatWindowRes.DrawableRes.BUTTON_BG_NORMAL, true, progressView);
                countText.setText(buildCountText(current, total, vipGiftDes));
                hideHintViews();
                hideContainer();
            } else {
                setButtonState(grabButton, FloatWindowRes.ColorRes.BUTTON_TEXT_DISABLED, FloatWindowRes.StringRes.NONE_LEFT_BUTTON,
                        FloatWindowRes.DrawableRes.BUTTON_BG_DISABLED, false, progressView);
                countText.setText(FloatWindowRes.StringRes.NONE_LEFT_HINT);
                showNoGiftState();
            }
        }
    }

    /**
     * GameUtils.getPercentage(current, total) is formatted into the remaining-count string. When
     * vipGiftDes is non-empty, three spaces and that text are appended; for example, "VIP3" adds "
     * VIP3" after the percentage.
     */
    public static String buildCountText(int current, int total, String vipGiftDes) {
        String text = GameUtils.getFormattedString(FloatWindowRes.StringRes.GIFT_REMAINING_FORMAT,
                new Object[]{GameUtils.getPercentage(current, total)});
        StringBuilder countTextBuilder = new StringBuilder(text);
        if (!TextUtils.isEmpty(vipGiftDes)) {
            countTextBuilder.append(" ").append(" ").append(" ").append(vipGiftDes);
        }
        return countTextBuilder.toString();
    }

    /**
     * Always makes the button visible and hides the given progress view, so any call ends a
     * pending-grab display.
     */
    private void setButtonState(Button button, int textColorId, int textId, int bgId, boolean clickable, View progressView) {
        button.setBackgroundResource(bgId);
        button.setVisibility(View.VISIBLE);
        button.setClickable(clickable);
        button.setText(textId);
        button.setTextColor(GameUtils.getColorRes(textColorId));
        progressView.setVisibility(View.GONE);
    }

    /**
     * The list is cleared first, so a new response replaces the rows instead of adding to them.
     * getString throws on a missing title or content; the exception propagates, and
     * isResponseValid returns false.
     */
    private void parseItems(JSONArray array) throws JSONException {
        items.clear();
        for (int i = 0; i < array.length(); i++) {
            GiftItem item = new GiftItem();
            item.title = array.getJSONObject(i).getString("title");
            item.content = array.getJSONObject(i).getString("content");
            items.add(item);
        }
    }

    private void setProgress(int current, int total) {
        // Drawable levels run from 0 to 10000
        int level = 0;
        // A total of 0 leaves the level at 0 and avoids division by zero. For example, 37 of 200
        // gives 37*10000/200 = 1850.
        if (total > 0) {
            level = current * 10000 / total;
        }
        progressImage.getBackground().setLevel(level);
    }

    private void showNoGiftState() {
        hideContainer();
        hideProgressViews();
    }

    private void showContainer() {
        container.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        container.setVisibility(View.GONE);
    }

    /**
     * Despite the name, this shows the progress bar and hides only the hint image.
     */
    private void hideHintViews() {
        progressImage.setVisibility(View.VISIBLE);
        hintImage.setVisibility(View.GONE);
    }

    private void hideProgressViews() {
        progressImage.setVisibility(View.GONE);
        hintImage.setVisibility(View.GONE);
    }

    private void copyGiftKey() {
        GameUtils.copyToClipboard(giftKeyText.getText().toString());
        ToastUtil2.show2(FloatWindowRes.StringRes.KEY_COPIED);
    }

    /**
     * The key is copied into the dialog from giftKeyText, so it must already be set there.
     */
    private void showGiftDialog() {
        final CustomDialog2 giftDialog = new CustomDialog2(activity);
        giftDialog.setTitle(FloatWindowRes.StringRes.GIFT_DIALOG_TITLE);
        View dialogContent = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.GIFT_KEY_DIALOG, null);
        giftDialog.setContentView(dialogContent);
        giftDialog.setButton(FloatWindowRes.StringRes.COPY_KEY_BUTTON, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                copyGiftKey();
                dialog.dismiss();
            }
        });
        giftDialog.show();
        // The key text is filled in after show() on the view that setContentView attached.
        TextView contentView = (TextView) dialogContent.findViewById(FloatWindowRes.IdRes.DIALOG_GIFT_KEY_TEXT);
        contentView.setText(giftKeyText.getText());
    }

    @Override
    protected void bindPullView() {
        // Connects the base view's page-state handling to the pull view.
        pageState.attachView(pullView);
    }

    @Override
    public void show() {
        super.show();
        // The detail-shown statistic, carrying giftId, is reported after the base show runs.
        StatisHelper.getInstance().onEventWithParam("礼包", "显示礼包详情", "礼包id", giftId);
    }

    @Override
    public void onViewInflated(View contentView) {
        initViews(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == FloatWindowRes.IdRes.GIFT_GRAB_BUTTON) {
            tryGrabGift();
        } else if (id == FloatWindowRes.IdRes.GIFT_COPY_BUTTON) {
            GameUtils.copyToClipboard(giftKeyText.getText().toString());
            ToastUtil2.show2(FloatWindowRes.StringRes.KEY_COPIED);
            InternalConnector.getInstance().closePage();
        }
    }


    /**
     * The base view calls this with the detail response, and it fills the view as a side effect.
     * isGrab and data are read with getString and getJSONArray, so a missing key throws and the
     * method returns false; most other fields default to empty. Boolean.parseBoolean is true only
     * for "true" in any case.
     */
    @Override
    protected boolean isResponseValid(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            giftType = jsonObject.optString("giftType");
            gameId = jsonObject.optString("gameId");
            // The icon load starts asynchronously; its result arrives later in onBitmapLoaded.
            setGiftIcon(jsonObject.optString("iconUrl"));
            String giftName = jsonObject.optString("giftName");
            boolean isGrab = Boolean.parseBoolean(jsonObject.getString("isGrab"));
            String giftNum = jsonObject.optString("giftNum");
            String giftKey = jsonObject.optString("giftKey");
            String vipGiftDes = jsonObject.optString("vipGiftDes");
            vipLevelLimit = jsonObject.optInt("vipLevelLimit");
            JSONArray array = jsonObject.getJSONArray("data");
            parseItems(array);
            // The header update is posted, so it runs on the UI thread after this method has
            // returned true.
            showGiftInfo(giftName, isGrab, giftNum, giftKey, vipGiftDes);
            return true;
        } catch (Exception e) {
            LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
        }
        return false;
    }

    /**
     * Called on the pool thread in getActivationKey. gameId and giftType are empty strings if no
     * detail response has been parsed yet.
     */
    public HashMap<String, String> getPostData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gift_id", giftId);
        map.put("game_id", gameId);
        map.put("giftType", giftType);
        return map;
    }

    private static class GiftItem {
        public String title;
        public String content;
    }

    /**
     * Reads the shared items list directly. getCount is 0 until setItems has been called.
     */
    private static class GiftAdapter extends MainThreadAdapter {

        private List<GiftItem> items;

        public void setItems(List<GiftItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Always null, because getView reads rows from the list by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new row is inflated only when there is none to reuse.
            if (convertView == null) {
                convertView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.GIFT_DETAIL_ITEM, null);
            }
            TextView titleTv = (TextView) convertView.findViewById(FloatWindowRes.IdRes.GIFT_ITEM_TITLE);
            TextView contentTv = (TextView) convertView.findViewById(FloatWindowRes.IdRes.GIFT_ITEM_CONTENT);
            titleTv.setText(items.get(position).title);
            contentTv.setText(items.get(position).content);
            return convertView;
        }
    }

    @Override
    public void recycle() {
        GameUtils.recycleBitmap(giftBitmap);
    }

    @Override
    public boolean isAtTop() {
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (activity.isFinishing()) {
            GameUtils.recycleBitmap(bitmap);
            return;
        }
        final Bitmap oldBitmap = giftBitmap;
        this.giftBitmap = bitmap;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                iconView.setImageBitmap(bitmap);
                GameUtils.recycleBitmap(oldBitmap);
            }
        });
    }
}
