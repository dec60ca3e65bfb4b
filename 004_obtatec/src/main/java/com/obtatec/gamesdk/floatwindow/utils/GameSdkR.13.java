package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gameservice.utils.Utils;

/**
 * gamesdk 资源引用类：按名称在运行时查找资源 id。
 */
public final class GameSdkR {

    /**
     * Each field here is filled by a method call, not a literal, so none of them is a compile-time
     * constant. They cannot be used as switch case labels or annotation values the way generated
     * resource ids can. All lookups in this class run together, in source order, the first time
     * any of its fields is read. Each result is then fixed for the life of the class.
     */
    public static final class string {
        /**
         * Only the string literal is used for the lookup; the field name plays no part in it.
         * Renaming a field is harmless, but a changed literal compiles fine and only fails at run
         * time. Keep every literal identical to the resource name, even where the spelling looks
         * unusual.
         */
        public static final int zzz_no_data = GameSdkR.getStringResourceIdByRef("zzz_no_data");
        public static final int zzz_no_event_tip = GameSdkR.getStringResourceIdByRef("zzz_no_event_tip");
        public static final int zzz_no_feedback_data = GameSdkR.getStringResourceIdByRef("zzz_no_feedback_data");
        public static final int zzz_no_game_ticket = GameSdkR.getStringResourceIdByRef("zzz_no_game_ticket");
        public static final int zzz_no_gift_des = GameSdkR.getStringResourceIdByRef("zzz_no_gift_des");
        public static final int zzz_no_gift_grap = GameSdkR.getStringResourceIdByRef("zzz_no_gift_grap");
        public static final int zzz_no_gift_to_grap = GameSdkR.getStringResourceIdByRef("zzz_no_gift_to_grap");
        public static final int zzz_no_hint_more = GameSdkR.getStringResourceIdByRef("zzz_no_hint_more");
        public static final int zzz_no_more_hint = GameSdkR.getStringResourceIdByRef("zzz_no_more_hint");
        public static final int zzz_no_net_msg = GameSdkR.getStringResourceIdByRef("zzz_no_net_msg");
        public static final int zzz_no_question_tip = GameSdkR.getStringResourceIdByRef("zzz_no_question_tip");
        public static final int zzz_no_upgrade = GameSdkR.getStringResourceIdByRef("zzz_no_upgrade");
        public static final int zzz_not_in_billboard = GameSdkR.getStringResourceIdByRef("zzz_not_in_billboard");
        public static final int zzz_not_response_yet = GameSdkR.getStringResourceIdByRef("zzz_not_response_yet");
        /**
         * This literal is spelled differently from the similar entry above it. The lookup uses it
         * exactly as written, so it must match the resource name as it exists.
         */
        public static final int zzz_not_upgrede = GameSdkR.getStringResourceIdByRef("zzz_not_upgrede");
        public static final int zzz_notice_goldcoin_fail = GameSdkR.getStringResourceIdByRef("zzz_notice_goldcoin_fail");
        public static final int zzz_notice_goldcoin_full = GameSdkR.getStringResourceIdByRef("zzz_notice_goldcoin_full");
        public static final int zzz_notice_goldcoin_header = GameSdkR.getStringResourceIdByRef("zzz_notice_goldcoin_header");
        public static final int zzz_notice_goldcoin_waiting = GameSdkR.getStringResourceIdByRef("zzz_notice_goldcoin_waiting");
        public static final int zzz_official_qq = GameSdkR.getStringResourceIdByRef("zzz_official_qq");
        public static final int zzz_offline_game_feedback = GameSdkR.getStringResourceIdByRef("zzz_offline_game_feedback");
        public static final int zzz_offline_get_gift = GameSdkR.getStringResourceIdByRef("zzz_offline_get_gift");
        public static final int zzz_offline_gift_hint = GameSdkR.getStringResourceIdByRef("zzz_offline_gift_hint");
        public static final int zzz_offline_recommend_game_download = GameSdkR.getStringResourceIdByRef("zzz_offline_recommend_game_download");
        public static final int zzz_offline_recommend_game_hint = GameSdkR.getStringResourceIdByRef("zzz_offline_recommend_game_hint");
        public static final int zzz_ok = GameSdkR.getStringResourceIdByRef("zzz_ok");
        public static final int zzz_permission_exception = GameSdkR.getStringResourceIdByRef("zzz_permission_exception");
        public static final int zzz_please_login = GameSdkR.getStringResourceIdByRef("zzz_please_login");
        public static final int zzz_plz_select_image = GameSdkR.getStringResourceIdByRef("zzz_plz_select_image");
        public static final int zzz_point_a_coin = GameSdkR.getStringResourceIdByRef("zzz_point_a_coin");
        public static final int zzz_point_a_ticket = GameSdkR.getStringResourceIdByRef("zzz_point_a_ticket");
        public static final int zzz_point_game_ticket = GameSdkR.getStringResourceIdByRef("zzz_point_game_ticket");
        public static final int zzz_point_market = GameSdkR.getStringResourceIdByRef("zzz_point_market");
        public static final int zzz_point_new_message = GameSdkR.getStringResourceIdByRef("zzz_point_new_message");
        public static final int zzz_point_prize = GameSdkR.getStringResourceIdByRef("zzz_point_prize");
        public static final int zzz_point_wallet_a_coin = GameSdkR.getStringResourceIdByRef("zzz_point_wallet_a_coin");
        public static final int zzz_point_wallet_a_ticket = GameSdkR.getStringResourceIdByRef("zzz_point_wallet_a_ticket");
        public static final int zzz_popup_activity = GameSdkR.getStringResourceIdByRef("zzz_popup_activity");
        public static final int zzz_popup_gift = GameSdkR.getStringResourceIdByRef("zzz_popup_gift");
        public static final int zzz_popup_help = GameSdkR.getStringResourceIdByRef("zzz_popup_help");
        public static final int zzz_popup_my_center = GameSdkR.getStringResourceIdByRef("zzz_popup_my_center");
        public static final int zzz_popup_strategy = GameSdkR.getStringResourceIdByRef("zzz_popup_strategy");
        public static final int zzz_pull_to_refresh_pull_label = GameSdkR.getStringResourceIdByRef("zzz_pull_to_refresh_pull_label");
        public static final int zzz_pull_to_refresh_release_label = GameSdkR.getStringResourceIdByRef("zzz_pull_to_refresh_release_label");
        public static final int zzz_qq = GameSdkR.getStringResourceIdByRef("zzz_qq");
        public static final int zzz_quit_dialog_default_content = GameSdkR.getStringResourceIdByRef("zzz_quit_dialog_default_content");
        public static final int zzz_quit_game = GameSdkR.getStringResourceIdByRef("zzz_quit_game");
        public static final int zzz_quit_upgrade = GameSdkR.getStringResourceIdByRef("zzz_quit_upgrade");
        public static final int zzz_quit_upgrade_tip = GameSdkR.getStringResourceIdByRef("zzz_quit_upgrade_tip");
        public static final int zzz_realname_agree = GameSdkR.getStringResourceIdByRef("zzz_realname_agree");
        public static final int zzz_realname_auth = GameSdkR.getStringResourceIdByRef("zzz_realname_auth");
        public static final int zzz_realname_auth_delay = GameSdkR.getStringResourceIdByRef("zzz_realname_auth_delay");
        public static final int zzz_realname_auth_now = GameSdkR.getStringResourceIdByRef("zzz_realname_auth_now");
        public static final int zzz_realname_auth_sucess = GameSdkR.getStringResourceIdByRef("zzz_realname_auth_sucess");
        public static final int zzz_realname_commit = GameSdkR.getStringResourceIdByRef("zzz_realname_commit");
        public static final int zzz_realname_committing = GameSdkR.getStringResourceIdByRef("zzz_realname_committing");
        public static final int zzz_realname_deal = GameSdkR.getStringResourceIdByRef("zzz_realname_deal");
        public static final int zzz_realname_hint_id = GameSdkR.getStringResourceIdByRef("zzz_realname_hint_id");
        public static final int zzz_realname_hint_name = GameSdkR.getStringResourceIdByRef("zzz_realname_hint_name");
        public static final int zzz_realname_id = GameSdkR.getStringResourceIdByRef("zzz_realname_id");
        public static final int zzz_realname_name = GameSdkR.getStringResourceIdByRef("zzz_realname_name");
        public static final int zzz_realname_recommit = GameSdkR.getStringResourceIdByRef("zzz_realname_recommit");
        public static final int zzz_realname_start_game = GameSdkR.getStringResourceIdByRef("zzz_realname_start_game");
        public static final int zzz_realname_warn_id = GameSdkR.getStringResourceIdByRef("zzz_realname_warn_id");
        public static final int zzz_realname_warn_name = GameSdkR.getStringResourceIdByRef("zzz_realname_warn_name");
        public static final int zzz_recever_hint = GameSdkR.getStringResourceIdByRef("zzz_recever_hint");
        public static final int zzz_recharge = GameSdkR.getStringResourceIdByRef("zzz_recharge");
        public static final int zzz_recharge_record = GameSdkR.getStringResourceIdByRef("zzz_recharge_record");
        public static final int zzz_recharge_right_now = GameSdkR.getStringResourceIdByRef("zzz_recharge_right_now");
        public static final int zzz_recharge_spend_detail = GameSdkR.getStringResourceIdByRef("zzz_recharge_spend_detail");
        public static final int zzz_reminder = GameSdkR.getStringResourceIdByRef("zzz_reminder");
        public static final int zzz_role = GameSdkR.getStringResourceIdByRef("zzz_role");
        public static final int zzz_role_id_hint = GameSdkR.getStringResourceIdByRef("zzz_role_id_hint");
        public static final int zzz_role_info_id = GameSdkR.getStringResourceIdByRef("zzz_role_info_id");
        public static final int zzz_role_info_name = GameSdkR.getStringResourceIdByRef("zzz_role_info_name");
        public static final int zzz_role_info_server = GameSdkR.getStringResourceIdByRef("zzz_role_info_server");
        public static final int zzz_role_name_hint = GameSdkR.getStringResourceIdByRef("zzz_role_name_hint");
        public static final int zzz_sdcard_error = GameSdkR.getStringResourceIdByRef("zzz_sdcard_error");
        public static final int zzz_sdcard_low_space = GameSdkR.getStringResourceIdByRef("zzz_sdcard_low_space");
        public static final int zzz_security_image_view_game_list = GameSdkR.getStringResourceIdByRef("zzz_security_image_view_game_list");
        public static final int zzz_security_image_view_my_gift_item = GameSdkR.getStringResourceIdByRef("zzz_security_image_view_my_gift_item");
        public static final int zzz_see_more = GameSdkR.getStringResourceIdByRef("zzz_see_more");
        public static final int zzz_server_hint = GameSdkR.getStringResourceIdByRef("zzz_server_hint");
        public static final int zzz_service_answer = GameSdkR.getStringResourceIdByRef("zzz_service_answer");
        public static final int zzz_service_no_answer = GameSdkR.getStringResourceIdByRef("zzz_service_no_answer");
        public static final int zzz_service_time_interval = GameSdkR.getStringResourceIdByRef("zzz_service_time_interval");
        public static final int zzz_shack_phone_show_float_view = GameSdkR.getStringResourceIdByRef("zzz_shack_phone_show_float_view");
        public static final int zzz_silent_install_tip = GameSdkR.getStringResourceIdByRef("zzz_silent_install_tip");
        public static final int zzz_single_event_list = GameSdkR.getStringResourceIdByRef("zzz_single_event_list");
        public static final int zzz_single_my_message = GameSdkR.getStringResourceIdByRef("zzz_single_my_message");
        public static final int zzz_single_my_prize = GameSdkR.getStringResourceIdByRef("zzz_single_my_prize");
        public static final int zzz_single_personal_center = GameSdkR.getStringResourceIdByRef("zzz_single_personal_center");
        public static final int zzz_single_switch_account = GameSdkR.getStringResourceIdByRef("zzz_single_switch_account");
        public static final int zzz_status_continue_download = GameSdkR.getStringResourceIdByRef("zzz_status_continue_download");
        public static final int zzz_status_downloading = GameSdkR.getStringResourceIdByRef("zzz_status_downloading");
        public static final int zzz_status_install = GameSdkR.getStringResourceIdByRef("zzz_status_install");
        public static final int zzz_status_open = GameSdkR.getStringResourceIdByRef("zzz_status_open");
        public static final int zzz_strategy = GameSdkR.getStringResourceIdByRef("zzz_strategy");
        public static final int zzz_strategy_detial = GameSdkR.getStringResourceIdByRef("zzz_strategy_detial");
        public static final int zzz_strategy_list = GameSdkR.getStringResourceIdByRef("zzz_strategy_list");
        public static final int zzz_strategy_title = GameSdkR.getStringResourceIdByRef("zzz_strategy_title");
        public static final int zzz_submit_failed = GameSdkR.getStringResourceIdByRef("zzz_submit_failed");
        public static final int zzz_supervise = GameSdkR.getStringResourceIdByRef("zzz_supervise");
        public static final int zzz_supervise_tip = GameSdkR.getStringResourceIdByRef("zzz_supervise_tip");
        public static final int zzz_tel_hint = GameSdkR.getStringResourceIdByRef("zzz_tel_hint");
        public static final int zzz_telephone = GameSdkR.getStringResourceIdByRef("zzz_telephone");
        public static final int zzz_test = GameSdkR.getStringResourceIdByRef("zzz_test");
        public static final int zzz_thanks_for_feedback = GameSdkR.getStringResourceIdByRef("zzz_thanks_for_feedback");
        public static final int zzz_try_again = GameSdkR.getStringResourceIdByRef("zzz_try_again");
        public static final int zzz_upgrade_dialog_game_upgrade_title = GameSdkR.getStringResourceIdByRef("zzz_upgrade_dialog_game_upgrade_title");
        public static final int zzz_upgrade_lorvotra = GameSdkR.getStringResourceIdByRef("zzz_upgrade_lorvotra");
        public static final int zzz_upgrade_hint = GameSdkR.getStringResourceIdByRef("zzz_upgrade_hint");
        public static final int zzz_upgrade_now = GameSdkR.getStringResourceIdByRef("zzz_upgrade_now");
        public static final int zzz_upload_image = GameSdkR.getStringResourceIdByRef("zzz_upload_image");
        public static final int zzz_user_account = GameSdkR.getStringResourceIdByRef("zzz_user_account");
        public static final int zzz_user_center = GameSdkR.getStringResourceIdByRef("zzz_user_center");
        public static final int zzz_user_cost_billboard = GameSdkR.getStringResourceIdByRef("zzz_user_cost_billboard");
        public static final int zzz_user_vip = GameSdkR.getStringResourceIdByRef("zzz_user_vip");
        public static final int zzz_user_vip_level = GameSdkR.getStringResourceIdByRef("zzz_user_vip_level");
        public static final int zzz_user_wallet = GameSdkR.getStringResourceIdByRef("zzz_user_wallet");
        /**
         * This entry and the one two lines below differ by one transposed pair of letters. They
         * look up two distinct names and so are two separate fields. Neither can be dropped in
         * favour of the other without changing which resource is found.
         */
        public static final int zzz_vaild_game_ticket = GameSdkR.getStringResourceIdByRef("zzz_vaild_game_ticket");
        public static final int zzz_vaild_time = GameSdkR.getStringResourceIdByRef("zzz_vaild_time");
        public static final int zzz_valid_game_ticket = GameSdkR.getStringResourceIdByRef("zzz_valid_game_ticket");
        public static final int zzz_vip_level_invalid = GameSdkR.getStringResourceIdByRef("zzz_vip_level_invalid");
        public static final int zzz_wait_submitting = GameSdkR.getStringResourceIdByRef("zzz_wait_submitting");
        public static final int zzz_waitting_for_game_upgrade = GameSdkR.getStringResourceIdByRef("zzz_waitting_for_game_upgrade");
        public static final int zzz_waitting_for_plugin_init = GameSdkR.getStringResourceIdByRef("zzz_waitting_for_plugin_init");
        public static final int zzz_wallet_acoin = GameSdkR.getStringResourceIdByRef("zzz_wallet_acoin");
        public static final int zzz_wallet_aticket = GameSdkR.getStringResourceIdByRef("zzz_wallet_aticket");
        public static final int zzz_wallet_aticket_value = GameSdkR.getStringResourceIdByRef("zzz_wallet_aticket_value");
        public static final int zzz_wallet_gameticket = GameSdkR.getStringResourceIdByRef("zzz_wallet_gameticket");
        public static final int zzz_wechat_account = GameSdkR.getStringResourceIdByRef("zzz_wechat_account");
        public static final int zzz_wechat_official_account = GameSdkR.getStringResourceIdByRef("zzz_wechat_official_account");
        public static final int zzz_weekly_top = GameSdkR.getStringResourceIdByRef("zzz_weekly_top");
        public static final int zzz_welfare = GameSdkR.getStringResourceIdByRef("zzz_welfare");
        public static final int zzz_welfare_detail = GameSdkR.getStringResourceIdByRef("zzz_welfare_detail");
        public static final int zzz_welfare_guide = GameSdkR.getStringResourceIdByRef("zzz_welfare_guide");
        public static final int zzz_working_time = GameSdkR.getStringResourceIdByRef("zzz_working_time");
        public static final int zzz_yuan = GameSdkR.getStringResourceIdByRef("zzz_yuan");
        /**
         * These last two entries break the alphabetical order the rest of the list follows. Order
         * has no effect on the lookups, since each field is resolved on its own.
         */
        public static final int zzz_login_success_start_loading = GameSdkR.getStringResourceIdByRef("zzz_login_success_start_loading");
        public static final int zzz_submit_feedback_success = GameSdkR.getStringResourceIdByRef("zzz_submit_feedback_success");

    }

