/*
 * Holds Android resource ids as static ints, grouped into nested classes named after resource
 * kinds. GodotApp reads style.GodotAppMainTheme to set its theme when it is created.
 */
package com.syvora.game;

public final class ResourceIds {
    /**
     * Private constructors here and in every nested class mean nothing is instantiated, so only
     * the static fields are usable.
     */
    private ResourceIds() {
    }

    public static final class raw {
        private raw() {
        }

        /**
         * These fields are static but not final, so they are not constant expressions; each read
         * fetches the current value, and any code can reassign it.
         */
        public static int third_party_license_metadata = 0x7F110006;
        public static int third_party_licenses = 0x7F110007;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int icon = 0x7F0F0000;
        public static int icon_background = 0x7F0F0001;
        public static int icon_foreground = 0x7F0F0002;
    }

    public static final class style {
        private style() {
        }

        /**
         * GodotAppMainTheme is passed to setTheme in GodotApp.onCreate, so it must match an id in
         * the app's packaged resource table for the theme to resolve.
         */
        public static int GodotAppMainTheme = 0x7F130126;
        public static int GodotAppSplashTheme = 0x7F130127;
        public static int OssTheme = 0x7F130146;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int splash = 0x7f080141;
        public static int splash_bg_color = 0x7f080142;
        public static int splash_drawable = 0x7f080143;
    }

    public static final class string {
        private string() {
        }

        /**
         * The string and array classes hold only ids for Firebase and Google service configuration
         * entries, not the configured values themselves.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12003b;
        public static int com_google_firebase_crashlytics_version_control_info = 0x7f12003c;
        public static int default_web_client_id = 0x7f120050;
        public static int gcm_defaultSenderId = 0x7f120064;
        public static int godot_project_name_string = 0x7f120065;
        public static int google_api_key = 0x7f120066;
        public static int google_app_id = 0x7f120067;
        public static int google_crash_reporting_api_key = 0x7f120068;
        public static int google_storage_bucket = 0x7f120069;
        public static int project_id = 0x7f1200e9;
    }

    public static final class array {
        private array() {
        }

        public static int com_google_firebase_crashlytics_build_ids_arch = 0x7f030000;
        public static int com_google_firebase_crashlytics_build_ids_build_id = 0x7f030001;
        public static int com_google_firebase_crashlytics_build_ids_lib = 0x7f030002;
    }
}
