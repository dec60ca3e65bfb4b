package com.obtatec.gamesdk.business.forum;

import static org.junit.Assert.assertEquals;

import com.obtatec.gamesdk.business.Pages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** J14: the forum page is opened with the game's forum id from the server. */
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
}
