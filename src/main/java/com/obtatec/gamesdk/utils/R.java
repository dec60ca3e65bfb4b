package com.obtatec.gamesdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.obtatec.gamesdk.core.GamePlatformInner;

public final class R {

    public static final class id {
        /**
         * 我的中心
         */
        public static final int my_center = 16;
        /**
         * 充值
         */
        public static final int recharge = 17;
        /**
         * 我的中心(父视图, 用于作为动画目标View)
         */
        public static final int my_center_parent = 18;
        /**
         * 充值(父视图, 用于作为动画目标View)
         */
        public static final int recharge_parent = 19;
        /**
         * 帮助
         */
        public static final int help = 20;
        /**
         * 帮助(父视图, 用于作为动画目标View)
         */
        public static final int help_parent = 21;
        /**
         * 活动
         */
        public static final int event = 22;
        /**
         * 活动(父视图, 用于作为动画目标View)
         */
        public static final int event_parent = 23;
        /**
         * 活动(用于signpost)
         */
        public static final int notice_event = 24;
        /**
         * 我的中心(用于signpost)
         */
        public static final int notice_my_center = 25;
        /**
         * 帮助(用于signpost)
         */
        public static final int notice_help = 32;
        /**
         * 在释放公告列表中, 账号头像按钮
         */
        public static final int account_headicon = 33;
        /**
         * 在释放公告列表中, 账号文本显示按钮
         */
        public static final int account_accouttext = 34;

        /**
         * A券数量显示
         */
        public static final int ticket_num = 35;

        /**
         * 公告页面中本条不再提示按惜
         */
        public static final int no_more_hint_btn = 36;
        public static final int textView = 37;
        /**
         * 图片
         */
        public static final int icon = 38;

        public static final int hint = 39;

        public static final int start_page = 40;
    }

    public static final class drawable {
        public static final String float_normal = "game_float_normal.png";
        public static final String float_pressed = "game_float_pressed.png";
        public static final String float_hint = "game_float_hint.png";
        public static final String float_hide_left = "game_float_hide_left.png";
        public static final String float_hide_left_hint = "game_float_hide_left_hint.png";
        public static final String float_hide_right = "game_float_hide_right.png";
        public static final String float_hide_right_hint = "game_float_hide_right_hint.png";
        public static final String popup_bg_left = "game_popup_bg_left.png";
        public static final String popup_bg_right = "game_popup_bg_right.png";
        public static final String popup_help_default = "help.png";
        public static final String popup_help_pressed = "help_pressed.png";
        public static final String popup_help_hint = "help_hint.png";
        public static final String popup_event_default = "event.png";
        public static final String popup_event_pressed = "event_pressed.png";
        public static final String popup_event_hint = "event_hint.png";
        public static final String popup_mycenter_default = "mycenter.png";
        public static final String popup_mycenter_pressed = "mycenter_pressed.png";
        public static final String popup_mycenter_hint = "mycenter_hint.png";
        /**
         * 禮包
         */
        public static final String popup_gift_default = "gift.png";
        public static final String popup_gift_pressed = "gift_pressed.png";
        /**
         * 攻略
         */
        public static final String popup_strategy_default = "strategy.png";
        public static final String popup_strategy_pressed = "strategy_pressed.png";
        /**
         * 悬浮球提醒小点
         */
        public static final String popup_hint = "hint.png";
        /**
         * 公告背景
         */
        public static final String notice_column_bg = "notice_column_bg.9.png";
        /**
         * 公告列表项正常下的背景
         */
        public static final String notice_listitem_bg_normal = "notice_listitem_bg_normal.9.png";
        /**
         * 公告列表项按下去的状态
         */
        public static final String notice_listitem_bg_pressed = "notice_listitem_bg_pressed.9.png";
        /**
         * 公告列表项前的箭头
         */
        public static final String notice_listitem_arrow = "arrow.png";
        /**
         * 公告叉图片
         */
        public static final String notice_cross = "notice_cross.png";
        /**
         * 公告滚动显示的头像图
         */
        public static final String notice_head = "notice_head.png";

