/*
 * Chooses one source for the user-improvement state once, at construction, and sends every
 * isEnabled call to it. Settings are tried first, then the content provider, each kept only if a
 * probe query succeeds; the service checker is the unprobed fallback.
 */
package com.zaltavia.statistics.core;

import android.content.Context;

/**
 * 从系统中读取用户体验状态信息,反向通过Setting、ContentProvider、Service三个路径来获取数据
 */
public class ImprovementStateHolder {
    private ImprovementChecker checker;
    public ImprovementStateHolder(Context context) {
        SettingsImprovementChecker setting = new SettingsImprovementChecker(context);
        if (setting.check()) {
            checker = setting;
            return;
        }

        ProviderImprovementChecker provider = new ProviderImprovementChecker(context);
        if (provider.check()) {
            checker = provider;
            return;
        }

        // 最后使用服务
        checker = new ServiceImprovementChecker(context);
    }

    public boolean isEnabled() {
        return checker.isImprovementEnabled();
    }
}
