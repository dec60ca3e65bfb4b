/*
 * Shows two groups of game tickets, the continue list and then the daily list, as rows of up to
 * eight slots inside a root view held by one shared instance. loadTickets clears the old rows,
 * fetches both lists for a key from GameTicketHeaderDataManager and inflates one row view per
 * inner array, filling each slot with the ticket's value, rule and a numbered name. setRootView
 * must come first, because rows are added to its ticket list layout, and it also registers the
 * listener for event 18. That event carries an updated ticket; the panel finds the slot with the
 * same ticketId and refreshes its button inside a runnable posted through GameSdkManager. A click
 * on a slot's button reports a statistics event and hands the ticket to GrabTicketActions.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.LayoutRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtil2;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

import java.util.ArrayList;

public class GameTicketPanel {
    private static GameTicketPanel instance;
    private View rootView;

    /**
     * Inflated row views, kept so that resetTickets can hide them before the next load.
     */
    private ArrayList<View> ticketRootViews = new ArrayList<View>();
    /**
     * Slot views of every bound row in bind order, continue rows first and daily rows after them;
     * index k is continue row k, or daily row k minus the continue row count.
     */
    private ArrayList<View[]> ticketRowViews = new ArrayList<View[]>();

    private EventCallback messageListener;

    /**
     * Lists currently shown; null before binding and after resetTickets, and onTicketMessage
     * ignores events while both are null.
     */
    private GameTicketInfo[][] continueTickets;
    private GameTicketInfo[][] dailyTickets;

    public static GameTicketPanel getInstance() {
        if (instance == null) {
            synchronized (GameTicketPanel.class) {
                if (instance == null) {
                    instance = new GameTicketPanel();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the callback for event 18 once; later calls keep the existing one.
     */
    private void registerMessageListener() {
        if (messageListener != null) {
            return;
        }
        messageListener = new EventCallback() {

            @Override
            public void onEvent(int eventID, Object... args) {
                if (eventID == 18) {
                    onTicketMessage(args);
                }
            }
        };
        EventCenter.registerListener(messageListener, 18);
    }

    /**
     * Starts again from no rows, so indices in ticketRowViews restart at 0 and line up with the
     * arrays bound next.
     */
    private void resetTickets() {
        clearTicketArray(continueTickets);
        clearTicketArray(dailyTickets);
        continueTickets = null;
        dailyTickets = null;
        clearRowViews();
        clearRootViews();
    }

    private void clearTicketArray(GameTicketInfo[][] array) {
        if (array == null) {
            return;
        }
        int count = array.length;
        for (int i = 0; i < count; i++) {
            int subCount = array[i].length;
            for (int j = 0; j < subCount; j++) {
                array[i][j] = null;
            }
        }
    }

    private void clearRowViews() {
        int count = ticketRowViews.size();
        for (int i = 0; i < count; i++) {
            View[] items = ticketRowViews.get(i);
            for (int j = 0; j < items.length; j++) {
                items[j] = null;
            }
        }
        // Replaced with an empty list, so the next bound row gets index 0.
        ticketRowViews = new ArrayList<View[]>();
    }

    private void clearRootViews() {
        int count = ticketRootViews.size();
        for (int i = 0; i < count; i++) {
            View view = ticketRootViews.get(i);
            // Old rows are hidden here; they are not removed from the ticket list layout.
            view.setVisibility(View.GONE);
        }
        ticketRootViews = new ArrayList<View>();
    }

    /**
     * Needs rootView from setRootView; the new row is appended at full width below earlier rows,
     * and its slots become the last entry of ticketRowViews.
     */
    private void addTicketRow() {
        View view = inflateRowView();
        LinearLayout layout = (LinearLayout) rootView.findViewById(IdRes.ticket_list_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(view.getRootView(), params);
        ticketRootViews.add(view);
    }

    private View inflateRowView() {
        LayoutInflater inflater = GameUtils.getLayoutInflater();
        View view = inflater.inflate(LayoutRes.ticket_row, null);
        // Eight slots per row, so one inner ticket array can hold at most eight tickets; slots
        // without a ticket keep the visibility the layout gives them.
        View[] row = new View[8];
        row[0] = view.findViewById(IdRes.ticket_item_1);
        row[1] = view.findViewById(IdRes.ticket_item_2);
        row[2] = view.findViewById(IdRes.ticket_item_3);
        row[3] = view.findViewById(IdRes.ticket_item_4);

        row[4] = view.findViewById(IdRes.ticket_item_5);
        row[5] = view.findViewById(IdRes.ticket_item_6);
        row[6] = view.findViewById(IdRes.ticket_item_7);
        row[7] = view.findViewById(IdRes.ticket_item_8);
        ticketRowViews.add(row);
        return view;
    }

    private void bindTicketList(GameTicketInfo[][] loginTicketList, String key) {
        if (loginTicketList == null) {
            LogUtils.warn("nb", "loginTicketList is null");
            return;
        }
        // The key decides which field keeps the array, so onTicketMessage can search it later.
        if(TextUtils.equals(key, "continueTicketList")) {
            continueTickets = loginTicketList;
        }
        if(TextUtils.equals(key, "dailyTicketList")) {
            dailyTickets = loginTicketList;
        }
        int loginCount = loginTicketList.length;
        for (int i = 0; i < loginCount; i++) {
            addTicketRow();
            int countGame = loginTicketList[i].length;
            // The row just added by addTicketRow is always the last entry.
            int rowIndex = ticketRowViews.size() - 1;

            View[] array = ticketRowViews.get(rowIndex);
            int gameIndex = 0;
            while (gameIndex < countGame) {
                View rowView = array[gameIndex];
                GameTicketInfo gameTicketInfo = loginTicketList[i][gameIndex];
                // Incremented before the call, so the shown number is 1-based: the slot at index 0
                // is named with number 1.
                gameIndex++;
                bindTicketRow(rowView, gameTicketInfo, gameIndex);
            }
        }
    }

    private void bindTicketRow(final View view, final GameTicketInfo gameTicketInfo, int rowNum) {
        view.setVisibility(View.VISIBLE);
        String nameValue = GameUtils.getFormattedString(StringRes.ticket_name_format, new Object[]{rowNum});
        String scoreValue = toIntString(gameTicketInfo.value);
        String rule = "( " + gameTicketInfo.rule + " )";

        ((TextView) view.findViewById(IdRes.ticket_value)).setText(scoreValue);
        ((TextView) view.findViewById(IdRes.ticket_rule)).setText(rule);
        ((TextView) view.findViewById(IdRes.ticket_name)).setText(nameValue);

        final View opView = view.findViewById(IdRes.ticket_op_layout);
        final Button ticketButton = (Button) view.findViewById(IdRes.ticket_button);

        // The listener captures this slot's view and ticket, so a click acts on the ticket bound
        // here.
        ticketButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GameTicketPanel.this.handleTicketClick(view, gameTicketInfo);
            }
        });
        updateTicketButton(gameTicketInfo, ticketButton, opView);
    }

    /**
     * Drops the fraction toward zero: "12.5" gives "12", "3.99" gives "3"; text that is not a
     * number, or null, is returned as given.
     */
    private String toIntString(String scoreValue) {
        try {
            int value = Float.valueOf(scoreValue).intValue();
            return value + "";
        } catch (Exception e) {
            return scoreValue;
        }
    }

    /**
     * Handler for event 18: args[0] is the updated GameTicketInfo and args[1] a message shown as a
     * toast only when that ticket is not selected; lookup and button update run in the runnable
     * posted through GameSdkManager.
     */
    private void onTicketMessage(final Object... args) {
        if (continueTickets == null && dailyTickets == null) {
            return;
        }
        GameSdkManager.getInstance().post(new Runnable() {

            @Override
            public void run() {
                GameTicketInfo gameTicketInfo = (GameTicketInfo) args[0];
                if (!gameTicketInfo.selected) {
                    String msg = (String) args[1];
                    ToastUtil2.postToastText(msg);
                }
                // rows of the daily list follow the rows of the continue list
                int offset = 0;
                boolean done = false;
                if(continueTickets != null) {
                    done = findMatchingTicket(gameTicketInfo, continueTickets, offset);
                    // Example: with two continue rows, a match in daily row 0 updates row view
                    // index 0 + 2 = 2.
                    offset = continueTickets.length;
                }
                if(dailyTickets != null) {
                    // The daily list is searched only when the continue list had no match, so the
                    // first matching ticketId wins.
                    if(!done) {
                        findMatchingTicket(gameTicketInfo, dailyTickets, offset);
                    }
                }
            }
        });
    }

    /**
     * Searches row by row, then slot by slot, and returns true after updating the first slot whose
     * ticketId equals the event ticket's; false means nothing was changed.
     */
    private boolean findMatchingTicket(GameTicketInfo gameTicketInfo, GameTicketInfo[][] ticketInfos,
            int offset) {
        int loginCount = ticketInfos.length;
        for (int i = 0; i < loginCount; i++) {
            int countGame = ticketInfos[i].length;
            for (int j = 0; j < countGame; j++) {
                GameTicketInfo item = ticketInfos[i][j];
                if (gameTicketInfo.ticketId.equals(item.ticketId)) {
                    updateTicketAt(gameTicketInfo, i + offset, j);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * i indexes ticketRowViews and already includes the continue row count for daily tickets; j is
     * the slot within that row.
     */
    private void updateTicketAt(GameTicketInfo gameTicketInfo, int i, int j) {
        View[] rowViews = ticketRowViews.get(i);
        View opView = rowViews[j].findViewById(IdRes.ticket_op_layout);
        Button ticketButton = (Button) rowViews[j].findViewById(IdRes.ticket_button);

        updateTicketButton(gameTicketInfo, ticketButton, opView);
    }

    /**
     * Binding and event updates both go through here, so both set the button and operation layout
     * the same way.
     */
    private void updateTicketButton(GameTicketInfo gameTicketInfo, Button ticketButton, View opView) {
        GrabTicketActions.updateGrabButton(gameTicketInfo, ticketButton, opView);
    }

    private void handleTicketClick(View view, GameTicketInfo gameTicketInfo) {
        // Only tickets with status 1 react to a click; any other status reports nothing and leaves
        // the button as it is.
        if (gameTicketInfo.status != 1) {
            return;
        }
        View opView = view.findViewById(IdRes.ticket_op_layout);
        Button ticketButton = (Button) view.findViewById(IdRes.ticket_button);

        String btnText = ticketButton.getText().toString();
        // A button that shows the retry text marks a repeated attempt, which is reported as a
        // separate statistics event from a first grab.
        boolean isRetry = TextUtils.equals(btnText, GameUtils.getStringRes(StringRes.grab_ticket_retry));
        if (isRetry) {
            StatisHelper.getInstance().onEvent("福利", "重试抢游戏券");
        } else {
            StatisHelper.getInstance().onEvent("福利", "抢游戏券");
        }

        GrabTicketActions.onGrabClick(gameTicketInfo, ticketButton, opView);
    }

    /**
     * Call before loadTickets, since rows are added to this view's ticket list layout; later calls
     * replace the view but keep the single listener.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
        registerMessageListener();
    }

    /**
     * Binds continue rows before daily rows, the order onTicketMessage relies on when it adds the
     * continue row count as offset; a list returned as null adds no rows and stays null.
     */
    public void loadTickets(String key) {
        resetTickets();
        GameTicketHeaderDataManager dataManager = GameTicketHeaderDataManager.getInstance();
        GameTicketPanel.getInstance().bindTicketList(dataManager.getEventTickets(key, "continueTicketList"), "continueTicketList");
        GameTicketPanel.getInstance().bindTicketList(dataManager.getEventTickets(key, "dailyTicketList"), "dailyTicketList");
    }
}
