package com.obtatec.gamesdk.floatwindow.utils;

/**
 * Every ID here comes from a method call that takes the resource name, so none of these fields is
 * a compile-time constant. They cannot be used as switch case labels or annotation values, and
 * they get their values only when their nested class is initialized.
 */
public final class GameSdkR {
    /**
     * Each nested class is initialized on its own. The first access to any color field runs every
     * getColorResourceIdByRef call below, in the order written, and runs none of the dimen
     * lookups. If one call throws, the first access fails with ExceptionInInitializerError and
     * later accesses fail with NoClassDefFoundError.
     */
    public final static class color {

        /**
         * The string literal is the name that gets looked up. The field name is only the Java
         * handle, so renaming a field without changing its string leaves the lookup unchanged. No
         * initializer reads another field, so the fields can be reordered freely.
         */
        public static final int zzz_white = getColorResourceIdByRef("zzz_white");

        /** 设置项界面-反馈问题界面-灰色 */
        public static final int zzz_feedback_grey = getColorResourceIdByRef("zzz_feedback_grey");

        /** 填写激活码界面-说明和提示文字 */
        public static final int zzz_gift_activate_code_text_color = getColorResourceIdByRef("zzz_gift_activate_code_text_color");

        // 游戏内显示状态栏的透明颜色
        public static final int zzz_status_bar_color = getColorResourceIdByRef("zzz_status_bar_color");

        /**
         * This name and zzz_user_info further down are two separate lookups. The shared prefix
         * does not tie their values together.
         */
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
         * This is looked up on its own and does not come from either subtab text color above.
         */
        public static final int zzz_tabwidget_divider = getColorResourceIdByRef("zzz_tabwidget_divider");

        /** 游戏内游戏详情界面标题字体颜色 还有列表分隔线颜色 */
        public static final int zzz_title_color = getColorResourceIdByRef("zzz_title_color");

        /**
         * This name, its transparent variant below, and zzz_title_color are three independent
         * lookups. Changing one resource does not carry over to the others.
         */
        public static final int zzz_title_gradient = getColorResourceIdByRef("zzz_title_gradient");

        public static final int zzz_title_gradient_transparent = getColorResourceIdByRef("zzz_title_gradient_transparent");

        public static final int zzz_transparent_half = getColorResourceIdByRef("zzz_transparent_half");

        /**
         * The string is spelled "seperate", and that spelling is what gets looked up. This name is
         * distinct from zzz_seperate_line_color further down, which uses the same spelling.
         */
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

        /**
         * This is looked up independently, like every other field in this class.
         */
        public static final int zzz_service_answer_text = getColorResourceIdByRef("zzz_service_answer_text");

        /**  钱包界面 分割线颜色 */
        public static final int zzz_wallet_line_color = getColorResourceIdByRef("zzz_wallet_line_color");

        /** 深色字 */
        public static final int zzz_secondary_text_color = getColorResourceIdByRef("zzz_secondary_text_color");

        /** 应用内分割线颜色 */
        public static final int zzz_seperate_line_color = getColorResourceIdByRef("zzz_seperate_line_color");

        /**
         * This is a separate name from zzz_title_color above. The two must not be swapped, because
         * each one resolves its own resource.
         */
        public static final int zzz_title_text_color = getColorResourceIdByRef("zzz_title_text_color");

        /** 应用内白色字体颜色 */
        public static final int zzz_user_info = getColorResourceIdByRef("zzz_user_info");

        /**
         * This is a different name from zzz_user_name_text_color and zzz_user_info_title_color
         * below. All three are resolved separately.
         */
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
     * This class has the same rules as color: initialization happens on first access, in the order
     * written, and is independent of the color class.
     */
    public final static class dimen {

        /**
         * This quit dialog size sits apart from the other quit dialog fields below. Its position
         * does not matter, because no initializer depends on another.
         */
        public static final int zzz_float_quit_dialog_content_text_size = getDimenResourceIdByRef("zzz_float_quit_dialog_content_text_size");

        //设置项中的反馈问题界面，向右指头的高度
        public static final int zzz_feedback_select_image_height = getDimenResourceIdByRef("zzz_feedback_select_image_height");

