package com.brivibex.ui;

public final class R {
   public static final class attr {
      public static final int barColor = 2130772023;
      public static final int barLength = 2130772031;
      public static final int barWidth = 2130772030;
      public static final int circleColor = 2130772028;
      public static final int click_remove_id = 2130771997;
      public static final int collapsed_height = 2130771982;
      public static final int customTypeFace = 2130772002;
      public static final int delayMillis = 2130772027;
      public static final int drag_enabled = 2130771992;
      public static final int drag_handle_id = 2130771996;
      public static final int drag_scroll_start = 2130771983;
      public static final int drag_start_mode = 2130771995;
      public static final int drop_animation_duration = 2130771991;
      public static final int float_alpha = 2130771988;
      public static final int float_background_color = 2130771985;
      public static final int max_drag_scroll_speed = 2130771984;
      public static final int radius = 2130772029;
      public static final int remove_animation_duration = 2130771990;
      public static final int remove_enabled = 2130771994;
      public static final int remove_mode = 2130771986;
      public static final int rimColor = 2130772024;
      public static final int rimWidth = 2130772025;
      public static final int slide_shuffle_speed = 2130771989;
      public static final int sort_enabled = 2130771993;
      public static final int spinSpeed = 2130772026;
      public static final int text = 2130772020;
      public static final int textColor = 2130772021;
      public static final int textSize = 2130772022;
      public static final int track_drag_sort = 2130771987;
      public static final int use_default_controller = 2130771998;
   }

   public static final class color {
      public static final int black = 2131427338;
      public static final int calendar_gray = 2131427351;
      public static final int calendar_light_yellow = 2131427352;
      public static final int light_black = 2131427424;
      public static final int menu_list_divider = 2131427444;
      public static final int white = 2131427484;
   }

   public static final class drawable {
      public static final int blue_date_selected = 2130837554;
      public static final int blue_square_unfilled = 2130837555;
      public static final int cal_header_red = 2130837654;
      public static final int cal_lt_arrow_selector = 2130837655;
      public static final int cal_rt_arrow_selector = 2130837656;
      public static final int calendar_bg_orange = 2130837657;
      public static final int calendar_button_selector = 2130837658;
      public static final int drum_bg = 2130837737;
      public static final int drum_center_bg = 2130837738;
      public static final int gray_square_unfilled = 2130837765;
      public static final int ico_cal_arrow_lt = 2130837796;
      public static final int ico_cal_arrow_lt_focused = 2130837797;
      public static final int ico_cal_arrow_lt_selected = 2130837798;
      public static final int ico_cal_arrow_rt = 2130837799;
      public static final int ico_cal_arrow_rt_focused = 2130837800;
      public static final int ico_cal_arrow_rt_selected = 2130837801;
      public static final int today_selected_selector = 2130838130;
   }

   public static final class id {
      public static final int calendar = 2131493064;
      public static final int calendar_days_layout = 2131493056;
      public static final int calendar_header_layout = 2131493052;
      public static final int calendarlayout = 2131493051;
      public static final int clickRemove = 2131492875;
      public static final int content = 2131493049;
      public static final int currentMonthYear = 2131493054;
      public static final int day1Txt = 2131493057;
      public static final int day2Txt = 2131493058;
      public static final int day3Txt = 2131493059;
      public static final int day4Txt = 2131493060;
      public static final int day5Txt = 2131493061;
      public static final int day6Txt = 2131493062;
      public static final int day7Txt = 2131493063;
      public static final int dialogLayout = 2131493289;
      public static final int disableLayer = 2131493065;
      public static final int flingLeft = 2131492876;
      public static final int flingRight = 2131492877;
      public static final int gridcell_layout = 2131493047;
      public static final int gridcell_text = 2131493048;
      public static final int image = 2131493070;
      public static final int nextMonth = 2131493055;
      public static final int onDown = 2131492880;
      public static final int onLongPress = 2131492881;
      public static final int onMove = 2131492882;
      public static final int prevMonth = 2131493053;
      public static final int progress_loading = 2131493290;
      public static final int progress_text = 2131493291;
      public static final int row1Txt = 2131493071;
      public static final int row2Txt = 2131493072;
      public static final int slideLeft = 2131492878;
      public static final int slideRight = 2131492879;
   }

