/*
 * Shows a ranking board of up to three highlighted users, a list of the rest and the host user's
 * own rank and spend, all filled from UserRankingItemData. setRankData rebuilds the board: it
 * hides the prize button, fills the host row, the top-three block and one inflated row per entry
 * after the third, reusing rows when the count matches. Icons load through two IconsManager
 * instances, one for the host and one for the top three, and are rounded before display.
 * onEventEnd then turns the host row into a prize notice whose button opens a dialog or screen
 * chosen by prize type, so it must come after setRankData, which hides that button again.
 */
package com.obtatec.gamesdk.business.usercenter.billboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.core.ui.AddressDialog;
import com.obtatec.gamesdk.business.core.ui.RoleDialog;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.common.BitmapManager;
import com.obtatec.gameservice.common.IconsManager;
import com.obtatec.gameservice.gameinfo.GameInfoManager;
import com.obtatec.gameservice.utils.Utils;

import java.util.List;

public class UserRankingView extends LinearLayout {

    private int mBackgroundColor;

    private View mRankTopThreeView;
    private LinearLayout mContentView;
    private TextView mAchievePrizeBtn;

    private ImageView mFirstIcon;
    private TextView mFirstSpend;
    private TextView mFirstName;

    private ImageView mSecondIcon;
    private TextView mSecondSpend;
    private TextView mSecondName;

    private ImageView mThirdIcon;
    private TextView mThirdSpend;
    private TextView mThirdName;

    private ImageView mHostIcon;
    private TextView mHostRanking;
    private TextView mHostSpend;

    private View mHostViewGroup;

    /**
     * Prize type codes that onEventEnd receives; the click handler and the button label both
     * switch on them.
     */
    private static final int REAL_PRIZE = 1;
    private static final int GAME_TICKET_PRIZE = 2;
    private static final int GIFT_PRIZE = 3;
    private static final int GAME_EQUIPMENT = 4;
    /**
     * Stays 0 until onEventEnd runs, so a click before then matches no case and does nothing.
     */
    private int mAchievePrizeType;
    /**
     * Holds the prizeId from onEventEnd; the role and address dialogs are built with it.
     */
    private int mEventId;
    private int mGiftId;
    private String mGainType;

    /**
     * Separate managers let the host icon and the top-three icons be recycled and exited on their
     * own; the host uses position 0 and the top three use positions 1 to 3.
     */
    private IconsManager mHostIconManager = new UserIconManager();
    private IconsManager mUserIconManager = new UserIconManager();

    private static class UserIconManager extends IconsManager {

        @Override
        public boolean onFinish(int position, final View view, final Bitmap bitmap) {
            if (null != view) {
                // The rounding and setImageBitmap are posted through the application object rather
                // than run in place; the view is cast to ImageView, so only image views may be
                // handed to these managers.
                GameSdkApplication.getInstance().post(new Runnable() {
                    public void run() {
                        ImageView iconView = (ImageView) view;
                        Bitmap resultBitmap = BitmapManager.makeRoundCornerWithoutBoundary(bitmap);
                        iconView.setImageBitmap(resultBitmap);
                    }
                });
            }
            return true;
        }
    }

    public UserRankingView(Context context) {
        this(context, null);
    }

