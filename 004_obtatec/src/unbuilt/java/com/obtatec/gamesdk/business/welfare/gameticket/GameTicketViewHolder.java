/*
 * Binds one ticket to a list row. initView looks up the child views once per recycled row and
 * remembers the rule text's layout colours; setItemView then fills those views from a
 * GameTicketItemData each time the row is reused. Used and expired tickets share one invalid look
 * for the header background, title colour and rule colour. The status icon additionally marks
 * nearly expired tickets, and the face value is shown without its fractional part.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.AbstractGameViewHolder;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.common.IconsManager;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.Utils;

public class GameTicketViewHolder extends AbstractGameViewHolder {
    private static final String TAG = "GameTicketViewHolder";
    public View mTicketHeader;
    public TextView mTitleText;
    public TextView mDescriptionText;
    public TextView mTimeText;
    public TextView mGameTickValueText;
    public TextView mRuleText;
    public ImageView mStatusImage;
    /**
     * Colours of the rule text as inflated from the layout, kept so that a recycled row which last
     * showed an invalid ticket can be restored to them.
     */
    private ColorStateList mRuleDefaultColors;

    @Override
    public void initView(final View convertView, final IconsManager iconsManager) {
        mTicketHeader = (View) convertView.findViewById(GameSdkR.id.zzz_game_ticket_header);
        mTitleText = (TextView) convertView.findViewById(GameSdkR.id.zzz_game_ticket_title);
        mDescriptionText = (TextView) convertView.findViewById(GameSdkR.id.zzz_game_ticket_description);
        mTimeText = (TextView) convertView.findViewById(GameSdkR.id.zzz_game_ticket_time);
        mGameTickValueText = (TextView) convertView.findViewById(GameSdkR.id.zzz_game_ticket_value);
        mRuleText = (TextView) convertView.findViewById(GameSdkR.id.zzz_game_ticket_rule);
        // Captured before any bind changes the colour, so this holds the layout's original value.
        mRuleDefaultColors = mRuleText.getTextColors();
        mStatusImage = (ImageView) convertView.findViewById(GameSdkR.id.zzz_game_ticket_status);
    }

    @Override
    public void setItemView(final int position, final Object data) {
        GameTicketItemData itemData = (GameTicketItemData) data;
        // getTicketHeaderBgRes also sets the rule text colour: the invalid colour for used or
        // expired tickets, the layout default for the others.
        mTicketHeader.setBackgroundResource(getTicketHeaderBgRes(itemData));
        mStatusImage.setBackgroundResource(getStatusBgRes(itemData));
        mTitleText.setText(itemData.mTitle);
        mTitleText.setTextColor(getTitleColor(itemData));
        mDescriptionText.setText(itemData.mDescription);
        mTimeText.setText(itemData.mValidTime);
        mGameTickValueText.setText(getIntegerValue(itemData.mValue));
        // The rule is wrapped in spaced parentheses, so a rule X is shown as "( X )".
        mRuleText.setText("( " + itemData.mRule + " )");
    }

    /**
     * 获取游戏券的面值，去除小数点后的数
     * 
     * @param value
     *            游戏券的面值
     * @return 去除小数点后的面值数字
     */
    private String getIntegerValue(final String value) {
        try {
            // intValue truncates toward zero, so "12.9" shows as 12 and "5.0" as 5.
            int result = Float.valueOf(value).intValue();
            return result + "";
        } catch (Exception e) {
            LogUtils.loge(TAG, LogUtils.getFunctionName(), e);
        }
        // A value that is not a number, such as "abc", is logged and then shown unchanged.
        return value;
    }

    /**
     * 根据游戏券的状态的获取Header布局的背景资源id
     * 
     * @param itemData
     *            游戏券数据
     * @return Header布局的背景资源id(有效和无效)
     */
    private int getTicketHeaderBgRes(final GameTicketItemData itemData) {
        if (isInvalidGameTick(itemData)) {
            mRuleText.setTextColor(Utils.getColor(GameSdkR.color.zzz_game_ticket_invalide_rule_text_color));
            return GameSdkR.drawable.zzz_game_ticket_invalid;
        } else {
            mRuleText.setTextColor(mRuleDefaultColors);
            return GameSdkR.drawable.zzz_game_ticket_valid;
        }
    }

    /**
     * 根据游戏券的状态(除有效和无效)的获取状态图标的背景资源id
     * 
     * @param itemData
     *            游戏券数据
     * @return 状态图标背景资源id
     */
    private int getStatusBgRes(final GameTicketItemData itemData) {
        // Only the status icon separates nearly expired tickets from usable ones. Usable tickets
        // and any unknown status get a transparent background, which means no icon.
        switch (itemData.mStatus) {
            case GameTicketItemData.GAME_TICK_USED:
                return GameSdkR.drawable.zzz_game_ticket_used;

            case GameTicketItemData.GAME_TICK_EXPIRED:
                return GameSdkR.drawable.zzz_game_ticket_expired;

            case GameTicketItemData.STATUS_NEARLY_EXPIRED:
                return GameSdkR.drawable.zzz_game_ticket_nearly_expired;

            default:
                return android.R.color.transparent;
        }
    }

    /**
     * 根据游戏券的状态的获取标题的字体颜色
     * 
     * @param itemData
     *            游戏券数据
     * @return 标题的字体颜色(有效和无效)
     */
    private int getTitleColor(final GameTicketItemData itemData) {
        if (isInvalidGameTick(itemData)) {
            return Utils.getColor(GameSdkR.color.zzz_game_ticket_title_invalid_text_color);
        } else {
            return Utils.getColor(GameSdkR.color.zzz_game_ticket_title_valid_text_color);
        }
    }

    /**
     * 判断游戏券是否无效
     * 
     * @param itemData
     *            游戏券数据
     * @return true为无效
     */
    private boolean isInvalidGameTick(final GameTicketItemData itemData) {
        // Nearly expired counts as valid here, so such a ticket keeps the valid header and title
        // colours and differs only by its status icon.
        return (GameTicketItemData.GAME_TICK_USED == itemData.mStatus
                || GameTicketItemData.GAME_TICK_EXPIRED == itemData.mStatus);
    }
}
