package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Holds resource identifiers resolved by name at run time rather than fixed at build time. Each
 * field's value comes from a lookup call, so it is not a compile-time constant. It cannot be used
 * as a switch case label, and the compiler never copies it into the classes that read it.
 */
public final class GameSdkR {

    /**
     * Nothing here runs until code first reads a field of this nested class. Reading one field
     * runs every lookup in this class, in textual order, and the results then stay fixed for as
     * long as the class stays loaded. Whatever the lookups depend on must already be in place
     * before that first read.
     */
    public static final class id {
        /**
         * The string argument is the only thing the lookup sees; the field name is just how
         * callers refer to it. Renaming a field is harmless, but changing a string changes what is
         * looked up. In every field here the string matches the field name exactly, and that
         * should stay true.
         */
        public static final int zzz_title = getIdResourceIdByRef("zzz_title");
        /**
         * The same name also appears in layout, but that field is resolved through the layout
         * lookup. The two are separate fields and must not be swapped for each other. This applies
         * to zzz_unnetwork, zzz_user_center_header and zzz_user_ranking_content too.
         */
        public static final int zzz_title_bar = getIdResourceIdByRef("zzz_title_bar");
        public static final int zzz_title_bar_group = getIdResourceIdByRef("zzz_title_bar_group");
        public static final int zzz_title_layout = getIdResourceIdByRef("zzz_title_layout");
        public static final int zzz_title_name = getIdResourceIdByRef("zzz_title_name");
        public static final int zzz_top_blank_line = getIdResourceIdByRef("zzz_top_blank_line");
        public static final int zzz_transparent_view = getIdResourceIdByRef("zzz_transparent_view");
        public static final int zzz_unnetwork_icon = getIdResourceIdByRef("zzz_unnetwork_icon");
        public static final int zzz_unnetwork = getIdResourceIdByRef("zzz_unnetwork");
        public static final int zzz_user_a_coin_count = getIdResourceIdByRef("zzz_user_a_coin_count");
        public static final int zzz_user_center_header = getIdResourceIdByRef("zzz_user_center_header");
        public static final int zzz_user_icon = getIdResourceIdByRef("zzz_user_icon");
        public static final int zzz_user_info_item_arrow = getIdResourceIdByRef("zzz_user_info_item_arrow");
        public static final int zzz_user_info_item_img = getIdResourceIdByRef("zzz_user_info_item_img");
        public static final int zzz_user_info_item_one = getIdResourceIdByRef("zzz_user_info_item_one");
        public static final int zzz_user_info_item_three = getIdResourceIdByRef("zzz_user_info_item_three");
        public static final int zzz_user_info_item_title = getIdResourceIdByRef("zzz_user_info_item_title");
        public static final int zzz_user_info_item_two = getIdResourceIdByRef("zzz_user_info_item_two");
        public static final int zzz_user_item_1 = getIdResourceIdByRef("zzz_user_item_1");
        public static final int zzz_user_item_2 = getIdResourceIdByRef("zzz_user_item_2");
        public static final int zzz_user_item_3 = getIdResourceIdByRef("zzz_user_item_3");
        public static final int zzz_user_item_4 = getIdResourceIdByRef("zzz_user_item_4");
        public static final int zzz_user_item_5 = getIdResourceIdByRef("zzz_user_item_5");
        public static final int zzz_user_item_6 = getIdResourceIdByRef("zzz_user_item_6");
        public static final int zzz_user_name = getIdResourceIdByRef("zzz_user_name");
        public static final int zzz_user_ranking_content = getIdResourceIdByRef("zzz_user_ranking_content");
        public static final int zzz_user_vip_level = getIdResourceIdByRef("zzz_user_vip_level");
        public static final int zzz_viewPager = getIdResourceIdByRef("zzz_viewPager");
        public static final int zzz_wallet_acoin = getIdResourceIdByRef("zzz_wallet_acoin");
        public static final int zzz_wallet_aticket = getIdResourceIdByRef("zzz_wallet_aticket");
        public static final int zzz_wallet_content = getIdResourceIdByRef("zzz_wallet_content");
        public static final int zzz_wallet_gameticket = getIdResourceIdByRef("zzz_wallet_gameticket");
        public static final int zzz_webview = getIdResourceIdByRef("zzz_webview");
        public static final int zzz_wechat_official_account = getIdResourceIdByRef("zzz_wechat_official_account");
        public static final int zzz_welfare_guide = getIdResourceIdByRef("zzz_welfare_guide");
        public static final int zzz_welfare_guide_close_button = getIdResourceIdByRef("zzz_welfare_guide_close_button");
        public static final int zzz_welfare_guide_item_content = getIdResourceIdByRef("zzz_welfare_guide_item_content");
        public static final int zzz_welfare_guide_item_content_layout = getIdResourceIdByRef("zzz_welfare_guide_item_content_layout");
        public static final int zzz_welfare_guide_item_detail_button = getIdResourceIdByRef("zzz_welfare_guide_item_detail_button");
        public static final int zzz_welfare_guide_item_icon = getIdResourceIdByRef("zzz_welfare_guide_item_icon");
        public static final int zzz_welfare_guide_item_text = getIdResourceIdByRef("zzz_welfare_guide_item_text");
        public static final int zzz_welfare_guide_item_title_layout = getIdResourceIdByRef("zzz_welfare_guide_item_title_layout");
        public static final int zzz_welfare_guide_list = getIdResourceIdByRef("zzz_welfare_guide_list");
        public static final int zzz_welfare_guide_title = getIdResourceIdByRef("zzz_welfare_guide_title");
        public static final int zzz_width = getIdResourceIdByRef("zzz_width");
        /**
         * These last entries break the alphabetical run above. Order has no effect on the values,
         * because no lookup here reads another field. New entries can go anywhere.
         */
        public static final int zzz_user_info_content = getIdResourceIdByRef("zzz_user_info_content");
        public static final int zzz_lottery_img = getIdResourceIdByRef("zzz_lottery_img");
        public static final int zzz_lottery_text = getIdResourceIdByRef("zzz_lottery_text");
        public static final int zzz_lottery_click = getIdResourceIdByRef("zzz_lottery_click");
    }

