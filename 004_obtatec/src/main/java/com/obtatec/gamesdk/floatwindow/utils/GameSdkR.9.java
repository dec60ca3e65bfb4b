package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Every field is a static final int set by a method call, so none is a compile-time constant. They
 * cannot be used as switch case labels or annotation values, and other classes read them at run
 * time instead of copying the number in.
 */
public final class GameSdkR {

    /**
     * The first access to any field here runs every lookup in this class, in the order written,
     * even if only one id is needed. If one lookup throws, initialization fails with
     * ExceptionInInitializerError. After that, every later access to this class throws
     * NoClassDefFoundError, so one bad entry makes all drawables unusable.
     */
    public static final class drawable {

        /**
         * The string passed in decides which resource is used, not the field name. Keep the two
         * identical when adding or renaming an entry, or the field will silently point at a
         * different name.
         */
        public static final int zzz_dialog_content_shape = getDrawableResourceIdByRef("zzz_dialog_content_shape");
        public static final int zzz_add = getDrawableResourceIdByRef("zzz_add");
        public static final int zzz_supervise = getDrawableResourceIdByRef("zzz_supervise");
        public static final int zzz_feedback_bottom = getDrawableResourceIdByRef("zzz_feedback_bottom");
        public static final int zzz_feedback_up = getDrawableResourceIdByRef("zzz_feedback_up");

        /**
         * No field depends on another, so entries can be reordered or grouped freely. Only the
         * order of the lookups at initialization changes.
         */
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
        public static final int zzz_tabwidget_divider = getDrawableResourceIdByRef("zzz_tabwidget_divider");
        public static final int zzz_telephone = getDrawableResourceIdByRef("zzz_telephone");
        public static final int zzz_ticket_bg = getDrawableResourceIdByRef("zzz_ticket_bg");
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
     * This class initializes separately from drawable. A lookup that throws here breaks only the
     * id fields, and reading an id does not run the drawable lookups.
     */
    public static final class id {

        /**
         * View ids go through getIdResourceIdByRef, not the drawable lookup. An entry placed in
         * the wrong nested class is looked up with the wrong helper for its name.
         */
        public static final int zzz_content = getIdResourceIdByRef("zzz_content");
        public static final int zzz_welfare_guide_content = getIdResourceIdByRef("zzz_welfare_guide_content");

        public static final int zzz_blank_line = getIdResourceIdByRef("zzz_blank_line");
        public static final int zzz_back = getIdResourceIdByRef("zzz_back");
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
         * These names lack the prefix used by the entries above. The lookup uses the string
         * exactly as written, so the matching resources must carry these plain names.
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
         * Same rule as the other entries: the string must match the resource name exactly. The
         * field name only has to match by convention.
         */
        public static final int item_icon = getIdResourceIdByRef("item_icon");
        public static final int item_property = getIdResourceIdByRef("item_property");
        public static final int item_value = getIdResourceIdByRef("item_value");
        public static final int item_arrows = getIdResourceIdByRef("item_arrows");

        /**
         * Adding an entry here costs one more lookup each time this class is first initialized,
         * whether or not that entry is ever read.
         */
        public static final int message_content = getIdResourceIdByRef("message_content");
        public static final int message_time = getIdResourceIdByRef("message_time");
        public static final int message_title = getIdResourceIdByRef("message_title");
    }
}
