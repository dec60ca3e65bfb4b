/*
 * Maps numeric event codes into float-window reactions. On login success it sends a statistic,
 * marks the login on FloatingWindowService, broadcasts event 34 and asks SuperviseManager for its
 * config. Lottery codes 37 and 38 are relayed as events 31 and 32, each with a statistic. Code 39
 * passes unread info to UnreadManager, and codes 40 to 42 clear its unread counts. Any other code
 * is ignored.
 */
package com.obtatec.gamesdk.floatwindow.receiver;

import android.os.Bundle;

import com.obtatec.gamesdk.floatwindow.supervise.SuperviseManager;
import com.obtatec.gamesdk.floatwindow.unread.UnreadManager;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import app.event.EventCallback;
import app.event.EventCenter;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class FloatWindowEvent implements EventCallback {
    private static final String TAG = "FloatWindowEvent";

    public void onEvent(int eventCode, Object... args) {
        if (1 == eventCode) {
            onLoginSuccess();
        } else if (37 == eventCode) {
            onGetLotteryDrawInfo(args);
        } else if (38 == eventCode) {
            onGetLotteryDrawCountDownResult(args);
        } else if (39 == eventCode) {
            onGetUserCenterUnreadInfo(args);
        } else if (40 == eventCode) {
            UnreadManager.clearUnread();
        } else if (41 == eventCode) {
            UnreadManager.clearGiftUnread();
        } else if (42 == eventCode) {
            UnreadManager.clearTicketUnread();
        }
    }

    private void onLoginSuccess() {
        StatisHelper.get().send("\u767b\u5f55", "\u767b\u5f55\u6e38\u620f\u5927\u5385\u6210\u529f");

        FloatingWindowService.setLoginLorvoTra(true);

        EventCenter.sendEvent(34);
        SuperviseManager.getInstance().requestConfig();
    }

    private void onGetLotteryDrawInfo(Object... args) {
        // With no arguments, neither the statistic nor event 31 is sent.
        if (null != args && args.length > 0) {
            StatisHelper.get().send("\u62bd\u5956", "\u5f53\u524d\u6e38\u620f\u6709\u5012\u8ba1\u65f6\u62bd\u5956\u6d3b\u52a8");

            Object arg = args[0];

            // Only the first argument is forwarded, wrapped in a new one-element array.
            EventCenter.sendEventWithArgs(31, new Object[] { arg });
        }
    }

    private void onGetLotteryDrawCountDownResult(Object... args) {
        // A missing argument counts as false, so event 32 is still sent with false.
        boolean result = false;
        if (null != args && args.length > 0) {
            result = (Boolean) args[0];
        }

        // The event is sent before the statistic, and it is sent whether the result is true or
        // false.
        EventCenter.sendEventWithArgs(32, new Object[] { result });

        if (result) {
            StatisHelper.get().send("\u62bd\u5956", "\u83b7\u53d6\u5230\u62bd\u5956\u673a\u4f1a");
        } else {
            StatisHelper.get().send("\u62bd\u5956", "\u6ca1\u6709\u83b7\u53d6\u5230\u62bd\u5956\u673a\u4f1a");
        }
    }

    private void onGetUserCenterUnreadInfo(Object... args) {
        if (null == args || args.length == 0) {
            return;
        }

        // The first argument must be a Bundle, which is handed to the unread notifier to parse.
        Bundle bundle = (Bundle) args[0];
        UnreadManager.Notifier.readExtras(bundle);
    }

}
