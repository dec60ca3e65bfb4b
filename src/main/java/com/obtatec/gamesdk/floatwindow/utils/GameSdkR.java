/*
 * Maps Android resource names to the integer ids the app uses at runtime, one nested class per
 * resource type (anim, array, attr, color, dimen, drawable, id, layout, integer, string, style,
 * styleable). Every field is filled by a private helper that passes the resource name and a fixed
 * type word to GameUtils.getResourceIdByName. Under Java class-initialization rules, each nested
 * class runs all of its lookups, in textual order, the first time any of its fields is read, and
 * never again afterwards. Because the values are computed at runtime, none of these fields is a
 * compile-time constant.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gameservice.utils.GameUtils;

/*
 * Resource ids for the float window, resolved at runtime from the resource names.
 */
public final class GameSdkR {

	/**
	 * Animation resource ids, resolved by the "anim" type word. The interpolator entry goes
	 * through the same anim lookup as the enter and exit animations, so its resource must be found
	 * under anim too.
	 */
	public static final class anim {
		public static final int zzz_amigo_dialog_enter = getAnimResourceIdByRef("zzz_amigo_dialog_enter");
		public static final int zzz_amigo_dialog_exit = getAnimResourceIdByRef("zzz_amigo_dialog_exit");
		public static final int zzz_amigo_overshoot_interpolator = getAnimResourceIdByRef("zzz_amigo_overshoot_interpolator");

		public static final int zzz_slide_in_right = getAnimResourceIdByRef("zzz_slide_in_right");

		public static final int zzz_slide_out_left = getAnimResourceIdByRef("zzz_slide_out_left");
    }

	/**
	 * Array resource ids, resolved with the "array" type word through getArrResourceIdByRef. The
	 * fields hold ids, not array contents; callers still have to load each array through the
	 * platform resources.
	 */
	public static final class array {
		public static final int zzz_daily_gift_date_corner_icons = getArrResourceIdByRef("zzz_daily_gift_date_corner_icons");
		public static final int zzz_main_tab_icons = getArrResourceIdByRef("zzz_main_tab_icons");
		public static final int zzz_tab_names = getArrResourceIdByRef("zzz_tab_names");
    }

	/**
	 * Attribute ids. The styleable arrays further down read these fields, so the first access to
	 * styleable also initializes this class before styleable's own array initializers finish.
	 */
	public static final class attr {
		/**
		 * The name passed here has no zzz_ prefix, so the lookup uses exactly "type". The
		 * zzz_UserInfoItemView array in styleable holds this value as its only element.
		 */
		public static final int type = getAttrResourceIdByRef("type");
		public static final int zzz_defaultRatio = getAttrResourceIdByRef("zzz_defaultRatio");
		public static final int zzz_relative = getAttrResourceIdByRef("zzz_relative");
    }

	/**
	 * Color resource ids, not ARGB values. A caller passes one to the platform resources to get
	 * the actual color. Each lookup is keyed by the string literal, not by the field name, so
	 * renaming a field leaves its lookup unchanged.
	 */
	public static final class color {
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
		/**
		 * The same name is also used in the drawable and id classes; the fields differ only in the
		 * type word passed to the lookup.
		 */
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
		/**
		 * A drawable field of the same name exists; this one is looked up with the "color" type
		 * word, so the two can hold different ids.
		 */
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
		/**
		 * zzz_negative_button_color also appears in the drawable class. The two lookups differ
		 * only by type word, so pick the class that matches how the value is consumed.
		 */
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


        /**
         * Entries from here on are not alphabetical. Order affects nothing but the sequence of
         * lookups, because no initializer reads another field of this class.
         */
        public static final int zzz_white = getColorResourceIdByRef("zzz_white");

        /** 设置项界面-反馈问题界面-灰色 */
        public static final int zzz_feedback_grey = getColorResourceIdByRef("zzz_feedback_grey");

        /** 填写激活码界面-说明和提示文字 */
        public static final int zzz_gift_activate_code_text_color = getColorResourceIdByRef("zzz_gift_activate_code_text_color");

        // 游戏内显示状态栏的透明颜色
        public static final int zzz_status_bar_color = getColorResourceIdByRef("zzz_status_bar_color");

        public static final int zzz_user_info_color = getColorResourceIdByRef("zzz_user_info_color");

        /** 登录注册界面文字按钮颜色 */
        public static final int zzz_submit_button_color = getColorResourceIdByRef("zzz_submit_button_color");

        /** 检测网络界面灰色字体颜色 */
        public static final int zzz_unnetwork_word_color = getColorResourceIdByRef("zzz_unnetwork_word_color");

        /** 游戏内游戏大厅一级标签字体选中颜色 */
        public static final int zzz_subtab_text_selected = getColorResourceIdByRef("zzz_subtab_text_selected");

        /** 游戏内游戏大厅一级标签字体未选中颜色 */
        public static final int zzz_subtab_text_unselected = getColorResourceIdByRef("zzz_subtab_text_unselected");

        /** 游戏内二级子标签字体颜色 */
        public static final int zzz_sub_tab_text_color = getColorResourceIdByRef("zzz_sub_tab_text_color");

        /**
         * zzz_tabwidget_divider is also a drawable field; this entry is resolved with the color
         * type.
         */
        public static final int zzz_tabwidget_divider = getColorResourceIdByRef("zzz_tabwidget_divider");

        /** 游戏内游戏详情界面标题字体颜色 还有列表分隔线颜色 */
        public static final int zzz_title_color = getColorResourceIdByRef("zzz_title_color");

        /**
         * zzz_title_gradient has a twin in drawable. This one goes through
         * getColorResourceIdByRef, so it resolves against colors only.
         */
        public static final int zzz_title_gradient = getColorResourceIdByRef("zzz_title_gradient");

        public static final int zzz_title_gradient_transparent = getColorResourceIdByRef("zzz_title_gradient_transparent");

        public static final int zzz_transparent_half = getColorResourceIdByRef("zzz_transparent_half");

        public static final int zzz_single_seperate_line_color = getColorResourceIdByRef("zzz_single_seperate_line_color");

        /** 排行榜名字颜色 */
        public static final int zzz_rank_name_color = getColorResourceIdByRef("zzz_rank_name_color");

        /** 单机游戏填写激活码字体颜色 */
        public static final int zzz_see_more_text_color = getColorResourceIdByRef("zzz_see_more_text_color");

        /** 搜索页面查看更多游戏券文字颜色 */
        public static final int zzz_see_more_game_ticket_text_color = getColorResourceIdByRef("zzz_see_more_game_ticket_text_color");

        /** 充值页面顶部分割线颜色 */
        public static final int zzz_recharge_parent_top_line_color = getColorResourceIdByRef("zzz_recharge_parent_top_line_color");

        /** 充值页面的rma值颜色 */
        public static final int zzz_rank_spend_color = getColorResourceIdByRef("zzz_rank_spend_color");

        /** 充值页面的充值按钮背景颜色 */
        public static final int zzz_recharge_btn_bg_color = getColorResourceIdByRef("zzz_recharge_btn_bg_color");

        /** 用户中心礼包界面时间布局分割线颜色 1px的灰色 */
        public static final int zzz_time_layout_line_color = getColorResourceIdByRef("zzz_time_layout_line_color");

        /** 游戏内我的游戏礼包券查看更多文字颜色 */
        public static final int zzz_user_my_wallet_more_game_ticket_color = getColorResourceIdByRef("zzz_user_my_wallet_more_game_ticket_color");

        // 游戏内悬浮窗分享界面的分享项pressed的时候的背景颜色
        public static final int zzz_share_item_press_bg_color = getColorResourceIdByRef("zzz_share_item_press_bg_color");

        /** 单机版用户信息界面字体颜色 */
        public static final int zzz_single_user_center_text_pressed = getColorResourceIdByRef("zzz_single_user_center_text_pressed");

        /** 单机版用户中心界面各项目字体颜色 */
        public static final int zzz_single_usercenter_item_text_color = getColorResourceIdByRef("zzz_single_usercenter_item_text_color");

        public static final int zzz_service_answer_text = getColorResourceIdByRef("zzz_service_answer_text");

        /**  钱包界面 分割线颜色 */
        public static final int zzz_wallet_line_color = getColorResourceIdByRef("zzz_wallet_line_color");

        /** 深色字 */
        public static final int zzz_secondary_text_color = getColorResourceIdByRef("zzz_secondary_text_color");

        /** 应用内分割线颜色 */
        public static final int zzz_seperate_line_color = getColorResourceIdByRef("zzz_seperate_line_color");

        public static final int zzz_title_text_color = getColorResourceIdByRef("zzz_title_text_color");

        /** 应用内白色字体颜色 */
        public static final int zzz_user_info = getColorResourceIdByRef("zzz_user_info");

        public static final int zzz_user_center_item_name_color = getColorResourceIdByRef("zzz_user_center_item_name_color");

        public static final int zzz_user_info_title_color = getColorResourceIdByRef("zzz_user_info_title_color");

        public static final int zzz_user_name_text_color = getColorResourceIdByRef("zzz_user_name_text_color");

        public static final int zzz_wanka_list_item_title_text_color = getColorResourceIdByRef("zzz_wanka_list_item_title_text_color");

        public static final int zzz_welfare_guide_item_line_color = getColorResourceIdByRef("zzz_welfare_guide_item_line_color");

        public static final int zzz_welfare_guide_title_color = getColorResourceIdByRef("zzz_welfare_guide_title_color");

        public static final int zzz_welfare_guide_item_content_text_color = getColorResourceIdByRef("zzz_welfare_guide_item_content_text_color");

        public static final int zzz_welfare_guide_item_detail_button_text_color = getColorResourceIdByRef("zzz_welfare_guide_item_detail_button_text_color");
    }

    /**
     * Dimension resource ids, not pixel sizes. Most fields are assigned inline; a block of blank
     * finals near the end is assigned in a static block instead. Java runs inline initializers and
     * the static block in textual order, so every inline lookup above that block runs before it.
     */
    public final static class dimen {

        /**
         * The first entry is not grouped with the other quit-dialog dimensions further down.
         * Placement inside the class does not change the lookup.
         */
        public static final int zzz_float_quit_dialog_content_text_size = getDimenResourceIdByRef("zzz_float_quit_dialog_content_text_size");

        //设置项中的反馈问题界面，向右指头的高度
        public static final int zzz_feedback_select_image_height = getDimenResourceIdByRef("zzz_feedback_select_image_height");

        //设置项界面-反馈问题界面-上传图片图标宽和高
        public static final int zzz_feedback_image_size = getDimenResourceIdByRef("zzz_feedback_image_size");

        /**
         * Like each dimen field, this holds only an id. Turning it into a size needs a call on the
         * platform resources at the point of use.
         */
        public static final int zzz_feedback_padding_horizon = getDimenResourceIdByRef("zzz_feedback_padding_horizon");

        //防沉迷提示框的样式
        public static final int zzz_float_anti_addiction_container_margin = getDimenResourceIdByRef("zzz_float_anti_addiction_container_margin");
        public static final int zzz_float_anti_addiction_title_margin_left = getDimenResourceIdByRef("zzz_float_anti_addiction_title_margin_left");
        public static final int zzz_float_anti_addiction_title_margin_right = getDimenResourceIdByRef("zzz_float_anti_addiction_title_margin_right");
        public static final int zzz_float_anti_addiction_content_margin_top = getDimenResourceIdByRef("zzz_float_anti_addiction_content_margin_top");
        public static final int zzz_float_anti_addiction_tip_width = getDimenResourceIdByRef("zzz_float_anti_addiction_tip_width");
        public static final int zzz_float_anti_addiction_tip_height = getDimenResourceIdByRef("zzz_float_anti_addiction_tip_height");
        public static final int zzz_float_anti_addiction_content_size = getDimenResourceIdByRef("zzz_float_anti_addiction_content_size");

        public static final int zzz_float_click_goto_lottery_draw_view_width = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_width");
        public static final int zzz_float_click_goto_lottery_draw_view_height = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_height");
        public static final int zzz_float_click_goto_lottery_draw_view_gift_size = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_gift_size");
        public static final int zzz_float_click_goto_lottery_draw_view_close_size = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_close_size");

        //设置项中反馈问题界面-离底部边距
        public static final int zzz_feedback_padding_bottom = getDimenResourceIdByRef("zzz_feedback_padding_bottom");

        public static final int zzz_feedback_progress_text_margin_left = getDimenResourceIdByRef("zzz_feedback_progress_text_margin_left");

        public static final int zzz_feedback_work_time_margin_top = getDimenResourceIdByRef("zzz_feedback_work_time_margin_top");

        //设置项界面-反馈问题界面-提交按钮大小
        public static final int zzz_feedback_submit_size = getDimenResourceIdByRef("zzz_feedback_submit_size");

        // 权限申请
        public static final int zzz_float_dialog_content_height = getDimenResourceIdByRef("zzz_float_dialog_content_height");

        // 通用dialog
        public static final int zzz_float_download_dialog_title_margin_bottom = getDimenResourceIdByRef("zzz_float_download_dialog_title_margin_bottom");

        // general
        public static final int zzz_float_dialog_content_padding_left = getDimenResourceIdByRef("zzz_float_dialog_content_padding_left");
        public static final int zzz_float_dialog_content_padding_right = getDimenResourceIdByRef("zzz_float_dialog_content_padding_right");
        public static final int zzz_float_dialog_content_padding_top = getDimenResourceIdByRef("zzz_float_dialog_content_padding_top");
        public static final int zzz_float_dialog_content_padding_bottom = getDimenResourceIdByRef("zzz_float_dialog_content_padding_bottom");

        /**
         * Reading this field, or any other dimen field, for the first time runs every lookup in
         * the class, including the static block. Later reads return the stored id.
         */
        public static final int zzz_float_margin = getDimenResourceIdByRef("zzz_float_margin");

        public static final int zzz_float_notice_title_text_margin_right = getDimenResourceIdByRef("zzz_float_notice_title_text_margin_right");

        public static final int zzz_float_dialog_message_max_height = getDimenResourceIdByRef("zzz_float_dialog_message_max_height");

        //限免提示-身份验证中-内容
        public static final int zzz_feedback_submit_dialog_message_size = getDimenResourceIdByRef("zzz_feedback_submit_dialog_message_size");
        //限免提示-身份验证中-内容距离底部的间距
        public static final int zzz_feedback_submit_dialog_message_padding_bottom = getDimenResourceIdByRef("zzz_feedback_submit_dialog_message_padding_bottom");

        //限免提示-身份验证中-客服电话
        public static final int zzz_feedback_submit_dialog_phone_size = getDimenResourceIdByRef("zzz_feedback_submit_dialog_phone_size");
        //限免提示-身份验证中-客服电话距离底部的间距
        public static final int zzz_feedback_submit_dialog_phone_padding_bottom = getDimenResourceIdByRef("zzz_feedback_submit_dialog_phone_padding_bottom");

        //限免提示-身份验证中-上班时间
        public static final int zzz_feedback_submit_dialog_tips_size = getDimenResourceIdByRef("zzz_feedback_submit_dialog_tips_size");
        //限免提示-身份验证中-上班时间距离底部的间距
        public static final int zzz_feedback_submit_dialog_tips_padding_bottom = getDimenResourceIdByRef("zzz_feedback_submit_dialog_tips_padding_bottom");

        //限免提示-身份验证中-内容距离左边的间距
        public static final int zzz_feedback_submit_dialog_padding_left = getDimenResourceIdByRef("zzz_feedback_submit_dialog_padding_left");
        //限免提示-身份验证中-内容距离上边的间距
        public static final int zzz_feedback_submit_dialog_padding_top = getDimenResourceIdByRef("zzz_feedback_submit_dialog_padding_top");
        //限免提示-身份验证中-内容距离底部的间距
        public static final int zzz_feedback_submit_dialog_padding_bottom = getDimenResourceIdByRef("zzz_feedback_submit_dialog_padding_bottom");

        //限免提示-身份验证中-是否身份验证成功的字体大小
        public static final int zzz_feedback_submitting_size = getDimenResourceIdByRef("zzz_feedback_submitting_size");
        //限免提示-身份验证中-是否身份验证成功的字体所占高度
        public static final int zzz_feedback_submit_height = getDimenResourceIdByRef("zzz_feedback_submit_height");
        //限免提示-身份验证中-是否身份验证成功距离上边的间距
        public static final int zzz_feedback_submit_margin_top = getDimenResourceIdByRef("zzz_feedback_submit_margin_top");
        //限免提示-身份验证中-按钮距离底部的间距
        public static final int zzz_feedback_submit_button_margin_bottom = getDimenResourceIdByRef("zzz_feedback_submit_button_margin_bottom");

        /**
         * The dialog-related dimensions continue from here. Grouping comments in this section are
         * labels only; they do not change how a lookup is resolved.
         */
        public static final int zzz_float_dialog_button_border_size = getDimenResourceIdByRef("zzz_float_dialog_button_border_size");

        public static final int zzz_float_popup_item_first_margin = getDimenResourceIdByRef("zzz_float_popup_item_first_margin");
        //权限 对话框

        public static final int zzz_float_dialog_title_view_height = getDimenResourceIdByRef("zzz_float_dialog_title_view_height");

        public static final int zzz_float_dialog_button_bar_height = getDimenResourceIdByRef("zzz_float_dialog_button_bar_height");

        // Icon
        public static final int zzz_float_dialog_title_icon_width = getDimenResourceIdByRef("zzz_float_dialog_title_icon_width");
        public static final int zzz_float_dialog_title_icon_margin_left = getDimenResourceIdByRef("zzz_float_dialog_title_icon_margin_left");
        // Title
        public static final int zzz_float_dialog_title_text_size = getDimenResourceIdByRef("zzz_float_dialog_title_text_size");
        public static final int zzz_float_dialog_title_text_margin_left = getDimenResourceIdByRef("zzz_float_dialog_title_text_margin_left");
        public static final int zzz_float_dialog_title_text_view_size = getDimenResourceIdByRef("zzz_float_dialog_title_text_view_size");
        // Close
        public static final int zzz_float_dialog_title_cross_icon_size = getDimenResourceIdByRef("zzz_float_dialog_title_cross_icon_size");
        public static final int zzz_float_dialog_title_cross_icon_margin_right = getDimenResourceIdByRef("zzz_float_dialog_title_cross_icon_margin_right");

        // button
        public static final int zzz_float_dialog_button_size = getDimenResourceIdByRef("zzz_float_dialog_button_size");

        // text
        public static final int zzz_float_dialog_message_size = getDimenResourceIdByRef("zzz_float_dialog_message_size");

        // 插件dialog
        public static final int zzz_float_plugin_dialog_button_bar_height = getDimenResourceIdByRef("zzz_float_plugin_dialog_button_bar_height");
        public static final int zzz_float_plugin_dialog_button_text_size = getDimenResourceIdByRef("zzz_float_plugin_dialog_button_text_size");
        public static final int zzz_float_plugin_dialog_message_text_size = getDimenResourceIdByRef("zzz_float_plugin_dialog_message_text_size");
        public static final int zzz_float_plugin_dialog_title_view_height = getDimenResourceIdByRef("zzz_float_plugin_dialog_title_view_height");

        // 退出dialog

        public static final int zzz_float_quit_dialog_button_general_padding = getDimenResourceIdByRef("zzz_float_quit_dialog_button_general_padding");

        public static final int zzz_float_quit_dialog_button_bar_height = getDimenResourceIdByRef("zzz_float_quit_dialog_button_bar_height");