        /**
         * 公告叉图片
         */
        public static final String notice_cross_normal = "notice_cross_normal.png";
        /**
         * 公告叉图片
         */
        public static final String notice_cross_pressed = "notice_cross_pressed.png";
        /**
         * 公告双箭头图片
         */
        public static final String notice_double_arrow = "double_arrow.png";
        /**
         * 复选框默认未被选择图片
         */
        public static final String check_box_off = "check_box_off.png";
        /**
         * 复选框被选择图片
         */
        public static final String check_box_on = "check_box_on.png";
        /**
         * A券背景图片
         */
        public static final String ticket_bg = "ticket_bg.png";

        /**
         * 游戏启动图
         */
        public static final String sdk_start_page_landscape = "start_page_landscape.png";
        public static final String sdk_start_page_portrait = "start_page_portrait.png";

    }

    public static final class dimen {
        /**
         * 悬浮球边缘铺满宽度
         */
        public static final int float_edge_width = parsePxByDp(27);
        /**
         * 悬浮球边缘铺满时露出的高度
         */
        public static final int float_edge_height = parsePxByDp(77);
        /**
         * 悬浮球大小
         */
        public static final int float_size = parsePxByDp(62);
        /**
         * 悬浮球边距
         */
        public static final int float_margin = parsePxByDp(0);
        /**
         * 作为popup每个子项的高度
         */
        public static final int popup_height = parsePxByDp(62);
        /**
         * popup宽度
         */
        public static final int popup_width = parsePxByDp(272);
        /**
         * 每个子项的图标大小
         */
        public static final int popup_icon_size = parsePxByDp(34);
        /**
         * 子项的图标提醒小点大小
         */
        public static final int popup_hint_size = parsePxByDp(12);
        /**
         * 子项文本的字体
         */
        public static final int popup_textsize = parsePxByDp(8);
        /**
         * 每项的左边距
         */
        public static final int popup_item_margin = parsePxByDp(13);
        /**
         * 每项的高度
         */
        public static final int popup_item_height = parsePxByDp(62);
        /**
         * 每项的宽度
         */
        public static final int popup_item_width = parsePxByDp(34);
        /**
         * 每项的图标离上边距的距离
         */
        public static final int popup_icon_margin_top = parsePxByDp(10);
        /**
         * 左展开时popup的左布局的图标距左边距
         */
        public static final int popup_first_child_left_margin_left = parsePxByDp(35);

        /**
         * 右展开时popup的左布局的图标距左边距
         */
        public static final int popup_first_child_right_margin_left = parsePxByDp(14);

        /**
         * 释放公告账号显示的View的高度
         */
        public static final int notice_account_view_height = parsePxByDp(66);
        /**
         * 公告列表的高度
         */
        public static final int notice_list_height = parsePxByDp(128);
        /**
         * 公告列表左边距
         */
        public static final int notice_list_margin_left = parsePxByDp(9);
        /**
         * 公告列表的右边距
         */
        public static final int notice_list_margin_right = parsePxByDp(9);
        /**
         * 释放公告列表里的每项的高度
         */
        public static final int notice_list_item_height = parsePxByDp(36);
        /**
         * 公告列表里的标题左边距
         */
        public static final int notice_listitem_text_margin_left = parsePxByDp(20);
        /**
         * 公告列表里的标题字体
         */
        public static final int notice_listitem_text_size = parsePxByDp(10);
        /**
         * 释放公告列表项的文本的最大宽度
         */
        public static final int notice_listitem_text_maxwidth = parsePxByDp(200);
        /**
         * 公告列表里的图片右边距
         */
        public static final int notice_listitem_image_margin_right = parsePxByDp(9);
        /**
         * 公告列表里的图片大小
         */
        public static final int notice_listitem_image_size = parsePxByDp(17);
        /**
         * 释放公告底部按钮尺寸
         */
        public static final int notice_buttons_height = parsePxByDp(45);
        /**
         * 释放公告底部按钮的宽
         */
        public static final int notice_button_width = parsePxByDp(70);
        /**
         * 释放公告底部按钮的高
         */
        public static final int notice_button_height = parsePxByDp(31);

