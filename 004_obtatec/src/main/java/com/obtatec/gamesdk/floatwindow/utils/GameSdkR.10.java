package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Holder for view id values that are looked up by name when the program runs, instead of being
 * fixed numbers. The class is final and only groups the nested table below.
 */
public final class GameSdkR
{
    /**
     * Each field here is set by a method call, so none of them is a compile-time constant. They
     * cannot be used as case labels in a switch or as annotation values; use if/else comparisons
     * instead. Callers read the current field rather than a copied number.
     */
    public static final class id
    {
        /**
         * All 192 initializers run once, in source order, the first time any field of id is read.
         * Reading one field therefore performs every lookup in this list. If any call throws, the
         * class fails to initialize with ExceptionInInitializerError, and every later access to id
         * fails with NoClassDefFoundError. Keep the string argument spelled exactly like the field
         * name on each line. Renaming a field does not change its string, so the two must be
         * edited together.
         */
        public static final int zzz_detail = getIdResourceIdByRef("zzz_detail");
        public static final int zzz_tab_parent = getIdResourceIdByRef("zzz_tab_parent");
        public static final int zzz_grab_gift_panel = getIdResourceIdByRef("zzz_grab_gift_panel");
        public static final int zzz_grab_gift_btn = getIdResourceIdByRef("zzz_grab_gift_btn");
        public static final int zzz_giftcontent_title = getIdResourceIdByRef("zzz_giftcontent_title");
        /**
         * zzz_giftcontent, zzz_giftcontent_title and zzz_giftcontent_all are looked up by their
         * own strings. They are not interchangeable with zzz_gift_content or
         * zzz_gift_detail_content further down.
         */
        public static final int zzz_giftcontent = getIdResourceIdByRef("zzz_giftcontent");
        public static final int zzz_tip = getIdResourceIdByRef("zzz_tip");
        public static final int zzz_hot_gift = getIdResourceIdByRef("zzz_hot_gift");
        public static final int zzz_my_gift = getIdResourceIdByRef("zzz_my_gift");
        /**
         * The spelling inside the string is the key that is looked up, not a label. It has to
         * match the field name and the name it is resolved against, character for character.
         */
        public static final int zzz_gift_seperate_line = getIdResourceIdByRef("zzz_gift_seperate_line");
        public static final int zzz_recharge_parent = getIdResourceIdByRef("zzz_recharge_parent");
        public static final int zzz_recharge_expand = getIdResourceIdByRef("zzz_recharge_expand");
        public static final int zzz_recharge_btn = getIdResourceIdByRef("zzz_recharge_btn");
        public static final int zzz_tab_line = getIdResourceIdByRef("zzz_tab_line");
        public static final int zzz_gift_desc = getIdResourceIdByRef("zzz_gift_desc");
        public static final int zzz_gift_hint = getIdResourceIdByRef("zzz_gift_hint");
        public static final int zzz_host_ranking = getIdResourceIdByRef("zzz_host_ranking");
        public static final int zzz_host_spend = getIdResourceIdByRef("zzz_host_spend");
        /**
         * The three rank blocks follow one pattern: a container, a flag view, a name and a spend
         * value for each place. A new place needs all four entries to stay parallel with first,
         * second and third.
         */
        public static final int zzz_rank_first = getIdResourceIdByRef("zzz_rank_first");
        public static final int zzz_rank_first_flag_view = getIdResourceIdByRef("zzz_rank_first_flag_view");
        public static final int zzz_rank_first_name = getIdResourceIdByRef("zzz_rank_first_name");
        public static final int zzz_rank_first_spend = getIdResourceIdByRef("zzz_rank_first_spend");
        public static final int zzz_rank_second = getIdResourceIdByRef("zzz_rank_second");
        public static final int zzz_rank_second_flag_view = getIdResourceIdByRef("zzz_rank_second_flag_view");
        public static final int zzz_rank_second_name = getIdResourceIdByRef("zzz_rank_second_name");
        public static final int zzz_rank_second_spend = getIdResourceIdByRef("zzz_rank_second_spend");
        public static final int zzz_rank_third = getIdResourceIdByRef("zzz_rank_third");
        public static final int zzz_rank_third_flag_view = getIdResourceIdByRef("zzz_rank_third_flag_view");
        public static final int zzz_rank_third_name = getIdResourceIdByRef("zzz_rank_third_name");
        public static final int zzz_rank_third_spend = getIdResourceIdByRef("zzz_rank_third_spend");
        public static final int zzz_icon = getIdResourceIdByRef("zzz_icon");
        public static final int zzz_hint = getIdResourceIdByRef("zzz_hint");
        public static final int zzz_logo = getIdResourceIdByRef("zzz_logo");
        public static final int zzz_switch_account = getIdResourceIdByRef("zzz_switch_account");
        public static final int zzz_recharge = getIdResourceIdByRef("zzz_recharge");
        public static final int zzz_sign = getIdResourceIdByRef("zzz_sign");
        public static final int zzz_offline_game_title = getIdResourceIdByRef("zzz_offline_game_title");
        public static final int zzz_help = getIdResourceIdByRef("zzz_help");
        public static final int zzz_help_tab = getIdResourceIdByRef("zzz_help_tab");
        public static final int zzz_receive_prize = getIdResourceIdByRef("zzz_receive_prize");
        public static final int zzz_dialog_content_layout = getIdResourceIdByRef("zzz_dialog_content_layout");
        public static final int zzz_dialog_parent_layout = getIdResourceIdByRef("zzz_dialog_parent_layout");
        public static final int zzz_daily_sign_icon = getIdResourceIdByRef("zzz_daily_sign_icon");
        public static final int zzz_daily_sign_content = getIdResourceIdByRef("zzz_daily_sign_content");
        public static final int zzz_dialog_close_button = getIdResourceIdByRef("zzz_dialog_close_button");
        public static final int zzz_daily_sign_count = getIdResourceIdByRef("zzz_daily_sign_count");
        public static final int zzz_daily_sign_gift_tip = getIdResourceIdByRef("zzz_daily_sign_gift_tip");
        public static final int zzz_dialog_title_icon = getIdResourceIdByRef("zzz_dialog_title_icon");
        public static final int zzz_dialog_title = getIdResourceIdByRef("zzz_dialog_title");
        public static final int zzz_dialog_message = getIdResourceIdByRef("zzz_dialog_message");
        public static final int zzz_daily_sign_next_gift = getIdResourceIdByRef("zzz_daily_sign_next_gift");
        public static final int zzz_daily_sign_dialog_content = getIdResourceIdByRef("zzz_daily_sign_dialog_content");
        public static final int zzz_daily_sign_desc = getIdResourceIdByRef("zzz_daily_sign_desc");
        public static final int zzz_empty = getIdResourceIdByRef("zzz_empty");
        public static final int zzz_event = getIdResourceIdByRef("zzz_event");
        public static final int zzz_item_arrows = getIdResourceIdByRef("zzz_item_arrows");
        public static final int zzz_item_hint = getIdResourceIdByRef("zzz_item_hint");
        public static final int zzz_item_icon = getIdResourceIdByRef("zzz_item_icon");
        public static final int zzz_item_info = getIdResourceIdByRef("zzz_item_info");
        public static final int zzz_item_name = getIdResourceIdByRef("zzz_item_name");
        public static final int zzz_item_property = getIdResourceIdByRef("zzz_item_property");
        public static final int zzz_listview = getIdResourceIdByRef("zzz_listview");
        public static final int zzz_mine_service_line = getIdResourceIdByRef("zzz_mine_service_line");
        public static final int zzz_gift_item_activate_key = getIdResourceIdByRef("zzz_gift_item_activate_key");
        public static final int zzz_gift_item_activate_word = getIdResourceIdByRef("zzz_gift_item_activate_word");
        public static final int zzz_gift_item_activate = getIdResourceIdByRef("zzz_gift_item_activate");
        public static final int zzz_gift_item_time_word = getIdResourceIdByRef("zzz_gift_item_time_word");
        public static final int zzz_gift_item_time_limit = getIdResourceIdByRef("zzz_gift_item_time_limit");
        public static final int zzz_gift_item_name = getIdResourceIdByRef("zzz_gift_item_name");
        public static final int zzz_gift_item_content = getIdResourceIdByRef("zzz_gift_item_content");
        /**
         * This is distinct from zzz_giftcontent above, even though the names differ only by the
         * underscore.
         */
        public static final int zzz_gift_content = getIdResourceIdByRef("zzz_gift_content");
        public static final int zzz_tab_text = getIdResourceIdByRef("zzz_tab_text");
        public static final int zzz_tab_icon = getIdResourceIdByRef("zzz_tab_icon");
        /**
         * zzz_q and zzz_qq are two separate entries with two separate lookup strings. Neither one
         * stands in for the other.
         */
        public static final int zzz_q = getIdResourceIdByRef("zzz_q");
        public static final int zzz_qq = getIdResourceIdByRef("zzz_qq");
        public static final int zzz_telephone = getIdResourceIdByRef("zzz_telephone");
        public static final int zzz_service_answer_label = getIdResourceIdByRef("zzz_service_answer_label");
        public static final int zzz_service_answer_content = getIdResourceIdByRef("zzz_service_answer_content");
        public static final int zzz_service_answer_time = getIdResourceIdByRef("zzz_service_answer_time");
        public static final int zzz_textView = getIdResourceIdByRef("zzz_textView");
        public static final int zzz_padding_view = getIdResourceIdByRef("zzz_padding_view");
        public static final int zzz_recommend_seperate_line = getIdResourceIdByRef("zzz_recommend_seperate_line");
        public static final int zzz_see_more = getIdResourceIdByRef("zzz_see_more");
        public static final int zzz_gift_title = getIdResourceIdByRef("zzz_gift_title");
        public static final int zzz_gift_tips = getIdResourceIdByRef("zzz_gift_tips");
        public static final int zzz_gift_icon = getIdResourceIdByRef("zzz_gift_icon");
        public static final int zzz_gift_name = getIdResourceIdByRef("zzz_gift_name");
        public static final int zzz_game_gift = getIdResourceIdByRef("zzz_game_gift");
        public static final int zzz_gift_activation = getIdResourceIdByRef("zzz_gift_activation");
        public static final int zzz_no_data = getIdResourceIdByRef("zzz_no_data");
        public static final int zzz_my_gift_flag = getIdResourceIdByRef("zzz_my_gift_flag");
        public static final int zzz_progress_text = getIdResourceIdByRef("zzz_progress_text");
        public static final int zzz_progress = getIdResourceIdByRef("zzz_progress");
        public static final int zzz_pager = getIdResourceIdByRef("zzz_pager");
        public static final int zzz_tabhost = getIdResourceIdByRef("zzz_tabhost");
        public static final int zzz_tabWidget = getIdResourceIdByRef("zzz_tabWidget");
        public static final int zzz_page_webview = getIdResourceIdByRef("zzz_page_webview");
        public static final int zzz_page_loading = getIdResourceIdByRef("zzz_page_loading");
        public static final int zzz_my_feed_back = getIdResourceIdByRef("zzz_my_feed_back");
        public static final int zzz_negative_button = getIdResourceIdByRef("zzz_negative_button");
        public static final int zzz_positive_button = getIdResourceIdByRef("zzz_positive_button");
        public static final int zzz_time_layout = getIdResourceIdByRef("zzz_time_layout");
        public static final int zzz_time = getIdResourceIdByRef("zzz_time");
        public static final int zzz_height = getIdResourceIdByRef("zzz_height");
        public static final int zzz_message_content = getIdResourceIdByRef("zzz_message_content");
        public static final int zzz_service_time_interval = getIdResourceIdByRef("zzz_service_time_interval");
        public static final int zzz_thanks_for_feedback = getIdResourceIdByRef("zzz_thanks_for_feedback");
        public static final int zzz_realname_commit_agree = getIdResourceIdByRef("zzz_realname_commit_agree");
        public static final int zzz_feedback_submit_button = getIdResourceIdByRef("zzz_feedback_submit_button");
        public static final int zzz_feedback_submitting = getIdResourceIdByRef("zzz_feedback_submitting");
        public static final int zzz_exception_discription = getIdResourceIdByRef("zzz_exception_discription");
        public static final int zzz_image = getIdResourceIdByRef("zzz_image");
        public static final int zzz_remove_image = getIdResourceIdByRef("zzz_remove_image");
        public static final int zzz_realname_commit_name = getIdResourceIdByRef("zzz_realname_commit_name");
        public static final int zzz_realname_commit_id = getIdResourceIdByRef("zzz_realname_commit_id");
        public static final int zzz_realname_commit_checkbox = getIdResourceIdByRef("zzz_realname_commit_checkbox");
        public static final int zzz_feedback_contact_tips = getIdResourceIdByRef("zzz_feedback_contact_tips");
        public static final int zzz_feedback_contact = getIdResourceIdByRef("zzz_feedback_contact");
        public static final int zzz_feedback_content = getIdResourceIdByRef("zzz_feedback_content");
        public static final int zzz_feedback_image = getIdResourceIdByRef("zzz_feedback_image");
        public static final int zzz_feedback_custom_layout = getIdResourceIdByRef("zzz_feedback_custom_layout");
        public static final int zzz_select_image = getIdResourceIdByRef("zzz_select_image");
        public static final int zzz_select_image_layout = getIdResourceIdByRef("zzz_select_image_layout");
        public static final int zzz_question_time = getIdResourceIdByRef("zzz_question_time");
        public static final int zzz_question = getIdResourceIdByRef("zzz_question");
        public static final int zzz_highlight_img = getIdResourceIdByRef("zzz_highlight_img");
        public static final int zzz_game_hint = getIdResourceIdByRef("zzz_game_hint");
        public static final int zzz_mine_game_ticket = getIdResourceIdByRef("zzz_mine_game_ticket");
        public static final int zzz_home_view = getIdResourceIdByRef("zzz_home_view");
        public static final int zzz_host_view_group = getIdResourceIdByRef("zzz_host_view_group");
        public static final int zzz_start_page = getIdResourceIdByRef("zzz_start_page");
        public static final int zzz_game_icon = getIdResourceIdByRef("zzz_game_icon");
        public static final int zzz_game_name = getIdResourceIdByRef("zzz_game_name");
        /**
         * zzz_game_remainder_text and zzz_gift_remainder_text (further down) are separate ids with
         * separate lookup strings.
         */
        public static final int zzz_game_remainder_text = getIdResourceIdByRef("zzz_game_remainder_text");
        public static final int zzz_refreshing_anim = getIdResourceIdByRef("zzz_refreshing_anim");
        public static final int zzz_message_empty = getIdResourceIdByRef("zzz_message_empty");
        public static final int zzz_mine_message = getIdResourceIdByRef("zzz_mine_message");
        public static final int zzz_must_hint = getIdResourceIdByRef("zzz_must_hint");
        public static final int zzz_my_message = getIdResourceIdByRef("zzz_my_message");
        public static final int zzz_pull_to_refresh_text = getIdResourceIdByRef("zzz_pull_to_refresh_text");
        public static final int zzz_scroll_view = getIdResourceIdByRef("zzz_scroll_view");
        public static final int zzz_sign_view = getIdResourceIdByRef("zzz_sign_view");
        public static final int zzz_single_choice_button = getIdResourceIdByRef("zzz_single_choice_button");
        public static final int zzz_single_list = getIdResourceIdByRef("zzz_single_list");
        public static final int zzz_single_text = getIdResourceIdByRef("zzz_single_text");
        public static final int zzz_money_helper_view = getIdResourceIdByRef("zzz_money_helper_view");
        public static final int zzz_money_content = getIdResourceIdByRef("zzz_money_content");
        public static final int zzz_net_work_error_content = getIdResourceIdByRef("zzz_net_work_error_content");
        public static final int zzz_no_more_hint_btn = getIdResourceIdByRef("zzz_no_more_hint_btn");
        public static final int zzz_record_item_num = getIdResourceIdByRef("zzz_record_item_num");
        public static final int zzz_record_item_channel = getIdResourceIdByRef("zzz_record_item_channel");
        public static final int zzz_record_item_time = getIdResourceIdByRef("zzz_record_item_time");
        public static final int zzz_load_helper_view = getIdResourceIdByRef("zzz_load_helper_view");
        public static final int zzz_ticket_value = getIdResourceIdByRef("zzz_ticket_value");
        /**
         * zzz_pull_to_refresh_icon and zzz_pull_to_refresh_icon_view are resolved independently.
         * Reading one does not imply the other resolved to the same value.
         */
        public static final int zzz_pull_to_refresh_icon = getIdResourceIdByRef("zzz_pull_to_refresh_icon");
        public static final int zzz_pull_to_refresh_icon_view = getIdResourceIdByRef("zzz_pull_to_refresh_icon_view");
        public static final int zzz_footer_text = getIdResourceIdByRef("zzz_footer_text");
        public static final int zzz_event_name = getIdResourceIdByRef("zzz_event_name");
        public static final int zzz_no_gift_des = getIdResourceIdByRef("zzz_no_gift_des");
        public static final int zzz_game_download_btn = getIdResourceIdByRef("zzz_game_download_btn");
        public static final int zzz_remainder_progress = getIdResourceIdByRef("zzz_remainder_progress");
        public static final int zzz_remainder_progress_bg = getIdResourceIdByRef("zzz_remainder_progress_bg");
        public static final int zzz_gift_remainder_text = getIdResourceIdByRef("zzz_gift_remainder_text");
        public static final int zzz_footer_refreshing_anim = getIdResourceIdByRef("zzz_footer_refreshing_anim");
        public static final int zzz_rank_top_three_view = getIdResourceIdByRef("zzz_rank_top_three_view");
        public static final int zzz_game_activity = getIdResourceIdByRef("zzz_game_activity");
        public static final int zzz_game_ticket = getIdResourceIdByRef("zzz_game_ticket");
        public static final int zzz_game_ticket_rule = getIdResourceIdByRef("zzz_game_ticket_rule");
        public static final int zzz_game_ticket_description = getIdResourceIdByRef("zzz_game_ticket_description");
        public static final int zzz_ticket_num = getIdResourceIdByRef("zzz_ticket_num");
        public static final int zzz_game_ticket_time = getIdResourceIdByRef("zzz_game_ticket_time");
        public static final int zzz_game_ticket_body = getIdResourceIdByRef("zzz_game_ticket_body");
        public static final int zzz_game_ticket_header = getIdResourceIdByRef("zzz_game_ticket_header");
        public static final int zzz_spuervise = getIdResourceIdByRef("zzz_spuervise");
        public static final int zzz_gift_detail_content = getIdResourceIdByRef("zzz_gift_detail_content");
        public static final int zzz_gift_detail_list = getIdResourceIdByRef("zzz_gift_detail_list");
        public static final int zzz_event_image = getIdResourceIdByRef("zzz_event_image");
        public static final int zzz_event_entrance = getIdResourceIdByRef("zzz_event_entrance");
        public static final int zzz_event_explain_belong = getIdResourceIdByRef("zzz_event_explain_belong");
        public static final int zzz_event_image_container = getIdResourceIdByRef("zzz_event_image_container");
        public static final int zzz_event_active_progress = getIdResourceIdByRef("zzz_event_active_progress");
        public static final int zzz_event_content = getIdResourceIdByRef("zzz_event_content");
        public static final int zzz_gift_grab = getIdResourceIdByRef("zzz_gift_grab");
        public static final int zzz_gift_grabbing = getIdResourceIdByRef("zzz_gift_grabbing");
        public static final int zzz_game_ticket_status = getIdResourceIdByRef("zzz_game_ticket_status");
        public static final int zzz_fl_inner = getIdResourceIdByRef("zzz_fl_inner");
        public static final int zzz_recharge_spend = getIdResourceIdByRef("zzz_recharge_spend");
        public static final int zzz_giftcontent_all = getIdResourceIdByRef("zzz_giftcontent_all");
        public static final int zzz_game_ticket_title = getIdResourceIdByRef("zzz_game_ticket_title");
        public static final int zzz_my_wallet_more_gima_ticket = getIdResourceIdByRef("zzz_my_wallet_more_gima_ticket");
        public static final int zzz_game_ticket_value = getIdResourceIdByRef("zzz_game_ticket_value");
        /**
         * New ids go at the end or anywhere in the list. Order only changes when each lookup runs
         * during initialization, not the value it gets. Every addition still adds one more call to
         * the first access of id.
         */
        public static final int zzz_gift_item_key_copy = getIdResourceIdByRef("zzz_gift_item_key_copy");
    }

}