        public static final int zzz_float_quit_dialog_button_height = getDimenResourceIdByRef("zzz_float_quit_dialog_button_height");

        public static final int zzz_float_quit_dialog_button_margin_left = getDimenResourceIdByRef("zzz_float_quit_dialog_button_margin_left");

        public static final int zzz_float_quit_dialog_button_margin_right = getDimenResourceIdByRef("zzz_float_quit_dialog_button_margin_right");

        public static final int zzz_float_quit_dialog_general_margin_right = getDimenResourceIdByRef("zzz_float_quit_dialog_general_margin_right");

        public static final int zzz_float_quit_dialog_positive_button_margin_left = getDimenResourceIdByRef("zzz_float_quit_dialog_positive_button_margin_left");

        public static final int zzz_float_quit_dialog_content_margin_left = getDimenResourceIdByRef("zzz_float_quit_dialog_content_margin_left");

        public static final int zzz_float_quit_dialog_content_margin_right = getDimenResourceIdByRef("zzz_float_quit_dialog_content_margin_right");

        public static final int zzz_float_download_bg_title_margin_top = getDimenResourceIdByRef("zzz_float_download_bg_title_margin_top");

        public static final int zzz_float_download_dialog_progress_bar_margin_bottom = getDimenResourceIdByRef("zzz_float_download_dialog_progress_bar_margin_bottom");

        public static final int zzz_float_download_dialog_progress_bar_width = getDimenResourceIdByRef("zzz_float_download_dialog_progress_bar_width");

        public static final int zzz_float_download_dialog_progress_bar_height = getDimenResourceIdByRef("zzz_float_download_dialog_progress_bar_height");

        //激活码截图相关尺寸
        public static final int zzz_float_activation_code_button_width = getDimenResourceIdByRef("zzz_float_activation_code_button_width");
        public static final int zzz_float_activation_code_button_height = getDimenResourceIdByRef("zzz_float_activation_code_button_height");
        public static final int zzz_float_activation_code_button_margin_bottom = getDimenResourceIdByRef("zzz_float_activation_code_button_margin_bottom");
        public static final int zzz_float_activation_code_cross_icon_width = getDimenResourceIdByRef("zzz_float_activation_code_cross_icon_width");
        public static final int zzz_float_activation_code_cross_icon_height = getDimenResourceIdByRef("zzz_float_activation_code_cross_icon_height");
        public static final int zzz_float_activation_code_cross_icon_margin_right = getDimenResourceIdByRef("zzz_float_activation_code_cross_icon_margin_right");
        public static final int zzz_float_activation_code_cross_margin_top = getDimenResourceIdByRef("zzz_float_activation_code_cross_margin_top");
        public static final int zzz_float_activation_code_first_tv_margin_top = getDimenResourceIdByRef("zzz_float_activation_code_first_tv_margin_top");
        public static final int zzz_float_activation_code_second_tv_margin_top = getDimenResourceIdByRef("zzz_float_activation_code_second_tv_margin_top");
        public static final int zzz_float_activation_code_copy_text_view_height = getDimenResourceIdByRef("zzz_float_activation_code_copy_text_view_height");
        public static final int zzz_float_activation_code_copy_text_view_text_size = getDimenResourceIdByRef("zzz_float_activation_code_copy_text_view_text_size");
        public static final int zzz_float_activation_code_copy_view_tv1_margin_top = getDimenResourceIdByRef("zzz_float_activation_code_copy_view_tv1_margin_top");
        public static final int zzz_float_activation_code_copy_view_tv2_margin_top = getDimenResourceIdByRef("zzz_float_activation_code_copy_view_tv2_margin_top");

        public static final int zzz_float_activation_code_content_view_height = getDimenResourceIdByRef("zzz_float_activation_code_content_view_height");
        public static final int zzz_float_activation_code_banner_view_width = getDimenResourceIdByRef("zzz_float_activation_code_banner_view_width");
        public static final int zzz_float_activation_code_banner_view_height = getDimenResourceIdByRef("zzz_float_activation_code_banner_view_height");
        public static final int zzz_float_activation_code_view_width = getDimenResourceIdByRef("zzz_float_activation_code_view_width");
        public static final int zzz_float_activation_code_view_height = getDimenResourceIdByRef("zzz_float_activation_code_view_height");
        public static final int zzz_float_activation_code_progress_width = getDimenResourceIdByRef("zzz_float_activation_code_progress_width");
        public static final int zzz_float_activation_code_progress_height = getDimenResourceIdByRef("zzz_float_activation_code_progress_height");
        public static final int zzz_float_activation_code_progress_margin_Bottom = getDimenResourceIdByRef("zzz_float_activation_code_progress_margin_Bottom");

        public static final int zzz_float_activation_code_progress_margin_left = getDimenResourceIdByRef("zzz_float_activation_code_progress_margin_left");
        public static final int zzz_float_activation_code_copy_progress_text_magin_left = getDimenResourceIdByRef("zzz_float_activation_code_copy_progress_text_magin_left");
        public static final int zzz_float_activation_code_copy_progress_text_magin_right = getDimenResourceIdByRef("zzz_float_activation_code_copy_progress_text_magin_right");

        public static final int zzz_float_activation_code_copy_text_view_magin = getDimenResourceIdByRef("zzz_float_activation_code_copy_text_view_magin");



        // 用户与游戏中心交互  lottery draw
        public static final int zzz_float_lottery_draw_icon_width = getDimenResourceIdByRef("zzz_float_lottery_draw_icon_width");
        public static final int zzz_float_lottery_draw_icon_height = getDimenResourceIdByRef("zzz_float_lottery_draw_icon_height");
        public static final int zzz_float_lottery_draw_text_size = getDimenResourceIdByRef("zzz_float_lottery_draw_text_size");
        public static final int zzz_float_lottery_draw_text_number_size = getDimenResourceIdByRef("zzz_float_lottery_draw_text_number_size");
        public static final int zzz_float_lottery_draw_img_margin_left = getDimenResourceIdByRef("zzz_float_lottery_draw_img_margin_left");
        public static final int zzz_float_lottery_draw_view_margin = getDimenResourceIdByRef("zzz_float_lottery_draw_view_margin");

        // 用户界面
        public static final int zzz_float_edge_width = getDimenResourceIdByRef("zzz_float_edge_width");
        public static final int zzz_float_edge_height = getDimenResourceIdByRef("zzz_float_edge_height");

        // 右下角悬浮窗 版权切换
        public static final int zzz_float_float_view_width = getDimenResourceIdByRef("zzz_float_float_view_width");
        // 游戏内悬浮窗
        public static final int zzz_float_float_view_edge_width = getDimenResourceIdByRef("zzz_float_float_view_edge_width");

    /*
     * Dimension resource ids, resolved by name when this class is loaded.
     */
        public static final int zzz_float_quit_dialog_title_close_icon_size = getDimenResourceIdByRef("zzz_float_quit_dialog_title_close_icon_size");
        /**
         * Alphabetical runs start here and carry on through the rest of the inline initializers.
         * New inline fields can go anywhere above the blank finals without changing behaviour.
         */
        public static final int zzz_float_quit_dialog_title_view_height = getDimenResourceIdByRef("zzz_float_quit_dialog_title_view_height");
        public static final int zzz_float_quit_dialog_width = getDimenResourceIdByRef("zzz_float_quit_dialog_width");
        public static final int zzz_float_real_name_check_loading_bar_size = getDimenResourceIdByRef("zzz_float_real_name_check_loading_bar_size");
        public static final int zzz_float_real_name_check_loading_body_height = getDimenResourceIdByRef("zzz_float_real_name_check_loading_body_height");
        public static final int zzz_float_real_name_check_loading_text_margin_top = getDimenResourceIdByRef("zzz_float_real_name_check_loading_text_margin_top");
        public static final int zzz_float_real_name_dialog_check_result_margin_left = getDimenResourceIdByRef("zzz_float_real_name_dialog_check_result_margin_left");
        public static final int zzz_float_real_name_dialog_check_result_margin_top = getDimenResourceIdByRef("zzz_float_real_name_dialog_check_result_margin_top");
        public static final int zzz_float_real_name_dialog_check_result_text_size = getDimenResourceIdByRef("zzz_float_real_name_dialog_check_result_text_size");
        public static final int zzz_float_real_name_dialog_title_height = getDimenResourceIdByRef("zzz_float_real_name_dialog_title_height");
        public static final int zzz_float_real_name_dialog_width = getDimenResourceIdByRef("zzz_float_real_name_dialog_width");
        public static final int zzz_float_real_name_title_text_size = getDimenResourceIdByRef("zzz_float_real_name_title_text_size");
        public static final int zzz_float_realname_agree_checkbox_size = getDimenResourceIdByRef("zzz_float_realname_agree_checkbox_size");
        public static final int zzz_float_realname_commit_agree_margin_checkbox = getDimenResourceIdByRef("zzz_float_realname_commit_agree_margin_checkbox");
        public static final int zzz_float_realname_commit_agree_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_agree_margin_top");
        public static final int zzz_float_realname_commit_agree_text_size = getDimenResourceIdByRef("zzz_float_realname_commit_agree_text_size");
        public static final int zzz_float_realname_commit_bottom_height = getDimenResourceIdByRef("zzz_float_realname_commit_bottom_height");
        public static final int zzz_float_realname_commit_button_height = getDimenResourceIdByRef("zzz_float_realname_commit_button_height");
        public static final int zzz_float_realname_commit_button_margin_bottom = getDimenResourceIdByRef("zzz_float_realname_commit_button_margin_bottom");
        public static final int zzz_float_realname_commit_button_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_commit_button_margin_horizon");
        public static final int zzz_float_realname_commit_close_icon_margin_right = getDimenResourceIdByRef("zzz_float_realname_commit_close_icon_margin_right");
        public static final int zzz_float_realname_commit_close_icon_size = getDimenResourceIdByRef("zzz_float_realname_commit_close_icon_size");
        public static final int zzz_float_realname_commit_content_height = getDimenResourceIdByRef("zzz_float_realname_commit_content_height");
        public static final int zzz_float_realname_commit_content_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_commit_content_margin_horizon");
        public static final int zzz_float_realname_commit_content_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_content_margin_top");
        public static final int zzz_float_realname_commit_height = getDimenResourceIdByRef("zzz_float_realname_commit_height");
        public static final int zzz_float_realname_commit_id_size = getDimenResourceIdByRef("zzz_float_realname_commit_id_size");
        public static final int zzz_float_realname_commit_input_bg_height = getDimenResourceIdByRef("zzz_float_realname_commit_input_bg_height");
        public static final int zzz_float_realname_commit_input_edit_width = getDimenResourceIdByRef("zzz_float_realname_commit_input_edit_width");
        public static final int zzz_float_realname_commit_input_id_bg_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_input_id_bg_margin_top");
        public static final int zzz_float_realname_commit_input_id_edit_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_input_id_edit_margin_top");
        public static final int zzz_float_realname_commit_input_id_margin_left = getDimenResourceIdByRef("zzz_float_realname_commit_input_id_margin_left");
        public static final int zzz_float_realname_commit_input_id_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_input_id_margin_top");
        public static final int zzz_float_realname_commit_input_id_warn_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_input_id_warn_margin_top");
        public static final int zzz_float_realname_commit_input_name_margin_left = getDimenResourceIdByRef("zzz_float_realname_commit_input_name_margin_left");
        public static final int zzz_float_realname_commit_input_name_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_input_name_margin_top");
        public static final int zzz_float_realname_commit_input_name_warn_margin_top = getDimenResourceIdByRef("zzz_float_realname_commit_input_name_warn_margin_top");
        public static final int zzz_float_realname_commit_name_size = getDimenResourceIdByRef("zzz_float_realname_commit_name_size");
        public static final int zzz_float_realname_commit_title_height = getDimenResourceIdByRef("zzz_float_realname_commit_title_height");
        public static final int zzz_float_realname_commit_warn_text_size = getDimenResourceIdByRef("zzz_float_realname_commit_warn_text_size");
        public static final int zzz_float_realname_commit_width = getDimenResourceIdByRef("zzz_float_realname_commit_width");
        public static final int zzz_float_realname_dialog_close_img_margin_right = getDimenResourceIdByRef("zzz_float_realname_dialog_close_img_margin_right");
        public static final int zzz_float_realname_edittext_nameview_width = getDimenResourceIdByRef("zzz_float_realname_edittext_nameview_width");
        public static final int zzz_float_realname_id_magintop_name = getDimenResourceIdByRef("zzz_float_realname_id_magintop_name");
        public static final int zzz_float_realname_progress_margin_left = getDimenResourceIdByRef("zzz_float_realname_progress_margin_left");
        public static final int zzz_float_realname_result_bottom_margin_bottom = getDimenResourceIdByRef("zzz_float_realname_result_bottom_margin_bottom");
        public static final int zzz_float_realname_result_button_height = getDimenResourceIdByRef("zzz_float_realname_result_button_height");
        public static final int zzz_float_realname_result_button_margin_bottom = getDimenResourceIdByRef("zzz_float_realname_result_button_margin_bottom");
        public static final int zzz_float_realname_result_button_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_result_button_margin_horizon");
        public static final int zzz_float_realname_result_content_height = getDimenResourceIdByRef("zzz_float_realname_result_content_height");
        public static final int zzz_float_realname_result_content_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_result_content_margin_horizon");
        public static final int zzz_float_realname_result_content_margin_top = getDimenResourceIdByRef("zzz_float_realname_result_content_margin_top");
        public static final int zzz_float_realname_result_height = getDimenResourceIdByRef("zzz_float_realname_result_height");
        public static final int zzz_float_realname_result_msg_text_size = getDimenResourceIdByRef("zzz_float_realname_result_msg_text_size");
        public static final int zzz_float_realname_result_width = getDimenResourceIdByRef("zzz_float_realname_result_width");
        public static final int zzz_float_realname_tips_bottom_margin_bottom = getDimenResourceIdByRef("zzz_float_realname_tips_bottom_margin_bottom");
        public static final int zzz_float_realname_tips_bottom_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_tips_bottom_margin_horizon");
        public static final int zzz_float_realname_tips_button_height = getDimenResourceIdByRef("zzz_float_realname_tips_button_height");
        public static final int zzz_float_realname_tips_button_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_tips_button_margin_horizon");
        public static final int zzz_float_realname_tips_button_text_size = getDimenResourceIdByRef("zzz_float_realname_tips_button_text_size");
        public static final int zzz_float_realname_tips_button_width = getDimenResourceIdByRef("zzz_float_realname_tips_button_width");
        public static final int zzz_float_realname_tips_button_width_single = getDimenResourceIdByRef("zzz_float_realname_tips_button_width_single");
        public static final int zzz_float_realname_tips_content_height = getDimenResourceIdByRef("zzz_float_realname_tips_content_height");
        public static final int zzz_float_realname_tips_content_margin_horizon = getDimenResourceIdByRef("zzz_float_realname_tips_content_margin_horizon");
        public static final int zzz_float_realname_tips_content_margin_top = getDimenResourceIdByRef("zzz_float_realname_tips_content_margin_top");
        public static final int zzz_float_realname_tips_height = getDimenResourceIdByRef("zzz_float_realname_tips_height");
        public static final int zzz_float_realname_tips_title_height = getDimenResourceIdByRef("zzz_float_realname_tips_title_height");
        public static final int zzz_float_realname_tips_width = getDimenResourceIdByRef("zzz_float_realname_tips_width");
        public static final int zzz_float_shack_view_close_btn_size = getDimenResourceIdByRef("zzz_float_shack_view_close_btn_size");
        public static final int zzz_float_shack_view_margin_top = getDimenResourceIdByRef("zzz_float_shack_view_margin_top");
        public static final int zzz_float_shack_view_margin_right = getDimenResourceIdByRef("zzz_float_shack_view_margin_right");
        public static final int zzz_float_shack_view_text_size = getDimenResourceIdByRef("zzz_float_shack_view_text_size");
        public static final int zzz_lottery_view_text_size = getDimenResourceIdByRef("zzz_lottery_view_text_size");
        public static final int zzz_float_silent_install_dialog_padding_horizon = getDimenResourceIdByRef("zzz_float_silent_install_dialog_padding_horizon");
        public static final int zzz_float_silent_install_dialog_padding_vertical = getDimenResourceIdByRef("zzz_float_silent_install_dialog_padding_vertical");
        public static final int zzz_float_size = getDimenResourceIdByRef("zzz_float_size");
        public static final int zzz_float_supervise_button_margin_bottom = getDimenResourceIdByRef("zzz_float_supervise_button_margin_bottom");
        public static final int zzz_float_supervise_button_margin_horizon = getDimenResourceIdByRef("zzz_float_supervise_button_margin_horizon");
        public static final int zzz_float_supervise_button_margin_top = getDimenResourceIdByRef("zzz_float_supervise_button_margin_top");
        public static final int zzz_float_supervise_dialog_width = getDimenResourceIdByRef("zzz_float_supervise_dialog_width");
        public static final int zzz_float_supervise_tip_margin_horizon = getDimenResourceIdByRef("zzz_float_supervise_tip_margin_horizon");
        public static final int zzz_float_supervise_tip_margin_top = getDimenResourceIdByRef("zzz_float_supervise_tip_margin_top");
        public static final int zzz_float_supervise_tip_text_size = getDimenResourceIdByRef("zzz_float_supervise_tip_text_size");
        public static final int zzz_float_upgrade_bg_checkbox_margin_top = getDimenResourceIdByRef("zzz_float_upgrade_bg_checkbox_margin_top");
        public static final int zzz_float_upgrade_bg_close_button_margin_right = getDimenResourceIdByRef("zzz_float_upgrade_bg_close_button_margin_right");
        public static final int zzz_float_upgrade_bg_close_button_margin_top = getDimenResourceIdByRef("zzz_float_upgrade_bg_close_button_margin_top");
        public static final int zzz_float_upgrade_bg_corner_radius = getDimenResourceIdByRef("zzz_float_upgrade_bg_corner_radius");
        public static final int zzz_float_upgrade_bg_height = getDimenResourceIdByRef("zzz_float_upgrade_bg_height");
        public static final int zzz_float_upgrade_bg_padding_top = getDimenResourceIdByRef("zzz_float_upgrade_bg_padding_top");
        public static final int zzz_float_upgrade_bg_title_margin_bottom = getDimenResourceIdByRef("zzz_float_upgrade_bg_title_margin_bottom");
        public static final int zzz_float_upgrade_bg_title_margin_top = getDimenResourceIdByRef("zzz_float_upgrade_bg_title_margin_top");
        public static final int zzz_float_upgrade_dialog_bottom_border_height = getDimenResourceIdByRef("zzz_float_upgrade_dialog_bottom_border_height");
        public static final int zzz_float_upgrade_dialog_bottom_border_margin_top = getDimenResourceIdByRef("zzz_float_upgrade_dialog_bottom_border_margin_top");
        public static final int zzz_float_upgrade_dialog_button_text_size = getDimenResourceIdByRef("zzz_float_upgrade_dialog_button_text_size");
        public static final int zzz_float_upgrade_dialog_checkbox_hint_text_size = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_hint_text_size");
        public static final int zzz_float_upgrade_dialog_checkbox_margin_bottom = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_margin_bottom");
        public static final int zzz_float_upgrade_dialog_checkbox_margin_left = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_margin_left");
        public static final int zzz_float_upgrade_dialog_checkbox_margin_right = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_margin_right");
        public static final int zzz_float_upgrade_dialog_checkbox_margin_top = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_margin_top");
        public static final int zzz_float_upgrade_dialog_checkbox_padding = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_padding");
        public static final int zzz_float_upgrade_dialog_checkbox_width = getDimenResourceIdByRef("zzz_float_upgrade_dialog_checkbox_width");
        public static final int zzz_float_upgrade_dialog_close_icon_size = getDimenResourceIdByRef("zzz_float_upgrade_dialog_close_icon_size");
        public static final int zzz_float_upgrade_dialog_content_margin_left = getDimenResourceIdByRef("zzz_float_upgrade_dialog_content_margin_left");
        public static final int zzz_float_upgrade_dialog_content_margin_right = getDimenResourceIdByRef("zzz_float_upgrade_dialog_content_margin_right");
        public static final int zzz_float_upgrade_dialog_content_text_size = getDimenResourceIdByRef("zzz_float_upgrade_dialog_content_text_size");
        public static final int zzz_foot_img_margin_right = getDimenResourceIdByRef("zzz_foot_img_margin_right");
        public static final int zzz_footer_text_height = getDimenResourceIdByRef("zzz_footer_text_height");
        public static final int zzz_game_list_button_text_size = getDimenResourceIdByRef("zzz_game_list_button_text_size");
        public static final int zzz_game_list_icon_margin_left = getDimenResourceIdByRef("zzz_game_list_icon_margin_left");
        public static final int zzz_game_list_icon_margin_top = getDimenResourceIdByRef("zzz_game_list_icon_margin_top");
        public static final int zzz_game_list_icon_size = getDimenResourceIdByRef("zzz_game_list_icon_size");
        public static final int zzz_game_list_item_height = getDimenResourceIdByRef("zzz_game_list_item_height");
        public static final int zzz_game_list_name_margin_left = getDimenResourceIdByRef("zzz_game_list_name_margin_left");
        public static final int zzz_game_list_name_margin_right = getDimenResourceIdByRef("zzz_game_list_name_margin_right");
        public static final int zzz_game_list_name_size = getDimenResourceIdByRef("zzz_game_list_name_size");
        public static final int zzz_game_ticket_body_margin_left = getDimenResourceIdByRef("zzz_game_ticket_body_margin_left");
        public static final int zzz_game_ticket_body_padding_left = getDimenResourceIdByRef("zzz_game_ticket_body_padding_left");
        public static final int zzz_game_ticket_description_margin_top = getDimenResourceIdByRef("zzz_game_ticket_description_margin_top");
        public static final int zzz_game_ticket_description_text_size = getDimenResourceIdByRef("zzz_game_ticket_description_text_size");
        public static final int zzz_game_ticket_header_padding_left = getDimenResourceIdByRef("zzz_game_ticket_header_padding_left");
        public static final int zzz_game_ticket_item_content_margin = getDimenResourceIdByRef("zzz_game_ticket_item_content_margin");
        public static final int zzz_game_ticket_item_content_margin_left = getDimenResourceIdByRef("zzz_game_ticket_item_content_margin_left");
        public static final int zzz_game_ticket_item_height = getDimenResourceIdByRef("zzz_game_ticket_item_height");
        public static final int zzz_game_ticket_rule_margin_top = getDimenResourceIdByRef("zzz_game_ticket_rule_margin_top");
        public static final int zzz_game_ticket_rule_text_size = getDimenResourceIdByRef("zzz_game_ticket_rule_text_size");
        public static final int zzz_game_ticket_rule_width = getDimenResourceIdByRef("zzz_game_ticket_rule_width");
        public static final int zzz_game_ticket_time_margin_top = getDimenResourceIdByRef("zzz_game_ticket_time_margin_top");
        public static final int zzz_game_ticket_time_text_size = getDimenResourceIdByRef("zzz_game_ticket_time_text_size");
        public static final int zzz_game_ticket_title_margin_left = getDimenResourceIdByRef("zzz_game_ticket_title_margin_left");
        public static final int zzz_game_ticket_title_margin_top = getDimenResourceIdByRef("zzz_game_ticket_title_margin_top");
        public static final int zzz_game_ticket_title_text_size = getDimenResourceIdByRef("zzz_game_ticket_title_text_size");
        public static final int zzz_game_ticket_value_margin_top = getDimenResourceIdByRef("zzz_game_ticket_value_margin_top");
        public static final int zzz_game_ticket_value_text_size = getDimenResourceIdByRef("zzz_game_ticket_value_text_size");
        public static final int zzz_game_ticket_value_width = getDimenResourceIdByRef("zzz_game_ticket_value_width");
        public static final int zzz_gift_activate_text_margin_top = getDimenResourceIdByRef("zzz_gift_activate_text_margin_top");
        public static final int zzz_gift_activate_word_margin_left = getDimenResourceIdByRef("zzz_gift_activate_word_margin_left");
        public static final int zzz_gift_activate_word_margin_top = getDimenResourceIdByRef("zzz_gift_activate_word_margin_top");
        public static final int zzz_gift_content_height = getDimenResourceIdByRef("zzz_gift_content_height");
        public static final int zzz_gift_content_line_space = getDimenResourceIdByRef("zzz_gift_content_line_space");
        public static final int zzz_gift_content_margin_top = getDimenResourceIdByRef("zzz_gift_content_margin_top");

