package com.obtatec.gamesdk.business.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.account.AccountManager;
import app.account.GameAccountCache;
import app.account.login.LoginManager;

/** J14: the forum page is opened with the game's forum id from the server, and the hall account's token. */
@RunWith(RobolectricTestRunner.class)
public class ForumPageLoaderTest {

    @Test
    public void fetchesTheForumId() throws Exception {
        Pages.init();
        AtomicReference<String> param = new AtomicReference<>();
        new ForumPageLoader().execute(param::set);
        Pages.until(() -> param.get() != null);
        assertEquals("fid=35", param.get());
    }

    @Test
    public void theHallLoginGivesTheForumToken() throws Exception {
        Pages.init();
        GameAccountCache.getInstance().saveGameAccount("13800000001", "u100", "token");
        AccountManager.setChannel("13800000001");  // the account info's tn, as the login saves it
        LoginManager.requestPayToken();
        Pages.until(() -> !AccountManager.getForumToken().isEmpty());
        assertFalse(AccountManager.getForumToken().isEmpty());
    }
}
