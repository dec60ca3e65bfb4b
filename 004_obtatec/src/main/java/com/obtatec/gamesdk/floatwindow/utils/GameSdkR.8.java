package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Holder for resource ids that are looked up at run time from their names instead of being fixed
 * at build time. Because every value comes from a method call, none of these fields is a
 * compile-time constant. Callers read the value at run time rather than having a number inlined,
 * and the fields cannot be used as case labels in a switch.
 */
public final class GameSdkR {

	// Drawable resource ids, each resolved by its resource name when the class loads.
	public static final class drawable {
		/**
		 * These fields are assigned once, in textual order, when the drawable class is first
		 * initialized. That happens on the first read of any of its fields, not when GameSdkR
		 * itself is loaded. Whatever the lookup depends on must be ready before that first read,
		 * and a later change is never picked up because the fields are final. If one lookup
		 * throws, initializing drawable fails with ExceptionInInitializerError and the fields
		 * after it are never assigned. From then on, every access to drawable throws
		 * NoClassDefFoundError.
		 */
		public static final int zzz_float_lottery_draw_icon = getDrawableResourceIdByRef("zzz_float_lottery_draw_icon");
		public static final int zzz_float_lottery_draw_img = getDrawableResourceIdByRef("zzz_float_lottery_draw_img");
		/**
		 * Each string must match the resource name exactly, spelling included. The field name is
		 * only the Java handle for it. Renaming a field does not change which name is looked up,
		 * and editing only the string changes which resource the field refers to.
		 */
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
		/**
		 * Names with and without the float_ segment, such as zzz_mine and zzz_float_mine, are
		 * separate lookups. Each name has to exist on its own, and adding or removing one of a
		 * pair does not affect the other field.
		 */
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
		/**
		 * A new entry follows the same form: a field plus a string literal equal to the resource
		 * name. Initializers run top to bottom, so where an entry sits only decides whether it is
		 * left unassigned when an earlier lookup fails.
		 */
		public static final int zzz_recharge_button = getDrawableResourceIdByRef("zzz_recharge_button");
	}
}