        /**
         * 释放公告底部按钮的左边距
         */
        public static final int notice_button_margin_left = parsePxByDp(7);

        /**
         * 释放公告底部按钮的右边距
         */
        public static final int notice_button_margin_right = parsePxByDp(7);
        /**
         * 释放公告底部按钮距离上面列表的上边距
         */
        public static final int notice_button_margin_top = parsePxByDp(5);

        /**
         * 释放公告头像高度
         */
        public static final int notice_account_icon_size = parsePxByDp(40);

        /**
         * 释放公告头像上边距
         */
        public static final int notice_account_icon_margin_top = parsePxByDp(12);
        /**
         * 释放公告头像左边距
         */
        public static final int notice_account_icon_margin_left = parsePxByDp(17);
        /**
         * 释放公告中账号文本左边距
         */
        public static final int notice_account_text_margin_left = parsePxByDp(11);
        /**
         * 释放公告中账号文本上边距
         */
        public static final int notice_account_text_margin_top = parsePxByDp(18);

        /**
         * 释放公告中账号文本大小
         */
        public static final int notice_account_text_size = parsePxByDp(10);

        /**
         * 释放公告中账号文本的padding
         */
        public static final int notice_account_text_padding = parsePxByDp(10);

        /**
         * 释放公告中账号切换修改按钮上边距
         */
        public static final int notice_account_cross_margin_top = parsePxByDp(5);
        /**
         * 释放公告中账号切换修改按钮右边距
         */
        public static final int notice_account_cross_margin_right = parsePxByDp(5);

        /**
         * 释放公告中账号切换修改按钮尺寸
         */
        public static final int notice_account_cross_size = parsePxByDp(18);

        /**
         * 释放公告列表宽度
         */
        public static final int notice_column_view_width = parsePxByDp(286);
        /**
         * 释放公告列表高度
         */
        public static final int notice_column_view_height = parsePxByDp(297);

        /**
         * 释放公告标题View高度
         */
        public static final int notice_title_view_height = parsePxByDp(48);

        /**
         * 释放公告标题View的标题文本高度
         */
        public static final int notice_title_text_view_size = parsePxByDp(16);

        /**
         * 释放公告标题左边距
         */
        public static final int notice_title_text_margin_left = parsePxByDp(13);
        /**
         * 释放公告标题叉按钮大小
         */
        public static final int notice_title_cross_icon_size = parsePxByDp(22);

        /**
         * 释放公告标题叉按钮右边距
         */
        public static final int notice_title_cross_icon_margin_right = parsePxByDp(10);

        /**
         * 释放公告内容区域高度
         */
        public static final int notice_content_height = parsePxByDp(201);
        /**
         * 释放公告底部高度
         */
        public static final int notice_bottom_height = parsePxByDp(48);

        /**
         * 释放公告底部按钮组合左边距
         */
        public static final int notice_checkbox_margin_left = parsePxByDp(14);
        /**
         * 释放公告底部按钮组合距离底部的高度
         */
        public static final int notice_checkbox_margin_bottom = parsePxByDp(13);
        /**
         * 释放公告底部文本大小
         */
        public static final int notice_bottom_text_size = parsePxByDp(13);

        /**
         * 释放公告跳过按钮右边距
         */
        public static final int notice_jump_margin_right = parsePxByDp(13);

        /**
         * 释放公告底部跳过按钮文字距离底部的高度
         */
        public static final int notice_jump_margin_bottom = parsePxByDp(14);

        /**
         * 释放公告透明按钮的尺寸
         */
        public static final int notice_check_btn_size = parsePxByDp(18);

        /**
         * 释放公告提示文本左边距
         */
        public static final int notice_hint_text_margin_left = parsePxByDp(9);

        /**
         * 释放公告提示文本距离底部的高度
         */
        public static final int notice_hint_text_margin_bottom = parsePxByDp(14);

