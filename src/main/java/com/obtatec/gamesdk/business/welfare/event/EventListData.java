/*
 * Holds one list entry: a type code, the payload object for that type, and a position.
 */
package com.obtatec.gamesdk.business.welfare.event;

public class EventListData {
    /**
     * Takes one of the four constants below. EventListAdapter maps EVENT to EventItem rows and
     * maps the other three to the basic name-and-image row.
     */
    public int mType;
    public static final int EVENT = 1;
    public static final int LOTTERY = 2;
    public static final int DAILY_SIGN = 3;
    public static final int COST_BILLBOARD = 4;
    public EventBaseData mData;
    public int mPosition;

    public static class EventBaseData {
        public String mName;
        public String mUrl;
        public String mImageUrl;
        public String mEventId;
    }

    public static class LotteryItem extends EventBaseData {
    }

    public static class EventItem extends EventBaseData {
        public boolean mIsShowRecharge;
        /**
         * EventListAdapter hides the progress label when this string is empty and requires it to
         * be non-null for EVENT rows.
         */
        public String mActiveProgress;
    }

    public static class BillboardItem extends EventBaseData {
    }

    public static class DailySignItem extends EventBaseData {
    }
}