        public static final int zzz_gift_detail_activate_word_margin_left = getDimenResourceIdByRef("zzz_gift_detail_activate_word_margin_left");
        public static final int zzz_gift_detail_activation_key_copy_width = getDimenResourceIdByRef("zzz_gift_detail_activation_key_copy_width");

        public static final int zzz_gift_item_activate_padding_bottom = getDimenResourceIdByRef("zzz_gift_item_activate_padding_bottom");
        public static final int zzz_gift_item_activate_padding_top = getDimenResourceIdByRef("zzz_gift_item_activate_padding_top");
        public static final int zzz_gift_item_activate_word_height = getDimenResourceIdByRef("zzz_gift_item_activate_word_height");
        public static final int zzz_gift_item_activate_word_margin_left = getDimenResourceIdByRef("zzz_gift_item_activate_word_margin_left");
        public static final int zzz_gift_item_activate_word_margin_right = getDimenResourceIdByRef("zzz_gift_item_activate_word_margin_right");
        public static final int zzz_gift_item_copy_margin_left = getDimenResourceIdByRef("zzz_gift_item_copy_margin_left");
        public static final int zzz_gift_item_copy_margin_right = getDimenResourceIdByRef("zzz_gift_item_copy_margin_right");
        public static final int zzz_gift_item_copy_width = getDimenResourceIdByRef("zzz_gift_item_copy_width");
        public static final int zzz_gift_item_icon_margin_left = getDimenResourceIdByRef("zzz_gift_item_icon_margin_left");
        public static final int zzz_gift_item_icon_margin_top = getDimenResourceIdByRef("zzz_gift_item_icon_margin_top");
        public static final int zzz_gift_item_key_text_size = getDimenResourceIdByRef("zzz_gift_item_key_text_size");
        public static final int zzz_gift_item_name_margin_top = getDimenResourceIdByRef("zzz_gift_item_name_margin_top");
        public static final int zzz_gift_item_name_text_size = getDimenResourceIdByRef("zzz_gift_item_name_text_size");
        public static final int zzz_gift_item_padding_bottom = getDimenResourceIdByRef("zzz_gift_item_padding_bottom");
        public static final int zzz_gift_item_remainder_margin_top = getDimenResourceIdByRef("zzz_gift_item_remainder_margin_top");
        public static final int zzz_gift_item_remainder_text_size = getDimenResourceIdByRef("zzz_gift_item_remainder_text_size");
        public static final int zzz_gift_item_time_text_size = getDimenResourceIdByRef("zzz_gift_item_time_text_size");
        public static final int zzz_gift_item_time_word_margin_top = getDimenResourceIdByRef("zzz_gift_item_time_word_margin_top");
        public static final int zzz_gift_item_tips_margin_top = getDimenResourceIdByRef("zzz_gift_item_tips_margin_top");

        public static final int zzz_gift_list_item_activate_word_margin_left = getDimenResourceIdByRef("zzz_gift_list_item_activate_word_margin_left");
        public static final int zzz_gift_list_item_activate_word_margin_right = getDimenResourceIdByRef("zzz_gift_list_item_activate_word_margin_right");
        public static final int zzz_gift_list_item_content_margin_bottom = getDimenResourceIdByRef("zzz_gift_list_item_content_margin_bottom");
        public static final int zzz_gift_list_item_content_margin_top = getDimenResourceIdByRef("zzz_gift_list_item_content_margin_top");
        public static final int zzz_gift_list_item_content_text_size = getDimenResourceIdByRef("zzz_gift_list_item_content_text_size");
        public static final int zzz_gift_list_item_copy_margin_right = getDimenResourceIdByRef("zzz_gift_list_item_copy_margin_right");
        public static final int zzz_gift_list_item_margin = getDimenResourceIdByRef("zzz_gift_list_item_margin");
        public static final int zzz_gift_list_item_name_margin_top = getDimenResourceIdByRef("zzz_gift_list_item_name_margin_top");
        public static final int zzz_gift_list_item_name_text_size = getDimenResourceIdByRef("zzz_gift_list_item_name_text_size");
        public static final int zzz_gift_list_item_padding_left = getDimenResourceIdByRef("zzz_gift_list_item_padding_left");
        public static final int zzz_gift_list_item_padding_right = getDimenResourceIdByRef("zzz_gift_list_item_padding_right");
        public static final int zzz_gift_list_item_padding_rights = getDimenResourceIdByRef("zzz_gift_list_item_padding_rights");
        public static final int zzz_gift_list_item_progress_margin_top = getDimenResourceIdByRef("zzz_gift_list_item_progress_margin_top");
        public static final int zzz_gift_list_item_remainder_margin_top = getDimenResourceIdByRef("zzz_gift_list_item_remainder_margin_top");
        public static final int zzz_gift_list_item_remainder_text_size = getDimenResourceIdByRef("zzz_gift_list_item_remainder_text_size");
        public static final int zzz_gift_list_item_time_text_size = getDimenResourceIdByRef("zzz_gift_list_item_time_text_size");
        public static final int zzz_gift_list_item_time_word_margin_bottom = getDimenResourceIdByRef("zzz_gift_list_item_time_word_margin_bottom");
        public static final int zzz_gift_list_item_time_word_margin_top = getDimenResourceIdByRef("zzz_gift_list_item_time_word_margin_top");
        public static final int zzz_gift_list_item_tips_margin_top = getDimenResourceIdByRef("zzz_gift_list_item_tips_margin_top");
        public static final int zzz_gift_list_item_tips_text_size = getDimenResourceIdByRef("zzz_gift_list_item_tips_text_size");
        public static final int zzz_gift_list_name_margin_top = getDimenResourceIdByRef("zzz_gift_list_name_margin_top");
        public static final int zzz_gift_list_padding_horizon = getDimenResourceIdByRef("zzz_gift_list_padding_horizon");

        public static final int zzz_giftdetail_padding_bottom = getDimenResourceIdByRef("zzz_giftdetail_padding_bottom");
        public static final int zzz_giftdetail_padding_leftright = getDimenResourceIdByRef("zzz_giftdetail_padding_leftright");
        public static final int zzz_giftdetail_padding_top = getDimenResourceIdByRef("zzz_giftdetail_padding_top");

        public static final int zzz_giftdetailkey_padding_bottom = getDimenResourceIdByRef("zzz_giftdetailkey_padding_bottom");
        public static final int zzz_giftdetailkey_padding_left = getDimenResourceIdByRef("zzz_giftdetailkey_padding_left");
        public static final int zzz_giftdetailkey_padding_right = getDimenResourceIdByRef("zzz_giftdetailkey_padding_right");
        public static final int zzz_giftdetailkey_padding_top = getDimenResourceIdByRef("zzz_giftdetailkey_padding_top");

        public static final int zzz_giftdetailtitle_padding_bottom = getDimenResourceIdByRef("zzz_giftdetailtitle_padding_bottom");
        public static final int zzz_giftdetailtitle_padding_left = getDimenResourceIdByRef("zzz_giftdetailtitle_padding_left");
        public static final int zzz_giftdetailtitle_padding_right = getDimenResourceIdByRef("zzz_giftdetailtitle_padding_right");
        public static final int zzz_giftdetailtitle_padding_top = getDimenResourceIdByRef("zzz_giftdetailtitle_padding_top");

        public static final int zzz_giftdialog_copy_height = getDimenResourceIdByRef("zzz_giftdialog_copy_height");
        public static final int zzz_giftdialog_line_margintop = getDimenResourceIdByRef("zzz_giftdialog_line_margintop");
        public static final int zzz_giftdialog_text_margintop = getDimenResourceIdByRef("zzz_giftdialog_text_margintop");

        public static final int zzz_giftgrap_height = getDimenResourceIdByRef("zzz_giftgrap_height");
        public static final int zzz_giftgrap_margin_top = getDimenResourceIdByRef("zzz_giftgrap_margin_top");
        public static final int zzz_giftgrap_width = getDimenResourceIdByRef("zzz_giftgrap_width");

        public static final int zzz_gifticon_width_height = getDimenResourceIdByRef("zzz_gifticon_width_height");
        public static final int zzz_giftname_padding_leftright = getDimenResourceIdByRef("zzz_giftname_padding_leftright");

        public static final int zzz_grab_gift_btn_margin_right = getDimenResourceIdByRef("zzz_grab_gift_btn_margin_right");
        public static final int zzz_grap_button_corner = getDimenResourceIdByRef("zzz_grap_button_corner");
        public static final int zzz_grap_gift_btn_height = getDimenResourceIdByRef("zzz_grap_gift_btn_height");
        public static final int zzz_grap_gift_btn_width = getDimenResourceIdByRef("zzz_grap_gift_btn_width");

        public static final int zzz_header_footer_bottom_padding = getDimenResourceIdByRef("zzz_header_footer_bottom_padding");
        public static final int zzz_header_footer_top_padding = getDimenResourceIdByRef("zzz_header_footer_top_padding");
        public static final int zzz_help_horizental_line_margin_top = getDimenResourceIdByRef("zzz_help_horizental_line_margin_top");
        public static final int zzz_hint_size = getDimenResourceIdByRef("zzz_hint_size");
        public static final int zzz_item_divider_height = getDimenResourceIdByRef("zzz_item_divider_height");
        public static final int zzz_item_open_button_margin_right = getDimenResourceIdByRef("zzz_item_open_button_margin_right");

        public static final int zzz_list_empty_header_height = getDimenResourceIdByRef("zzz_list_empty_header_height");
        public static final int zzz_list_padding_left = getDimenResourceIdByRef("zzz_list_padding_left");
        public static final int zzz_list_padding_right = getDimenResourceIdByRef("zzz_list_padding_right");
        public static final int zzz_list_padding_top = getDimenResourceIdByRef("zzz_list_padding_top");
        public static final int zzz_list_single_divider_height = getDimenResourceIdByRef("zzz_list_single_divider_height");
        public static final int zzz_listview_empty_header_height = getDimenResourceIdByRef("zzz_listview_empty_header_height");
        public static final int zzz_loadind_icon_height = getDimenResourceIdByRef("zzz_loadind_icon_height");
        public static final int zzz_loadind_icon_width = getDimenResourceIdByRef("zzz_loadind_icon_width");
        public static final int zzz_loading_text_margin_top = getDimenResourceIdByRef("zzz_loading_text_margin_top");

        public static final int zzz_main_tab_height = getDimenResourceIdByRef("zzz_main_tab_height");
        public static final int zzz_main_tab_icon_height = getDimenResourceIdByRef("zzz_main_tab_icon_height");
        public static final int zzz_main_tab_icon_margin_top = getDimenResourceIdByRef("zzz_main_tab_icon_margin_top");
        public static final int zzz_main_tab_icon_width = getDimenResourceIdByRef("zzz_main_tab_icon_width");
        public static final int zzz_main_tab_margin_left = getDimenResourceIdByRef("zzz_main_tab_margin_left");
        public static final int zzz_main_tab_margin_right = getDimenResourceIdByRef("zzz_main_tab_margin_right");
        public static final int zzz_main_tab_padding_bottom = getDimenResourceIdByRef("zzz_main_tab_padding_bottom");
        public static final int zzz_main_tab_text_margin_top = getDimenResourceIdByRef("zzz_main_tab_text_margin_top");
        public static final int zzz_main_tab_text_size = getDimenResourceIdByRef("zzz_main_tab_text_size");
        public static final int zzz_message_content_margin_top = getDimenResourceIdByRef("zzz_message_content_margin_top");
        public static final int zzz_message_content_text_size = getDimenResourceIdByRef("zzz_message_content_text_size");

        public static final int zzz_message_padding_left = getDimenResourceIdByRef("zzz_message_padding_left");
        public static final int zzz_message_padding_right = getDimenResourceIdByRef("zzz_message_padding_right");
        public static final int zzz_message_time_stamp_margin_top = getDimenResourceIdByRef("zzz_message_time_stamp_margin_top");

        public static final int zzz_message_time_stamp_text_size = getDimenResourceIdByRef("zzz_message_time_stamp_text_size");
        public static final int zzz_message_title_margin_top = getDimenResourceIdByRef("zzz_message_title_margin_top");
        public static final int zzz_message_title_text_size = getDimenResourceIdByRef("zzz_message_title_text_size");

        public static final int zzz_mine_button_height = getDimenResourceIdByRef("zzz_mine_button_height");
        public static final int zzz_mine_button_text_size = getDimenResourceIdByRef("zzz_mine_button_text_size");
        public static final int zzz_mine_button_width = getDimenResourceIdByRef("zzz_mine_button_width");
        public static final int zzz_mine_icon_margin_top = getDimenResourceIdByRef("zzz_mine_icon_margin_top");
        public static final int zzz_mine_icon_size = getDimenResourceIdByRef("zzz_mine_icon_size");
        public static final int zzz_mine_line_margin_top = getDimenResourceIdByRef("zzz_mine_line_margin_top");
        public static final int zzz_mine_line_width = getDimenResourceIdByRef("zzz_mine_line_width");
        public static final int zzz_mine_recharge_margin_right = getDimenResourceIdByRef("zzz_mine_recharge_margin_right");
        public static final int zzz_mine_recharge_spend_margin_right = getDimenResourceIdByRef("zzz_mine_recharge_spend_margin_right");
        public static final int zzz_mine_service_icon_margin_top = getDimenResourceIdByRef("zzz_mine_service_icon_margin_top");

        public static final int zzz_mine_service_text_margin = getDimenResourceIdByRef("zzz_mine_service_text_margin");
        public static final int zzz_mine_service_text_size = getDimenResourceIdByRef("zzz_mine_service_text_size");
        public static final int zzz_mine_service_width = getDimenResourceIdByRef("zzz_mine_service_width");
        public static final int zzz_mine_user_account_margin_top = getDimenResourceIdByRef("zzz_mine_user_account_margin_top");
        public static final int zzz_mine_user_info_margin = getDimenResourceIdByRef("zzz_mine_user_info_margin");
        public static final int zzz_mine_user_info_text_size = getDimenResourceIdByRef("zzz_mine_user_info_text_size");

        public static final int zzz_mini_circle_progress_size = getDimenResourceIdByRef("zzz_mini_circle_progress_size");
        public static final int zzz_money_consume_content_lineSpace = getDimenResourceIdByRef("zzz_money_consume_content_lineSpace");