        /**
         * 释放公告内容部分的左右边距
         */
        public static final int notice_content_margin_horizen = parsePxByDp(12);

        /**
         * A券高度
         */
        public static final int ticket_height = parsePxByDp(56);

        /**
         * A券宽度
         */
        public static final int ticket_width = parsePxByDp(81);

        /**
         * A券数量显示文本下边距
         */
        public static final int ticket_num_margin_bottom = parsePxByDp(10);

        /**
         * A券数量显示文本左边距
         */
        public static final int ticket_num_margin_left = parsePxByDp(10);

        /**
         * A券数量显示文本大小
         */
        public static final int ticket_num_text_size = parsePxByDp(16);

        /**
         * A券张显示文本左边距
         */
        public static final int ticket_suffix_margin_left = parsePxByDp(10);

        /**
         * A券张数量显示文本大小
         */
        public static final int ticket_suffix_text_size = parsePxByDp(10);

        /**
         * 对话框的宽度
         */
        public static final int dialog_width = parsePxByDp(320);

        /**
         * 对话框按钮竖线
         */
        public static final int dialog_button_border_size = parsePxByDp(1);

        /**
         * 底部按钮栏高度
         */
        public static final int dialog_button_bar_height = parsePxByDp(53);

        /**
         * 对话框按钮文本大小
         */
        public static final int dialog_button_size = parsePxByDp(16);

        /**
         * 对话框中间内容文本大小
         */
        public static final int dialog_message_size = parsePxByDp(18);

        /**
         * 对话框中间内容ScrollView的最大高度
         */
        public static final int dialog_message_max_height = parsePxByDp(300);

        /**
         * 对话框中间内容最小高度
         */
        public static final int dialog_content_height = parsePxByDp(125);

        /**
         * 对话框中间内容区域左内边距
         */
        public static final int dialog_content_padding_left = parsePxByDp(18);

        /**
         * 对话框中间内容区域右内边距
         */
        public static final int dialog_content_padding_right = parsePxByDp(18);

        /**
         * 对话框中间内容区域顶部内边距
         */
        public static final int dialog_content_padding_top = parsePxByDp(18);

        /**
         * 对话框中间内容区域底部内边距
         */
        public static final int dialog_content_padding_bottom = parsePxByDp(18);

        /**
         * 对话框标题栏高度
         */
        public static final int dialog_title_view_height = parsePxByDp(48);

        /**
         * 对话框标题栏文字大小
         */
        public static final int dialog_title_text_view_size = parsePxByDp(18);

        /**
         * 对话框标题栏文字左边距
         */
        public static final int dialog_title_text_margin_left = parsePxByDp(14);

        /**
         * 对话框标题栏关闭按钮大小
         */
        public static final int dialog_title_cross_icon_size = parsePxByDp(22);

        /**
         * 对话框标题栏关闭按钮右边距
         */
        public static final int dialog_title_cross_icon_margin_right = parsePxByDp(10);

        /**
         * 释放公告标题右边距
         */
        public static final int notice_title_text_margin_right =
                parsePxByDp(13) + notice_title_cross_icon_size + notice_title_cross_icon_margin_right;
    }

    public static final class color {
        /**
         * 释放公告中金币数目的颜色
         */
        public static final int notice_goldcoin_num_color = Color.rgb(255, 144, 0);
        /**
         * 释公告中标题View的背景颜色
         */
        public static final int notice_title_view_bg_color = Color.rgb(70, 75, 79);

        /**
         * 释放公告底部选中文本的颜色
         */
        public static final int notice_bottom_checkbox_text_color = Color.rgb(113, 113, 113);

        /**
         * 释放公告底部跳过文本的颜色
         */
        public static final int notice_bottom_jump_text_color = Color.rgb(255, 126, 0);

        /**
         * 对话框标题栏背景颜色
         */
        public static final int dialog_title_view_bg_color = Color.rgb(70, 75, 79);

        /**
         * 对话框标题栏文字颜色
         */
        public static final int dialog_title_color = Color.rgb(128, 188, 56);

