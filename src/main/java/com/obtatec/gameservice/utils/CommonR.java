package com.obtatec.gameservice.utils;

/**
 * Resources of the game-hall helpers (LorvoTraUtils, InstallLorvotraDialog), looked up by name in
 * the host package.
 */
public final class CommonR {
    public static final class string {
        public static int zzz_hint_title = GameUtils.getResourceIdByName("zzz_hint_title", "string");
        public static int zzz_upgrade_lorvotra = GameUtils.getResourceIdByName("zzz_upgrade_lorvotra", "string");
        public static int zzz_upgrade_now = GameUtils.getResourceIdByName("zzz_upgrade_now", "string");
        public static int zzz_install_now = GameUtils.getResourceIdByName("zzz_install_now", "string");
        public static int zzz_install_lorvotra_message = GameUtils.getResourceIdByName("zzz_install_lorvotra_message", "string");
        public static int zzz_activity_not_found = GameUtils.getResourceIdByName("zzz_activity_not_found", "string");
        public static int zzz_cancel = GameUtils.getResourceIdByName("zzz_cancel", "string");
        public static int zzz_download_manager_error = GameUtils.getResourceIdByName("zzz_download_manager_error", "string");
        public static int zzz_download_success = GameUtils.getResourceIdByName("zzz_download_success", "string");
        public static int zzz_download_title = GameUtils.getResourceIdByName("zzz_download_title", "string");
    }
}