    public UserRankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first, because every init method after it looks up children of this
        // layout and would get null otherwise.
        inflate(context, GameSdkR.layout.zzz_user_ranking_content, this);
        initContentView();
        initHostView();
        initFirstUserView();
        initSecondUserView();
        initThirdUserView();
        initAchieveView();
    }

    private void initContentView() {
        mContentView = (LinearLayout) findViewById(GameSdkR.id.zzz_content);
        mRankTopThreeView = findViewById(GameSdkR.id.zzz_rank_top_three_view);
        mHostViewGroup = findViewById(GameSdkR.id.zzz_host_view_group);
    }

    private void initThirdUserView() {
        mThirdIcon = (ImageView) findViewById(GameSdkR.id.zzz_rank_third);
        mThirdSpend = (TextView) findViewById(GameSdkR.id.zzz_rank_third_spend);
        mThirdName = (TextView) findViewById(GameSdkR.id.zzz_rank_third_name);
    }

    private void initSecondUserView() {
        mSecondIcon = (ImageView) findViewById(GameSdkR.id.zzz_rank_second);
        mSecondSpend = (TextView) findViewById(GameSdkR.id.zzz_rank_second_spend);
        mSecondName = (TextView) findViewById(GameSdkR.id.zzz_rank_second_name);
    }

    private void initFirstUserView() {
        mFirstIcon = (ImageView) findViewById(GameSdkR.id.zzz_rank_first);
        mFirstSpend = (TextView) findViewById(GameSdkR.id.zzz_rank_first_spend);
        mFirstName = (TextView) findViewById(GameSdkR.id.zzz_rank_first_name);
    }

    private void initHostView() {
        mHostIcon = (ImageView) findViewById(GameSdkR.id.zzz_user_icon);
        mHostRanking = (TextView) findViewById(GameSdkR.id.zzz_host_ranking);
        mHostSpend = (TextView) findViewById(GameSdkR.id.zzz_host_spend);
    }

    private void initAchieveView() {
        mAchievePrizeBtn = (TextView) findViewById(GameSdkR.id.zzz_receive_prize);
        // The listener reads the prize fields when clicked, so it always acts on the latest
        // onEventEnd call.
        mAchievePrizeBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Activity activity = GameSdkApplication.getInstance().getTopActivity();
                // Without a top activity there is nothing to host a dialog or start a screen from,
                // so the click is dropped.
                if (null == activity) {
                    return;
                }

                switch (mAchievePrizeType) {
                    case REAL_PRIZE:
                        showAddressDialog(activity);
                        break;

                    case GAME_TICKET_PRIZE:
                        GameActivityUtils.goToMyWallet(activity);
                        break;

                    case GIFT_PRIZE:
                        GameActivityUtils.goToGiftDetail(activity, String.valueOf(mGiftId),
                                GameInfoManager.getGameIdFromNet(), mGainType);
                        break;

                    case GAME_EQUIPMENT:
                        showRoleDialog(activity);
                        break;

                    // Any type other than 1 to 4 leaves the button without effect.
                    default:
                        break;
                }
            }
        });
    }

    private void showRoleDialog(Activity activity) {
        final Activity activityRef = activity;
        // Posting to the activity's UI thread makes the dialog be built and shown there; mEventId
        // is read when the Runnable runs, not when it is posted.
        activityRef.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleDialog activeDialog = new RoleDialog(activityRef, mEventId);
                activeDialog.show();
            }
        });
    }

    private void showAddressDialog(Activity activity) {
        final Activity activityRef = activity;
        activityRef.runOnUiThread(new Runnable() {
            public void run() {
                AddressDialog addressDialog = new AddressDialog(activityRef, mEventId);
                addressDialog.show();
            }
        });
    }

    /**
     * Stores the prize details for the click handler and shows the button. Types 1 and 4 get the
     * claim label and types 2 and 3 get the check-out label. It replaces the host spend text with
     * a congratulation naming prizeName.
     */
    public void onEventEnd(int prizeId, int prizeType, String prizeName, int giftId, String gainType) {
        mEventId = prizeId;
        mAchievePrizeType = prizeType;
        mGiftId = giftId;
        mGainType = gainType;

        mAchievePrizeBtn.setVisibility(View.VISIBLE);

        if (REAL_PRIZE == prizeType || GAME_EQUIPMENT == prizeType) {
            mAchievePrizeBtn.setText(GameSdkR.string.zzz_get_prize);
        } else {
            mAchievePrizeBtn.setText(GameSdkR.string.zzz_check_out);
        }

        mHostSpend.setText(Utils.getString(GameSdkR.string.zzz_congratulation_achieve, prizeName));
    }

    public void setRankData(UserRankingItemData hostRankData, List<UserRankingItemData> userRankingItemDatas) {
        // Both managers are recycled before any new setBitmap call, so icon requests from the
        // previous data set are cleared first.
        mHostIconManager.recycle();
        mUserIconManager.recycle();

        // The button is hidden on every refresh; only a later onEventEnd shows it.
        mAchievePrizeBtn.setVisibility(View.GONE);

        setHostView(hostRankData);

        // The list must not be null. With fewer than three entries the top block is hidden and the
        // list emptied, so two entries show nothing but the host row; with three or more the first
        // three fill the top block in order.
        if (userRankingItemDatas.size() < 3) {
            mRankTopThreeView.setVisibility(View.GONE);
            mContentView.removeAllViews();
        } else {
            setTopThreeView(userRankingItemDatas.get(0), userRankingItemDatas.get(1), userRankingItemDatas.get(2));
            mRankTopThreeView.setVisibility(View.VISIBLE);
            initRemainderOfTenView(userRankingItemDatas);
        }
    }

    private void setHostView(UserRankingItemData hostRankData) {
        // A rank of 999 means the host has no ranking entry
        if (null == hostRankData || 999 == hostRankData.mRank) {
            mHostViewGroup.setVisibility(View.GONE);
        } else {
            setAlphaSeventyPercent(mHostViewGroup);
            mHostViewGroup.setVisibility(View.VISIBLE);

            // Ranks 1 to 30 are shown as a number, anything higher as not on the board; for
            // example 30 prints the ranking text and 31 does not.
            if (hostRankData.mRank > 30) {
                mHostRanking.setText(GameSdkR.string.zzz_not_in_billboard);
            } else {
                mHostRanking.setText(Utils.getString(GameSdkR.string.zzz_host_ranking, hostRankData.mRank));
            }

            String spendText = Utils.getString(GameSdkR.string.zzz_host_spend, hostRankData.mSpend);
            // The span covers the last mSpend.length() characters of the formatted text; for a
            // 12-character text and spend "120" it colors characters 9 to 12.
            mHostSpend.setText(Utils.getSpannableString(
                    spendText,
                    spendText.length() - hostRankData.mSpend.length(),
                    spendText.length(),
                    GameSdkR.color.zzz_host_spend_text_color));
            mHostIconManager.setBitmap(0, hostRankData.mIconUrl, mHostIcon, GameSdkR.drawable.zzz_user_icon);
        }
    }

    private void setTopThreeView(UserRankingItemData firstData, UserRankingItemData secondData,
            UserRankingItemData thirdData) {
        setFirstView(firstData);
        setSecondView(secondData);
        setThirdView(thirdData);
    }

    private void setFirstView(UserRankingItemData data) {
        // The 70% background goes on the icon's parent container, not on the icon itself.
        ViewGroup parentView = (ViewGroup) mFirstIcon.getParent();
        setAlphaSeventyPercent(parentView);
        mUserIconManager.setBitmap(1, data.mIconUrl, mFirstIcon, GameSdkR.drawable.zzz_billboard_ranking_first);
        mFirstSpend.setText(data.mSpend);
        mFirstName.setText(data.mUserName);
    }

    private void setSecondView(UserRankingItemData data) {
        ViewGroup parentView = (ViewGroup) mSecondIcon.getParent();
        setAlphaSeventyPercent(parentView);
        mUserIconManager.setBitmap(2, data.mIconUrl, mSecondIcon, GameSdkR.drawable.zzz_billboard_ranking_second);
        mSecondSpend.setText(data.mSpend);
        mSecondName.setText(data.mUserName);
    }

    private void setThirdView(UserRankingItemData data) {
        ViewGroup parentView = (ViewGroup) mThirdIcon.getParent();
        setAlphaSeventyPercent(parentView);
        mUserIconManager.setBitmap(3, data.mIconUrl, mThirdIcon, GameSdkR.drawable.zzz_billboard_ranking_third);
        mThirdSpend.setText(data.mSpend);
        mThirdName.setText(data.mUserName);
    }

    private void setAlphaSeventyPercent(View view) {
        // The background color comes from Utils.setColorFloat with 0.7; the 50% variant below
        // passes 0.5.
        view.setBackgroundColor(Utils.setColorFloat(0.7f));
    }

    private void setAlphaFiftyPercent(View view) {
        view.setBackgroundColor(Utils.setColorFloat(0.5f));
    }

    private void initRemainderOfTenView(List<UserRankingItemData> userRankingItemDatas) {
        // Exactly three entries fill only the top block, so any rows left from an earlier, longer
        // list are removed.
        if (userRankingItemDatas.size() == 3) {
            mContentView.removeAllViews();
            return;
        }

        int itemCount = addChildrenView(userRankingItemDatas);

        setChildrenView(userRankingItemDatas, itemCount);
    }

    private void setChildrenView(List<UserRankingItemData> userRankingItemDatas, int itemCount) {
        // Row i shows list entry i + 3, because entries 0 to 2 sit in the top block. With 10
        // entries, rows 0 to 6 show entries 3 to 9.
        for (int i = 0; i < itemCount; i++) {
            View childView = mContentView.getChildAt(i);
            Object congigData = childView.getTag();
            // Reused rows already carry a holder tag. Freshly inflated rows have none, so
            // initBillboardItem builds and attaches one before the data is set.
            if (null != congigData && congigData instanceof UserRankingItemHolder) {
                setBillboardItemData(
                        (UserRankingItemHolder) congigData,
                        userRankingItemDatas.get(i + 3),
                        i);
            } else {
                initBillboardItem(childView);
                setBillboardItemData(
                        (UserRankingItemHolder) childView.getTag(),
                        userRankingItemDatas.get(i + 3),
                        i);
            }
        }
    }

    private int addChildrenView(List<UserRankingItemData> userRankingItemDatas) {
        // Rows are rebuilt only when the current child count differs from the needed count.
        // Otherwise the existing rows are kept and just refilled. For example, going from 10
        // entries to 10 entries reuses all 7 rows.
        int itemCount = userRankingItemDatas.size() - 3;
        int childCount = mContentView.getChildCount();
        if (childCount != itemCount) {
            mContentView.removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                // Inflating with mContentView as root attaches each new row to it, so after the
                // loop the child count equals itemCount.
                Utils.getInflater().inflate(
                        GameSdkR.layout.zzz_billboard_item,
                        mContentView);
            }
        }
        return itemCount;
    }

    private boolean isEvenNumber(int number) {
        return 0 == (number % 2);
    }

    private void initBillboardItem(View parentView) {
        // Caches the row's child views in a holder stored as the row's tag, so later refreshes
        // skip the findViewById lookups.
        UserRankingItemHolder item = new UserRankingItemHolder();
        item.mRankText = (TextView) parentView.findViewById(GameSdkR.id.zzz_billboard_rank);
        item.mUserNameText = (TextView) parentView.findViewById(GameSdkR.id.zzz_billboard_user_name);
        item.mSpendText = (TextView) parentView.findViewById(GameSdkR.id.zzz_billboard_spend);
        item.mRankBackgroundImg = (ImageView) parentView.findViewById(GameSdkR.id.zzz_billboard_rank_background);
        item.mParentView = parentView.findViewById(GameSdkR.id.zzz_billboard_ranking_parent);
        parentView.setTag(item);
    }

    private void setBillboardItemData(UserRankingItemHolder item, UserRankingItemData data, int index) {
        item.mSpendText.setText(data.mSpend);
        item.mUserNameText.setText(data.mUserName);
        item.mRankText.setText(String.valueOf(data.mRank));

        // Each call allocates a new square ARGB_8888 bitmap of the rank-size dimension and fills
        // it with mBackgroundColor. That field is 0 until setRankingItemRoundBackgroundColor is
        // called, so the color must be set before setRankData to take effect.
        Bitmap background = Bitmap.createBitmap(
                Utils.getDimenPx(GameSdkR.dimen.zzz_billboard_rank_size),
                Utils.getDimenPx(GameSdkR.dimen.zzz_billboard_rank_size),
                Bitmap.Config.ARGB_8888);
        background.eraseColor(mBackgroundColor);
        item.mRankBackgroundImg.setImageBitmap(
                BitmapManager.makeRoundCornerWithoutBoundary(background));

        // Rows alternate backgrounds: even row indices get 50% and odd ones 70%. Row 0, the fourth
        // entry, is 50%.
        if (isEvenNumber(index)) {
            setAlphaFiftyPercent(item.mParentView);
        } else {
            setAlphaSeventyPercent(item.mParentView);
        }
    }

    /**
     * One ranking entry. mSpend is shown as given, and for the host its length sets the colored
     * span; mRank drives the host row's visibility and wording.
     */
    public static class UserRankingItemData {
        public String mIconUrl;
        public String mUserName;
        public String mSpend;
        public int mRank;
    }

    /**
     * View references for one list row, kept as the row's tag so a reused row is refilled without
     * new lookups.
     */
    public static class UserRankingItemHolder {
        public TextView mRankText;
        public TextView mUserNameText;
        public TextView mSpendText;
        public ImageView mRankBackgroundImg;
        public View mParentView;
    }

    /**
     * Removes all list rows and calls exit on both icon managers; the top-three and host views are
     * left as they are.
     */
    public void exit() {
        mContentView.removeAllViews();
        mUserIconManager.exit();
        mHostIconManager.exit();
    }

    /**
     * Only stored here; it is applied to rank badges the next time list rows are filled.
     */
    public void setRankingItemRoundBackgroundColor(int color) {
        mBackgroundColor = color;
    }
}
