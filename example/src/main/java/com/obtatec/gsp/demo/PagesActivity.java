package com.obtatec.gsp.demo;

import android.content.Intent;

import com.obtatec.gamesdk.business.GameHomeActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;

/**
 * The in-game pages (com.obtatec.gamesdk.business): init the SDK core, then open each page as the
 * floating window's menu does, through PageLauncher.
 */
public class PagesActivity extends DemoActivity {
    @Override
    protected void addCalls() {
        call("init", () -> {
            GameSdkManager.getInstance().init(getApplicationContext(), "demo-app");
            GameSdkManager.getInstance().addActivity(this);
            show("init done");
        });
        call("welfare", PageLauncher::openWelfare);
        call("gifts", PageLauncher::openGifts);
        call("giftDetail", () -> PageLauncher.openGiftDetail(this, "101", "1", "grab", "1"));
        call("gameTickets", PageLauncher::openGameTickets);
        call("grabTicket", () -> PageLauncher.openGrabGameTicket("1"));
        call("moreTickets", () -> PageLauncher.openMoreGameTicket(this));
        call("events", PageLauncher::openEventList);
        call("myCenter", PageLauncher::openMyCenter);
        call("myAcoin", PageLauncher::openMyAcoin);
        call("messages", PageLauncher::openMessages);
        call("welfareGuide", PageLauncher::openWelfareGuide);
        call("customerService", PageLauncher::openCustomerService);
        call("dailySign", () -> PageLauncher.openDailySign(this));
        call("billboard", () -> PageLauncher.openCostBillboard(this, 304));
        call("forum", PageLauncher::openForumPage);
        call("home", () -> startActivity(new Intent(this, GameHomeActivity.class)));
    }
}
