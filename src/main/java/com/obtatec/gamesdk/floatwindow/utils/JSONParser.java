/*
 * Parses server responses for the float window and hands the results to feature managers:
 * real-name checks and submissions, the welfare guide, gift tickets and anti-addiction settings.
 * Each public parse method first calls hasGioneeSign, which only looks for one of two marker
 * substrings anywhere in the raw text. When neither marker appears, the real-name result parser
 * records a failure and the others return silently. Most methods then read the top-level data
 * object. Parse failures are logged or swallowed and never thrown to the caller, and several paths
 * also send a statistics event through StatisHelper.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gameservice.utils.LogUtils;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.ui.GameListCache;
import com.obtatec.gamesdk.floatwindow.antictiontip.AddtictionTipManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gamesdk.floatwindow.realname.RealNameManager;
import com.obtatec.gamesdk.floatwindow.ticket.TicketFloatManager;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    public static final String EVENT_VERSION = "activityVersion";
    public static final String JSON_SIGN = "GameSDK";
    public static final String JSON_GAME_HALL_SIGN = "GioneeLorvoTra";
    public static final String URL = "url";
    public static final String DATA = "data";
    public static final String ITEMS = "items";
    public static final String LIST = "list";
    public static final String TICKET = "ticket";
    /**
     * The showRealname value that means the dialog must be shown. Any other value, including a
     * missing field that optInt reads as 0, skips the dialog.
     */
    private static final int NEED_REALNAME  = 1;

    /**
     * Only an isThirdPart value of exactly 1 sets the flag passed to RealNameManager; a missing
     * field defaults to 0.
     */
    private static final int THIRD_PART_FLAG  = 1;

    public static final String FORCE = "isForce";
    public static final String IS_THIRD_PART = "isThirdPart";
    public static final String SHOW_REALNAME = "showRealname";
    public static final String TIPS_CONTENT = "tipsContent";
    public static final String MESSAGE = "msg";
    public static final String TYPE_EVENT = "Activity";
    public static final String TYPE_GIFT = "Gift";
    public static final String TYPE_STRATEGY = "Strategy";

    private static ArrayList<String> sNoticeTypeList;

    public static final String PACKAGE_NAME = "packageName";
    public static final String VERSION_NAME = "versionName";
    public static final String VERSION_CODE = "versionCode";
    public static final String UPGRADE_TYPE = "upgradeType";
    public static final String NEW_VERSION_NAME = "newVersionName";
    public static final String NEW_VERSION_CODE = "newVersionCode";
    public static final String APP_SIZE = "appSize";
    public static final String PATCH_SIZE = "patchSize";

    public static final String GAME_ID = "gameId";
    public static final String SUCCESS = "success";
    public static final String TIME_INTERVAL = "timeInterval";
    public static final String OPEN_STATUS = "openStatus";
    public static final String DOWNLOAD_URL = "downloadUrl";


    static{
        // Runs once at class load, so sNoticeTypeList is filled before any static method runs.
        initNoticeTypeList();
    }

    public static void parseRealnameCheckInfo(String data) {
        if(!hasGioneeSign(data)) {
            return;
        }
        try {
            // getJSONObject throws when data is absent or is not an object. The catch then only
            // prints the trace, so neither the login flow continues nor the dialog appears.
            JSONObject json = new JSONObject(data).getJSONObject(DATA);
            int needShow = json.optInt(SHOW_REALNAME);
            // Example: showRealname 1 shows the dialog, while 0, 2 or a missing field call
            // LoginFlow.afterRealNameCheck and stop here.
            if(NEED_REALNAME != needShow){
                LoginFlow.afterRealNameCheck();
                return;
            }
            boolean isForce = json.optBoolean(FORCE,false);

            int flag = json.optInt(IS_THIRD_PART,0);
            boolean thirdFlag = THIRD_PART_FLAG == flag;
            // The whole data object is re-serialized as text and handed to the dialog along with
            // the two flags.
            RealNameManager.getInstance().showRealNameDialog(isForce,thirdFlag,json.toString());
            StatisHelper.get().send("realnameTips","访问实名认证页面");
            LogUtils.debug("nb", "jsonParser Tips show  = " + needShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void parseWelfareGuideInfo(String data) {
        if(!hasGioneeSign(data)){
            return;
        }
        JSONArray itemArray = null;
        try {
            JSONObject jsonObject = new JSONObject(data).getJSONObject(DATA);
            // A missing items array ends the method in the catch, before anything is cached or
            // opened.
            itemArray = jsonObject.getJSONArray(ITEMS);

        } catch (JSONException e) {
            LogUtils.debug("nb", " WelfareGuide JSONException");
            return;
        }

        // An empty array neither caches the response nor opens the guide.
        if(0 == itemArray.length()){
            return;
        }
        // The cached value is a millisecond timestamp, an @ sign and the unmodified response text.
        // It is written before the guide activity is opened.
        GameListCache.putValue("http://amigo.game.obtatec.com/Api/Sdk_Wealguide/index",
                System.currentTimeMillis() + "@" + data);
        Util.gotoWelfareGuidActivity();
    }

    public static void parseRealnameResultInfo(String data) {
        if(!hasGioneeSign(data)){
            // Without a marker the submission is recorded as failed, but no error is shown on the
            // form.
            StatisHelper.get().send("realnameCommit","点击提交实名认证信息",
                    "状态","失败");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            // When the fields are missing, optString gives an empty message and optBoolean gives
            // false. A response without success is therefore handled as an error with an empty
            // message.
            String msg = json.optString(MESSAGE);
            boolean success = json.optBoolean(SUCCESS);
            if(success){
                parseRealNameResultSuccess();
            }else{
                parseRealNameResultError(msg);
            }
        } catch (JSONException e) {
            // Unparseable text shows the generic request-error string from the SDK resources
            // instead of a server message.
            parseRealNameResultError(GameUtils.getString(GameSdkR.string.zzz_code_request_error));
            e.printStackTrace();
        }
    }

    /**
     * Closes the submit dialog before showing the tips dialog, then records a successful
     * submission.
     */
    private static void parseRealNameResultSuccess() {
        RealNameManager manager = RealNameManager.getInstance();
        manager.dismissCommitDialog();
        manager.showTipsDialog();
        StatisHelper.get().send("realnameCommit","点击提交实名认证信息",
                "状态", "成功");
    }

    /**
     * Shows msg on the commit form, refreshes its bottom view and records a failed submission.
     */
    private static void parseRealNameResultError(String msg) {
        RealNameManager manager = RealNameManager.getInstance();
        manager.showCommitIdError(msg);
        manager.refreshBottomView();
        StatisHelper.get().send("realnameCommit","点击提交实名认证信息",
                "状态","失败");
    }


    public static void parseGiftTicketInfo(String data) {
        if(!hasGioneeSign(data)) {
            return;
        }
        JSONArray array = null;
        try {
            JSONObject mainObject = new JSONObject(data).getJSONObject(DATA);
            // A missing or malformed list returns without calling the ticket manager.
            array = mainObject.getJSONArray(LIST);
        } catch (JSONException e) {
            return;
        }

        // getTicketNumList has already dropped empty and unreadable entries, so this list may be
        // empty even when the array is not.
        List<String> ticketNumList = new ArrayList<String>();
        ticketNumList.addAll(getTicketNumList(array));

        final TicketFloatManager ticketManager = TicketFloatManager.getInstance();

        // Numbers are set on the calling thread, while show is handed to
        // FloatingWindowService.post rather than called directly.
        ticketManager.setNumbers(ticketNumList);
        FloatingWindowService.post(new Runnable() {

            @Override
            public void run() {
                ticketManager.show();
            }
        });
    }

    public static void parseAntiAddictionInfo(String data){
        if(!hasGioneeSign(data)){
            return;
        }
        try {
            JSONObject mainObject = new JSONObject(data).getJSONObject(DATA);
            // Only the data object is forwarded, re-serialized as text. On a JSON error the
            // exception is swallowed and parseConfig is not called.
            AddtictionTipManager.getInstance().parseConfig(mainObject.toString());
        } catch (JSONException e) {
        }
    }

    private static List<String> getTicketNumList(JSONArray array) {
        List<String> ticketNumList = new ArrayList<String>();
        // Example: the entries {ticket:A}, {} and a non-object give A, an empty string and null,
        // and only A is kept.
        for(int i = 0; i < array.length(); i++) {
            String ticketNum = getTicketNumItem(array, i);
            if(!TextUtils.isEmpty(ticketNum)) {
                ticketNumList.add(ticketNum);
            }
        }
        return ticketNumList;
    }

    private static String getTicketNumItem(JSONArray array, int i) {
        try {
            JSONObject object = array.getJSONObject(i);
            // optString returns an empty string when the ticket field is missing, and the caller
            // filters that out.
            return object.optString(TICKET);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A plain substring test on the raw text, with no JSON parsing, so a marker inside any value
     * also passes. Null input gives false.
     */
    public static boolean hasGioneeSign(String jsonInfo) {
        if(jsonInfo != null && (jsonInfo.contains(JSON_SIGN) || jsonInfo.contains(JSON_GAME_HALL_SIGN))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the three notice types lowercased with Locale.US, so the result does not depend on
     * the device language.
     */
    private static void initNoticeTypeList() {
        sNoticeTypeList = new ArrayList<String>();
        sNoticeTypeList.add(toLowerCase(TYPE_EVENT));
        sNoticeTypeList.add(toLowerCase(TYPE_GIFT));
        sNoticeTypeList.add(toLowerCase(TYPE_STRATEGY));
    }

    private static String toLowerCase(String type) {
        return type.toLowerCase(Locale.US);
    }


}