        //设置项界面-反馈问题界面-上传图片图标宽和高
        public static final int zzz_feedback_image_size = getDimenResourceIdByRef("zzz_feedback_image_size");

        /**
         * This horizontal padding is a separate resource from the bottom padding further down.
         */
        public static final int zzz_feedback_padding_horizon = getDimenResourceIdByRef("zzz_feedback_padding_horizon");

        //防沉迷提示框的样式
        public static final int zzz_float_anti_addiction_container_margin = getDimenResourceIdByRef("zzz_float_anti_addiction_container_margin");
        /**
         * The left and right title margins are two separate lookups. Neither one is derived from
         * the container margin above.
         */
        public static final int zzz_float_anti_addiction_title_margin_left = getDimenResourceIdByRef("zzz_float_anti_addiction_title_margin_left");
        public static final int zzz_float_anti_addiction_title_margin_right = getDimenResourceIdByRef("zzz_float_anti_addiction_title_margin_right");
        public static final int zzz_float_anti_addiction_content_margin_top = getDimenResourceIdByRef("zzz_float_anti_addiction_content_margin_top");
        /**
         * Width and height are separate names, so changing one does not resize the other.
         */
        public static final int zzz_float_anti_addiction_tip_width = getDimenResourceIdByRef("zzz_float_anti_addiction_tip_width");
        public static final int zzz_float_anti_addiction_tip_height = getDimenResourceIdByRef("zzz_float_anti_addiction_tip_height");
        public static final int zzz_float_anti_addiction_content_size = getDimenResourceIdByRef("zzz_float_anti_addiction_content_size");

        /**
         * Width, height, gift size and close size are four independent names.
         */
        public static final int zzz_float_click_goto_lottery_draw_view_width = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_width");
        public static final int zzz_float_click_goto_lottery_draw_view_height = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_height");
        public static final int zzz_float_click_goto_lottery_draw_view_gift_size = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_gift_size");
        public static final int zzz_float_click_goto_lottery_draw_view_close_size = getDimenResourceIdByRef("zzz_float_click_goto_lottery_draw_view_close_size");

        //设置项中反馈问题界面-离底部边距
        public static final int zzz_feedback_padding_bottom = getDimenResourceIdByRef("zzz_feedback_padding_bottom");

        /**
         * This margin is looked up on its own and has no link to the feedback padding values.
         */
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
         * This general float margin is its own resource, distinct from
         * zzz_float_lottery_draw_view_margin further down.
         */
        public static final int zzz_float_margin = getDimenResourceIdByRef("zzz_float_margin");

        public static final int zzz_float_notice_title_text_margin_right = getDimenResourceIdByRef("zzz_float_notice_title_text_margin_right");

        /**
         * This is looked up the same way as the other dialog dimensions. Whatever sets the height
         * limit reads only the value returned here.
         */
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
         * This border size is not shared with the quit or plugin dialog buttons. Each of those
         * uses its own name.
         */
        public static final int zzz_float_dialog_button_border_size = getDimenResourceIdByRef("zzz_float_dialog_button_border_size");

        /**
         * Only this name is looked up for the first popup item margin.
         */
        public static final int zzz_float_popup_item_first_margin = getDimenResourceIdByRef("zzz_float_popup_item_first_margin");
        //权限 对话框

        public static final int zzz_float_dialog_title_view_height = getDimenResourceIdByRef("zzz_float_dialog_title_view_height");

        /**
         * The general dialog bar height and the plugin and quit dialog bar heights below are three
         * distinct names.
         */
        public static final int zzz_float_dialog_button_bar_height = getDimenResourceIdByRef("zzz_float_dialog_button_bar_height");

