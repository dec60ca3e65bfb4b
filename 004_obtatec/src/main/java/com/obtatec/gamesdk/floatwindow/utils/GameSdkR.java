package com.obtatec.gamesdk.floatwindow.utils;

/*
 * Resource ids for the float window, resolved at runtime from the resource names.
 */
public final class GameSdkR {

	/**
	 * Each nested class is initialized separately, the first time any of its fields is read. Java
	 * then runs every initializer in that class in textual order. Reading one anim id therefore
	 * performs all five anim lookups and none of the other groups' lookups. The results are stored
	 * once and kept for the life of the loaded class, so a later change in what a lookup would
	 * return is never seen through these fields.
	 */
	public static final class anim {
		/**
		 * These fields are assigned from a method call, so they are not compile-time constants.
		 * They cannot be used as case labels in a switch or as annotation values; code that
		 * branches on them has to use if/else. Other classes read the value at run time rather
		 * than having a number copied in at build time.
		 */
		public static final int zzz_amigo_dialog_enter = getAnimResourceIdByRef("zzz_amigo_dialog_enter");
		public static final int zzz_amigo_dialog_exit = getAnimResourceIdByRef("zzz_amigo_dialog_exit");
		/**
		 * The string passed to each lookup selects the resource; the field name plays no part in
		 * it. The two are kept identical throughout this file. Renaming a field alone only affects
		 * the code that refers to it. Changing a string has to go together with renaming the
		 * resource itself.
		 */
		public static final int zzz_amigo_overshoot_interpolator = getAnimResourceIdByRef("zzz_amigo_overshoot_interpolator");

		public static final int zzz_slide_in_right = getAnimResourceIdByRef("zzz_slide_in_right");

		public static final int zzz_slide_out_left = getAnimResourceIdByRef("zzz_slide_out_left");

	}

	/**
	 * As in every group, the field name and the lookup string are the same text. Adding an entry
	 * means adding both, with the lookup call used by the neighbouring fields of this group.
	 */
	public static final class array {
		public static final int zzz_daily_gift_date_corner_icons = getArrResourceIdByRef("zzz_daily_gift_date_corner_icons");
		public static final int zzz_main_tab_icons = getArrResourceIdByRef("zzz_main_tab_icons");
		public static final int zzz_tab_names = getArrResourceIdByRef("zzz_tab_names");
	}

	public static final class attr {
		/**
		 * This is the only lookup name in the file without the zzz_ prefix that all the others
		 * carry. It is passed exactly as "type" and must stay so to match the attribute it names.
		 */
		public static final int type = getAttrResourceIdByRef("type");
		public static final int zzz_defaultRatio = getAttrResourceIdByRef("zzz_defaultRatio");
		public static final int zzz_relative = getAttrResourceIdByRef("zzz_relative");
	}

