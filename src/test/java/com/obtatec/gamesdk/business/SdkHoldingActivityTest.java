package com.obtatec.gamesdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.core.ui.GameListCache;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the screen host builds each page from its name. */
@RunWith(RobolectricTestRunner.class)
public class SdkHoldingActivityTest {

    @Test
    public void eachPageNameBuildsItsFragmentAndTheHolderShowsIt() {
        Object[][] pages = {
            {"amigoplay.intent.action.GIFT_DETAIL", GiftDetailFragment.class},
            {"com.obtatec.pay.ic.GRAB_GAME_TICKET", GrabGameTicketFragment.class},
            {"com.obtatec.pay.ic.MORE_GAME_TICKET", MoreGameTicketFragment.class},
            {"amigoplay.intent.action.GIFT", GiftFragment.class},
            {"amigoplay.intent.action.MY_ACOIN_DETAIL", MyAcoinDetailFragment.class},
            {"amigoplay.intent.action.MY_CENTER", MineFragment.class},
            {"com.obtatec.pay.ic.GAME_TICKETS", GameTicketsFragment.class},
            {"com.obtatec.pay.ic.MESSAGE", MyMessageFragment.class},
            {"com.obtatec.pay.ic.WELFARE", WelfareFragment.class},
            {"amigoplay.intent.action.EVENT_LIST", EventFragment.class},
            {"amigoplay.intent.action.WELFARE_GUIDE", WelfareGuideFragment.class},
            {"com.obtatec.pay.ic.CUSTOMER_SERVICE", CustomerServiceFragment.class}};
        for (Object[] page : pages) {
            assertEquals(page[1], FragmentFactory.createFragment((String) page[0]).getClass());
        }
        assertNull(FragmentFactory.createFragment("no.such.page"));

        Intent intent = new Intent(Pages.init(), SdkHoldingActivity.class)
                .putExtra("fragmentName", "amigoplay.intent.action.GIFT").putExtra("fragmentArgs", new Bundle());
        SdkHoldingActivity holder = Robolectric.buildActivity(SdkHoldingActivity.class, intent).setup().get();
        Fragment shown = holder.getFragmentManager().findFragmentByTag("amigoplay.intent.action.GIFT");
        assertTrue(shown instanceof GiftFragment);
        assertTrue(shown.isAdded());
    }

    @Test
    public void aPageCachedOverAnHourAgoLoadsAgain() throws Exception {
        Pages.init();
        String key = "https://gift-api.example/Api/Gift/detail?gift_id=101";
        Bundle args = new Bundle();
        args.putString("contentId", "101");
        Activity first = Pages.open("amigoplay.intent.action.GIFT_DETAIL", args);
        Pages.until(() -> !GameListCache.getValue(key, "").isEmpty());
        first.finish();
        // The cached detail, saved two hours ago, still names the gift as it was then: the page
        // shows it and loads the detail again.
        String cached = GameListCache.getValue(key, "");
        String content = cached.substring(cached.indexOf("@") + 1);
        assertTrue(content, content.contains("Starter pack"));
        GameListCache.putValue(key, (System.currentTimeMillis() - 7200000) + "@" + content.replace("Starter pack", "Old pack"));

        Activity page = Pages.open("amigoplay.intent.action.GIFT_DETAIL", args);
        Pages.until(() -> Pages.texts(page).contains("Starter pack|99% left|"));
        assertTrue(Pages.texts(page), Pages.texts(page).contains("Starter pack|99% left|"));
    }
}
