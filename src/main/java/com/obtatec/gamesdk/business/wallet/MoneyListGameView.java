/*
 * A list page of balance records that posts appId, judges each response by passing it to the list
 * view's load method, and places a non-selectable header above the rows.
 */
package com.obtatec.gamesdk.business.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.config.GameInfoManager;
import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gsp.demo.R;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;

/**
 * 余额变更记录页。
 */
public class MoneyListGameView extends NormalListGameView<RecordInfo> {

        public MoneyListGameView(Context context, String url, int layoutId) {
                super(context, url, layoutId);
        }

        @Override
        protected boolean isResponseValid(String response) {
                // The boolean returned by load decides validity; load also receives the activity,
                // key URL and post map.
                return listView.load(activity, getKeyUrl(), getPostMap(), response);
        }

        @Override
        protected HashMap<String, String> getPostMap() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("appId", GameInfoManager.getAppId());
                return params;
        }

        @Override
        protected void bindPullView() {
                pageState.attachView(pullView);
        }

        @Override
        protected void addHeader() {
                // The header is added with null data and isSelectable false, so taps on it are not
                // treated as item clicks.
                View header = GameUtils.getLayoutInflater().inflate(R.layout.gn_money_header, null);
                ((ListView) listView).addHeaderView(header, null, false);
        }

        @Override
        public void destroy() {
                super.destroy();
                clearCache();
        }
}
