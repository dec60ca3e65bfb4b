/*
 * Gives each view an int id at class load by bumping a shared counter, so the ids run 1 to 8 in
 * declaration order.
 */
package com.obtatec.gsp.ui.values;

public class GnPublic {


    public static class id{
        public static int base_id = 0;

        /**
         * The fields below run this in textual order after base_id is set to 0, so default_id gets
         * 1 and desc_info gets 8.
         */
        private static int getId() {
            base_id++;
            return base_id;
        }
        public static final int default_id = getId();
        public static final int download_progress_bar = getId();
        public static final int download_text_view =  getId();
        public static final int re_download_button = getId();
        public static final int cancel_button = getId();
        public static final int individual_center_button = getId();
        public static final int rapid_recharge_button = getId();
        public static final int desc_info = getId();
    }
}
