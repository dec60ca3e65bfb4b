package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Every id in this class comes from a method call, not a literal, so none of them is a
 * compile-time constant. They cannot be used as switch case labels or annotation values. Other
 * classes read them through this class at run time instead of copying the number into their own
 * code.
 */
public final class GameSdkR {
    /*
     * Dimension resource ids, resolved by name when this class is loaded.
     */
    public static final class dimen {
        /**
         * Java initializes all fields of dimen together, top to bottom, the first time code reads
         * any one of them. That first read pays for every lookup in this list, not just the one it
         * asked for. Loading GameSdkR alone does not initialize dimen, because a nested class is
         * initialized separately.
         */
        public static final int zzz_float_quit_dialog_title_close_icon_size = getDimenResourceIdByRef("zzz_float_quit_dialog_title_close_icon_size");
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
        /**
         * This name is looked up exactly as spelled here, including "magintop". Editing the
         * spelling on only one side, here or in the resource name, makes the lookup ask for a
         * different name than the resource carries.
         */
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
        /**
         * This entry uses the zzz_lottery prefix, unlike the zzz_float entries around it. The
         * lookup still works by its own string, so its position in the list has no effect.
         */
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
        /**
         * This is the last lookup of the batch. Once any field here has been read, every field
         * above has already been assigned, and reading any of them costs no further lookup.
         */
        public static final int zzz_gift_content_margin_top = getDimenResourceIdByRef("zzz_gift_content_margin_top");
    }

}
