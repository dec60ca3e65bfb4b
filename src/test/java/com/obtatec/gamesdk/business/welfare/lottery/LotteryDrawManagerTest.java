package com.obtatec.gamesdk.business.welfare.lottery;

import static org.junit.Assert.assertEquals;

import com.obtatec.gamesdk.business.Pages;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.core.account.AccountState;

/** J7: the lottery countdown comes with event 32; its end gives one draw chance (event 33). */
@RunWith(RobolectricTestRunner.class)
public class LotteryDrawManagerTest {

    @Test
    public void countdownThenOneChance() throws Exception {
        Pages.init();
        AccountState.update(true, true);
        Pages.Events countdown = new Pages.Events(32);
        LotteryDrawManager.getInstance().requestLotteryInfo();
        JSONObject info = (JSONObject) countdown.await()[0];
        assertEquals("302", info.getString("id"));

        Pages.Events chance = new Pages.Events(33);
        LotteryDrawManager.getInstance().onCountDownEnd("302");
        assertEquals(Boolean.TRUE, chance.await()[0]);
        chance = new Pages.Events(33);
        LotteryDrawManager.getInstance().onCountDownEnd("302");
        assertEquals(Boolean.FALSE, chance.await()[0]);
    }
}
