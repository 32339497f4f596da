package com.brivibex.kmb;

/* Resource ids for the application and its libraries */
public final class R {
		
	public static final class color {
		public static final int acc_no_txt = 2131427328;

		public static final int accactivity_gray = 2131427329;

		public static final int accountbal_blue = 2131427330;

		public static final int accountbal_green = 2131427331;

		public static final int accountbal_red = 2131427332;

		public static final int alt_row_bg = 2131427333;

		public static final int backgroundbgcolor = 2131427334;

		public static final int bal_header_gray = 2131427335;

		public static final int bal_headerval_black = 2131427336;

		public static final int bg_gray = 2131427337;

		public static final int black = 2131427338;

		public static final int black_light = 2131427339;

		public static final int black_opacity = 2131427340;

		public static final int black_opacity_forty = 2131427341;

		public static final int blacknormalbordercolor = 2131427342;

		public static final int blacknormalendcolor = 2131427343;

		public static final int blacknormalstartcolor = 2131427344;

		public static final int blackpressedbordercolor = 2131427345;

		public static final int blackpressedendcolor = 2131427346;

		public static final int blackpressedstartcolor = 2131427347;

		public static final int blue = 2131427348;

		public static final int bottom_bar = 2131427349;

		public static final int bottom_white_bg = 2131427350;

		public static final int calendar_gray = 2131427351;

		public static final int calendar_light_yellow = 2131427352;

		public static final int callme_greydout_txt = 2131427353;

		public static final int cc_date_text = 2131427354;

		public static final int chq_status_orange = 2131427355;

		public static final int cmn_btn_endcolor = 2131427356;

		public static final int cmn_btn_startcolor = 2131427357;

        public static final int common_action_bar_splitter = 2131427361;

		public static final int common_google_signin_btn_text_dark = 2131427496;

		public static final int common_google_signin_btn_text_dark_default = 2131427362;

		public static final int common_google_signin_btn_text_dark_disabled = 2131427363;

		public static final int common_google_signin_btn_text_dark_focused = 2131427364;

		public static final int common_google_signin_btn_text_dark_pressed = 2131427365;

		public static final int common_google_signin_btn_text_light = 2131427497;

		public static final int common_google_signin_btn_text_light_default = 2131427366;

		public static final int common_google_signin_btn_text_light_disabled = 2131427367;

		public static final int common_google_signin_btn_text_light_focused = 2131427368;

		public static final int common_google_signin_btn_text_light_pressed = 2131427369;

		public static final int common_plus_signin_btn_text_dark = 2131427498;

		public static final int common_plus_signin_btn_text_dark_default = 2131427370;

		public static final int common_plus_signin_btn_text_dark_disabled = 2131427371;

		public static final int common_plus_signin_btn_text_dark_focused = 2131427372;

		public static final int common_plus_signin_btn_text_dark_pressed = 2131427373;

		public static final int common_plus_signin_btn_text_light = 2131427499;

		public static final int common_plus_signin_btn_text_light_default = 2131427374;

		public static final int common_plus_signin_btn_text_light_disabled = 2131427375;

		public static final int common_plus_signin_btn_text_light_focused = 2131427376;

		public static final int common_plus_signin_btn_text_light_pressed = 2131427377;

		public static final int crop__button_bar = 2131427378;

		public static final int crop__button_text = 2131427379;

		public static final int crop__selector_focused = 2131427380;

		public static final int crop__selector_pressed = 2131427381;

		public static final int dark_blue = 2131427382;

		public static final int dark_brown = 2131427383;

		public static final int dark_gray = 2131427384;

		public static final int dark_red = 2131427385;

		public static final int dark_yellow = 2131427386;

		public static final int darkgray = 2131427387;

		public static final int debit_red_color = 2131427388;

		public static final int dialog_btn_bg = 2131427392;

		public static final int dialog_btn_border_bg = 2131427393;

		public static final int dialog_text_bg = 2131427394;

		public static final int dropdown_normal_border = 2131427395;

		public static final int dropdown_normal_end = 2131427396;

		public static final int dropdown_normal_start = 2131427397;

		public static final int fav_bg_end = 2131427398;

