/*
 * Builds the horizontal popup strip of three icon items (mine, welfare, forum) shown beside the
 * float. The three child views are created once and reused: update and updateView rebind them from
 * mLeftList or mRightList, which hold the items in mirrored order, and swap in the left or right
 * background. Each icon carries its item tag, which the shared click listener reads to open the
 * matching screen and log a statistic, and then it dismisses and resets the float. A hint image
 * shows only on the welfare item, when UnreadStatusManager reports a gift, event or game-ticket
 * update.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.unread.UnreadStatusManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.Utils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

public class PopupView extends LinearLayout {
    private static final String TAG = "PopupView";
    /**
     * These tags are stored on each icon with setTag and read back in the click listener and in
     * needShowHint.
     */
    private static final int TAG_MINE = 5;
    private static final int TAG_WELFARE = 6;
    private static final int TAG_FORUM = 7;

    private Context mContext;
    private boolean mIsLeft;
    private List<ItemData> mLeftList;
    private List<ItemData> mRightList;
    private Drawable mLeftBackground;
    private Drawable mRightBackground;

    /**
     * initData must run before initPopupView, because the child count and the first binding both
     * come from the item lists.
     */
    public PopupView(Context context) {
        super(context);
        initData(context);
        initPopupView();
    }

    private void initData(Context context) {
        mContext = context;
        mLeftBackground = Util.getDrawable(GameSdkR.drawable.zzz_float_game_popup_bg_left);
        mRightBackground = Util.getDrawable(GameSdkR.drawable.zzz_float_game_popup_bg_right);
        initItemList();
    }

    /**
     * The same three ItemData objects are shared by both lists. The left order is welfare, forum,
     * mine and the right order is mine, forum, welfare, so child 0 holds welfare on the left and
     * mine on the right.
     */
    private void initItemList() {
        ItemData mineData = new ItemData(
                TAG_MINE,
                GameSdkR.string.zzz_mine,
                GameSdkR.drawable.zzz_float_mine,
                GameSdkR.drawable.zzz_float_mine_pressed);
        ItemData welfareData = new ItemData(
                TAG_WELFARE,
                GameSdkR.string.zzz_welfare,
                GameSdkR.drawable.zzz_float_welfare,
                GameSdkR.drawable.zzz_float_welfare_pressed);
        ItemData forumData = new ItemData(
                TAG_FORUM,
                GameSdkR.string.zzz_forum,
                GameSdkR.drawable.zzz_float_forum,
                GameSdkR.drawable.zzz_float_forum_pressed);
        mLeftList = new ArrayList<ItemData>();
        mLeftList.add(welfareData);
        mLeftList.add(forumData);
        mLeftList.add(mineData);

        mRightList = new ArrayList<ItemData>();
        mRightList.add(mineData);
        mRightList.add(forumData);
        mRightList.add(welfareData);
    }

    private void initPopupView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER_VERTICAL);

        addViews();
        // The first binding is for the left side, which also sets mIsLeft to true.
        updateView(true);
    }

    /**
     * Adds one child per entry of mLeftList. mRightList has the same length, so either list can be
     * bound to the children by position.
     */
    public void addViews() {
        for (int i = 0; i < mLeftList.size(); i++) {
            View view = createItemLayout(i);
            this.addView(view);
        }
    }

    /**
     * Each item is a RelativeLayout holding an icon, a hint and a label with fixed ids. The same
     * ids repeat in every item, so lookups go through findViewById on the item view, not on this
     * layout.
     */
    private View createItemLayout(int position) {
        RelativeLayout baseLayout = createItemParent(position);
        baseLayout.addView(createIcon(GameSdkR.id.zzz_icon));
        baseLayout.addView(createHint(GameSdkR.id.zzz_hint));
        baseLayout.addView(createTextView(GameSdkR.id.zzz_textView));
        return baseLayout;
    }

    private RelativeLayout createItemParent(int position) {
        RelativeLayout baseLayout = new RelativeLayout(mContext);
        LayoutParams parentParams = new  LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_item_width),
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_item_height));
        // The first item uses its own left margin; the others share the normal item margin.
        if(0 == position){
            parentParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_float_popup_item_first_margin);
        }else{
            parentParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_popup_item_margin);  
        }
        baseLayout.setLayoutParams(parentParams);
        return baseLayout;
    }

    private ImageView createIcon(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_icon_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_icon_height));
        params.topMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_popup_icon_margin_top);

        ImageView icon = new ImageView(mContext);
        icon.setOnClickListener(mIconListener);
        icon.setId(id);
        icon.setLayoutParams(params);
        return icon;
    }

    private ImageView createHint(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_hint_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_hint_size));
        // The hint sits over the icon's top-right corner, shifted by its own margins. It starts
        // GONE until updateHintStatus shows it.
        params.addRule(RelativeLayout.ALIGN_TOP, GameSdkR.id.zzz_icon);
        params.addRule(RelativeLayout.ALIGN_RIGHT, GameSdkR.id.zzz_icon);
        params.topMargin = Util.parsePxByDp(
                GameSdkR.dimen.zzz_popup_hint_margin_top);
        params.rightMargin = Util.parsePxByDp(
                GameSdkR.dimen.zzz_popup_hint_margin_right);

        ImageView hintView = new ImageView(mContext);
        hintView.setId(id);
        hintView.setImageDrawable(Util.getDrawable(GameSdkR.drawable.zzz_float_hint));
        hintView.setLayoutParams(params);
        hintView.setVisibility(View.GONE);
        return hintView;
    }

    private TextView createTextView(int id) {
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, GameSdkR.id.zzz_icon);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        TextView v = new TextView(mContext);
        // The size is set with COMPLEX_UNIT_PX, so the value from parsePxByDp is used without
        // further scaling.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_textsize));
        v.setIncludeFontPadding(false);
        v.setTextColor(Utils.getColor(GameSdkR.color.zzz_float_pop_view_text_color));
        v.setId(id);
        v.setLayoutParams(textParams);
        return v;
    }

    /**
     * When the side has not changed, only the items and hints are rebound. A side change goes
     * through updateView, which also swaps the background and the first child's params. setItem
     * refreshes each hint too, so both branches end with current hints.
     */
    public void update(boolean isLeft) {
        if (mIsLeft == isLeft) {
            updateItems(isLeft);
            updateItemsHint(isLeft);
        } else {
            updateView(isLeft);
        }
    }

    /**
     * mIsLeft is stored first, so the next update call can tell whether the side changed.
     */
    private void updateView(boolean isLeft) {
        mIsLeft = isLeft;
        updateBackground(isLeft);
        updateLayoutParams(isLeft);
        updateItems(isLeft);
    }

    /**
     * Both drawables are loaded once in initData and only swapped here.
     */
    private void updateBackground(boolean isLeft) {
        Drawable background = isLeft ? mLeftBackground : mRightBackground;
        this.setBackgroundDrawable(background);
    }

    /**
     * Replaces the first child's params with new ones: icon width by item height, centred, with a
     * left margin that depends on the side. This overrides the margin createItemParent gave that
     * child.
     */
    private void updateLayoutParams(boolean isLeft) {
        LayoutParams firstChildParams = new LayoutParams(
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_icon_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_popup_item_height));
        firstChildParams.gravity = Gravity.CENTER;
        if (isLeft) {
            firstChildParams.leftMargin = Util.parsePxByDp(GameSdkR.dimen.zzz_popup_first_child_left_margin_left);
        } else {
            firstChildParams.leftMargin = Util.parsePxByDp(
                   GameSdkR.dimen.zzz_popup_first_child_right_margin_left);
        }

        // Needs addViews to have created at least one child.
        this.getChildAt(0).setLayoutParams(firstChildParams);
    }

    private void updateItemsHint(boolean isLeft) {
        List<ItemData> listData = isLeft ? mLeftList : mRightList;

        // Entry i of the list maps to child i, in the same order used by updateItemList.
        for (int i = 0; i < listData.size(); i++) {
            View view = this.getChildAt(i);
            updateHintStatus(view, listData.get(i));
        }
    }

    public void updateItems(boolean isLeft) {
        List<ItemData> listData = isLeft ? mLeftList : mRightList;
        updateItemList(listData);
    }

    private void updateItemList(List<ItemData> listData) {
        for (int i = 0; i < listData.size(); i++) {
            View view = this.getChildAt(i);
            setItem(view, listData.get(i));
        }
    }

    /**
     * Stores the tag on the icon for the click listener and sets its normal and pressed
     * backgrounds. mName is a string resource id passed to setText(int).
     */
    private void setItem(View view, ItemData data) {
        TextView v = (TextView) view.findViewById(GameSdkR.id.zzz_textView);
        v.setText(data.mName);

        ImageView icon = (ImageView) view.findViewById(GameSdkR.id.zzz_icon);
        icon.setTag(data.mTag);
        Util.setBackground(icon,
                Util.getDrawable(data.mDefaultBg),
                Util.getDrawable(data.mPressedBg));

        updateHintStatus(view, data);
    }

    /**
     * Only TAG_WELFARE can show a hint, and only when at least one of the three update checks is
     * true. Mine, forum and any other tag never show one.
     */
    private boolean needShowHint(ItemData data) {
        boolean flag;
        switch (data.mTag) {
        case TAG_MINE:
            flag = false;
            break;
        case TAG_WELFARE:
            flag = UnreadStatusManager.isGiftVersionUpdate()
                    || UnreadStatusManager.isEventVersionUpdate()
                    || UnreadStatusManager.isGameTicketVersionUpdate();
            break;
        default:
            flag = false;
        }
        return flag;
    }

    private void updateHintStatus(View view, ItemData data) {
        ImageView hintView = (ImageView) view.findViewById(GameSdkR.id.zzz_hint);
        if (needShowHint(data)) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds resource ids: mName is a string id, and mDefaultBg and mPressedBg are drawable ids.
     */
    private static class ItemData {
        public int mTag;
        public int mName;
        public int mDefaultBg;
        public int mPressedBg;

        public ItemData(int tag, int name, int defaultBg, int pressedBg) {
            mTag = tag;
            mName = name;
            mDefaultBg = defaultBg;
            mPressedBg = pressedBg;
        }
    }

    /**
     * Shared by all three icons; it reads the tag that setItem put on the clicked icon.
     */
    private View.OnClickListener mIconListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // A missing tag makes the unboxing throw, and the catch below logs it.
                int tag = (Integer) v.getTag();
                switch (tag) {
                case TAG_MINE:
                    // Each branch calls FloatingWindowService.setFloatViewStatusBackground(true)
                    // before starting its screen, then logs a statistic with the button label.
                    FloatingWindowService.setFloatViewStatusBackground(true);
                    Util.startMyCenterActivity();
                    sendPopupClickStatis("点击我的");
                    break;
                case TAG_WELFARE:
                    FloatingWindowService.setFloatViewStatusBackground(true);
                    Util.startWelfareActivity();
                    sendPopupClickStatis("点击福利");
                    break;
                case TAG_FORUM:
                    FloatingWindowService.setFloatViewStatusBackground(true);
                    Util.gotoForumActivity();
                    sendPopupClickStatis("点击论坛");
                    break;

                default:
                    break;
                }
                // This runs after any click, even for an unknown tag. It removes the float, and
                // dismissFloat also hides the popup.
                FloatManager.getInstance().dismissFloat();  
            } catch (Exception e) {
                LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
            } finally {
                // resetFloat runs whether or not a step above threw, putting the float view back
                // into its hidden-popup state.
                FloatManager.getInstance().resetFloat();
            }
        }
        private void sendPopupClickStatis(String clickedBtnTag){
            // The category, action and key strings are fixed; only the button label passed in
            // changes.
            StatisHelper.get().send("悬浮窗", "点击弹出框按钮", "按钮标记", clickedBtnTag);
        }
    };
}