   public static final class layout {
      public static final int calendar_day_gridcell = 2130903070;
      public static final int calendar_view = 2130903072;
      public static final int custom_dialog = 2130903114;
      public static final int custom_spinner_row = 2130903117;
   }

   public static final class raw {
      public static final int truststore = 2131099650;
   }

   public static final class string {
      public static final int MSF_BUTTON_CLICK_DELAY = 2131166973;
      public static final int MSF_BUTTON_CLICK_DELAY_ENABLED = 2131166974;
      public static final int MSF_BUTTON_FONT = 2131166975;
      public static final int MSF_CUSTOM_PROGRESS_LOADING = 2131166976;
      public static final int MSF_DIALOG_OK = 2131166977;
      public static final int MSF_EDITTEXT_FONT = 2131166978;
      public static final int MSF_ERROR_CONNECT = 2131166979;
      public static final int MSF_ERROR_ILLEGAL_ARGUMENT = 2131166980;
      public static final int MSF_ERROR_NULL = 2131166981;
      public static final int MSF_ERROR_SECURITY = 2131166982;
      public static final int MSF_ERROR_SOCKET_TIMEOUT = 2131166983;
      public static final int MSF_ERROR_UNKNOWN = 2131166985;
      public static final int MSF_STREAMING_TYPE_TLS = 2131166987;
      public static final int MSF_TEXTVIEW_FONT = 2131166988;
      public static final int app_name = 2131167121;
      public static final int hello = 2131167132;
   }

   public static final class style {
      public static final int AppTheme = 2131558402;
      public static final int PopupWindowAnimation = 2131558415;
      public static final int SpecialText = 2131558419;
   }

   public static final class styleable {
      public static final int DragSortListView_click_remove_id = 15;
      public static final int DragSortListView_collapsed_height = 0;
      public static final int DragSortListView_drag_enabled = 10;
      public static final int DragSortListView_drag_handle_id = 14;
      public static final int DragSortListView_drag_scroll_start = 1;
      public static final int DragSortListView_drag_start_mode = 13;
      public static final int[] DragSortListView = new int[]{2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
      public static final int DragSortListView_drop_animation_duration = 9;
      public static final int DragSortListView_float_alpha = 6;
      public static final int DragSortListView_float_background_color = 3;
      public static final int DragSortListView_max_drag_scroll_speed = 2;
      public static final int DragSortListView_remove_animation_duration = 8;
      public static final int DragSortListView_remove_enabled = 12;
      public static final int DragSortListView_remove_mode = 4;
      public static final int DragSortListView_slide_shuffle_speed = 7;
      public static final int DragSortListView_sort_enabled = 11;
      public static final int DragSortListView_track_drag_sort = 5;
      public static final int DragSortListView_use_default_controller = 16;
      public static final int MSFView_customTypeFace = 0;
      public static final int[] MSFView = new int[]{2130772002};
      public static final int ProgressWheel_barColor = 3;
      public static final int ProgressWheel_barLength = 11;
      public static final int ProgressWheel_barWidth = 10;
      public static final int ProgressWheel_circleColor = 8;
      public static final int ProgressWheel_delayMillis = 7;
      public static final int ProgressWheel_radius = 9;
      public static final int ProgressWheel_rimColor = 4;
      public static final int ProgressWheel_rimWidth = 5;
      public static final int ProgressWheel_spinSpeed = 6;
      public static final int ProgressWheel_text = 0;
      public static final int ProgressWheel_textColor = 1;
      public static final int ProgressWheel_textSize = 2;
      public static final int[] ProgressWheel = new int[]{2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041};
   }
}