        public static final int zzz_money_consume_item_text_max_width = getDimenResourceIdByRef("zzz_money_consume_item_text_max_width");
        public static final int zzz_money_info_height = getDimenResourceIdByRef("zzz_money_info_height");
        public static final int zzz_money_info_margin_left = getDimenResourceIdByRef("zzz_money_info_margin_left");
        public static final int zzz_money_info_margin_right = getDimenResourceIdByRef("zzz_money_info_margin_right");
        public static final int zzz_money_intro_link_margin_top = getDimenResourceIdByRef("zzz_money_intro_link_margin_top");
        public static final int zzz_money_intro_link_text_size = getDimenResourceIdByRef("zzz_money_intro_link_text_size");
        public static final int zzz_money_list_empty_header_height = getDimenResourceIdByRef("zzz_money_list_empty_header_height");
        public static final int zzz_money_list_item_divider_height = getDimenResourceIdByRef("zzz_money_list_item_divider_height");
        public static final int zzz_money_list_item_text_max_width = getDimenResourceIdByRef("zzz_money_list_item_text_max_width");
        public static final int zzz_money_num_margin_left = getDimenResourceIdByRef("zzz_money_num_margin_left");
        public static final int zzz_money_num_money_margin_left = getDimenResourceIdByRef("zzz_money_num_money_margin_left");
        public static final int zzz_money_num_money_text_size = getDimenResourceIdByRef("zzz_money_num_money_text_size");
        public static final int zzz_money_recharge_btn_height = getDimenResourceIdByRef("zzz_money_recharge_btn_height");
        public static final int zzz_money_recharge_btn_margin_right = getDimenResourceIdByRef("zzz_money_recharge_btn_margin_right");
        public static final int zzz_money_recharge_btn_margin_top = getDimenResourceIdByRef("zzz_money_recharge_btn_margin_top");
        public static final int zzz_money_recharge_btn_text_size = getDimenResourceIdByRef("zzz_money_recharge_btn_text_size");
        public static final int zzz_money_recharge_btn_width = getDimenResourceIdByRef("zzz_money_recharge_btn_width");

        public static final int zzz_more_hot_gift_margin_bottom = getDimenResourceIdByRef("zzz_more_hot_gift_margin_bottom");
        public static final int zzz_more_hot_gift_margin_top = getDimenResourceIdByRef("zzz_more_hot_gift_margin_top");
        public static final int zzz_more_hot_gift_size = getDimenResourceIdByRef("zzz_more_hot_gift_size");
        public static final int zzz_more_tickets_foot_view_height = getDimenResourceIdByRef("zzz_more_tickets_foot_view_height");
        public static final int zzz_more_tickets_foot_view_margin_top = getDimenResourceIdByRef("zzz_more_tickets_foot_view_margin_top");

        public static final int zzz_my_feedback_list_divider_height = getDimenResourceIdByRef("zzz_my_feedback_list_divider_height");
        public static final int zzz_my_feedback_list_padding_horizon = getDimenResourceIdByRef("zzz_my_feedback_list_padding_horizon");
        public static final int zzz_my_feedback_time_text_size = getDimenResourceIdByRef("zzz_my_feedback_time_text_size");
        public static final int zzz_my_gift_blank_high = getDimenResourceIdByRef("zzz_my_gift_blank_high");
        public static final int zzz_my_money_tab_margin_top = getDimenResourceIdByRef("zzz_my_money_tab_margin_top");
        public static final int zzz_my_question_a_margin_top = getDimenResourceIdByRef("zzz_my_question_a_margin_top");
        public static final int zzz_my_question_answer_margin_right = getDimenResourceIdByRef("zzz_my_question_answer_margin_right");
        public static final int zzz_my_question_item_empty_bottom_height = getDimenResourceIdByRef("zzz_my_question_item_empty_bottom_height");
        public static final int zzz_my_question_item_empty_header_height = getDimenResourceIdByRef("zzz_my_question_item_empty_header_height");
        public static final int zzz_my_question_item_height = getDimenResourceIdByRef("zzz_my_question_item_height");
        public static final int zzz_my_question_line_margin_boundary = getDimenResourceIdByRef("zzz_my_question_line_margin_boundary");
        public static final int zzz_my_question_line_margin_middle = getDimenResourceIdByRef("zzz_my_question_line_margin_middle");
        public static final int zzz_my_question_line_margin_top = getDimenResourceIdByRef("zzz_my_question_line_margin_top");
        public static final int zzz_my_question_margin_left = getDimenResourceIdByRef("zzz_my_question_margin_left");
        public static final int zzz_my_question_margin_right = getDimenResourceIdByRef("zzz_my_question_margin_right");
        public static final int zzz_my_question_margin_top = getDimenResourceIdByRef("zzz_my_question_margin_top");

    /**
     * Dimension resource ids, each looked up by its resource name.
     */
        public static final int zzz_my_question_q_margin_left = getDimenResourceIdByRef("zzz_my_question_q_margin_left");
        public static final int zzz_my_question_q_margin_top = getDimenResourceIdByRef("zzz_my_question_q_margin_top");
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
        public static final int zzz_user_info_item_radius = getDimenResourceIdByRef("zzz_user_info_item_radius");

        /**
         * Blank finals. Each one must be assigned exactly once in the static block below, or the
         * class will not compile. A field added to this list therefore needs a matching line in
         * the block.
         */
        public static final int zzz_user_info_item_text_margin;
        public static final int zzz_user_info_item_title_margin_top;
        public static final int zzz_user_info_item_title_size;
        public static final int zzz_user_info_item_width;
        public static final int zzz_user_info_margin_horiz;
        public static final int zzz_user_info_margin_top;
        public static final int zzz_user_info_padding;
        public static final int zzz_user_info_text_size;
        public static final int zzz_user_info_vip_level_text_size;
        public static final int zzz_user_name_margin_left;
        public static final int zzz_user_name_margin_right;
        public static final int zzz_user_name_max_width;
        public static final int zzz_user_name_text_size;
        public static final int zzz_user_recharge_btn_height;
        public static final int zzz_user_recharge_btn_margin_right;
        public static final int zzz_user_recharge_btn_text_size;
        public static final int zzz_user_recharge_btn_width;
        public static final int zzz_user_recharge_expand_width;
        public static final int zzz_usercenter_arrow_margin_right;
        public static final int zzz_usercenter_item_margin_left;
        public static final int zzz_usercenter_item_value_margin_right;
        public static final int zzz_view_pager_tab_width;
        public static final int zzz_wallet_item_height;
        public static final int zzz_wallet_item_margin_left;
        public static final int zzz_wallet_item_name;
        public static final int zzz_wallet_item_name_margin_left;
        public static final int zzz_wallet_item_space_height;
        public static final int zzz_wallet_item_value;
        public static final int zzz_wallet_item_value_margin_right;
        public static final int zzz_wallet_item_value_no_arrow;
        public static final int zzz_wallet_line_margin_left;
        public static final int zzz_wanka_list_item_height;
        public static final int zzz_wanka_list_item_padding_bottom;
        public static final int zzz_wanka_list_item_title_margin_right;
        public static final int zzz_welfare_guide_close_button_height;
        public static final int zzz_welfare_guide_close_button_margin_right;
        public static final int zzz_welfare_guide_close_button_width;
        public static final int zzz_welfare_guide_dialog_Rl_margin_top;
        public static final int zzz_welfare_guide_dialog_height;
        public static final int zzz_welfare_guide_dialog_item_padding_horizon;
        public static final int zzz_welfare_guide_dialog_item_text_size;
        public static final int zzz_welfare_guide_dialog_list_height;
        public static final int zzz_welfare_guide_dialog_title_height;
        public static final int zzz_welfare_guide_dialog_width;
        public static final int zzz_welfare_guide_item_button_margin_top;
        public static final int zzz_welfare_guide_item_content_rl_margin_top;
        public static final int zzz_welfare_guide_item_content_space;
        public static final int zzz_welfare_guide_item_content_text_size;
        public static final int zzz_welfare_guide_item_detail_button_text_size;
        public static final int zzz_welfare_guide_item_icon_margin_right;
        public static final int zzz_welfare_guide_title_text_size;
        public static final int zzz_yuan_text_size;
        public static final int zzz_zero_pixel;
        public static final int zzzticket_width;
        public static final int zzz_daily_sign_gift_row_first_item_margin;
        public static final int zzz_daily_sign_gift_icon_size;
        public static final int zzz_daily_sign_gift_row_margin;
        public static final int zzz_billboard_rank_size;
        public static final int zzz_billboard_count_down_number_text_size;
        public static final int zzz_activity_width;
        public static final int zzz_ball_icon_size;
        public static final int zzz_feedback_contact_margin_left;
        public static final int zzz_feedback_answer_padding;
        public static final int zzz_feedback_answer_text_size;
        public static final int zzz_feedback_question_text_size;
        public static final int zzz_welfare_hint_size;
        public static final int zzz_mine_content_margin_horizon;
        public static final int zzz_feedback_question_content_padding_horizon;
        public static final int zzz_list_view_bottom_blank_height;
        public static final int zzz_my_gift_line_margin_top;
        public static final int zzz_gift_detail_title_text_size;
        public static final int zzz_gift_grap_text_size;

        static {
            // The static block starts here. It runs after all inline initializers of dimen because
            // it comes after them in the source, and it assigns the blank finals in the order they
            // are listed.
            zzz_user_info_item_text_margin = getDimenResourceIdByRef("zzz_user_info_item_text_margin");
            zzz_user_info_item_title_margin_top = getDimenResourceIdByRef("zzz_user_info_item_title_margin_top");
            zzz_user_info_item_title_size = getDimenResourceIdByRef("zzz_user_info_item_title_size");
            zzz_user_info_item_width = getDimenResourceIdByRef("zzz_user_info_item_width");
            zzz_user_info_margin_horiz = getDimenResourceIdByRef("zzz_user_info_margin_horiz");
            zzz_user_info_margin_top = getDimenResourceIdByRef("zzz_user_info_margin_top");
            zzz_user_info_padding = getDimenResourceIdByRef("zzz_user_info_padding");
            zzz_user_info_text_size = getDimenResourceIdByRef("zzz_user_info_text_size");
            zzz_user_info_vip_level_text_size = getDimenResourceIdByRef("zzz_user_info_vip_level_text_size");
            zzz_user_name_margin_left = getDimenResourceIdByRef("zzz_user_name_margin_left");
            zzz_user_name_margin_right = getDimenResourceIdByRef("zzz_user_name_margin_right");
            zzz_user_name_max_width = getDimenResourceIdByRef("zzz_user_name_max_width");
            zzz_user_name_text_size = getDimenResourceIdByRef("zzz_user_name_text_size");
            zzz_user_recharge_btn_height = getDimenResourceIdByRef("zzz_user_recharge_btn_height");
            zzz_user_recharge_btn_margin_right = getDimenResourceIdByRef("zzz_user_recharge_btn_margin_right");
            zzz_user_recharge_btn_text_size = getDimenResourceIdByRef("zzz_user_recharge_btn_text_size");
            zzz_user_recharge_btn_width = getDimenResourceIdByRef("zzz_user_recharge_btn_width");
            zzz_user_recharge_expand_width = getDimenResourceIdByRef("zzz_user_recharge_expand_width");
            zzz_usercenter_arrow_margin_right = getDimenResourceIdByRef("zzz_usercenter_arrow_margin_right");
            zzz_usercenter_item_margin_left = getDimenResourceIdByRef("zzz_usercenter_item_margin_left");
            zzz_usercenter_item_value_margin_right = getDimenResourceIdByRef("zzz_usercenter_item_value_margin_right");
            zzz_view_pager_tab_width = getDimenResourceIdByRef("zzz_view_pager_tab_width");
            zzz_wallet_item_height = getDimenResourceIdByRef("zzz_wallet_item_height");
            zzz_wallet_item_margin_left = getDimenResourceIdByRef("zzz_wallet_item_margin_left");
            zzz_wallet_item_name = getDimenResourceIdByRef("zzz_wallet_item_name");
            zzz_wallet_item_name_margin_left = getDimenResourceIdByRef("zzz_wallet_item_name_margin_left");
            zzz_wallet_item_space_height = getDimenResourceIdByRef("zzz_wallet_item_space_height");
            zzz_wallet_item_value = getDimenResourceIdByRef("zzz_wallet_item_value");
            zzz_wallet_item_value_margin_right = getDimenResourceIdByRef("zzz_wallet_item_value_margin_right");
            zzz_wallet_item_value_no_arrow = getDimenResourceIdByRef("zzz_wallet_item_value_no_arrow");
            zzz_wallet_line_margin_left = getDimenResourceIdByRef("zzz_wallet_line_margin_left");
            zzz_wanka_list_item_height = getDimenResourceIdByRef("zzz_wanka_list_item_height");
            zzz_wanka_list_item_padding_bottom = getDimenResourceIdByRef("zzz_wanka_list_item_padding_bottom");
            zzz_wanka_list_item_title_margin_right = getDimenResourceIdByRef("zzz_wanka_list_item_title_margin_right");
            zzz_welfare_guide_close_button_height = getDimenResourceIdByRef("zzz_welfare_guide_close_button_height");
            zzz_welfare_guide_close_button_margin_right = getDimenResourceIdByRef("zzz_welfare_guide_close_button_margin_right");
            zzz_welfare_guide_close_button_width = getDimenResourceIdByRef("zzz_welfare_guide_close_button_width");
            zzz_welfare_guide_dialog_Rl_margin_top = getDimenResourceIdByRef("zzz_welfare_guide_dialog_Rl_margin_top");
            zzz_welfare_guide_dialog_height = getDimenResourceIdByRef("zzz_welfare_guide_dialog_height");
            zzz_welfare_guide_dialog_item_padding_horizon = getDimenResourceIdByRef("zzz_welfare_guide_dialog_item_padding_horizon");
            zzz_welfare_guide_dialog_item_text_size = getDimenResourceIdByRef("zzz_welfare_guide_dialog_item_text_size");
            zzz_welfare_guide_dialog_list_height = getDimenResourceIdByRef("zzz_welfare_guide_dialog_list_height");
            zzz_welfare_guide_dialog_title_height = getDimenResourceIdByRef("zzz_welfare_guide_dialog_title_height");
            zzz_welfare_guide_dialog_width = getDimenResourceIdByRef("zzz_welfare_guide_dialog_width");
            zzz_welfare_guide_item_button_margin_top = getDimenResourceIdByRef("zzz_welfare_guide_item_button_margin_top");
            zzz_welfare_guide_item_content_rl_margin_top = getDimenResourceIdByRef("zzz_welfare_guide_item_content_rl_margin_top");
            zzz_welfare_guide_item_content_space = getDimenResourceIdByRef("zzz_welfare_guide_item_content_space");
            zzz_welfare_guide_item_content_text_size = getDimenResourceIdByRef("zzz_welfare_guide_item_content_text_size");
            zzz_welfare_guide_item_detail_button_text_size = getDimenResourceIdByRef("zzz_welfare_guide_item_detail_button_text_size");
            zzz_welfare_guide_item_icon_margin_right = getDimenResourceIdByRef("zzz_welfare_guide_item_icon_margin_right");
            zzz_welfare_guide_title_text_size = getDimenResourceIdByRef("zzz_welfare_guide_title_text_size");
            zzz_yuan_text_size = getDimenResourceIdByRef("zzz_yuan_text_size");
            // zzz_zero_pixel is still a looked-up id. A size of zero, if any, comes only from the
            // resource value it names.
            zzz_zero_pixel = getDimenResourceIdByRef("zzz_zero_pixel");
            // This name has no underscore after the zzz prefix. The lookup uses the literal
            // exactly as written, so the resource must carry the same name.
            zzzticket_width = getDimenResourceIdByRef("zzzticket_width");
            zzz_daily_sign_gift_row_first_item_margin = getDimenResourceIdByRef("zzz_daily_sign_gift_row_first_item_margin");
            zzz_daily_sign_gift_icon_size = getDimenResourceIdByRef("zzz_daily_sign_gift_icon_size");
            zzz_daily_sign_gift_row_margin = getDimenResourceIdByRef("zzz_daily_sign_gift_row_margin");
            zzz_billboard_rank_size = getDimenResourceIdByRef("zzz_billboard_rank_size");
            zzz_billboard_count_down_number_text_size = getDimenResourceIdByRef("zzz_billboard_count_down_number_text_size");
            zzz_activity_width = getDimenResourceIdByRef("zzz_activity_width");
            zzz_ball_icon_size = getDimenResourceIdByRef("zzz_ball_icon_size");
            zzz_feedback_contact_margin_left = getDimenResourceIdByRef("zzz_feedback_contact_margin_left");
            zzz_feedback_answer_padding = getDimenResourceIdByRef("zzz_feedback_answer_padding");
            zzz_feedback_answer_text_size = getDimenResourceIdByRef("zzz_feedback_answer_text_size");
            zzz_feedback_question_text_size = getDimenResourceIdByRef("zzz_feedback_question_text_size");
            zzz_welfare_hint_size = getDimenResourceIdByRef("zzz_welfare_hint_size");
            zzz_mine_content_margin_horizon = getDimenResourceIdByRef("zzz_mine_content_margin_horizon");
            zzz_feedback_question_content_padding_horizon = getDimenResourceIdByRef("zzz_feedback_question_content_padding_horizon");
            zzz_list_view_bottom_blank_height = getDimenResourceIdByRef("zzz_list_view_bottom_blank_height");
            zzz_my_gift_line_margin_top = getDimenResourceIdByRef("zzz_my_gift_line_margin_top");
            zzz_gift_detail_title_text_size = getDimenResourceIdByRef("zzz_gift_detail_title_text_size");
            // Last assignment in the block. If it or any earlier lookup throws, initialization of
            // dimen fails, and every later access to the class also fails.
            zzz_gift_grap_text_size = getDimenResourceIdByRef("zzz_gift_grap_text_size");
        }
    }

