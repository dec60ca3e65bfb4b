/*
 * List of welfare events that plugs EventPageLoader, an ImageViewCallback image helper and
 * EventListAdapter into the base paged list. A row click reports a statistics event with the entry
 * id and then opens a page chosen by the row type. After the base class handles stop and destroy,
 * the helper is released again directly.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.business.welfare.event.EventItem;
import com.obtatec.gamesdk.business.welfare.event.EventListAdapter;
import com.obtatec.gamesdk.business.welfare.event.EventPageLoader;

import app.lorvotra.support.ImageViewCallback;
import sdk.stats.report.event.StatisHelper;

public class EventListView extends AbstractGameListView<EventItem> {


    public EventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Type 1 rows hold ActivityItem content and open the event detail with the activity that was
     * given to load.
     */
    private void openEventDetail(long position) {
        EventItem.ActivityItem item = (EventItem.ActivityItem) adapter.getItem((int) position).content;
        PageLauncher.openEventDetail(activity, item);
    }

    /**
     * Type 2 rows hold LotteryItem content and open the lottery draw detail.
     */
    private void openActivityDetail(long position) {
        EventItem.LotteryItem item = (EventItem.LotteryItem) adapter.getItem((int) position).content;
        PageLauncher.openLotteryDrawDetail(activity, item);
    }

    /**
     * please attention the order
     */
    @Override
    protected void createHelper() {
        // When init calls this, activity is not yet set; load later supplies it through
        // setActivity.
        helper = new ImageViewCallback(activity);
    }

    @Override
    protected void createAdapter() {
        // helper is already built here because init calls createHelper first.
        adapter = new EventListAdapter(this, helper);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new EventPageLoader(this);
    }

    @Override
    protected void onItemSelected(View view, long position) {
        // Pages open from the SDK's current top activity; if there is none, the click is ignored.
        Activity activity = GameSdkManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // The id from the click listener is used as the adapter index, so negative ids are
        // dropped.
        if (position < 0) {
            return;
        }
        EventItem mItem = adapter.getItem((int) position);
        EventItem.EventEntry mEntry = mItem.content;
        // Reported for every accepted click, before the type is checked.
        StatisHelper.getInstance().onEventWithParam("\u6d3b\u52a8", "\u70b9\u51fb\u6d3b\u52a8\u5217\u8868\u6761\u76ee",
                "\u6d3b\u52a8id", mEntry.id);
        // Type 4 opens the cost billboard with the entry id as an int, type 3 opens daily sign,
        // and other types only get the statistic.
        int itemType = mItem.type;
        if (2 == itemType) {
            openActivityDetail(position);
        } else if (1 == itemType) {
            openEventDetail(position);
        } else if (4 == itemType) {
            PageLauncher.openCostBillboard(activity, Integer.valueOf(mEntry.id).intValue());
        } else if (3 == itemType) {
            PageLauncher.openDailySign(activity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        helper.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.release();
    }

}
