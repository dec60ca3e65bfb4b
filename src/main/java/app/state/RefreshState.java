/*
 * Tracks a refresh-needed flag and the time of the last refresh in static fields shared by the
 * whole process.
 */
package app.state;

/**
 * 数据刷新状态
 */
public class RefreshState {
    //是否需要刷新
    private static boolean needRefresh;

    //最后刷新时间
    private static long lastRefreshTime;

    /**
     * 获取是否需要刷新
     */
    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * 设置是否需要刷新
     */
    public static void setNeedRefresh(boolean refresh) {
        RefreshState.needRefresh = refresh;
    }

    /**
     * 判断是否超过刷新有效时间
     * <p>超过返回true，即设定的300000毫秒
     */
    public static boolean isRefreshExpired() {
        // Five minutes; until setLastRefreshTime is called the stored time is 0, so this reports
        // expired.
        long refreshTime = 5 * 60 * 1000;
        long differenceTime = System.currentTimeMillis() - lastRefreshTime;
        if (differenceTime >= refreshTime) {
            return true;
        }
        return false;
    }

    /**
     * 设置最后刷新时间
     */
    public static void setLastRefreshTime(long lastRefreshTime) {
        RefreshState.lastRefreshTime = lastRefreshTime;
    }
}