    /**
     * Initialized apart from id and integer. Touching a layout field runs only the lookups in this
     * class, so one class can be reached while another has not yet been initialized.
     */
    public static final class layout {
        public static final int zzz_feedback_blank_header = getLayoutResourceIdByRef("zzz_feedback_blank_header");
        public static final int zzz_grab_game_ticket_item = getLayoutResourceIdByRef("zzz_grab_game_ticket_item");
        public static final int zzz_grab_game_ticket_list = getLayoutResourceIdByRef("zzz_grab_game_ticket_list");
        public static final int zzz_grab_gameticket = getLayoutResourceIdByRef("zzz_grab_gameticket");
        /**
         * The string is kept exactly as written, including its spelling. The lookup matches it by
         * name, so editing it to resemble the id names would change what it resolves to.
         */
        public static final int zzz_welfare_guid_list = getLayoutResourceIdByRef("zzz_welfare_guid_list");
        public static final int zzz_acoin_consume_list = getLayoutResourceIdByRef("zzz_acoin_consume_list");
        public static final int zzz_acoin_record_list = getLayoutResourceIdByRef("zzz_acoin_record_list");
        public static final int zzz_activity_my_wallet = getLayoutResourceIdByRef("zzz_activity_my_wallet");
        public static final int zzz_address_submit_dialog = getLayoutResourceIdByRef("zzz_address_submit_dialog");
        public static final int zzz_alpha_anim_imageview = getLayoutResourceIdByRef("zzz_alpha_anim_imageview");
        public static final int zzz_ask = getLayoutResourceIdByRef("zzz_ask");
        public static final int zzz_ask_contact_layout = getLayoutResourceIdByRef("zzz_ask_contact_layout");
        public static final int zzz_ask_content_layout = getLayoutResourceIdByRef("zzz_ask_content_layout");
        public static final int zzz_big_title_bar = getLayoutResourceIdByRef("zzz_big_title_bar");
        public static final int zzz_billboard_item = getLayoutResourceIdByRef("zzz_billboard_item");
        public static final int zzz_billboard_layout = getLayoutResourceIdByRef("zzz_billboard_layout");
        public static final int zzz_billboard_prize_layout = getLayoutResourceIdByRef("zzz_billboard_prize_layout");
        public static final int zzz_common_title_layout = getLayoutResourceIdByRef("zzz_common_title_layout");
        public static final int zzz_cost_billboard = getLayoutResourceIdByRef("zzz_cost_billboard");
        public static final int zzz_cost_billboard_head = getLayoutResourceIdByRef("zzz_cost_billboard_head");
        public static final int zzz_count_down_view = getLayoutResourceIdByRef("zzz_count_down_view");
        public static final int zzz_customer_service = getLayoutResourceIdByRef("zzz_customer_service");
        public static final int zzz_customer_service_item = getLayoutResourceIdByRef("zzz_customer_service_item");
        public static final int zzz_daily_sign = getLayoutResourceIdByRef("zzz_daily_sign");
        public static final int zzz_daily_sign_gift_dialog = getLayoutResourceIdByRef("zzz_daily_sign_gift_dialog");
        public static final int zzz_dialog = getLayoutResourceIdByRef("zzz_dialog");
        public static final int zzz_dialog_tab_viewpager = getLayoutResourceIdByRef("zzz_dialog_tab_viewpager");
        public static final int zzz_dialog_theme_load_helper_view = getLayoutResourceIdByRef("zzz_dialog_theme_load_helper_view");
        public static final int zzz_dialog_theme_unnetwork = getLayoutResourceIdByRef("zzz_dialog_theme_unnetwork");
        public static final int zzz_event = getLayoutResourceIdByRef("zzz_event");
        public static final int zzz_event_list = getLayoutResourceIdByRef("zzz_event_list");
        public static final int zzz_event_list_item = getLayoutResourceIdByRef("zzz_event_list_item");
        public static final int zzz_feedback_submit_dialog = getLayoutResourceIdByRef("zzz_feedback_submit_dialog");
        public static final int zzz_game_activity = getLayoutResourceIdByRef("zzz_game_activity");
        public static final int zzz_game_listview_blank_header = getLayoutResourceIdByRef("zzz_game_listview_blank_header");
        public static final int zzz_game_ticket_item = getLayoutResourceIdByRef("zzz_game_ticket_item");
        public static final int zzz_game_ticket_list = getLayoutResourceIdByRef("zzz_game_ticket_list");
        public static final int zzz_game_tickets = getLayoutResourceIdByRef("zzz_game_tickets");
        public static final int zzz_gift = getLayoutResourceIdByRef("zzz_gift");
        public static final int zzz_gift_alpha_anim_imageview = getLayoutResourceIdByRef("zzz_gift_alpha_anim_imageview");
        public static final int zzz_gift_detail = getLayoutResourceIdByRef("zzz_gift_detail");
        public static final int zzz_gift_detail_footer_view = getLayoutResourceIdByRef("zzz_gift_detail_footer_view");
        public static final int zzz_gift_detail_header_view = getLayoutResourceIdByRef("zzz_gift_detail_header_view");
        public static final int zzz_gift_detail_list_item = getLayoutResourceIdByRef("zzz_gift_detail_list_item");
        public static final int zzz_gift_detail_view = getLayoutResourceIdByRef("zzz_gift_detail_view");
        public static final int zzz_gift_dialog = getLayoutResourceIdByRef("zzz_gift_dialog");
        public static final int zzz_gift_list = getLayoutResourceIdByRef("zzz_gift_list");
        public static final int zzz_gift_list_item = getLayoutResourceIdByRef("zzz_gift_list_item");
        public static final int zzz_gn_webview = getLayoutResourceIdByRef("zzz_gn_webview");
        public static final int zzz_grab_gift_btn = getLayoutResourceIdByRef("zzz_grab_gift_btn");
        public static final int zzz_head_content_layout = getLayoutResourceIdByRef("zzz_head_content_layout");
        public static final int zzz_help = getLayoutResourceIdByRef("zzz_help");
        public static final int zzz_listview_empty_header = getLayoutResourceIdByRef("zzz_listview_empty_header");
        public static final int zzz_load_helper_view = getLayoutResourceIdByRef("zzz_load_helper_view");
        public static final int zzz_lottery_list_item = getLayoutResourceIdByRef("zzz_lottery_list_item");
        public static final int zzz_lottery_list_item_content = getLayoutResourceIdByRef("zzz_lottery_list_item_content");
        public static final int zzz_main = getLayoutResourceIdByRef("zzz_main");
        public static final int zzz_main_tab_item = getLayoutResourceIdByRef("zzz_main_tab_item");
        public static final int zzz_message_list_item = getLayoutResourceIdByRef("zzz_message_list_item");
        public static final int zzz_message_view = getLayoutResourceIdByRef("zzz_message_view");
        public static final int zzz_mine_activity = getLayoutResourceIdByRef("zzz_mine_activity");
        public static final int zzz_money_consume_list_item = getLayoutResourceIdByRef("zzz_money_consume_list_item");
        public static final int zzz_money_listview_empty_header = getLayoutResourceIdByRef("zzz_money_listview_empty_header");
        public static final int zzz_money_record_list_item = getLayoutResourceIdByRef("zzz_money_record_list_item");
        public static final int zzz_more_game_ticket_activity = getLayoutResourceIdByRef("zzz_more_game_ticket_activity");
        public static final int zzz_more_hot_gift = getLayoutResourceIdByRef("zzz_more_hot_gift");
        public static final int zzz_more_tickets_foot_view = getLayoutResourceIdByRef("zzz_more_tickets_foot_view");
        public static final int zzz_more_ticket_layout_center = getLayoutResourceIdByRef("zzz_more_ticket_layout_center");
        public static final int zzz_my_acoin = getLayoutResourceIdByRef("zzz_my_acoin");
        public static final int zzz_my_acoin_detail = getLayoutResourceIdByRef("zzz_my_acoin_detail");
        public static final int zzz_my_acoin_header = getLayoutResourceIdByRef("zzz_my_acoin_header");
        public static final int zzz_my_feedback = getLayoutResourceIdByRef("zzz_my_feedback");
        public static final int zzz_my_feedback_item = getLayoutResourceIdByRef("zzz_my_feedback_item");
        public static final int zzz_my_game_ticket_activity = getLayoutResourceIdByRef("zzz_my_game_ticket_activity");
        public static final int zzz_my_gift_list = getLayoutResourceIdByRef("zzz_my_gift_list");
        public static final int zzz_my_gift_list_item = getLayoutResourceIdByRef("zzz_my_gift_list_item");
        public static final int zzz_my_message = getLayoutResourceIdByRef("zzz_my_message");
        public static final int zzz_my_question = getLayoutResourceIdByRef("zzz_my_question");
        public static final int zzz_my_question_list_item = getLayoutResourceIdByRef("zzz_my_question_list_item");
        public static final int zzz_my_wallet_setting_divide_line = getLayoutResourceIdByRef("zzz_my_wallet_setting_divide_line");
        public static final int zzz_no_data = getLayoutResourceIdByRef("zzz_no_data");
        public static final int zzz_offline_event_list = getLayoutResourceIdByRef("zzz_offline_event_list");
        public static final int zzz_offline_game_gift = getLayoutResourceIdByRef("zzz_offline_game_gift");
        public static final int zzz_offline_game_gift_item = getLayoutResourceIdByRef("zzz_offline_game_gift_item");
        public static final int zzz_offline_game_list = getLayoutResourceIdByRef("zzz_offline_game_list");
        public static final int zzz_offline_recommend_game_item = getLayoutResourceIdByRef("zzz_offline_recommend_game_item");
        public static final int zzz_offlinegame_feedback = getLayoutResourceIdByRef("zzz_offlinegame_feedback");
        public static final int zzz_personal_center_property_item = getLayoutResourceIdByRef("zzz_personal_center_property_item");
        public static final int zzz_pull_to_refresh_footer = getLayoutResourceIdByRef("zzz_pull_to_refresh_footer");
        public static final int zzz_pull_to_refresh_header = getLayoutResourceIdByRef("zzz_pull_to_refresh_header");
        public static final int zzz_recharge_panel = getLayoutResourceIdByRef("zzz_recharge_panel");
        public static final int zzz_role_info_submit_dialog = getLayoutResourceIdByRef("zzz_role_info_submit_dialog");
        public static final int zzz_round_pull_to_refresh_header = getLayoutResourceIdByRef("zzz_round_pull_to_refresh_header");
        public static final int zzz_second_title_layout = getLayoutResourceIdByRef("zzz_second_title_layout");
        public static final int zzz_single_item = getLayoutResourceIdByRef("zzz_single_item");
        public static final int zzz_single_list = getLayoutResourceIdByRef("zzz_single_list");
        public static final int zzz_single_personal_center = getLayoutResourceIdByRef("zzz_single_personal_center");
        public static final int zzz_single_user_center_header = getLayoutResourceIdByRef("zzz_single_user_center_header");
        public static final int zzz_sub_tab_item = getLayoutResourceIdByRef("zzz_sub_tab_item");
        public static final int zzz_submit_feedback = getLayoutResourceIdByRef("zzz_submit_feedback");
        public static final int zzz_tab_viewpager = getLayoutResourceIdByRef("zzz_tab_viewpager");
        public static final int zzz_tab_viewpager_content = getLayoutResourceIdByRef("zzz_tab_viewpager_content");
        public static final int zzz_tab_viewpager_with_transparent_content = getLayoutResourceIdByRef("zzz_tab_viewpager_with_transparent_content");
        /**
         * Same name as id.zzz_title_bar, but a different field resolved by a different lookup.
         * Pass this one where a layout is expected and the id one where a view id is expected.
         */
        public static final int zzz_title_bar = getLayoutResourceIdByRef("zzz_title_bar");
        public static final int zzz_unnetwork = getLayoutResourceIdByRef("zzz_unnetwork");
        public static final int zzz_user_center = getLayoutResourceIdByRef("zzz_user_center");
        public static final int zzz_user_center_header = getLayoutResourceIdByRef("zzz_user_center_header");
        public static final int zzz_user_center_item = getLayoutResourceIdByRef("zzz_user_center_item");
        public static final int zzz_user_info_item = getLayoutResourceIdByRef("zzz_user_info_item");
        public static final int zzz_user_ranking_content = getLayoutResourceIdByRef("zzz_user_ranking_content");
        public static final int zzz_wallet_property_item = getLayoutResourceIdByRef("zzz_wallet_property_item");
        public static final int zzz_wallet_property_item_no_arrow = getLayoutResourceIdByRef("zzz_wallet_property_item_no_arrow");
        public static final int zzz_wanka_list = getLayoutResourceIdByRef("zzz_wanka_list");
        public static final int zzz_wanka_list_item = getLayoutResourceIdByRef("zzz_wanka_list_item");
        public static final int zzz_wanka_webview = getLayoutResourceIdByRef("zzz_wanka_webview");
        public static final int zzz_webview_page = getLayoutResourceIdByRef("zzz_webview_page");
        public static final int zzz_welfare = getLayoutResourceIdByRef("zzz_welfare");
        public static final int zzz_welfare_guide_dialog = getLayoutResourceIdByRef("zzz_welfare_guide_dialog");
        public static final int zzz_welfare_guide_dialog_item = getLayoutResourceIdByRef("zzz_welfare_guide_dialog_item");
        public static final int zzz_welfare_item_view = getLayoutResourceIdByRef("zzz_welfare_item_view");
        public static final int zzz_online_customer_item = getLayoutResourceIdByRef("zzz_online_customer_item");

    }

    /**
     * The six lookups run together on first access to any field here. If one throws, the whole
     * class fails to initialize. The first access then ends in ExceptionInInitializerError, and
     * every later access in NoClassDefFoundError, even for the fields whose own lookup would have
     * succeeded.
     */
    public static final class integer {
        /**
         * Like every field in this file, this holds whatever the lookup returned on first access.
         * It is never recomputed, even if the thing it was looked up from changes later in the
         * process.
         */
        public static final int zzz_amigo_longAnimTime = getIntegerResourceIdByRef("zzz_amigo_longAnimTime");
        public static final int zzz_feedback_contact_length = getIntegerResourceIdByRef("zzz_feedback_contact_length");
        public static final int zzz_feedback_content_length = getIntegerResourceIdByRef("zzz_feedback_content_length");
        public static final int zzz_loading_duration = getIntegerResourceIdByRef("zzz_loading_duration");
        public static final int zzz_tab_item_max_length = getIntegerResourceIdByRef("zzz_tab_item_max_length");
        public static final int zzz_welfare_guide_item_content_max_lines = getIntegerResourceIdByRef("zzz_welfare_guide_item_content_max_lines");
    }
}