    /**
     * Drawable resource ids. Here the static block sits in the middle: blank finals are declared
     * first, the block assigns them, and inline initializers after the block run after it in
     * textual order.
     */
    public static final class drawable {
        /**
         * Blank finals. The static block must assign each of them exactly once. Inline fields
         * declared after the block cannot be read from inside it before they are set.
         */
        public static final int zzz_account_icon_foreground;
        public static final int zzz_account_my_message;
        public static final int zzz_account_point_market;
        public static final int zzz_account_point_prize;
        public static final int zzz_acoin_sub_tab_line_bg;
        public static final int zzz_acoin_sub_tab_line_selected_bg;
        public static final int zzz_acoin_tab_bg;
        public static final int zzz_activation_code_banner_default;
        public static final int zzz_activation_code_copy;
        public static final int zzz_activation_code_gift_icon;
        public static final int zzz_activation_code_goto_lorvotra;
        public static final int zzz_activation_code_immediately_receive;
        public static final int zzz_activation_code_ok;
        public static final int zzz_activation_code_receive_progress;
        public static final int zzz_activation_code_refresh_retry;
        public static final int zzz_activation_code_show_bg;
        public static final int zzz_activity_gift_flag;
        public static final int zzz_add_attach_normal;
        public static final int zzz_add_attach_pressed;
        public static final int zzz_add_attach_selector;
        public static final int zzz_amigo_progress_bg_light;
        public static final int zzz_amigo_progress_primary_light;
        public static final int zzz_amigo_progressbar_indeterminate_1;
        public static final int zzz_amigo_progressbar_indeterminate_10;
        public static final int zzz_amigo_progressbar_indeterminate_11;
        public static final int zzz_amigo_progressbar_indeterminate_12;
        public static final int zzz_amigo_progressbar_indeterminate_13;
        public static final int zzz_amigo_progressbar_indeterminate_14;
        public static final int zzz_amigo_progressbar_indeterminate_15;
        public static final int zzz_amigo_progressbar_indeterminate_16;
        public static final int zzz_amigo_progressbar_indeterminate_17;
        public static final int zzz_amigo_progressbar_indeterminate_18;
        public static final int zzz_amigo_progressbar_indeterminate_19;
        public static final int zzz_amigo_progressbar_indeterminate_2;
        public static final int zzz_amigo_progressbar_indeterminate_20;
        public static final int zzz_amigo_progressbar_indeterminate_21;
        public static final int zzz_amigo_progressbar_indeterminate_22;
        public static final int zzz_amigo_progressbar_indeterminate_23;
        public static final int zzz_amigo_progressbar_indeterminate_3;
        public static final int zzz_amigo_progressbar_indeterminate_4;
        public static final int zzz_amigo_progressbar_indeterminate_5;
        public static final int zzz_amigo_progressbar_indeterminate_6;
        public static final int zzz_amigo_progressbar_indeterminate_7;
        public static final int zzz_amigo_progressbar_indeterminate_8;
        public static final int zzz_amigo_progressbar_indeterminate_9;
        public static final int zzz_anti_addiction_close;
        public static final int zzz_anti_addiction_left;
        public static final int zzz_anti_addiction_right;
        public static final int zzz_arrow;
        public static final int zzz_ask_commit_btn_selector;
        public static final int zzz_ask_input_bg;
        public static final int zzz_ask_module_bg;
        public static final int zzz_ask_must_hint;
        public static final int zzz_back_down_light;
        public static final int zzz_back_light;
        public static final int zzz_back_light_white;
        public static final int zzz_back_src_light;
        public static final int zzz_back_src_white;
        public static final int zzz_billboard_first_flag;
        public static final int zzz_billboard_ranking_first;
        public static final int zzz_billboard_ranking_second;
        public static final int zzz_billboard_ranking_third;
        public static final int zzz_billboard_second_flag;
        public static final int zzz_billboard_third_flag;
        public static final int zzz_btn_gift_copy;
        public static final int zzz_btn_gift_copy_normal;
        public static final int zzz_btn_gift_copy_press;
        public static final int zzz_button_green_normal;
        public static final int zzz_button_green_press;
        public static final int zzz_button_grey_normal;
        public static final int zzz_button_grey_press;
        public static final int zzz_check_box_off;
        public static final int zzz_check_box_on;
        public static final int zzz_circle_billboard_achieve_prize;
        public static final int zzz_circle_progress_bar_mini;
        public static final int zzz_circle_progress_bar_normal;
        public static final int zzz_circle_progress_mini;
        public static final int zzz_circle_progress_normal;
        public static final int zzz_close_normal;
        public static final int zzz_close_press;

        static {
            // Runs before any of the inline initializers that follow the block, because Java
            // initializes statics in source order.
            zzz_account_icon_foreground = getDrawableResourceIdByRef("zzz_account_icon_foreground");
            zzz_account_my_message = getDrawableResourceIdByRef("zzz_account_my_message");
            zzz_account_point_market = getDrawableResourceIdByRef("zzz_account_point_market");
            zzz_account_point_prize = getDrawableResourceIdByRef("zzz_account_point_prize");
            zzz_acoin_sub_tab_line_bg = getDrawableResourceIdByRef("zzz_acoin_sub_tab_line_bg");
            zzz_acoin_sub_tab_line_selected_bg = getDrawableResourceIdByRef("zzz_acoin_sub_tab_line_selected_bg");
            zzz_acoin_tab_bg = getDrawableResourceIdByRef("zzz_acoin_tab_bg");
            zzz_activation_code_banner_default = getDrawableResourceIdByRef("zzz_activation_code_banner_default");
            zzz_activation_code_copy = getDrawableResourceIdByRef("zzz_activation_code_copy");
            zzz_activation_code_gift_icon = getDrawableResourceIdByRef("zzz_activation_code_gift_icon");
            zzz_activation_code_goto_lorvotra = getDrawableResourceIdByRef("zzz_activation_code_goto_lorvotra");
            zzz_activation_code_immediately_receive = getDrawableResourceIdByRef("zzz_activation_code_immediately_receive");
            zzz_activation_code_ok = getDrawableResourceIdByRef("zzz_activation_code_ok");
            zzz_activation_code_receive_progress = getDrawableResourceIdByRef("zzz_activation_code_receive_progress");
            zzz_activation_code_refresh_retry = getDrawableResourceIdByRef("zzz_activation_code_refresh_retry");
            zzz_activation_code_show_bg = getDrawableResourceIdByRef("zzz_activation_code_show_bg");
            zzz_activity_gift_flag = getDrawableResourceIdByRef("zzz_activity_gift_flag");
            zzz_add_attach_normal = getDrawableResourceIdByRef("zzz_add_attach_normal");
            zzz_add_attach_pressed = getDrawableResourceIdByRef("zzz_add_attach_pressed");
            zzz_add_attach_selector = getDrawableResourceIdByRef("zzz_add_attach_selector");
            zzz_amigo_progress_bg_light = getDrawableResourceIdByRef("zzz_amigo_progress_bg_light");
            zzz_amigo_progress_primary_light = getDrawableResourceIdByRef("zzz_amigo_progress_primary_light");
            // The numbered indeterminate frames are listed in string order, so 10 through 19 come
            // before 2. Each number is looked up by its own name, so the listing order does not
            // change which frame an id belongs to.
            zzz_amigo_progressbar_indeterminate_1 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_1");
            zzz_amigo_progressbar_indeterminate_10 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_10");
            zzz_amigo_progressbar_indeterminate_11 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_11");
            zzz_amigo_progressbar_indeterminate_12 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_12");
            zzz_amigo_progressbar_indeterminate_13 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_13");
            zzz_amigo_progressbar_indeterminate_14 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_14");
            zzz_amigo_progressbar_indeterminate_15 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_15");
            zzz_amigo_progressbar_indeterminate_16 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_16");
            zzz_amigo_progressbar_indeterminate_17 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_17");
            zzz_amigo_progressbar_indeterminate_18 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_18");
            zzz_amigo_progressbar_indeterminate_19 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_19");
            zzz_amigo_progressbar_indeterminate_2 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_2");
            zzz_amigo_progressbar_indeterminate_20 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_20");
            zzz_amigo_progressbar_indeterminate_21 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_21");
            zzz_amigo_progressbar_indeterminate_22 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_22");
            zzz_amigo_progressbar_indeterminate_23 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_23");
            zzz_amigo_progressbar_indeterminate_3 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_3");
            zzz_amigo_progressbar_indeterminate_4 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_4");
            zzz_amigo_progressbar_indeterminate_5 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_5");
            zzz_amigo_progressbar_indeterminate_6 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_6");
            zzz_amigo_progressbar_indeterminate_7 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_7");
            zzz_amigo_progressbar_indeterminate_8 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_8");
            zzz_amigo_progressbar_indeterminate_9 = getDrawableResourceIdByRef("zzz_amigo_progressbar_indeterminate_9");
            zzz_anti_addiction_close = getDrawableResourceIdByRef("zzz_anti_addiction_close");
            zzz_anti_addiction_left = getDrawableResourceIdByRef("zzz_anti_addiction_left");
            zzz_anti_addiction_right = getDrawableResourceIdByRef("zzz_anti_addiction_right");
            zzz_arrow = getDrawableResourceIdByRef("zzz_arrow");
            zzz_ask_commit_btn_selector = getDrawableResourceIdByRef("zzz_ask_commit_btn_selector");
            zzz_ask_input_bg = getDrawableResourceIdByRef("zzz_ask_input_bg");
            zzz_ask_module_bg = getDrawableResourceIdByRef("zzz_ask_module_bg");
            zzz_ask_must_hint = getDrawableResourceIdByRef("zzz_ask_must_hint");
            zzz_back_down_light = getDrawableResourceIdByRef("zzz_back_down_light");
            zzz_back_light = getDrawableResourceIdByRef("zzz_back_light");
            zzz_back_light_white = getDrawableResourceIdByRef("zzz_back_light_white");
            zzz_back_src_light = getDrawableResourceIdByRef("zzz_back_src_light");
            zzz_back_src_white = getDrawableResourceIdByRef("zzz_back_src_white");
            zzz_billboard_first_flag = getDrawableResourceIdByRef("zzz_billboard_first_flag");
            zzz_billboard_ranking_first = getDrawableResourceIdByRef("zzz_billboard_ranking_first");
            zzz_billboard_ranking_second = getDrawableResourceIdByRef("zzz_billboard_ranking_second");
            zzz_billboard_ranking_third = getDrawableResourceIdByRef("zzz_billboard_ranking_third");
            zzz_billboard_second_flag = getDrawableResourceIdByRef("zzz_billboard_second_flag");
            zzz_billboard_third_flag = getDrawableResourceIdByRef("zzz_billboard_third_flag");
            zzz_btn_gift_copy = getDrawableResourceIdByRef("zzz_btn_gift_copy");
            zzz_btn_gift_copy_normal = getDrawableResourceIdByRef("zzz_btn_gift_copy_normal");
            zzz_btn_gift_copy_press = getDrawableResourceIdByRef("zzz_btn_gift_copy_press");
            zzz_button_green_normal = getDrawableResourceIdByRef("zzz_button_green_normal");
            zzz_button_green_press = getDrawableResourceIdByRef("zzz_button_green_press");
            zzz_button_grey_normal = getDrawableResourceIdByRef("zzz_button_grey_normal");
            zzz_button_grey_press = getDrawableResourceIdByRef("zzz_button_grey_press");
            zzz_check_box_off = getDrawableResourceIdByRef("zzz_check_box_off");
            zzz_check_box_on = getDrawableResourceIdByRef("zzz_check_box_on");
            zzz_circle_billboard_achieve_prize = getDrawableResourceIdByRef("zzz_circle_billboard_achieve_prize");
            zzz_circle_progress_bar_mini = getDrawableResourceIdByRef("zzz_circle_progress_bar_mini");
            zzz_circle_progress_bar_normal = getDrawableResourceIdByRef("zzz_circle_progress_bar_normal");
            zzz_circle_progress_mini = getDrawableResourceIdByRef("zzz_circle_progress_mini");
            zzz_circle_progress_normal = getDrawableResourceIdByRef("zzz_circle_progress_normal");
            zzz_close_normal = getDrawableResourceIdByRef("zzz_close_normal");
            zzz_close_press = getDrawableResourceIdByRef("zzz_close_press");
        }

