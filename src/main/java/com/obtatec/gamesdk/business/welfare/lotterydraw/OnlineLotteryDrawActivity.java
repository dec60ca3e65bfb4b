/*
 * Reuses the lottery draw detail screen as is, changing only where its event-list link leads.
 */
package com.obtatec.gamesdk.business.welfare.lotterydraw;

import android.os.Bundle;

import com.obtatec.gamesdk.business.core.lotterydraw.LotteryDrawDetailActivity;
import com.obtatec.gamesdk.business.core.utils.GameActivityUtils;

/**
 * Detail screen whose event-list link passes this activity's intent to GameActivityUtils.
 */
public class OnlineLotteryDrawActivity extends LotteryDrawDetailActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * The parent decides when this hook runs. Passing getIntent() forwards the extras that
     * launched this screen.
     */
    @Override
    protected void gotoEventListActivity() {
        GameActivityUtils.gotoEventListActivity(getIntent(), OnlineLotteryDrawActivity.this);
    }
}
