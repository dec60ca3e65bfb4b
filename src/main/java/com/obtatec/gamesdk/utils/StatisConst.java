/*
 * Translates the readable Chinese statistic tags that callers pass into the short ASCII ids that
 * are reported. A static initializer fills one HashMap from each TAG_ constant to its private ID_
 * constant when the class loads. After that, getIdByTag and getIdMapByTagMap only read it. The
 * public key and punctuation constants are shared with StatisHelper, which uses them to build the
 * "module->event(key:value;...)" action string and the forced account parameter.
 */
package com.obtatec.gamesdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义各种统计参数常量
 */
public class StatisConst {

    // 值常量
    private static final String ID_CLICK_CLOSE = "clickClose"; // 点击关闭
    private static final String ID_CLICK_NO_MORE_SHOW = "clickNoMoreShow"; // 点击不再显示
    private static final String ID_CLICK_ALL_ACTIVITY = "clickAllActivity"; // 点击全部活动
    private static final String ID_POP_NOTICE = "showNotice"; // 弹出公告框
    private static final String ID_CLICK_FLOAT = "clickFloat"; // 点击悬浮窗
    private static final String ID_CLICK_POPUP_BUTTON = "clickPopupButton"; // 点击弹出框按钮

    private static final String ID_FLOAT_STATE = "floatState"; // 悬浮窗状态
    private static final String ID_EXPAND = "expand"; // 展开
    private static final String ID_EXTRACT = "extract"; // 收起
    private static final String ID_MY_CENTER = "myCenter"; // 个人中心
    private static final String ID_ACTIVITY = "activty"; // 活动
    private static final String ID_GIFT = "gift"; // 礼包
    private static final String ID_STRATEGY = "strategy"; // 攻略
    private static final String ID_HELP = "help"; // 帮助
    private static final String ID_BTN_FLAG = "buttonTag"; // 按钮标记
    // 键常量
    public static final String ACCOUNT = "account"; // 账号
    public static final String SOURCE = "source"; // 来源
    public static final String NOTICE = "notice"; // 公告
    public static final String FLOAT = "float"; // 悬浮窗
    /**
     * ARROW, the brackets, COLON and SEMICOLON are the separators createAction puts between
     * module, event and each extra-info pair.
     */
    public static final String ARROW = "->"; // 箭头
    public static final String LEFT_BRACKET = "("; // 左括号
    public static final String RIGHT_BRACKET = ")"; // 右括号
    public static final String COLON = ":"; // 冒号
    public static final String SEMICOLON = ";"; // 分号

    // 模块
    public static final String MODULE_NOTICE = "公告";
    public static final String MODULE_FLOAT = "悬浮窗";

    // 标签
    public static final String TAG_CLICK_CLOSE = "点击关闭";
    public static final String TAG_CLICK_NO_MORE_SHOW = "点击不再显示";
    public static final String TAG_CLICK_ALL_ACTIVITY = "点击全部活动";
    public static final String TAG_POP_NOTICE = "弹出公告框";
    public static final String TAG_CLICK_FLOAT = "点击悬浮窗";
    public static final String TAG_CLICK_POPUP_BUTTON = "点击弹出框按钮";

    public static final String TAG_FLOAT_STATE = "悬浮窗状态";
    public static final String TAG_EXPAND = "展开";
    public static final String TAG_EXTRACT = "收起";
    public static final String TAG_MY_CENTER = "个人中心";
    public static final String TAG_EVENT = "活动";
    public static final String TAG_GIFT = "礼包";
    public static final String TAG_STRATEGY = "攻略";
    public static final String TAG_HELP = "帮助";

    public static final String TAG_BTN_FLAG = "按钮标记";
    
    /**
     * Written only by fillTagDictionary during class initialization, then only read by the two
     * lookup methods below.
     */
    private static Map<String, String> sTagIdDictionary = new HashMap<String, String>();
    static {
        fillTagDictionary();
    }

    /**
     * Every TAG_ constant needs a put here, or its id lookup returns the tag itself. Each tag must be
     * unique, since a repeated tag would overwrite the earlier id.
     */
    private static void fillTagDictionary() {
        sTagIdDictionary.put(TAG_CLICK_CLOSE, ID_CLICK_CLOSE);
        sTagIdDictionary.put(TAG_CLICK_NO_MORE_SHOW, ID_CLICK_NO_MORE_SHOW);
        sTagIdDictionary.put(TAG_CLICK_ALL_ACTIVITY, ID_CLICK_ALL_ACTIVITY);
        sTagIdDictionary.put(TAG_POP_NOTICE, ID_POP_NOTICE);
        sTagIdDictionary.put(TAG_CLICK_FLOAT, ID_CLICK_FLOAT);
        sTagIdDictionary.put(TAG_CLICK_POPUP_BUTTON, ID_CLICK_POPUP_BUTTON);

        sTagIdDictionary.put(TAG_FLOAT_STATE, ID_FLOAT_STATE);
        sTagIdDictionary.put(TAG_EXPAND, ID_EXPAND);
        sTagIdDictionary.put(TAG_EXTRACT, ID_EXTRACT);
        sTagIdDictionary.put(TAG_MY_CENTER, ID_MY_CENTER);
        // TAG_EVENT is paired with ID_ACTIVITY, the one pair here whose constant names differ.
        sTagIdDictionary.put(TAG_EVENT, ID_ACTIVITY);
        sTagIdDictionary.put(TAG_GIFT, ID_GIFT);
        sTagIdDictionary.put(TAG_STRATEGY, ID_STRATEGY);
        sTagIdDictionary.put(TAG_HELP, ID_HELP);
        sTagIdDictionary.put(TAG_BTN_FLAG, ID_BTN_FLAG);
    }

    /**
     * 根据统计标签获得统计ID
     */
    public static String getIdByTag(String tag) {
        // A null tag gives "", and a tag missing from the dictionary is kept as it is.
        if (tag == null) {
            return "";
        }
        // Example: TAG_GIFT "礼包" returns "gift", while an unmapped "foo" returns "foo".
        return sTagIdDictionary.containsKey(tag) ? sTagIdDictionary.get(tag) : tag;
    }

    /**
     * 将标签-标签键值对集合转换为ID-ID键值对集合并返回
     */
    public static Map<String, Object> getIdMapByTagMap(Map<String, Object> tagMap) {
        // A fresh map is always returned, so callers get an empty map rather than null when the
        // input is rejected.
        Map<String, Object> idMap = new HashMap<String, Object>();
        if (!Util.isMapValid(tagMap)) {
            return idMap;
        }
        for (String key : tagMap.keySet()) {
            // Unlike getIdByTag there is no fallback here: an unmapped key or value becomes null.
            // For example, {"按钮标记":"展开"} gives {"buttonTag":"expand"}, but {"x":"y"} gives
            // {null:null}.
            String idKey = sTagIdDictionary.get(key);
            String idValue = sTagIdDictionary.get(tagMap.get(key));
            // HashMap accepts the null key, so several unmapped keys collapse into a single null
            // entry, with the last one iterated winning.
            idMap.put(idKey, idValue);
        }
        return idMap;
    }

}
