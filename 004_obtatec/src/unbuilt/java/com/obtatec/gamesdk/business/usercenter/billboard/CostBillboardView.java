/*
 * A spending-leaderboard panel built on GradientTitleView: it sends the game id as its request
 * parameter, then turns the JSON reply into a styled screen with a countdown or finished banner,
 * three prize slots, a user ranking list and an HTML event description. parseJsonData drives the
 * work in two passes. onGetConfiguration styles headers, colours and the countdown from the
 * "configuration" object and caches two colours. onGetData then fills content and uses those
 * colours, so the passes must keep that order. A game listener registered in the constructor
 * triggers a pull refresh, and exit unregisters it and tears down child views.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.core.ui.CountDownViewGroup;
import com.obtatec.gamesdk.business.core.ui.GradientTitleView;
import com.obtatec.gamesdk.business.core.ui.ScrollViewLayout;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.common.IconsManager;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gameservice.listener.GameListener;
import com.obtatec.gameservice.listener.GameListenerManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CostBillboardView extends GradientTitleView {
    private static final String TAG = "CostBillboardView";
    public static final String UTF_8 = "UTF-8";
    public static final String TEXT_HTML = "text/html";
    /**
     * Sentinel host rank meaning the user is not on the board; setUserRankingView compares
     * hostRanking against it.
     */
    public static final int NOT_IN_RANKING = 999;
    /**
     * Fewest ranking entries that keep the ranking section visible when the host is unranked.
     */
    public static final int MIN_USER_RANKING_DATA_SIZE = 3;
    /**
     * View references for one prize slot, bound once in initPrizeItem and reused on every refresh.
     */
    private static class PrizeHolder {
        public View mContentView;
        public ImageView mPrizeImgView;
        public TextView mPrizeName;
        public TextView mPrizeRankingRange;
    }

    /**
     * Reports the parse outcome: onDataValid after a response is fully applied, onDataInvalid when
     * the success flag is false, data is empty, or parsing throws a JSON or argument error.
     */
    public interface OnGetDataResultListener {
        void onDataValid();
        void onDataInvalid();
    }

    private LinearLayout mContentView;
    private View mPrizeHeadView; //奖品标题
    private TextView mPrizeHeadDescText;

    private ImageView mPrizeHeadDescLeftIcon;
    private ImageView mPrizeHeadDescRightIcon;

    private View mPrizeContentView;  //奖品内容
    private View mUserRankingHeadView; //用户排行标题
    private TextView mUserRankingHeadDescText;

    private ImageView mUserRankingHeadDescLeftIcon;
    private ImageView mUserRankingHeadDescRightIcon;

    private TextView mEventHeadDescText;
    private ImageView mEventHeadDescLeftIcon;
    private ImageView mEventHeadDescRightIcon;

    private UserRankingView mUserRankingView; //用户排行
    private PrizeHolder[] mPrizeHolders;
    private TextView mCountDownText;
    private ImageView mBannerImg;
    private ImageView mEventDescIcon;
    private WebView mDescWebView;
    private TextView mBelongText;
    private CountDownViewGroup mCountDownViewGroup;
    /**
     * Cached by onGetConfiguration and read later by onGetData, so it holds the colour from the
     * current response only if configuration runs first.
     */
    private int mPrizeItemBackColor;
    private int mBelongTextColor;
    /**
     * Filled from countDownTime as an int and handed to the countdown group in onEventRunning; it
     * is 0 when the key is absent.
     */
    private long mCountDownTime;
    private OnGetDataResultListener mOnGetDataResultListener;

    /**
     * Loads icons by URL for the banner and prize images; onFinish ignores the position and posts
     * setImageBitmap through GameSdkApplication instead of setting the bitmap inside the callback,
     * then reports the result as handled.
     */
    private IconsManager mIconsManager = new IconsManager() {
        @Override
        public boolean onFinish(final int positon, final View view, final Bitmap bitmap) {
            GameSdkApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ((ImageView) view).setImageBitmap(bitmap);
                }
            });
            return true;
        }
    };

    /**
     * Ignores the event type and arguments; any delivered event just queues a pull refresh on the
     * inherited view helper.
     */
    private GameListener mGameListener = new GameListener() {
        @Override
        public void onEvent(int eventType, Object... args) {
            GameSdkApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    mViewHelper.startPullRefreshing();
                }
            });
        }
    };

    public CostBillboardView(Context context, String url, int layoutId) {
        super(context, url, layoutId);
        // Registered here and removed only in exit, so a view that is never exited keeps receiving
        // refresh events.
        GameListenerManager.addListener(mGameListener, 15);
    }

    /**
     * The request carries only the game id fetched from GameInfoManager.
     */
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("gameId", GameInfoManager.getGameIdFromNet());
        return map;
    }

    public void setOnGetDataResultListener(OnGetDataResultListener onGetDataResultListener) {
        mOnGetDataResultListener = onGetDataResultListener;
    }

    protected void prepareView(View contentView) {
        super.prepareView(contentView);
        // Assigns the inherited scroll field; isReadyForPullStart and the description-icon click
        // both depend on it being set here.
        mScrollViewLayout = (ScrollViewLayout) contentView.findViewById(GameSdkR.id.zzz_scroll_view);
        mCountDownViewGroup = (CountDownViewGroup) contentView.findViewById(GameSdkR.id.zzz_billboard_count_down_view);
        mCountDownText = (TextView) contentView.findViewById(GameSdkR.id.zzz_billboard_count_down_end_text);
        mBannerImg = (ImageView) contentView.findViewById(GameSdkR.id.zzz_billboard_banner);
        mEventDescIcon = (ImageView) contentView.findViewById(GameSdkR.id.zzz_billboard_event_desc_icon);
        mContentView = (LinearLayout) contentView.findViewById(GameSdkR.id.zzz_content);
        mUserRankingView = (UserRankingView) contentView.findViewById(GameSdkR.id.zzz_user_ranking_content);
        mDescWebView = (WebView) contentView.findViewById(GameSdkR.id.zzz_billboard_desc_content);
        mDescWebView.setVerticalFadingEdgeEnabled(false);
        mDescWebView.setHorizontalScrollBarEnabled(false);
        mDescWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // When Util.isKiakat() is true the enum is searched by name, so the code runs even where
        // TEXT_AUTOSIZING is absent; if it is not found or the lookup throws, the WebView keeps
        // its default algorithm.
        if (Util.isKiakat()) {
            try {
                WebSettings.LayoutAlgorithm[] algos = WebSettings.LayoutAlgorithm.values();
                for (WebSettings.LayoutAlgorithm algo : algos) {
                    if ("TEXT_AUTOSIZING".equals(algo.name())) {
                        mDescWebView.getSettings().setLayoutAlgorithm(algo);
                    }
                }
            } catch (Exception e) {
                LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            }
        } else {
            mDescWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mBelongText = (TextView) contentView.findViewById(GameSdkR.id.zzz_event_explain_belong);

        // Tapping the event description icon jumps the scroll view to its bottom.
        mEventDescIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollViewLayout.fullScroll(View.FOCUS_DOWN);
            }
        });

        // Binds prize slots and the three section headers; each later setter assumes these lookups
        // have run.
        initPrizeViews(contentView);
        initPrizeHeadView(contentView);
        initUserRankingHeadView(contentView);
        initEventDescHeadView(contentView);
    }

    @Override
    protected int getMaxScrollHeight() {
        // Before layout the banner height is 0, so the scroll range is only meaningful once the
        // banner is measured.
        return mBannerImg.getHeight();
    }

    private void initPrizeViews(View contentView) {
        mPrizeContentView = contentView.findViewById(GameSdkR.id.zzz_billboard_prize_content);
        // Slot 0, 1 and 2 map to the first, second and third prize layouts; setPrizeView indexes
        // this array by prize array position.
        mPrizeHolders = new PrizeHolder[3];
        initPrizeItem(0, contentView, GameSdkR.id.zzz_billboard_prize_first_prize_desc_content, GameSdkR.id.zzz_billboard_first_prize_img, GameSdkR.id.zzz_billboard_first_prize_name_text, GameSdkR.id.zzz_billboard_first_prize_rank_text);
        initPrizeItem(1, contentView, GameSdkR.id.zzz_billboard_prize_second_prize_desc_content, GameSdkR.id.zzz_billboard_second_prize_img, GameSdkR.id.zzz_billboard_second_prize_name_text, GameSdkR.id.zzz_billboard_second_prize_rank_text);
        initPrizeItem(2, contentView, GameSdkR.id.zzz_billboard_prize_third_desc_content, GameSdkR.id.zzz_billboard_third_prize_img, GameSdkR.id.zzz_billboard_third_prize_name_text, GameSdkR.id.zzz_billboard_third_prize_rank_text);
    }

    private void initPrizeItem(int prizePos, View contentView, int prizeContentId, int prizeImgId, int prizeNameId, int prizeRankingRangeId) {
        mPrizeHolders[prizePos] = new PrizeHolder();
        mPrizeHolders[prizePos].mContentView = contentView.findViewById(prizeContentId);
        mPrizeHolders[prizePos].mPrizeImgView = (ImageView) contentView.findViewById(prizeImgId);
        mPrizeHolders[prizePos].mPrizeName = (TextView) contentView.findViewById(prizeNameId);
        mPrizeHolders[prizePos].mPrizeRankingRange = (TextView) contentView.findViewById(prizeRankingRangeId);
    }

    /**
     * The three headers share child ids, so each lookup is scoped to its own header view to get
     * the right text and icons.
     */
    private void initPrizeHeadView(View contentView) {
        mPrizeHeadView = contentView.findViewById(GameSdkR.id.zzz_billboard_prize_title);
        mPrizeHeadDescText = (TextView) mPrizeHeadView.findViewById(GameSdkR.id.zzz_billboard_head_text);
        mPrizeHeadDescLeftIcon = (ImageView) mPrizeHeadView.findViewById(GameSdkR.id.zzz_billboard_head_icon_left);
        mPrizeHeadDescRightIcon = (ImageView) mPrizeHeadView.findViewById(GameSdkR.id.zzz_billboard_head_icon_right);
    }

    private void initUserRankingHeadView(View contentView) {
        mUserRankingHeadView = contentView.findViewById(GameSdkR.id.zzz_billboard_title);
        mUserRankingHeadDescText = (TextView) mUserRankingHeadView.findViewById(GameSdkR.id.zzz_billboard_head_text);
        mUserRankingHeadDescLeftIcon = (ImageView) mUserRankingHeadView.findViewById(GameSdkR.id.zzz_billboard_head_icon_left);
        mUserRankingHeadDescRightIcon = (ImageView) mUserRankingHeadView.findViewById(GameSdkR.id.zzz_billboard_head_icon_right);
    }

    private void initEventDescHeadView(View contentView) {
        View eventDescHeadView = contentView.findViewById(GameSdkR.id.zzz_billboard_event_desc_title);
        mEventHeadDescText = (TextView)eventDescHeadView.findViewById(GameSdkR.id.zzz_billboard_head_text);
        mEventHeadDescLeftIcon = (ImageView) eventDescHeadView.findViewById(GameSdkR.id.zzz_billboard_head_icon_left);
        mEventHeadDescRightIcon = (ImageView)eventDescHeadView.findViewById(GameSdkR.id.zzz_billboard_head_icon_right);
    }

    @Override
    protected boolean parseJsonData(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing or false success flag counts as invalid data, with no toast.
            if (!jsonObject.optBoolean("success", false)) {
                onDataInvalid();
                return false;
            }
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // An empty data object is also treated as invalid.
            if (null != jsonData && jsonData.keys().hasNext()) {
                // Read before onGetConfiguration because onEventRunning passes it to the countdown
                // view.
                mCountDownTime = jsonData.optInt("countDownTime");
                boolean isEventFinished = jsonData.optBoolean("billboardEnd");
                // Configuration must run before onGetData, since it caches the prize background
                // and belong-text colours that onGetData applies.
                onGetConfiguration(isEventFinished, jsonData.getJSONObject("configuration"));
                onGetData(jsonData, isEventFinished);
            } else {
                onDataInvalid();
                return false;
            }
        } catch (IllegalArgumentException e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            ToastUtils.show(GameSdkR.string.zzz_check_net);
            onDataInvalid();
            return false;
        } catch (JSONException e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            ToastUtils.show(GameSdkR.string.zzz_check_net);
            onDataInvalid();
            return false;
        }

        // Reached only after both passes finish without a caught exception.
        onDataValid();
        return true;
    }

    private void onDataValid() {
        // The gradient title is set on success and unset on failure before the optional listener
        // hears the result.
        setGradientTitleView();
        if (null != mOnGetDataResultListener) {
            mOnGetDataResultListener.onDataValid();
        }
    }

    private void onDataInvalid() {
        unsetGradientTitleView();
        if (null != mOnGetDataResultListener) {
            mOnGetDataResultListener.onDataInvalid();
        }
    }

    /**
     * Picks the finished or running countdown layout, then styles the banner icon, background and
     * all three headers, and caches colours for the data pass.
     */
    private void onGetConfiguration(boolean isEventFinished, JSONObject jsonObject) {
        if (isEventFinished) {
            onEventEnd(jsonObject);
        } else {
            onEventRunning(jsonObject);
        }
        setBannerView(jsonObject);
        setContentBackground(jsonObject);
        setPrizeHead(jsonObject);
        setUserRankingHead(jsonObject);
        setEventDetailHead(jsonObject);
        // Every colour here goes through hexToInt, so one malformed value aborts the whole parse
        // through the IllegalArgumentException handler.
        mUserRankingView.setRankingItemRoundBackgroundColor(hexToInt(jsonObject.optString("rankingItemRoundBackgroundColor")));
        mPrizeItemBackColor = hexToInt(jsonObject.optString("prizeItemBackColor"));
        mBelongTextColor = hexToInt(jsonObject.optString("belongTextColor"));
    }

    private void onGetData(JSONObject jsonObject, boolean isEventFinished) {
        // Loads the banner image asynchronously with a default icon until the bitmap arrives.
        mIconsManager.setBitmap(3, jsonObject.optString("bannerUrl"),
                mBannerImg, GameSdkR.drawable.zzz_default_icon);
        setUserRankingView(jsonObject, isEventFinished);
        // The prize background colour comes from the cached field set during configuration.
        setPrizeItemView(jsonObject.optJSONArray("prizes"), mPrizeItemBackColor);
        setBelongTextView(jsonObject.optString("belongText"), mBelongTextColor);
        setEventDetailView(jsonObject);
    }

    /**
     * Finished events hide the countdown digits and show a fixed 20dip message, and move the prize
     * header and content to child indexes 3 and 4.
     */
    private void onEventEnd(JSONObject jsonObject) {
        mCountDownViewGroup.setVisibility(View.GONE);
        mCountDownText.setText(GameSdkR.string.zzz_event_is_finished);
        mCountDownText.setTextColor(hexToInt(jsonObject.optString("countDownTextColor")));
        mCountDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        setViewPosition(3, 4);
    }

    private void onEventRunning(JSONObject jsonObject) {
        mCountDownText.setTextColor(hexToInt(jsonObject.optString("countDownTextColor")));
        // The size comes from countDownTextSize; a missing key gives 0.
        mCountDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, jsonObject.optInt("countDownTextSize"));
        mCountDownText.setText(GameSdkR.string.zzz_billboard_count_down_end);
        mCountDownViewGroup.setVisibility(View.VISIBLE);
        mCountDownViewGroup.setCountDownView(mCountDownTime, hexToInt(jsonObject.optString("countDownNumberBackColor")), hexToInt(jsonObject.optString("countDownNumberTextColor")), jsonObject.optString("countDownDayIcon"));
        // While running, the prize header and content sit at child indexes 1 and 2 instead of 3
        // and 4.
        setViewPosition(1, 2);
    }

    private void setBannerView(JSONObject jsonObject) {
        // Only the event description icon is set here, decoded from Base64; the banner bitmap is
        // loaded by URL in onGetData.
        mEventDescIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("eventDescIcon")));
    }

    private void setContentBackground(JSONObject jsonObject) {
        setBackgroundColor(hexToInt(jsonObject.optString("backgroundColor")));
    }

    private void setPrizeHead(JSONObject jsonObject) {
        mPrizeHeadDescText.setTextColor(hexToInt(jsonObject.optString("prizeHeadDescTextColor")));
        mPrizeHeadDescText.setBackgroundColor(hexToInt(jsonObject.optString("prizeHeadDescTextBackColor")));
        mPrizeHeadDescText.setText(GameSdkR.string.zzz_billboard_prize_desc);
        mPrizeHeadDescLeftIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("prizeHeadDescLeftIcon")));
        mPrizeHeadDescRightIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("prizeHeadDescRightIcon")));
    }

    /**
     * The event description and user ranking headers reuse the prizeHead keys, so all three
     * headers share one style.
     */
    private void setEventDetailHead(JSONObject jsonObject) {
        mEventHeadDescText.setTextColor(hexToInt(jsonObject.optString("prizeHeadDescTextColor")));
        mEventHeadDescText.setBackgroundColor(hexToInt(jsonObject.optString("prizeHeadDescTextBackColor")));
        mEventHeadDescText.setText(GameSdkR.string.zzz_billboard_event_desc);
        mEventHeadDescLeftIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("prizeHeadDescLeftIcon")));
        mEventHeadDescRightIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("prizeHeadDescRightIcon")));
    }

    private void setUserRankingHead(JSONObject jsonObject) {
        mUserRankingHeadDescText.setTextColor(hexToInt(jsonObject.optString("prizeHeadDescTextColor")));
        mUserRankingHeadDescText.setBackgroundColor(hexToInt(jsonObject.optString("prizeHeadDescTextBackColor")));
        mUserRankingHeadDescText.setText(GameSdkR.string.zzz_billboard);
        mUserRankingHeadDescLeftIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("prizeHeadDescLeftIcon")));
        mUserRankingHeadDescRightIcon.setImageBitmap(Utils.base64ToBitmap(jsonObject.optString("prizeHeadDescRightIcon")));
    }

    private void setEventDetailView(JSONObject jsonObject) {
        try {
            // eventDetail carries a Base64-encoded UTF-8 HTML body; a decode error throws
            // IllegalArgumentException and is caught by parseJsonData.
            byte[] newData = Base64.decode(jsonObject.optString("eventDetail"), Base64.DEFAULT);
            // A transparent WebView lets the content background colour show behind the
            // description.
            mDescWebView.setBackgroundColor(Color.TRANSPARENT);
            // The empty base URL and explicit UTF-8 encoding make the decoded text render as HTML.
            mDescWebView.loadDataWithBaseURL("", getHtmlData(new String(newData, UTF_8)), TEXT_HTML, UTF_8, null);
        } catch (UnsupportedEncodingException e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
        }
    }

    /**
     * Wraps a body fragment in a full page with a fixed device-width viewport, no zoom, and images
     * capped at 100% width. For example, "<p>Hi</p>" becomes
     * "<html><head>…</head><body><p>Hi</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    private void setBelongTextView(String belongText, int textColor) {
        mBelongText.setText(belongText);
        mBelongText.setTextColor(textColor);
    }

    /**
     * Entry i fills prize slot i; a null array leaves all slots unchanged, and an entry that is
     * not an object is logged and skipped, so that slot keeps its previous contents.
     */
    private void setPrizeItemView(JSONArray jsonArray, int backgroundColor) {
        if (null == jsonArray) {
            return;
        }
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                setPrizeView(i, backgroundColor, jsonObject.optString("prizeName"),
                        jsonObject.optString("prizeRankingRange"), jsonObject.optString("iconUrl"));
            } catch (JSONException e) {
                LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            }
        }
    }

    private void setUserRankingView(JSONObject jsonObject, boolean isEventEnd) {
        // Missing host fields default to 0 or an empty string, so an absent hostRanking gives rank
        // 0, not the 999 sentinel.
        UserRankingView.UserRankingItemData hostBillboardItemData = getHostBillboardItemData(jsonObject);
        List<UserRankingView.UserRankingItemData> userRankingDatas = getUserRankingDataList(jsonObject.optJSONArray("ranking"));
        mUserRankingView.setRankData(hostBillboardItemData, userRankingDatas);
        // The prize result is forwarded only for a finished event that includes an achievePrize
        // object.
        if (isEventEnd) {
            JSONObject prizeObject = jsonObject.optJSONObject("achievePrize");
            if (null != prizeObject) {
                mUserRankingView.onEventEnd(prizeObject.optInt("id"), prizeObject.optInt("prizeType"), prizeObject.optString("prizeName"), prizeObject.optInt("giftId"), prizeObject.optString("gainType"));
            }
        }
        // The section is hidden only when both conditions hold: for example, host rank 999 with 2
        // entries hides it, while host rank 999 with 3 entries, or host rank 5 with 0 entries,
        // shows it.
        if (hostBillboardItemData.mRank == NOT_IN_RANKING && userRankingDatas.size() < MIN_USER_RANKING_DATA_SIZE) {
            mUserRankingView.setVisibility(View.GONE);
            mUserRankingHeadView.setVisibility(View.GONE);
        } else {
            mUserRankingView.setVisibility(View.VISIBLE);
            mUserRankingHeadView.setVisibility(View.VISIBLE);
        }
    }

    private void setPrizeView(int prizePos, int backgroundColor, String prizeName, String prizeRankingRange, String prizeIconUrl) {
        mPrizeHolders[prizePos].mContentView.setBackgroundColor(backgroundColor);
        mPrizeHolders[prizePos].mPrizeName.setText(prizeName);
        mPrizeHolders[prizePos].mPrizeRankingRange.setText(prizeRankingRange);
        // The slot index doubles as the icon request position, which the onFinish callback
        // ignores.
        mIconsManager.setBitmap(prizePos, prizeIconUrl, mPrizeHolders[prizePos].mPrizeImgView,
                GameSdkR.drawable.zzz_default_icon);
        // The image's parent layout gets a background from Utils.setColorFloat(0.7F), separate
        // from the slot's own background colour.
        ViewGroup parentView = ((ViewGroup) mPrizeHolders[prizePos].mPrizeImgView.getParent());
        parentView.setBackgroundColor(Utils.setColorFloat(0.7F));
    }

    /**
     * Both views are removed before re-adding because addView refuses a child that still has a
     * parent; the target indexes must not exceed the child count after removal.
     */
    private void setViewPosition(int prizeHeadViewPosition, int prizeContentViewPosition) {
        mContentView.removeView(mPrizeHeadView);
        mContentView.removeView(mPrizeContentView);

        mContentView.addView(mPrizeHeadView, prizeHeadViewPosition);
        mContentView.addView(mPrizeContentView, prizeContentViewPosition);
    }

    private UserRankingView.UserRankingItemData getHostBillboardItemData(JSONObject jsonObject) {
        UserRankingView.UserRankingItemData data = new UserRankingView.UserRankingItemData();
        data.mRank = jsonObject.optInt("hostRanking");
        data.mUserName = jsonObject.optString("hostName");
        data.mSpend = jsonObject.optString("hostSpend");
        data.mIconUrl = jsonObject.optString("hostIconUrl");
        return data;
    }

    /**
     * Entries are read in order and reading stops at the first non-object entry, keeping what was
     * collected: [obj, "x", obj] yields one item; a null array yields an empty list.
     */
    private List<UserRankingView.UserRankingItemData> getUserRankingDataList(JSONArray userRankingDatas) {
        List<UserRankingView.UserRankingItemData> list = new ArrayList<UserRankingView.UserRankingItemData>();
        if (null == userRankingDatas) {
            return list;
        }
        int size = userRankingDatas.length();
        for (int i = 0; i < size; i++) {
            UserRankingView.UserRankingItemData data = new UserRankingView.UserRankingItemData();
            JSONObject userItemData = userRankingDatas.optJSONObject(i);
            if (null == userItemData) {
                return list;
            }
            data.mRank = userItemData.optInt("userRanking");
            data.mUserName = userItemData.optString("userName");
            data.mSpend = userItemData.optString("userSpend");
            data.mIconUrl = userItemData.optString("userIconUrl");
            list.add(data);
        }
        return list;
    }

    /**
     * Trims whitespace, then parses with Color.parseColor, which accepts forms like "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException for unknown values; for example, " #FF0000 "
     * becomes 0xFFFF0000.
     */
    private int hexToInt(String string) {
        string = string.trim();
        return Color.parseColor(string);
    }

    @Override
    public boolean isReadyForPullStart() {
        // Pull-to-refresh may start only when the scroll view is at its very top.
        return mScrollViewLayout.getScrollY() == 0;
    }

    /**
     * Tears down in order: base cleanup, countdown, ranking view, then the listener that would
     * otherwise keep queuing refreshes on this view, and finally the cached data.
     */
    public void exit() {
        super.exit();
        mCountDownViewGroup.exit();
        mUserRankingView.exit();
        GameListenerManager.removeListener(mGameListener);
        clearCacheData();
    }
}
