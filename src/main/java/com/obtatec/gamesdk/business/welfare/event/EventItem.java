/*
 * Data holder for one event-list row. type picks the adapter's layout (codes 1 to 4), content
 * holds the parsed entry, and ActivityItem adds progress text and a pay flag.
 */
package com.obtatec.gamesdk.business.welfare.event;

public class EventItem {

	public EventEntry content;
	public int type; // 活动列表内Item类型
	public int position; // Item在活动列表内索引位置

	public static class EventEntry {
		public String name;
		public String url;
		public String id;
		public String imageUrl;
	}

	public static class ActivityItem extends EventEntry {
		public String activeProgress;
		public boolean showPay;
	}

	public static class LotteryItem extends EventEntry { // 幸运抽奖活动
	}

	public static class DailySignItem extends EventEntry { // 每日签到活动
	}

	public static class CostBillboardItem extends EventEntry {
	}

}
