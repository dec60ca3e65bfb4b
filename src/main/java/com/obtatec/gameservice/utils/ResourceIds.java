/*
 * Resolves fixed resource names to int ids when the program runs, grouping them into nested holder
 * classes by resource type: view ids, strings, dimensions, colors, drawables, layouts and styles.
 * Every lookup goes through one of seven private helpers, which pass the name plus a type name to
 * GameUtils.getResourceIdByName and return its int unchanged. The lookups run during each nested
 * class's static initialization, so the ids are fixed the first time code touches that class.
 * Field initializers and static blocks run top to bottom in the order written, and callers then
 * simply read the public int fields.
 */
package com.obtatec.gameservice.utils;

/**
 * Has only static members: the seven helpers and the nested id classes. The nested classes share
 * no state and each is initialized on its own, so reading a string id does not run the view, color
 * or drawable lookups.
 */
public final class ResourceIds {
    
    /**
     * Resolves a name under the type "id", used here for view ids. Nothing is cached in this
     * helper; each call asks GameUtils again. Each field is resolved only once only because a
     * class is initialized once.
     */
    private static int lookupId(String id) {
        return GameUtils.getResourceIdByName(id, "id");
    }
    
    /**
     * Resolves a name under the type "string". The type travels with the name, so one name can be
     * looked up under several types as separate calls; zzz_back is looked up both here and through
     * lookupId.
     */
    private static int lookupString(String id) {
        return GameUtils.getResourceIdByName(id, "string");
    }
    
    /**
     * Resolves a name under the type "color"; ColorIds is its only caller.
     */
    private static int lookupColor(String id) {
        return GameUtils.getResourceIdByName(id, "color");
    }
    
    /**
     * Resolves a name under the type "dimen"; every lookup in DimenIds goes through here.
     */
    private static int lookupDimen(String id) {
        return GameUtils.getResourceIdByName(id, "dimen");
    }
    
    /**
     * Resolves a name under the type "style"; StyleIds is its only caller.
     */
    private static int lookupStyle(String id) {
        return GameUtils.getResourceIdByName(id, "style");
    }
    
    /**
     * Resolves a name under the type "layout"; LayoutIds is its only caller.
     */
    private static int lookupLayout(String id) {
        return GameUtils.getResourceIdByName(id, "layout");
    }

    /**
     * Resolves a name under the type "drawable"; DrawableIds is its only caller.
     */
    private static int lookupDrawable(String id) {
        return GameUtils.getResourceIdByName(id, "drawable");
    }
    
    /**
     * Holds view ids. The first read of any field here runs every lookup in the class in the order
     * written, including those whose results are not stored. Later reads return the saved ints
     * without calling GameUtils again.
     */
    public static final class ViewIds {

        static {
            // The result is not kept, but the call still runs during initialization. If any lookup
            // in a static initializer throws, the first access to the class fails with
            // ExceptionInInitializerError and every later access fails with NoClassDefFoundError.
            // So a name whose id is never read can still break the fields that are.
            lookupId("zzz_transparent_view");
        }
        /**
         * Looked up under the type "id", so it comes from a separate call than StringIds.back,
         * even though both use the name zzz_back.
         */
        public static int back = lookupId("zzz_back");
        static {
            lookupId("zzz_exception_discription");
            lookupId("zzz_unnetwork_icon");
            lookupId("zzz_unnetwork");
            lookupId("zzz_page_loading");
        }

        /**
         * No result is checked here. Whatever GameUtils returns for a name is stored as is and
         * handed to every reader.
         */
        public static int buttonLayout = lookupId("zzz_button_layout");
        public static int dialogContentLayout = lookupId("zzz_dialog_content_layout");
        public static int dialogMessage = lookupId("zzz_dialog_message");
        public static int dialogTitle = lookupId("zzz_dialog_title");
        static {
            lookupId("zzz_height");
        }
        public static int negativeButton = lookupId("zzz_negative_button");
        public static int positiveButton = lookupId("zzz_positive_button");
        static {
            // These four lookups run after negativeButton and positiveButton are assigned and
            // before close is, because static blocks and field initializers share one textual
            // order.
            lookupId("zzz_single_choice_button");
            lookupId("zzz_single_list");
            lookupId("zzz_single_text");
            lookupId("zzz_width");
        }

        public static int close = lookupId("zzz_close");
        
