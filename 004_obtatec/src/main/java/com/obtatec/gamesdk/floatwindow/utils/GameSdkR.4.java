package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Resource ids for this SDK, each fetched by name at run time through getDimenResourceIdByRef. The
 * fields are static final but assigned from a method call, so none of them is a compile-time
 * constant. They cannot be used as switch case labels or annotation values. Other classes read the
 * field itself rather than an inlined copy, so changing a lookup here does not require recompiling
 * its callers.
 */
public final class GameSdkR {

    /**
     * Every lookup in this class runs once, in the order written, when the class is first
     * initialized. Reading any one field pays for all of them. If any lookup throws, the class
     * fails to initialize: that first access gets ExceptionInInitializerError and every later
     * access gets NoClassDefFoundError, so no dimension here is usable. Each stored value is kept
     * for the life of the class and is never fetched again.
     */
    public static final class dimen {
        /**
         * The string argument is what is passed to the lookup; the field name plays no part in it.
         * Throughout this class the string is the field name character for character. Renaming a
         * field alone leaves its lookup unchanged, while editing the string changes what is
         * fetched. A new entry follows the same pattern, and its position only changes when its
         * lookup runs relative to the others. Whatever int the lookup returns, including for a
         * name it does not know, is stored with no check here.
         */
        public static final int zzz_gift_detail_activate_word_margin_left = getDimenResourceIdByRef("zzz_gift_detail_activate_word_margin_left");
        public static final int zzz_gift_detail_activation_key_copy_width = getDimenResourceIdByRef("zzz_gift_detail_activation_key_copy_width");

        /**
         * The zzz_gift_item_, zzz_gift_list_item_ and zzz_giftdetail prefixes are separate sets of
         * names, each with its own lookups. Similar-looking entries in different sets are not
         * shared values.
         */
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
        /**
         * This field and zzz_gift_list_item_padding_rights below pass different strings, so they
         * are two separate lookups. Folding one into the other changes which resource the
         * remaining field holds.
         */
        public static final int zzz_gift_list_item_padding_right = getDimenResourceIdByRef("zzz_gift_list_item_padding_right");
        /**
         * The trailing "s" is part of the name passed to the lookup, not a variant of the field
         * above.
         */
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

        /**
         * The "grap" spelling here and in the zzz_grap_ entries below is part of the lookup
         * string. It differs from zzz_grab_gift_btn_margin_right, so the two spellings name
         * different resources.
         */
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
        /**
         * "horizental" is passed as written; a change to its letters changes the name looked up.
         */
        public static final int zzz_help_horizental_line_margin_top = getDimenResourceIdByRef("zzz_help_horizental_line_margin_top");
        public static final int zzz_hint_size = getDimenResourceIdByRef("zzz_hint_size");
        public static final int zzz_item_divider_height = getDimenResourceIdByRef("zzz_item_divider_height");
        public static final int zzz_item_open_button_margin_right = getDimenResourceIdByRef("zzz_item_open_button_margin_right");

        /**
         * zzz_list_empty_header_height, zzz_listview_empty_header_height and
         * zzz_money_list_empty_header_height are three distinct lookups, even though their names
         * overlap.
         */
        public static final int zzz_list_empty_header_height = getDimenResourceIdByRef("zzz_list_empty_header_height");
        public static final int zzz_list_padding_left = getDimenResourceIdByRef("zzz_list_padding_left");
        public static final int zzz_list_padding_right = getDimenResourceIdByRef("zzz_list_padding_right");
        public static final int zzz_list_padding_top = getDimenResourceIdByRef("zzz_list_padding_top");
        public static final int zzz_list_single_divider_height = getDimenResourceIdByRef("zzz_list_single_divider_height");
        public static final int zzz_listview_empty_header_height = getDimenResourceIdByRef("zzz_listview_empty_header_height");
        /**
         * "loadind" is part of the string passed for both the height and the width entry, so both
         * strings have to keep it as written for the same names to be fetched.
         */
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

        /**
         * The left and right message paddings are two separate lookups. Code that needs a
         * symmetric inset has to read both fields rather than reuse one.
         */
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

        /**
         * The zzz_money_consume_ and zzz_money_list_ max-width entries are separate names and may
         * hold different values.
         */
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
        /**
         * "high" is passed as written; it is its own name, distinct from the _height entries
         * elsewhere in this class.
         */
        public static final int zzz_my_gift_blank_high = getDimenResourceIdByRef("zzz_my_gift_blank_high");
        public static final int zzz_my_money_tab_margin_top = getDimenResourceIdByRef("zzz_my_money_tab_margin_top");
        public static final int zzz_my_question_a_margin_top = getDimenResourceIdByRef("zzz_my_question_a_margin_top");
        public static final int zzz_my_question_answer_margin_right = getDimenResourceIdByRef("zzz_my_question_answer_margin_right");
        public static final int zzz_my_question_item_empty_bottom_height = getDimenResourceIdByRef("zzz_my_question_item_empty_bottom_height");
        /**
         * The empty header and empty bottom heights for my_question items are separate from
         * zzz_my_question_item_height. Each one is fetched under its own name.
         */
        public static final int zzz_my_question_item_empty_header_height = getDimenResourceIdByRef("zzz_my_question_item_empty_header_height");
        public static final int zzz_my_question_item_height = getDimenResourceIdByRef("zzz_my_question_item_height");
        public static final int zzz_my_question_line_margin_boundary = getDimenResourceIdByRef("zzz_my_question_line_margin_boundary");
        public static final int zzz_my_question_line_margin_middle = getDimenResourceIdByRef("zzz_my_question_line_margin_middle");
        public static final int zzz_my_question_line_margin_top = getDimenResourceIdByRef("zzz_my_question_line_margin_top");
        public static final int zzz_my_question_margin_left = getDimenResourceIdByRef("zzz_my_question_margin_left");
        public static final int zzz_my_question_margin_right = getDimenResourceIdByRef("zzz_my_question_margin_right");
        public static final int zzz_my_question_margin_top = getDimenResourceIdByRef("zzz_my_question_margin_top");
    }

}
