package com.obtatec.gsp.demo;

import android.app.DownloadManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.account.sdk.itf.GioneeAccount;

import com.obtatec.gamesdk.business.GameHomeActivity;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.floatwindow.AccountInfo;
import com.obtatec.gamesdk.floatwindow.GamePlatform;
import com.obtatec.gsp.GnEFloatingBoxPositionModel;
import com.obtatec.gameservice.download.DownloadButton;
import com.obtatec.gameservice.download.DownloadTask2;

import app.account.GameAccountCache;
import app.event.EventCenter;

/**
 * The in-game pages (com.obtatec.gamesdk.business): the SDK core is started, then each page opens
 * as the floating window's menu opens it, through PageLauncher.
 */
public class PagesActivity extends DemoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The account SDK that the login goes through needs the application context first.
        GioneeAccount.inite(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addCalls() {
        // The pages that need an account (grab, my gifts, tickets, wallet): the game signs in as with
        // generation B (GamePlatform.init, then its login), e.g. login Cancel username_edittext=...
        call("login", () -> {
            GamePlatform.init(this, GamePlatformBActivity.API_KEY, GnEFloatingBoxPositionModel.LEFT_TOP);
            GamePlatform.loginAccount(this, false, new GamePlatform.LoginListener() {
                @Override
                public void onSuccess(AccountInfo info) {
                    show("login: onSuccess " + info);
                }

                @Override
                public void onError(Object error) {
                    show("login: onError " + error);
                }

                @Override
                public void onCancel() {
                    show("login: onCancel");
                }
            });
        });
        call("init", () -> {
            // The two steps of GamePlatform.init that the pages rest on.
            GameAccountCache.init(getApplicationContext());
            GameSdkManager.getInstance().init(getApplicationContext(), GamePlatformBActivity.API_KEY);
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
        // The view-type router, as a server item (a welfare guide row, a web page's link) calls it.
        call("route", () -> Navigator.navigateByJson(this,
                "{\"viewType\":\"GiftDetailView\",\"param\":\"{\\\"contentId\\\":\\\"102\\\",\\\"gameId\\\":\\\"1\\\"}\"}", "float"));
        // The download notification clicked, as the system's download manager broadcasts it to the game receiver.
        call("downloadClicked", () -> sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)));
        // The game home, started as the SDK starts its pages: the tab's action and the page extras.
        call("home", () -> startActivity(new Intent("amigoplay.intent.action.GIFT", null, this, GameHomeActivity.class)
                .putExtra("app_id", GamePlatformBActivity.API_KEY).putExtra("key_game_package", getPackageName())
                .putExtra("key_account", GameAccountCache.getInstance().getAccountId())
                .putExtra("key_uuid", GameAccountCache.getInstance().getAccountName())));
        // The game hall's download (event 37 of the SDK core's event handler) and a recommended offline game's button.
        call("hall download", () -> EventCenter.sendEvent(37));
        call("offline game", () -> {
            DownloadButton button = (DownloadButton) getLayoutInflater().inflate(R.layout.offline_game_download_button, null);
            button.setDownloadInfo(new DownloadTask2("Tower", "http://game-service.example/Api/Sdk_Game/apk/com.example.tower.apk",
                    "tower.apk", "com.example.tower", "tower"));
            new AlertDialog.Builder(this).setTitle("Tower").setView(button).show();
        });
    }
}