        public static int fragmentContainer = lookupId("zzz_fragment_container");

        public static int titleName = lookupId("zzz_title_name");
        
        /**
         * The fields are public and not final, so any code may reassign them after initialization.
         * Such a write is seen by every later reader of that field.
         */
        public static int permissionCancel = lookupId("zzz_permission_cancel");
        
		public static int requestPermissionClose = lookupId("zzz_request_permission_close");
		
		public static int goSetting = lookupId("zzz_go_setting");
    }
    
    /**
     * Holds string ids. As with the other holders, reading one field initializes the whole class,
     * which runs every lookupString call below in order.
     */
    public static final class StringIds {
        static {
            lookupString("zzz_no_upgrade");
            lookupString("zzz_no_net_msg");
        }
        /**
         * The first read of this or any StringIds field runs the two unstored lookups above before
         * this assignment. An exception from either of them means this field is never set.
         */
        public static int userNotLogin = lookupString("zzz_user_not_login");
        public static int quitGame = lookupString("zzz_quit_game");
        public static int quitGameText = lookupString("zzz_quit_game_text");
        public static int quitDialogDefaultContent = lookupString("zzz_quit_dialog_default_content");
        /**
         * The field name and the resource name differ. The lookup uses only the string, so a
         * search for the resource has to use zzz_go_gamhall, not the field name.
         */
        public static int goLorvotra = lookupString("zzz_go_gamhall");
        static {
            lookupString("zzz_install_lorvotra_tips");
        }
        public static int installNow = lookupString("zzz_install_now");
        public static int activityNotFound = lookupString("zzz_activity_not_found");
        public static int canNotLaunchGame = lookupString("zzz_can_not_launch_game");
        static {
            lookupString("zzz_cancel");
        }
        public static int copyOK = lookupString("zzz_copy_ok");
        static {
            lookupString("zzz_download_lorvotra");
        }
        public static int downloadManagerError = lookupString("zzz_download_manager_error");
        static {
            lookupString("zzz_download_now");
        }
        public static int downloadSuccess = lookupString("zzz_download_success");
        public static int downloadTitle = lookupString("zzz_download_title");
        static {
            lookupString("zzz_empty_message");
        }
        public static int foundNoGallery = lookupString("zzz_found_no_gallery");
        static {
            lookupString("zzz_hint_title");
        }
        public static int offlineRecommendGameDownload = lookupString("zzz_offline_recommend_game_download");
        static {
            lookupString("zzz_point_market");
        }
        public static int statusContinueDownload = lookupString("zzz_status_continue_download");
        public static int statusDownloading = lookupString("zzz_status_downloading");
        public static int statusInstall = lookupString("zzz_status_install");
        public static int statusOpen = lookupString("zzz_status_open");
        static {
            lookupString("zzz_upgrade_lorvotra");
        }
        public static int upgradeNow = lookupString("zzz_upgrade_now");

        /**
         * The granted and failed messages are two separate resources in two fields; nothing here
         * chooses between them, the caller does by which field it reads.
         */
        public static int overlayPermissionGrantedSuccess = lookupString("zzz_overlay_permission_granted_success");
        public static int overlayPermissionGrantedFailed = lookupString("zzz_overlay_permission_granted_failed");
        static {
            lookupString("zzz_permission_setting_title");
            lookupString("zzz_overlay_permission_content");
            lookupString("zzz_setting");
        }
        public static int fileNotExists = lookupString("zzz_file_not_exists");
        public static int notHaveWriteStoragePermission = lookupString("zzz_not_have_write_storage_permission");
        