        // Icon
        public static final int zzz_float_dialog_title_icon_width = getDimenResourceIdByRef("zzz_float_dialog_title_icon_width");
        /**
         * This icon margin is separate from the title text margin below.
         */
        public static final int zzz_float_dialog_title_icon_margin_left = getDimenResourceIdByRef("zzz_float_dialog_title_icon_margin_left");
        // Title
        public static final int zzz_float_dialog_title_text_size = getDimenResourceIdByRef("zzz_float_dialog_title_text_size");
        /**
         * zzz_float_dialog_title_text_size and zzz_float_dialog_title_text_view_size are two
         * different names. Swapping the field references would apply one resource where the other
         * is expected.
         */
        public static final int zzz_float_dialog_title_text_margin_left = getDimenResourceIdByRef("zzz_float_dialog_title_text_margin_left");
        public static final int zzz_float_dialog_title_text_view_size = getDimenResourceIdByRef("zzz_float_dialog_title_text_view_size");
        // Close
        public static final int zzz_float_dialog_title_cross_icon_size = getDimenResourceIdByRef("zzz_float_dialog_title_cross_icon_size");
        /**
         * The close icon size and its right margin are looked up separately.
         */
        public static final int zzz_float_dialog_title_cross_icon_margin_right = getDimenResourceIdByRef("zzz_float_dialog_title_cross_icon_margin_right");

        // button
        public static final int zzz_float_dialog_button_size = getDimenResourceIdByRef("zzz_float_dialog_button_size");

        // text
        public static final int zzz_float_dialog_message_size = getDimenResourceIdByRef("zzz_float_dialog_message_size");

        // 插件dialog
        public static final int zzz_float_plugin_dialog_button_bar_height = getDimenResourceIdByRef("zzz_float_plugin_dialog_button_bar_height");
        /**
         * The plugin dialog text sizes do not reuse the general dialog button and message sizes
         * above.
         */
        public static final int zzz_float_plugin_dialog_button_text_size = getDimenResourceIdByRef("zzz_float_plugin_dialog_button_text_size");
        public static final int zzz_float_plugin_dialog_message_text_size = getDimenResourceIdByRef("zzz_float_plugin_dialog_message_text_size");
        public static final int zzz_float_plugin_dialog_title_view_height = getDimenResourceIdByRef("zzz_float_plugin_dialog_title_view_height");

        // 退出dialog

        public static final int zzz_float_quit_dialog_button_general_padding = getDimenResourceIdByRef("zzz_float_quit_dialog_button_general_padding");

        /**
         * The bar height and the button height below are two separate lookups.
         */
        public static final int zzz_float_quit_dialog_button_bar_height = getDimenResourceIdByRef("zzz_float_quit_dialog_button_bar_height");

        public static final int zzz_float_quit_dialog_button_height = getDimenResourceIdByRef("zzz_float_quit_dialog_button_height");

        /**
         * The left and right button margins, the general right margin, and the positive button
         * left margin are each resolved by their own name.
         */
        public static final int zzz_float_quit_dialog_button_margin_left = getDimenResourceIdByRef("zzz_float_quit_dialog_button_margin_left");

        public static final int zzz_float_quit_dialog_button_margin_right = getDimenResourceIdByRef("zzz_float_quit_dialog_button_margin_right");

        public static final int zzz_float_quit_dialog_general_margin_right = getDimenResourceIdByRef("zzz_float_quit_dialog_general_margin_right");

        public static final int zzz_float_quit_dialog_positive_button_margin_left = getDimenResourceIdByRef("zzz_float_quit_dialog_positive_button_margin_left");

        /**
         * The left and right content margins are independent of the dialog content paddings above.
         */
        public static final int zzz_float_quit_dialog_content_margin_left = getDimenResourceIdByRef("zzz_float_quit_dialog_content_margin_left");

        public static final int zzz_float_quit_dialog_content_margin_right = getDimenResourceIdByRef("zzz_float_quit_dialog_content_margin_right");

        public static final int zzz_float_download_bg_title_margin_top = getDimenResourceIdByRef("zzz_float_download_bg_title_margin_top");

        public static final int zzz_float_download_dialog_progress_bar_margin_bottom = getDimenResourceIdByRef("zzz_float_download_dialog_progress_bar_margin_bottom");

        /**
         * The progress bar width and height are separate names.
         */
        public static final int zzz_float_download_dialog_progress_bar_width = getDimenResourceIdByRef("zzz_float_download_dialog_progress_bar_width");

