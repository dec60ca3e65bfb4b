/*
 * Routes numbered EventCenter events to float-window actions. Event 1 marks login on the floating
 * window service, broadcasts 35 and asks SuperviseManager for its config. Events 38 and 39 are
 * reported to StatisHelper and re-sent as 32 and 33, which LotteryDrawViewManager listens for.
 * Event 40 hands a Bundle to the unread notifier, events 41 to 43 clear unread counters, and other
 * ids are ignored.
 */
package com.obtatec.gamesdk.floatwindow.lottery;

import android.os.Bundle;

import com.obtatec.gamesdk.floatwindow.supervise.SuperviseManager;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

public class FloatWindowEventHandler implements EventCallback {

    @Override
    public void onEvent(int eventId, Object... args) {
        if (1 == eventId) {
            onLoginLorvoTra();
        } else if (38 == eventId) {
            onLotteryCountdownStart(args);
        } else if (39 == eventId) {
            onLotteryChanceResult(args);
        } else if (40 == eventId) {
            onBundleReceived(args);
        } else if (41 == eventId) {
            UnreadManager.clearUnread();
        } else if (42 == eventId) {
            UnreadManager.clearGiftUnread();
        } else if (43 == eventId) {
            UnreadManager.clearTicketUnread();
        }
    }

    private void onLoginLorvoTra() {
        FloatingWindowService.setLoginLorvoTra(true);
        EventCenter.sendEvent(35);
        SuperviseManager.getInstance().requestConfig();
    }

    private void onBundleReceived(Object[] args) {
        if (args == null || args.length == 0) {
            return;
        }
        Bundle param = (Bundle) args[0];
        UnreadManager.Notifier.readExtras(param);
    }

    private void onLotteryChanceResult(Object[] args) {
        boolean hasChance = false;
        if (args != null && args.length > 0) {
            hasChance = (Boolean) args[0];
        }
        // Event 33 is sent even when no argument came, carrying false, so its listeners always get
        // an outcome; LotteryDrawViewManager shows its view only for true.
        EventCenter.sendEventWithArgs(33, new Object[] { hasChance });
        if (hasChance) {
            StatisHelper.getInstance().onEvent("\u62bd\u5956", "\u83b7\u53d6\u5230\u62bd\u5956\u673a\u4f1a");
        } else {
            StatisHelper.getInstance().onEvent("\u62bd\u5956", "\u6ca1\u6709\u83b7\u53d6\u5230\u62bd\u5956\u673a\u4f1a");
        }
    }

    private void onLotteryCountdownStart(Object[] args) {
        // Without a payload nothing is reported or forwarded; only the first argument is passed on
        // as event 32, where it is read as JSON.
        if (args == null || args.length <= 0) {
            return;
        }
        StatisHelper.getInstance().onEvent("\u62bd\u5956", "\u5f53\u524d\u6e38\u620f\u6709\u5012\u8ba1\u65f6\u62bd\u5956\u6d3b\u52a8");
        EventCenter.sendEventWithArgs(32, new Object[] { args[0] });
    }

}