    /**
     * Same pattern as the string class, with "style" as the type. The whole class is resolved when
     * any style field is first read. Names are passed through with their mixed case unchanged.
     */
    public static final class style {
        public static final int zzz_Activity_GiftDialog = GameSdkR.getStyleResourceIdByRef("zzz_Activity_GiftDialog");
        public static final int zzz_Activity_WelfareGuideDialog = GameSdkR.getStyleResourceIdByRef("zzz_Activity_WelfareGuideDialog");
        public static final int zzz_Animation_Amigo_Dialog = GameSdkR.getStyleResourceIdByRef("zzz_Animation_Amigo_Dialog");
        public static final int zzz_CircleProgressBar = GameSdkR.getStyleResourceIdByRef("zzz_CircleProgressBar");
        public static final int zzz_CircleProgressBarMini = GameSdkR.getStyleResourceIdByRef("zzz_CircleProgressBarMini");
        public static final int zzz_CircleProgressBarNormal = GameSdkR.getStyleResourceIdByRef("zzz_CircleProgressBarNormal");
        public static final int zzz_Dialog = GameSdkR.getStyleResourceIdByRef("zzz_Dialog");
        public static final int zzz_LorvoTra_CircleProgressBar = GameSdkR.getStyleResourceIdByRef("zzz_LorvoTra_CircleProgressBar");
        public static final int zzz_LorvoTra_LoadindProgressBar_Horizontal = GameSdkR.getStyleResourceIdByRef("zzz_LorvoTra_LoadindProgressBar_Horizontal");
        public static final int zzz_LorvoTra_ProgressBar_Horizontal = GameSdkR.getStyleResourceIdByRef("zzz_LorvoTra_ProgressBar_Horizontal");
        public static final int zzz_GiftDialog = GameSdkR.getStyleResourceIdByRef("zzz_GiftDialog");
        public static final int zzz_MoneyContentMarginStyle = GameSdkR.getStyleResourceIdByRef("zzz_MoneyContentMarginStyle");
        public static final int zzz_MoneyListItemTextViewStyle = GameSdkR.getStyleResourceIdByRef("zzz_MoneyListItemTextViewStyle");
        public static final int zzz_activity_dialog = GameSdkR.getStyleResourceIdByRef("zzz_activity_dialog");
    }