        public static final int zzz_float_download_dialog_progress_bar_height = getDimenResourceIdByRef("zzz_float_download_dialog_progress_bar_height");

        //激活码截图相关尺寸
        public static final int zzz_float_activation_code_button_width = getDimenResourceIdByRef("zzz_float_activation_code_button_width");
        /**
         * Button width and height are looked up separately.
         */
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

        /**
         * The content view, banner view and whole view sizes are each their own pair of lookups.
         */
        public static final int zzz_float_activation_code_content_view_height = getDimenResourceIdByRef("zzz_float_activation_code_content_view_height");
        public static final int zzz_float_activation_code_banner_view_width = getDimenResourceIdByRef("zzz_float_activation_code_banner_view_width");
        public static final int zzz_float_activation_code_banner_view_height = getDimenResourceIdByRef("zzz_float_activation_code_banner_view_height");
        public static final int zzz_float_activation_code_view_width = getDimenResourceIdByRef("zzz_float_activation_code_view_width");
        public static final int zzz_float_activation_code_view_height = getDimenResourceIdByRef("zzz_float_activation_code_view_height");
        public static final int zzz_float_activation_code_progress_width = getDimenResourceIdByRef("zzz_float_activation_code_progress_width");
        public static final int zzz_float_activation_code_progress_height = getDimenResourceIdByRef("zzz_float_activation_code_progress_height");
        /**
         * The string carries the capital B exactly as the field name does. Any change of case has
         * to be made in the string literal, not just in the field.
         */
        public static final int zzz_float_activation_code_progress_margin_Bottom = getDimenResourceIdByRef("zzz_float_activation_code_progress_margin_Bottom");

        public static final int zzz_float_activation_code_progress_margin_left = getDimenResourceIdByRef("zzz_float_activation_code_progress_margin_left");
        /**
         * The strings use "magin", and that spelling is the name looked up. Changing only the
         * field names leaves these lookups as they are.
         */
        public static final int zzz_float_activation_code_copy_progress_text_magin_left = getDimenResourceIdByRef("zzz_float_activation_code_copy_progress_text_magin_left");
        public static final int zzz_float_activation_code_copy_progress_text_magin_right = getDimenResourceIdByRef("zzz_float_activation_code_copy_progress_text_magin_right");

        /**
         * This "magin" entry follows the same rule: the literal string is what gets looked up.
         */
        public static final int zzz_float_activation_code_copy_text_view_magin = getDimenResourceIdByRef("zzz_float_activation_code_copy_text_view_magin");



        // 用户与游戏中心交互  lottery draw
        public static final int zzz_float_lottery_draw_icon_width = getDimenResourceIdByRef("zzz_float_lottery_draw_icon_width");
        public static final int zzz_float_lottery_draw_icon_height = getDimenResourceIdByRef("zzz_float_lottery_draw_icon_height");
        public static final int zzz_float_lottery_draw_text_size = getDimenResourceIdByRef("zzz_float_lottery_draw_text_size");
        /**
         * The number text size is a separate lookup from the plain text size above.
         */
        public static final int zzz_float_lottery_draw_text_number_size = getDimenResourceIdByRef("zzz_float_lottery_draw_text_number_size");
        public static final int zzz_float_lottery_draw_img_margin_left = getDimenResourceIdByRef("zzz_float_lottery_draw_img_margin_left");
        public static final int zzz_float_lottery_draw_view_margin = getDimenResourceIdByRef("zzz_float_lottery_draw_view_margin");

        // 用户界面
        public static final int zzz_float_edge_width = getDimenResourceIdByRef("zzz_float_edge_width");
        /**
         * The edge height pairs with the edge width above, but the two are resolved independently.
         */
        public static final int zzz_float_edge_height = getDimenResourceIdByRef("zzz_float_edge_height");

        // 右下角悬浮窗 版权切换
        public static final int zzz_float_float_view_width = getDimenResourceIdByRef("zzz_float_float_view_width");
        // 游戏内悬浮窗
        public static final int zzz_float_float_view_edge_width = getDimenResourceIdByRef("zzz_float_float_view_edge_width");
    }
}
