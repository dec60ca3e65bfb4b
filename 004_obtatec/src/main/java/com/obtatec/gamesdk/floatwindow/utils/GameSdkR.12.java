package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Resource ids for the SDK, resolved at runtime from their resource names.
 */
public final class GameSdkR {

    /**
     * String resource ids, each looked up by its resource name.
     */
    public static final class string {

        /**
         * Each field is static final but gets its value from a method call, so it is not a
         * compile-time constant. Unlike a generated R id it is not inlined into callers, and it
         * cannot be used as a switch case label; compare with if/else or equals instead. All the
         * lookups in this class run once, in the order written, the first time any field of
         * GameSdkR.string is read. Reading GameSdkR.string.zzz_back therefore resolves every name
         * listed here, not only that one.
         */
        public static final int zzz_open_qq_error = getStringResourceIdByRef("zzz_open_qq_error");
        public static final int zzz_grab_ticket_success = getStringResourceIdByRef("zzz_grab_ticket_success");
        public static final int zzz_grab_ticket_fail = getStringResourceIdByRef("zzz_grab_ticket_fail");
        public static final int zzz_grab_gameticket = getStringResourceIdByRef("zzz_grab_gameticket");
        public static final int zzz_a_coin = getStringResourceIdByRef("zzz_a_coin");
        public static final int zzz_a_coin_detail = getStringResourceIdByRef("zzz_a_coin_detail");
        public static final int zzz_a_ticket = getStringResourceIdByRef("zzz_a_ticket");
        public static final int zzz_about = getStringResourceIdByRef("zzz_about");
        public static final int zzz_acoin_consume = getStringResourceIdByRef("zzz_acoin_consume");
        public static final int zzz_acoin_des = getStringResourceIdByRef("zzz_acoin_des");
        public static final int zzz_activity_not_found = getStringResourceIdByRef("zzz_activity_not_found");
        /**
         * The argument is spelled exactly as the resource name is. Correcting the spelling here
         * alone changes which name is looked up. Change it together with the resource, and rename
         * the field too so the two still match.
         */
        public static final int zzz_add_attcah = getStringResourceIdByRef("zzz_add_attcah");
        public static final int zzz_address = getStringResourceIdByRef("zzz_address");
        public static final int zzz_address_customer_addressinfo = getStringResourceIdByRef("zzz_address_customer_addressinfo");
        public static final int zzz_address_customer_name = getStringResourceIdByRef("zzz_address_customer_name");
        public static final int zzz_address_customer_tel = getStringResourceIdByRef("zzz_address_customer_tel");
        public static final int zzz_address_hint = getStringResourceIdByRef("zzz_address_hint");
        public static final int zzz_all_activities = getStringResourceIdByRef("zzz_all_activities");
        public static final int zzz_already_sign = getStringResourceIdByRef("zzz_already_sign");
        public static final int zzz_anti_addiction_tip_content = getStringResourceIdByRef("zzz_anti_addiction_tip_content");
        public static final int zzz_anti_addiction_tip_title = getStringResourceIdByRef("zzz_anti_addiction_tip_title");
        public static final int zzz_app_name = getStringResourceIdByRef("zzz_app_name");
        public static final int zzz_ask = getStringResourceIdByRef("zzz_ask");
        public static final int zzz_ask_attach = getStringResourceIdByRef("zzz_ask_attach");
        public static final int zzz_ask_attach_limit = getStringResourceIdByRef("zzz_ask_attach_limit");
        public static final int zzz_ask_commit_success_hint = getStringResourceIdByRef("zzz_ask_commit_success_hint");
        public static final int zzz_ask_content = getStringResourceIdByRef("zzz_ask_content");
        public static final int zzz_ask_input_hint = getStringResourceIdByRef("zzz_ask_input_hint");
        public static final int zzz_aticket_consume = getStringResourceIdByRef("zzz_aticket_consume");
        public static final int zzz_attach_too_large_hint = getStringResourceIdByRef("zzz_attach_too_large_hint");
        public static final int zzz_back = getStringResourceIdByRef("zzz_back");
        public static final int zzz_back_to_game = getStringResourceIdByRef("zzz_back_to_game");
        public static final int zzz_billboard = getStringResourceIdByRef("zzz_billboard");
        public static final int zzz_billboard_count_down_end = getStringResourceIdByRef("zzz_billboard_count_down_end");
        public static final int zzz_billboard_event_desc = getStringResourceIdByRef("zzz_billboard_event_desc");
        public static final int zzz_billboard_prize_desc = getStringResourceIdByRef("zzz_billboard_prize_desc");
        public static final int zzz_can_not_launch_game = getStringResourceIdByRef("zzz_can_not_launch_game");
        public static final int zzz_cancel = getStringResourceIdByRef("zzz_cancel");
        public static final int zzz_channel = getStringResourceIdByRef("zzz_channel");
        public static final int zzz_check_information = getStringResourceIdByRef("zzz_check_information");
        public static final int zzz_check_net = getStringResourceIdByRef("zzz_check_net");
        public static final int zzz_check_out = getStringResourceIdByRef("zzz_check_out");
        public static final int zzz_check_success = getStringResourceIdByRef("zzz_check_success");
        public static final int zzz_click_into = getStringResourceIdByRef("zzz_click_into");
        public static final int zzz_click_join_lottery_draw = getStringResourceIdByRef("zzz_click_join_lottery_draw");
        public static final int zzz_click_lottery_draw = getStringResourceIdByRef("zzz_click_lottery_draw");
        /**
         * The _1 and _2 entries are separate resources, each resolved on its own. Nothing here
         * ties them together or fixes the order in which callers show them.
         */
        public static final int zzz_code_activity_finish_tip_1 = getStringResourceIdByRef("zzz_code_activity_finish_tip_1");
        public static final int zzz_code_activity_finish_tip_2 = getStringResourceIdByRef("zzz_code_activity_finish_tip_2");
        public static final int zzz_code_activity_finished = getStringResourceIdByRef("zzz_code_activity_finished");
        public static final int zzz_code_attention_new_activity = getStringResourceIdByRef("zzz_code_attention_new_activity");
        public static final int zzz_code_copy_code_toast_tip = getStringResourceIdByRef("zzz_code_copy_code_toast_tip");
        public static final int zzz_code_game_close_beta = getStringResourceIdByRef("zzz_code_game_close_beta");
        public static final int zzz_code_grant_done = getStringResourceIdByRef("zzz_code_grant_done");
        public static final int zzz_code_has_received = getStringResourceIdByRef("zzz_code_has_received");
        public static final int zzz_code_has_received_tip_1 = getStringResourceIdByRef("zzz_code_has_received_tip_1");
        public static final int zzz_code_has_received_tip_2 = getStringResourceIdByRef("zzz_code_has_received_tip_2");
        public static final int zzz_code_numerus_and_vip_clausus = getStringResourceIdByRef("zzz_code_numerus_and_vip_clausus");
        public static final int zzz_code_numerus_clausus = getStringResourceIdByRef("zzz_code_numerus_clausus");
        public static final int zzz_code_receive_fail = getStringResourceIdByRef("zzz_code_receive_fail");
        public static final int zzz_code_receive_qualification = getStringResourceIdByRef("zzz_code_receive_qualification");
        /**
         * This name keeps the resource's own spelling for the same reason as above. The field and
         * the argument must change together with the resource.
         */
        public static final int zzz_code_receive_sucess = getStringResourceIdByRef("zzz_code_receive_sucess");
        public static final int zzz_code_receiving = getStringResourceIdByRef("zzz_code_receiving");
        public static final int zzz_code_request_error = getStringResourceIdByRef("zzz_code_request_error");
        public static final int zzz_code_unlogin = getStringResourceIdByRef("zzz_code_unlogin");
        public static final int zzz_code_vip_not_enough = getStringResourceIdByRef("zzz_code_vip_not_enough");
        public static final int zzz_colon = getStringResourceIdByRef("zzz_colon");
        public static final int zzz_commit = getStringResourceIdByRef("zzz_commit");
        public static final int zzz_congratulation_achieve = getStringResourceIdByRef("zzz_congratulation_achieve");
        public static final int zzz_consume_record = getStringResourceIdByRef("zzz_consume_record");
        public static final int zzz_contact_customer_service = getStringResourceIdByRef("zzz_contact_customer_service");
        public static final int zzz_contact_edittext_phone_hint = getStringResourceIdByRef("zzz_contact_edittext_phone_hint");
        public static final int zzz_contact_edittext_qq_hint = getStringResourceIdByRef("zzz_contact_edittext_qq_hint");
        public static final int zzz_contact_phone = getStringResourceIdByRef("zzz_contact_phone");
        public static final int zzz_continue_upgrade = getStringResourceIdByRef("zzz_continue_upgrade");
        public static final int zzz_copy = getStringResourceIdByRef("zzz_copy");
        public static final int zzz_copy_and_return = getStringResourceIdByRef("zzz_copy_and_return");
        public static final int zzz_copy_ok = getStringResourceIdByRef("zzz_copy_ok");
        public static final int zzz_could_use = getStringResourceIdByRef("zzz_could_use");
        public static final int zzz_current_cost_ranking = getStringResourceIdByRef("zzz_current_cost_ranking");
        public static final int zzz_current_version = getStringResourceIdByRef("zzz_current_version");
        public static final int zzz_custom_phone = getStringResourceIdByRef("zzz_custom_phone");
        public static final int zzz_custom_tips = getStringResourceIdByRef("zzz_custom_tips");
        public static final int zzz_customer_service = getStringResourceIdByRef("zzz_customer_service");
        public static final int zzz_daily_already_sign_text = getStringResourceIdByRef("zzz_daily_already_sign_text");
        public static final int zzz_daily_sign = getStringResourceIdByRef("zzz_daily_sign");
        public static final int zzz_data_error = getStringResourceIdByRef("zzz_data_error");
        public static final int zzz_device_not_found = getStringResourceIdByRef("zzz_device_not_found");
        public static final int zzz_download_apk_invalid_tip = getStringResourceIdByRef("zzz_download_apk_invalid_tip");
        public static final int zzz_download_complete_tip = getStringResourceIdByRef("zzz_download_complete_tip");
        public static final int zzz_download_lorvotra = getStringResourceIdByRef("zzz_download_lorvotra");
        public static final int zzz_download_init = getStringResourceIdByRef("zzz_download_init");
        public static final int zzz_download_manager_error = getStringResourceIdByRef("zzz_download_manager_error");
        public static final int zzz_download_network_error = getStringResourceIdByRef("zzz_download_network_error");
        public static final int zzz_download_not_find_device = getStringResourceIdByRef("zzz_download_not_find_device");
        public static final int zzz_download_now = getStringResourceIdByRef("zzz_download_now");
        public static final int zzz_download_progress_tip = getStringResourceIdByRef("zzz_download_progress_tip");
        public static final int zzz_download_success = getStringResourceIdByRef("zzz_download_success");
        public static final int zzz_download_title = getStringResourceIdByRef("zzz_download_title");
        public static final int zzz_download_unknow_error = getStringResourceIdByRef("zzz_download_unknow_error");
        public static final int zzz_downloading = getStringResourceIdByRef("zzz_downloading");
        public static final int zzz_empty_message = getStringResourceIdByRef("zzz_empty_message");
        public static final int zzz_event = getStringResourceIdByRef("zzz_event");
        public static final int zzz_event_is_finished = getStringResourceIdByRef("zzz_event_is_finished");
        /**
         * The argument is spelled as the resource name is; renaming only one side breaks the
         * match.
         */
        public static final int zzz_exception_discription = getStringResourceIdByRef("zzz_exception_discription");
        public static final int zzz_expired = getStringResourceIdByRef("zzz_expired");
        public static final int zzz_feedback_contact_hint = getStringResourceIdByRef("zzz_feedback_contact_hint");
        public static final int zzz_feedback_contact_tips = getStringResourceIdByRef("zzz_feedback_contact_tips");
        public static final int zzz_feedback_content_hint = getStringResourceIdByRef("zzz_feedback_content_hint");
        public static final int zzz_feedback_custom_phone = getStringResourceIdByRef("zzz_feedback_custom_phone");
        public static final int zzz_feedback_custom_qq = getStringResourceIdByRef("zzz_feedback_custom_qq");
        public static final int zzz_feedback_custom_weixin = getStringResourceIdByRef("zzz_feedback_custom_weixin");
        public static final int zzz_feedback_fail = getStringResourceIdByRef("zzz_feedback_fail");
        public static final int zzz_feedback_faq_title = getStringResourceIdByRef("zzz_feedback_faq_title");
        public static final int zzz_feedback_success = getStringResourceIdByRef("zzz_feedback_success");
        public static final int zzz_feedback_work_time = getStringResourceIdByRef("zzz_feedback_work_time");
        public static final int zzz_forum = getStringResourceIdByRef("zzz_forum");
        public static final int zzz_found_no_camera = getStringResourceIdByRef("zzz_found_no_camera");
        public static final int zzz_found_no_crop = getStringResourceIdByRef("zzz_found_no_crop");
        public static final int zzz_found_no_download_manager = getStringResourceIdByRef("zzz_found_no_download_manager");
        public static final int zzz_found_no_gallery = getStringResourceIdByRef("zzz_found_no_gallery");
        public static final int zzz_freeflow_feedback = getStringResourceIdByRef("zzz_freeflow_feedback");
        public static final int zzz_freeflow_feedback_success = getStringResourceIdByRef("zzz_freeflow_feedback_success");
        public static final int zzz_game_activity_desc = getStringResourceIdByRef("zzz_game_activity_desc");
        public static final int zzz_game_gift = getStringResourceIdByRef("zzz_game_gift");
        public static final int zzz_game_gift_desc = getStringResourceIdByRef("zzz_game_gift_desc");
        public static final int zzz_game_hall_des = getStringResourceIdByRef("zzz_game_hall_des");
        public static final int zzz_game_hall_download_success = getStringResourceIdByRef("zzz_game_hall_download_success");
        public static final int zzz_game_hall_downloading = getStringResourceIdByRef("zzz_game_hall_downloading");
        public static final int zzz_game_list_bottomtips = getStringResourceIdByRef("zzz_game_list_bottomtips");
        public static final int zzz_game_list_load_fail = getStringResourceIdByRef("zzz_game_list_load_fail");
        public static final int zzz_game_tick = getStringResourceIdByRef("zzz_game_tick");
        public static final int zzz_game_ticket_count = getStringResourceIdByRef("zzz_game_ticket_count");
        public static final int zzz_game_ticket_desc = getStringResourceIdByRef("zzz_game_ticket_desc");
        public static final int zzz_get_prize = getStringResourceIdByRef("zzz_get_prize");
        public static final int zzz_gift = getStringResourceIdByRef("zzz_gift");
        public static final int zzz_gift_activation = getStringResourceIdByRef("zzz_gift_activation");
        public static final int zzz_gift_content = getStringResourceIdByRef("zzz_gift_content");
        public static final int zzz_gift_dialog_close = getStringResourceIdByRef("zzz_gift_dialog_close");
        public static final int zzz_gift_isgrab = getStringResourceIdByRef("zzz_gift_isgrab");
        public static final int zzz_gift_isover = getStringResourceIdByRef("zzz_gift_isover");
        public static final int zzz_gift_item_time_word = getStringResourceIdByRef("zzz_gift_item_time_word");
        public static final int zzz_gift_list = getStringResourceIdByRef("zzz_gift_list");
        public static final int zzz_gift_remainder = getStringResourceIdByRef("zzz_gift_remainder");
        public static final int zzz_gift_remainder_percent = getStringResourceIdByRef("zzz_gift_remainder_percent");
        /**
         * The argument is spelled as the resource name is; renaming only one side breaks the
         * match.
         */
        public static final int zzz_gift_vaild_des = getStringResourceIdByRef("zzz_gift_vaild_des");
        public static final int zzz_gionee_number = getStringResourceIdByRef("zzz_gionee_number");
        public static final int zzz_go_gamhall = getStringResourceIdByRef("zzz_go_gamhall");
        public static final int zzz_grab_fail = getStringResourceIdByRef("zzz_grab_fail");
        public static final int zzz_grab_succ = getStringResourceIdByRef("zzz_grab_succ");
        public static final int zzz_grab_tip = getStringResourceIdByRef("zzz_grab_tip");
        public static final int zzz_grap = getStringResourceIdByRef("zzz_grap");
        public static final int zzz_graped = getStringResourceIdByRef("zzz_graped");
        public static final int zzz_help = getStringResourceIdByRef("zzz_help");
        public static final int zzz_hid_float_view = getStringResourceIdByRef("zzz_hid_float_view");
        public static final int zzz_hint = getStringResourceIdByRef("zzz_hint");
        public static final int zzz_hint_title = getStringResourceIdByRef("zzz_hint_title");
        public static final int zzz_host_ranking = getStringResourceIdByRef("zzz_host_ranking");
        public static final int zzz_host_spend = getStringResourceIdByRef("zzz_host_spend");
        public static final int zzz_install_content_tip = getStringResourceIdByRef("zzz_install_content_tip");
        public static final int zzz_install_fail = getStringResourceIdByRef("zzz_install_fail");
        public static final int zzz_install_now = getStringResourceIdByRef("zzz_install_now");
        public static final int zzz_install_tip = getStringResourceIdByRef("zzz_install_tip");
        public static final int zzz_installing = getStringResourceIdByRef("zzz_installing");
        public static final int zzz_keep_going = getStringResourceIdByRef("zzz_keep_going");
        public static final int zzz_know_count_down = getStringResourceIdByRef("zzz_know_count_down");
        public static final int zzz_loading_text = getStringResourceIdByRef("zzz_loading_text");
        public static final int zzz_login_expired = getStringResourceIdByRef("zzz_login_expired");
        public static final int zzz_lottery_draw = getStringResourceIdByRef("zzz_lottery_draw");
        public static final int zzz_lottery_running = getStringResourceIdByRef("zzz_lottery_running");
        public static final int zzz_message = getStringResourceIdByRef("zzz_message");
        public static final int zzz_mine = getStringResourceIdByRef("zzz_mine");
        public static final int zzz_mobile_net_tip = getStringResourceIdByRef("zzz_mobile_net_tip");
        public static final int zzz_money_consume = getStringResourceIdByRef("zzz_money_consume");
        public static final int zzz_money_intro_link = getStringResourceIdByRef("zzz_money_intro_link");
        public static final int zzz_more = getStringResourceIdByRef("zzz_more");
        public static final int zzz_more_game_tick = getStringResourceIdByRef("zzz_more_game_tick");
        public static final int zzz_more_game_ticks = getStringResourceIdByRef("zzz_more_game_ticks");
        public static final int zzz_more_hot_gift = getStringResourceIdByRef("zzz_more_hot_gift");
        public static final int zzz_my_acoin = getStringResourceIdByRef("zzz_my_acoin");
        public static final int zzz_my_aticket = getStringResourceIdByRef("zzz_my_aticket");
        public static final int zzz_my_game_aticket = getStringResourceIdByRef("zzz_my_game_aticket");
        public static final int zzz_my_gift = getStringResourceIdByRef("zzz_my_gift");
        public static final int zzz_my_message = getStringResourceIdByRef("zzz_my_message");
        public static final int zzz_my_msg = getStringResourceIdByRef("zzz_my_msg");
        public static final int zzz_my_question = getStringResourceIdByRef("zzz_my_question");
        public static final int zzz_my_question_answer = getStringResourceIdByRef("zzz_my_question_answer");
        public static final int zzz_my_question_question = getStringResourceIdByRef("zzz_my_question_question");
        public static final int zzz_new_package_size = getStringResourceIdByRef("zzz_new_package_size");
        /**
         * To add a string, append a field in the same form, with the argument equal to the field
         * name. Where it sits in the list only changes when its lookup runs during initialization,
         * not the id it receives.
         */
        public static final int zzz_new_version_name = getStringResourceIdByRef("zzz_new_version_name");
    }
}
