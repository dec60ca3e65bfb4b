/*
 * Reads JSON response strings and passes their contents to the notice, unread and ticket managers.
 * Each public parse method first checks that the raw text contains one of the two sign constants,
 * then goes into the "data" object. Login info sends its "versions" object to UnreadStatusManager
 * and the whole data object to NoticeManager. Ticket info gathers a count from each item of
 * "data.list", stores the list in TicketManager and posts a task to show the ticket view. JSON
 * errors are caught silently, so bad input ends in a quiet return.
 */
package com.obtatec.gamesdk.utils;

import com.obtatec.gamesdk.notice.NoticeManager;
import com.obtatec.gamesdk.ticket.TicketManager;
import com.obtatec.gamesdk.unread.UnreadStatusManager;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * Marks a list item with no readable ticket count; such items are dropped, so a real count of
     * -1 can't be told apart and is dropped too.
     */
    private static final int INVALID_NUM = -1;
    public static final String EVENT_VERSION = "activityVersion";
    public static final String HELP_VERSION = "helpVersion";
    public static final String NOTICE_VERSION = "noticeVersion";
    public static final String VERSIONS = "versions";

    public static final String JSON_SIGN = "GameSDK";
    public static final String JSON_GAME_HALL_SIGN = "GioneeLorvoTra";

    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String SHOW_PAY = "showPay";

    public static final String NOTICE_ID = "noticeId";
    public static final String NOTICE_TITLE = "noticeTitle";
    public static final String NOTICE_CONTENT = "noticeContent";

    public static final String DATA = "data";
    public static final String LIST = "list";
    public static final String TICKET = "ticket";
    public static final String TIME_STAMP = "timeStamp";

    public static final String TYPE_EVENT = "Activity";
    public static final String TYPE_GIFT = "Gift";
    public static final String TYPE_STRATEGY = "Strategy";

    public static final String PACKAGE_NAME = "packageName";
    public static final String VERSION_NAME = "versionName";
    public static final String VERSION_CODE = "versionCode";
    public static final String MD5 = "md5";
    public static final String UPGRADE_TYPE = "upgradeType";

    public static final String NEW_VERSION_NAME = "newVersionName";
    public static final String NEW_VERSION_CODE = "newVersionCode";
    public static final String APP_SIZE = "appSize";
    public static final String PATCH_SIZE = "patchSize";
    public static final String GAME_ID = "gameId";

    /**
     * Built once by the static initializer, holding the three type names lowercased, e.g.
     * "Activity" becomes "activity".
     */
    private static ArrayList<String> sNoticeTypeList;
    static {
        initNoticeTypeList();
    }

    public static void parseLoginAddInfo(String jsonInfo) {
        // The sign test is a substring match on the raw text, so the sign may appear anywhere,
        // even inside a value, and the JSON can still fail to parse below.
        if (!hasGioneeSign(jsonInfo)) {
            return;
        }

        try {
            JSONObject dataObject = new JSONObject(jsonInfo);
            dataObject = dataObject.getJSONObject(DATA);
            // If "data" or "versions" is missing, the exception skips both this call and the
            // notice check, so neither manager sees partial login data.
            UnreadStatusManager.storeVersions(dataObject.getJSONObject(VERSIONS));
            // Passes the serialized "data" object, not the full original string.
            NoticeManager.getInstance().checkNoticeInfo(dataObject.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * A券数量获取（按个数设置）
     */
    public static void parseGiftTicketInfo(String jsonInfo) {
        if (!hasGioneeSign(jsonInfo)) {
            return;
        }

        JSONArray listArray = null;
        try {
            JSONObject dataObject = new JSONObject(jsonInfo);
            dataObject = dataObject.getJSONObject(DATA);
            listArray = dataObject.getJSONArray(LIST);
        } catch (JSONException e) {
            // Returning here leaves TicketManager's previous list untouched and shows no ticket
            // view.
            return;
        }

        final List<Integer> ticketNumList = new ArrayList<Integer>();
        ticketNumList.addAll(getTicketNumList(listArray));

        final TicketManager ticketManager = TicketManager.getInstance();
        // The list may be empty when "list" is empty or every item lacks a count; it is still
        // stored and the view still shown.
        ticketManager.setATicketNumList(ticketNumList);

        // showTicketView runs later in the posted Runnable, after setATicketNumList has already
        // stored the new list.
        FloatingWindowService.post(new Runnable() {
            @Override
            public void run() {
                ticketManager.showTicketView();
            }
        });
    }

    private static List<Integer> getTicketNumList(JSONArray listArray) {
        List<Integer> ticketNumList = new ArrayList<Integer>();
        int ticketNumItem = INVALID_NUM;
        // Example: [{"ticket":3},{"foo":1},{"ticket":"5"}] yields [3, 5]; the middle item gives
        // INVALID_NUM and is skipped.
        for (int i = 0; i < listArray.length(); i++) {
            ticketNumItem = getTicketNumItem(listArray, i);
            if (ticketNumItem != INVALID_NUM) {
                ticketNumList.add(ticketNumItem);
            }
        }
        return ticketNumList;
    }

    private static int getTicketNumItem(JSONArray listArray, int index) {
        int ticketNum = INVALID_NUM;
        try {
            JSONObject item = listArray.getJSONObject(index);
            // getInt also accepts numeric strings and truncates decimals, so "5" gives 5 and 2.7
            // gives 2; a missing or non-numeric value throws and leaves INVALID_NUM.
            ticketNum = item.getInt(TICKET);
        } catch (JSONException e) {
        }
        return ticketNum;
    }

    public static boolean hasGioneeSign(String jsonInfo) {
        // Null input returns false; matching either sign is enough.
        return (jsonInfo != null) && (jsonInfo.contains(JSONParser.JSON_SIGN) || jsonInfo.contains(JSONParser.JSON_GAME_HALL_SIGN));
    }

    private static void initNoticeTypeList() {
        sNoticeTypeList = new ArrayList<String>();
        sNoticeTypeList.add(toLowerCase(TYPE_EVENT));
        sNoticeTypeList.add(toLowerCase(TYPE_GIFT));
        sNoticeTypeList.add(toLowerCase(TYPE_STRATEGY));
    }

    private static String toLowerCase(String type) {
        // A fixed Locale.US keeps the lowercase result the same on every device, avoiding locale
        // rules such as Turkish dotless i.
        return type.toLowerCase(Locale.US);
    }

}