        /**
         * Names are matched as the exact strings written here, and the field name plays no part in
         * the lookup. Renaming a resource therefore means changing its string here as well.
         */
        public static int waitingForGameUpgrade = lookupString("zzz_waitting_for_game_upgrade");
        public static int upgradeDialogGameUpgradeTitle = lookupString("zzz_upgrade_dialog_game_upgrade_title");
        public static int noMoreHint = lookupString("zzz_no_more_hint");
        public static int newVersionTips = lookupString("zzz_new_version_tips");
        static {
            lookupString("zzz_new_version_name");
        }
        public static int newPackageSize = lookupString("zzz_new_package_size");
        static {
            lookupString("zzz_game_hall_des");
        }
        public static int notUpgrade = lookupString("zzz_not_upgrede");
        public static int checkNet = lookupString("zzz_check_net");
        public static int downloadUnknownError = lookupString("zzz_download_unknow_error");
        public static int downloadNetworkError = lookupString("zzz_download_network_error");
        /**
         * Same name as ViewIds.back but looked up under the type "string". The two fields come
         * from separate calls in separate classes, so reading one does not initialize the other.
         */
        public static int back = lookupString("zzz_back");
        public static int keepGoing = lookupString("zzz_keep_going");
        public static int mobileNetTip = lookupString("zzz_mobile_net_tip");
        public static int sdcardError = lookupString("zzz_sdcard_error");
        public static int sdcardLowSpace = lookupString("zzz_sdcard_low_space");
        public static int quitUpgradeTip = lookupString("zzz_quit_upgrade_tip");
        public static int continueUpgrade = lookupString("zzz_continue_upgrade");
        public static int quitUpgrade = lookupString("zzz_quit_upgrade");
        public static int downloadCompleteTip = lookupString("zzz_download_complete_tip");
        public static int downloadApkInvalidTip = lookupString("zzz_download_apk_invalid_tip");
        public static int downloadInit = lookupString("zzz_download_init");
        public static int downloadProgressTip = lookupString("zzz_download_progress_tip");
        
        /**
         * The silent-install, installing and not-find-device strings are ordinary lookups like
         * those above. They are assigned only after every earlier field and static block in
         * StringIds has run.
         */
        public static int silentInstallTip = lookupString("zzz_silent_install_tip");
        public static int installing = lookupString("zzz_installing");
        public static int downloadNotFindDevice = lookupString("zzz_download_not_find_device");

		public static int modifyCellphone = lookupString("zzz_modify_cellphone");
		
		public static int needWritePermission = lookupString("zzz_need_write_permission");
        /**
         * Unlike its neighbours this field is final, but its value comes from a method call, so it
         * is not a compile-time constant. Readers fetch it from the class at run time, and the
         * first such read still triggers the full StringIds initialization.
         */
        public static final int loginFailedTryAgainLater = lookupString("zzz_login_failed_try_again_later");
    }
    
    /**
     * Holds dimension ids, the largest group of lookups among the holders. The first read of zero
     * or of any other field here runs all of them in the order written.
     */
    public static final class DimenIds {
        public static int zero = lookupDimen("zzz_zero");
        static {
            lookupDimen("zzz_dialog_button_bar_height");
            lookupDimen("zzz_dialog_button_border_size");
            lookupDimen("zzz_dialog_button_layout_padding_horizon");
            lookupDimen("zzz_dialog_button_layout_padding_vertical");
            lookupDimen("zzz_dialog_button_size");
            lookupDimen("zzz_dialog_content_margin_left_right");
            lookupDimen("zzz_dialog_content_margin_top");
            lookupDimen("zzz_dialog_content_padding_bottom");
            lookupDimen("zzz_dialog_default_width");
            lookupDimen("zzz_dialog_message_max_height");
            lookupDimen("zzz_dialog_message_size");
            lookupDimen("zzz_dialog_title_height");
            lookupDimen("zzz_dialog_title_margin_left");
            lookupDimen("zzz_dialog_title_size");
            lookupDimen("zzz_money_info_margin_left");
            lookupDimen("zzz_money_info_margin_right");
            lookupDimen("zzz_money_list_item_text_max_width");
            lookupDimen("zzz_my_money_tab_margin_top");
            lookupDimen("zzz_single_choice_button_size");
            lookupDimen("zzz_single_choice_padding_left");
            lookupDimen("zzz_single_choice_padding_right");
            lookupDimen("zzz_single_choice_padding_top_bottom");
            
            lookupDimen("zzz_permission_dialog_width");
            lookupDimen("zzz_permission_dialog_height");
            lookupDimen("zzz_permission_dialog_padding_vertical");
            lookupDimen("zzz_permission_dialog_padding_horizon");
            lookupDimen("zzz_permission_text_size_14");
            lookupDimen("zzz_permission_text_size_13");
            lookupDimen("zzz_permission_content_margin_top");
            lookupDimen("zzz_permission_button_margin_top");
            lookupDimen("zzz_permission_button_width");
            lookupDimen("zzz_permission_button_height");
            lookupDimen("zzz_permission_button_corner");
            lookupDimen("zzz_permission_button_radius");
        }
        
