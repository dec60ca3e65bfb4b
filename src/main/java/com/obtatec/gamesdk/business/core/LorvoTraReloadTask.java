/*
 * Runnable posted by LorvoTraCallback: event code 1 reloads the callback's activity with
 * onRefresh, and every other code shows a login-failed toast.
 */
package com.obtatec.gamesdk.business.core;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;

class LorvoTraReloadTask implements Runnable {

    final int eventCode;
    final LorvoTraCallback callback;

    LorvoTraReloadTask(LorvoTraCallback callback, int eventCode) {
        this.callback = callback;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        // Exact match on 1; for example, code 0 or 2 takes the toast branch.
        if (1 == eventCode) {
            LogUtils.debug("WebViewPlugin", "start reload H5");
            callback.activity.onRefresh();
        } else {
            ToastUtil2.show3(GameUtils.getStringRes(ResourceIds.StringIds.loginFailedTryAgainLater));
        }
    }
}