		public static final int fav_bg_start = 2131427399;

		public static final int fav_blue = 2131427400;

		public static final int fav_blue_light = 2131427401;

		public static final int fav_divider = 2131427402;

		public static final int fav_dropdown_gray = 2131427403;

		public static final int fav_gray_dark = 2131427404;

		public static final int fav_gray_light = 2131427405;

		public static final int fav_gray_normal = 2131427406;

		public static final int fav_green = 2131427407;

		public static final int fav_lite_green = 2131427408;

		public static final int fav_pink = 2131427409;

		public static final int fav_red = 2131427410;

		public static final int forex_blue = 2131427411;

		public static final int forex_green = 2131427412;

		public static final int forex_red = 2131427413;

		public static final int fundlayoutcolor = 2131427414;

		public static final int gray = 2131427415;

		public static final int gray_status_text = 2131427416;

		public static final int gray_text = 2131427417;

		public static final int graycolor = 2131427418;

		public static final int greencolor = 2131427419;

		public static final int header_gray = 2131427420;

		public static final int header_txt = 2131427421;

		public static final int iv_rr_current_value_green = 2131427422;

		public static final int iv_rr_current_value_red = 2131427423;

		public static final int light_black = 2131427424;

		public static final int lightgreen = 2131427425;

		public static final int list_divider = 2131427426;

		public static final int list_focused = 2131427427;

		public static final int list_normal = 2131427428;

		public static final int list_pressed = 2131427429;

		public static final int lite_bottom_bar = 2131427430;

		public static final int lite_greencolor = 2131427431;

		public static final int loc_red_txt = 2131427432;

		public static final int loc_search_listbg = 2131427433;

		public static final int lock_bg = 2131427434;

		public static final int lock_login_txt = 2131427435;

		public static final int locsearchtelbgcolor = 2131427436;

		public static final int log_acttxt_color = 2131427437;

		public static final int log_cmy_color = 2131427438;

		public static final int log_drum_bg_color = 2131427439;

		public static final int log_subhead_bgcolor = 2131427440;

		public static final int log_subhead_txtcolor = 2131427441;

		public static final int login_lightgray = 2131427442;

		public static final int maroon = 2131427443;

		public static final int menu_list_divider = 2131427444;

		public static final int navyblue = 2131427445;

		public static final int offer_bg_color = 2131427446;

		public static final int orange = 2131427447;

		public static final int place_autocomplete_prediction_primary_text = 2131427448;

		public static final int place_autocomplete_prediction_primary_text_highlight = 2131427449;

		public static final int place_autocomplete_prediction_secondary_text = 2131427450;

		public static final int place_autocomplete_search_hint = 2131427451;

		public static final int place_autocomplete_search_text = 2131427452;

		public static final int place_autocomplete_separator = 2131427453;

		public static final int red = 2131427454;

		public static final int redbordercolor = 2131427455;

		public static final int redcolor = 2131427456;

		public static final int redendcolor = 2131427457;

		public static final int redstartcolor = 2131427458;

		public static final int row_bg_tdratedetails = 2131427459;

		public static final int row_bg_tdratesnapshot = 2131427460;

		public static final int send_money_ack_bg = 2131427461;

		public static final int send_money_ack_share = 2131427462;

		public static final int skyblue = 2131427463;

		public static final int sub_header_gray = 2131427464;

		public static final int sub_heading_bg = 2131427465;

		public static final int sub_headingtxt_blue = 2131427466;

		public static final int subheader_blue = 2131427467;

		public static final int tab_title_bar_bottom = 2131427469;

		public static final int tab_title_bar_top = 2131427470;

		public static final int tabTransparent = 2131427468;

		public static final int td_blue = 2131427471;

		public static final int tddetails_val = 2131427472;

		public static final int tdrate_yr = 2131427473;

		public static final int tdratesdetailsrow = 2131427474;

		public static final int tdsnap_data = 2131427475;

		public static final int tdsnap_header = 2131427476;

		public static final int top_sub_hdr = 2131427477;

		public static final int top_sub_hdr_txt = 2131427478;

		public static final int top_title_bar = 2131427479;

		public static final int top_title_bar_text = 2131427480;

