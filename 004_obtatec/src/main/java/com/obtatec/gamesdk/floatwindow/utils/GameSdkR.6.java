package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Resource ids of the SDK, looked up by resource name when each holder class is loaded.
 */
public final class GameSdkR {

    /**
     * Holder for dimension resource ids. The lowercase name follows the Android R convention, so
     * call sites read GameSdkR.dimen.name just as they would read R.dimen.name. This class is
     * initialized on its own, separately from drawable. Reading any one field here runs every
     * lookup in this class's static block, but none of drawable's.
     */
    public static final class dimen {
        /**
         * These fields are blank finals. Java requires each one to be assigned exactly once in the
         * static block below, so adding a field without its assignment, or assigning one twice, is
         * a compile error. Because the values are not compile-time constants, they are never
         * inlined into callers and cannot be used as switch case labels or annotation values.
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
        /**
         * The lookup string below repeats this name without the underscore after zzz. The resource
         * must carry exactly that name, or this field receives whatever the lookup yields for an
         * unknown name.
         */
        public static final int zzzticket_width;
        /**
         * The entries above are in alphabetical order, but from here on they are not. Nothing
         * depends on the order, because each field is tied to its resource only by the string
         * passed in its own assignment. A new entry may go anywhere, as long as it has a matching
         * assignment.
         */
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
            // Each field is paired with the resource whose name is the identical string. When
            // renaming a field, the string must be renamed with it. If only the field changes, the
            // old resource name is still looked up under the new field. The JVM runs this block
            // once per class loader, on first active use of dimen, and other threads wait until it
            // has finished. After that, every thread sees the assigned values. If any call here
            // throws, the first access fails with ExceptionInInitializerError. Every later access
            // fails with NoClassDefFoundError, and the block is not retried.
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
            zzz_zero_pixel = getDimenResourceIdByRef("zzz_zero_pixel");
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
            zzz_gift_grap_text_size = getDimenResourceIdByRef("zzz_gift_grap_text_size");
        }
    }

    /**
     * Holder for drawable resource ids. It follows the same rules as dimen: every blank final
     * below needs exactly one assignment in the static block, and this class is initialized on its
     * own first use. Touching dimen does not trigger these lookups.
     */
    public static final class drawable {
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
        /**
         * The numbered frames are declared in string order (1, 10, 11 ... 19, 2, 20 ... 23, 3 ...
         * 9), not numeric order. Any code that walks these fields by declaration order, for
         * example through reflection, would get the frames out of sequence. Frame n is the field
         * whose name ends in _n, from 1 to 23.
         */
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
            // Same one-to-one pairing as in dimen: the string in each call must match the resource
            // name exactly, and each field gets its value only from its own line. A throw from any
            // call here leaves the whole drawable class unusable for the rest of the process, even
            // for fields whose own lookup would have succeeded.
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
            // The suffix number in each name is kept identical between the field and the string.
            // Swapping two of these strings would silently exchange two frames rather than fail.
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
    }
}
