/*
 * Builds the popup menu as a horizontal row of five reusable item layouts, each an icon with a
 * hint dot and a label. Two orderings of the same ItemData objects exist, one for a button on the
 * left and its reverse for the right. Switching sides rewrites each child's label, icon and tag by
 * position instead of rebuilding views. Hint dots follow UnreadStatusManager, and an icon click
 * opens the matching page from its tag, records a statistic and resets the float through
 * FloatManager.
 */
package com.obtatec.gamesdk.floatingwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.unread.UnreadStatusManager;
import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.StatisHelper;
import com.obtatec.gamesdk.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PopupView extends LinearLayout {
    /**
     * Tags are stored on each icon and read back by the click listener and needShowHint to choose
     * the page and the unread flag.
     */
    private static final int TAG_USER_CENTER = 0;
    private static final int TAG_GIFT        = 1;
    private static final int TAG_EVENT       = 2;
    private static final int TAG_STRATEGY    = 3;
    private static final int TAG_HELP        = 4;

    /**
     * Both lists hold the same five objects; the right list is reversed, so the first entry of the
     * left order ends up last, nearest a button on the right.
     */
    private List<ItemData> mLeftList;
    private List<ItemData> mRightList;

    private Context mContext;
    private Drawable mLeftBackground;
    private Drawable mRightBackground;
    /**
     * Side currently laid out; initPopupView sets it to true, so the first update(true) only
     * refreshes the hints.
     */
    private boolean  mIsLeft;

    public PopupView(Context context) {
        super(context);
        initData(context);
        initPopupView();
    }

    private void initData(Context context) {
        mContext = context;

        mLeftBackground = Util.getDrawable("game_popup_bg_left.png");
        mRightBackground = Util.getDrawable("game_popup_bg_right.png");

        initItemList();
    }

    private void initItemList() {
        ItemData userCenterData = new ItemData(TAG_USER_CENTER, "个人中心", "mycenter.png", "mycenter_pressed.png");
        ItemData giftData       = new ItemData(TAG_GIFT       , "礼包"    , "gift.png"    , "gift_pressed.png");
        ItemData eventData      = new ItemData(TAG_EVENT      , "活动"    , "event.png"   , "event_pressed.png");
        ItemData strategyData   = new ItemData(TAG_STRATEGY   , "攻略"    , "strategy.png", "strategy_pressed.png");
        ItemData helpData       = new ItemData(TAG_HELP       , "帮助"    , "help.png"    , "help_pressed.png");

        mLeftList = new ArrayList<ItemData>();
        mLeftList.add(userCenterData);
        mLeftList.add(giftData);
        mLeftList.add(eventData);
        mLeftList.add(strategyData);
        mLeftList.add(helpData);

        mRightList = new ArrayList<ItemData>();
        // Must keep the same length as mLeftList, because the children are created from the left
        // list and both lists are indexed by child position.
        mRightList.add(helpData);
        mRightList.add(strategyData);
        mRightList.add(eventData);
        mRightList.add(giftData);
        mRightList.add(userCenterData);
    }

    private void initPopupView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setGravity(Gravity.CENTER_VERTICAL);

        addViews();
        updateView(true);
    }

    public void addViews() {
        for (int i = 0; i < mLeftList.size(); i++) {
            // Children are created once and empty; text, icon image and tag are filled in later by
            // updateItem.
            addView(createItemLayout());
        }
    }

    // 子视图id: 37 文字, 38 图标, 39 提示
    private View createItemLayout() {
        RelativeLayout baseLayout = createItemParent();
        // The icon is added first and carries R.id.icon, which the hint and text rules refer to
        // for their alignment.
        baseLayout.addView(createIcon(R.id.icon));
        baseLayout.addView(createHint(R.id.hint));
        baseLayout.addView(createTextView(R.id.textView));

        return baseLayout;
    }

    private RelativeLayout createItemParent() {
        RelativeLayout baseLayout = new RelativeLayout(mContext);
        LayoutParams parentParams = new LayoutParams(R.dimen.popup_item_width, R.dimen.popup_item_height);
        parentParams.leftMargin = R.dimen.popup_item_margin;
        baseLayout.setLayoutParams(parentParams);
        return baseLayout;
    }

    private ImageView createIcon(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(R.dimen.popup_icon_size, R.dimen.popup_icon_size);
        params.topMargin = R.dimen.popup_icon_margin_top;

        ImageView icon = new ImageView(mContext);
        icon.setOnClickListener(mIconListener);
        icon.setId(id);
        icon.setLayoutParams(params);
        return icon;
    }

    private ImageView createHint(int id) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(R.dimen.popup_hint_size, R.dimen.popup_hint_size);
        // Pins the dot to the icon's top-right corner.
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.icon);
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.icon);

        ImageView hintView = new ImageView(mContext);
        hintView.setId(id);
        hintView.setImageDrawable(Util.getDrawable("hint.png"));
        hintView.setLayoutParams(params);
        // Hidden until updateHintStatus finds an unread flag for the item.
        hintView.setVisibility(GONE);

        return hintView;
    }

    private TextView createTextView(int id) {
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, R.id.icon);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        TextView textView = new TextView(mContext);
        // Size is given in pixels, so the R.dimen value is used without scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.popup_textsize);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(mContext.getResources().getColor(android.R.color.white));
        textView.setId(id);
        textView.setLayoutParams(textParams);

        return textView;
    }

    public void update(boolean isLeft) {
        // On the same side only the dots can have changed; on the other side the labels, icons,
        // background and first-child margin are all redone.
        if (mIsLeft == isLeft) {
            updateItemsHint(isLeft);
        } else {
            updateView(isLeft);
        }
    }

    private void updateView(boolean isLeft) {
        mIsLeft = isLeft;
        updateBackground(isLeft);
        updateLayoutParams(isLeft);
        updateItems(isLeft);
    }

    private void updateBackground(boolean isLeft) {
        Drawable background = isLeft ? mLeftBackground : mRightBackground;
        setBackgroundDrawable(background);
    }

    private void updateLayoutParams(boolean isLeft) {
        // Only the first child gets icon-wide params and a side-dependent left margin; the others
        // keep the item width and shared margin from createItemParent.
        LayoutParams firstChildParams = new LayoutParams(R.dimen.popup_icon_size, R.dimen.popup_item_height);
        firstChildParams.gravity = Gravity.CENTER;
        if (isLeft) {
            firstChildParams.leftMargin = R.dimen.popup_first_child_left_margin_left;
        } else {
            firstChildParams.leftMargin = R.dimen.popup_first_child_right_margin_left;
        }
        getChildAt(0).setLayoutParams(firstChildParams);
    }

    private void updateItemsHint(boolean isLeft) {
        List<ItemData> listData = isLeft ? mLeftList : mRightList;
        for (int i = 0; i < listData.size(); i++) {
            // Relies on the child at index i showing list entry i, which holds because this runs
            // only when the same list drove the last updateItems.
            View view = getChildAt(i);
            updateHintStatus(view, listData.get(i));
        }
    }

    private void updateItems(boolean isLeft) {
        updateItemList(isLeft ? mLeftList : mRightList);
    }

    private void updateItemList(List<ItemData> listData) {
        for (int i = 0; i < listData.size(); i++) {
            View view = getChildAt(i);
            updateItem(view, listData.get(i));
        }
    }

    private void updateItem(View view, ItemData data) {
        TextView text = (TextView)(view.findViewById(R.id.textView));
        text.setText(data.mName);

        ImageView icon = (ImageView)(view.findViewById(R.id.icon));
        // The tag is boxed as an Integer and unboxed again in the click listener.
        icon.setTag(data.mTag);
        Util.setBackground(icon, data.mDefaultBg, data.mPressedBg);
        updateHintStatus(view, data);
    }

    private void updateHintStatus(View view, ItemData data) {
        ImageView hintView = (ImageView) view.findViewById(R.id.hint);
        if (needShowHint(data)) {
            hintView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    /**
     * Any tag outside the five cases shows no dot.
     */
    private boolean needShowHint(ItemData data) {
        switch (data.mTag) {
            case TAG_USER_CENTER:
                return UnreadStatusManager.isUserCenterUpdate();
            case TAG_GIFT:
                return UnreadStatusManager.isGiftVersionUpdate();
            case TAG_EVENT:
                return UnreadStatusManager.isEventVersionUpdate();
            case TAG_STRATEGY:
                return UnreadStatusManager.isStrategyVersionUpdate();
            case TAG_HELP:
                return UnreadStatusManager.isHelpVersionUpdate();
        }
        return false;
    }

    private OnClickListener mIconListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // If no tag has been set, this unboxing throws and the catch logs it.
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case TAG_USER_CENTER:
                        Util.startMyCenterActivity();
                        sendPopupClickStatis("个人中心");
                        break;
                    case TAG_GIFT:
                        Util.startGiftActivity("float");
                        sendPopupClickStatis("礼包");
                        break;
                    case TAG_EVENT:
                        Util.startEventListActivity("float");
                        sendPopupClickStatis("活动");
                        break;

                    case TAG_STRATEGY:
                        Util.startStrategyActivity("float");
                        sendPopupClickStatis("攻略");
                        break;

                    case TAG_HELP:
                        Util.startHelpActivity("float");
                        sendPopupClickStatis("帮助");
                        break;

                }
            }catch (Exception e){
                Log.e("PopupView", "Failed to open menu page", e);
                return;
            }finally {
                // Runs even after the catch returns, so every click closes the menu and returns
                // the button to normal, whether or not the page opened.
                FloatManager.getInstance().resetFloat();
            }
        }

        private void sendPopupClickStatis(String clickedBtnTag) {
            StatisHelper.get().send("悬浮窗", "点击弹出框按钮", "按钮标记", clickedBtnTag);
        }
    };

    /**
     * Holder for one menu entry; mDefaultBg and mPressedBg are image file names handed to
     * Util.setBackground for the icon.
     */
    private static class ItemData {
        public int mTag;
        public String mName;
        public String mDefaultBg;
        public String mPressedBg;

        public ItemData(int tag, String name, String defaultBg, String pressedBg) {
            mTag = tag;
            mName = name;
            mDefaultBg = defaultBg;
            mPressedBg = pressedBg;
        }
    }
}