		public static final int transparent = 2131427481;

		public static final int viewdivider = 2131427482;

		public static final int welcome_bg_gray = 2131427483;

		public static final int white = 2131427484;

		public static final int yellow = 2131427485;

	}

	public static final class bool {
		public static final int LOGGING = 2131361792;
	}

	public static final class attr {
		public static final int ambientEnabled = 2130772019;

		public static final int barColor = 2130772023;

		public static final int barLength = 2130772031;

		public static final int barWidth = 2130772030;

		public static final int bottomBright = 2130772032;

		public static final int bottomDark = 2130772033;

		public static final int bottomMedium = 2130772034;

		public static final int buttonSize = 2130772042;

		public static final int cameraBearing = 2130772004;

		public static final int cameraTargetLat = 2130772005;

		public static final int cameraTargetLng = 2130772006;

		public static final int cameraTilt = 2130772007;

		public static final int cameraZoom = 2130772008;

		public static final int centerBright = 2130772035;

		public static final int centerDark = 2130772036;

		public static final int centerMedium = 2130772037;

		public static final int circleColor = 2130772028;

		public static final int circleCrop = 2130772001;

		public static final int click_remove_id = 2130771997;

		public static final int collapsed_height = 2130771982;

		public static final int colorScheme = 2130772043;

		public static final int cropImageStyle;

		public static final int customTypeFace = 2130772002;

        public static final int delayMillis = 2130772027;

		public static final int drag_enabled = 2130771992;

		public static final int drag_handle_id = 2130771996;

		public static final int drag_scroll_start = 2130771983;

		public static final int drag_start_mode = 2130771995;

		public static final int drop_animation_duration = 2130771991;

		public static final int float_alpha = 2130771988;

		public static final int float_background_color = 2130771985;

		public static final int fullBright = 2130772038;

		public static final int fullDark = 2130772039;

		public static final int highlightColor = 2130771978;

		public static final int imageAspectRatio = 2130772000;

		public static final int imageAspectRatioAdjust = 2130771999;

		public static final int liteMode = 2130772009;

		public static final int mapType = 2130772003;

		public static final int max_drag_scroll_speed = 2130771984;

		public static final int radius = 2130772029;

		public static final int remove_animation_duration = 2130771990;

		public static final int remove_enabled = 2130771994;

		public static final int remove_mode = 2130771986;

		public static final int rimColor = 2130772024;

		public static final int rimWidth = 2130772025;

		public static final int scopeUris = 2130772044;

		public static final int showCircle = 2130771980;

		public static final int showHandles = 2130771981;

		public static final int showThirds = 2130771979;

		public static final int slide_shuffle_speed = 2130771989;

		public static final int sort_enabled = 2130771993;

		public static final int spinSpeed = 2130772026;

		public static final int text = 2130772020;

		public static final int textColor = 2130772021;

		public static final int textSize = 2130772022;

		public static final int topBright = 2130772040;

		public static final int topDark = 2130772041;

		public static final int track_drag_sort = 2130771987;

		public static final int uiCompass = 2130772010;

		public static final int uiMapToolbar = 2130772018;

		public static final int uiRotateGestures = 2130772011;

		public static final int uiScrollGestures = 2130772012;

		public static final int uiTiltGestures = 2130772013;

		public static final int uiZoomControls = 2130772014;

		public static final int uiZoomGestures = 2130772015;

		public static final int useViewLifecycle = 2130772016;

		public static final int use_default_controller = 2130771998;

		public static final int zOrderOnTop = 2130772017;

		static {
			cropImageStyle = 2130771969;
		}
	}

	public static final class anim {
		public static final int popup_enter = 2130968576;

		public static final int popup_exit = 2130968577;

		public static final int push_left_in = 2130968578;

		public static final int push_left_out = 2130968579;

		public static final int push_right_in = 2130968580;

		public static final int push_right_out = 2130968581;

		public static final int search_benef_slide_down = 2130968582;

		public static final int search_benef_slide_up = 2130968583;

		public static final int slide_down = 2130968584;

		public static final int slide_in_right = 2130968585;

		public static final int slide_out_right = 2130968586;

		public static final int slide_up = 2130968587;
	}
}