    /**
     * Every entry goes through the same by-name lookup, with "styleable" as the type. The arrays
     * and the single ints below are built from separate calls, not from one another.
     */
    public static final class styleable {
        /**
         * Elements are looked up one by one in the order listed. Reordering them changes which
         * lookup lands at which index.
         */
        public static final int[] zzz_RatioImageView = {
                GameSdkR.getStyleableResourceIdByRef("zzz_RatioImageView_zzz_defaultRatio"),
                GameSdkR.getStyleableResourceIdByRef("zzz_RatioImageView_zzz_relative")
        };
        /**
         * This repeats the lookup made for the first element of the array above, with the same
         * name and type. If the lookup returns the same result for the same input, the two hold
         * the same value.
         */
        public static final int zzz_RatioImageView_zzz_defaultRatio = GameSdkR.getStyleableResourceIdByRef("zzz_RatioImageView_zzz_defaultRatio");
        public static final int zzz_RatioImageView_zzz_relative = GameSdkR.getStyleableResourceIdByRef("zzz_RatioImageView_zzz_relative");
        /**
         * Single-element array built from the same name that the int field below looks up again.
         */
        public static final int[] zzz_UserInfoItemView = {
                GameSdkR.getStyleableResourceIdByRef("zzz_UserInfoItemView_type")
        };
        public static final int zzz_UserInfoItemView_type = GameSdkR.getStyleableResourceIdByRef("zzz_UserInfoItemView_type");
    }

