package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Resource ids of the SDK, resolved at runtime from their resource names.
 */
public final class GameSdkR {

	/**
	 * Holds one int per drawable. Each initializer is a method call, not a constant expression, so
	 * these fields are not compile-time constants. javac does not inline them into callers, and
	 * they cannot be used as case labels in a switch statement. Code that branches on one of these
	 * ids has to compare it in an if/else chain. All fields below are initialized together, in
	 * source order, the first time the JVM initializes this nested class, for example on the first
	 * read of any one field. Reading a single id therefore runs every lookup listed here. If any
	 * lookup throws, initialization of this class fails. The first access then raises
	 * ExceptionInInitializerError, and every later access from the same class loader raises
	 * NoClassDefFoundError. So one failing name makes every id in this class unreachable, not just
	 * its own.
	 */
	public static final class drawable {
		/**
		 * The string argument decides which resource is looked up; the field name has no effect on
		 * it. The string must match the drawable's resource name exactly. Renaming a field leaves
		 * the lookup unchanged, while renaming a drawable resource also requires changing the
		 * string here. Every line follows the convention that field name and string are identical,
		 * and a mismatch would not be caught at compile time.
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
		 * The day series runs from day_1 to day_31 with no gaps and no day_0. The entries sort as
		 * text, so day_10 through day_19 appear before day_2. They are separate fields rather than
		 * an array, so picking one from a day number needs an explicit mapping. Such a mapping
		 * must be kept in step if entries are added or removed.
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
		/**
		 * These four declarations break the alphabetical order used elsewhere. No field here reads
		 * another field, so declaration order changes only the sequence in which the lookups run
		 * during class initialization, not any resulting value. Regrouping or sorting them is
		 * therefore a purely textual change.
		 */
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
	}
}