        /**
         * The first stored float dialog dimension. The long block of unstored lookups above has
         * already finished by the time each field from here on is assigned.
         */
        public static int floatQuitDialogContentTextMarginTop = lookupDimen("zzz_float_quit_dialog_content_text_margin_top");
        public static int floatQuitDialogContentMarginTop = lookupDimen("zzz_float_quit_dialog_content_margin_top");
        public static int floatQuitDialogContentImageMarginTop = lookupDimen("zzz_float_quit_dialog_content_image_margin_top");
        public static int floatQuitDialogContentImageMarginHorizon = lookupDimen("zzz_float_quit_dialog_content_image_margin_horizon");
        public static int floatQuitDialogImageViewHeight = lookupDimen("zzz_float_quit_dialog_image_view_height");
        public static int floatQuitDialogTitleCloseIconSize = lookupDimen("zzz_float_quit_dialog_title_close_icon_size");
        public static int floatQuitDialogContentTextSize = lookupDimen("zzz_float_quit_dialog_content_text_size");
        public static int floatQuitDialogButtonGeneralPadding = lookupDimen("zzz_float_quit_dialog_button_general_padding");
        /**
         * Copies the value of floatQuitDialogButtonGeneralPadding at this point of initialization.
         * The order matters: placed above that field, it would copy the default 0 instead. It is a
         * copy, not a link, so reassigning either public field later leaves the other unchanged.
         */
        public static int BUTTON_PADDING = floatQuitDialogButtonGeneralPadding;
        public static int floatQuitDialogButtonBarHeight = lookupDimen("zzz_float_quit_dialog_button_bar_height");
        public static int floatQuitDialogContentMarginRight = lookupDimen("zzz_float_quit_dialog_content_margin_right");
        public static int floatQuitDialogContentMarginLeft = lookupDimen("zzz_float_quit_dialog_content_margin_left");
        public static int floatQuitDialogTitleViewHeight = lookupDimen("zzz_float_quit_dialog_title_view_height");
        public static int floatUpgradeDialogContentTextSize = lookupDimen("zzz_float_upgrade_dialog_content_text_size");
        public static int floatDialogTitleTextViewSize = lookupDimen("zzz_float_dialog_title_text_view_size");
        public static int floatUpgradeBgTitleMarginBottom = lookupDimen("zzz_float_upgrade_bg_title_margin_bottom");
        public static int floatUpgradeBgTitleMarginTop = lookupDimen("zzz_float_upgrade_bg_title_margin_top");
        public static int floatUpgradeBgCloseButtonMarginRight = lookupDimen("zzz_float_upgrade_bg_close_button_margin_right");
        public static int floatUpgradeBgCloseButtonMarginTop = lookupDimen("zzz_float_upgrade_bg_close_button_margin_top");
        public static int floatUpgradeDialogCloseIconSize = lookupDimen("zzz_float_upgrade_dialog_close_icon_size");
        public static int floatUpgradeDialogContentMarginLeft = lookupDimen("zzz_float_upgrade_dialog_content_margin_left");
        public static int floatUpgradeDialogButtonTextSize = lookupDimen("zzz_float_upgrade_dialog_button_text_size");
        public static int floatUpgradeDialogContentMarginRight = lookupDimen("zzz_float_upgrade_dialog_content_margin_right");
        public static int floatQuitDialogPositiveButtonMarginLeft = lookupDimen("zzz_float_quit_dialog_positive_button_margin_left");
        public static int floatQuitDialogButtonHeight = lookupDimen("zzz_float_quit_dialog_button_height");
        public static int floatUpgradeDialogBottomBorderMarginTop = lookupDimen("zzz_float_upgrade_dialog_bottom_border_margin_top");
        public static int floatUpgradeDialogBottomBorderHeight = lookupDimen("zzz_float_upgrade_dialog_bottom_border_height");
        public static int floatUpgradeBgHeight = lookupDimen("zzz_float_upgrade_bg_height");
        public static int floatQuitDialogWidth = lookupDimen("zzz_float_quit_dialog_width");
        public static int floatSilentInstallDialogPaddingHorizon = lookupDimen("zzz_float_silent_install_dialog_padding_horizon");
        public static int floatSilentInstallDialogPaddingVertical = lookupDimen("zzz_float_silent_install_dialog_padding_vertical");
        public static int floatUpgradeDialogCheckboxMarginBottom = lookupDimen("zzz_float_upgrade_dialog_checkbox_margin_bottom");
        public static int floatUpgradeDialogCheckboxMarginLeft = lookupDimen("zzz_float_upgrade_dialog_checkbox_margin_left");
        public static int floatUpgradeDialogCheckboxMarginRight = lookupDimen("zzz_float_upgrade_dialog_checkbox_margin_right");
        public static int floatUpgradeDialogCheckboxMarginTop = lookupDimen("zzz_float_upgrade_dialog_checkbox_margin_top");
        public static int floatDialogContentPaddingLeft = lookupDimen("zzz_float_dialog_content_padding_left");
        public static int floatDialogContentPaddingRight = lookupDimen("zzz_float_dialog_content_padding_right");
        public static int floatUpgradeDialogCheckboxWidth = lookupDimen("zzz_float_upgrade_dialog_checkbox_width");
        public static int floatUpgradeDialogCheckboxHintTextSize = lookupDimen("zzz_float_upgrade_dialog_checkbox_hint_text_size");
        public static int floatDownloadBgTitleMarginTop = lookupDimen("zzz_float_download_bg_title_margin_top");
        public static int floatDownloadDialogTitleMarginBottom = lookupDimen("zzz_float_download_dialog_title_margin_bottom");
        public static int floatDownloadDialogProgressBarWidth = lookupDimen("zzz_float_download_dialog_progress_bar_width");
        public static int floatDownloadDialogProgressBarHeight = lookupDimen("zzz_float_download_dialog_progress_bar_height");
        static {
            // Only the lookup runs here; the id found for this name is dropped.
            lookupDimen("zzz_float_dialog_title_view_height");
        }
        public static int floatDialogTitleTextMarginLeft = lookupDimen("zzz_float_dialog_title_text_margin_left");
        public static int floatDialogTitleCrossIconSize = lookupDimen("zzz_float_dialog_title_cross_icon_size");
        public static int floatDialogTitleCrossIconMarginRight = lookupDimen("zzz_float_dialog_title_cross_icon_margin_right");
        public static int floatDialogContentPaddingTop = lookupDimen("zzz_float_dialog_content_padding_top");
        public static int floatDialogContentPaddingBottom = lookupDimen("zzz_float_dialog_content_padding_bottom");
        static {
            lookupDimen("zzz_float_dialog_message_size");
            lookupDimen("zzz_float_dialog_message_max_height");
            lookupDimen("zzz_float_dialog_button_bar_height");
            lookupDimen("zzz_float_dialog_button_size");
        }
        /**
         * The last two fields are assigned after every static block in DimenIds, so reading them
         * gives values set at the very end of initialization.
         */
        public static int floatDownloadBgContentMarginTop = lookupDimen("zzz_float_download_bg_content_margin_top");
		public static int floatDialogContentTextViewSize = lookupDimen("zzz_float_dialog_content_text_view_size");
    }