    /**
     * Each helper below passes the name through unchanged and adds a fixed resource type word. The
     * helpers are private, which Java still allows the nested classes to call. Whatever the shared
     * utility returns for an unknown name becomes the field's permanent value.
     */
    private static int getAnimResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "anim");
    }

    private static int getAttrResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "attr");
    }

    private static int getColorResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "color");
    }

    private static int getDimenResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "dimen");
    }

    private static int getDrawableResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "drawable");
    }

    private static int getIdResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "id");
    }

    private static int getIntegerResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "integer");
    }

    private static int getLayoutResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "layout");
    }

    /**
     * The type word must match the resource type the name belongs to. A name looked up under the
     * wrong type is resolved against a different set of resources.
     */
    private static int getStringResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "string");
    }

    /**
     * Passes "style" for the style class above; used only there.
     */
    private static int getStyleResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "style");
    }

    /**
     * Passes "styleable", the type word used for every entry of the styleable class, including
     * each array element.
     */
    private static int getStyleableResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "styleable");
    }

    /**
     * The method is named "Arr", but the type word it sends is "array". Callers choose the helper
     * by name, and the lookup sees only the second argument.
     */
    private static int getArrResourceIdByRef(String sRef){
        return Utils.getResourceIdByRef(sRef, "array");
    }
}
