package com.obtatec.gsp.demo;

import android.content.Intent;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;
import com.obtatec.gamesdk.business.strategy.WanKaWebViewActivity;

/**
 * The older one-Activity-per-screen pages (parts 004 and 002): init the SDK core, then open each
 * page through their own launcher, GameActivityUtils.
 */
public class OlderPagesActivity extends DemoActivity {
    @Override
    protected void addCalls() {
        call("init", () -> {
            GameSdkManager.getInstance().init(getApplicationContext(), "demo-app");
            GameSdkManager.getInstance().addActivity(this);
            show("init done");
        });
        call("gifts", () -> GameActivityUtils.gotoGiftActivity(this));
        call("giftDetail", () -> GameActivityUtils.goToGiftDetail(this, "1", "101"));
        call("tickets", () -> GameActivityUtils.gotoGameTicketsActivity(this));
        call("grabTicket", () -> GameActivityUtils.gotoGrabGameTicketActivity(this));
        call("moreTickets", () -> GameActivityUtils.goToMoreGameTicketActivity(this));
        call("events", () -> GameActivityUtils.gotoEvnetActivity(this));
        call("wallet", () -> GameActivityUtils.goToMyWallet(this));
        call("help", () -> GameActivityUtils.gotoServiceActivity(this));
        call("forum", () -> GameActivityUtils.goToForum(this, "http://www.games.example/client/bbs/index", false));
        // The game hall's hot gifts: without the hall, its install offer (LorvoTraUtils).
        call("hotGifts", () -> show("hotGifts: opened " + GameActivityUtils.goToHotGiftActivity(this)));
        call("strategy", () -> startActivity(new Intent(this, WanKaWebViewActivity.class).putExtra("id", "7")));
    }
}
