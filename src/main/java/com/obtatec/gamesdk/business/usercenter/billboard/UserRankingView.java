/*
 * Shows a leaderboard in three parts: the player's own row, the first three entries in fixed
 * slots, and the entries from index 3 on as inflated rows in a container. setData clears both
 * image loader caches, hides the action button and rebuilds every part from the host entry and the
 * full ordered list. setActionParams must run after setData, because setData hides the button
 * again, and it fixes what the button does when clicked. Item rows are kept between calls when
 * their count matches, and each row carries a lazily created RankingItemHolder tag. Avatars load
 * through two ImageLoadListener instances, and clear releases both.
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

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.core.ui.AddressDialog;
import com.obtatec.gamesdk.business.core.ui.RoleDialog;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.ui.CustomDialog2;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.List;

import app.config.GameInfoManager;
import app.lorvotra.support.BitmapManager;
import app.lorvotra.support.MemoryCacheLoader;

public class UserRankingView extends LinearLayout {
    private int rankId; // 排行档id
    /**
     * Values 1 to 4 select the click action in setupActionButton. Values 1 and 4 also pick the
     * detail label for the button.
     */
    private int actionType; // 下边栏文本,点击动作
    private int gameId; // 游戏id，用于分享！
    private String shareText; // 分享内容，用于分享！
    private View hostPanel; // 玩家自己排名区域root

    private ImageView hostAvatar; // 玩家自己头像
    private TextView hostRankText; // 玩家自己排名
    private TextView hostScoreText; // 玩家自己分数

    private View dividerView; // 玩家自己排名，与排行榜分割线

    private LinearLayout itemContainer; // 排行榜容器（前三名除外）
    private ImageView firstAvatar; // 第一名头像
    private TextView firstSubtitle; // 第一名副标题
    private TextView firstName; // 第一名名称
    private ImageView secondAvatar; // 第二名头像
    private TextView secondName; // 第二名名称
    private TextView secondSubtitle; // 第二名副标题
    private ImageView thirdAvatar; // 第三名头像
    private TextView thirdName; // 第三名名称
    private TextView thirdSubtitle; // 第三名副标题

    private int itemBackgroundColor; // 排行榜条目圆角背景颜色值
    /**
     * The host avatar and the top-three avatars use separate loaders, so setData and clear clear
     * and release each of them independently.
     */
    private MemoryCacheLoader hostImageLoader = new ImageLoadListener();
    private MemoryCacheLoader topThreeImageLoader = new ImageLoadListener();

    private TextView actionButton;

    public UserRankingView(Context context) {
        this(context, null);
    }

    public UserRankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated first, because every bind method looks its children up with
     * findViewById on this view.
     */
    public UserRankingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, FloatWindowRes.LayoutRes.user_ranking_view, this);
        // 排行控件实例化
        bindContainerViews();
        bindHostViews();
        bindFirstViews();
        bindSecondViews();
        bindThirdViews();
        setupActionButton();
    }

    private void bindContainerViews() {
        itemContainer = (LinearLayout) findViewById(FloatWindowRes.IdRes.ranking_item_container);
        dividerView = findViewById(FloatWindowRes.IdRes.ranking_divider);
        hostPanel = findViewById(FloatWindowRes.IdRes.ranking_host_panel);
    }

    private void bindThirdViews() {
        thirdAvatar = (ImageView) findViewById(FloatWindowRes.IdRes.ranking_third_avatar);
        thirdName = (TextView) findViewById(FloatWindowRes.IdRes.ranking_third_name);
        thirdSubtitle = (TextView) findViewById(FloatWindowRes.IdRes.ranking_third_subtitle);
    }

    private void bindSecondViews() {
        secondAvatar = (ImageView) findViewById(FloatWindowRes.IdRes.ranking_second_avatar);
        secondName = (TextView) findViewById(FloatWindowRes.IdRes.ranking_second_name);
        secondSubtitle = (TextView) findViewById(FloatWindowRes.IdRes.ranking_second_subtitle);
    }

    private void bindFirstViews() {
        firstAvatar = (ImageView) findViewById(FloatWindowRes.IdRes.ranking_first_avatar);
        firstName = (TextView) findViewById(FloatWindowRes.IdRes.ranking_first_name);
        firstSubtitle = (TextView) findViewById(FloatWindowRes.IdRes.ranking_first_subtitle);
    }

    private void bindHostViews() {
        hostAvatar = (ImageView) findViewById(FloatWindowRes.IdRes.ranking_host_avatar);
        hostRankText = (TextView) findViewById(FloatWindowRes.IdRes.ranking_host_rank);
        hostScoreText = (TextView) findViewById(FloatWindowRes.IdRes.ranking_host_score);
    }

    private void setupActionButton() {
        actionButton = (TextView) findViewById(FloatWindowRes.IdRes.ranking_action_button);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionType, rankId, gameId and shareText are read at click time, so the values
                // from the latest setActionParams call apply. Without a top activity the click
                // does nothing.
                final Activity activity = GameSdkManager.getInstance().getTopActivity();
                if (activity == null) {
                    return;
                }
                // Type 1 opens AddressDialog and type 4 opens RoleDialog, both with rankId. Type 2
                // opens the default page, and type 3 opens sharing with gameId as a string, the
                // game name and shareText. Any other value does nothing.
                switch (actionType) {
                    case 1:
                        showDetailDialog(activity);
                        break;
                    case 2:
                        PageLauncher.openDefaultPage();
                        break;
                    case 3:
                        PageLauncher.openSharePage(activity, String.valueOf(gameId), GameInfoManager.getGameName(),
                                shareText, "");
                        break;
                    case 4:
                        showRuleDialog(activity);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showRuleDialog(final Activity activity) {
        // runOnUiThread puts dialog creation and show on the activity's UI thread, whatever thread
        // the caller is on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog2 ruleDialog = new RoleDialog(activity, rankId);
                ruleDialog.show();
            }
        });

    }

    private void showDetailDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog2 dialog = new AddressDialog(activity, rankId);
                dialog.show();
            }
        });

    }

    // 设置主视图：玩家自己的排名
    private void setHostView(RankingInfo hostInfo) {
        if (hostInfo == null || 999 == hostInfo.rank) {
            // hostInfo为null或名次为999时，不显示玩家自己的排名
            hostPanel.setVisibility(View.GONE);
        } else {
            setAlphaSeventyPercent(hostPanel);
            hostPanel.setVisibility(View.VISIBLE);
            int rank = hostInfo.rank;
            // Any rank above 30 other than 999 shows the not-on-list text. For example, rank 12 is
            // formatted into the rank string, and rank 45 shows the not-on-list string.
            if (rank > 30) {
                hostRankText.setText(FloatWindowRes.StringRes.ranking_not_on_list);
            } else {
                hostRankText.setText(GameUtils.getFormattedString(FloatWindowRes.StringRes.ranking_host_rank_format,
                        new Object[]{rank}));
            }
            String scoreDescription = GameUtils.getFormattedString(FloatWindowRes.StringRes.ranking_host_score_format,
                    new Object[]{hostInfo.name});
            // The highlight covers the last name.length() characters, so the name must sit at the
            // end of the formatted text. For example, a 12-character result ending in a
            // 5-character name highlights characters 7 to 12. hostInfo.name must be non-null here.
            hostScoreText.setText(GameUtils.highlightText(scoreDescription, scoreDescription.length()
                    - hostInfo.name.length(), scoreDescription.length(), FloatWindowRes.ColorRes.ranking_highlight));
            // The loader gets the avatar view and a default drawable. The loaded bitmap comes back
            // through ImageLoadListener.onBitmapReady.
            hostImageLoader.displayBitmap(0, hostInfo.imageUrl, hostAvatar,
                    FloatWindowRes.DrawableRes.ranking_host_avatar_default);
        }
    }

    // 设置前三名排名
    private void setTopThree(RankingInfo firstInfo, RankingInfo secondInfo, RankingInfo thirdInfo) {
        setFirstView(firstInfo);
        setSecondView(secondInfo);
        setThirdView(thirdInfo);
    }

    private void setFirstView(RankingInfo firstInfo) {
        // The background is set on the avatar's parent container, not on the avatar itself. The
        // same holds for the second and third slots.
        setAlphaSeventyPercent((ViewGroup) firstAvatar.getParent());
        topThreeImageLoader.displayBitmap(1, firstInfo.imageUrl, firstAvatar,
                FloatWindowRes.DrawableRes.ranking_first_avatar_default);
        firstName.setText(firstInfo.name);
        firstSubtitle.setText(firstInfo.subtitle);
    }

    private void setSecondView(RankingInfo secondInfo) {
        setAlphaSeventyPercent((ViewGroup) secondAvatar.getParent());
        topThreeImageLoader.displayBitmap(2, secondInfo.imageUrl, secondAvatar,
                FloatWindowRes.DrawableRes.ranking_second_avatar_default);
        secondName.setText(secondInfo.name);
        secondSubtitle.setText(secondInfo.subtitle);
    }

    private void setThirdView(RankingInfo thirdInfo) {
        setAlphaSeventyPercent((ViewGroup) thirdAvatar.getParent());
        topThreeImageLoader.displayBitmap(3, thirdInfo.imageUrl, thirdAvatar,
                FloatWindowRes.DrawableRes.ranking_third_avatar_default);
        thirdName.setText(thirdInfo.name);
        thirdSubtitle.setText(thirdInfo.subtitle);
    }

    private void setAlphaSeventyPercent(View view) {
        // The background color is whatever GameUtils.floatAlphaToColor returns for 0.7.
        // setAlphaFiftyPercent does the same with 0.5.
        view.setBackgroundColor(GameUtils.floatAlphaToColor(0.7f));
    }

    private void setAlphaFiftyPercent(View view) {
        view.setBackgroundColor(GameUtils.floatAlphaToColor(0.5f));
    }

    // 设置前三名以外的排行榜列表
    private void setListItems(List<RankingInfo> infoList) {
        // With exactly three entries nothing goes in the row container. Rows left from an earlier
        // call are removed so they don't show stale entries.
        if (infoList.size() == 3) {
            // 如果只有前三名，则itemContainer中不显示任何排行条目，此处将已有的条目view从父容器中移除
            itemContainer.removeAllViews();
            return;
        }

        // For a 10-entry list this makes 7 rows, which show list indices 3 through 9.
        int count = ensureItemViewCount(infoList);
        fillListItems(infoList, count);
    }

    private void fillListItems(List<RankingInfo> infoList, int count) {
        for (int i = 0; i < count; i++) {
            View itemView = itemContainer.getChildAt(i);
            // Freshly inflated rows have no tag yet. They get a holder on first fill, and kept
            // rows reuse theirs without further findViewById calls.
            Object holder = itemView.getTag();
            if (holder != null && holder instanceof RankingItemHolder) {
                bindItem((RankingItemHolder) holder, infoList.get(i + 3), i);
            } else {
                initItemHolder(itemView);
                holder = itemView.getTag();
                bindItem((RankingItemHolder) holder, infoList.get(i + 3), i);
            }
        }

    }

    private int ensureItemViewCount(List<RankingInfo> infoList) {
        int viewCount = infoList.size() - 3;
        // Rows are kept only when the count matches exactly. Any difference removes every row and
        // inflates viewCount new ones, which then have no holder tag.
        if (itemContainer.getChildCount() != viewCount) {
            itemContainer.removeAllViews();
            for (int i = 0; i < viewCount; i++) {
                // Inflating with itemContainer as root attaches each new row to the container, so
                // getChildAt can reach it afterwards.
                GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.ranking_list_item, itemContainer);
            }
        }
        return viewCount;
    }

    private boolean isEvenPosition(int position) {
        return position % 2 == 0;
    }

    private void initItemHolder(View itemView) {
        RankingItemHolder holder = new RankingItemHolder();
        holder.rankView = (TextView) itemView.findViewById(FloatWindowRes.IdRes.item_rank);
        holder.subtitleView = (TextView) itemView.findViewById(FloatWindowRes.IdRes.item_subtitle);
        holder.nameView = (TextView) itemView.findViewById(FloatWindowRes.IdRes.item_name);
        holder.avatarView = (ImageView) itemView.findViewById(FloatWindowRes.IdRes.item_avatar);
        holder.backgroundView = itemView.findViewById(FloatWindowRes.IdRes.item_background);
        itemView.setTag(holder);
    }

    private void bindItem(RankingItemHolder holder, RankingInfo rankingInfo, int position) {
        holder.nameView.setText(rankingInfo.name);
        holder.subtitleView.setText(rankingInfo.subtitle);
        holder.rankView.setText(String.valueOf(rankingInfo.rank));
        // A new square bitmap, sized by the item avatar dimension, is made on every bind. It is
        // filled with itemBackgroundColor and rounded before it is shown.
        Bitmap bitmap = Bitmap.createBitmap(GameUtils.getDimenPixelSize(FloatWindowRes.DimenRes.ranking_item_avatar_size),
                GameUtils.getDimenPixelSize(FloatWindowRes.DimenRes.ranking_item_avatar_size), Bitmap.Config.ARGB_8888);
        // Uses the color from the most recent setRankingItemRoundBackgroundColor call, so that
        // setter must run before setData for rows to pick it up.
        bitmap.eraseColor(itemBackgroundColor);
        holder.avatarView.setImageBitmap(BitmapManager.toRoundedCornerBitmap(bitmap));
        // Positions 0, 2, 4… get the 0.5 background and odd positions get the 0.7 one, so row
        // backgrounds alternate.
        if (isEvenPosition(position)) {
            setAlphaFiftyPercent(holder.backgroundView);
        } else {
            setAlphaSeventyPercent(holder.backgroundView);
        }
    }

    /**
     * Each call overwrites all four click parameters, shows the button and picks its label. Labels
     * follow actionType: 1 or 4 gives the detail text, and any other value the default text.
     */
    public void setActionParams(int rankId, int actionType, String topicalIconUrl, int gameId, String shareText) {
        this.rankId = rankId;
        this.actionType = actionType;
        this.gameId = gameId;
        this.shareText = shareText;
        actionButton.setVisibility(VISIBLE);
        if (actionType == 1 || actionType == 4) {
            actionButton.setText(FloatWindowRes.StringRes.ranking_action_detail);
        } else {
            actionButton.setText(FloatWindowRes.StringRes.ranking_action_default);
        }
        // Called after setData, so this hint replaces the host's score text with the prize won.
        hostScoreText.setText(GameUtils.getFormattedString(FloatWindowRes.StringRes.ranking_host_hint_format,
                new Object[]{topicalIconUrl}));
    }

    public void setData(RankingInfo hostInfo, List<RankingInfo> hostRankingItems) {
        // Both caches are cleared before binding new entries, and the button is hidden until
        // setActionParams shows it again.
        hostImageLoader.clearCache();
        topThreeImageLoader.clearCache();
        actionButton.setVisibility(GONE);
        setHostView(hostInfo);
        // With fewer than three entries the divider is hidden and all rows are removed. The
        // top-three slots are not touched in this case.
        if (hostRankingItems.size() < 3) {
            // 如果所有的排名总和都小于3，那么hostRankingItems中的前三名没有数据，不显示前三名信息。
            dividerView.setVisibility(GONE);
            // 将已有的条目view从父容器中移除
            itemContainer.removeAllViews();
            return;
        }

        // 排行榜中有前三名的情况
        setTopThree(hostRankingItems.get(0), hostRankingItems.get(1), hostRankingItems.get(2));
        dividerView.setVisibility(VISIBLE);
        // hostRankingItems must stay in rank order, because indices 0 to 2 fill the top slots and
        // index 3 onward fills the rows.
        setListItems(hostRankingItems);
    }

    public void setRankingItemRoundBackgroundColor(int itemBackgroundColor) {
        // Only stores the color. It takes effect at the next bindItem, during setData.
        this.itemBackgroundColor = itemBackgroundColor;
    }

    public void clear() {
        // Removes all rows and releases both image loaders.
        itemContainer.removeAllViews();
        topThreeImageLoader.release();
        hostImageLoader.release();
    }

    /**
     * 排行榜item view用到的 ViewHolder
     */
    public static class RankingItemHolder {
        /**
         * Filled once per row view in initItemHolder and kept as that row's tag so bindItem can
         * reach the child views directly.
         */
        public TextView subtitleView;
        public TextView nameView;
        public TextView rankView;
        public ImageView avatarView;
        public View backgroundView;
    }

    /**
     * A rank of 999 on the host entry hides the player's row. For list entries, rank is shown as
     * plain text in each row.
     */
    public static class RankingInfo {
        public int rank; // 名次
        public String name; // 名称
        public String subtitle; // 次级标题
        public String imageUrl; // 排行条目要显示的图片Url
    }

    private static class ImageLoadListener extends MemoryCacheLoader {
        @Override
        public boolean onBitmapReady(int tag, final View view, final Bitmap bitmap) {
            if (view != null) {
                GameSdkManager.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ((ImageView) view).setImageBitmap(BitmapManager.toRoundedCornerBitmap(bitmap));
                    }
                });
            }
            return true;
        }
    }
}
