/*
 * Wallet overview screen with three property rows (acoin, aticket and gameticket) and a two-tab
 * pager of valid and expired game tickets. Each row gets its icon and label once in onCreate. Row
 * values are rewritten from MoneyInfoManager's balance getters both at creation and on every
 * resume, so returning to the screen shows the currently cached figures. Tapping a row opens the
 * matching detail screen and reports a statistics event. The pager's fragments are destroyed along
 * with the activity.
 */
package com.obtatec.gamesdk.business.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.BaseActivity;
import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

    private TabPagerController mViewPagerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GameSdkR.layout.zzz_activity_my_wallet);
        showTitle(GameUtils.getString(GameSdkR.string.zzz_user_wallet));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start the rows are filled twice, once by initView and again here.
        updatePropertyItems();
    }

    private void initView() {
        initPropertyItems();
        updatePropertyItems();
        initViewPager();
    }

    private void initPropertyItems() {
        initPropertyItem(GameSdkR.id.zzz_wallet_acoin, GameSdkR.drawable.zzz_wallet_coin,
                GameSdkR.string.zzz_wallet_acoin);
        initPropertyItem(GameSdkR.id.zzz_wallet_aticket, GameSdkR.drawable.zzz_wallet_aticket,
                GameSdkR.string.zzz_wallet_aticket);
        initPropertyItem(GameSdkR.id.zzz_wallet_gameticket, GameSdkR.drawable.zzz_wallet_gameticket,
                GameSdkR.string.zzz_wallet_gameticket);
    }

    /**
     * Each item id names a row whose children share the ids item_icon, item_property and
     * item_value. propertyId is a string resource, so setText uses the resource-id overload.
     */
    private void initPropertyItem(int itemId, int iconId, int propertyId) {
        View itemView = findViewById(itemId);
        ImageView iconView = (ImageView) itemView.findViewById(GameSdkR.id.item_icon);
        iconView.setImageResource(iconId);

        TextView name = (TextView) itemView.findViewById(GameSdkR.id.item_property);
        name.setText(propertyId);
    }

    private void updatePropertyItems() {
        updatePropertyItem(GameSdkR.id.zzz_wallet_acoin, MoneyInfoManager.getCoinBalance());
        updatePropertyItem(GameSdkR.id.zzz_wallet_aticket, MoneyInfoManager.getTicketBalance());
        updatePropertyItem(GameSdkR.id.zzz_wallet_gameticket, MoneyInfoManager.getGameTicketCount());
    }

    private void updatePropertyItem(int itemId, String strNum) {
        View itemView = findViewById(itemId);
        // The listener is set again on every update; onClick tells the rows apart by their outer
        // item id.
        itemView.setOnClickListener(this);
        TextView value = (TextView) itemView.findViewById(GameSdkR.id.item_value);
        if (itemId == GameSdkR.id.zzz_wallet_acoin) {
            value.setTextColor(getResources().getColor(GameSdkR.color.zzz_main_red));
            value.setText(strNum);
        } else if (itemId == GameSdkR.id.zzz_wallet_aticket) {
            value.setTextColor(getResources().getColor(GameSdkR.color.zzz_main_red));
            value.setText(strNum);
        } else {
            value.setTextColor(getResources().getColor(GameSdkR.color.zzz_main_green));
            value.setText(GameSdkR.string.zzz_more);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == GameSdkR.id.zzz_wallet_acoin) {
            GameActivityUtils.goToMyACoin(this);
            StatisHelper.get().send("个人中心", "点击我的A币");
        } else if (v.getId() == GameSdkR.id.zzz_wallet_aticket) {
            GameActivityUtils.goToMyATicket(this);
            StatisHelper.get().send("个人中心", "点击我的A券");
            // Opening A tickets also clears the ticket unread marker; the other rows leave unread
            // state alone.
            UnreadManager.clearTicketUnread();
        } else if (v.getId() == GameSdkR.id.zzz_wallet_gameticket) {
            StatisHelper.get().send("个人中心", "点击更多游戏券");
            GameActivityUtils.goToMoreGameTicketActivity(this);
        }
    }

    private void initViewPager() {
        // Each TabItem carries a tab label, a view name string and a URL that ends at an empty
        // page parameter, leaving the page number to be appended.
        ArrayList<TabItem> subTabList = initTabData();
        View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
        mViewPagerHelper = new ListPagerView(this, viewPagerView, subTabList);
        mViewPagerHelper.refresh();
    }

    private ArrayList<TabItem> initTabData() {
        ArrayList<TabItem> subTabList = new ArrayList<TabItem>();
        subTabList.add(new TabItem(getString(GameSdkR.string.zzz_vaild_game_ticket),
                "MyValidGameTickView", "http://game.example/Api/Sdk_Voucher/gameTicket?page="));
        subTabList.add(new TabItem(getString(GameSdkR.string.zzz_expired), "InvalidGameTickView",
                "http://game.example/Api/Sdk_Voucher/invalidGameTicket?page="));
        return subTabList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pager's fragments. mViewPagerHelper is set in onCreate, so it exists by the
        // time the activity is destroyed.
        mViewPagerHelper.destroyFragments();
    }
}