        /**
         * 对话框内容文字颜色
         */
        public static final int dialog_content_text_color = Color.rgb(34, 34, 34);
        /**
         * 在内容区域绿色文本
         */
        public static final int dialog_content_text_green = Color.rgb(59, 170, 36);
        /**
         * 在内容区域橙色文本
         */
        public static final int dialog_content_text_orange = Color.rgb(255, 144, 0);
        /**
         * 对话框文本内容区域背景颜色
         */
        public static final int dialog_content_bg = Color.rgb(255, 255, 255);
        /**
         * 对话框布局背景颜色
         */
        public static final int dialog_layout_bg = Color.rgb(255, 255, 255);
        /**
         * 对话框按钮默认文本颜色
         */
        public static final int dialog_button_text_default_color = Color.rgb(82, 82, 82);
        /**
         * 对话框按钮点击后文本颜色
         */
        public static final int dialog_button_text_hightlight_color = Color.rgb(255, 126, 0);

        /**
         * 按钮间竖线颜色
         */
        public static final int button_border_color = Color.rgb(224, 224, 224);
        public static final int red = Color.rgb(255, 0, 0);
        public static final int white = Color.rgb(255, 255, 255);
        /**
         * 按钮被按下后的背景色
         */
        public static int positive_button_press_color_new = Color.rgb(125, 188, 56);
        /**
         * 按钮正常是的文本颜色
         */
        public static int positive_button_normal_color = Color.rgb(34, 34, 34);
    }

    public static final class string {
        /**
         * 我的中心字符串
         */
        public static final String popup_my_center = "个人中心";
        /**
         * 礼包字符串
         */
        public static final String popup_gift = "礼包";
        /**
         * 活动字符串
         */
        public static final String popup_activity = "活动";
        /**
         * 攻略字符串
         */
        public static final String popup_strategy = "攻略";
        /**
         * 帮助字符串
         */
        public static final String popup_help = "帮助";

        /**
         * 释放公告中代金币字符串
         */
        public static final String notice_goldcoin_waiting = "余额：获取中...";
        /**
         * 释放公告中代金币字符串
         */
        public static final String notice_goldcoin_fail = "余额：获取失败";

        /**
         * 释放公告中代金币字符串
         */
        public static final String notice_goldcoin_header = "余额：";

        /**
         * 释放公告中代金币字符串
         */
        public static final String notice_goldcoin_full = "%1$s%2$sA币";

        /**
         * 本条不在提示按惜
         */
        public static final String no_hint_more = "本条不再提示";

        /**
         * 查看全部活动
         */
        public static final String all_activities = "<u>全部活动</u>";

        public static final String a_ticket = "A券";

        public static final String hint = "提示";

        public static final String upgrade_hint = "更新提示";
        public static final String not_upgrede = "暂不更新";
        public static final String upgrade_now = "立即更新";
        public static final String hint_title = "提示";
        public static final String download_now = "立即下载";

        public static final String download_lorvotra = "尚未安装金立游戏大厅客户端，请先安装";
        public static final String upgrade_lorvotra = "金立游戏大厅版本过旧，新版本支持省流量和断点续传，更快更省更方便！";
        public static final String game_hall_downloading = "游戏大厅正在下载中";
        public static final String game_hall_download_success = "游戏大厅已下载完成";
        public static final String activity_not_found = "应用不存在";
        public static final String cancel = "取消";
        public static final String check_net = "网络异常，请检查后重试";
        public static final String new_version_name = "新版本：%s";
        public static final String new_package_size = "升级包大小：";
        public static final String game_hall_des = "温馨提示：将进入金立游戏大厅更新游戏";
        public static final String download_manager_error = "下载管理器不可用";
        public static final String install_tip = "安装提示";
        public static final String install_content_tip = "您尚未安装安全支付插件，存在安全风险。";
        public static final String install_now = "立即安装";
        public static final String install_fail = "插件安装失败";
    }

    private static int parsePxByDp(int dp) {
        Context context = GamePlatformInner.getAppContext();
        int px =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                        .getDisplayMetrics());
        return px;
    }
}