		/**
		 * Inline initializers resume after the static block and run after every assignment in it.
		 */
		public static final int zzz_comment_commit_button_normal = getDrawableResourceIdByRef("zzz_comment_commit_button_normal");
		public static final int zzz_comment_commit_button_press = getDrawableResourceIdByRef("zzz_comment_commit_button_press");
		public static final int zzz_commit_disable = getDrawableResourceIdByRef("zzz_commit_disable");
		public static final int zzz_commit_normal = getDrawableResourceIdByRef("zzz_commit_normal");
		public static final int zzz_commit_pressed = getDrawableResourceIdByRef("zzz_commit_pressed");
		public static final int zzz_common_bg = getDrawableResourceIdByRef("zzz_common_bg");
		public static final int zzz_common_bg_normal = getDrawableResourceIdByRef("zzz_common_bg_normal");
		public static final int zzz_common_bg_pressed = getDrawableResourceIdByRef("zzz_common_bg_pressed");
		public static final int zzz_common_progress_red_clip = getDrawableResourceIdByRef("zzz_common_progress_red_clip");
		public static final int zzz_common_progressbar_background = getDrawableResourceIdByRef("zzz_common_progressbar_background");
		public static final int zzz_common_progressbar_progress_clip = getDrawableResourceIdByRef("zzz_common_progressbar_progress_clip");
		public static final int zzz_common_title_close = getDrawableResourceIdByRef("zzz_common_title_close");
		public static final int zzz_cost_billboard = getDrawableResourceIdByRef("zzz_cost_billboard");
		public static final int zzz_daily_already_signed_border = getDrawableResourceIdByRef("zzz_daily_already_signed_border");
		public static final int zzz_daily_sign = getDrawableResourceIdByRef("zzz_daily_sign");
		public static final int zzz_daily_sign_btn = getDrawableResourceIdByRef("zzz_daily_sign_btn");
		public static final int zzz_daily_sign_btn_press = getDrawableResourceIdByRef("zzz_daily_sign_btn_press");
		public static final int zzz_daily_sign_btn_retry_normal = getDrawableResourceIdByRef("zzz_daily_sign_btn_retry_normal");
		public static final int zzz_daily_sign_btn_retry_press = getDrawableResourceIdByRef("zzz_daily_sign_btn_retry_press");
		/**
		 * The day entries from 1 to 31 are in string order, so zzz_daily_sign_day_10 is listed
		 * before zzz_daily_sign_day_2. Each one is looked up by its own literal name, so the
		 * position does not change which day it names.
		 */
		public static final int zzz_daily_sign_day_1 = getDrawableResourceIdByRef("zzz_daily_sign_day_1");
		public static final int zzz_daily_sign_day_10 = getDrawableResourceIdByRef("zzz_daily_sign_day_10");
		public static final int zzz_daily_sign_day_11 = getDrawableResourceIdByRef("zzz_daily_sign_day_11");
		public static final int zzz_daily_sign_day_12 = getDrawableResourceIdByRef("zzz_daily_sign_day_12");
		public static final int zzz_daily_sign_day_13 = getDrawableResourceIdByRef("zzz_daily_sign_day_13");
		public static final int zzz_daily_sign_day_14 = getDrawableResourceIdByRef("zzz_daily_sign_day_14");
		public static final int zzz_daily_sign_day_15 = getDrawableResourceIdByRef("zzz_daily_sign_day_15");
		public static final int zzz_daily_sign_day_16 = getDrawableResourceIdByRef("zzz_daily_sign_day_16");
		public static final int zzz_daily_sign_day_17 = getDrawableResourceIdByRef("zzz_daily_sign_day_17");
		public static final int zzz_daily_sign_day_18 = getDrawableResourceIdByRef("zzz_daily_sign_day_18");
		public static final int zzz_daily_sign_day_19 = getDrawableResourceIdByRef("zzz_daily_sign_day_19");
		public static final int zzz_daily_sign_day_2 = getDrawableResourceIdByRef("zzz_daily_sign_day_2");
		public static final int zzz_daily_sign_day_20 = getDrawableResourceIdByRef("zzz_daily_sign_day_20");
		public static final int zzz_daily_sign_day_21 = getDrawableResourceIdByRef("zzz_daily_sign_day_21");
		public static final int zzz_daily_sign_day_22 = getDrawableResourceIdByRef("zzz_daily_sign_day_22");
		public static final int zzz_daily_sign_day_23 = getDrawableResourceIdByRef("zzz_daily_sign_day_23");
		public static final int zzz_daily_sign_day_24 = getDrawableResourceIdByRef("zzz_daily_sign_day_24");
		public static final int zzz_daily_sign_day_25 = getDrawableResourceIdByRef("zzz_daily_sign_day_25");
		public static final int zzz_daily_sign_day_26 = getDrawableResourceIdByRef("zzz_daily_sign_day_26");
		public static final int zzz_daily_sign_day_27 = getDrawableResourceIdByRef("zzz_daily_sign_day_27");
		public static final int zzz_daily_sign_day_28 = getDrawableResourceIdByRef("zzz_daily_sign_day_28");
		public static final int zzz_daily_sign_day_29 = getDrawableResourceIdByRef("zzz_daily_sign_day_29");
		public static final int zzz_daily_sign_day_3 = getDrawableResourceIdByRef("zzz_daily_sign_day_3");
		public static final int zzz_daily_sign_day_30 = getDrawableResourceIdByRef("zzz_daily_sign_day_30");
		public static final int zzz_daily_sign_day_31 = getDrawableResourceIdByRef("zzz_daily_sign_day_31");
		public static final int zzz_daily_sign_day_4 = getDrawableResourceIdByRef("zzz_daily_sign_day_4");
		public static final int zzz_daily_sign_day_5 = getDrawableResourceIdByRef("zzz_daily_sign_day_5");
		public static final int zzz_daily_sign_day_6 = getDrawableResourceIdByRef("zzz_daily_sign_day_6");
		public static final int zzz_daily_sign_day_7 = getDrawableResourceIdByRef("zzz_daily_sign_day_7");
		public static final int zzz_daily_sign_day_8 = getDrawableResourceIdByRef("zzz_daily_sign_day_8");
		public static final int zzz_daily_sign_day_9 = getDrawableResourceIdByRef("zzz_daily_sign_day_9");
		public static final int zzz_daily_sign_gift_background = getDrawableResourceIdByRef("zzz_daily_sign_gift_background");
		public static final int zzz_daily_sign_gift_detail_background = getDrawableResourceIdByRef("zzz_daily_sign_gift_detail_background");
		public static final int zzz_daily_sign_normal = getDrawableResourceIdByRef("zzz_daily_sign_normal");
		public static final int zzz_daily_sign_retry_btn = getDrawableResourceIdByRef("zzz_daily_sign_retry_btn");
		public static final int zzz_daily_signed = getDrawableResourceIdByRef("zzz_daily_signed");
		public static final int zzz_daily_wait_sign = getDrawableResourceIdByRef("zzz_daily_wait_sign");
		public static final int zzz_default_icon = getDrawableResourceIdByRef("zzz_default_icon");
		public static final int zzz_delete_attach = getDrawableResourceIdByRef("zzz_delete_attach");
		public static final int zzz_dialog_activity_background = getDrawableResourceIdByRef("zzz_dialog_activity_background");
		public static final int zzz_dialog_background = getDrawableResourceIdByRef("zzz_dialog_background");
		public static final int zzz_dialog_bottom_with_corner = getDrawableResourceIdByRef("zzz_dialog_bottom_with_corner");
		public static final int zzz_dialog_button_background = getDrawableResourceIdByRef("zzz_dialog_button_background");
		public static final int zzz_dialog_checkbox_off = getDrawableResourceIdByRef("zzz_dialog_checkbox_off");
		public static final int zzz_dialog_checkbox_on = getDrawableResourceIdByRef("zzz_dialog_checkbox_on");
		public static final int zzz_dialog_close_normal = getDrawableResourceIdByRef("zzz_dialog_close_normal");
		public static final int zzz_dialog_close_press = getDrawableResourceIdByRef("zzz_dialog_close_press");
		public static final int zzz_dialog_content_shap = getDrawableResourceIdByRef("zzz_dialog_content_shap");
		public static final int zzz_dialog_negative_button_background = getDrawableResourceIdByRef("zzz_dialog_negative_button_background");
		public static final int zzz_dialog_positive_button_background = getDrawableResourceIdByRef("zzz_dialog_positive_button_background");
		public static final int zzz_dialog_single_button_background = getDrawableResourceIdByRef("zzz_dialog_single_button_background");
		public static final int zzz_dialog_theme_exception = getDrawableResourceIdByRef("zzz_dialog_theme_exception");
		public static final int zzz_dialog_title = getDrawableResourceIdByRef("zzz_dialog_title");
		public static final int zzz_dialog_title_shap = getDrawableResourceIdByRef("zzz_dialog_title_shap");
		public static final int zzz_double_arrow = getDrawableResourceIdByRef("zzz_double_arrow");
		public static final int zzz_download_button_normal = getDrawableResourceIdByRef("zzz_download_button_normal");
		public static final int zzz_download_button_selected = getDrawableResourceIdByRef("zzz_download_button_selected");
		public static final int zzz_download_button_selector = getDrawableResourceIdByRef("zzz_download_button_selector");
		public static final int zzz_download_manager_progressbar_progress = getDrawableResourceIdByRef("zzz_download_manager_progressbar_progress");
		public static final int zzz_download_manager_red_progress = getDrawableResourceIdByRef("zzz_download_manager_red_progress");
		public static final int zzz_download_red_button_normal = getDrawableResourceIdByRef("zzz_download_red_button_normal");
		public static final int zzz_download_red_button_selected = getDrawableResourceIdByRef("zzz_download_red_button_selected");
		public static final int zzz_download_red_button_selector = getDrawableResourceIdByRef("zzz_download_red_button_selector");
		public static final int zzz_edit_cursor = getDrawableResourceIdByRef("zzz_edit_cursor");
		public static final int zzz_enter_event = getDrawableResourceIdByRef("zzz_enter_event");
		public static final int zzz_error = getDrawableResourceIdByRef("zzz_error");
		public static final int zzz_event = getDrawableResourceIdByRef("zzz_event");
		public static final int zzz_event_item_default = getDrawableResourceIdByRef("zzz_event_item_default");
		public static final int zzz_event_normal = getDrawableResourceIdByRef("zzz_event_normal");
		public static final int zzz_event_pressed = getDrawableResourceIdByRef("zzz_event_pressed");
		public static final int zzz_event_progress_background = getDrawableResourceIdByRef("zzz_event_progress_background");
		public static final int zzz_exception_corner = getDrawableResourceIdByRef("zzz_exception_corner");
		public static final int zzz_feedback_custom_bg = getDrawableResourceIdByRef("zzz_feedback_custom_bg");
		public static final int zzz_feedback_custom_phone = getDrawableResourceIdByRef("zzz_feedback_custom_phone");
		public static final int zzz_feedback_custom_phone_bg = getDrawableResourceIdByRef("zzz_feedback_custom_phone_bg");
		public static final int zzz_feedback_custom_qq = getDrawableResourceIdByRef("zzz_feedback_custom_qq");
		public static final int zzz_feedback_custom_time = getDrawableResourceIdByRef("zzz_feedback_custom_time");
		public static final int zzz_feedback_custom_weixin = getDrawableResourceIdByRef("zzz_feedback_custom_weixin");
		public static final int zzz_feedback_edit_bg = getDrawableResourceIdByRef("zzz_feedback_edit_bg");
		public static final int zzz_feedback_edit_text_bg = getDrawableResourceIdByRef("zzz_feedback_edit_text_bg");
		public static final int zzz_feedback_faq = getDrawableResourceIdByRef("zzz_feedback_faq");
		public static final int zzz_feedback_faq_normal = getDrawableResourceIdByRef("zzz_feedback_faq_normal");
		public static final int zzz_feedback_faq_pressed = getDrawableResourceIdByRef("zzz_feedback_faq_pressed");
		public static final int zzz_feedback_header_text_bg = getDrawableResourceIdByRef("zzz_feedback_header_text_bg");
		public static final int zzz_feedback_header_text_bg_normal = getDrawableResourceIdByRef("zzz_feedback_header_text_bg_normal");
		public static final int zzz_feedback_header_text_bg_press = getDrawableResourceIdByRef("zzz_feedback_header_text_bg_press");
		public static final int zzz_feedback_image_cancel = getDrawableResourceIdByRef("zzz_feedback_image_cancel");
		public static final int zzz_feedback_image_cancel_normal = getDrawableResourceIdByRef("zzz_feedback_image_cancel_normal");
		public static final int zzz_feedback_image_cancel_pressed = getDrawableResourceIdByRef("zzz_feedback_image_cancel_pressed");
		/**
		 * Same name as a color field and an id field. This one is resolved with "drawable".
		 */
		public static final int zzz_feedback_select_image = getDrawableResourceIdByRef("zzz_feedback_select_image");
		public static final int zzz_feedback_select_image_normal = getDrawableResourceIdByRef("zzz_feedback_select_image_normal");
		public static final int zzz_feedback_select_image_pressed = getDrawableResourceIdByRef("zzz_feedback_select_image_pressed");
		public static final int zzz_feedback_work_time = getDrawableResourceIdByRef("zzz_feedback_work_time");
		public static final int zzz_first_title_background = getDrawableResourceIdByRef("zzz_first_title_background");
		public static final int zzz_float_activation_code_banner_default = getDrawableResourceIdByRef("zzz_float_activation_code_banner_default");
		public static final int zzz_float_activation_code_copy = getDrawableResourceIdByRef("zzz_float_activation_code_copy");
		public static final int zzz_float_activation_code_gift_icon = getDrawableResourceIdByRef("zzz_float_activation_code_gift_icon");
		public static final int zzz_float_activation_code_goto_lorvotra = getDrawableResourceIdByRef("zzz_float_activation_code_goto_lorvotra");
		public static final int zzz_float_activation_code_immediately_receive = getDrawableResourceIdByRef("zzz_float_activation_code_immediately_receive");
		public static final int zzz_float_activation_code_ok = getDrawableResourceIdByRef("zzz_float_activation_code_ok");
		public static final int zzz_float_activation_code_receive_progress = getDrawableResourceIdByRef("zzz_float_activation_code_receive_progress");
		public static final int zzz_float_activation_code_refresh_retry = getDrawableResourceIdByRef("zzz_float_activation_code_refresh_retry");
		public static final int zzz_float_activation_code_show_bg = getDrawableResourceIdByRef("zzz_float_activation_code_show_bg");
		public static final int zzz_float_anti_addiction_close = getDrawableResourceIdByRef("zzz_float_anti_addiction_close");
		public static final int zzz_float_anti_addiction_left = getDrawableResourceIdByRef("zzz_float_anti_addiction_left");
		public static final int zzz_float_anti_addiction_right = getDrawableResourceIdByRef("zzz_float_anti_addiction_right");
		public static final int zzz_float_arrow = getDrawableResourceIdByRef("zzz_float_arrow");
		public static final int zzz_float_button_green_normal = getDrawableResourceIdByRef("zzz_float_button_green_normal");
		public static final int zzz_float_button_green_press = getDrawableResourceIdByRef("zzz_float_button_green_press");
		public static final int zzz_float_button_grey_normal = getDrawableResourceIdByRef("zzz_float_button_grey_normal");
		public static final int zzz_float_button_grey = getDrawableResourceIdByRef("zzz_float_button_grey");
		public static final int zzz_float_button_green = getDrawableResourceIdByRef("zzz_float_button_green");
		public static final int zzz_float_button_grey_press = getDrawableResourceIdByRef("zzz_float_button_grey_press");
		public static final int zzz_float_check_box_off = getDrawableResourceIdByRef("zzz_float_check_box_off");
		public static final int zzz_float_check_box_on = getDrawableResourceIdByRef("zzz_float_check_box_on");
		public static final int zzz_float_close_normal = getDrawableResourceIdByRef("zzz_float_close_normal");
		public static final int zzz_float_close_press = getDrawableResourceIdByRef("zzz_float_close_press");
		public static final int zzz_float_dialog_bottom_with_corner = getDrawableResourceIdByRef("zzz_float_dialog_bottom_with_corner");
		public static final int zzz_float_dialog_checkbox_off = getDrawableResourceIdByRef("zzz_float_dialog_checkbox_off");
		public static final int zzz_float_dialog_checkbox_on = getDrawableResourceIdByRef("zzz_float_dialog_checkbox_on");
		public static final int zzz_float_dialog_close_normal = getDrawableResourceIdByRef("zzz_float_dialog_close_normal");
		public static final int zzz_float_dialog_close_press = getDrawableResourceIdByRef("zzz_float_dialog_close_press");
		public static final int zzz_float_double_arrow = getDrawableResourceIdByRef("zzz_float_double_arrow");
		public static final int zzz_float_error = getDrawableResourceIdByRef("zzz_float_error");
		public static final int zzz_float_event = getDrawableResourceIdByRef("zzz_float_event");
		public static final int zzz_float_event_pressed = getDrawableResourceIdByRef("zzz_float_event_pressed");
		public static final int zzz_float_forum = getDrawableResourceIdByRef("zzz_float_forum");
		public static final int zzz_float_forum_pressed = getDrawableResourceIdByRef("zzz_float_forum_pressed");
		public static final int zzz_float_game_float_hide_left = getDrawableResourceIdByRef("zzz_float_game_float_hide_left");
		public static final int zzz_float_game_float_hide_left_hint = getDrawableResourceIdByRef("zzz_float_game_float_hide_left_hint");
		public static final int zzz_float_game_float_hide_right = getDrawableResourceIdByRef("zzz_float_game_float_hide_right");
		public static final int zzz_float_game_float_hide_right_hint = getDrawableResourceIdByRef("zzz_float_game_float_hide_right_hint");
		public static final int zzz_float_game_float_hint = getDrawableResourceIdByRef("zzz_float_game_float_hint");
		public static final int zzz_float_game_float_normal = getDrawableResourceIdByRef("zzz_float_game_float_normal");
		public static final int zzz_float_game_float_pressed = getDrawableResourceIdByRef("zzz_float_game_float_pressed");
		public static final int zzz_float_game_popup_bg_left = getDrawableResourceIdByRef("zzz_float_game_popup_bg_left");
		public static final int zzz_float_game_popup_bg_right = getDrawableResourceIdByRef("zzz_float_game_popup_bg_right");
		public static final int zzz_float_gift_pressed = getDrawableResourceIdByRef("zzz_float_gift_pressed");
		public static final int zzz_float_go_lorvotra_normal = getDrawableResourceIdByRef("zzz_float_go_lorvotra_normal");
		public static final int zzz_float_go_lorvotra_press = getDrawableResourceIdByRef("zzz_float_go_lorvotra_press");
		public static final int zzz_float_help_pressed = getDrawableResourceIdByRef("zzz_float_help_pressed");
		public static final int zzz_float_hint = getDrawableResourceIdByRef("zzz_float_hint");
		public static final int zzz_float_logo = getDrawableResourceIdByRef("zzz_float_logo");
		public static final int zzz_float_lottery_draw_background = getDrawableResourceIdByRef("zzz_float_lottery_draw_background");

