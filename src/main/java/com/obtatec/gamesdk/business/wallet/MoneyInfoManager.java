/*
 * Caches three balance strings fetched from the server and exposes them through getters. refresh
 * does nothing without a network connection; otherwise it runs requestBalances on a pool thread.
 * That method issues two requests through ParallelFetcher, the second carrying gameId, and passes
 * the single combined response to parseBalances. parseBalances overwrites the cached values and
 * then sends event 4, so listeners can read the getters once they are notified.
 */
package com.obtatec.gamesdk.business.wallet;

import com.obtatec.gamesdk.business.core.ui.ParallelFetcher;
import com.obtatec.gamesdk.business.core.ui.RequestData;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;

import java.util.HashMap;

import app.config.GameInfoManager;
import app.event.EventCenter;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyInfoManager {
        /**
         * All three start as empty strings and keep their previous values whenever a response
         * fails to parse.
         */
        private static String coinBalance = "";
        private static String ticketBalance = "";
        private static String gameTicketCount = "";

        public static void refresh() {
                if (!GameUtils.isNetworkConnected()) {
                        return;
                }
                ThreadPoolUtil.execute2(new Runnable() {

                        @Override
                        public void run() {
                                requestBalances();
                        }
                });
        }

        private static void requestBalances() {
                HashMap<String, String> ticketParams = new HashMap<String, String>();
                ticketParams.put("gameId", GameInfoManager.resolveGameId());
                ParallelFetcher requester = new ParallelFetcher(new RequestData[] {
                                new RequestData("http://sdk-host.example/api/task/myBalance", new HashMap<String, String>()),
                                new RequestData("http://sdk-host.example/Api/Sdk_Voucher/gameTicketCount", ticketParams) });
                // loadAll returns one String for both requests; parseBalances reads all three
                // values from its single data object.
                String response = requester.loadAll();
                parseBalances(response);
        }

        private static void parseBalances(String response) {
                try {
                        JSONObject jsonResponse = new JSONObject(response);
                        // getJSONObject throws when data is missing, which skips every assignment
                        // and event 4; missing keys inside data become empty strings instead.
                        JSONObject data = jsonResponse.getJSONObject("data");
                        coinBalance = data.optString("ACoin");
                        ticketBalance = data.optString("ATick");
                        data.optString("points");
                        gameTicketCount = data.optString("count");
                        // Sent only after all three fields are assigned, so a notified listener
                        // reads values that come from the same response.
                        EventCenter.sendEvent(4);
                } catch (JSONException e) {
                        LogUtils.warnWithThrowable("MoneyInfoManager", LogUtils.getCallerMethod(), e);
                }
        }

        public static String getCoinBalance() {
                return coinBalance;
        }

        public static String getTicketBalance() {
                return ticketBalance;
        }

        public static String getGameTicketCount() {
                return gameTicketCount;
        }
}