    /**
     * Holds color ids, mixing stored fields with lookups whose results are dropped. Both kinds run
     * in one pass the first time any field is read.
     */
    public static final class ColorIds {
        static {
            lookupColor("zzz_dialog_message_color");
            lookupColor("zzz_float_button_border_color");
            lookupColor("zzz_float_positive_button_normal_color");
            lookupColor("zzz_main_green");
            lookupColor("zzz_money_list_item_color");
            lookupColor("zzz_negative_button_background_normal");
            lookupColor("zzz_negative_button_color");
        }
        public static int negativeButtonColorNew = lookupColor("zzz_negative_button_color_new");
        static {
            lookupColor("zzz_negative_button_normal_color");
            lookupColor("zzz_negative_button_press_color");
            lookupColor("zzz_positive_button_background_normal");
        }
        public static int positiveButtonColorNew = lookupColor("zzz_positive_button_color_new");
        static {
            lookupColor("zzz_positive_button_press_color");
        }
        public static int white = lookupColor("zzz_white");
        static {
            lookupColor("zzz_permission_text_color");
            lookupColor("zzz_permission_button_text_green");
            lookupColor("zzz_permission_button_text_grey");
        }
        public static int floatQuitDialogTitleViewBgColor = lookupColor("zzz_float_quit_dialog_title_view_bg_color");
        public static int realnameDialogTitleViewBgColor = lookupColor("zzz_realname_dialog_title_view_bg_color");
        public static int floatTransparent = lookupColor("zzz_float_transparent");
        /**
         * Takes floatTransparent's value, which is right only because that field is assigned on
         * the line above; placed earlier, this would hold 0. Both ints match after initialization,
         * but a later write to either is not shared with the other.
         */
        public static int WINDOW_BACKGROUND = floatTransparent;
        public static int floatUpgradeDialogTitleTextColor = lookupColor("zzz_float_upgrade_dialog_title_text_color");
        public static int floatQuitDialogContentTextColor = lookupColor("zzz_float_quit_dialog_content_text_color");
        public static int floatUpgradeDialogCheckboxTextColor = lookupColor("zzz_float_upgrade_dialog_checkbox_text_color");
        static {
            lookupColor("zzz_dialog_title_color");
        }
        public static int floatDialogContentTextColor = lookupColor("zzz_float_dialog_content_text_color");
		public static int floatDialogLayoutBg = lookupColor("zzz_float_dialog_layout_bg");
		public static int floatDialogButtonTextDefaultColor = lookupColor("zzz_float_dialog_button_text_default_color");
        static {
            lookupColor("zzz_float_main_color_green");
            lookupColor("zzz_float_main_color_red");
        }
    }

