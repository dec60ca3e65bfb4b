package com.obtatec.gameservice.utils;

/**
 * Resources of the upgrade dialogs (CommonDialog, CheckItemView, TextItemView), looked up by name
 * in the host package like ResourceIds.
 */
public final class UiRes {

    public static final class Colors {
        public static int buttonTextColor = GameUtils.getResourceIdByName("zzz_ui_button_text_color", "color");
        public static int checkBoxTextColor = GameUtils.getResourceIdByName("zzz_ui_check_box_text_color", "color");
        public static int messageTextColor = GameUtils.getResourceIdByName("zzz_ui_message_text_color", "color");
        public static int titleTextColor = GameUtils.getResourceIdByName("zzz_ui_title_text_color", "color");
    }

    public static final class Dimens {
        public static int buttonHeight = GameUtils.getResourceIdByName("zzz_ui_button_height", "dimen");
        public static int buttonTextSize = GameUtils.getResourceIdByName("zzz_ui_button_text_size", "dimen");
        public static int checkBoxMarginBottom = GameUtils.getResourceIdByName("zzz_ui_check_box_margin_bottom", "dimen");
        public static int checkBoxMarginLeft = GameUtils.getResourceIdByName("zzz_ui_check_box_margin_left", "dimen");
        public static int checkBoxMarginRight = GameUtils.getResourceIdByName("zzz_ui_check_box_margin_right", "dimen");
        public static int checkBoxMarginTop = GameUtils.getResourceIdByName("zzz_ui_check_box_margin_top", "dimen");
        public static int checkBoxPaddingLeft = GameUtils.getResourceIdByName("zzz_ui_check_box_padding_left", "dimen");
        public static int checkBoxPaddingRight = GameUtils.getResourceIdByName("zzz_ui_check_box_padding_right", "dimen");
        public static int checkBoxSize = GameUtils.getResourceIdByName("zzz_ui_check_box_size", "dimen");
        public static int checkBoxTextSize = GameUtils.getResourceIdByName("zzz_ui_check_box_text_size", "dimen");
        public static int closeButtonMarginRight = GameUtils.getResourceIdByName("zzz_ui_close_button_margin_right", "dimen");
        public static int closeButtonSize = GameUtils.getResourceIdByName("zzz_ui_close_button_size", "dimen");
        public static int contentMarginLeft = GameUtils.getResourceIdByName("zzz_ui_content_margin_left", "dimen");
        public static int contentMarginRight = GameUtils.getResourceIdByName("zzz_ui_content_margin_right", "dimen");
        public static int messageTextSize = GameUtils.getResourceIdByName("zzz_ui_message_text_size", "dimen");
        public static int textMarginBottom = GameUtils.getResourceIdByName("zzz_ui_text_margin_bottom", "dimen");
        public static int textMarginTop = GameUtils.getResourceIdByName("zzz_ui_text_margin_top", "dimen");
        public static int titleMarginBottom = GameUtils.getResourceIdByName("zzz_ui_title_margin_bottom", "dimen");
        public static int titleMarginTop = GameUtils.getResourceIdByName("zzz_ui_title_margin_top", "dimen");
        public static int titleTextSize = GameUtils.getResourceIdByName("zzz_ui_title_text_size", "dimen");
    }

    public static final class Drawables {
        public static int cancelButtonBg = GameUtils.getResourceIdByName("zzz_ui_cancel_button_bg", "drawable");
        public static int checkBoxChecked = GameUtils.getResourceIdByName("zzz_ui_check_box_checked", "drawable");
        public static int checkBoxUnchecked = GameUtils.getResourceIdByName("zzz_ui_check_box_unchecked", "drawable");
        public static int closeButtonBg = GameUtils.getResourceIdByName("zzz_ui_close_button_bg", "drawable");
        public static int confirmButtonBg = GameUtils.getResourceIdByName("zzz_ui_confirm_button_bg", "drawable");
    }

    public static final class Strings {
        public static int checkBoxText = GameUtils.getResourceIdByName("zzz_ui_check_box_text", "string");
        public static int dialogTitle = GameUtils.getResourceIdByName("zzz_ui_dialog_title", "string");
    }
}
