/*
 * Shows one gift's details in a list whose header holds the icon, name, grab button, activation
 * key and remaining-count bar, and lets the user grab a key. parseJsonData reads the gift JSON. It
 * stores the type, game id and VIP limit, refills the row list, asks BitmapManager for the icon
 * (answered in onGetBitmap) and hands the view updates to showGift. A tap on grab runs onGrab,
 * which checks network and VIP level, sends the POST from the thread pool and comes back to
 * parseActivationKey or grabFailed through post. A grab needs parseJsonData to have run first,
 * because getPostData reads the type and game id it stores.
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

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gamesdk.business.core.ui.CommonBaseAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.account.AccountManager;
import com.obtatec.gameservice.common.BitmapManager;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.statis.StatisHelper;
import com.obtatec.gameservice.ui.GameDialog;
import com.obtatec.gameservice.utils.JsonUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftDetailView extends AbstractGameView implements View.OnClickListener,
        BitmapManager.BitmapLoadedListener {

    private static final String TAG = "GiftDetailView";

    /**
     * mGiftId comes from the constructor, while mGiftType and mGameId stay empty until
     * parseJsonData fills them; getPostData sends all three when grabbing.
     */
    private String mGiftId = "";
    private String mGiftType = "";
    private String mGameId = "";
    
    /**
     * Holds the latest icon delivered to onGetBitmap, which replaces and recycles the previous
     * one; recycle() recycles whatever is held here.
     */
    private Bitmap mIconBitmap;
    private Button mGiftGrab;
    private Button mActivationKeyCopy;
    private TextView mGiftName;
    private TextView mGiftTips;
    private TextView mActivationKey;
    private ListView mGiftList;
    private AlphaAnimImageView mGiftIcon;
    private RelativeLayout mGiftActivation;
    private ImageView mRemainderProgress;
    private ImageView mRemainderProgressbg;
    private View mProgressView;
    private GiftListDataAdapter mListDataAdapter;
    /**
     * Shared with the adapter: setData stores this same list reference, and parseGiftListData
     * clears and refills it in place.
     */
    private ArrayList<GiftListData> mGiftListData = new ArrayList<GiftListData>();
    private static final int MIN_VIP_LEVEL = 1;
    /**
     * Minimum VIP level for grabbing. It starts at 1 and parseJsonData overwrites it; optInt
     * yields 0 when vipLevelLimit is absent, and then any non-negative user level passes the check
     * in onGrab.
     */
    private int mGiftVIPLimit = MIN_VIP_LEVEL;
    
    public GiftDetailView(Activity activity, String url, int preId, AbstractGameView.TitleListener l, String giftId) {
        super(activity, url, preId, l);
        mGiftId = giftId;
    }
    
    @Override
    protected void addPullViewToContainer() {
        mContainer.addPullViewByDialogTheme(mPullView);
    }
    
    @Override
    public void initLoad() {
        super.initLoad();
        // The statistics event is sent after the base class load and is tagged with the gift id.
        StatisHelper.get().send("礼包", "显示礼包详情", "礼包id", mGiftId);
    }
    
    @Override
    public void prepareView(View view) {
        initView(view);
    }
    
    private void initView(View view) {
        // The header with icon, name, tips, grab button, key row and remainder bar is inflated on
        // its own and attached as the ListView header, so it scrolls together with the content
        // rows.
        View headerView = Utils.getInflater().inflate(GameSdkR.layout.zzz_gift_detail_header_view, null);
        mGiftActivation = (RelativeLayout) headerView.findViewById(GameSdkR.id.zzz_gift_activation);
        mGiftTips = (TextView) headerView.findViewById(GameSdkR.id.zzz_gift_tips);
        mGiftIcon = (AlphaAnimImageView) headerView.findViewById(GameSdkR.id.zzz_alpha_anim_icon);
        mGiftGrab = (Button) headerView.findViewById(GameSdkR.id.zzz_gift_grab);
        mProgressView = headerView.findViewById(GameSdkR.id.zzz_gift_grabbing);
        mGiftName = (TextView) headerView.findViewById(GameSdkR.id.zzz_gift_name);
        mActivationKeyCopy = (Button) headerView.findViewById(GameSdkR.id.zzz_activation_key_copy);
        mActivationKey = (TextView) headerView.findViewById(GameSdkR.id.zzz_activation_key);
        mRemainderProgress = (ImageView) headerView.findViewById(GameSdkR.id.zzz_remainder_progress);
        mRemainderProgressbg = (ImageView) headerView.findViewById(GameSdkR.id.zzz_remainder_progress_bg);
        mGiftGrab.setOnClickListener(this);
        mActivationKeyCopy.setOnClickListener(this);

        mGiftList =  (ListView) view.findViewById(GameSdkR.id.zzz_gift_detail_list);
        mGiftList.addHeaderView(headerView);
        mListDataAdapter = new GiftListDataAdapter();
        mGiftList.setAdapter(mListDataAdapter);
    }

    @Override
    public void onClick(View v) {
        // Copying the key also shows a toast and then calls finishAll on the application instance.
        int id = v.getId();
        if (id == GameSdkR.id.zzz_gift_grab) {
            onGrab();
        } else if (id == GameSdkR.id.zzz_activation_key_copy) {
            Utils.copyToClipboard(mActivationKey.getText().toString());
            ToastUtils.showLimited(GameSdkR.string.zzz_copy_ok);
            GameSdkApplication.getInstance().finishAll();
        }
    }

    /**
     * Checks run in order. Without network the button becomes a clickable try-again button. If the
     * VIP limit exceeds the user's level (limit 2, level 1: 2 > 1) the button stays visible but
     * unclickable. Only when both pass is the button swapped for the progress view and the request
     * started.
     */
    private void onGrab() {
        if (!Utils.hasNetwork()) {
            setGiftGrabStatus(mGiftGrab, GameSdkR.color.zzz_grap_try_again_text_color, GameSdkR.string.zzz_try_again,
                    GameSdkR.drawable.zzz_grap_try_again_btn, true, mProgressView);
            ToastUtils.showLimited(GameSdkR.string.zzz_no_net_msg);
            return;
        }
        if (mGiftVIPLimit > Integer.valueOf(AccountManager.getUserVIPLevel()).intValue()) {
            setGiftGrabStatus(mGiftGrab, GameSdkR.color.zzz_green_text_color, GameSdkR.string.zzz_grap,
                    GameSdkR.drawable.zzz_shap_corner_btn, false, mProgressView);
            ToastUtils.showLimited(GameSdkR.string.zzz_vip_level_invalid);
            return;
        }
        mGiftGrab.setVisibility(View.GONE);
        mProgressView.setVisibility(View.VISIBLE);
        getActivationKey();
        clearCacheData();
    }
    
    private void getActivationKey() {
        // The request runs on the thread pool after 500 ms, and its raw response goes to
        // postParseActivationKey, which moves the handling back through post.
        ThreadPoolUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                String jsonData = JsonUtils.postData("https://api.example/Api/Gift/sdkGrab", getPostData());
                postParseActivationKey(jsonData);
            }
        }, 500L);
    }
    
    private void postParseActivationKey(final String jsonData) {
        post(new Runnable() {
            @Override
            public void run() {
                // Any response that isRequestDataSuccess rejects goes straight to grabFailed
                // without being parsed.
                if (JsonUtils.isRequestDataSuccess(jsonData)) {
                    parseActivationKey(jsonData);
                } else {
                    grabFailed();
                }
            }
        });
    }

    private void parseActivationKey(String jsonData) {
        // An empty giftKey means no key was issued, so the header is refreshed with the returned
        // giftNum and VIP text before failure is reported. A missing or malformed giftNum makes
        // setGiftAttr throw, and the catch below then calls grabFailed instead.
        try {
            JSONObject json = new JSONObject(jsonData);
            String key = json.optString("giftKey");
            if (key.isEmpty()) {
                setGiftAttr(false, json.optString("giftNum"), key, json.optString("vipGiftDes"));
                grabFailed();
            } else {
                // setGiftAttr must fill mActivationKey before showGrabSuccessDialog runs, because
                // the dialog copies its text.
                setGiftAttr(true, "", key, "");
                showGrabSuccessDialog();
                GameListenerManager.onEvent(8);
                StatisHelper.get().send("礼包", "抢礼包结果", "状态", "成功");
            }
        } catch (Exception e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            grabFailed();
        }
    }

    private void grabFailed() {
        // The failure statistic is sent every time. The button, progress view and toast change
        // only while the activity is not finishing.
        StatisHelper.get().send("礼包", "抢礼包结果", "状态", "失败");
        if (!mActivity.isFinishing()) {
            mGiftGrab.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            ToastUtils.showLimited(GameSdkR.string.zzz_grab_fail);
        }
    }

    @Override
    protected boolean parseJsonData(String jsonData) {
        try {
            final JSONObject json = new JSONObject(jsonData);
            mGiftType = json.optString("giftType");
            mGameId = json.optString("gameId");
            setGiftIcon(json.optString("iconUrl"));
            final String giftName = json.optString("giftName");
            // isGrab arrives as a string. Boolean.parseBoolean gives true only for "true" in any
            // letter case, and anything else counts as not grabbed.
            final boolean isGrabbed = Boolean.parseBoolean(json.getString("isGrab"));
            final String num = json.optString("giftNum");
            final String key = json.optString("giftKey");
            final String vipGiftDesc = json.optString("vipGiftDes");
            mGiftVIPLimit = json.optInt("vipLevelLimit");
            parseGiftListData(json.getJSONArray("data"));
            showGift(giftName, isGrabbed, num, key, vipGiftDesc);
            return true;
        } catch (Exception e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            return false;
        }
    }

    private void showGift(final String giftName, final boolean isGrabbed, final String num, final String key, final String vipGiftDesc) {
        // Only a NumberFormatException from setGiftAttr is absorbed and logged. The name and the
        // list are already set by then.
        post(new Runnable() {
            
            @Override
            public void run() {
                try {
                    setGiftName(giftName);
                    mListDataAdapter.setData(mGiftListData);
                    mListDataAdapter.notifyDataSetChanged();
                    setGiftAttr(isGrabbed, num, key, vipGiftDesc);
                } catch (NumberFormatException e) {
                    LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
                }
            }
        });
    }

    private void setGiftIcon(String iconUrl) {
        BitmapManager.getBitmap(this, iconUrl);
    }

    private void setGiftName(String giftName) {
        mGiftName.setText(giftName);
    }

    private void setGiftAttr(boolean isGrabbed, String num, String key, String vipGiftDesc) throws NumberFormatException {
        // When grabbed, the button becomes a disabled "grabbed" button, the key row shows the key
        // and the remainder bar is hidden.
        if (isGrabbed) {
            setGiftGrabStatus(mGiftGrab, GameSdkR.color.zzz_exception_text_color, GameSdkR.string.zzz_graped,
                    GameSdkR.drawable.zzz_exception_corner, false, mProgressView);
            mActivationKey.setText(key);
            mGiftTips.setText(GameSdkR.string.zzz_gift_isgrab);
            showGiftKey();
            hideRemainderProgress();
        } else {
            // giftNum has the form "remaining/total"
            String[] nums = num.split("/");
            // Example: "3/12" gives remainder 3 and total 12, a bar level of 2500 and a clickable
            // grab button showing the percentage text. "0/12" disables the button and hides both
            // the key row and the bar.
            int remainder = Integer.parseInt(nums[0]);
            int total = Integer.parseInt(nums[1]);
            setRemainderProgress(remainder, total);
            if (remainder > 0) {
                setGiftGrabStatus(mGiftGrab, GameSdkR.color.zzz_green_text_color, GameSdkR.string.zzz_grap,
                        GameSdkR.drawable.zzz_shap_corner_btn, true, mProgressView);
                mGiftTips.setText(getRemainderText(remainder, total, vipGiftDesc));
                showRemainderProgress();
                hideGiftKey();
            } else {
                setGiftGrabStatus(mGiftGrab, GameSdkR.color.zzz_exception_text_color, GameSdkR.string.zzz_no_gift_grap,
                        GameSdkR.drawable.zzz_exception_corner, false, mProgressView);
                mGiftTips.setText(GameSdkR.string.zzz_gift_isover);
                hideGiftAttr();
            }
        }
    }

    public static String getRemainderText(int remain, int total, String vipGiftDesc) {
        // The percentage text comes from Utils.getPercentText. A non-empty VIP description is
        // appended after three spaces; otherwise the percentage stands alone.
        String remainder = Utils.getString(GameSdkR.string.zzz_gift_remainder_percent, Utils.getPercentText(remain, total));
        StringBuilder stringBuilder = new StringBuilder(remainder);
        if (!TextUtils.isEmpty(vipGiftDesc)) {
            stringBuilder.append(" ").append(" ").append(" ").append(vipGiftDesc);
        }
        return stringBuilder.toString();
    }

    /**
     * Makes the button visible with the given look and clickability, and also hides the progress
     * view, so each caller ends any grab-in-progress display.
     */
    private void setGiftGrabStatus(Button giftGrabBtn, int color, int text, int background, boolean isClickable, View progress) {
        giftGrabBtn.setBackgroundResource(background);
        giftGrabBtn.setVisibility(View.VISIBLE);
        giftGrabBtn.setClickable(isClickable);
        giftGrabBtn.setText(text);
        giftGrabBtn.setTextColor(Utils.getColor(color));
        progress.setVisibility(View.GONE);
    }
    
    private void parseGiftListData(JSONArray data) throws JSONException {
        // Clearing first makes a reload replace the rows instead of appending to them. A row
        // missing title or content throws JSONException, which parseJsonData turns into false,
        // leaving only the rows added before it.
        mGiftListData.clear();
        for (int i = 0; i < data.length(); i++) {
            GiftListData listData = new GiftListData();
            listData.mTitle = data.getJSONObject(i).getString("title");
            listData.mContent = data.getJSONObject(i).getString("content");
            mGiftListData.add(listData);
        }
    }

    private void setRemainderProgress(int remainder, int total) {
        // drawable levels range from 0 to 10000
        int level = 0;
        if (total > 0) {
            // Scales remainder/total into the level range: 3 of 12 gives 3 * 10000 / 12 = 2500. A
            // total of 0 leaves the level at 0.
            level = remainder * 10000 / total;
        }
        mRemainderProgress.getBackground().setLevel(level);
    }

    private void hideGiftAttr() {
        hideGiftKey();
        hideRemainderProgress();
    }

    private void showGiftKey() {
        mGiftActivation.setVisibility(View.VISIBLE);
    }
    
    private void hideGiftKey() {
        mGiftActivation.setVisibility(View.GONE);
    }

    private void showRemainderProgress() {
        mRemainderProgress.setVisibility(View.VISIBLE);
        mRemainderProgressbg.setVisibility(View.VISIBLE);
    }

    private void hideRemainderProgress() {
        mRemainderProgress.setVisibility(View.GONE);
        mRemainderProgressbg.setVisibility(View.GONE);
    }

    private void copy() {
        // Used by the success dialog's button; unlike onClick, it does not call finishAll after
        // copying.
        Utils.copyToClipboard(mActivationKey.getText().toString());
        ToastUtils.showLimited(GameSdkR.string.zzz_copy_ok);
    }
    
    private void showGrabSuccessDialog() {
        // The dialog's key text is set after show(), taken from mActivationKey as filled by
        // setGiftAttr.
        GameDialog dialog = new GameDialog(mActivity);
        dialog.setTitle(GameSdkR.string.zzz_grab_succ);
        View view = Utils.getInflater().inflate(GameSdkR.layout.zzz_gift_dialog, null);
        dialog.setContentView(view);
        dialog.setPositiveButton(GameSdkR.string.zzz_gift_dialog_close, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                copy();
                dialog.dismiss();
            }
        });
        dialog.show();
        TextView activation = (TextView) view.findViewById(GameSdkR.id.zzz_activation);
        activation.setText(mActivationKey.getText());
    }

    public HashMap<String, String> getPostData() {
        // Before parseJsonData has run, game_id and giftType are sent as empty strings.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gift_id", mGiftId);
        map.put("game_id", mGameId);
        map.put("giftType", mGiftType);
        return map;
    }

    @Override
    public void recycle() {
        Utils.recycleBitmap(mIconBitmap);
    }
    
    private static class GiftListData {
        public String mTitle;
        public String mContent;
    }
    
    /**
     * Keeps no copy of the rows and reads the list passed to setData, which is mGiftListData
     * itself. getItem returns null and item ids are positions.
     */
    private static class GiftListDataAdapter extends CommonBaseAdapter{
        
        private TextView mTitle;
        private TextView mContent;
        private List<GiftListData> mListData;
        
        public void setData(List<GiftListData> data) {
            mListData = data;
        }
        
        @Override
        public int getCount() {
            return mListData != null ? mListData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is reused when given. The text views are looked up again on each call,
            // so the mTitle and mContent fields only hold the last row bound.
            if (convertView == null) {
                convertView = Utils.getInflater().inflate(GameSdkR.layout.zzz_gift_detail_list_item, null);
            }
            mTitle = (TextView) convertView.findViewById(GameSdkR.id.zzz_giftcontent_title);
            mContent = (TextView) convertView.findViewById(GameSdkR.id.zzz_giftcontent);
            mTitle.setText(mListData.get(position).mTitle);
            mContent.setText(mListData.get(position).mContent);
            return convertView;
        }
    }

    @Override
    public boolean isReadyForPullStart() {
        // True only when the first row, the header, is showing and its top edge sits exactly at
        // the list's top.
        return mGiftList.getFirstVisiblePosition() == 0 && mGiftList.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onGetBitmap(final Bitmap bitmap) {
        // A null bitmap is ignored. One that arrives while the activity is finishing is recycled
        // at once and never shown.
        if (bitmap == null) {
            return;
        }
        if (mActivity.isFinishing()) {
            Utils.recycleBitmap(bitmap);
            return;
        }
        // The previous icon is recycled on the UI thread once the new one replaces it. The field is
        // assigned on the callback's thread.
        final Bitmap oldBitmap = mIconBitmap;
        mIconBitmap = bitmap;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGiftIcon.setImageBitmap(bitmap);
                Utils.recycleBitmap(oldBitmap);
            }
        });
    }

}
