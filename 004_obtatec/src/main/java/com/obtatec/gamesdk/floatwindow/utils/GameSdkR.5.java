package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Holds resource ids grouped by resource type in lowercase nested classes, so call sites read
 * GameSdkR.dimen.name in the same shape as the platform's generated R.dimen.name. The class is
 * final, and its members are reached only through the nested classes.
 */
public final class GameSdkR {
    /**
     * Dimension resource ids, each looked up by its resource name.
     */
    public static final class dimen {
        /**
         * These fields are static final but not compile-time constants, because each value comes
         * from a method call. So they cannot be used as case labels in a switch or as annotation
         * values, and the compiler does not inline them into other classes. Every field is filled
         * in when the dimen class is first initialized. That happens on the first read of any one
         * of its fields, not when GameSdkR is loaded. The initializers then run top to bottom in
         * the order written here. If any getDimenResourceIdByRef call throws, the whole class
         * fails to initialize: the first access gets ExceptionInInitializerError, and every later
         * access gets NoClassDefFoundError, even for fields whose own lookup would have worked.
         */
        public static final int zzz_my_question_q_margin_left = getDimenResourceIdByRef("zzz_my_question_q_margin_left");
        public static final int zzz_my_question_q_margin_top = getDimenResourceIdByRef("zzz_my_question_q_margin_top");
        /**
         * Each field's value is whatever getDimenResourceIdByRef returns for the string beside it.
         * The string, not the field name, decides what is looked up. When adding or renaming an
         * entry, keep the string equal to the resource name exactly as it is declared.
         */
        public static final int zzz_my_question_question_margin_left = getDimenResourceIdByRef("zzz_my_question_question_margin_left");
        public static final int zzz_my_question_question_margin_right = getDimenResourceIdByRef("zzz_my_question_question_margin_right");
        public static final int zzz_my_question_text_size = getDimenResourceIdByRef("zzz_my_question_text_size");
        public static final int zzz_my_question_time_line_height = getDimenResourceIdByRef("zzz_my_question_time_line_height");
        public static final int zzz_my_question_time_margin_right = getDimenResourceIdByRef("zzz_my_question_time_margin_right");
        public static final int zzz_my_question_time_margin_top = getDimenResourceIdByRef("zzz_my_question_time_margin_top");
        public static final int zzz_my_question_time_text_size = getDimenResourceIdByRef("zzz_my_question_time_text_size");
        public static final int zzz_my_wallet_content_margin = getDimenResourceIdByRef("zzz_my_wallet_content_margin");
        public static final int zzz_my_wallet_item_line = getDimenResourceIdByRef("zzz_my_wallet_item_line");
        public static final int zzz_my_wallet_item_width = getDimenResourceIdByRef("zzz_my_wallet_item_width");
        public static final int zzz_my_wallet_padding = getDimenResourceIdByRef("zzz_my_wallet_padding");
        public static final int zzz_my_wallet_text_size = getDimenResourceIdByRef("zzz_my_wallet_text_size");
        public static final int zzz_no_gift_drawable_padding = getDimenResourceIdByRef("zzz_no_gift_drawable_padding");
        public static final int zzz_no_gift_text_size = getDimenResourceIdByRef("zzz_no_gift_text_size");
        public static final int zzz_no_question_height = getDimenResourceIdByRef("zzz_no_question_height");
        public static final int zzz_no_question_tip_margin_top = getDimenResourceIdByRef("zzz_no_question_tip_margin_top");
        public static final int zzz_no_question_tip_text_size = getDimenResourceIdByRef("zzz_no_question_tip_text_size");
        public static final int zzz_no_question_width = getDimenResourceIdByRef("zzz_no_question_width");
        public static final int zzz_notice_bottom_height = getDimenResourceIdByRef("zzz_notice_bottom_height");
        public static final int zzz_notice_bottom_text_size = getDimenResourceIdByRef("zzz_notice_bottom_text_size");
        public static final int zzz_notice_check_btn_size = getDimenResourceIdByRef("zzz_notice_check_btn_size");
        public static final int zzz_notice_checkbox_margin_bottom = getDimenResourceIdByRef("zzz_notice_checkbox_margin_bottom");
        public static final int zzz_notice_checkbox_margin_left = getDimenResourceIdByRef("zzz_notice_checkbox_margin_left");
        public static final int zzz_notice_column_view_height = getDimenResourceIdByRef("zzz_notice_column_view_height");
        public static final int zzz_notice_column_view_width = getDimenResourceIdByRef("zzz_notice_column_view_width");
        public static final int zzz_notice_content_height = getDimenResourceIdByRef("zzz_notice_content_height");
        /**
         * The lookup key is spelled "horizen" to match the field. Changing the spelling in only
         * one of the two places makes the field name and the looked-up resource name differ.
         */
        public static final int zzz_notice_content_margin_horizen = getDimenResourceIdByRef("zzz_notice_content_margin_horizen");
        public static final int zzz_notice_hint_text_margin_bottom = getDimenResourceIdByRef("zzz_notice_hint_text_margin_bottom");
        public static final int zzz_notice_hint_text_margin_left = getDimenResourceIdByRef("zzz_notice_hint_text_margin_left");
        public static final int zzz_notice_jump_margin_bottom = getDimenResourceIdByRef("zzz_notice_jump_margin_bottom");
        public static final int zzz_notice_jump_margin_right = getDimenResourceIdByRef("zzz_notice_jump_margin_right");
        public static final int zzz_notice_title_cross_icon_margin_right = getDimenResourceIdByRef("zzz_notice_title_cross_icon_margin_right");
        public static final int zzz_notice_title_cross_icon_size = getDimenResourceIdByRef("zzz_notice_title_cross_icon_size");
        public static final int zzz_notice_title_text_margin_left = getDimenResourceIdByRef("zzz_notice_title_text_margin_left");
        public static final int zzz_notice_title_text_view_size = getDimenResourceIdByRef("zzz_notice_title_text_view_size");
        public static final int zzz_notice_title_view_height = getDimenResourceIdByRef("zzz_notice_title_view_height");
        public static final int zzz_offline_game_item_button_height = getDimenResourceIdByRef("zzz_offline_game_item_button_height");
        public static final int zzz_offline_game_item_button_width = getDimenResourceIdByRef("zzz_offline_game_item_button_width");
        public static final int zzz_offline_game_item_title_text_size = getDimenResourceIdByRef("zzz_offline_game_item_title_text_size");
        public static final int zzz_offline_game_list_item_height = getDimenResourceIdByRef("zzz_offline_game_list_item_height");
        public static final int zzz_offline_game_list_item_hint_height = getDimenResourceIdByRef("zzz_offline_game_list_item_hint_height");
        public static final int zzz_offline_game_list_item_hint_margin_left = getDimenResourceIdByRef("zzz_offline_game_list_item_hint_margin_left");
        public static final int zzz_offline_game_list_item_hint_text_size = getDimenResourceIdByRef("zzz_offline_game_list_item_hint_text_size");
        public static final int zzz_offline_game_list_item_margin_leftright = getDimenResourceIdByRef("zzz_offline_game_list_item_margin_leftright");
        public static final int zzz_offline_game_list_line_height = getDimenResourceIdByRef("zzz_offline_game_list_line_height");
        public static final int zzz_offline_game_recommend_item_title_margin_top = getDimenResourceIdByRef("zzz_offline_game_recommend_item_title_margin_top");
        public static final int zzz_offline_game_remain_text_size = getDimenResourceIdByRef("zzz_offline_game_remain_text_size");
        /**
         * zzz_one_dip and zzz_one_pixel are separate resources with separate ids. Nothing in this
         * class ties one to the other or says how their values relate.
         */
        public static final int zzz_one_dip = getDimenResourceIdByRef("zzz_one_dip");
        public static final int zzz_one_pixel = getDimenResourceIdByRef("zzz_one_pixel");
        public static final int zzz_padding_view_width = getDimenResourceIdByRef("zzz_padding_view_width");
        public static final int zzz_popup_first_child_left_margin_left = getDimenResourceIdByRef("zzz_popup_first_child_left_margin_left");
        public static final int zzz_popup_first_child_right_margin_left = getDimenResourceIdByRef("zzz_popup_first_child_right_margin_left");
        public static final int zzz_popup_height = getDimenResourceIdByRef("zzz_popup_height");
        public static final int zzz_popup_hint_margin_right = getDimenResourceIdByRef("zzz_popup_hint_margin_right");
        public static final int zzz_popup_hint_margin_top = getDimenResourceIdByRef("zzz_popup_hint_margin_top");
        public static final int zzz_popup_hint_size = getDimenResourceIdByRef("zzz_popup_hint_size");
        public static final int zzz_popup_icon_height = getDimenResourceIdByRef("zzz_popup_icon_height");
        public static final int zzz_popup_icon_margin_top = getDimenResourceIdByRef("zzz_popup_icon_margin_top");
        public static final int zzz_popup_icon_size = getDimenResourceIdByRef("zzz_popup_icon_size");
        public static final int zzz_popup_item_height = getDimenResourceIdByRef("zzz_popup_item_height");
        public static final int zzz_popup_item_margin = getDimenResourceIdByRef("zzz_popup_item_margin");
        public static final int zzz_popup_item_width = getDimenResourceIdByRef("zzz_popup_item_width");
        public static final int zzz_popup_textsize = getDimenResourceIdByRef("zzz_popup_textsize");
        public static final int zzz_popup_width = getDimenResourceIdByRef("zzz_popup_width");
        /**
         * This key uses "rechange", while the neighbouring keys use "recharge". Each string must
         * stay as the resource is named. Do not align the spelling here without renaming the
         * resource too.
         */
        public static final int zzz_rechange_btn_parent_height = getDimenResourceIdByRef("zzz_rechange_btn_parent_height");
        public static final int zzz_recharge_btn_height = getDimenResourceIdByRef("zzz_recharge_btn_height");
        public static final int zzz_recharge_btn_margin_bottom = getDimenResourceIdByRef("zzz_recharge_btn_margin_bottom");
        public static final int zzz_recharge_btn_text_size = getDimenResourceIdByRef("zzz_recharge_btn_text_size");
        public static final int zzz_recharge_btn_width = getDimenResourceIdByRef("zzz_recharge_btn_width");
        public static final int zzz_record_item_channel_margin_right = getDimenResourceIdByRef("zzz_record_item_channel_margin_right");
        public static final int zzz_record_item_channel_text_size = getDimenResourceIdByRef("zzz_record_item_channel_text_size");
        public static final int zzz_record_item_height = getDimenResourceIdByRef("zzz_record_item_height");
        public static final int zzz_record_item_num_margin_left = getDimenResourceIdByRef("zzz_record_item_num_margin_left");
        public static final int zzz_record_item_num_margin_top = getDimenResourceIdByRef("zzz_record_item_num_margin_top");
        public static final int zzz_record_item_num_text_size = getDimenResourceIdByRef("zzz_record_item_num_text_size");
        public static final int zzz_record_item_time_padding_bottom = getDimenResourceIdByRef("zzz_record_item_time_padding_bottom");
        public static final int zzz_record_item_time_text_size = getDimenResourceIdByRef("zzz_record_item_time_text_size");
        public static final int zzz_refreshing_content_height = getDimenResourceIdByRef("zzz_refreshing_content_height");
        public static final int zzz_round_header_footer_bottom_padding = getDimenResourceIdByRef("zzz_round_header_footer_bottom_padding");
        public static final int zzz_round_header_footer_top_padding = getDimenResourceIdByRef("zzz_round_header_footer_top_padding");
        /**
         * These two keys mix camelCase into otherwise underscore-separated names. The lookup uses
         * the text as written, so the capital letters are part of the name being matched.
         */
        public static final int zzz_second_title_back_marginLeft = getDimenResourceIdByRef("zzz_second_title_back_marginLeft");
        public static final int zzz_second_title_back_marginRight = getDimenResourceIdByRef("zzz_second_title_back_marginRight");
        public static final int zzz_see_more_game_ticket_bg_width = getDimenResourceIdByRef("zzz_see_more_game_ticket_bg_width");
        public static final int zzz_see_more_game_ticket_layout_padding_tb = getDimenResourceIdByRef("zzz_see_more_game_ticket_layout_padding_tb");
        public static final int zzz_see_more_game_ticket_text_size = getDimenResourceIdByRef("zzz_see_more_game_ticket_text_size");
        public static final int zzz_see_more_margin_right = getDimenResourceIdByRef("zzz_see_more_margin_right");
        public static final int zzz_see_more_textsize = getDimenResourceIdByRef("zzz_see_more_textsize");
        public static final int zzz_select_image_layout_height = getDimenResourceIdByRef("zzz_select_image_layout_height");
        public static final int zzz_select_image_layout_margin_top = getDimenResourceIdByRef("zzz_select_image_layout_margin_top");
        public static final int zzz_select_image_margin_left = getDimenResourceIdByRef("zzz_select_image_margin_left");
        /**
         * The key is spelled "seperate", the same as the field name. Keep both spellings as they
         * are, because the lookup matches the string exactly.
         */
        public static final int zzz_seperate_line_height = getDimenResourceIdByRef("zzz_seperate_line_height");
        public static final int zzz_service_answer_content_margin_top = getDimenResourceIdByRef("zzz_service_answer_content_margin_top");
        public static final int zzz_service_answer_layout_margin_top = getDimenResourceIdByRef("zzz_service_answer_layout_margin_top");
        public static final int zzz_service_answer_layout_padding_bottom = getDimenResourceIdByRef("zzz_service_answer_layout_padding_bottom");
        public static final int zzz_service_answer_layout_padding_left = getDimenResourceIdByRef("zzz_service_answer_layout_padding_left");
        public static final int zzz_service_answer_layout_padding_right = getDimenResourceIdByRef("zzz_service_answer_layout_padding_right");
        public static final int zzz_service_answer_layout_padding_top = getDimenResourceIdByRef("zzz_service_answer_layout_padding_top");
        public static final int zzz_service_answer_text_size = getDimenResourceIdByRef("zzz_service_answer_text_size");
        public static final int zzz_service_answer_time_margin_top = getDimenResourceIdByRef("zzz_service_answer_time_margin_top");
        public static final int zzz_service_img_size = getDimenResourceIdByRef("zzz_service_img_size");
        public static final int zzz_single_choice_button_size = getDimenResourceIdByRef("zzz_single_choice_button_size");
        public static final int zzz_single_choice_padding_left = getDimenResourceIdByRef("zzz_single_choice_padding_left");
        public static final int zzz_single_choice_padding_right = getDimenResourceIdByRef("zzz_single_choice_padding_right");
        public static final int zzz_single_choice_padding_top_bottom = getDimenResourceIdByRef("zzz_single_choice_padding_top_bottom");
        public static final int zzz_single_usercenter_arrow_margin_right = getDimenResourceIdByRef("zzz_single_usercenter_arrow_margin_right");
        public static final int zzz_single_usercenter_header_height = getDimenResourceIdByRef("zzz_single_usercenter_header_height");
        public static final int zzz_single_usercenter_icon_width = getDimenResourceIdByRef("zzz_single_usercenter_icon_width");
        public static final int zzz_single_usercenter_item_height = getDimenResourceIdByRef("zzz_single_usercenter_item_height");
        public static final int zzz_single_usercenter_item_margin_left = getDimenResourceIdByRef("zzz_single_usercenter_item_margin_left");
        public static final int zzz_single_usercenter_item_margin_right = getDimenResourceIdByRef("zzz_single_usercenter_item_margin_right");
        public static final int zzz_single_usercenter_item_text_size = getDimenResourceIdByRef("zzz_single_usercenter_item_text_size");
        public static final int zzz_single_usercenter_separate_line_height = getDimenResourceIdByRef("zzz_single_usercenter_separate_line_height");
        public static final int zzz_single_usercenter_switch_account_margin_bottom = getDimenResourceIdByRef("zzz_single_usercenter_switch_account_margin_bottom");
        public static final int zzz_single_usercenter_switch_account_text_size = getDimenResourceIdByRef("zzz_single_usercenter_switch_account_text_size");
        public static final int zzz_single_usercenter_username_margin_top = getDimenResourceIdByRef("zzz_single_usercenter_username_margin_top");
        public static final int zzz_single_usercenter_username_text_size = getDimenResourceIdByRef("zzz_single_usercenter_username_text_size");
        public static final int zzz_status_bar_height = getDimenResourceIdByRef("zzz_status_bar_height");
        public static final int zzz_sub_tab_item_width = getDimenResourceIdByRef("zzz_sub_tab_item_width");
        public static final int zzz_sub_tab_line_height = getDimenResourceIdByRef("zzz_sub_tab_line_height");
        public static final int zzz_sub_tab_margin = getDimenResourceIdByRef("zzz_sub_tab_margin");
        public static final int zzz_sub_tab_padding_left = getDimenResourceIdByRef("zzz_sub_tab_padding_left");
        public static final int zzz_sub_tab_padding_right = getDimenResourceIdByRef("zzz_sub_tab_padding_right");
        public static final int zzz_sub_tab_text_size = getDimenResourceIdByRef("zzz_sub_tab_text_size");
        public static final int zzz_tab_height = getDimenResourceIdByRef("zzz_tab_height");
        public static final int zzz_tab_line_margin_top = getDimenResourceIdByRef("zzz_tab_line_margin_top");
        public static final int zzz_tabwidget_divider_padding = getDimenResourceIdByRef("zzz_tabwidget_divider_padding");
        public static final int zzz_ticket_height = getDimenResourceIdByRef("zzz_ticket_height");
        public static final int zzz_ticket_num_margin_bottom = getDimenResourceIdByRef("zzz_ticket_num_margin_bottom");
        public static final int zzz_ticket_num_margin_left = getDimenResourceIdByRef("zzz_ticket_num_margin_left");
        public static final int zzz_ticket_num_text_size = getDimenResourceIdByRef("zzz_ticket_num_text_size");
        public static final int zzz_ticket_suffix_margin_left = getDimenResourceIdByRef("zzz_ticket_suffix_margin_left");
        public static final int zzz_ticket_suffix_text_size = getDimenResourceIdByRef("zzz_ticket_suffix_text_size");
        public static final int zzz_title_gradient_height = getDimenResourceIdByRef("zzz_title_gradient_height");
        public static final int zzz_title_height = getDimenResourceIdByRef("zzz_title_height");
        public static final int zzz_title_textsize = getDimenResourceIdByRef("zzz_title_textsize");
        public static final int zzz_two_dip_width = getDimenResourceIdByRef("zzz_two_dip_width");
        public static final int zzz_two_pix = getDimenResourceIdByRef("zzz_two_pix");
        public static final int zzz_unnetwork_icon_height = getDimenResourceIdByRef("zzz_unnetwork_icon_height");
        public static final int zzz_unnetwork_icon_width = getDimenResourceIdByRef("zzz_unnetwork_icon_width");
        public static final int zzz_unnetwork_margin_top = getDimenResourceIdByRef("zzz_unnetwork_margin_top");
        public static final int zzz_unnetwork_word_size = getDimenResourceIdByRef("zzz_unnetwork_word_size");
        public static final int zzz_user_center_header_height = getDimenResourceIdByRef("zzz_user_center_header_height");
        public static final int zzz_user_center_hint_margin_top = getDimenResourceIdByRef("zzz_user_center_hint_margin_top");
        public static final int zzz_user_center_item_icon_margin_left = getDimenResourceIdByRef("zzz_user_center_item_icon_margin_left");
        public static final int zzz_user_center_item_info_margin_right = getDimenResourceIdByRef("zzz_user_center_item_info_margin_right");
        public static final int zzz_user_center_item_info_size = getDimenResourceIdByRef("zzz_user_center_item_info_size");
        public static final int zzz_user_center_item_name_margin_left = getDimenResourceIdByRef("zzz_user_center_item_name_margin_left");
        public static final int zzz_user_center_item_name_size = getDimenResourceIdByRef("zzz_user_center_item_name_size");
        public static final int zzz_user_center_list_margin_top = getDimenResourceIdByRef("zzz_user_center_list_margin_top");
        public static final int zzz_user_drawable_padding_left = getDimenResourceIdByRef("zzz_user_drawable_padding_left");
        public static final int zzz_user_icon_margin_left = getDimenResourceIdByRef("zzz_user_icon_margin_left");
        public static final int zzz_user_icon_size = getDimenResourceIdByRef("zzz_user_icon_size");
        public static final int zzz_user_info_item_arrow_margin_right = getDimenResourceIdByRef("zzz_user_info_item_arrow_margin_right");
        public static final int zzz_user_info_item_high = getDimenResourceIdByRef("zzz_user_info_item_high");
        public static final int zzz_user_info_item_layout_margin = getDimenResourceIdByRef("zzz_user_info_item_layout_margin");
        public static final int zzz_user_info_item_margin_top = getDimenResourceIdByRef("zzz_user_info_item_margin_top");
        /**
         * Entries are kept in alphabetical order by name. Placement does not affect the values,
         * but the initializers run in this textual order when dimen is first initialized.
         */
        public static final int zzz_user_info_item_radius = getDimenResourceIdByRef("zzz_user_info_item_radius");
    }
}