	// Drawable resource ids, each resolved by its resource name when the class loads.
		public static final int zzz_float_lottery_draw_icon = getDrawableResourceIdByRef("zzz_float_lottery_draw_icon");
		public static final int zzz_float_lottery_draw_img = getDrawableResourceIdByRef("zzz_float_lottery_draw_img");
		public static final int zzz_float_lottery_draw_view_close_normal = getDrawableResourceIdByRef("zzz_float_lottery_draw_view_close_normal");
		public static final int zzz_float_lottery_draw_view_close_press = getDrawableResourceIdByRef("zzz_float_lottery_draw_view_close_press");
		public static final int zzz_float_lottery_view_background = getDrawableResourceIdByRef("zzz_float_lottery_view_background");
		public static final int zzz_float_mine = getDrawableResourceIdByRef("zzz_float_mine");
		public static final int zzz_float_mine_pressed = getDrawableResourceIdByRef("zzz_float_mine_pressed");
		public static final int zzz_float_mycenter = getDrawableResourceIdByRef("zzz_float_mycenter");
		public static final int zzz_float_mycenter_pressed = getDrawableResourceIdByRef("zzz_float_mycenter_pressed");
		public static final int zzz_float_notice_column_bg = getDrawableResourceIdByRef("zzz_float_notice_column_bg");
		public static final int zzz_float_notice_cross = getDrawableResourceIdByRef("zzz_float_notice_cross");
		public static final int zzz_float_notice_cross_normal = getDrawableResourceIdByRef("zzz_float_notice_cross_normal");
		public static final int zzz_float_notice_cross_pressed = getDrawableResourceIdByRef("zzz_float_notice_cross_pressed");
		public static final int zzz_float_notice_head = getDrawableResourceIdByRef("zzz_float_notice_head");
		public static final int zzz_float_notice_listitem_bg_normal = getDrawableResourceIdByRef("zzz_float_notice_listitem_bg_normal");
		public static final int zzz_float_notice_listitem_bg_pressed = getDrawableResourceIdByRef("zzz_float_notice_listitem_bg_pressed");
		public static final int zzz_float_pause = getDrawableResourceIdByRef("zzz_float_pause");
		public static final int zzz_float_pay_floating_window_default = getDrawableResourceIdByRef("zzz_float_pay_floating_window_default");
		public static final int zzz_float_play = getDrawableResourceIdByRef("zzz_float_play");
		public static final int zzz_float_popup_lottery_draw_default = getDrawableResourceIdByRef("zzz_float_popup_lottery_draw_default");
		public static final int zzz_float_popup_lottery_draw_press = getDrawableResourceIdByRef("zzz_float_popup_lottery_draw_press");
		public static final int zzz_float_quit_game_normal = getDrawableResourceIdByRef("zzz_float_quit_game_normal");
		public static final int zzz_float_quit_game_press = getDrawableResourceIdByRef("zzz_float_quit_game_press");
		public static final int zzz_float_realname_close_button = getDrawableResourceIdByRef("zzz_float_realname_close_button");
		public static final int zzz_float_realname_commit_agree = getDrawableResourceIdByRef("zzz_float_realname_commit_agree");
		public static final int zzz_float_realname_commit_disagree = getDrawableResourceIdByRef("zzz_float_realname_commit_disagree");
		public static final int zzz_float_realname_commit_input_bg = getDrawableResourceIdByRef("zzz_float_realname_commit_input_bg");
		public static final int zzz_float_realname_cursor = getDrawableResourceIdByRef("zzz_float_realname_cursor");
		public static final int zzz_float_realname_sucess_title_bg = getDrawableResourceIdByRef("zzz_float_realname_sucess_title_bg");
		public static final int zzz_float_realname_tips_auth_normal = getDrawableResourceIdByRef("zzz_float_realname_tips_auth_normal");
		public static final int zzz_float_realname_tips_auth_pressed = getDrawableResourceIdByRef("zzz_float_realname_tips_auth_pressed");
		public static final int zzz_float_realname_tips_delay_normal = getDrawableResourceIdByRef("zzz_float_realname_tips_delay_normal");
		public static final int zzz_float_realname_tips_delay_pressed = getDrawableResourceIdByRef("zzz_float_realname_tips_delay_pressed");
		public static final int zzz_float_realname_title_bg = getDrawableResourceIdByRef("zzz_float_realname_title_bg");
		public static final int zzz_float_rocket = getDrawableResourceIdByRef("zzz_float_rocket");
		public static final int zzz_float_shack_background = getDrawableResourceIdByRef("zzz_float_shack_background");
		public static final int zzz_float_shack_cloud = getDrawableResourceIdByRef("zzz_float_shack_cloud");
		public static final int zzz_float_shack_hand_one = getDrawableResourceIdByRef("zzz_float_shack_hand_one");
		public static final int zzz_float_shack_hand_two = getDrawableResourceIdByRef("zzz_float_shack_hand_two");
		public static final int zzz_float_start_page_landscape = getDrawableResourceIdByRef("zzz_float_start_page_landscape");
		public static final int zzz_float_start_page_portrait = getDrawableResourceIdByRef("zzz_float_start_page_portrait");
		public static final int zzz_float_strategy_pressed = getDrawableResourceIdByRef("zzz_float_strategy_pressed");
		public static final int zzz_float_ticket_bg = getDrawableResourceIdByRef("zzz_float_ticket_bg");
		public static final int zzz_float_upgrade_background = getDrawableResourceIdByRef("zzz_float_upgrade_background");
		public static final int zzz_float_welfare = getDrawableResourceIdByRef("zzz_float_welfare");
		public static final int zzz_float_welfare_pressed = getDrawableResourceIdByRef("zzz_float_welfare_pressed");
		public static final int zzz_footer_loading = getDrawableResourceIdByRef("zzz_footer_loading");
		public static final int zzz_forum = getDrawableResourceIdByRef("zzz_forum");
		public static final int zzz_forum_pressed = getDrawableResourceIdByRef("zzz_forum_pressed");
		public static final int zzz_game_activity = getDrawableResourceIdByRef("zzz_game_activity");
		public static final int zzz_game_float_hide_left = getDrawableResourceIdByRef("zzz_game_float_hide_left");
		public static final int zzz_game_float_hide_left_hint = getDrawableResourceIdByRef("zzz_game_float_hide_left_hint");
		public static final int zzz_game_float_hide_right = getDrawableResourceIdByRef("zzz_game_float_hide_right");
		public static final int zzz_game_float_hide_right_hint = getDrawableResourceIdByRef("zzz_game_float_hide_right_hint");
		public static final int zzz_game_float_hint = getDrawableResourceIdByRef("zzz_game_float_hint");
		public static final int zzz_game_float_normal = getDrawableResourceIdByRef("zzz_game_float_normal");
		public static final int zzz_game_float_pressed = getDrawableResourceIdByRef("zzz_game_float_pressed");
		public static final int zzz_game_gift = getDrawableResourceIdByRef("zzz_game_gift");
		public static final int zzz_game_popup_bg_left = getDrawableResourceIdByRef("zzz_game_popup_bg_left");
		public static final int zzz_game_popup_bg_right = getDrawableResourceIdByRef("zzz_game_popup_bg_right");
		public static final int zzz_game_ticket = getDrawableResourceIdByRef("zzz_game_ticket");
		public static final int zzz_game_ticket_bg = getDrawableResourceIdByRef("zzz_game_ticket_bg");
		public static final int zzz_game_ticket_expired = getDrawableResourceIdByRef("zzz_game_ticket_expired");
		public static final int zzz_game_ticket_invalid = getDrawableResourceIdByRef("zzz_game_ticket_invalid");
		public static final int zzz_game_ticket_nearly_expired = getDrawableResourceIdByRef("zzz_game_ticket_nearly_expired");
		public static final int zzz_game_ticket_rule_bg = getDrawableResourceIdByRef("zzz_game_ticket_rule_bg");
		public static final int zzz_game_ticket_used = getDrawableResourceIdByRef("zzz_game_ticket_used");
		public static final int zzz_game_ticket_valid = getDrawableResourceIdByRef("zzz_game_ticket_valid");
		public static final int zzz_gift = getDrawableResourceIdByRef("zzz_gift");
		/**
		 * A color field has the same name; this one resolves with the drawable type, so the two
		 * are separate lookups.
		 */
		public static final int zzz_gift_content_background = getDrawableResourceIdByRef("zzz_gift_content_background");
		public static final int zzz_gift_copy = getDrawableResourceIdByRef("zzz_gift_copy");
		public static final int zzz_gift_dialog_gray_box = getDrawableResourceIdByRef("zzz_gift_dialog_gray_box");
		public static final int zzz_gift_grab = getDrawableResourceIdByRef("zzz_gift_grab");
		public static final int zzz_gift_grab_disable = getDrawableResourceIdByRef("zzz_gift_grab_disable");
		public static final int zzz_gift_grab_over = getDrawableResourceIdByRef("zzz_gift_grab_over");
		public static final int zzz_gift_grabbed = getDrawableResourceIdByRef("zzz_gift_grabbed");
		public static final int zzz_gift_grabbing_background = getDrawableResourceIdByRef("zzz_gift_grabbing_background");
		public static final int zzz_gift_gray_box = getDrawableResourceIdByRef("zzz_gift_gray_box");
		public static final int zzz_gift_list_grapped = getDrawableResourceIdByRef("zzz_gift_list_grapped");
		public static final int zzz_gift_list_item_divider = getDrawableResourceIdByRef("zzz_gift_list_item_divider");
		public static final int zzz_gift_list_none = getDrawableResourceIdByRef("zzz_gift_list_none");
		public static final int zzz_gift_normal = getDrawableResourceIdByRef("zzz_gift_normal");
		public static final int zzz_gift_pressed = getDrawableResourceIdByRef("zzz_gift_pressed");
		public static final int zzz_gn_tab_background = getDrawableResourceIdByRef("zzz_gn_tab_background");
		public static final int zzz_gn_tab_selected_holo = getDrawableResourceIdByRef("zzz_gn_tab_selected_holo");
		public static final int zzz_grap_gift = getDrawableResourceIdByRef("zzz_grap_gift");
		public static final int zzz_grap_try_again_btn = getDrawableResourceIdByRef("zzz_grap_try_again_btn");
		public static final int zzz_green_submit_button = getDrawableResourceIdByRef("zzz_green_submit_button");
		public static final int zzz_help = getDrawableResourceIdByRef("zzz_help");
		public static final int zzz_help_bg = getDrawableResourceIdByRef("zzz_help_bg");
		public static final int zzz_help_normal = getDrawableResourceIdByRef("zzz_help_normal");
		public static final int zzz_help_pressed = getDrawableResourceIdByRef("zzz_help_pressed");
		public static final int zzz_help_widget_bg_normal = getDrawableResourceIdByRef("zzz_help_widget_bg_normal");
		public static final int zzz_help_widget_bg_pressed = getDrawableResourceIdByRef("zzz_help_widget_bg_pressed");
		public static final int zzz_help_widget_selector = getDrawableResourceIdByRef("zzz_help_widget_selector");
		public static final int zzz_hint = getDrawableResourceIdByRef("zzz_hint");
		public static final int zzz_icon_about = getDrawableResourceIdByRef("zzz_icon_about");
		public static final int zzz_icon_my_coin = getDrawableResourceIdByRef("zzz_icon_my_coin");
		public static final int zzz_icon_my_game_ticket = getDrawableResourceIdByRef("zzz_icon_my_game_ticket");
		public static final int zzz_icon_my_message = getDrawableResourceIdByRef("zzz_icon_my_message");
		public static final int zzz_icon_my_ticket = getDrawableResourceIdByRef("zzz_icon_my_ticket");
		public static final int zzz_item_open_normal = getDrawableResourceIdByRef("zzz_item_open_normal");
		public static final int zzz_item_open_press = getDrawableResourceIdByRef("zzz_item_open_press");
		public static final int zzz_item_open_src = getDrawableResourceIdByRef("zzz_item_open_src");
		public static final int zzz_list_item_background = getDrawableResourceIdByRef("zzz_list_item_background");
		public static final int zzz_list_item_normal = getDrawableResourceIdByRef("zzz_list_item_normal");
		public static final int zzz_list_round_corner_bg = getDrawableResourceIdByRef("zzz_list_round_corner_bg");
		public static final int zzz_list_round_corner_bg_normal = getDrawableResourceIdByRef("zzz_list_round_corner_bg_normal");
		public static final int zzz_list_round_corner_bg_pressed = getDrawableResourceIdByRef("zzz_list_round_corner_bg_pressed");
		public static final int zzz_load_fail = getDrawableResourceIdByRef("zzz_load_fail");
		public static final int zzz_loading_progress_bar = getDrawableResourceIdByRef("zzz_loading_progress_bar");
		public static final int zzz_logo = getDrawableResourceIdByRef("zzz_logo");
		public static final int zzz_lottery_draw_background = getDrawableResourceIdByRef("zzz_lottery_draw_background");
		public static final int zzz_lottery_draw_icon = getDrawableResourceIdByRef("zzz_lottery_draw_icon");
		public static final int zzz_lottery_draw_img = getDrawableResourceIdByRef("zzz_lottery_draw_img");
		public static final int zzz_lottery_draw_view_close_normal = getDrawableResourceIdByRef("zzz_lottery_draw_view_close_normal");
		public static final int zzz_lottery_draw_view_close_press = getDrawableResourceIdByRef("zzz_lottery_draw_view_close_press");
		public static final int zzz_lottery_view_background = getDrawableResourceIdByRef("zzz_lottery_view_background");
		public static final int zzz_mine = getDrawableResourceIdByRef("zzz_mine");
		public static final int zzz_mine_message = getDrawableResourceIdByRef("zzz_mine_message");
		public static final int zzz_mine_pressed = getDrawableResourceIdByRef("zzz_mine_pressed");
		public static final int zzz_mine_service = getDrawableResourceIdByRef("zzz_mine_service");
		public static final int zzz_my_acoin_tab_bg = getDrawableResourceIdByRef("zzz_my_acoin_tab_bg");
		public static final int zzz_my_feedback_item_bg = getDrawableResourceIdByRef("zzz_my_feedback_item_bg");
		public static final int zzz_mycenter = getDrawableResourceIdByRef("zzz_mycenter");
		public static final int zzz_mycenter_pressed = getDrawableResourceIdByRef("zzz_mycenter_pressed");
		public static final int zzz_mygift_list_item = getDrawableResourceIdByRef("zzz_mygift_list_item");
		public static final int zzz_negative_button_background_pressed = getDrawableResourceIdByRef("zzz_negative_button_background_pressed");
		/**
		 * Same name as the color field zzz_negative_button_color. It is looked up here as a
		 * drawable.
		 */
		public static final int zzz_negative_button_color = getDrawableResourceIdByRef("zzz_negative_button_color");
		public static final int zzz_no_data = getDrawableResourceIdByRef("zzz_no_data");
		public static final int zzz_no_data_logo = getDrawableResourceIdByRef("zzz_no_data_logo");
		public static final int zzz_no_network = getDrawableResourceIdByRef("zzz_no_network");
		public static final int zzz_notice_column_bg = getDrawableResourceIdByRef("zzz_notice_column_bg");
		public static final int zzz_notice_cross = getDrawableResourceIdByRef("zzz_notice_cross");
		public static final int zzz_notice_cross_normal = getDrawableResourceIdByRef("zzz_notice_cross_normal");
		public static final int zzz_notice_cross_pressed = getDrawableResourceIdByRef("zzz_notice_cross_pressed");
		public static final int zzz_notice_head = getDrawableResourceIdByRef("zzz_notice_head");
		public static final int zzz_notice_listitem_bg_normal = getDrawableResourceIdByRef("zzz_notice_listitem_bg_normal");
		public static final int zzz_notice_listitem_bg_pressed = getDrawableResourceIdByRef("zzz_notice_listitem_bg_pressed");
		public static final int zzz_offline_game_feed_back = getDrawableResourceIdByRef("zzz_offline_game_feed_back");
		public static final int zzz_offline_game_item_button_shap = getDrawableResourceIdByRef("zzz_offline_game_item_button_shap");
		public static final int zzz_offline_game_item_green_button_shap = getDrawableResourceIdByRef("zzz_offline_game_item_green_button_shap");
		public static final int zzz_pause = getDrawableResourceIdByRef("zzz_pause");
		public static final int zzz_pay_floating_window_default = getDrawableResourceIdByRef("zzz_pay_floating_window_default");
		public static final int zzz_play = getDrawableResourceIdByRef("zzz_play");
		public static final int zzz_popup_lottery_draw_default = getDrawableResourceIdByRef("zzz_popup_lottery_draw_default");
		public static final int zzz_popup_lottery_draw_press = getDrawableResourceIdByRef("zzz_popup_lottery_draw_press");
		public static final int zzz_positive_button_background_pressed = getDrawableResourceIdByRef("zzz_positive_button_background_pressed");
		public static final int zzz_positive_button_color = getDrawableResourceIdByRef("zzz_positive_button_color");
		public static final int zzz_progress_bar = getDrawableResourceIdByRef("zzz_progress_bar");
		public static final int zzz_progress_bar_indeter = getDrawableResourceIdByRef("zzz_progress_bar_indeter");
		public static final int zzz_pull_to_refresh_icon = getDrawableResourceIdByRef("zzz_pull_to_refresh_icon");
		public static final int zzz_pull_to_refresh_release_icon = getDrawableResourceIdByRef("zzz_pull_to_refresh_release_icon");
		public static final int zzz_qq = getDrawableResourceIdByRef("zzz_qq");
		public static final int zzz_realname_close_button = getDrawableResourceIdByRef("zzz_realname_close_button");
		public static final int zzz_realname_commit_agree = getDrawableResourceIdByRef("zzz_realname_commit_agree");
		public static final int zzz_realname_commit_disagree = getDrawableResourceIdByRef("zzz_realname_commit_disagree");
		public static final int zzz_realname_commit_input_bg = getDrawableResourceIdByRef("zzz_realname_commit_input_bg");
		public static final int zzz_realname_cursor = getDrawableResourceIdByRef("zzz_realname_cursor");
		public static final int zzz_realname_sucess_title_bg = getDrawableResourceIdByRef("zzz_realname_sucess_title_bg");
		public static final int zzz_realname_tips_auth_normal = getDrawableResourceIdByRef("zzz_realname_tips_auth_normal");
		public static final int zzz_realname_tips_auth_pressed = getDrawableResourceIdByRef("zzz_realname_tips_auth_pressed");
		public static final int zzz_realname_tips_delay_normal = getDrawableResourceIdByRef("zzz_realname_tips_delay_normal");
		public static final int zzz_realname_tips_delay_pressed = getDrawableResourceIdByRef("zzz_realname_tips_delay_pressed");
		public static final int zzz_realname_title_bg = getDrawableResourceIdByRef("zzz_realname_title_bg");
		public static final int zzz_recharge = getDrawableResourceIdByRef("zzz_recharge");
		public static final int zzz_recharge_button = getDrawableResourceIdByRef("zzz_recharge_button");


        /**
         * A separate group after a gap. These run after the zzz_recharge_button initializer above
         * and before zzz_recharge_button_normal below, in the order written.
         */
        public static final int zzz_dialog_content_shape = getDrawableResourceIdByRef("zzz_dialog_content_shape");
        public static final int zzz_add = getDrawableResourceIdByRef("zzz_add");
        public static final int zzz_supervise = getDrawableResourceIdByRef("zzz_supervise");
        public static final int zzz_feedback_bottom = getDrawableResourceIdByRef("zzz_feedback_bottom");
        public static final int zzz_feedback_up = getDrawableResourceIdByRef("zzz_feedback_up");

        public static final int zzz_recharge_button_normal = getDrawableResourceIdByRef("zzz_recharge_button_normal");
        public static final int zzz_recharge_button_pressed = getDrawableResourceIdByRef("zzz_recharge_button_pressed");
        public static final int zzz_recharge_pressed = getDrawableResourceIdByRef("zzz_recharge_pressed");
        public static final int zzz_recharge_selector = getDrawableResourceIdByRef("zzz_recharge_selector");
        public static final int zzz_recommend = getDrawableResourceIdByRef("zzz_recommend");
        public static final int zzz_recommend_selected = getDrawableResourceIdByRef("zzz_recommend_selected");
        public static final int zzz_recommend_selector = getDrawableResourceIdByRef("zzz_recommend_selector");
        public static final int zzz_rocket = getDrawableResourceIdByRef("zzz_rocket");
        public static final int zzz_round_corner_bg = getDrawableResourceIdByRef("zzz_round_corner_bg");
        public static final int zzz_round_pull_to_refresh_icon = getDrawableResourceIdByRef("zzz_round_pull_to_refresh_icon");
        public static final int zzz_see_more_game_ticket_bg = getDrawableResourceIdByRef("zzz_see_more_game_ticket_bg");
        public static final int zzz_service_answer_layout_bg = getDrawableResourceIdByRef("zzz_service_answer_layout_bg");
        public static final int zzz_service_time_interval = getDrawableResourceIdByRef("zzz_service_time_interval");
        public static final int zzz_shack_background = getDrawableResourceIdByRef("zzz_shack_background");
        public static final int zzz_shack_cloud = getDrawableResourceIdByRef("zzz_shack_cloud");
        public static final int zzz_shack_hand_one = getDrawableResourceIdByRef("zzz_shack_hand_one");
        public static final int zzz_shack_hand_two = getDrawableResourceIdByRef("zzz_shack_hand_two");
        public static final int zzz_shap_corner_btn = getDrawableResourceIdByRef("zzz_shap_corner_btn");
        public static final int zzz_single_button_background_pressed = getDrawableResourceIdByRef("zzz_single_button_background_pressed");
        public static final int zzz_single_choice = getDrawableResourceIdByRef("zzz_single_choice");
        public static final int zzz_single_choice_down = getDrawableResourceIdByRef("zzz_single_choice_down");
        public static final int zzz_single_gift = getDrawableResourceIdByRef("zzz_single_gift");
        public static final int zzz_single_messge = getDrawableResourceIdByRef("zzz_single_messge");
        public static final int zzz_single_my_arrow = getDrawableResourceIdByRef("zzz_single_my_arrow");
        public static final int zzz_single_user_center_bg = getDrawableResourceIdByRef("zzz_single_user_center_bg");
        public static final int zzz_single_user_center_text_selector = getDrawableResourceIdByRef("zzz_single_user_center_text_selector");
        public static final int zzz_spinner_loading = getDrawableResourceIdByRef("zzz_spinner_loading");
        public static final int zzz_start_page_landscape = getDrawableResourceIdByRef("zzz_start_page_landscape");
        public static final int zzz_start_page_portrait = getDrawableResourceIdByRef("zzz_start_page_portrait");
        public static final int zzz_strategy = getDrawableResourceIdByRef("zzz_strategy");
        public static final int zzz_strategy_normal = getDrawableResourceIdByRef("zzz_strategy_normal");
        public static final int zzz_strategy_pressed = getDrawableResourceIdByRef("zzz_strategy_pressed");
        public static final int zzz_sub_tab_item_bg = getDrawableResourceIdByRef("zzz_sub_tab_item_bg");
        public static final int zzz_sub_tab_line_bg = getDrawableResourceIdByRef("zzz_sub_tab_line_bg");
        public static final int zzz_sub_tab_line_selected_bg = getDrawableResourceIdByRef("zzz_sub_tab_line_selected_bg");
        public static final int zzz_tabwidget_bg = getDrawableResourceIdByRef("zzz_tabwidget_bg");
        /**
         * zzz_tabwidget_divider exists in color as well. This lookup uses the drawable type word.
         */
        public static final int zzz_tabwidget_divider = getDrawableResourceIdByRef("zzz_tabwidget_divider");
        public static final int zzz_telephone = getDrawableResourceIdByRef("zzz_telephone");
        public static final int zzz_ticket_bg = getDrawableResourceIdByRef("zzz_ticket_bg");
        /**
         * Twin of the color field zzz_title_gradient, resolved with the drawable type.
         */
        public static final int zzz_title_gradient = getDrawableResourceIdByRef("zzz_title_gradient");
        public static final int zzz_upgrade_background = getDrawableResourceIdByRef("zzz_upgrade_background");
        public static final int zzz_user_center = getDrawableResourceIdByRef("zzz_user_center");
        public static final int zzz_user_center_header_bg = getDrawableResourceIdByRef("zzz_user_center_header_bg");
        public static final int zzz_user_center_item_bottom_bg = getDrawableResourceIdByRef("zzz_user_center_item_bottom_bg");
        public static final int zzz_user_center_item_bottom_normal = getDrawableResourceIdByRef("zzz_user_center_item_bottom_normal");
        public static final int zzz_user_center_item_bottom_press = getDrawableResourceIdByRef("zzz_user_center_item_bottom_press");
        public static final int zzz_user_center_item_middle_bg = getDrawableResourceIdByRef("zzz_user_center_item_middle_bg");
        public static final int zzz_user_center_item_middle_normal = getDrawableResourceIdByRef("zzz_user_center_item_middle_normal");
        public static final int zzz_user_center_item_middle_press = getDrawableResourceIdByRef("zzz_user_center_item_middle_press");
        public static final int zzz_user_center_item_top_bg = getDrawableResourceIdByRef("zzz_user_center_item_top_bg");
        public static final int zzz_user_center_item_top_normal = getDrawableResourceIdByRef("zzz_user_center_item_top_normal");
        public static final int zzz_user_center_item_top_press = getDrawableResourceIdByRef("zzz_user_center_item_top_press");
        public static final int zzz_user_center_normal = getDrawableResourceIdByRef("zzz_user_center_normal");
        public static final int zzz_user_center_selected = getDrawableResourceIdByRef("zzz_user_center_selected");
        public static final int zzz_user_icon = getDrawableResourceIdByRef("zzz_user_icon");
        public static final int zzz_user_info_item_indicate = getDrawableResourceIdByRef("zzz_user_info_item_indicate");
        public static final int zzz_user_info_item_shape = getDrawableResourceIdByRef("zzz_user_info_item_shape");
        public static final int zzz_vip_gift_flag = getDrawableResourceIdByRef("zzz_vip_gift_flag");
        public static final int zzz_wallet_aticket = getDrawableResourceIdByRef("zzz_wallet_aticket");
        public static final int zzz_wallet_coin = getDrawableResourceIdByRef("zzz_wallet_coin");
        public static final int zzz_wallet_gameticket = getDrawableResourceIdByRef("zzz_wallet_gameticket");
        public static final int zzz_wallet_recharge_button_normal = getDrawableResourceIdByRef("zzz_wallet_recharge_button_normal");
        public static final int zzz_wallet_recharge_button_selected = getDrawableResourceIdByRef("zzz_wallet_recharge_button_selected");
        public static final int zzz_wallet_recharge_button_selector = getDrawableResourceIdByRef("zzz_wallet_recharge_button_selector");
        public static final int zzz_wechat = getDrawableResourceIdByRef("zzz_wechat");
        public static final int zzz_welfare = getDrawableResourceIdByRef("zzz_welfare");
        public static final int zzz_welfare_guide_close = getDrawableResourceIdByRef("zzz_welfare_guide_close");
        public static final int zzz_welfare_guide_item_close = getDrawableResourceIdByRef("zzz_welfare_guide_item_close");
        public static final int zzz_welfare_guide_item_normal = getDrawableResourceIdByRef("zzz_welfare_guide_item_normal");
        public static final int zzz_welfare_pressed = getDrawableResourceIdByRef("zzz_welfare_pressed");
    }

    /**
     * View id resource ids. They are not compile-time constants, so they cannot serve as case
     * labels in a switch on a view id; compare with if/else instead.
     */
    public static final class id {

        /**
         * The first read of any id field runs every lookup in this class, in order, and then keeps
         * the results.
         */
        public static final int zzz_content = getIdResourceIdByRef("zzz_content");
        public static final int zzz_welfare_guide_content = getIdResourceIdByRef("zzz_welfare_guide_content");