	/**
	 * This is by far the largest group. The first read of any color id runs every lookup below in
	 * one go, on whichever thread touches the class first. The JVM serializes class
	 * initialization, so other threads reading a color id in the meantime block until all of them
	 * finish.
	 */
	public static final class color {
		/**
		 * Every string here must match its resource name character for character, including
		 * unusual spellings. Edit one only together with the resource it names, otherwise the
		 * field refers to a different name. This entry also sits ahead of the alphabetical run
		 * that follows. Initialization order within the group does not depend on position, since
		 * no initializer here reads another field.
		 */
		public static final int zzz_game_ticket_invalide_rule_text_color = getColorResourceIdByRef("zzz_game_ticket_invalide_rule_text_color");
		public static final int zzz_add_info_item_time_color = getColorResourceIdByRef("zzz_add_info_item_time_color");
		public static final int zzz_button_border_color = getColorResourceIdByRef("zzz_button_border_color");
		public static final int zzz_chosen_status_bar_color = getColorResourceIdByRef("zzz_chosen_status_bar_color");
		public static final int zzz_comment_commit_button_text = getColorResourceIdByRef("zzz_comment_commit_button_text");
		public static final int zzz_common_dialog_title_color = getColorResourceIdByRef("zzz_common_dialog_title_color");
		public static final int zzz_common_title_text_color = getColorResourceIdByRef("zzz_common_title_text_color");
		public static final int zzz_customer_service_detail_default_color = getColorResourceIdByRef("zzz_customer_service_detail_default_color");
		public static final int zzz_customer_service_detail_grey_color = getColorResourceIdByRef("zzz_customer_service_detail_grey_color");
		public static final int zzz_customer_service_title_color = getColorResourceIdByRef("zzz_customer_service_title_color");
		public static final int zzz_daily_already_sign_text_color = getColorResourceIdByRef("zzz_daily_already_sign_text_color");
		public static final int zzz_daily_sign_back_color = getColorResourceIdByRef("zzz_daily_sign_back_color");
		public static final int zzz_daily_sign_count_text_color = getColorResourceIdByRef("zzz_daily_sign_count_text_color");
		public static final int zzz_daily_sign_desc_text_color = getColorResourceIdByRef("zzz_daily_sign_desc_text_color");
		public static final int zzz_daily_sign_gift_content_background = getColorResourceIdByRef("zzz_daily_sign_gift_content_background");
		public static final int zzz_daily_sign_gift_tip_text_color = getColorResourceIdByRef("zzz_daily_sign_gift_tip_text_color");
		public static final int zzz_daily_sign_high_light_text_color = getColorResourceIdByRef("zzz_daily_sign_high_light_text_color");
		public static final int zzz_dialog_divider_color = getColorResourceIdByRef("zzz_dialog_divider_color");
		public static final int zzz_dialog_message_color = getColorResourceIdByRef("zzz_dialog_message_color");
		public static final int zzz_dialog_title_color = getColorResourceIdByRef("zzz_dialog_title_color");
		public static final int zzz_dialog_viewpager_tab_color = getColorResourceIdByRef("zzz_dialog_viewpager_tab_color");
		public static final int zzz_event_activity_progress_text_color = getColorResourceIdByRef("zzz_event_activity_progress_text_color");
		public static final int zzz_event_content_background = getColorResourceIdByRef("zzz_event_content_background");
		public static final int zzz_exception_description_word_color = getColorResourceIdByRef("zzz_exception_description_word_color");
		public static final int zzz_exception_text_color = getColorResourceIdByRef("zzz_exception_text_color");
		public static final int zzz_feedback_bg = getColorResourceIdByRef("zzz_feedback_bg");
		public static final int zzz_feedback_custom_phone = getColorResourceIdByRef("zzz_feedback_custom_phone");
		public static final int zzz_feedback_custom_text = getColorResourceIdByRef("zzz_feedback_custom_text");
		public static final int zzz_feedback_edit_hint = getColorResourceIdByRef("zzz_feedback_edit_hint");
		public static final int zzz_feedback_edit_text_color = getColorResourceIdByRef("zzz_feedback_edit_text_color");
		public static final int zzz_feedback_select_image = getColorResourceIdByRef("zzz_feedback_select_image");
		public static final int zzz_feedback_submit_dialog_message = getColorResourceIdByRef("zzz_feedback_submit_dialog_message");
		public static final int zzz_feedback_submit_dialog_phone = getColorResourceIdByRef("zzz_feedback_submit_dialog_phone");
		public static final int zzz_feedback_submit_dialog_tips = getColorResourceIdByRef("zzz_feedback_submit_dialog_tips");
		public static final int zzz_feedback_submitting_color = getColorResourceIdByRef("zzz_feedback_submitting_color");
		public static final int zzz_feedback_tips = getColorResourceIdByRef("zzz_feedback_tips");
		public static final int zzz_float_activation_code_show_txt_color = getColorResourceIdByRef("zzz_float_activation_code_show_txt_color");
		public static final int zzz_float_activation_code_show_txt_color_default = getColorResourceIdByRef("zzz_float_activation_code_show_txt_color_default");
		public static final int zzz_float_black = getColorResourceIdByRef("zzz_float_black");
		public static final int zzz_float_button_border_color = getColorResourceIdByRef("zzz_float_button_border_color");
		public static final int zzz_float_check_information_text_color = getColorResourceIdByRef("zzz_float_check_information_text_color");
		public static final int zzz_float_click_join_lottery_draw_color = getColorResourceIdByRef("zzz_float_click_join_lottery_draw_color");
		public static final int zzz_float_dialog_button_bg_highlight_color = getColorResourceIdByRef("zzz_float_dialog_button_bg_highlight_color");
		public static final int zzz_float_dialog_button_bg_normal_color = getColorResourceIdByRef("zzz_float_dialog_button_bg_normal_color");
		public static final int zzz_float_dialog_button_text_default_color = getColorResourceIdByRef("zzz_float_dialog_button_text_default_color");
		public static final int zzz_float_dialog_button_text_hightlight_color = getColorResourceIdByRef("zzz_float_dialog_button_text_hightlight_color");
		public static final int zzz_float_dialog_content_bg = getColorResourceIdByRef("zzz_float_dialog_content_bg");
		public static final int zzz_float_dialog_content_text_color = getColorResourceIdByRef("zzz_float_dialog_content_text_color");
		public static final int zzz_float_dialog_content_text_green = getColorResourceIdByRef("zzz_float_dialog_content_text_green");
		public static final int zzz_float_dialog_content_text_green_main = getColorResourceIdByRef("zzz_float_dialog_content_text_green_main");
		public static final int zzz_float_dialog_content_text_orange = getColorResourceIdByRef("zzz_float_dialog_content_text_orange");
		public static final int zzz_float_dialog_content_text_red_main = getColorResourceIdByRef("zzz_float_dialog_content_text_red_main");
		public static final int zzz_float_dialog_layout_bg = getColorResourceIdByRef("zzz_float_dialog_layout_bg");
		public static final int zzz_float_dialog_title_color = getColorResourceIdByRef("zzz_float_dialog_title_color");
		public static final int zzz_float_dialog_title_text_color = getColorResourceIdByRef("zzz_float_dialog_title_text_color");
		public static final int zzz_float_dialog_title_view_bg_color = getColorResourceIdByRef("zzz_float_dialog_title_view_bg_color");
		public static final int zzz_float_install_page_color = getColorResourceIdByRef("zzz_float_install_page_color");
		public static final int zzz_float_main_color_green = getColorResourceIdByRef("zzz_float_main_color_green");
		public static final int zzz_float_main_color_red = getColorResourceIdByRef("zzz_float_main_color_red");
		public static final int zzz_float_notice_bottom_checkbox_text_color = getColorResourceIdByRef("zzz_float_notice_bottom_checkbox_text_color");
		public static final int zzz_float_notice_bottom_jump_text_color = getColorResourceIdByRef("zzz_float_notice_bottom_jump_text_color");
		public static final int zzz_float_notice_goldcoin_num_color = getColorResourceIdByRef("zzz_float_notice_goldcoin_num_color");
		public static final int zzz_float_notice_title_view_bg_color = getColorResourceIdByRef("zzz_float_notice_title_view_bg_color");
		public static final int zzz_float_plugin_button_border_color = getColorResourceIdByRef("zzz_float_plugin_button_border_color");
		public static final int zzz_float_plugin_dialog_button_text_highlight_color = getColorResourceIdByRef("zzz_float_plugin_dialog_button_text_highlight_color");
		public static final int zzz_float_pop_view_text_color = getColorResourceIdByRef("zzz_float_pop_view_text_color");
		public static final int zzz_float_positive_button_normal_color = getColorResourceIdByRef("zzz_float_positive_button_normal_color");
		public static final int zzz_float_positive_button_press_color_new = getColorResourceIdByRef("zzz_float_positive_button_press_color_new");
		public static final int zzz_float_quit_dialog_content_text_color = getColorResourceIdByRef("zzz_float_quit_dialog_content_text_color");
		public static final int zzz_float_quit_dialog_title_view_bg_color = getColorResourceIdByRef("zzz_float_quit_dialog_title_view_bg_color");
		public static final int zzz_float_realname_agree_color = getColorResourceIdByRef("zzz_float_realname_agree_color");
		public static final int zzz_float_realname_agreement_color = getColorResourceIdByRef("zzz_float_realname_agreement_color");
		public static final int zzz_float_realname_edit_hint_text_color = getColorResourceIdByRef("zzz_float_realname_edit_hint_text_color");
		public static final int zzz_float_realname_text_color = getColorResourceIdByRef("zzz_float_realname_text_color");
		public static final int zzz_float_realname_warn_text_color = getColorResourceIdByRef("zzz_float_realname_warn_text_color");
		public static final int zzz_float_red = getColorResourceIdByRef("zzz_float_red");
		public static final int zzz_float_supervise_tip_text_color = getColorResourceIdByRef("zzz_float_supervise_tip_text_color");
		public static final int zzz_float_transparent = getColorResourceIdByRef("zzz_float_transparent");
		public static final int zzz_float_upgrade_dialog_checkbox_text_color = getColorResourceIdByRef("zzz_float_upgrade_dialog_checkbox_text_color");
		public static final int zzz_float_upgrade_dialog_title_text_color = getColorResourceIdByRef("zzz_float_upgrade_dialog_title_text_color");
		public static final int zzz_footer_text_bg_color = getColorResourceIdByRef("zzz_footer_text_bg_color");
		public static final int zzz_footer_text_color = getColorResourceIdByRef("zzz_footer_text_color");
		public static final int zzz_game_list_name = getColorResourceIdByRef("zzz_game_list_name");
		public static final int zzz_game_normal_item_line_background = getColorResourceIdByRef("zzz_game_normal_item_line_background");
		public static final int zzz_game_ticket_description_text_color = getColorResourceIdByRef("zzz_game_ticket_description_text_color");
		public static final int zzz_game_ticket_time_text_color = getColorResourceIdByRef("zzz_game_ticket_time_text_color");
		public static final int zzz_game_ticket_title_color = getColorResourceIdByRef("zzz_game_ticket_title_color");
		public static final int zzz_game_ticket_title_invalid_text_color = getColorResourceIdByRef("zzz_game_ticket_title_invalid_text_color");
		public static final int zzz_game_ticket_title_valid_text_color = getColorResourceIdByRef("zzz_game_ticket_title_valid_text_color");
		public static final int zzz_gift_activation = getColorResourceIdByRef("zzz_gift_activation");
		public static final int zzz_gift_content_background = getColorResourceIdByRef("zzz_gift_content_background");
		public static final int zzz_gift_content_background_color = getColorResourceIdByRef("zzz_gift_content_background_color");
		public static final int zzz_gift_list_item_name_text_color = getColorResourceIdByRef("zzz_gift_list_item_name_text_color");
		public static final int zzz_giftcontent_title = getColorResourceIdByRef("zzz_giftcontent_title");
		public static final int zzz_gifttext_black = getColorResourceIdByRef("zzz_gifttext_black");
		public static final int zzz_gifttext_gray = getColorResourceIdByRef("zzz_gifttext_gray");
		public static final int zzz_grap_try_again_text_color = getColorResourceIdByRef("zzz_grap_try_again_text_color");
		public static final int zzz_green_text_color = getColorResourceIdByRef("zzz_green_text_color");
		public static final int zzz_help_horizental_line_color = getColorResourceIdByRef("zzz_help_horizental_line_color");
		public static final int zzz_help_tabwidget_bg_color = getColorResourceIdByRef("zzz_help_tabwidget_bg_color");
		public static final int zzz_host_ranking_text_color = getColorResourceIdByRef("zzz_host_ranking_text_color");
		public static final int zzz_host_spend_color = getColorResourceIdByRef("zzz_host_spend_color");
		public static final int zzz_host_spend_text_color = getColorResourceIdByRef("zzz_host_spend_text_color");
		public static final int zzz_list_item_pressed_background = getColorResourceIdByRef("zzz_list_item_pressed_background");
		public static final int zzz_loading_text = getColorResourceIdByRef("zzz_loading_text");
		public static final int zzz_local_page_bg = getColorResourceIdByRef("zzz_local_page_bg");
		public static final int zzz_main_green = getColorResourceIdByRef("zzz_main_green");
		public static final int zzz_main_red = getColorResourceIdByRef("zzz_main_red");
		public static final int zzz_main_tab_text_color = getColorResourceIdByRef("zzz_main_tab_text_color");
		public static final int zzz_main_tab_text_normal_color = getColorResourceIdByRef("zzz_main_tab_text_normal_color");
		public static final int zzz_main_tab_text_selected_color = getColorResourceIdByRef("zzz_main_tab_text_selected_color");
		public static final int zzz_main_tab_unselected = getColorResourceIdByRef("zzz_main_tab_unselected");
		public static final int zzz_main_tab_unselected_text_color = getColorResourceIdByRef("zzz_main_tab_unselected_text_color");
		public static final int zzz_main_text_color = getColorResourceIdByRef("zzz_main_text_color");
		public static final int zzz_message_content_color = getColorResourceIdByRef("zzz_message_content_color");
		public static final int zzz_message_time_stamp_color = getColorResourceIdByRef("zzz_message_time_stamp_color");
		public static final int zzz_message_title_color = getColorResourceIdByRef("zzz_message_title_color");
		public static final int zzz_mine_service_text_color = getColorResourceIdByRef("zzz_mine_service_text_color");
		public static final int zzz_mine_user_info_text_color = getColorResourceIdByRef("zzz_mine_user_info_text_color");
		public static final int zzz_money_header_suffix_color = getColorResourceIdByRef("zzz_money_header_suffix_color");
		public static final int zzz_money_info_highlight = getColorResourceIdByRef("zzz_money_info_highlight");
		public static final int zzz_money_info_normal = getColorResourceIdByRef("zzz_money_info_normal");
		public static final int zzz_money_intro_link_color = getColorResourceIdByRef("zzz_money_intro_link_color");
		public static final int zzz_money_list_item_color = getColorResourceIdByRef("zzz_money_list_item_color");
		public static final int zzz_money_list_item_time_color = getColorResourceIdByRef("zzz_money_list_item_time_color");
		public static final int zzz_money_num_color = getColorResourceIdByRef("zzz_money_num_color");
		public static final int zzz_more_game_ticks_color = getColorResourceIdByRef("zzz_more_game_ticks_color");
		public static final int zzz_more_hot_gift_color = getColorResourceIdByRef("zzz_more_hot_gift_color");
		public static final int zzz_my_feedback_list_bg = getColorResourceIdByRef("zzz_my_feedback_list_bg");
		public static final int zzz_my_question_text = getColorResourceIdByRef("zzz_my_question_text");
		public static final int zzz_my_question_time_text = getColorResourceIdByRef("zzz_my_question_time_text");
		public static final int zzz_negative_button_background_normal = getColorResourceIdByRef("zzz_negative_button_background_normal");
		public static final int zzz_negative_button_color = getColorResourceIdByRef("zzz_negative_button_color");
		public static final int zzz_negative_button_color_new = getColorResourceIdByRef("zzz_negative_button_color_new");
		public static final int zzz_negative_button_normal_color = getColorResourceIdByRef("zzz_negative_button_normal_color");
		public static final int zzz_negative_button_press_color = getColorResourceIdByRef("zzz_negative_button_press_color");
		public static final int zzz_negative_button_press_color_new = getColorResourceIdByRef("zzz_negative_button_press_color_new");
		public static final int zzz_no_gift_des_color = getColorResourceIdByRef("zzz_no_gift_des_color");
		public static final int zzz_no_question_tip_color = getColorResourceIdByRef("zzz_no_question_tip_color");
		public static final int zzz_normal_tabwidget_bg = getColorResourceIdByRef("zzz_normal_tabwidget_bg");
		public static final int zzz_offline_hint_text_color = getColorResourceIdByRef("zzz_offline_hint_text_color");
		public static final int zzz_offline_list_button_color = getColorResourceIdByRef("zzz_offline_list_button_color");
		public static final int zzz_offline_list_button_press_color = getColorResourceIdByRef("zzz_offline_list_button_press_color");
		public static final int zzz_offline_list_color = getColorResourceIdByRef("zzz_offline_list_color");
		public static final int zzz_offline_list_green_button_color = getColorResourceIdByRef("zzz_offline_list_green_button_color");
		public static final int zzz_offline_list_green_button_press_color = getColorResourceIdByRef("zzz_offline_list_green_button_press_color");
		public static final int zzz_offline_title_text_color = getColorResourceIdByRef("zzz_offline_title_text_color");
		public static final int zzz_positive_button_background_normal = getColorResourceIdByRef("zzz_positive_button_background_normal");
		public static final int zzz_positive_button_color = getColorResourceIdByRef("zzz_positive_button_color");
		public static final int zzz_positive_button_color_new = getColorResourceIdByRef("zzz_positive_button_color_new");
		public static final int zzz_positive_button_normal_color = getColorResourceIdByRef("zzz_positive_button_normal_color");
		public static final int zzz_positive_button_press_color = getColorResourceIdByRef("zzz_positive_button_press_color");
		public static final int zzz_positive_button_press_color_new = getColorResourceIdByRef("zzz_positive_button_press_color_new");
	}

}