    /**
     * Holds drawable ids. A single read of any field here, for example userIcon, runs every
     * drawable lookup in the class, including the long unstored block further down.
     */
    public static final class DrawableIds {
        static {
            lookupDrawable("zzz_dialog_theme_exception");
            lookupDrawable("zzz_activation_code_receive_progress");
        }
        /**
         * The first stored drawable. The two unstored lookups above run before it, so an exception
         * from either leaves it unset.
         */
        public static int quitDialogDefaultAd = lookupDrawable("zzz_quit_dialog_default_ad");

        public static int floatCloseNormal = lookupDrawable("zzz_float_close_normal");
        public static int floatClosePress = lookupDrawable("zzz_float_close_press");
        // The names the real-name dialogs use for the same resources.
        public static int CLOSE_NORMAL = floatCloseNormal;
        /**
         * Must follow floatClosePress, which it copies; above that line it would read the default
         * 0. Like CLOSE_NORMAL, it holds a copy made once during initialization.
         */
        public static int CLOSE_PRESSED = floatClosePress;
        public static int floatQuitGameNormal = lookupDrawable("zzz_float_quit_game_normal");
        public static int floatQuitGamePress = lookupDrawable("zzz_float_quit_game_press");
        public static int floatGoLorvotraNormal = lookupDrawable("zzz_float_go_lorvotra_normal");
        public static int floatGoLorvotraPress = lookupDrawable("zzz_float_go_lorvotra_press");
        public static int floatDialogCloseNormal = lookupDrawable("zzz_float_dialog_close_normal");
        public static int floatDialogClosePress = lookupDrawable("zzz_float_dialog_close_press");
        static {
            lookupDrawable("zzz_float_button_grey_press");
            lookupDrawable("zzz_float_button_grey_normal");
        }
        public static int floatUpgradeBackground = lookupDrawable("zzz_float_upgrade_background");
        public static int floatDialogBottomWithCorner = lookupDrawable("zzz_float_dialog_bottom_with_corner");
        public static int floatButtonGreenNormal = lookupDrawable("zzz_float_button_green_normal");
        public static int floatButtonGreenPress = lookupDrawable("zzz_float_button_green_press");