        public static final int zzz_blank_line = getIdResourceIdByRef("zzz_blank_line");
        public static final int zzz_back = getIdResourceIdByRef("zzz_back");
        /**
         * zzz_arrow is also a drawable field. This one resolves with the "id" type word.
         */
        public static final int zzz_arrow = getIdResourceIdByRef("zzz_arrow");
        public static final int zzz_alpha_anim_bg = getIdResourceIdByRef("zzz_alpha_anim_bg");
        public static final int zzz_alpha_anim_icon = getIdResourceIdByRef("zzz_alpha_anim_icon");

        public static final int zzz_activation_key = getIdResourceIdByRef("zzz_activation_key");
        public static final int zzz_activation_key_copy = getIdResourceIdByRef("zzz_activation_key_copy");//activation frame--复制按钮
        public static final int zzz_a = getIdResourceIdByRef("zzz_a");
        public static final int zzz_acoin_title = getIdResourceIdByRef("zzz_acoin_title");//acoin标题View
        public static final int zzz_acoin_recharge = getIdResourceIdByRef("zzz_acoin_recharge");//acoin-充值按钮
        public static final int zzz_acoin_intro_link = getIdResourceIdByRef("zzz_acoin_intro_link");//acoin-网址链接
        public static final int zzz_acoin_amount = getIdResourceIdByRef("zzz_acoin_amount");//acoin-充值数额
        public static final int zzz_activation_progress = getIdResourceIdByRef("zzz_activation_progress");
        public static final int zzz_activation_progress_bg = getIdResourceIdByRef("zzz_activation_progress_bg");
        public static final int zzz_activation = getIdResourceIdByRef("zzz_activation");
        public static final int zzz_activation_text = getIdResourceIdByRef("zzz_activation_text");
        public static final int zzz_answer = getIdResourceIdByRef("zzz_answer");
        public static final int zzz_activity_content = getIdResourceIdByRef("zzz_activity_content");

        public static final int zzz_button_layout = getIdResourceIdByRef("zzz_button_layout");
        public static final int zzz_billboard_count_down_view = getIdResourceIdByRef("zzz_billboard_count_down_view");//活动弹窗：排行榜结束倒计时

        public static final int zzz_billboard_title = getIdResourceIdByRef("zzz_billboard_title");
        public static final int zzz_billboard_banner = getIdResourceIdByRef("zzz_billboard_banner");
        public static final int zzz_billboard_head_icon_left = getIdResourceIdByRef("zzz_billboard_head_icon_left");
        public static final int zzz_billboard_head_icon_right = getIdResourceIdByRef("zzz_billboard_head_icon_right");
        public static final int zzz_billboard_head_text = getIdResourceIdByRef("zzz_billboard_head_text");
        public static final int zzz_billboard_event_desc_title = getIdResourceIdByRef("zzz_billboard_event_desc_title");
        public static final int zzz_billboard_event_desc_icon = getIdResourceIdByRef("zzz_billboard_event_desc_icon");
        public static final int zzz_billboard_desc_content = getIdResourceIdByRef("zzz_billboard_desc_content");
        public static final int zzz_billboard_prize_content = getIdResourceIdByRef("zzz_billboard_prize_content");
        public static final int zzz_billboard_prize_title = getIdResourceIdByRef("zzz_billboard_prize_title");
        public static final int zzz_billboard_prize_first_prize_desc_content = getIdResourceIdByRef("zzz_billboard_prize_first_prize_desc_content");
        public static final int zzz_billboard_first_prize_img = getIdResourceIdByRef("zzz_billboard_first_prize_img");
        public static final int zzz_billboard_prize_second_prize_desc_content = getIdResourceIdByRef("zzz_billboard_prize_second_prize_desc_content");


        public static final int zzz_daily_sign_already_sign = getIdResourceIdByRef("zzz_daily_sign_already_sign");//"已签到"图片
        public static final int zzz_daily_gift_icon = getIdResourceIdByRef("zzz_daily_gift_icon");//签到时显示的礼物图片
        public static final int zzz_daily_gift_corner = getIdResourceIdByRef("zzz_daily_gift_corner");
        public static final int zzz_close = getIdResourceIdByRef("zzz_close");

        public static final int zzz_contact_edittext_phone = getIdResourceIdByRef("zzz_contact_edittext_phone");
        public static final int zzz_contact_edittext_qq = getIdResourceIdByRef("zzz_contact_edittext_qq");

        public static final int zzz_billboard_count_down_end_text = getIdResourceIdByRef("zzz_billboard_count_down_end_text");

        public static final int zzz_billboard_spend = getIdResourceIdByRef("zzz_billboard_spend");
        public static final int zzz_billboard_first_prize_rank_text = getIdResourceIdByRef("zzz_billboard_first_prize_rank_text");//排行榜-第一名的排名
        public static final int zzz_billboard_first_prize_name_text = getIdResourceIdByRef("zzz_billboard_first_prize_name_text");//排行榜-第一名的名字

        public static final int zzz_billboard_prize_second_prize = getIdResourceIdByRef("zzz_billboard_prize_second_prize");
        public static final int zzz_billboard_second_prize_img = getIdResourceIdByRef("zzz_billboard_second_prize_img");
        public static final int zzz_billboard_second_prize_rank_text = getIdResourceIdByRef("zzz_billboard_second_prize_rank_text");
        public static final int zzz_billboard_second_prize_name_text = getIdResourceIdByRef("zzz_billboard_second_prize_name_text");


        public static final int zzz_billboard_prize_third_desc_content = getIdResourceIdByRef("zzz_billboard_prize_third_desc_content");
        public static final int zzz_billboard_third_prize_img = getIdResourceIdByRef("zzz_billboard_third_prize_img");
        public static final int zzz_billboard_third_prize_rank_text = getIdResourceIdByRef("zzz_billboard_third_prize_rank_text");
        public static final int zzz_billboard_third_prize_name_text = getIdResourceIdByRef("zzz_billboard_third_prize_name_text");
        public static final int zzz_billboard_rank = getIdResourceIdByRef("zzz_billboard_rank");
        public static final int zzz_billboard_user_name = getIdResourceIdByRef("zzz_billboard_user_name");
        public static final int zzz_billboard_rank_background = getIdResourceIdByRef("zzz_billboard_rank_background");
        public static final int zzz_billboard_ranking_parent = getIdResourceIdByRef("zzz_billboard_ranking_parent");


        public static final int zzz_count_down_day_img = getIdResourceIdByRef("zzz_count_down_day_img");//倒计时天数图片


        public static final int zzz_content_title = getIdResourceIdByRef("zzz_content_title");
        public static final int zzz_content_input = getIdResourceIdByRef("zzz_content_input");//输入框
        public static final int zzz_content_attach_textview = getIdResourceIdByRef("zzz_content_attach_textview");//“添加附件”
        public static final int zzz_content_attach_name = getIdResourceIdByRef("zzz_content_attach_name");//添加附件名称
        public static final int zzz_content_attach_limit = getIdResourceIdByRef("zzz_content_attach_limit");//添加附件大小限制
        public static final int zzz_content_delete_attach = getIdResourceIdByRef("zzz_content_delete_attach");//添加附件删除按钮
        public static final int zzz_content_attach_btn = getIdResourceIdByRef("zzz_content_attach_btn");//添加附件按钮
        public static final int zzz_count_down_day = getIdResourceIdByRef("zzz_count_down_day");
        public static final int zzz_count_down_hours_h = getIdResourceIdByRef("zzz_count_down_hours_h");
        public static final int zzz_count_down_hours_l = getIdResourceIdByRef("zzz_count_down_hours_l");
        public static final int zzz_count_down_minis_h = getIdResourceIdByRef("zzz_count_down_minis_h");
        public static final int zzz_count_down_minis_l = getIdResourceIdByRef("zzz_count_down_minis_l");
        public static final int zzz_count_down_seconds_h = getIdResourceIdByRef("zzz_count_down_seconds_h");
        public static final int zzz_count_down_seconds_l = getIdResourceIdByRef("zzz_count_down_seconds_l");
        public static final int zzz_count_down_hours_minis_split_text = getIdResourceIdByRef("zzz_count_down_hours_minis_split_text");
        public static final int zzz_count_down_minis_seconds_split_text = getIdResourceIdByRef("zzz_count_down_minis_seconds_split_text");
        public static final int zzz_customer_service = getIdResourceIdByRef("zzz_customer_service");
        public static final int zzz_custom_qq = getIdResourceIdByRef("zzz_custom_qq");
        public static final int zzz_custom_phone = getIdResourceIdByRef("zzz_custom_phone");
        public static final int zzz_custom_time = getIdResourceIdByRef("zzz_custom_time");
        public static final int zzz_custom_weixin = getIdResourceIdByRef("zzz_custom_weixin");
        public static final int zzz_custom_tips = getIdResourceIdByRef("zzz_custom_tips");
        public static final int zzz_contact_textview_phone = getIdResourceIdByRef("zzz_contact_textview_phone");
        public static final int zzz_contact_textview_qq = getIdResourceIdByRef("zzz_contact_textview_qq");

        public static final int zzz_ask_commit = getIdResourceIdByRef("zzz_ask_commit");
        public static final int zzz_ask_contact = getIdResourceIdByRef("zzz_ask_contact");
        public static final int zzz_ask_content = getIdResourceIdByRef("zzz_ask_content");
        public static final int zzz_context = getIdResourceIdByRef("zzz_context");

        /**
         * These names carry no zzz_ prefix, so each lookup is done with the bare string as
         * written.
         */
        public static final int name = getIdResourceIdByRef("name");
        public static final int role_name = getIdResourceIdByRef("role_name");
        public static final int role_id = getIdResourceIdByRef("role_id");
        public static final int server = getIdResourceIdByRef("server");
        public static final int tel = getIdResourceIdByRef("tel");
        public static final int address = getIdResourceIdByRef("address");
        public static final int name_tag = getIdResourceIdByRef("name_tag");
        public static final int role_name_tag = getIdResourceIdByRef("role_name_tag");
        public static final int role_id_tag = getIdResourceIdByRef("role_id_tag");
        public static final int server_tag = getIdResourceIdByRef("server_tag");
        public static final int tel_tag = getIdResourceIdByRef("tel_tag");
        public static final int address_tag = getIdResourceIdByRef("address_tag");

        /**
         * Like the entries just above, these are looked up without the zzz_ prefix.
         */
        public static final int item_icon = getIdResourceIdByRef("item_icon");
        public static final int item_property = getIdResourceIdByRef("item_property");
        public static final int item_value = getIdResourceIdByRef("item_value");
        public static final int item_arrows = getIdResourceIdByRef("item_arrows");

        /**
         * Unprefixed names again; the resource must exist under exactly these names for the lookup
         * to match.
         */
        public static final int message_content = getIdResourceIdByRef("message_content");
        public static final int message_time = getIdResourceIdByRef("message_time");
        public static final int message_title = getIdResourceIdByRef("message_title");

        public static final int zzz_detail = getIdResourceIdByRef("zzz_detail");
        public static final int zzz_tab_parent = getIdResourceIdByRef("zzz_tab_parent");
        public static final int zzz_grab_gift_panel = getIdResourceIdByRef("zzz_grab_gift_panel");
        public static final int zzz_grab_gift_btn = getIdResourceIdByRef("zzz_grab_gift_btn");
        public static final int zzz_giftcontent_title = getIdResourceIdByRef("zzz_giftcontent_title");
        public static final int zzz_giftcontent = getIdResourceIdByRef("zzz_giftcontent");
        public static final int zzz_tip = getIdResourceIdByRef("zzz_tip");
        public static final int zzz_hot_gift = getIdResourceIdByRef("zzz_hot_gift");
        public static final int zzz_my_gift = getIdResourceIdByRef("zzz_my_gift");
        public static final int zzz_gift_seperate_line = getIdResourceIdByRef("zzz_gift_seperate_line");
        public static final int zzz_recharge_parent = getIdResourceIdByRef("zzz_recharge_parent");
        public static final int zzz_recharge_expand = getIdResourceIdByRef("zzz_recharge_expand");
        public static final int zzz_recharge_btn = getIdResourceIdByRef("zzz_recharge_btn");
        public static final int zzz_tab_line = getIdResourceIdByRef("zzz_tab_line");
        public static final int zzz_gift_desc = getIdResourceIdByRef("zzz_gift_desc");
        public static final int zzz_gift_hint = getIdResourceIdByRef("zzz_gift_hint");
        public static final int zzz_host_ranking = getIdResourceIdByRef("zzz_host_ranking");
        public static final int zzz_host_spend = getIdResourceIdByRef("zzz_host_spend");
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
        public static final int zzz_gift_content = getIdResourceIdByRef("zzz_gift_content");
        public static final int zzz_tab_text = getIdResourceIdByRef("zzz_tab_text");
        public static final int zzz_tab_icon = getIdResourceIdByRef("zzz_tab_icon");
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
        /**
         * Shares its name with a color field and a drawable field; this one resolves with the id
         * type.
         */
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
        public static final int zzz_gift_item_key_copy = getIdResourceIdByRef("zzz_gift_item_key_copy");

        /**
         * The title-related ids start an alphabetical run that continues to the end of the class.
         */
        public static final int zzz_title = getIdResourceIdByRef("zzz_title");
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
        public static final int zzz_user_info_content = getIdResourceIdByRef("zzz_user_info_content");
        public static final int zzz_lottery_img = getIdResourceIdByRef("zzz_lottery_img");
        public static final int zzz_lottery_text = getIdResourceIdByRef("zzz_lottery_text");
        public static final int zzz_lottery_click = getIdResourceIdByRef("zzz_lottery_click");
    }

    /**
     * Layout resource ids, resolved with the "layout" type word. Each value identifies a layout to
     * inflate; the id class holds the views inside those layouts.
     */
    public static final class layout {
        public static final int zzz_feedback_blank_header = getLayoutResourceIdByRef("zzz_feedback_blank_header");
        public static final int zzz_grab_game_ticket_item = getLayoutResourceIdByRef("zzz_grab_game_ticket_item");
        public static final int zzz_grab_game_ticket_list = getLayoutResourceIdByRef("zzz_grab_game_ticket_list");
        public static final int zzz_grab_gameticket = getLayoutResourceIdByRef("zzz_grab_gameticket");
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
     * Integer resource ids, not the integers themselves. A length limit or duration has to be read
     * through the platform resources, using the id stored here.
     */
    public static final class integer {
        public static final int zzz_amigo_longAnimTime = getIntegerResourceIdByRef("zzz_amigo_longAnimTime");
        public static final int zzz_feedback_contact_length = getIntegerResourceIdByRef("zzz_feedback_contact_length");
        public static final int zzz_feedback_content_length = getIntegerResourceIdByRef("zzz_feedback_content_length");
        public static final int zzz_loading_duration = getIntegerResourceIdByRef("zzz_loading_duration");
        public static final int zzz_tab_item_max_length = getIntegerResourceIdByRef("zzz_tab_item_max_length");
        public static final int zzz_welfare_guide_item_content_max_lines = getIntegerResourceIdByRef("zzz_welfare_guide_item_content_max_lines");
    }

    /**
     * String resource ids, each looked up by its resource name.
     */
    public static final class string {

        /**
         * String resource ids. The text comes from the platform resources at the point of use, so
         * these fields stay the same whatever the locale.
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
        public static final int zzz_new_version_name = getStringResourceIdByRef("zzz_new_version_name");

        /**
         * This call and the rest below qualify the helper with GameSdkR. That is the same private
         * method as the unqualified calls above; a nested class may call its enclosing class's
         * private static methods either way.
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
        public static final int zzz_login_success_start_loading = GameSdkR.getStringResourceIdByRef("zzz_login_success_start_loading");
        public static final int zzz_submit_feedback_success = GameSdkR.getStringResourceIdByRef("zzz_submit_feedback_success");
    }

    /**
     * Style resource ids, resolved with the "style" type word. Like the other fields, they are not
     * constants and are set the first time this class is used.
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
     * The single ints go through the by-name lookup with "styleable" as the type. The arrays hold
     * the attribute ids from the attr class, not results of the styleable lookup.
     */
    public static final class styleable {
        /**
         * Built from the attr fields rather than looked up, so reading it first forces the attr
         * class to initialize. The position of each attr in this array is what an index field
         * names. Reordering the array without changing the looked-up index values would misalign
         * them.
         */
        public static final int[] zzz_RatioImageView = {
                GameSdkR.attr.zzz_defaultRatio,
                GameSdkR.attr.zzz_relative
        };
        /**
         * This is the index of the first element of the array above, looked up by name with the
         * styleable type.
         */
        public static final int zzz_RatioImageView_zzz_defaultRatio = GameSdkR.getStyleableResourceIdByRef("zzz_RatioImageView_zzz_defaultRatio");
        /**
         * Index of the second element, zzz_relative. Like the one above, it comes from a styleable
         * lookup rather than from counting positions in the array.
         */
        public static final int zzz_RatioImageView_zzz_relative = GameSdkR.getStyleableResourceIdByRef("zzz_RatioImageView_zzz_relative");
        /**
         * Single-element array holding the type attribute id; the int field below is its index.
         */
        public static final int[] zzz_UserInfoItemView = {
                GameSdkR.attr.type
        };
        /**
         * Looked up by name, like the other index fields, rather than fixed by the one-element
         * array above.
         */
        public static final int zzz_UserInfoItemView_type = GameSdkR.getStyleableResourceIdByRef("zzz_UserInfoItemView_type");
    }

    /**
     * Each helper pairs a name with one fixed type word and returns GameUtils' result unchanged.
     * Name comes first and type second in every call. Only the initializers of the anim class call
     * this one.
     */
    private static int getAnimResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "anim");
    }

    /**
     * Passes "attr". The attr class is the only caller, and its results also end up inside the
     * styleable arrays.
     */
    private static int getAttrResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "attr");
    }

    /**
     * Used only by the color class initializers. It forwards the name with the "color" type word.
     */
    private static int getColorResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "color");
    }

    /**
     * Called by both the inline dimen initializers and the dimen static block. It forwards the
     * name with the "dimen" type word.
     */
    private static int getDimenResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "dimen");
    }

    /**
     * Called by the drawable static block and by the inline drawable initializers on both sides of
     * it.
     */
    private static int getDrawableResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "drawable");
    }

    /**
     * Used by the id class only. Names such as name or tel are passed as written, with no prefix
     * added.
     */
    private static int getIdResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "id");
    }

    /**
     * Returns the id of an integer resource, not its value. The integer class is the only caller.
     */
    private static int getIntegerResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "integer");
    }

    /**
     * Forwards the name with "layout". Only the layout class calls it.
     */
    private static int getLayoutResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "layout");
    }

    /**
     * Called unqualified in the first part of the string class and qualified as
     * GameSdkR.getStringResourceIdByRef in the rest. Both forms reach this method.
     */
    private static int getStringResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "string");
    }

    /**
     * Forwards the name with "style". Only the style class calls it, always qualified.
     */
    private static int getStyleResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "style");
    }

    /**
     * Passes "styleable", the type word used for the int entries of the styleable class.
     */
    private static int getStyleableResourceIdByRef(String sRef){
        // Called only for the int index fields in styleable; the int[] fields there are built from
        // attr ids instead.
        return GameUtils.getResourceIdByName(sRef, "styleable");
    }

    /**
     * Declared last but used by the array class near the top. The position of a static method in
     * the source does not affect calls to it.
     */
    private static int getArrResourceIdByRef(String sRef){
        return GameUtils.getResourceIdByName(sRef, "array");
    }
}
