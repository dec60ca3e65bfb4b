/*
 * Runs the work that follows a game login: startLoginFlow posts a union-login request on a
 * background thread, starts the real-name check, schedules a delayed ticket fetch and refreshes
 * unread counts, then either keeps the existing session or signals a fresh login. The real-name
 * path ends in afterRealNameCheck, which turns the real-name manager off and may fetch the welfare
 * guide when more than a day has passed since the stored time. Server calls run through
 * TimedFetcher subclasses that hand their responses to JSONParser. The only shared state is
 * loginTimer, guarded by the class lock in scheduleTicket and cancelTimer.
 */
package com.obtatec.gamesdk.floatwindow.login;

import android.content.Context;
import android.text.format.DateUtils;

import app.account.GameAccountCache;
import app.account.AccountManager;
import app.config.GameInfoManager;
import app.event.EventCenter;
import app.sdk.core.net.HttpRequest;
import realname.auth.RealNameChecker;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.utils.JSONParser;
import com.obtatec.gamesdk.floatwindow.support.TimedFetcher;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gameservice.utils.DeviceInfo;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LoginFlow {
    /**
     * Daemon timer created lazily by scheduleTicket; it is null before the first schedule and
     * again after cancelTimer.
     */
    private static Timer loginTimer;

    /**
     * The five setup calls run on every call, whether or not the account changed; only the branch
     * below depends on isAccountChanged.
     */
    public static void startLoginFlow(Context context, boolean isAccountChanged) {
        UnreadManager.refresh();
        fetchUnionLogin();
        initRealNameCheck(context);
        scheduleTicket("login");
        UnreadManager.requestAllUnread();

        // The login is skipped only when the account is unchanged and the floating window service
        // already reports a login; otherwise the login flag is cleared before event 34 is sent.
        if (canSkipLogin(isAccountChanged)) {
            LogUtils.debug("NetworkUtil", "Account not changed, jump login lorvoTra procedure");
            AccountManager.refreshForumToken();
            EventCenter.sendEvent(1);
        } else {
            StatisHelper.getInstance().onEvent("\u767b\u5f55", "\u767b\u5f55\u6e38\u620f\u5927\u5385");
            FloatingWindowService.setLoginLorvoTra(false);
            EventCenter.sendEvent(34);
        }
    }

    private static boolean canSkipLogin(boolean isAccountChanged) {
        return !isAccountChanged && FloatingWindowService.isLogonLorvoTra();
    }

    private static void initRealNameCheck(Context context) {
        // onPassed and onError go straight to afterRealNameCheck, while onFailed first asks the
        // server for the real-name check result.
        RealNameChecker.checkRealName(context, new RealNameChecker.Callback() {
            @Override
            public void onPassed() {
                afterRealNameCheck();
            }

            @Override
            public void onFailed(int status) {
                // In this class only a timeout of this request continues to afterRealNameCheck; a
                // response is passed to JSONParser instead.
                new TimedFetcher() {

                    @Override
                    public String fetchData() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("gamePackage", GameUtils.getPackageName());
                        return HttpRequest.post("https://service.example/Api/User/realnameCheck", params);
                    }

                    @Override
                    public void handleResult(String response) {
                        JSONParser.parseRealnameCheckInfo(response);
                    };

                    @Override
                    public void onTimeout() {
                        afterRealNameCheck();
                    }

                }.fetch(3000, 1000L);
            }

            @Override
            public void onError(String errorMessage) {
                afterRealNameCheck();
            }
        });
    }

    public static void afterRealNameCheck() {
        RealNameManager.getInstance().setEnabled(false);

        // Example: a time stored 25 hours ago gives 90,000,000 ms, above DAY_IN_MILLIS of
        // 86,400,000, so the guide is fetched; 23 hours ago gives 82,800,000 and it is not.
        if (shouldShowWelfareGuide()) {
            checkWelfareGuide();
        }
    }

    private static boolean shouldShowWelfareGuide() {
        // The gap must be strictly greater than a day. A missing preference
        // reads as 0, so the guide is checked when no time has been stored.
        return DateUtils.DAY_IN_MILLIS < getTimeSinceWelfareShown();
    }

    private static long getTimeSinceWelfareShown() {
        // The preference holds a millisecond timestamp; a timestamp later than now makes the
        // difference negative, which also keeps the guide from being fetched.
        return System.currentTimeMillis() - PrefsUtils.getLong("not_show_welfare_one_day", 0L);
    }

    public static void checkWelfareGuide() {
        new TimedFetcher() {
            @Override
            public String fetchData() {
                HashMap<String, String> params = new HashMap<>();
                params.put("gameId", GameInfoManager.resolveGameId());
                String jsondata = HttpRequest.post("https://service.example/Api/Sdk_Wealguide/index", params);
                return jsondata;
            }

            @Override
            public void handleResult(String response) {
                JSONParser.parseWelfareGuideInfo(response);
            }

            // A timeout only logs; nothing is retried.
            @Override
            public void onTimeout() {
                LogUtils.info("test", "Check WelfareGuide timeout");
            }

        }.fetch(5000);

    }

    public static void submitRealName(final String realName, final String realNameId) {
        new TimedFetcher() {
            @Override
            public String fetchData() {
                HashMap<String, String> params = new HashMap<>();
                params.put("realname", realName);
                params.put("realname_id", realNameId);
                return HttpRequest.post("https://service.example/Api/User/realname?jarType=online", params);
            }

            @Override
            public void handleResult(String response) {
                JSONParser.parseRealnameResultInfo(response);
            };

            // On timeout the bottom view is refreshed, a failed-submit statistic is recorded and a
            // network-check toast is shown; a response goes to JSONParser instead.
            @Override
            public void onTimeout() {
                RealNameManager.getInstance().refreshBottomView();
                StatisHelper.getInstance().onEventWithParam("realnameCommit", "\u70b9\u51fb\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u4fe1\u606f", "\u72b6\u6001", "\u5931\u8d25");
                ToastUtil2.show2(ResourceIds.StringIds.checkNet);
            }
        }.fetch(3000);
    }

    private static void fetchUnionLogin() {
        // Plain thread with no timeout; the response is discarded and nothing waits for it, so it
        // runs unordered with the rest of startLoginFlow.
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("apiKey", GnCommonConfig.sAppId);
                params.put("uname", GameAccountCache.getInstance().getAccountId());
                params.put("clientId", GameUtils.getEncodedKey());
                params.put("puuid", GameAccountCache.getInstance().getAccountName());
                params.put("imei", DeviceInfo.getDeviceInfoString());
                params.put("jarVersion", GameUtils.getChannelId());

                String tempUrl = "https://portal.example/Api/Unionlogin/Unionlogin";
                // serverId is computed by getSignedToken from a copy of the target URL held in
                // tempUrl, separate from the literal posted below.
                String serverId = GameUtils.getSignedToken(tempUrl);
                params.put("serverId", serverId);
                HttpRequest.post("https://portal.example/Api/Unionlogin/Unionlogin", params);
            }
        }.start();
    }

    /**
     * Each call schedules its own one-shot task 5000 ms ahead, so two calls within that window
     * lead to two ticket fetches; synchronized keeps lazy creation and scheduling from racing with
     * cancelTimer.
     */
    public synchronized static void scheduleTicket(final String ticketType) {
        if (loginTimer == null) {
            // Passing true makes the timer thread a daemon, so a pending task does not keep the
            // process's JVM alive.
            loginTimer = new Timer(true);
        }
        TimerTask loginTask = new TimerTask() {
            @Override
            public void run() {
                fetchTicket(ticketType);
            }
        };
        loginTimer.schedule(loginTask, 5000);
    }

    private static void fetchTicket(final String type) {
        new TimedFetcher() {
            @Override
            public String fetchData() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                String jsondata = HttpRequest.post("https://service.example/api/sdk_ad/ticket", params);
                LogUtils.info("test", "ticket jsondata = " + jsondata);
                return jsondata;
            }

            @Override
            public void handleResult(String response) {
                JSONParser.parseGiftTicketInfo(response);
            }
        }.fetch(5000);
    }

    public static void fetchAntiAddictionInfo() {
        // Sends the same account and device fields as fetchUnionLogin, with serverId computed from
        // this request's URL; the response is parsed by JSONParser and a timeout only logs.
        new TimedFetcher() {
            @Override
            public String fetchData() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("apiKey", GnCommonConfig.sAppId);
                params.put("uname", GameAccountCache.getInstance().getAccountId());
                params.put("clientId", GameUtils.getEncodedKey());
                params.put("puuid", GameAccountCache.getInstance().getAccountName());
                params.put("imei", DeviceInfo.getDeviceInfoString());
                params.put("jarVersion", GameUtils.getChannelId());

                String tempUrl = "https://service.example/api/User/antiAddiction";
                String serverId = GameUtils.getSignedToken(tempUrl);
                params.put("serverId", serverId);
                String jsondata = HttpRequest.post("https://service.example/api/User/antiAddiction", params);
                LogUtils.info("test", "getAntiAddictionInfoFromNet jsondata = " + jsondata);
                return jsondata;
            }

            @Override
            public void handleResult(String response) {
                JSONParser.parseAntiAddictionInfo(response);
                LogUtils.debug("devTest", "getAntiAddiction-onSuccess");
            }

            @Override
            public void onTimeout() {
                LogUtils.debug("devTest", "getAntiAddiction-onTimeout");
            }
        }.fetch(3000);
    }

    /**
     * Cancelling discards pending ticket tasks; nulling the field matters because a cancelled
     * Timer rejects new tasks with IllegalStateException, and scheduleTicket creates a fresh timer
     * only when the field is null.
     */
    public synchronized static void cancelTimer() {
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
    }
}
