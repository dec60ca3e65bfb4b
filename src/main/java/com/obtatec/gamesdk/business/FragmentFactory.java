/*
 * Maps an action-style tag string to a newly built dialog-themed screen fragment, so one holding
 * activity can show any of these screens by name. Each call builds a fresh instance, and nothing
 * is cached or shared between calls.
 */
package com.obtatec.gamesdk.business;

import android.app.Fragment;

import com.obtatec.gamesdk.business.help.CustomerServiceFragment;
import com.obtatec.gamesdk.business.message.MyMessageFragment;
import com.obtatec.gamesdk.business.usercenter.MineFragment;
import com.obtatec.gamesdk.business.wallet.acoin.MyAcoinDetailFragment;
import com.obtatec.gamesdk.business.welfare.WelfareFragment;
import com.obtatec.gamesdk.business.welfare.event.EventFragment;
import com.obtatec.gamesdk.business.welfare.gameticket.GameTicketsFragment;
import com.obtatec.gamesdk.business.welfare.gameticket.GrabGameTicketFragment;
import com.obtatec.gamesdk.business.welfare.gameticket.MoreGameTicketFragment;
import com.obtatec.gamesdk.business.welfare.gift.GiftDetailFragment;
import com.obtatec.gamesdk.business.welfare.gift.GiftFragment;
import com.obtatec.gamesdk.business.welfareguide.WelfareGuideFragment;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;

public final class FragmentFactory {
    /**
     * The tag must be non-null, because a switch on a null String throws NullPointerException. An
     * unknown tag returns null, which callers use to skip showing anything. Matching is exact and
     * case-sensitive, and the keys mix two different prefixes.
     */
    public static Fragment createFragment(String tag) {
        // Declared as the shared base type so each case can assign its own subclass. It widens to
        // android.app.Fragment on return.
        DialogThemeBaseFragment fragment = null;
        switch (tag) {
        case "amigoplay.intent.action.GIFT_DETAIL":
            fragment = new GiftDetailFragment();
            break;

        case "com.obtatec.pay.ic.GRAB_GAME_TICKET":
            fragment = new GrabGameTicketFragment();
            break;

        case "com.obtatec.pay.ic.MORE_GAME_TICKET":
            fragment = new MoreGameTicketFragment();
            break;

        case "amigoplay.intent.action.GIFT":
            fragment = new GiftFragment();
            break;

        case "amigoplay.intent.action.MY_ACOIN_DETAIL":
            fragment = new MyAcoinDetailFragment();
            break;
            
        case "amigoplay.intent.action.MY_CENTER":
            fragment = new MineFragment();
            break;
            
        case "com.obtatec.pay.ic.GAME_TICKETS":
            fragment = new GameTicketsFragment();
            break;
            
        case "com.obtatec.pay.ic.MESSAGE":
            fragment = new MyMessageFragment();
            break;
            
        case "com.obtatec.pay.ic.WELFARE":
            fragment = new WelfareFragment();
            break;
            
        case "amigoplay.intent.action.EVENT_LIST":
            fragment = new EventFragment();
            break;
            
        case "amigoplay.intent.action.WELFARE_GUIDE":
            fragment = new WelfareGuideFragment();
            break;
        case  "com.obtatec.pay.ic.CUSTOMER_SERVICE":
            fragment = new CustomerServiceFragment();
            break;
        default:
            break;
        }
        // For example, "com.obtatec.pay.ic.WELFARE" yields a new WelfareFragment, while "WELFARE"
        // alone falls to default and yields null.
        return fragment;
    }
}