        public static int accountIconForeground = lookupDrawable("zzz_account_icon_foreground");
        static {
            // The results here are dropped. Each call still runs on first use of DrawableIds and
            // adds to the cost of that first use. An exception from any one of them makes the
            // whole class fail to initialize.
            lookupDrawable("zzz_amigo_progress_bg_light");
            lookupDrawable("zzz_amigo_progress_primary_light");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_1");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_10");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_11");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_12");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_13");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_14");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_15");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_16");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_17");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_19");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_2");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_20");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_21");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_22");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_23");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_3");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_4");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_5");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_6");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_7");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_8");
            lookupDrawable("zzz_amigo_progressbar_indeterminate_9");
            lookupDrawable("zzz_circle_progress_bar_mini");
            lookupDrawable("zzz_circle_progress_bar_normal");
            lookupDrawable("zzz_circle_progress_mini");
            lookupDrawable("zzz_daily_sign_gift_detail_background");
            lookupDrawable("zzz_dialog_button_background");
            lookupDrawable("zzz_dialog_negative_button_background");
            lookupDrawable("zzz_dialog_positive_button_background");
        }
        public static int dialogSingleButtonBackground = lookupDrawable("zzz_dialog_single_button_background");
        static {
            lookupDrawable("zzz_grap_gift");
            lookupDrawable("zzz_loading_progress_bar");
            lookupDrawable("zzz_negative_button_background_pressed");
            lookupDrawable("zzz_positive_button_background_pressed");
            lookupDrawable("zzz_positive_button_color");
            lookupDrawable("zzz_progress_bar");
            lookupDrawable("zzz_progress_bar_indeter");
            lookupDrawable("zzz_single_button_background_pressed");
            lookupDrawable("zzz_single_choice");
            lookupDrawable("zzz_single_choice_down");
            lookupDrawable("zzz_spinner_loading");
        }
        public static int userIcon = lookupDrawable("zzz_user_icon");
        static {
            lookupDrawable("zzz_permission_green_btn_shap");
            lookupDrawable("zzz_permission_grey_btn_shap");
            lookupDrawable("zzz_permission_white_shap");
        }
        /**
         * The green and grey button drawables and the two checkbox states are stored in separate
         * fields. Each comes from its own lookup made after the unstored block above.
         */
        public static int floatButtonGreen = lookupDrawable("zzz_float_button_green");
        public static int floatButtonGrey = lookupDrawable("zzz_float_button_grey");
        public static int floatDialogCheckboxOn = lookupDrawable("zzz_float_dialog_checkbox_on");
        public static int floatDialogCheckboxOff = lookupDrawable("zzz_float_dialog_checkbox_off");
       
        public static int floatPlay = lookupDrawable("zzz_float_play");
        public static int floatRocket = lookupDrawable("zzz_float_rocket");
        public static int floatError = lookupDrawable("zzz_float_error");
        public static int floatPause = lookupDrawable("zzz_float_pause");
        
        public static int commonTitleClose = lookupDrawable("zzz_common_title_close");
		static {
		    // Uses the same name as the string behind StringIds.modifyCellphone, but under the
		    // type "drawable". It is a different lookup, and its result is not kept.
		    lookupDrawable("zzz_modify_cellphone");
		}
    }

    /**
     * Holds layout ids. The dialog, activity and two permission layouts are stored, while the
     * other three lookups run in the same single pass and are dropped.
     */
    public static final class LayoutIds {
        public static int activityFragment = lookupLayout("zzz_activity_fragment");
        public static int dialog = lookupLayout("zzz_dialog");
        static {
            lookupLayout("zzz_single_item");
            lookupLayout("zzz_single_list");
        }
        public static int requestPermissionLayout = lookupLayout("zzz_request_permission_layout");
        public static int commonRequestPermissionLayout = lookupLayout("zzz_common_request_permission_layout");
        static {
            lookupLayout("zzz_round_pull_to_refresh_header");
        }
    }
    
    /**
     * Holds style ids. quitDialog is assigned before the static blocks, and dialog and
     * commonDialogTheme between them. Class initialization completes before any field value is
     * handed to code outside it, so a reader never sees one of them still at 0.
     */
    public static final class StyleIds {
        public static int quitDialog = lookupStyle("zzz_quit_dialog");
        static {
            lookupStyle("zzz_Activity_GiftDialog");
            lookupStyle("zzz_CircleProgressBar");
            lookupStyle("zzz_CircleProgressBarMini");
            lookupStyle("zzz_CircleProgressBarNormal");
        }
        public static int dialog = lookupStyle("zzz_Dialog");
        public static int commonDialogTheme = lookupStyle("zzz_common_dialog_theme");
        static {
            // These are unstored lookups like the earlier block. They are the last code to run
            // when StyleIds is initialized, after every stored field has been assigned.
            lookupStyle("zzz_LorvoTra_CircleProgressBar");
            lookupStyle("zzz_LorvoTra_LoadindProgressBar_Horizontal");
            lookupStyle("zzz_LorvoTra_ProgressBar_Horizontal");
            lookupStyle("zzz_GiftDialog");
            lookupStyle("zzz_MoneyContentMarginStyle");
            lookupStyle("zzz_MoneyListItemTextViewStyle");
            lookupStyle("zzz_activity_dialog");
        }
    }
}
