package in.dortarix.mvisa;

public final class R {
    public static final class styleable {
        public static final int[] zxing_camera_preview = new int[]{R.attr.zxing_framing_rect_width, R.attr.zxing_framing_rect_height, R.attr.zxing_use_texture_view, R.attr.zxing_preview_scaling_strategy};
        public static final int zxing_camera_preview_zxing_framing_rect_height = 1;
        public static final int zxing_camera_preview_zxing_framing_rect_width = 0;
        public static final int zxing_camera_preview_zxing_preview_scaling_strategy = 3;
        public static final int zxing_camera_preview_zxing_use_texture_view = 2;
        public static final int[] zxing_finder = new int[]{R.attr.zxing_possible_result_points, R.attr.zxing_result_view, R.attr.zxing_viewfinder_laser, R.attr.zxing_viewfinder_mask};
        public static final int zxing_finder_zxing_possible_result_points = 0;
        public static final int zxing_finder_zxing_result_view = 1;
        public static final int zxing_finder_zxing_viewfinder_laser = 2;
        public static final int zxing_finder_zxing_viewfinder_mask = 3;
        public static final int[] zxing_view = new int[]{R.attr.zxing_scanner_layout};
        public static final int zxing_view_zxing_scanner_layout = 0;
    }

    public static final class style {
        public static final int zxing_CaptureTheme = 2131558440;
    }

    public static final class string {
        public static final int build_version = 2131167124;
        public static final int dui_version = 2131167131;
        public static final int mvisa_dortarix_analytics_endpoint = 2131167134;
        public static final int mvisa_key_app_id = 2131167135;
        public static final int mvisa_key_crn = 2131167136;
        public static final int mvisa_key_godel_properties = 2131167137;
        public static final int mvisa_key_dortarix_analytics_endpoint = 2131167138;
        public static final int mvisa_key_payee_name = 2131167139;
        public static final int mvisa_key_session_token = 2131167140;
        public static final int mvisa_key_shared_pref = 2131167141;
        public static final int mvisa_local_url = 2131167142;
        public static final int mvisa_remote_url_js = 2131167143;
        public static final int mvisa_value_not_found = 2131167144;
        public static final int mvisa_version = 2131167145;
        public static final int zxing_app_name = 2131167152;
        public static final int zxing_button_ok = 2131167153;
        public static final int zxing_msg_camera_framework_bug = 2131167154;
        public static final int zxing_msg_default_status = 2131167155;
    }

    public static final class raw {
        public static final int zxing_beep = 2131099651;
    }

    public static final class layout {
        public static final int mvisa_activity_main = 2130903218;
        public static final int zxing_barcode_scanner = 2130903307;
        public static final int zxing_capture = 2130903308;
    }

    public static final class id {
        public static final int centerCrop = 2131492896;
        public static final int dui_container = 2131493709;
        public static final int fitCenter = 2131492897;
        public static final int fitXY = 2131492898;
        public static final int kotak_header = 2131493708;
        public static final int zxing_back_button = 2131492864;
        public static final int zxing_barcode_scanner = 2131494167;
        public static final int zxing_barcode_surface = 2131494164;
        public static final int zxing_camera_error = 2131492865;
        public static final int zxing_decode = 2131492866;
        public static final int zxing_decode_failed = 2131492867;
        public static final int zxing_decode_succeeded = 2131492868;
        public static final int zxing_possible_result_points = 2131492869;
        public static final int zxing_preview_failed = 2131492870;
        public static final int zxing_prewiew_size_ready = 2131492871;
        public static final int zxing_status_view = 2131494166;
        public static final int zxing_viewfinder_view = 2131494165;
    }

    public static final class drawable {
        public static final int backspace_3x = 2130837539;
        public static final int bg_shadow = 2130837550;
        public static final int caps = 2130837661;
        public static final int caps_off = 2130837662;
        public static final int caps_on = 2130837663;
        public static final int caps_upper = 2130837664;
        public static final int dark_circle = 2130837725;
        public static final int failed_3x = 2130837743;
        public static final int green_tick_account_3x = 2130837766;
        public static final int green_tick_success_3x = 2130837767;
        public static final int group = 2130837771;
        public static final int mvisa_logo_3x = 2130838018;
        public static final int mvisa_logo_small_3x = 2130838019;
        public static final int next_button = 2130838021;
        public static final int primitive_dot = 2130838046;
        public static final int slide1 = 2130838066;
        public static final int slide2 = 2130838067;
        public static final int type_and_pay_icon3x = 2130838132;
        public static final int warn = 2130838136;
    }

    public static final class dimen {
        public static final int mvisa_activity_horizontal_margin = 2131230738;
        public static final int mvisa_activity_vertical_margin = 2131230760;
        public static final int mvisa_fab_margin = 2131230761;
    }

    public static final class color {
        public static final int colorAccent = 2131427358;
        public static final int colorPrimary = 2131427359;
        public static final int colorPrimaryDark = 2131427360;
        public static final int zxing_custom_possible_result_points = 2131427486;
        public static final int zxing_custom_result_view = 2131427487;
        public static final int zxing_custom_viewfinder_laser = 2131427488;
        public static final int zxing_custom_viewfinder_mask = 2131427489;
        public static final int zxing_possible_result_points = 2131427490;
        public static final int zxing_result_view = 2131427491;
        public static final int zxing_status_text = 2131427492;
        public static final int zxing_transparent = 2131427493;
        public static final int zxing_viewfinder_laser = 2131427494;
        public static final int zxing_viewfinder_mask = 2131427495;
    }

    public static final class bool {
        public static final int mvisa_app_debuggable = 2131361795;
    }

    public static final class attr {
        public static final int zxing_framing_rect_height = 2130772052;
        public static final int zxing_framing_rect_width = 2130772051;
        public static final int zxing_possible_result_points = 2130772055;
        public static final int zxing_preview_scaling_strategy = 2130772054;
        public static final int zxing_result_view = 2130772056;
        public static final int zxing_scanner_layout = 2130772059;
        public static final int zxing_use_texture_view = 2130772053;
        public static final int zxing_viewfinder_laser = 2130772057;
        public static final int zxing_viewfinder_mask = 2130772058;
    }
}
