package com.brivibex.kbank.mobile;

/**
 * Resource identifier constants.
 */
public final class R {

    public static final class styleable {
        public static final int[] CirclePageIndicator = { 16842948, 16842964, 2130771968, 2130771971, 2130771973,
                2130771974, 2130771975, 2130771976, 2130771977 };
        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_circleradius = 6;
        public static final int CirclePageIndicator_fillColor = 4;
        public static final int CirclePageIndicator_pageColor = 5;
        public static final int CirclePageIndicator_snap = 7;
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int CirclePageIndicator_strokeWidth = 3;
        public static final int[] CropImageView = { 2130771978, 2130771979, 2130771980, 2130771981 };
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 2;
        public static final int CropImageView_showHandles = 3;
        public static final int CropImageView_showThirds = 1;
        public static final int[] DragSortListView = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
                2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994,
                2130771995, 2130771996, 2130771997, 2130771998 };
        public static final int DragSortListView_click_remove_id = 15;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_drag_start_mode = 13;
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
        public static final int[] LoadingImageView = { 2130771999, 2130772000, 2130772001 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] MSFView = { 2130772002 };
        public static final int MSFView_customTypeFace = 0;
        public static final int[] MapAttrs = { 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
                2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
                2130772017, 2130772018, 2130772019 };
        public static final int MapAttrs_ambientEnabled = 16;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        public static final int[] ProgressWheel = { 2130772020, 2130772021, 2130772022, 2130772023, 2130772024,
                2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032,
                2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040,
                2130772041 };
        public static final int ProgressWheel_barColor = 3;
        public static final int ProgressWheel_barLength = 11;
        public static final int ProgressWheel_barWidth = 10;
        public static final int ProgressWheel_bottomBright = 12;
        public static final int ProgressWheel_bottomDark = 13;
        public static final int ProgressWheel_bottomMedium = 14;
        public static final int ProgressWheel_centerBright = 15;
        public static final int ProgressWheel_centerDark = 16;
        public static final int ProgressWheel_centerMedium = 17;
        public static final int ProgressWheel_circleColor = 8;
        public static final int ProgressWheel_delayMillis = 7;
        public static final int ProgressWheel_fullBright = 18;
        public static final int ProgressWheel_fullDark = 19;
        public static final int ProgressWheel_radius = 9;
        public static final int ProgressWheel_rimColor = 4;
        public static final int ProgressWheel_rimWidth = 5;
        public static final int ProgressWheel_spinSpeed = 6;
        public static final int ProgressWheel_text = 0;
        public static final int ProgressWheel_textColor = 1;
        public static final int ProgressWheel_textSize = 2;
        public static final int ProgressWheel_topBright = 20;
        public static final int ProgressWheel_topDark = 21;
        public static final int[] SignInButton = { 2130772042, 2130772043, 2130772044 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] ViewPagerIndicator = { 2130772045, 2130772046, 2130772047, 2130772048, 2130772049,
                2130772050 };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] zxing_camera_preview = { 2130772051, 2130772052, 2130772053, 2130772054 };
        public static final int zxing_camera_preview_zxing_framing_rect_height = 1;
        public static final int zxing_camera_preview_zxing_framing_rect_width = 0;
        public static final int zxing_camera_preview_zxing_preview_scaling_strategy = 3;
        public static final int zxing_camera_preview_zxing_use_texture_view = 2;
        public static final int[] zxing_finder = { 2130772055, 2130772056, 2130772057, 2130772058 };
        public static final int zxing_finder_zxing_possible_result_points = 0;
        public static final int zxing_finder_zxing_result_view = 1;
        public static final int zxing_finder_zxing_viewfinder_laser = 2;
        public static final int zxing_finder_zxing_viewfinder_mask = 3;
        public static final int[] zxing_view = { 2130772059 };
        public static final int zxing_view_zxing_scanner_layout = 0;
    }

    public static final class xml {
        public static final int config = 2131034112;
        public static final int noindex = 2131034113;
        public static final int search_pref = 2131034114;
    }

    public static final class style {
        public static final int AlertDialog = 2131558400;
        public static final int AppBaseTheme = 2131558401;
        public static final int AppTheme = 2131558402;
        public static final int ButtonStyle = 2131558403;
        public static final int Crop = 2131558404;
        public static final int Crop_ActionButton = 2131558405;
        public static final int Crop_ActionButtonText = 2131558406;
        public static final int Crop_ActionButtonText_Cancel = 2131558407;
        public static final int Crop_ActionButtonText_Done = 2131558408;
        public static final int Crop_DoneCancelBar = 2131558409;
        public static final int DialogButton = 2131558410;
        public static final int EditTextStyle = 2131558411;
        public static final int Frutiger = 2131558412;
        public static final int FrutigerBold = 2131558413;
        public static final int KMB = 2131558414;
        public static final int PopupWindowAnimation = 2131558415;
        public static final int RadioButton = 2131558416;
        public static final int RateUsStyleWhite = 2131558417;
        public static final int SPLASH_KMB = 2131558418;
        public static final int SpecialText = 2131558419;
        public static final int SpinnerSelector = 2131558420;
        public static final int ThemeCustomDialog = 2131558422;
        public static final int Theme_Transparent = 2131558421;
        public static final int TransparentTheme = 2131558423;
        public static final int WindowTitleBackground = 2131558424;
        public static final int accountHeader = 2131558425;
        public static final int accountHeader1 = 2131558426;
        public static final int accountValue = 2131558427;
        public static final int blueTitle = 2131558428;
        public static final int blueValue = 2131558429;
        public static final int blueValueNormal = 2131558430;
        public static final int foodRatingBar = 2131558431;
        public static final int grayButtonStyle = 2131558432;
        public static final int greenButtonStyle = 2131558433;
        public static final int listViewSelector = 2131558434;
        public static final int myInvGreenValue = 2131558435;
        public static final int mySpinnerStyle = 2131558436;
        public static final int redValue = 2131558437;
        public static final int yellowValue = 2131558438;
        public static final int yellowValueNormal = 2131558439;
        public static final int zxing_CaptureTheme = 2131558440;
    }

    public static final class string {
        public static final int ABOUT_HEADING = 2131165215;
        public static final int ABOUT_MARKET_SIMPLIFIED_LBL = 2131165216;
        public static final int ABOUT_VERSION_LBL = 2131165217;
        public static final int ADD_DELETE_BL = 2131165218;
        public static final int AMOUNT_INR = 2131165219;
        public static final int APP_NAME_MOBILE = 2131165220;
        public static final int APP_NAME_TABLET = 2131165221;
        public static final int AR_DIALOG_HEADER = 2131165222;
        public static final int AR_DIALOG_MSG = 2131165223;
        public static final int AR_DIALOG_NEGATIVE_BTN_LBL = 2131165224;
        public static final int AR_DIALOG_NEUTRAL_BTN_LBL = 2131165225;
        public static final int AR_DIALOG_POSITIVE_BTN_LBL = 2131165226;
        public static final int ATM = 2131165227;
        public static final int AUTHENTICATING = 2131165228;
        public static final int AVAILABLE_BALANCE = 2131165229;
        public static final int AVAILABLE_CREDIT_LIMIT = 2131165230;
        public static final int BANKING_TAB = 2131165231;
        public static final int BANK_NAME = 2131165232;
        public static final int BASE_URL = 2131165233;
        public static final int BA_ACCACT_ACCT_ACTIVITY_LOADING_MSG = 2131165234;
        public static final int BA_ACCACT_AMOUNT_LBL = 2131165235;
        public static final int BA_ACCACT_BALANCE_LBL = 2131165236;
        public static final int BA_ACCACT_CHQ_REF_NO = 2131165237;
        public static final int BA_ACCACT_CLOSING_BALANCE = 2131165238;
        public static final int BA_ACCACT_CUSTOM_DATE_FROM_GREATER_THAN_TO_DATE_ERROR = 2131165239;
        public static final int BA_ACCACT_CUSTOM_DATE_LESS_THAN_CURRENT_DATE_ERROR = 2131165240;
        public static final int BA_ACCACT_CUSTOM_DATE_RANGE_ERROR = 2131165241;
        public static final int BA_ACCACT_CUSTOM_DATE_SELECTION_TITLE = 2131165242;
        public static final int BA_ACCACT_CUSTOM_DATE_TO_LBL = 2131165243;
        public static final int BA_ACCACT_DESCRIPTION_LBL = 2131165244;
        public static final int BA_ACCACT_HEADING = 2131165245;
        public static final int BA_ACCACT_NEWFUND_TRANSFER = 2131165246;
        public static final int BA_ACCACT_STMT_CD_TABLET = 2131165247;
        public static final int BA_ACCACT_STMT_LM = 2131165248;
        public static final int BA_ACCACT_STMT_LM_TABLET = 2131165249;
        public static final int BA_ACCACT_STMT_LM_WINDOWS = 2131165250;
        public static final int BA_ACCACT_STMT_LT = 2131165251;
        public static final int BA_ACCACT_STMT_LT_TABLET = 2131165252;
        public static final int BA_ACCACT_STMT_LW = 2131165253;
        public static final int BA_ACCACT_STMT_LW_TABLET = 2131165254;
        public static final int BA_ACCACT_STMT_LW_WINDOWS = 2131165255;
        public static final int BA_ACCACT_TODAY_LBL = 2131165256;
        public static final int BA_ACCACT_VIEW_CUSTOM_PERIOD_TRANSACTIONS_LBL = 2131165257;
        public static final int BA_ACCACT_VIEW_LAST_MONTH_TRANSACTIONS_LBL = 2131165258;
        public static final int BA_ACCACT_VIEW_LAST_WEEK_TRANSACTIONS_LBL = 2131165259;
        public static final int BA_ACCACT_VIEW_TEN_TRANSACTIONS_LBL = 2131165260;
        public static final int BA_ACCOVR_ACCT_DETAILS_LOADING_MSG = 2131165261;
        public static final int BA_ACCOVR_ACC_NAME = 2131165262;
        public static final int BA_ACCOVR_ACC_STATUS = 2131165263;
        public static final int BA_ACCOVR_ALL_ACCOUNTS = 2131165264;
        public static final int BA_ACCOVR_ALL_ACCTS_LOADING_MSG = 2131165265;
        public static final int BA_ACCOVR_AVL_BAL = 2131165266;
        public static final int BA_ACCOVR_DETAILS_LBL = 2131165267;
        public static final int BA_ACCOVR_DETAIL_ACC_ACTIVITY_LBL = 2131165268;
        public static final int BA_ACCOVR_GENERATE_MMID_BTN = 2131165269;
        public static final int BA_ACCOVR_HEADING = 2131165270;
        public static final int BA_ACCOVR_IFSC = 2131165271;
        public static final int BA_ACCOVR_MMID = 2131165272;
        public static final int BA_ACCOVR_NOMINEE = 2131165273;
        public static final int BA_ACCOVR_OUTSTANDING_INR = 2131165274;
        public static final int BA_ACCOVR_TOTAL_AVAL_BAL_LBL = 2131165275;
        public static final int BA_ACCOVR_TRANS_MONEY = 2131165276;
        public static final int BA_ACCOVR_UNCLEARED = 2131165277;
        public static final int BA_ACCOVR_VIEW_TXN = 2131165278;
        public static final int BA_ACCOVR_WITHDRAWABLE = 2131165279;
        public static final int BA_ACC_NO_SHORT = 2131165280;
        public static final int BA_ACC_OVR_IFSC_MSG_FORMAT = 2131165281;
        public static final int BA_ACC_OVR_MMID_MSG_FORMAT = 2131165282;
        public static final int BA_BILPAY_ACK_INFO_MSG_LBL = 2131165283;
        public static final int BA_BLPAY_BILLER_NAME_LBL = 2131165284;
        public static final int BA_BLPAY_BPPAY_BILLER_LOADING = 2131165285;
        public static final int BA_BLPAY_BPPAY_BILLS_COUNT_BADGE_LABEL = 2131165286;
        public static final int BA_BLPAY_BPPAY_BILL_COUNT_BADGE_LABEL = 2131165287;
        public static final int BA_BLPAY_BPPAY_BILL_PAY_LD_MSG = 2131165288;
        public static final int BA_BLPAY_BPPAY_CNF_ACC_NO = 2131165289;
        public static final int BA_BLPAY_BPPAY_CNF_BILLER_ACC_NO = 2131165290;
        public static final int BA_BLPAY_BPPAY_CNF_BILLER_SHRT_NAME = 2131165291;
        public static final int BA_BLPAY_BPPAY_CNF_BTN = 2131165292;
        public static final int BA_BLPAY_BPPAY_CNF_DUEDATE = 2131165293;
        public static final int BA_BLPAY_BPPAY_CNF_PAYMENT_AMT = 2131165294;
        public static final int BA_BLPAY_BPPAY_CNF_REFERENCE = 2131165295;
        public static final int BA_BLPAY_BPPAY_CREDIT_CARD_LABEL = 2131165296;
        public static final int BA_BLPAY_BPPAY_DUE_LBL = 2131165297;
        public static final int BA_BLPAY_BPPAY_HEADER_LABEL = 2131165298;
        public static final int BA_BLPAY_BPPAY_VIEW_PAY_BILLS_TABLE_HEADER_LABEL = 2131165299;
        public static final int BA_BLPAY_BPPAY_VIEW_SCHEDULED_PAYMENTS_TABLE_HEADER_LABEL = 2131165300;
        public static final int BA_BLPAY_BPVSP_ACCNO_LBL = 2131165301;
        public static final int BA_BLPAY_BPVSP_AUTOPAY_LBL = 2131165302;
        public static final int BA_BLPAY_BPVSP_GET_SCHEDULED_BILLS_LOADING_MSG = 2131165303;
        public static final int BA_BLPAY_BPVSP_PAYMENTS_COUNT_BADGE_LABEL = 2131165304;
        public static final int BA_BLPAY_BPVSP_PAYMENT_COUNT_BADGE_LABEL = 2131165305;
        public static final int BA_BLPAY_BPVSP_SCHEDULED_DATE = 2131165306;
        public static final int BA_BLPAY_BPVSP_TOTALAMT_LBL = 2131165307;
        public static final int BA_BLPAY_DEBIT_ACC_LBL = 2131165308;
        public static final int BA_BLPAY_INSUFFICIENT_FUND_MSG = 2131165309;
        public static final int BA_BLPAY_IP_ACC_NUMBER = 2131165310;
        public static final int BA_BLPAY_IP_BALANCE = 2131165311;
        public static final int BA_BLPAY_IP_BILLER_ACCOUNT_EMPTY = 2131165312;
        public static final int BA_BLPAY_IP_BILLER_ACC_NUMBER = 2131165313;
        public static final int BA_BLPAY_IP_BILLER_LOADING = 2131165314;
        public static final int BA_BLPAY_IP_BILLER_NAME = 2131165315;
        public static final int BA_BLPAY_IP_BILLER_REF_NO = 2131165316;
        public static final int BA_BLPAY_IP_BILLER_SHORTNAME = 2131165317;
        public static final int BA_BLPAY_IP_BILLER_SHORT_NAME = 2131165318;
        public static final int BA_BLPAY_IP_BILL_PAY = 2131165319;
        public static final int BA_BLPAY_IP_CMF_BTN = 2131165320;
        public static final int BA_BLPAY_IP_CONFIRM_PAYMENT = 2131165321;
        public static final int BA_BLPAY_IP_DATE = 2131165322;
        public static final int BA_BLPAY_IP_DUE_DATE = 2131165323;
        public static final int BA_BLPAY_IP_HEADER_LABEL = 2131165324;
        public static final int BA_BLPAY_IP_HOME = 2131165325;
        public static final int BA_BLPAY_IP_NICK_NAME = 2131165326;
        public static final int BA_BLPAY_IP_NOTE = 2131165327;
        public static final int BA_BLPAY_IP_NO_DATA_MSG = 2131165328;
        public static final int BA_BLPAY_IP_PAYMENT_AMT_EMPTY = 2131165329;
        public static final int BA_BLPAY_IP_PAYMENT_AMT_VALID = 2131165330;
        public static final int BA_BLPAY_IP_PAYMENT_NOT_ENOUGH_BALANCE = 2131165331;
        public static final int BA_BLPAY_IP_PAYMENT_SOURCE_ACCOUNT_INVALID = 2131165332;
        public static final int BA_BLPAY_IP_PAY_BILL = 2131165333;
        public static final int BA_BLPAY_IP_REFERENCE = 2131165334;
        public static final int BA_BLPAY_IP_REFERENCE_EMPTY = 2131165335;
        public static final int BA_BLPAY_IP_REFERENCE_NUMBER = 2131165336;
        public static final int BA_BLPAY_IP_REFERENCE_VALID = 2131165337;
        public static final int BA_BLPAY_IP_REQ_DETAILS = 2131165338;
        public static final int BA_BLPAY_IP_REQ_SUCCESS_MSG = 2131165339;
        public static final int BA_BLPAY_IP_SELECT_BILLER = 2131165340;
        public static final int BA_BLPAY_IP_SEND_CHEQUE_REQUEST_LOADING_MESSAGE = 2131165341;
        public static final int BA_BLPAY_NO_DATA_MSG = 2131165342;
        public static final int BA_BLPAY_PAYABLE_BY_LBL = 2131165343;
        public static final int BA_BLPAY_REFERENCE_ONE_LBL = 2131165344;
        public static final int BA_CANCEL_ANOTHER_BTN = 2131165345;
        public static final int BA_CANCEL_SCH_TRANSACTION_LBL = 2131165346;
        public static final int BA_CQREQ_ACK_DATE = 2131165347;
        public static final int BA_CQREQ_ACK_HEADING = 2131165348;
        public static final int BA_CQREQ_ACK_HOME_BTN = 2131165349;
        public static final int BA_CQREQ_ACK_INFO = 2131165350;
        public static final int BA_CQREQ_ACK_INFO_MSG = 2131165351;
        public static final int BA_CQREQ_ACK_NEW_REQ_BTN = 2131165352;
            public static final int IV_PURREQ_SIP_FIRST_EXEC_DATE_LBL = 0x7f07054e;
        public static final int IV_PURREQ_SIP_FREQUENCY_LBL = 0x7f07054f;
        public static final int IV_PURREQ_SIP_HEADER_LBL = 0x7f070550;
        public static final int IV_PURREQ_SIP_MAX_AMNT_ERROR_MSG = 0x7f070551;
        public static final int IV_PURREQ_SIP_MIN_AMOUNT_LBL = 0x7f070552;
        public static final int IV_PURREQ_SIP_NOOFSIP_LBL = 0x7f070553;
        public static final int IV_PURREQ_SIP_PURCHASE_TENURE_LBL = 0x7f070554;
        public static final int IV_PURREQ_SIP_SELECT_FREQ_LBL = 0x7f070555;
        public static final int IV_PURREQ_SI_AMOUNT_LBL = 0x7f070556;
        public static final int IV_PURREQ_SI_CONDITIONS_LBL1 = 0x7f070557;
        public static final int IV_PURREQ_SI_CONDITIONS_LBL2 = 0x7f070558;
        public static final int IV_PURREQ_SI_CONDITIONS_LBL3 = 0x7f070559;
        public static final int IV_PURREQ_SI_CUTOFF_TIME_LBL = 0x7f07055a;
        public static final int IV_PURREQ_SI_END_DATE_LBL = 0x7f07055b;
        public static final int IV_PURREQ_SI_FOLIO_NUMBER = 0x7f07055c;
        public static final int IV_PURREQ_SI_FREQUENCY_LBL = 0x7f07055d;
        public static final int IV_PURREQ_SI_HEADER_LBL = 0x7f07055e;
        public static final int IV_PURREQ_SI_MIN_AMOUNT_LBL = 0x7f07055f;
        public static final int IV_PURREQ_SI_SELECT_FOLIO_LBL = 0x7f070560;
        public static final int IV_PURREQ_SI_START_DATE_LBL = 0x7f070561;
        public static final int IV_PURREQ_SI_SUBMIT_BTN = 0x7f070562;
        public static final int IV_PURREQ_START_DATE_FIVE_MSG = 0x7f070563;
        public static final int IV_PURREQ_START_DATE_HOLIDAY_MSG = 0x7f070564;
        public static final int IV_PURREQ_START_DATE_LESS_MSG = 0x7f070565;
        public static final int IV_PURREQ_STRT_END_DATE_DAME_MSG = 0x7f070566;
        public static final int IV_PURREQ_SUITABILITY_LBL = 0x7f070567;
        public static final int IV_PURREQ_UNITS_LBL = 0x7f070568;
        public static final int IV_PURREQ_VALIDATING_LOADING_MSG = 0x7f070569;
        public static final int IV_REDREQ_ACC_TYPE_LBL = 0x7f07056a;
        public static final int IV_REDREQ_ADVANCED_BTN_TXT = 0x7f07056b;
        public static final int IV_REDREQ_AMOUNT_CURR_VALUE_MSG = 0x7f07056c;
        public static final int IV_REDREQ_AMOUNT_LABEL = 0x7f07056d;
        public static final int IV_REDREQ_AMOUNT_MIN_VALUE_MSG = 0x7f07056e;
        public static final int IV_REDREQ_AVAIL_AMOUNT_ZERO_ERROR = 0x7f07056f;
        public static final int IV_REDREQ_CONFIRM_BTN = 0x7f070570;
        public static final int IV_REDREQ_CURR_VALUE_AVAILABLE_LBL = 0x7f070571;
        public static final int IV_REDREQ_CURR_VALUE_LBL = 0x7f070572;
        public static final int IV_REDREQ_CUTOFF_TIME_LBL = 0x7f070573;
        public static final int IV_REDREQ_DATE_LESS_THAN_360_DAYS_FROM_CURRENT_DATE_MSG = 0x7f070574;
        public static final int IV_REDREQ_DATE_LESS_THAN_CURRENT_DATE_MSG = 0x7f070575;
        public static final int IV_REDREQ_DETAILS_FOLIO_LBL = 0x7f070576;
        public static final int IV_REDREQ_FOLIO_LBL = 0x7f070577;
        public static final int IV_REDREQ_FOLIO_NO_LBL = 0x7f070578;
        public static final int IV_REDREQ_HOME_BTN_TXT = 0x7f070579;
        public static final int IV_REDREQ_INFO_LBL = 0x7f07057a;
        public static final int IV_REDREQ_INV_ACC_NO_LBL = 0x7f07057b;
        public static final int IV_REDREQ_LOADING_MSG = 0x7f07057c;
        public static final int IV_REDREQ_MINVALUES_LOADING_MSG = 0x7f07057d;
        public static final int IV_REDREQ_NEXT_BTN = 0x7f07057e;
        public static final int IV_REDREQ_PROCESS_DATE_LBL = 0x7f07057f;
        public static final int IV_REDREQ_REDEEMING_LBL = 0x7f070580;
        public static final int IV_REDREQ_REDEEM_ALL_AVAIL_UNITS_ZERO = 0x7f070581;
        public static final int IV_REDREQ_REDEEM_ANOTHER_BTN_TXT = 0x7f070582;
        public static final int IV_REDREQ_REDEEM_BTN = 0x7f070583;
        public static final int IV_REDREQ_REDEEM_DATE_HOLIDAY_MSG = 0x7f070584;
        public static final int IV_REDREQ_REDEEM_DATE_LBL = 0x7f070585;
        public static final int IV_REDREQ_REDEEM_DATE_LESS_MSG = 0x7f070586;
        public static final int IV_REDREQ_REDEEM_LATER_LBL = 0x7f070587;
        public static final int IV_REDREQ_REDEEM_NOW_LBL = 0x7f070588;
        public static final int IV_REDREQ_REDEEM_SGMT = 0x7f070589;
        public static final int IV_REDREQ_REDEEM_TO_LBL = 0x7f07058a;
        public static final int IV_REDREQ_REDEMPTION_DETAILS = 0x7f07058b;
        public static final int IV_REDREQ_REF_NO_LBL = 0x7f07058c;
        public static final int IV_REDREQ_REQUEST_LOADING_MSG = 0x7f07058d;
        public static final int IV_REDREQ_SCHEME_LBL = 0x7f07058e;
        public static final int IV_REDREQ_SCREEN_HEADING = 0x7f07058f;
        public static final int IV_REDREQ_SELECT_DATE_MSG = 0x7f070590;
        public static final int IV_REDREQ_SELECT_FOLIO = 0x7f070591;
        public static final int IV_REDREQ_SELECT_REDEMPTION_DATE_ERROR = 0x7f070592;
        public static final int IV_REDREQ_SELECT_SCHEME_BTN = 0x7f070593;
        public static final int IV_REDREQ_STATUS_LBL = 0x7f070594;
        public static final int IV_REDREQ_UNITS_AVAILABLE_LBL = 0x7f070595;
        public static final int IV_REDREQ_UNITS_HELD_LBL = 0x7f070596;
        public static final int IV_REDREQ_UNITS_LBL = 0x7f070597;
        public static final int IV_REDREQ_UNITS_MIN_VALUE_MSG = 0x7f070598;
        public static final int IV_REDREQ_UNITS_UNITSAVAIL_VALUE_MSG = 0x7f070599;
        public static final int JIFI = 0x7f07059a;
        public static final int KMB = 0x7f07059b;
        public static final int KMB_ACCOUNT_STATUS = 0x7f07059c;
        public static final int KMB_ACCOUNT_STATUS_TABLET = 0x7f07059d;
        public static final int KMB_ACKNOWLEDGEMENT = 0x7f07059e;
        public static final int KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG = 0x7f07059f;
        public static final int KMB_APP_IDLE_TIMEOUT_MSG = 0x7f0705a0;
        public static final int KMB_AVAILABLE_BALANCE_INR_LBL = 0x7f0705a1;
        public static final int KMB_BACK = 0x7f0705a2;
        public static final int KMB_BAL_REFRESH_LOADING_MSG = 0x7f0705a3;
        public static final int KMB_CANCEL = 0x7f0705a4;
        public static final int KMB_CCLIMIT_REFRESH_LOADING_MSG = 0x7f0705a5;
        public static final int KMB_CC_NO_ELIGIBILE_CARDS = 0x7f0705a6;
        public static final int KMB_CLOSE = 0x7f0705a7;
        public static final int KMB_CONFIRM = 0x7f0705a8;
        public static final int KMB_CONTINUE = 0x7f0705a9;
        public static final int KMB_CUST_SUPPORT = 0x7f0705aa;
        public static final int KMB_DATE = 0x7f0705ab;
        public static final int KMB_DAYS_AGO = 0x7f0705ac;
        public static final int KMB_DAYS_LEFT = 0x7f0705ad;
        public static final int KMB_DAY_LEFT = 0x7f0705ae;
        public static final int KMB_DECIMAL_PLACE_VALIDATION = 0x7f0705af;
        public static final int KMB_DEMAT_LBL = 0x7f0705b0;
        public static final int KMB_DEVELOPER_OPTION_CHECK_MSG = 0x7f0705b1;
        public static final int KMB_DEVELOPER_OPTION_SETTING_LBL = 0x7f0705b2;
        public static final int KMB_DISCLAIMER = 0x7f0705b3;
        public static final int KMB_DMREQ_TIMEOUT = 0x7f0705b4;
        public static final int KMB_DONE = 0x7f0705b5;
        public static final int KMB_DUE = 0x7f0705b6;
        public static final int KMB_ERROR = 0x7f0705b7;
        public static final int KMB_EXIT = 0x7f0705b8;
        public static final int KMB_EXIT_ALERT_MSG = 0x7f0705b9;
        public static final int KMB_FETCHING_DETAILS = 0x7f0705ba;
        public static final int KMB_FROM = 0x7f0705bb;
        public static final int KMB_HOME = 0x7f0705bc;
        public static final int KMB_INFO = 0x7f0705bd;
        public static final int KMB_INR = 0x7f0705be;
        public static final int KMB_INSUFFICIENT_FUND_ERROR_MSG = 0x7f0705bf;
        public static final int KMB_INVESTMENT_LBL = 0x7f0705c0;
        public static final int KMB_IS = 0x7f0705c1;
        public static final int KMB_LAST_LOGIN = 0x7f0705c2;
        public static final int KMB_LGOUT_LOADING_MSG = 0x7f0705c3;
        public static final int KMB_LOADING = 0x7f0705c4;
        public static final int KMB_LOGOUT_ALERT_MSG = 0x7f0705c5;
        public static final int KMB_LOWER_TO = 0x7f0705c6;
        public static final int KMB_MINIMUM_LBL = 0x7f0705c7;
        public static final int KMB_NO = 0x7f0705c8;
        public static final int KMB_NOTE = 0x7f0705c9;
        public static final int KMB_NO_CONNECTION = 0x7f0705ca;
        public static final int KMB_NO_DATA_AVL_ERR_MSG = 0x7f0705cb;
        public static final int KMB_OK = 0x7f0705cc;
        public static final int KMB_OPTIONAL = 0x7f0705cd;
        public static final int KMB_PROCESSING_REQUEST = 0x7f0705ce;
        public static final int KMB_RECHARGE_NOW_MSG = 0x7f0705cf;
        public static final int KMB_REFERENCE_NUMBER = 0x7f0705d0;
        public static final int KMB_REFNO = 0x7f0705d1;
        public static final int KMB_REFRESH = 0x7f0705d2;
        public static final int KMB_REF_NO = 0x7f0705d3;
        public static final int KMB_RETRY = 0x7f0705d4;
        public static final int KMB_ROOTED_PHONE_ERROR_MSG = 0x7f0705d5;
        public static final int KMB_SELECT = 0x7f0705d6;
        public static final int KMB_SMS_FEATURE_NOT_SUPPORTED = 0x7f0705d7;
        public static final int KMB_SUBMIT = 0x7f0705d8;
        public static final int KMB_TO = 0x7f0705d9;
        public static final int KMB_VALIDATING_LD_MSG = 0x7f0705da;
        public static final int KMB_YES = 0x7f0705db;
        public static final int KOTAKOFFERS = 0x7f0705dc;
        public static final int KO_APP_INSTALLED_MSG = 0x7f0705dd;
        public static final int KO_APP_NOT_INSTALLED_MSG = 0x7f0705de;
        public static final int LAST5NAV = 0x7f0705df;
        public static final int LBL_SEND_MONEY_MAIL_SUB = 0x7f0705e0;
        public static final int LG = 0x7f0705e1;
        public static final int LG_30_SECONDS_TXT = 0x7f0705e2;
        public static final int LG_ACTIVATE_SCREEN_AUTO_READ_MSG = 0x7f0705e3;
        public static final int LG_ACTIVATE_TXT = 0x7f0705e4;
        public static final int LG_AUTH = 0x7f0705e5;
        public static final int LG_AUTHENTICATE_EMPTY_CCPIN = 0x7f0705e6;
        public static final int LG_AUTHENTICATE_EMPTY_CC_NO = 0x7f0705e7;
        public static final int LG_AUTHENTICATE_EMPTY_CRN = 0x7f0705e8;
        public static final int LG_AUTHENTICATE_EMPTY_CVV = 0x7f0705e9;
        public static final int LG_AUTHENTICATE_EMPTY_DC_NO = 0x7f0705ea;
        public static final int LG_AUTHENTICATE_EMPTY_DPIN = 0x7f0705eb;
        public static final int LG_AUTHENTICATE_EMPTY_NB = 0x7f0705ec;
        public static final int LG_AUTHENTICATE_INVALID_EXP_DATE = 0x7f0705ed;
        public static final int LG_AUTHENTICATE_INV_CCPIN = 0x7f0705ee;
        public static final int LG_AUTHENTICATE_INV_CC_NO = 0x7f0705ef;
        public static final int LG_AUTHENTICATE_INV_CVV = 0x7f0705f0;
        public static final int LG_AUTHENTICATE_INV_DC_NO = 0x7f0705f1;
        public static final int LG_AUTHENTICATE_INV_DPIN = 0x7f0705f2;
        public static final int LG_AUTHENTICATE_INV_EXP_DATE = 0x7f0705f3;
        public static final int LG_AUTHENTICATE_INV_NB_PWD = 0x7f0705f4;
        public static final int LG_AUTHENTICATE_LD_MSG = 0x7f0705f5;
        public static final int LG_AUTHENTICATE_MPIN_UNLOCKED_MSG = 0x7f0705f6;
        public static final int LG_AUTH_BTN = 0x7f0705f7;
        public static final int LG_AUTH_CC_NO = 0x7f0705f8;
        public static final int LG_AUTH_CC_PIN = 0x7f0705f9;
        public static final int LG_AUTH_CRN_PH = 0x7f0705fa;
        public static final int LG_AUTH_CVV = 0x7f0705fb;
        public static final int LG_AUTH_DB_PIN = 0x7f0705fc;
        public static final int LG_AUTH_DC_NO = 0x7f0705fd;
        public static final int LG_AUTH_DESC_TEXT = 0x7f0705fe;
        public static final int LG_AUTH_EXPIRY = 0x7f0705ff;
        public static final int LG_AUTH_EXPIRY_BUTTON = 0x7f070600;
        public static final int LG_AUTH_INFO_TEXT = 0x7f070601;
        public static final int LG_AUTH_MONTH = 0x7f070602;
        public static final int LG_AUTH_NB = 0x7f070603;
        public static final int LG_AUTH_SEG_CC = 0x7f070604;
        public static final int LG_AUTH_SEG_DC = 0x7f070605;
        public static final int LG_AUTH_SEG_NB = 0x7f070606;
        public static final int LG_AUTH_YEAR = 0x7f070607;
        public static final int LG_BROWSE_PLANS = 0x7f070608;
        public static final int LG_CALLCENTER_TEXT = 0x7f070609;
        public static final int LG_CALL_ME_OTP_MSG = 0x7f07060a;
        public static final int LG_CALL_TIP = 0x7f07060b;
        public static final int LG_CHGPIN_BTN = 0x7f07060c;
        public static final int LG_CHGPIN_CONFIRM_MPIN_LBL = 0x7f07060d;
        public static final int LG_CHGPIN_DESC_LBl = 0x7f07060e;
        public static final int LG_CHGPIN_DLG_MSG = 0x7f07060f;
        public static final int LG_CHGPIN_DLG_TITLE = 0x7f070610;
        public static final int LG_CHGPIN_EMPTY_CONFIRM_MPIN = 0x7f070611;
        public static final int LG_CHGPIN_EMPTY_NEW_MPIN = 0x7f070612;
        public static final int LG_CHGPIN_EMPTY_OLD_MPIN = 0x7f070613;
        public static final int LG_CHGPIN_HEADING = 0x7f070614;
        public static final int LG_CHGPIN_INV_CONFIRMMPIN = 0x7f070615;
        public static final int LG_CHGPIN_INV_NEWMPIN = 0x7f070616;
        public static final int LG_CHGPIN_INV_OLDMPIN = 0x7f070617;
        public static final int LG_CHGPIN_LOADING_MSG = 0x7f070618;
        public static final int LG_CHGPIN_NEW_MPIN_LBL = 0x7f070619;
        public static final int LG_CHGPIN_OLD_MPIN_LBL = 0x7f07061a;
        public static final int LG_CHGPIN_ROOT_HEADING_LBL = 0x7f07061b;
        public static final int LG_CHGPIN_SAME_MPIN = 0x7f07061c;
        public static final int LG_CHGPIN_SUCCESS_MSG = 0x7f07061d;
        public static final int LG_CLICK_TO_HEAR_OTP_MSG = 0x7f07061e;
        public static final int LG_CONFIGURE_MPIN_MSG = 0x7f07061f;
        public static final int LG_CREATE_MPIN_BUTTON = 0x7f070620;
        public static final int LG_CRMPIN = 0x7f070621;
        public static final int LG_CRMPIN_CONFIRM_MPIN = 0x7f070622;
        public static final int LG_CRMPIN_DESC_TEXT = 0x7f070623;
        public static final int LG_CRMPIN_EMPTY_CNFMPIN = 0x7f070624;
        public static final int LG_CRMPIN_EMPTY_NEWMPIN = 0x7f070625;
        public static final int LG_CRMPIN_HEADING = 0x7f070626;
        public static final int LG_CRMPIN_INFO_TEXT = 0x7f070627;
        public static final int LG_CRMPIN_INV_CNFMPIN = 0x7f070628;
        public static final int LG_CRMPIN_INV_NEWMPIN = 0x7f070629;
        public static final int LG_CRMPIN_INV_NEW_CNF = 0x7f07062a;
        public static final int LG_CRMPIN_LD_MSG = 0x7f07062b;
        public static final int LG_CRMPIN_NEW_MPIN = 0x7f07062c;
        public static final int LG_CRMPIN_VALID_INFO = 0x7f07062d;
        public static final int LG_CUST_SUPPORT_NO = 0x7f07062e;
        public static final int LG_DEMO_VID_HEAD = 0x7f07062f;
        public static final int LG_EMPTY_CRN = 0x7f070630;
        public static final int LG_EMPTY_MPIN = 0x7f070631;
        public static final int LG_ENTER_OTP_MSG = 0x7f070632;
        public static final int LG_FORGOT_MPIN = 0x7f070633;
        public static final int LG_FORGOT_MPIN_BUTTON = 0x7f070634;
        public static final int LG_FORGOT_MPIN_DESC_TEXT = 0x7f070635;
        public static final int LG_FORGOT_MPIN_GUIDE = 0x7f070636;
        public static final int LG_FORGOT_MPIN_MSG = 0x7f070637;
        public static final int LG_ING_REDIRECT_MSG = 0x7f070638;
        public static final int LG_INTERSECT_OTP_MSG = 0x7f070639;
        public static final int LG_INVALID_CRN = 0x7f07063a;
        public static final int LG_INVALID_MPIN = 0x7f07063b;
        public static final int LG_INVALID_OTP_MSG = 0x7f07063c;
        public static final int LG_KNOW_UR_CRN_HEAD = 0x7f07063d;
        public static final int LG_LOGINGUIDE = 0x7f07063e;
        public static final int LG_LOGIN_BUTTON = 0x7f07063f;
        public static final int LG_LOGIN_TIP = 0x7f070640;
        public static final int LG_MPIN_WATERMARK_MSG = 0x7f070641;
        public static final int LG_NEWKOTAK = 0x7f070642;
        public static final int LG_REGDEV = 0x7f070643;
        public static final int LG_REGDEV_ACTIVATION_TITLE = 0x7f070644;
        public static final int LG_REGDEV_ACT_KEY_GUIDE = 0x7f070645;
        public static final int LG_REGDEV_ACT_KEY_GUIDE_NEXT = 0x7f070646;
        public static final int LG_REGDEV_ACT_KEY_GUIDE_NEXT_TO = 0x7f070647;
        public static final int LG_REGDEV_ACT_KEY_NUMBER = 0x7f070648;
        public static final int LG_REGDEV_BCKTOLGN = 0x7f070649;
        public static final int LG_REGDEV_INFO_TEXT = 0x7f07064a;
        public static final int LG_REGDEV_RESEND_TEXT = 0x7f07064b;
        public static final int LG_REGDEV_RESND_ACT_KEY = 0x7f07064c;
        public static final int LG_REGDEV_SUCCESS_TEXT = 0x7f07064d;
        public static final int LG_RESENDING_REG_KEY_LOAD_MSG = 0x7f07064e;
        public static final int LG_RESET_MPIN = 0x7f07064f;
        public static final int LG_RESET_MPIN_LD_MSG = 0x7f070650;
        public static final int LG_RESET_MPIN_MSG = 0x7f070651;
        public static final int LG_SET_6DIGIT_MPIN_MSG = 0x7f070652;
        public static final int LG_SET_MPIN_NOTE_MSG = 0x7f070653;
        public static final int LG_SET_MPIN_TXT = 0x7f070654;
        public static final int LG_SKIP_LOGIN_LABEL = 0x7f070655;
        public static final int LG_SPECIAL_RECHARGE = 0x7f070656;
        public static final int LG_UNLCK_OR_CRTE_MPIN = 0x7f070657;
        public static final int LG_UNLCK_OR_CRTE_MPIN_CALL_LBL = 0x7f070658;
        public static final int LG_UNLCK_OR_CRTE_MPIN_CALL_US_LBL = 0x7f070659;
        public static final int LG_UNLCK_OR_CRTE_MPIN_CARD_PIN_LBL = 0x7f07065a;
        public static final int LG_UNLCK_OR_CRTE_MPIN_CRTE_NEW_MPIN = 0x7f07065b;
        public static final int LG_UNLCK_OR_CRTE_MPIN_CVV_MSF = 0x7f07065c;
        public static final int LG_UNLCK_OR_CRTE_MPIN_DB_CR_CARD = 0x7f07065d;
        public static final int LG_UNLCK_OR_CRTE_MPIN_DB_OR_CC_NO_LBL = 0x7f07065e;
        public static final int LG_UNLCK_OR_CRTE_MPIN_HAVING_TROUBLE_LBL = 0x7f07065f;
        public static final int LG_UNLCK_OR_CRTE_MPIN_UNLCK_OLD_MPIN = 0x7f070660;
        public static final int LG_UNLCK_OR_CRTE_MPIN_YOUR_CRN_LBL = 0x7f070661;
		public static final int LG_VERIFY_MPIN=0x7f070662;
		public static final int LOADING_PREFERENCE_LABEL=0x7f070663;
		public static final int LOCALYTICS_API_KEY=0x7f070664;
		public static final int LOCALYTICS_API_KEY_PROD=0x7f070665;
		public static final int LOCALYTICS_API_KEY_UAT=0x7f070666;
		public static final int LOC_TAGGING_ENABLE_LOCATION_MSG=0x7f070667;
		public static final int LOGGING=0x7f070668;
		public static final int LS_ATM=0x7f070669;
		public static final int LS_ATM_BRANCH_HEADING_LBL=0x7f07066a;
		public static final int LS_ATM_BRANCH_LOADING=0x7f07066b;
		public static final int LS_BRANCH=0x7f07066c;
		public static final int LS_BRANCH_AND_ATM=0x7f07066d;
		public static final int LS_PIN_EMPTY=0x7f07066e;
		public static final int LS_PIN_HINT=0x7f07066f;
		public static final int LS_PIN_VALID=0x7f070670;
		public static final int LS_SEARCH_BTN=0x7f070671;
		public static final int MAIL_CLIENT_NOT_CONFIGURED_IN_DEVICE=0x7f070672;
		public static final int MAP_API_KEY_DEBUG_MOBILE_PROD=0x7f070673;
		public static final int MAP_API_KEY_DEBUG_TABLET_PROD=0x7f070674;
		public static final int MAP_API_KEY_RELEASE_MOBILE=0x7f070675;
		public static final int MAP_API_KEY_RELEASE_MOBILE_DEV=0x7f070676;
		public static final int MAP_API_KEY_RELEASE_MOBILE_PROD=0x7f070677;
		public static final int MAP_API_KEY_RELEASE_MOBILE_UAT=0x7f070678;
		public static final int MAP_API_KEY_RELEASE_TABLET_DEV=0x7f070679;
		public static final int MAP_API_KEY_RELEASE_TABLET_PROD=0x7f07067a;
		public static final int MAP_API_KEY_RELEASE_TABLET_UAT=0x7f07067b;
		public static final int MC=0x7f07067c;
		public static final int MCBB=0x7f07067d;
		public static final int MCFB=0x7f07067e;
		public static final int MCGROC=0x7f07067f;
		public static final int MCHB=0x7f070680;
		public static final int MCMM=0x7f070681;
		public static final int MCRN_ADDCRN_DIALOG_MSG=0x7f070682;
		public static final int MCRN_ADDCRN_LBL=0x7f070683;
		public static final int MCRN_ALREADY_HAVE_MPIN=0x7f070684;
		public static final int MCRN_CHANGE_PHOTO=0x7f070685;
		public static final int MCRN_CREATEMPIN_MSG=0x7f070686;
		public static final int MCRN_CRN_ALREADY_REGISTERED_LBL=0x7f070687;
		public static final int MCRN_CRN_CHOOSE_GALLERY_LBL=0x7f070688;
		public static final int MCRN_CRN_CLEAR_PHOTO_LBL=0x7f070689;
		public static final int MCRN_CRN_TAKE_PHOTO_LBL=0x7f07068a;
		public static final int MCRN_ENTER_MPIN_ALERT=0x7f07068b;
		public static final int MCRN_GUEST=0x7f07068c;
		public static final int MCRN_HEADING_LBL=0x7f07068d;
		public static final int MCRN_LISTOFCRN_LBL=0x7f07068e;
		public static final int MCRN_MAKE_PRIMARY_ALERTMSG=0x7f07068f;
		public static final int MCRN_NEWUSER_LBL=0x7f070690;
		public static final int MCRN_NEWUSER_MSG=0x7f070691;
		public static final int MCRN_NEXT=0x7f070692;
		public static final int MCRN_NO_CRN_REGISTERED_LBL=0x7f070693;
		public static final int MCRN_PRIMARY_LBL=0x7f070694;
		public static final int MCRN_REGISTERCRN_LBL=0x7f070695;
		public static final int MCRN_REGISTER_MULTI_CRN_MSG=0x7f070696;
		public static final int MCRN_SECONDARY_LBL=0x7f070697;
		public static final int MENU_MORE=0x7f070698;
		public static final int MENU_SUPPORT=0x7f070699;
		public static final int MERCHANT_NAME=0x7f07069a;
		public static final int MF_CATEGORY_DROPDOWN_TITLE=0x7f07069b;
		public static final int MF_CHANGE_PERCENT=0x7f07069c;
		public static final int MF_FUND_CATEGORY=0x7f07069d;
		public static final int MF_FUND_NAME=0x7f07069e;
		public static final int MF_GET_FUNDS_LOADING_MESSAGE=0x7f07069f;
		public static final int MF_GET_SCHEMES_LOADING_MESSAGE=0x7f0706a0;
		public static final int MF_GET_SCHEME_DETAILS_LOADING_MESSAGE=0x7f0706a1;
		public static final int MF_NAV=0x7f0706a2;
		public static final int MF_PURCHASE_SCHEME_LIST_LOADING_MSG=0x7f0706a3;
		public static final int MF_SCHEME=0x7f0706a4;
		public static final int MF_SCHEME_NAME=0x7f0706a5;
		public static final int MF_SCREEN_HEADING=0x7f0706a6;
		public static final int MF_SELECT_FUND_NAME=0x7f0706a7;
		public static final int MKEDIT=0x7f0706a8;
		public static final int MKTDATA=0x7f0706a9;
		public static final int MKTDATA_NIFTY_SGMT=0x7f0706aa;
		public static final int MKTDATA_SENSEX_SGMT=0x7f0706ab;
		public static final int MK_ADDMORE=0x7f0706ac;
		public static final int MK_BUY=0x7f0706ad;
		public static final int MK_CRN_MISSING_ERROR_MESSAGE=0x7f0706ae;
		public static final int MK_CUSTOMISE_ADD_OR_REMOVE_SEGMENT_LABEL=0x7f0706af;
		public static final int MK_CUSTOMISE_MAXIMUM_SELECTION_LABEL=0x7f0706b0;
		public static final int MK_CUSTOMISE_MK_DONE_BTN=0x7f0706b1;
		public static final int MK_CUSTOMISE_MK_HEADING=0x7f0706b2;
		public static final int MK_CUSTOMISE_REORDER_SEGMENT_LABEL=0x7f0706b3;
		public static final int MK_CUSTOMISE_TOP_TEXT_LABEL=0x7f0706b4;
		public static final int MK_EDIT_MAXIMUM_ITEMS_SELECTION_ALERT=0x7f0706b5;
		public static final int MK_EDIT_MY_KOTAK_HEADING=0x7f0706b6;
		public static final int MK_FRXRT_BUY_LBL=0x7f0706b7;
		public static final int MK_FRXRT_HEADING_LBL=0x7f0706b8;
		public static final int MK_FRXRT_LD_MSG=0x7f0706b9;
		public static final int MK_FRXRT_SELL_LBL=0x7f0706ba;
		public static final int MK_FUND=0x7f0706bb;
		public static final int MK_FXRATES=0x7f0706bc;
		public static final int MK_FXRT_DISCLAIMER_TXT=0x7f0706bd;
		public static final int MK_LOGIN=0x7f0706be;
		public static final int MK_LOGIN_TO_VIEW_LABEL=0x7f0706bf;
		public static final int MK_LOGIN_TO_VIEW_LABEL_IPAD=0x7f0706c0;
		public static final int MK_LOGOUT=0x7f0706c1;
		public static final int MK_LS_LOCATION_ENABEL_ALERT_MSG=0x7f0706c2;
		public static final int MK_MANAGEPROFILE_CONFIRMMSG_DELETE=0x7f0706c3;
		public static final int MK_MANAGEPROFILE_CONFIRMMSG_MAKECRN=0x7f0706c4;
		public static final int MK_MANAGEPROFILE_DELETE=0x7f0706c5;
		public static final int MK_MANAGEPROFILE_DELETE_PICTURE=0x7f0706c6;
		public static final int MK_MANAGEPROFILE_HEADING=0x7f0706c7;
		public static final int MK_MANAGEPROFILE_LOADINGDELETE=0x7f0706c8;
		public static final int MK_MANAGEPROFILE_LOADINGMAKEPRIMARY=0x7f0706c9;
		public static final int MK_MANAGEPROFILE_LOADINGPROFILE=0x7f0706ca;
		public static final int MK_MANAGEPROFILE_MAKEPRIMARY=0x7f0706cb;
		public static final int MK_MANAGEPROFILE_REGISTERCRNLABEL=0x7f0706cc;
		public static final int MK_MAX_SELECTION_ERROR_COUNT_MSG=0x7f0706cd;
		public static final int MK_MUTUAL=0x7f0706ce;
		public static final int MK_NAV_REPORT=0x7f0706cf;
		public static final int MK_ONEVIEW_ASSETS_SGMT=0x7f0706d0;
		public static final int MK_ONEVIEW_AUTO_LOANS_LBL=0x7f0706d1;
		public static final int MK_ONEVIEW_CREDITCARDS_LBL=0x7f0706d2;
		public static final int MK_ONEVIEW_CURRENT_ACCOUNTS_LBL=0x7f0706d3;
		public static final int MK_ONEVIEW_DEMAT_HOLDINGS_LBL=0x7f0706d4;
		public static final int MK_ONEVIEW_DEPOSIT_ACCOUNTS_LBL=0x7f0706d5;
		public static final int MK_ONEVIEW_DETAILPAGE_HEADER_LBL=0x7f0706d6;
		public static final int MK_ONEVIEW_HOME_LOANS_LBL=0x7f0706d7;
		public static final int MK_ONEVIEW_INVESTMENT_HOLDINGS_LBL=0x7f0706d8;
		public static final int MK_ONEVIEW_LIABILITIES_SGMT=0x7f0706d9;
		public static final int MK_ONEVIEW_LOANS_LBL=0x7f0706da;
		public static final int MK_ONEVIEW_MONEYPAYABLETOKOTAK_LBL=0x7f0706db;
		public static final int MK_ONEVIEW_PERSONAL_LOANS_LBL=0x7f0706dc;
		public static final int MK_ONEVIEW_RECURRING_DEPOSITS_LBL=0x7f0706dd;
		public static final int MK_ONEVIEW_SAVINGS_ACCOUNTS_LBL=0x7f0706de;
		public static final int MK_ONEVIEW_TERM_DEPOSITS_LBL=0x7f0706df;
		public static final int MK_ONEVIEW_TERM_DEPOSITS_LINKED_LBL=0x7f0706e0;
		public static final int MK_ONEVIEW_TERM_DEPOSITS_STANDALONE_LBL=0x7f0706e1;
		public static final int MK_ONEVIEW_TERM_DEPOSITS_SWEPT_LBL=0x7f0706e2;
		public static final int MK_ONEVIEW_TERM_RECURRING_DEPOSITS_LBL=0x7f0706e3;
		public static final int MK_ONEVIEW_TOTAL_ASSETS_INR_LBL=0x7f0706e4;
		public static final int MK_ONEVIEW_TOTAL_ASSETS_LBL=0x7f0706e5;
		public static final int MK_ONEVIEW_TOTAL_LIABILITIES_INR_LBL=0x7f0706e6;
		public static final int MK_ONEVIEW_TOTAL_LIABILITIES_LBL=0x7f0706e7;
		public static final int MK_ONEVIEW_YOURMONEYWITHKOTAK_LBL=0x7f0706e8;
		public static final int MK_ONE_WIDGET_MANDATORY_SELECTION_MSG=0x7f0706e9;
		public static final int MK_SCREEN_HEADING=0x7f0706ea;
		public static final int MK_SELL=0x7f0706eb;
		public static final int MK_TDRATES=0x7f0706ec;
		public static final int MK_TDRATES_FLIP_TITLE=0x7f0706ed;
		public static final int MK_WELCOME_SCREEN_SKIP_BTN=0x7f0706ee;
		public static final int MK_WELCOME_SCREEN_WELCOME_LBL=0x7f0706ef;
		public static final int MOREABOUT=0x7f0706f0;
		public static final int MORE_CAPS=0x7f0706f1;
		public static final int MORE_CHANGEMPIN=0x7f0706f2;
		public static final int MORE_CONTACTUS=0x7f0706f3;
		public static final int MORE_CONTACT_US=0x7f0706f4;
		public static final int MORE_FAQ=0x7f0706f5;
		public static final int MORE_FORGOT_MPIN=0x7f0706f6;
		public static final int MORE_KOTAK_APPS=0x7f0706f7;
		public static final int MORE_LOGIN=0x7f0706f8;
		public static final int MORE_LOGOUT=0x7f0706f9;
		public static final int MORE_PROFILE=0x7f0706fa;
		public static final int MORE_SETTINGS=0x7f0706fb;
		public static final int MORE_TITLE=0x7f0706fc;
		public static final int MSF_BUTTON_CLICK_DELAY=0x7f0706fd;
		public static final int MSF_BUTTON_CLICK_DELAY_ENABLED=0x7f0706fe;
		public static final int MSF_BUTTON_FONT=0x7f0706ff;
		public static final int MSF_CUSTOM_PROGRESS_LOADING=0x7f070700;
		public static final int MSF_DIALOG_OK=0x7f070701;
		public static final int MSF_EDITTEXT_FONT=0x7f070702;
		public static final int MSF_ERROR_CONNECT=0x7f070703;
		public static final int MSF_ERROR_ILLEGAL_ARGUMENT=0x7f070704;
		public static final int MSF_ERROR_NULL=0x7f070705;
		public static final int MSF_ERROR_SECURITY=0x7f070706;
		public static final int MSF_ERROR_SOCKET_TIMEOUT=0x7f070707;
		public static final int MSF_ERROR_SSLHANDSHAKE=0x7f070708;
		public static final int MSF_ERROR_UNKNOWN=0x7f070709;
		public static final int MSF_GCM_PUSH_NOTIFICATION_TITLE=0x7f07070a;
		public static final int MSF_STREAMING_TYPE_TLS=0x7f07070b;
		public static final int MSF_TEXTVIEW_FONT=0x7f07070c;
		public static final int MYKOTAK_TAB=0x7f07070d;
		public static final int MY_KOTAK_GET_WIDGETS_100=0x7f07070e;
		public static final int NARRATION=0x7f07070f;
		public static final int NEFT_RTGS_AMT_W_MARK=0x7f070710;
		public static final int NO_NETWORK_ERROR=0x7f070711;
		public static final int ONEVIEW=0x7f070712;
		public static final int PAY_FROM=0x7f070713;
		public static final int PN_BASE_URL=0x7f070714;
		public static final int PROF=0x7f070715;
		public static final int PROF_ADDRESS_LBL=0x7f070716;
		public static final int PROF_CHANGE_PROFILE_PICTURE_LBL=0x7f070717;
		public static final int PROF_CLOSE_BTN=0x7f070718;
		public static final int PROF_CRN_LBL=0x7f070719;
		public static final int PROF_EMAIL_LBL=0x7f07071a;
		public static final int PROF_HEADING=0x7f07071b;
		public static final int PROF_LOADING_MSG=0x7f07071c;
		public static final int PROF_PAN_NO_LBL=0x7f07071d;
		public static final int PROF_PHONENO_LBL=0x7f07071e;
		public static final int PROF_PREFERRED_LBL=0x7f07071f;
		public static final int PROF_PREF_LBL=0x7f070720;
		public static final int PUSHNF=0x7f070721;
		public static final int PUSHNF_TAC_CONTENT=0x7f070722;
		public static final int PUSHNF_TAC_DIALOG_HEADER=0x7f070723;
		public static final int PUSHNF_TAC_DIALOG_IACCEPT_BTN=0x7f070724;
		public static final int PUSH_SENDER_ID=0x7f070725;
		public static final int RATEUS_ERROR_MESSAGE=0x7f070726;
		public static final int RATEUS_FEEDBACK_WATERMARK=0x7f070727;
		public static final int RATE_US_HEADING=0x7f070728;
		public static final int RTSR=0x7f070729;
		public static final int RTSRCCREQ=0x7f07072a;
		public static final int RTSRCCREQADDON=0x7f07072b;
		public static final int RTSRCCREQAUTODBT=0x7f07072c;
		public static final int RTSRCCREQLOSTORDMGD=0x7f07072d;
		public static final int RTSRCCREQPINREQ=0x7f07072e;
		public static final int RTSRCHQREQ=0x7f07072f;
		public static final int RTSRDEBREQ=0x7f070730;
		public static final int RTSRDMREQ=0x7f070731;
		public static final int RTSRDMREQCML=0x7f070732;
		public static final int RTSRDMREQNF=0x7f070733;
		public static final int RTSRDMREQPF=0x7f070734;
		public static final int RTSRDMREQSTMTBILL=0x7f070735;
		public static final int RTSRDMREQSTMTHOLD=0x7f070736;
		public static final int RTSRDMREQSTMTTRAN=0x7f070737;
		public static final int RTSR_DCREQ_SPA_CHANGE_PRMY_ACC_BTN=0x7f070738;
		public static final int RTSR_DCREQ_SPA_SELECT_ACCOUNT_LBL=0x7f070739;
		public static final int RTSR_DCREQ_SPA_SELECT_CARD_LBL=0x7f07073a;
		public static final int RTSR_DCREQ_SPA_SWITCH_TO_LBL=0x7f07073b;
		public static final int SAVINGS_LBL=0x7f07073c;
		public static final int SERVER_CLIENT_ID=0x7f07073d;
		public static final int SETTINGS_FAQ_LBL=0x7f07073e;
		public static final int SETTINGS_GENERAL_LBL=0x7f07073f;
		public static final int SETTINGS_HELP_LBL=0x7f070740;
		public static final int SETTINGS_HTML_APP_TOUR_LBL=0x7f070741;
		public static final int SETTINGS_LOCATION_SERVICES_LBL=0x7f070742;
		public static final int SETTINGS_PUSH_NOTIFICATION_LBL=0x7f070743;
		public static final int SET_BP=0x7f070744;
		public static final int SMSPAY=0x7f070745;
		public static final int SMSPAYHISTORY=0x7f070746;
		public static final int SMSPAYHIW=0x7f070747;
		public static final int SMSPAYSNDMNY=0x7f070748;
		public static final int SMSPAYSNDMNY_ACK_REFNO_LBL=0x7f070749;
		public static final int SMSPAYSNDMNY_ACK_SHARE_LBL=0x7f07074a;
		public static final int SMSPAYSNDMNY_ACK_SHARE_URL_MSG=0x7f07074b;
		public static final int SMSPAYSNDMNY_ACK_SUCCESS_MSG=0x7f07074c;
		public static final int SMSPAYSNDMNY_BENEFICIARY_NAME_ALERT=0x7f07074d;
		public static final int SMSPAYSNDMNY_CANCELLING_TRANSACTIONS=0x7f07074e;
		public static final int SMSPAYSNDMNY_CANCEL_SUCCESS_MESSAGE=0x7f07074f;
		public static final int SMSPAYSNDMNY_EXPIRY_DATE=0x7f070750;
		public static final int SMSPAYSNDMNY_FROM_MOBILE_BANKING=0x7f070751;
		public static final int SMSPAYSNDMNY_FROM_NET_BANKING=0x7f070752;
		public static final int SMSPAYSNDMNY_GETTING_TRANSACTIONS=0x7f070753;
		public static final int SMSPAYSNDMNY_HIW=0x7f070754;
		public static final int SMSPAYSNDMNY_LBL_TRANSACTIONS_ACC_NO=0x7f070755;
		public static final int SMSPAYSNDMNY_LBL_TRANSACTIONS_BENEF_ACCEPT_DATE=0x7f070756;
		public static final int SMSPAYSNDMNY_LBL_TRANSACTIONS_CANCEL_DATE=0x7f070757;
		public static final int SMSPAYSNDMNY_LBL_TRANSACTIONS_CLAIM_DATE=0x7f070758;
		public static final int SMSPAYSNDMNY_MOBILE_NO=0x7f070759;
		public static final int SMSPAYSNDMNY_OTP_EMPTY_MSG=0x7f07075a;
		public static final int SMSPAYSNDMNY_OTP_INVALID_MSG=0x7f07075b;
		public static final int SMSPAYSNDMNY_REQUEST_DATE=0x7f07075c;
		public static final int SMSPAYSNDMNY_SENMONEY_AMNT_CHECK_ALERT=0x7f07075d;
		public static final int SMSPAYSNDMNY_SENMONEY_LD_MSG=0x7f07075e;
		public static final int SMSPAYSNDMNY_SENMONEY_MOB_CHECK_ALERT=0x7f07075f;
		public static final int SMSPAYSNDMNY_UPDATE_OTP_REINITIATE_HEADER=0x7f070760;
		public static final int SMSPAYSNDMNY_UPDATING_TRANSACTIONS=0x7f070761;
		public static final int SMSPAYSNDMNY_URL_COPY_TO_CLIPBOARD=0x7f070762;
		public static final int SMSPAYUPDATEOTP=0x7f070763;
		public static final int SPL_APP_NEEDS_NETWORK_DIALOG_MSG=0x7f070764;
		public static final int SPL_COPYRIGHTS_LBL=0x7f070765;
		public static final int SPL_EXIT_DIALOG_BTN=0x7f070766;
		public static final int SPL_PW_MSF=0x7f070767;
		public static final int SPL_RETRIEVE_DIALOG_BTN=0x7f070768;
		public static final int SRCRCBR=0x7f070769;
		public static final int SRCRSC=0x7f07076a;
		public static final int SRCRSE=0x7f07076b;
		public static final int SRDCRADC=0x7f07076c;
		public static final int SRDCRNPR=0x7f07076d;
		public static final int SRDCRRLC=0x7f07076e;
		public static final int SRDCRSPAC=0x7f07076f;
		public static final int SRDCRWDC=0x7f070770;
		public static final int TDRTS=0x7f070771;
		public static final int TDR_ALLRATES_HEADING=0x7f070772;
		public static final int TDR_DETAILS_LOADING_MSG=0x7f070773;
		public static final int TDR_LOADING_MSG=0x7f070774;
		public static final int TDR_NRO_NRE_TERM_DEPOSITS=0x7f070775;
		public static final int TDR_OPEN_TD=0x7f070776;
		public static final int TDR_PENALTY_INTEREST_RATES_LBL=0x7f070777;
		public static final int TDR_PENALTY_LBL=0x7f070778;
		public static final int TDR_PENALTY_LD_MSG=0x7f070779;
		public static final int TDR_PENALTY_TENURE_TD_LBL=0x7f07077a;
		public static final int TDR_RATE_COLUMN_HEADER=0x7f07077b;
		public static final int TDR_SCREEN_HEADING=0x7f07077c;
		public static final int TDR_SNAPSHOT_INFO_LBL=0x7f07077d;
		public static final int TDR_TENURE_COLUMN_HEADER=0x7f07077e;
		
	    public static final int TDR_VIEW_ALL_RATES=0x7f07077f;

	    public static final int TERMS_AND_CONDITION_CONTENT_TXT=0x7f070780;

	    public static final int TERMS_AND_CONDITION_HEADER_LBL=0x7f070781;

	    public static final int TERMS_AND_CONDITION_PAGE_ONE=0x7f070782;

	    public static final int TERMS_AND_CONDITION_PAGE_THREE=0x7f070783;

	    public static final int TERMS_AND_CONDITION_PAGE_TWO=0x7f070784;

	    public static final int TERMS_AND_COND_AGREE_BTN=0x7f070785;
		public static final int TEST_FLIGHT_ID=0x7f070786;
		public static final int VERSION_UPDATE_HEADER_MANDATORY_LBL = 0x7f070787;
	     public static final int VERSION_UPDATE_HEADER_NEW_UPDATE_LBL=0x7f070788;

	    public static final int VERSION_UPDATE_NEW_VERSION_LBL=0x7f070789;

	     public static final int VERSION_UPDATE_SKIP_BTN=0x7f07078a;

	     public static final int VERSION_UPDATE_UPDATE_NOW_BTN=0x7f07078b;

	     public static final int VERSION_UPDATE_VERSION_LBL=0x7f07078c;

	    public static final int VERSION_UPDATE_YOUR_VERSION_LBL=0x7f07078d;
		
		public static final int WEB_MENU_SMS_INTERCEPT_MSG=0x7f07078e;

	    public static final int WELCOME_LABEL=0x7f07078f;
		public static final int action_settings=0x7f070790;
		public static final int app_name=0x7f070791;
		public static final int auth_google_play_services_client_facebook_display_name=0x7f070792;
		public static final int auth_google_play_services_client_google_display_name=0x7f070793;
		public static final int build_version=0x7f070794;
		public static final int cancel=0x7f070795;
		public static final int common_google_play_services_api_unavailable_text=0x7f070000;
		public static final int common_google_play_services_enable_button=0x7f070001;
		public static final int common_google_play_services_enable_text=0x7f070002;
		public static final int common_google_play_services_enable_title=0x7f070003;
		public static final int common_google_play_services_install_button=0x7f070004;
		public static final int common_google_play_services_install_text_phone=0x7f070005;
		public static final int common_google_play_services_install_text_tablet=0x7f070006;
		public static final int common_google_play_services_install_title=0x7f070007;
		public static final int common_google_play_services_invalid_account_text=0x7f070008;
		public static final int common_google_play_services_invalid_account_title=0x7f070009;
		public static final int common_google_play_services_network_error_text=0x7f07000a;
		public static final int common_google_play_services_network_error_title=0x7f07000b;
		public static final int common_google_play_services_notification_ticker=0x7f07000c;
		public static final int common_google_play_services_restricted_profile_text=0x7f07000d;
		public static final int common_google_play_services_restricted_profile_title=0x7f07000e;
		public static final int common_google_play_services_sign_in_failed_text=0x7f07000f;
		public static final int common_google_play_services_sign_in_failed_title=0x7f070010;
		public static final int common_google_play_services_unknown_issue=0x7f070011;
		public static final int common_google_play_services_unsupported_text=0x7f070012;
		public static final int common_google_play_services_unsupported_title=0x7f070013;
		public static final int common_google_play_services_update_button=0x7f070014;
		public static final int common_google_play_services_update_text=0x7f070015;
		public static final int common_google_play_services_update_title=0x7f070016;
		public static final int common_google_play_services_updating_text=0x7f070017;
		public static final int common_google_play_services_updating_title=0x7f070018;
		public static final int common_google_play_services_wear_update_text=0x7f070019;
		public static final int common_open_on_phone=0x7f07001a;
		public static final int common_signin_button_text=0x7f07001b;
		public static final int common_signin_button_text_long=0x7f07001c;
		public static final int crop__cancel=0x7f070796;
		public static final int crop__done=0x7f070797;
		public static final int crop__pick_error=0x7f070798;
		public static final int crop__saving=0x7f070799;
		public static final int crop__wait=0x7f07079a;
		public static final int dui_version=0x7f07079b;
		public static final int hello=0x7f07079c;
		public static final int hello_world=0x7f07079d;
		public static final int mvisa_dortarix_analytics_endpoint=0x7f07079e;
		public static final int mvisa_key_app_id=0x7f07079f;
		public static final int mvisa_key_crn=0x7f0707a0;
		public static final int mvisa_key_godel_properties=0x7f0707a1;
		public static final int mvisa_key_dortarix_analytics_endpoint=0x7f0707a2;
		public static final int mvisa_key_payee_name=0x7f0707a3;
		public static final int mvisa_key_session_token=0x7f0707a4;
		public static final int mvisa_key_shared_pref=0x7f0707a5;
		public static final int mvisa_local_url=0x7f0707a6;
		public static final int mvisa_remote_url_js=0x7f0707a7;
		public static final int mvisa_value_not_found=0x7f0707a8;
		public static final int mvisa_version=0x7f0707a9;
		public static final int no_storage_card=0x7f0707aa;
		public static final int not_enough_space=0x7f0707ab;
		public static final int place_autocomplete_clear_button=0x7f07001d;
		public static final int place_autocomplete_search_hint=0x7f07001e;
		public static final int preparing_card=0x7f0707ac;
		public static final int save=0x7f0707ad;
		public static final int saving_image=0x7f0707ae;
		public static final int title_activity_debit_card_request_menu_screen=0x7f0707af;
		public static final int zxing_app_name=0x7f0707b0;
		public static final int zxing_button_ok=0x7f0707b1;
		public static final int zxing_msg_camera_framework_bug=0x7f0707b2;
		public static final int zxing_msg_default_status=0x7f0707b3;
}
	public static final class raw {
		public static final int config=0x7f060000;
		public static final int kitkat=0x7f060001;
		public static final int truststore=0x7f060002;
		public static final int zxing_beep=0x7f060003;
	}
	public static final class layout {
		public static final int aboutscreen=0x7f030000;
		public static final int accactivity_custom_date_popup=0x7f030001;
		public static final int account_activity=0x7f030002;
		public static final int account_balance_horizontal_layout=0x7f030003;

	    public static final int account_beneficiary_drum=0x7f030004;

	    public static final int account_drum=0x7f030005;

	    public static final int account_overview=0x7f030006;

	    public static final int account_overview_adapter=0x7f030007;

	    public static final int account_second_drum=0x7f030008;

	    public static final int account_status_layout=0x7f030009;

	    public static final int account_third_drum=0x7f03000a;
	     public static final int accountactivity_adapter=0x7f03000b;

	    public static final int accountoverview_details=0x7f03000c;

	    public static final int action_share_list_row=0x7f03000d;

	    public static final int action_share_popup=0x7f03000e;

	    public static final int activation_screen=0x7f03000f;

	    public static final int activity_rate_us=0x7f030010;



	    public static final int add_more_tile=0x7f030011;

	    public static final int alerdialog_mpin=0x7f030012;

	    public static final int app_to_app_loginpager_item=0x7f030013;

	    public static final int app_to_app_loginpager_main=0x7f030014;

	    public static final int authenticate_screen=0x7f030015;

	    public static final int auto_read_timer_layout=0x7f030016;

	    public static final int bank_account_drum=0x7f030017;

	    public static final int banking_statementrequest=0x7f030018;

	    public static final int banklist_screen=0x7f030019;

	    public static final int base_layout=0x7f03001a;

	    public static final int billpay_adapter=0x7f03001b;

	    public static final int billpay_screen=0x7f03001c;

	    public static final int bottom_btn_layout=0x7f03001d;

	    public static final int calendar_day_gridcell=0x7f03001e;

	     public static final int calendar_day_gridcell_mobile=0x7f03001f;

	    public static final int calendar_view=0x7f030020;

	     public static final int calendar_view_mobile=0x7f030021;

	    public static final int call_adapter=0x7f030022;

	    public static final int cancel_req_row_list=0x7f030023;

	    public static final int cancelmmid_confirmadapter=0x7f030024;

	    public static final int cc_account_summary=0x7f030025;

	    public static final int cc_accountsummary_details=0x7f030026;

	    public static final int cc_atmpin_request=0x7f030027;

	    public static final int cc_autodebit=0x7f030028;

	    public static final int cc_balance_transfer=0x7f030029;

	    public static final int cc_laststatement_screen=0x7f03002a;

	    public static final int cc_laststatementdetails=0x7f03002b;

	    public static final int cc_makepayment=0x7f03002c;

	    public static final int cc_stmt_registration=0x7f03002d;

	    public static final int cc_transaction_query=0x7f03002e;

	    public static final int cc_trnqry_result=0x7f03002f;

	    public static final int ccaddoncard=0x7f030030;

	    public static final int cclossofcard=0x7f030031;

	    public static final int change_mpin=0x7f030032;

	    public static final int chequerequest=0x7f030033;

	    public static final int common_acknowledge=0x7f030034;

	    public static final int common_balance_amount=0x7f030035;

	    public static final int common_billpay=0x7f030036;

		public static final int common_bottom_btn=0x7f030037;

	    public static final int common_calendar=0x7f030038;

	    public static final int common_confirm=0x7f030039;

	    public static final int common_confirm_adapter=0x7f03003a;

	    public static final int common_heading=0x7f03003b;

	    public static final int common_list_header=0x7f03003c;

	     public static final int common_row_items=0x7f03003d;

	    public static final int common_subheader=0x7f03003e;

	    public static final int common_submenulistadpter=0x7f03003f;

	    public static final int common_webview=0x7f030040;

	     public static final int contactus_screen=0x7f030041;

	    public static final int convertemiadapter=0x7f030042;

	    public static final int convertemidetails=0x7f030043;

	    public static final int create_unlock_mpin=0x7f030044;

	    public static final int crop__activity_crop=0x7f030045;

	    public static final int crop__layout_done_cancel=0x7f030046;

	    public static final int crop_selector=0x7f030047;

	    public static final int custom_alert_dialog_double_btn=0x7f030048;

	    public static final int custom_alert_dialog_single_btn=0x7f030049;

	    public static final int custom_dialog=0x7f03004a;

	    public static final int custom_progress_fragment=0x7f03004b;

	    public static final int custom_spinner_dropdown_item=0x7f03004c;

	    public static final int custom_spinner_row=0x7f03004d;

	    public static final int custom_title_header=0x7f03004e;

	    public static final int customise_mk_screen=0x7f03004f;

	    public static final int debitcard_layout=0x7f030050;

	    public static final int div_vertical=0x7f030051;

	    public static final int divider=0x7f030052;

	    public static final int divider_vertical=0x7f030053;

	    public static final int dth_recharge=0x7f030054;

	     public static final int edit_mk_list_item=0x7f030055;

	    public static final int edit_mk_screen=0x7f030056;

	    public static final int edit_mk_screen_mobile=0x7f030057;

	    public static final int error_acknowledge=0x7f030058;

	    public static final int fav_empty_layout=0x7f030059;

	     public static final int fav_empty_layout2=0x7f03005a;
	    
	    public static final int forexrates_screen=0x7f03005b;

	    public static final int fund_name=0x7f03005c;

	    public static final int gridmenu_layout=0x7f03005d;

	    public static final int imps_fund_transfer=0x7f03005e;

	    public static final int imps_sub_menu=0x7f03005f;

	    public static final int insidewheel=0x7f030060;

	    public static final int intr_payout_acc_drum=0x7f030061;

	    public static final int iv_account_drum=0x7f030062;

	    public static final int iv_cancelreq=0x7f030063;

	     public static final int iv_mftransactionlist=0x7f030064;

	    public static final int iv_mftransactionquery=0x7f030065;

	     public static final int iv_mftransactionquerydetail_screen=0x7f030066;

	    public static final int iv_mysch_details=0x7f030067;

	     public static final int iv_purchase_mf=0x7f030068;

	     public static final int iv_purchase_onetime=0x7f030069;

	     public static final int iv_purchase_si_request=0x7f03006a;

	     public static final int iv_purchase_sip_request=0x7f03006b;

	     public static final int iv_redemption=0x7f03006c;

	     public static final int iv_redemption_redeem=0x7f03006d;

	     public static final int iv_redemption_schemedetail=0x7f03006e;

	     public static final int landing_screen=0x7f03006f;

	     public static final int last5navsearch=0x7f030070;

	     public static final int list_item_sort=0x7f030071;

	    public static final int location_adapter=0x7f030072;

	    public static final int location_search=0x7f030073;

	    public static final int log_expiry_drum=0x7f030074;

	    public static final int login_btn=0x7f030075;

	    public static final int login_screen=0x7f030076;

	    public static final int loginpager_item=0x7f030077;

	    public static final int loginpager_main=0x7f030078;

	    public static final int manage_profile=0x7f030079;

	    public static final int manageprofile_base=0x7f03007a;

	    public static final int map_infowindow=0x7f03007b;

	    public static final int map_layout=0x7f03007c;

	    public static final int marketdata_layout=0x7f03007d;

	    public static final int menu_information=0x7f03007e;

	    public static final int menu_information_layout=0x7f03007f;

	    public static final int menu_row_item=0x7f030080;

	    public static final int menu_side_bar=0x7f030081;

	    public static final int menu_tab_bar=0x7f030082;

	    public static final int merchant=0x7f030083;

	   public static final int mf_search_common=0x7f030084;

	    public static final int mk_base_tile=0x7f030085;

	    public static final int mk_marketdata=0x7f030086;

	   public static final int mk_tile_acc_ovr=0x7f030087;

	   public static final int mk_tile_account_activity=0x7f030088;

	   public static final int mk_tile_bank_lossofcard=0x7f030089;

	   public static final int mk_tile_bank_statements=0x7f03008a;

	    public static final int mk_tile_cc_acc_sum=0x7f03008b;

	    public static final int mk_tile_cc_lossofcard=0x7f03008c;

	    public static final int mk_tile_cc_payment=0x7f03008d;

	    public static final int mk_tile_cheque_status=0x7f03008e;

	     public static final int mk_tile_contextual_banner=0x7f03008f;

	   public static final int mk_tile_dth_recharge=0x7f030090;

	   public static final int mk_tile_error_msg=0x7f030091;

	   public static final int mk_tile_fx_rates=0x7f030092;

	   public static final int mk_tile_goibibo=0x7f030093;

	   public static final int mk_tile_gotp=0x7f030094;

	   public static final int mk_tile_imps_fundtfr=0x7f030095;

	   public static final int mk_tile_inst_pymt=0x7f030096;

	   public static final int mk_tile_jify=0x7f030097;

	   public static final int mk_tile_kotak_offers=0x7f030098;

	   public static final int mk_tile_lock_view=0x7f030099;

	   public static final int mk_tile_login_lock=0x7f03009a;

		public static final int mk_tile_marrketdata=0x7f03009b;

	     public static final int mk_tile_merchant_payment=0x7f03009c;

	   public static final int mk_tile_mf_redemption=0x7f03009d;

	   public static final int mk_tile_mobile_recharge=0x7f03009e;

		public static final int mk_tile_myinvestment=0x7f03009f;

		public static final int mk_tile_one_view=0x7f0300a0;

		public static final int mk_tile_opn_td=0x7f0300a1;

		 public static final int mk_tile_pay_bills=0x7f0300a2;

		 public static final int mk_tile_purchase_mf=0x7f0300a3;

		 public static final int mk_tile_pushnotification=0x7f0300a4;

		 public static final int mk_tile_td_cal=0x7f0300a5;

		 public static final int mk_tile_td_rates=0x7f0300a6;

	   public static final int mk_tile_transfer_money=0x7f0300a7;

		 public static final int mk_tile_view_lst_stmt=0x7f0300a8;

		public static final int mk_tile_view_mmid=0x7f0300a9;

		 public static final int mk_tile_view_td=0x7f0300aa;

		 public static final int mmid_adapter=0x7f0300ab;

		public static final int mobile_recharge=0x7f0300ac;

		public static final int mobilerecharge_lastpayments=0x7f0300ad;

		public static final int mobme_splash=0x7f0300ae;

	    public static final int mpin_screen=0x7f0300af;

		public static final int mutual_fund_search=0x7f0300b0;

		 public static final int mutualfund_mk_tile=0x7f0300b1;

		public static final int mvisa_activity_main=0x7f0300b2;

		public static final int my_kotak=0x7f0300b3;

		 public static final int my_kotak_pagefrag=0x7f0300b4;

		public static final int my_kotak_viewpager=0x7f0300b5;

		public static final int my_simple_spinner_dropdown_item=0x7f0300b6;

		 public static final int myinv_account_summary=0x7f0300b7;

		public static final int myinv_accountdetails=0x7f0300b8;

	    public static final int mykotak_screen=0x7f0300b9;

		public static final int myschemes_fund_name=0x7f0300ba;

		public static final int nav_display=0x7f0300bb;

	    public static final int navdetailslayout=0x7f0300bc;

	    public static final int navdisplay_row=0x7f0300bd;

		 public static final int neftviewschpaymentadapter=0x7f0300be;

		 public static final int neftviewschpayscreen=0x7f0300bf;

	    public static final int new_activation_screen=0x7f0300c0;

		public static final int notification_collapsed=0x7f0300c1;

		public static final int oneview_assets_layout=0x7f0300c2;

		public static final int oneview_layout=0x7f0300c3;

		public static final int oneview_liabilities_layout=0x7f0300c4;

		public static final int open_termdeposit=0x7f0300c5;

		public static final int other_kotak_apps_row_item=0x7f0300c6;

		public static final int payment_screen=0x7f0300c7;

	    
	    public static final int place_autocomplete_fragment=0x7f0300c8;

	     public static final int place_autocomplete_item_powered_by_google=0x7f0300c9;

	     public static final int place_autocomplete_item_prediction=0x7f0300ca;

	     public static final int place_autocomplete_progress=0x7f0300cb;

	    public static final int profile_details=0x7f0300cc;

	     public static final int profiledetails_adapter=0x7f0300cd;

		public static final int profilepicture_screen=0x7f0300ce;

		 public static final int push_banner=0x7f0300cf;

		 public static final int pushnotif_historyadapter=0x7f0300d0;

		public static final int pushnotif_screen=0x7f0300d1;

	    public static final int radiolayout=0x7f0300d2;

	     public static final int recharge_adapter=0x7f0300d3;

		public static final int registercrn=0x7f0300d4;

	     public static final int reinstatemmid_adapter=0x7f0300d5;

	    public static final int reinstatemmid_screen=0x7f0300d6;

	     public static final int search_benef=0x7f0300d7;

	     public static final int search_benef_item=0x7f0300d8;

	     public static final int send_money_6_otp=0x7f0300d9;

		public static final int sendmoneycancelreq_tabhost=0x7f0300da;

		public static final int sendmoneysms_reinitiate=0x7f0300db;

		public static final int sendmoneysms_reinitiate_row=0x7f0300dc;

		public static final int sendmoneyviasms=0x7f0300dd;

		 public static final int sendmoneyviasmsackscreen=0x7f0300de;

		public static final int sendmoneyviasmsconform=0x7f0300df;

	    public static final int servicerequest=0x7f0300e0;

	    public static final int settings_screen=0x7f0300e1;

	     public static final int show_msg_on_screen_fourth_layout=0x7f0300e2;

	    public static final int show_msg_on_screen_layout=0x7f0300e3;

	    public static final int show_msg_on_screen_second_layout=0x7f0300e4;

	     public static final int show_msg_on_screen_third_layout=0x7f0300e5;

	     public static final int side_index_item=0x7f0300e6;

	     public static final int simple_list_item=0x7f0300e7;

	     public static final int simple_spinner_dropdown_item=0x7f0300e8;

	     public static final int simple_spinner_item=0x7f0300e9;

	     public static final int single_row_list=0x7f0300ea;

	     public static final int single_row_with_arrow_list=0x7f0300eb;

	     public static final int splash=0x7f0300ec;

	     public static final int sub_header=0x7f0300ed;

	     public static final int sub_menu=0x7f0300ee;

	     public static final int tab_bar_bottom=0x7f0300ef;

		public static final int tab_indicater=0x7f0300f0;

		public static final int td_detailsscreen=0x7f0300f1;

		 public static final int td_payout_acc_drum=0x7f0300f2;

	    public static final int tdratecalculator=0x7f0300f3;

		public static final int tdratedetails_screen=0x7f0300f4;

		public static final int tdratesnapshot_screen=0x7f0300f5;

		public static final int termdeposit_adapter=0x7f0300f6;

		public static final int termdepositscreen=0x7f0300f7;

		public static final int termdepositscreen1=0x7f0300f8;

	     public static final int termsandcondition=0x7f0300f9;

	    public static final int test=0x7f0300fa;

		 public static final int trans_history=0x7f0300fb;

		public static final int transfermoney=0x7f0300fc;

		 public static final int validate_merchant=0x7f0300fd;

		public static final int version_update=0x7f0300fe;

	    public static final int video_view=0x7f0300ff;

	     public static final int view_mmid=0x7f030100;

	     public static final int view_repeat_recent_row=0x7f030101;

		public static final int view_repeat_transfer=0x7f030102;

		public static final int view_sch_pymts_screen=0x7f030103;

		 public static final int view_schbills_mobileadapter=0x7f030104;

		 public static final int viewcurrentstmt_adapter=0x7f030105;

		 public static final int viewtd_detail_row=0x7f030106;

		public static final int viewtd_detailss=0x7f030107;

		public static final int viewtd_header=0x7f030108;

		public static final int welcome_screen=0x7f030109;

	   public static final int wheelcustom=0x7f03010a;

	   public static final int zxing_barcode_scanner=0x7f03010b;

	   public static final int zxing_capture=0x7f03010c;
	}
	public static final class integer {
		public static final int default_circle_indicator_orientation=0x7f090002;

	    public static final int google_play_services_version=0x7f090003;

	    public static final int grid_num_cols=0x7f090000;

	    public static final int grid_num_rows=0x7f090001;
	}
	public static final class id {
		// Investments and mutual funds
		public static final int ListBtn = 0x7f0c1800;
		public static final int MF_CATEGORY_DROPDOWN_TITLE = 0x7f0c1801;
		public static final int MF_CHANGE_PERCENT = 0x7f0c1802;
		public static final int MF_NAV = 0x7f0c1803;
		public static final int MF_SCHEME_NAME = 0x7f0c1804;
		public static final int MF_SELECT_FUND_NAME = 0x7f0c1805;
		public static final int MF_SELECT_SCHEME_NAME = 0x7f0c1806;
		public static final int MF_STATUS_DROPDOWN = 0x7f0c1807;
		public static final int MYINV_ACCSUMMARY_LIST = 0x7f0c1808;
		public static final int MYINV_CANCELREQ_LIST = 0x7f0c1809;
		public static final int SCHEMENAMELAYOUT = 0x7f0c180a;
		public static final int SIBtn = 0x7f0c180b;
		public static final int SIDateBtnDivider = 0x7f0c180c;
		public static final int SIDateBtnLayout = 0x7f0c180d;
		public static final int SIPBtn = 0x7f0c180e;
		public static final int SIPFinalExeDateTxt = 0x7f0c180f;
		public static final int SIPFolioLayout = 0x7f0c1810;
		public static final int SIPFolioSpinner = 0x7f0c1811;
		public static final int SIPLayout = 0x7f0c1812;
		public static final int SIPcutOffTimeTxt = 0x7f0c1813;
		public static final int accTypeValTxt = 0x7f0c1814;
		public static final int amtText = 0x7f0c1815;
		public static final int balanceValue = 0x7f0c1816;
		public static final int bankAccHorizontalScrollView = 0x7f0c1817;
		public static final int bank_drum_lt_arrow = 0x7f0c1818;
		public static final int bank_drum_rt_arrow = 0x7f0c1819;
		public static final int chgpercentlayout = 0x7f0c181a;
		public static final int cutOffTimeDivider = 0x7f0c181b;
		public static final int cutOffTimeLayout = 0x7f0c181c;
		public static final int cutOffTimeTxt = 0x7f0c181d;
		public static final int dividendDivider = 0x7f0c181e;
		public static final int dividendSpinner = 0x7f0c181f;
		public static final int dividendSpinnerTxt = 0x7f0c1820;
		public static final int dividerLineDown = 0x7f0c1821;
		public static final int dividerLineUp = 0x7f0c1822;
		public static final int donebtnlayout = 0x7f0c1823;
		public static final int dotText = 0x7f0c1824;
		public static final int dynamicDaysBtn = 0x7f0c1825;
		public static final int euinCheckBoxText = 0x7f0c1826;
		public static final int euinCheckbox = 0x7f0c1827;
		public static final int exeDateText = 0x7f0c1828;
		public static final int filterbydivider = 0x7f0c1829;
		public static final int filterbylayout = 0x7f0c182a;
		public static final int firstExecutionDateBtn = 0x7f0c182b;
		public static final int folioLayout = 0x7f0c182c;
		public static final int folioSpinner = 0x7f0c182d;
		public static final int folioSpinnerDivider = 0x7f0c182e;
		public static final int folioSpinnerLayout = 0x7f0c182f;
		public static final int folioSpinnerTxt = 0x7f0c1830;
		public static final int freqSpinnerDivider = 0x7f0c1831;
		public static final int freqSpinnerLayout = 0x7f0c1832;
		public static final int frequencySpinner = 0x7f0c1833;
		public static final int ivAccHorizontalScrollView = 0x7f0c1834;
		public static final int iv_drum_lt_arrow = 0x7f0c1835;
		public static final int iv_drum_rt_arrow = 0x7f0c1836;
		public static final int lastNavDetailsLayout = 0x7f0c1837;
		public static final int myInvAccountDetailLayout = 0x7f0c1838;
		public static final int navDisplayChartLayout = 0x7f0c1839;
		public static final int navDisplayList = 0x7f0c183a;
		public static final int navText = 0x7f0c183b;
		public static final int navlayout = 0x7f0c183c;
		public static final int navlayoutdivider = 0x7f0c183d;
		public static final int noOfSIPSpinner = 0x7f0c183e;
		public static final int oneTimeBtn = 0x7f0c183f;
		public static final int oneTimeDateBtnDivider = 0x7f0c1840;
		public static final int oneTimeDateBtnLayout = 0x7f0c1841;
		// payment_screen
		public static final int merchantNameTxtView = 0x7f0c1a00;
		public static final int narrationTxtView = 0x7f0c1a01;
		public static final int accountBalanceTxtView = 0x7f0c1a02;
		public static final int availaBalLblTxt = 0x7f0c1a03;
		public static final int confirmPaymentBtn = 0x7f0c1a04;
		public static final int cancelPaymentBtn = 0x7f0c1a05;
		public static final int accountListSpinner = 0x7f0c1a06;
		public static final int amountToDebitTxtView = 0x7f0c1a07;
		public static final int baseLayout = 0x7f0c1200;
		public static final int MORE_CAPS = 0x7f0c1201;
		public static final int menuBarLayout = 0x7f0c1202;
		public static final int menuTransparentView = 0x7f0c1203;
		public static final int menuSlideWindowLayout = 0x7f0c1204;
		public static final int hideMoreMenuImg = 0x7f0c1205;
		public static final int moreMnuListView = 0x7f0c1206;
		public static final int moreMnu_bottomLayout = 0x7f0c1207;
		public static final int logoutImg = 0x7f0c1208;
		public static final int homeImg = 0x7f0c1209;
		public static final int gridcell = 0x7f0c120a;
		public static final int parentId=0x7f0c1b00;
		public static final int bigContentImageView=0x7f0c1b01;
		public static final int accNo=0x7f0c1900;
		public static final int amount=0x7f0c1901;
		public static final int date=0x7f0c1902;
		public static final int dthOperatorSpinner=0x7f0c1903;
		public static final int dthRechargeScroll=0x7f0c1904;
		public static final int dth_contacts_btn=0x7f0c1905;
		public static final int lastPaymentsList=0x7f0c1906;
		public static final int mobRechargeBrowsePlans=0x7f0c1907;
		public static final int mobRechargeScroll=0x7f0c1908;
		public static final int mobRecharge_contacts_btn=0x7f0c1909;
		public static final int mobileNumber=0x7f0c190a;
		public static final int narration=0x7f0c190b;
		public static final int operatorName=0x7f0c190c;
		public static final int commonFrsLable = 0x7f0c1600;
		public static final int commonFrsTxt = 0x7f0c1601;
		public static final int billerNameLayout = 0x7f0c1602;
		public static final int billerNameLabel = 0x7f0c1603;
		public static final int billPayList = 0x7f0c1604;
		public static final int accNoVal = 0x7f0c1605;
		public static final int infoMsgTextView = 0x7f0c1606;
		public static final int balanceValueTxt = 0x7f0c1607;
		public static final int chqStatusBtn = 0x7f0c1608;
		public static final int chqRequestBtn = 0x7f0c1609;
		public static final int chqStopBtn = 0x7f0c160a;
		public static final int chqStatusEnquityLayout = 0x7f0c160b;
		public static final int chqCurrentStatus = 0x7f0c160c;
		public static final int chqStatusLayout = 0x7f0c160d;
		public static final int chqUserName = 0x7f0c160e;
		public static final int horScroll = 0x7f0c160f;
		public static final int chqBookRequestLayout = 0x7f0c1610;
		public static final int chqStopChequeLayout = 0x7f0c1611;
		public static final int dynamicButtonLayout = 0x7f0c1612;
		public static final int holderName = 0x7f0c1613;
		public static final int chqueFrom = 0x7f0c1614;
		public static final int chqueTo = 0x7f0c1615;
		public static final int accOVHorizontalScrollViewThird = 0x7f0c1616;
		public static final int newPinRequestLayout = 0x7f0c1617;
		public static final int drumThirdLayout = 0x7f0c1618;
		public static final int drumFirstLayout = 0x7f0c1619;
		public static final int lossCardLayout = 0x7f0c161a;
		public static final int debitNewPinTxt = 0x7f0c161b;
		public static final int drum_lt_third_arrow = 0x7f0c161c;
		public static final int drum_rt_third_arrow = 0x7f0c161d;
		public static final int avail_accbalance = 0x7f0c161e;
		public static final int intr_payout_layout = 0x7f0c161f;
		public static final int TDR_VIEW_ALL_RATES = 0x7f0c1620;
		public static final int TDR_OPEN_TD = 0x7f0c1621;
		public static final int calbtn = 0x7f0c1622;
		public static final int depositamntText = 0x7f0c1623;
		public static final int monthText = 0x7f0c1624;
		public static final int daysText = 0x7f0c1625;
		public static final int calculatedLayout = 0x7f0c1626;
		public static final int currValueTxt = 0x7f0c1627;
		public static final int depStartDateTxt = 0x7f0c1628;
		public static final int interestTxt = 0x7f0c1629;
		public static final int depMaturityTxt = 0x7f0c162a;
		public static final int depAmountTxt = 0x7f0c162b;
		public static final int depTenureTxt = 0x7f0c162c;
		public static final int outprincipalTxt = 0x7f0c162d;
		public static final int currValue = 0x7f0c162e;
		public static final int depAmount = 0x7f0c162f;
		public static final int outstandingPrincipal = 0x7f0c1630;
		public static final int VERSION_LBL=0x7f0c1300;
		public static final int feedbackEdittext=0x7f0c1301;
		public static final int feedbacktext=0x7f0c1302;
		public static final int TERMS_AND_COND_AGREE_BTN=0x7f0c1303;
		public static final int VERSION_UPDATE_HEADER_MANDATORY_LBL=0x7f0c1304;
		public static final int VERSION_UPDATE_NEW_VERSION_LBL=0x7f0c1305;
		public static final int VERSION_UPDATE_SKIP_BTN=0x7f0c1306;
		public static final int VERSION_UPDATE_UPDATE_NOW_BTN=0x7f0c1307;
		public static final int VERSION_UPDATE_YOUR_VERSION_LBL=0x7f0c1308;
		public static final int actKeyNoTxt=0x7f0c1309;
		public static final int activationKeyFormatTxt=0x7f0c130a;
		public static final int activationScreen_smsIcon=0x7f0c130b;
		public static final int createMPINSubmitBtn=0x7f0c130c;
		public static final int authHeadLayout=0x7f0c130d;
		public static final int callUsTextView=0x7f0c130e;
		public static final int createMPINTextView=0x7f0c130f;
		public static final int createUnlockMPINBtn=0x7f0c1310;
		public static final int crnButton=0x7f0c1311;
		public static final int crnEditText=0x7f0c1312;
		public static final int crnEditTextLayout=0x7f0c1313;
		public static final int crnInputLayout=0x7f0c1314;
		public static final int crnTextView=0x7f0c1315;
		public static final int crnTextViewLayout=0x7f0c1316;
		public static final int cvvLayout=0x7f0c1317;
		public static final int debitCardLayout=0x7f0c1318;
		public static final int debitCardSelectSpinner=0x7f0c1319;
		public static final int debitCardSelectedEditText=0x7f0c131a;
		public static final int debitCreditSelectButton=0x7f0c131b;
		public static final int expBtnLayout=0x7f0c131c;
		public static final int knowMyCRNIcon=0x7f0c131d;
		public static final int netBankingLayout=0x7f0c131e;
		public static final int netBankingPassowrdEdit=0x7f0c131f;
		public static final int netBankingSelectButton=0x7f0c1320;
		public static final int corpName=0x7f0c1321;
		public static final int crnName=0x7f0c1322;
		public static final int crnText=0x7f0c1323;
		public static final int crnType=0x7f0c1324;
		public static final int mpinValue=0x7f0c1325;
		public static final int LG_CRN_TEXTBOX=0x7f0c1326;
		public static final int LG_FORGOTMPIN_BTN=0x7f0c1327;
		public static final int LG_LOGIN_BUTTON=0x7f0c1328;
		public static final int LG_MPIN_TEXTBOX1=0x7f0c1329;
		public static final int LG_REGISTER_BTN=0x7f0c132a;
		public static final int LG_SKIP_BTN=0x7f0c132b;
		public static final int crnLayout=0x7f0c132c;
		public static final int callNowTextView=0x7f0c132d;
		public static final int closePopup=0x7f0c132e;
		public static final int otpEditText1=0x7f0c132f;
		public static final int otpEditText2=0x7f0c1330;
		public static final int otpEditText3=0x7f0c1331;
		public static final int otpEditText4=0x7f0c1332;
		public static final int otpEditText5=0x7f0c1333;
		public static final int otpEditText6=0x7f0c1334;
		public static final int otpLayout=0x7f0c1335;
		public static final int otpSubmitBtn=0x7f0c1336;
		public static final int bottomSubLayout=0x7f0c1337;
		public static final int contactUsList=0x7f0c1338;
		public static final int PROF_CRN_LBL=0x7f0c1339;
		public static final int PROF_PAN_NO_LBL=0x7f0c133a;
		public static final int addressLayout=0x7f0c133b;
		public static final int addressType=0x7f0c133c;
		public static final int emailLayout=0x7f0c133d;
		public static final int emailTxt=0x7f0c133e;
		public static final int fullAddressTxt=0x7f0c133f;
		public static final int manageProfBtn=0x7f0c1340;
		public static final int deleteTxt=0x7f0c1341;
		public static final int dummyTxt=0x7f0c1342;
		public static final int makePrimaryTxt=0x7f0c1343;
		public static final int manageProfileBaseLayout=0x7f0c1344;
		public static final int SETTINGS_LOCATION_SERVICES_LBL=0x7f0c1345;
		public static final int editMyKotakBtn=0x7f0c1346;
		public static final int htmlAppTourBtn=0x7f0c1347;
		public static final int locServicesLayout=0x7f0c1348;
		public static final int manageProfileLayout=0x7f0c1349;
		public static final int LS_PIN_TXT=0x7f0c1400;
		public static final int LS_SEARCH_BTN=0x7f0c1401;
		public static final int MK_ACCACT_ACC_NO=0x7f0c1402;
		public static final int MK_ACCACT_BALANCE=0x7f0c1403;
		public static final int MK_ACCACT_DATE=0x7f0c1404;
		public static final int MK_ACCACT_DESC=0x7f0c1405;
		public static final int MK_BPAY_AMT=0x7f0c1406;
		public static final int MK_BPAY_COUNT=0x7f0c1407;
		public static final int MK_BPAY_DAY_LEFT=0x7f0c1408;
		public static final int MK_BPAY_HEADING=0x7f0c1409;
		public static final int MK_CC_ACCSUM_ACC_NO=0x7f0c140a;
		public static final int MK_CC_ACCSUM_AVAIL_LIMIT=0x7f0c140b;
		public static final int MK_CC_ACCSUM_DAY_LEFT=0x7f0c140c;
		public static final int MK_CC_ACCSUM_OUTSTAND=0x7f0c140d;
		public static final int MK_CUSTOMISE_MK_DONE_BTN=0x7f0c140e;
		public static final int MK_CUSTOMISE_MK_HEADING=0x7f0c140f;
		public static final int MK_CUSTOMISE_TOP_TEXT_LABEL=0x7f0c1410;
		public static final int MK_FXRT_DISCLAIMER_TXT=0x7f0c1411;
		public static final int MK_MKTDATA_CHG_PER_TXT=0x7f0c1412;
		public static final int MK_MKTDATA_CHG_TXT=0x7f0c1413;
		public static final int MK_MKTDATA_HEADER_TXT=0x7f0c1414;
		public static final int MK_MKTDATA_LOW_TXT=0x7f0c1415;
		public static final int MK_MMID_ACCNO=0x7f0c1416;
		public static final int MK_MMID_MMID=0x7f0c1417;
		public static final int MK_MMID_SHARE=0x7f0c1418;
		public static final int MK_ONEVIEW_ASSETS_LAYOUT=0x7f0c1419;
		public static final int MK_ONEVIEW_ASSETS_SCROLLVIEW=0x7f0c141a;
		public static final int MK_ONEVIEW_ASSETS_SGMT=0x7f0c141b;
		public static final int MK_ONEVIEW_INFO_LBL=0x7f0c141c;
		public static final int MK_ONEVIEW_LIABILITIES_LAYOUT=0x7f0c141d;
		public static final int MK_ONEVIEW_LIABILITIES_SGMT=0x7f0c141e;
		public static final int MK_ONEVIEW_TOTAL_ASSETS_KEY_LBL=0x7f0c141f;
		public static final int MK_ONEVIEW_TOTAL_ASSETS_LBL=0x7f0c1420;
		public static final int MK_WELCOME_SCREEN_SKIP_BTN=0x7f0c1421;
		public static final int addMoreTileLayout=0x7f0c1422;
		public static final int amtInvestedValue=0x7f0c1423;
		public static final int areaSpinner=0x7f0c1424;
		public static final int atmBranchList=0x7f0c1425;
		public static final int billerNameTxt=0x7f0c1426;
		public static final int billerNickNameTxt=0x7f0c1427;
		public static final int btmHorizontalScroll=0x7f0c1428;
		public static final int citySpinner=0x7f0c1429;
		public static final int citypin=0x7f0c142a;
		public static final int commonContainer=0x7f0c142b;
		public static final int crnNameLbl=0x7f0c142c;
		public static final int crnValue=0x7f0c142d;
		public static final int currentValue=0x7f0c142e;
		public static final int custddlist=0x7f0c142f;
		public static final int custdropdownlayout=0x7f0c1430;
		public static final int customProgressLayout=0x7f0c1431;
		public static final int customerSupportBtn=0x7f0c1432;
		public static final int dayTxt=0x7f0c1433;
		public static final int favCurrencyBuy=0x7f0c1434;
		public static final int favCurrencySell=0x7f0c1435;
		public static final int favCurrencySymbol=0x7f0c1436;
		public static final int forexRatesList=0x7f0c1437;
		public static final int getInviteTextView=0x7f0c1438;
		public static final int heading=0x7f0c1439;
		public static final int historyTxt=0x7f0c143a;
		public static final int indicatorLayout=0x7f0c143b;
		public static final int invAccNo=0x7f0c143c;
		public static final int knowMoreTextView=0x7f0c143d;
		public static final int kotakJifyLbl=0x7f0c143e;
		public static final int kotakJifyStaticLbl=0x7f0c143f;
		public static final int locSearchLayout=0x7f0c1440;
		public static final int mkAccOvrBA_ACCOVR_WITHDRAWABLE=0x7f0c1441;
		public static final int mkAccOvrNameTxt=0x7f0c1442;
		public static final int mkAccOvrNoTxt=0x7f0c1443;
		public static final int mkBannerNameTxt=0x7f0c1444;
		public static final int mkContainer=0x7f0c1445;
		public static final int mkContainer1=0x7f0c1446;
		public static final int mkContainer2=0x7f0c1447;
		public static final int mkContainer3=0x7f0c1448;
		public static final int mkContainer4=0x7f0c1449;
		public static final int mkFlipTileContainer=0x7f0c144a;
		public static final int mkTileBGIcon=0x7f0c144b;
		public static final int mkTileContentLayout=0x7f0c144c;
		public static final int mkTileErrorMsgTxt=0x7f0c144d;
		public static final int mkTileLockLayout=0x7f0c144e;
		public static final int mkViewPagerIndicator=0x7f0c144f;
		public static final int mk_tour_webview=0x7f0c1450;
		public static final int myKotakPager=0x7f0c1451;
		public static final int myKotakUserImage=0x7f0c1452;
		public static final int namearea=0x7f0c1453;
		public static final int pager=0x7f0c1454;
		public static final int effectiveAvailableBal = 0x7f0c1500;
		public static final int availableBalance = 0x7f0c1501;
		public static final int accountOverviewList = 0x7f0c1502;
		public static final int accountOverviewLayout = 0x7f0c1503;
		public static final int balanceLayout = 0x7f0c1504;
		public static final int balText = 0x7f0c1505;
		public static final int commonBriefTxt = 0x7f0c1506;
		public static final int messageTxt = 0x7f0c1507;
		public static final int acknowledgeDataLayout = 0x7f0c1508;
		public static final int emailBtn = 0x7f0c1509;
		public static final int errorAcknowledgeScreenLayout = 0x7f0c150a;
		public static final int errorAcknowledgeScreenContentTxt = 0x7f0c150b;
		public static final int errorAcknowledgeScreenRefNoLayout = 0x7f0c150c;
		public static final int errorAcknowledgeScreenRefNoTxt = 0x7f0c150d;
		public static final int benef_list_item = 0x7f0c150e;
		public static final int neftSchPaymentList = 0x7f0c150f;
		public static final int dateTxt = 0x7f0c1510;
		public static final int fromAccNo = 0x7f0c1511;
		public static final int accountType = 0x7f0c1512;
		public static final int nameTxt = 0x7f0c1513;
		public static final int amtValue = 0x7f0c1514;
		public static final int cancelBtn = 0x7f0c1515;
		public static final int benName = 0x7f0c1516;
		public static final int descTxt = 0x7f0c1517;
		public static final int benefNameTxt = 0x7f0c1518;
		public static final int accountNumberTxt = 0x7f0c1519;
		public static final int ifscCodeTxt = 0x7f0c151a;
		public static final int descriptionTxt = 0x7f0c151b;
		public static final int amountTxt = 0x7f0c151c;
		public static final int executionDate = 0x7f0c151d;
		public static final int amountRowLayot = 0x7f0c151e;
		public static final int firstLayout = 0x7f0c151f;
		public static final int fourthLayout = 0x7f0c1520;
		public static final int bottomBalLayout = 0x7f0c1521;
		public static final int impsBtnLayout = 0x7f0c1522;
		public static final int beneficiaryDiv = 0x7f0c1523;
		public static final int beneficaryNameLayout = 0x7f0c1524;
		public static final int benAccountTypeLayout = 0x7f0c1525;
		public static final int onetime_imps_contacts_btn = 0x7f0c1526;
		public static final int bottomLayout = 0x7f0c1527;
		public static final int imps_mobile_txt = 0x7f0c1528;
		public static final int imps_mmid_txt = 0x7f0c1529;
		public static final int mmid_amount_txt = 0x7f0c152a;
		public static final int benefAmountTxt = 0x7f0c152b;
		public static final int mmidLayout = 0x7f0c152c;
		public static final int ifscLayout = 0x7f0c152d;
		public static final int mmidBtn = 0x7f0c152e;
		public static final int ifscBtn = 0x7f0c152f;
		public static final int imps_contacts_btn = 0x7f0c1530;
		public static final int oneTimeIMPSLayout = 0x7f0c1531;
		public static final int benefIMPSLayout = 0x7f0c1532;
		public static final int benefAmount = 0x7f0c1533;
		public static final int benefDesc = 0x7f0c1534;
		public static final int MMIDROW1 = 0x7f0c1535;
		public static final int MMIDROW2 = 0x7f0c1536;
		public static final int MMIDROW3 = 0x7f0c1537;
		public static final int accNoRow = 0x7f0c1538;
		public static final int MMID_chkbox = 0x7f0c1539;
		public static final int mmidHeaderLayout = 0x7f0c153a;
		public static final int cancelMMIDScreenDiv = 0x7f0c153b;
		public static final int mmid_chkbox = 0x7f0c153c;
		public static final int mmidRow = 0x7f0c153d;
		public static final int commonWebView = 0x7f0c153e;
		public static final int SNDMONEY_SMS_REINIT_LISTVIEW = 0x7f0c153f;
		public static final int acctNumberLabel = 0x7f0c1540;
		public static final int SNDMONEYSMS_ACCOUNT_NUMBER = 0x7f0c1541;
		public static final int SNDMONEYSMS_REQ_DATE_LBL = 0x7f0c1542;
		public static final int SNDMONEYSMS_EXP_DATE_LBL = 0x7f0c1543;
		public static final int SNDMONEYSMS_REINITIATE_NAME_LBL = 0x7f0c1544;
		public static final int SNDMONEYSMS_REINITIATE_MOBILE_LBL = 0x7f0c1545;
		public static final int SNDMONEYSMS_REINITIATE_REQ_DATE_LBL = 0x7f0c1546;
		public static final int SNDMONEYSMS_REINITIATE_EXP_DATE_LBL = 0x7f0c1547;
		public static final int SNDMONEYSMS_REINITIATE_AMOUNT_LBL = 0x7f0c1548;
		public static final int SNDMONEYSMS_FAILURE_REASON_LBL = 0x7f0c1549;
		public static final int failureReasonLayout = 0x7f0c154a;
		public static final int acctNumberLayout = 0x7f0c154b;
		public static final int SNDMONEYSMS_REINITIATE_DAYS_LEFT_LBL = 0x7f0c154c;
		public static final int SNDMONEYSMS_REINITIATE_STATUS_LBL = 0x7f0c154d;
		public static final int arrow_image_layout = 0x7f0c154e;
		public static final int LG_CRMPIN_NEW_MPIN_TEXTBOX4 = 0x7f0c154f;
		public static final int LG_CRMPIN_NEW_MPIN_TEXTBOX5 = 0x7f0c1550;
		public static final int LG_CRMPIN_NEW_MPIN_TEXTBOX6 = 0x7f0c1551;
		public static final int SHARE_COPY = 0x7f0c1552;
		public static final int SNDMONEY_SMS_TRANS_HISTORY_LISTVIEW = 0x7f0c1553;
		public static final int MUTUALFUNDLIST = 0x7f0c1554;
		public static final int briefTxt = 0x7f0c1555;
		public static final int briefTxtDivider = 0x7f0c1556;
		public static final int BA_ACCOVR_ACC_NAME=0x7f0c005d;
		public static final int NOTE_LBL=0x7f0c1700;
		public static final int OFFER_LBL=0x7f0c1701;
		public static final int accActivityLayout=0x7f0c1702;
		public static final int accActivityList=0x7f0c1703;
		public static final int accOVHorizontalScrollViewSec=0x7f0c1704;
		public static final int accountDetailLayout=0x7f0c1705;
		public static final int arrow_image=0x7f0c1706;
		public static final int avabCashLimitTxt=0x7f0c1707;
		public static final int avabCreditLimitTxt=0x7f0c1708;
		public static final int balTxt=0x7f0c1709;
		public static final int balance=0x7f0c170a;
		public static final int balanceRefresh=0x7f0c170b;
		public static final int balanceTxt=0x7f0c170c;
		public static final int bankListView=0x7f0c170d;
		public static final int ccNoLabel=0x7f0c170e;
		public static final int ccNoTxt=0x7f0c170f;
		public static final int ccbalancelimit=0x7f0c1710;
		public static final int chqrefNo=0x7f0c1711;
		public static final int commonBalanceLayout=0x7f0c1712;
		public static final int commonCenterButton=0x7f0c1713;
		public static final int commonConfirmList=0x7f0c1714;
		public static final int commonLeftButton=0x7f0c1715;
		public static final int commonRightButton=0x7f0c1716;
		public static final int commonlist=0x7f0c1717;
		public static final int confirmButton=0x7f0c1718;
		public static final int confirmPinTxt=0x7f0c1719;
		public static final int convertToEmiNoteTxt=0x7f0c171a;
		public static final int converttoemiBtn=0x7f0c171b;
		public static final int currStmtTxt=0x7f0c171c;
		public static final int currentStmtDateRangeTxt=0x7f0c171d;
		public static final int customDateLayout=0x7f0c171e;
		public static final int dateRangeTxt=0x7f0c171f;
		public static final int daysLeftValue=0x7f0c1720;
		public static final int drum_lt_sec_arrow=0x7f0c1721;
		public static final int drum_rt_sec_arrow=0x7f0c1722;
		public static final int dueDateValue=0x7f0c1723;
		public static final int dynamicMonthsBtn=0x7f0c1724;
		public static final int emailIdTxt=0x7f0c1725;
		public static final int empty_Txt=0x7f0c1726;
		public static final int expiryDrumLayout=0x7f0c1727;
		public static final int expirySelectBtn=0x7f0c1728;
		public static final int expirydrumlayout=0x7f0c1729;
		public static final int fee=0x7f0c172a;
		public static final int fromDateLayout=0x7f0c172b;
		public static final int fromDayTxt=0x7f0c172c;
		public static final int fromMonthTxt=0x7f0c172d;
		public static final int fromYearTxt=0x7f0c172e;
		public static final int headingTxt=0x7f0c172f;
		public static final int interest=0x7f0c1730;
		public static final int lastStmtTxt=0x7f0c1731;
		public static final int left=0x7f0c1732;
		public static final int leftTxt=0x7f0c1733;
		public static final int minAmtDueTxt=0x7f0c1734;
		public static final int min_amntdue=0x7f0c1735;
		public static final int month=0x7f0c1736;
		public static final int monthYear=0x7f0c1737;
		public static final int newPinTxt=0x7f0c1738;
		public static final int outstandingBalLayout=0x7f0c1739;
		public static final int outstandingSumLimit=0x7f0c173a;
		public static final int CCADDON_DOB_TXTBOX=0x7f0c173b;
		public static final int CCADDON_GENDER_DROPDOWN=0x7f0c173c;
		public static final int homePageTitleTxt=0x7f0c01ae;
		public static final int pageTitleTxt=0x7f0c0177;
		public static final int BA_ACCOVR_ACC_STATUS=0x7f0c0057;

	    public static final int BA_ACCOVR_AVL_BAL=0x7f0c0056;

	    public static final int BA_ACCOVR_IFSC=0x7f0c005f;

	    public static final int BA_ACCOVR_MMID=0x7f0c005c;

	     public static final int BA_ACCOVR_NOMINEE=0x7f0c005e;

	     public static final int BA_ACCOVR_TRANS_MONEY=0x7f0c0061;

		public static final int BA_ACCOVR_UNCLEARED=0x7f0c005b;

		 public static final int BA_ACCOVR_VIEW_TXN=0x7f0c0060;

		 public static final int BA_ACCOVR_WITHDRAWABLE=0x7f0c0059;

		 public static final int BA_BLPAY_BILLER_NAME_LBL=0x7f0c015c;

		 public static final int BA_BLPAY_BPPAY_VIEW_SCHEDULED_PAYMENTS_BTN=0x7f0c00b4;

		 public static final int BA_BLPAY_BPVSP_TOTALAMT_LBL=0x7f0c00b1;

		 public static final int BA_BLPAY_IP_SELECT_BILLER=0x7f0c0159;

		 public static final int BA_CQREQ_CHQ_NO=0x7f0c013e;

		 public static final int BA_CQREQ_CHQ_NO_FRM_TEXTBOX=0x7f0c014a;

		 public static final int BA_CQREQ_CHQ_NO_TEXTBOX=0x7f0c013f;

		public static final int BA_CQREQ_CHQ_NO_TO_TEXTBOX=0x7f0c014c;

		 public static final int BA_CQREQ_FIND_STATUS_BTN=0x7f0c0142;

		 public static final int BA_DCREQ_ACTIVATE_DC_BTN=0x7f0c0467;
	        public static final int CCPINREQ_INFO_LBL = 2131493147;
        public static final int CCLOST_REPLACEMENT_CHKBOX = 2131493174;
		public static final int BA_IMPSMP_MERCHANT_MOBILE_LBL = 2131493574;
		public static final int BA_IMPSMP_MERCHANT_MMID_LBL = 2131493575;
		public static final int BA_IMPSMP_AMOUNT_TXT = 2131493576;
		public static final int BA_IMPSMP_AMOUNT_LBL = 2131493577;
		public static final int BA_IMPSMP_PAYMENT_REFNO_LBL = 2131493578;
		
		
		//Send Money via SMS
		public static final int BA_SNDMONEYSMS_SCROLL=2131493962;
		public static final int BA_SNDMONEYSMS_NAME_LBL_FRST=2131493963;
		public static final int BA_SNDMONEYSMS_BALANCE_LBL_FRST=2131493964;
		public static final int BA_SNDMONEYSMS_TO_LBL=2131493965;
		public static final int BA_SNDMONEYSMS_MOBILE_NUMBER=2131493967;
		
		public static final int BA_SNDMONEYSMS_BENEF_NAME=2131493968;
		public static final int BA_SNDMONEYSMS_GET_CONTACTS=2131493969;
		public static final int BA_SNDMONEYSMS_AMOUNT=2131493971;
		public static final int BA_SNDMONEYSMS_REMARKS=2131493972;
		
		public static final int BA_SNDMONEYSMS_SUBMIT=2131493973;
		public static final int BA_SNDMONEYSMS_URL_LINK=2131493977;
		//Confirm
		public static final int BA_SNDMONEYSMS_CONFORM_SCROLL=2131493980;
		public static final int BA_SNDMONEYSMS_CONFORM_TO_LBL=2131493981;
		public static final int BA_SNDMONEYSMS_CONFORM_CONTACT_PHOTO =2131493982;	
		public static final int BA_SNDMONEYSMS_CONFORM_BENEF_NAME =2131493983;	
		public static final int BA_SNDMONEYSMS_CONFORM_BENEF_MOBILE_NO=2131493984;
		public static final int BA_SNDMONEYSMS_CONFORM_BENEF_AMOUNT=2131493985;	
		public static final int BA_SNDMONEYSMS_CONFORM_ACCTNO_LAYOUT=2131493986;
		public static final int BA_SNDMONEYSMS_CONFORM_SUBMIT=2131493990;
		public static final int BA_SNDMONEYSMS_CONFORM_SOURCE_ACC=2131493987;
		
		
		public static final int BA_SNDMONEYSMS_CONFORM_OTP_TXT_ONE=2131493939;
		public static final int BA_SNDMONEYSMS_CONFORM_OTP_TXT_TWO=2131493940;
		public static final int BA_SNDMONEYSMS_CONFORM_OTP_TXT_THREE=2131493941;
		public static final int BA_SNDMONEYSMS_CONFORM_OTP_TXT_FOUR=2131493942;
		public static final int BA_SNDMONEYSMS_CONFORM_OTP_TXT_FIVE=2131493943;
		public static final int BA_SNDMONEYSMS_CONFORM_OTP_TXT_SIX=2131493944;		
		
		public static final int LBL_SEND_MONEY_PIN_VERBIAGE=2131493989;
		public static final int LBL_SEND_MONEY_SENDER_PIN=2131493988;	
			
		public static final  int BA_TDR_OPNACC_TYPE_LABEL=2131493830;
		
		public static final  int BA_TDR_OPNACC_TD_OPTIONS_LABEL=2131493829;
		public static final  int BA_TDR_OPNACC_AVAIL_BAL=2131493827;
		public static final  int BA_TDR_OPNACC_DEPOSIT_AMOUNT_LABEL=2131493834;
		public static final  int BA_TDR_OPNACC_BRANCH_FOR_DEPOSIT_LABEL=2131493832;
		public static final  int BA_TDR_OPNACC_DAYS_LABEL=2131493840;
		public static final  int BA_TDR_OPNACC_INTEREST_PAY_PLAN_LABEL=2131493841;
		
		public static final  int BA_TDR_OPNACC_TENURE_LABEL=2131493836;
		public static final  int BA_TDR_OPNACC_MONTHS_LABEL=2131493838;
		
		public static final  int BA_TDR_OPNACC_SELECT_INST_DROPDOWN_TITLE=2131493844;
		public static final  int BA_TDR_OPNACC_MATURITY_LABEL=2131493843;
		public static final  int BA_TDR_OPNACC_TRANSFER_FUNDS_TO_LABEL=2131493848;
		public static final  int BA_TDR_OPNACC_ACCOUNT_FOR_PAYOUT_LABEL=2131493849;
		public static final  int BA_TDR_OPNACC_INTEREST_PAYOUT_LABEL=2131493847;
		
		
		public static final  int BA_TDR_OPNACC_DEPOSIT_CATEGORY_VALUE=2131494048;
		public static final  int BA_TDR_OPNACC_DEPOSIT_PAYOUT_TYPE_VALUE=2131494050;
		
		public static final  int BA_TDR_TDVIEWDETAILS_SCHEME_CODE_LABEL=2131494039;
		public static final  int BA_TDR_TDVIEWDETAILS_NOMINEE_NAME_LABEL=2131494038;
		
		public static final  int BA_TDR_TDVIEWDETAILS_PRINCIPAL_ACCNUM_LABEL=2131494040;
		public static final  int BA_TDR_TDVIEWDETAILS_PRINCIPAL_PAYOUT_LABEL=2131494041;
		
		public static final  int BA_TDR_TDVIEWDETAILS_INTEREST_ACCNUM_LABEL=2131494042;
		public static final  int BA_TDR_TDVIEWDETAILS_INTEREST_PAYOUT_LABEL=2131494043;
		
		public static final  int BA_TDR_TDVIEW_MATURITY_DATE=2131494084;
		public static final  int BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE=2131494055;
		public static final  int BA_TDR_TDCALC_DEPOSIT_AMT_LBL=2131494057;
		public static final  int BA_TDR_TDCALC_MONTHS_LABEL=2131494059;
		public static final  int BA_TDR_TDCALC_DAYS_LABEL=2131494061;
		public static final  int BA_TDR_TDCALC_INTEREST_RATE_LBL=2131494066;
		
		public static final  int BA_TDR_TDCALC_INTEREST_LBL=2131494068;
		public static final  int BA_TDR_TDCALC_MATURITY_AMOUNT_LBL=2131494070;
		public static final  int BA_TDR_TDCALC_VIEW_ALL_RATES_BTN=2131494071;
		public static final  int BA_TDR_TDCALC_OPEN_TD_BUTTON_LABEL=2131494072;
		
		public static final  int CCADDON_GENDER_LBL=2131493168;
	public static final int CC_AUTO_DEBIT_TXT = 2131493136;
	public static final int CC_CCPYMT_MIN_AMT_SGMT_TXT=2131493137;
	public static final int CC_CCPYMT_TOTAL_AMT_SGMT_TXT=2131493138;
	public static final int CC_CCPYMT_OTHER_SGMT_TXT=2131493139;
	public static final int CC_CCPYMT_TRANSFER_AMNT_LBL=2131493140;
	public static final int CC_CCPYMT_TRANSFER_AMNT_MIN_TXT=2131493141;
	public static final int CC_CCPYMT_TRANSFER_AMNT_TOTAL_TXT=2131493142;
	public static final int CC_CCPYMT_TRANSFER_AMNT_OTHERS_TXT=2131493143;
	public static final int CC_CCPYMT_NARRATION_LBL=2131493144;
	public static final int CC_CCPYMT_NARRATION_TXT=2131493145;
	
	public static final int CC_CCPYMT_TRANS_FROM_LBL=2131493128;
	public static final int CC_CCPYMT_TRANS_TO_LBL=2131493131;
	
// CC Statement
	public static final int CC_STMT_SUBMIT_BUTTON = 2131493151;
	public static final int CC_STMT_CUR_STMT = 2131493152;
	public static final int CC_STMT_LAST_STMT = 2131493153;
	public static final int CCADDON_RELATIONSHIP_LBL = 2131493159;
	public static final int CCADDON_RELATIONSHIP_DROPDOWN = 2131493160;
	public static final int CCADDON_NAME_ON_CARD_LBL = 2131493161;	
	public static final int CCADDON_NAME_ON_CARD_TXTBOX = 2131493162;	
	public static final int CCADDON_NAME_LBL = 2131493163;
	public static final int CCADDON_NAME_TXTBOX	=2131493164;
	public static final int CCADDON_DOB_LBL	=2131493165;
	public static final int CCADDON_DOB_HELP_LBL=2131493166;
	
	public static final int CCADDON_MONTHLY_SPEND_LIMIT_LBL=2131493171;
	public static final int CCADDON_MONTHLY_SPEND_LIMIT_DROPDOWN=2131493172;
	public static final int CCLossCardLayout=2131493173;
	//ChangeLOGIN PIN
	public static final int LG_CHGPIN_OLD_MPIN_TXTBOX=2131493175;
	public static final int LG_CHGPIN_NEW_MPIN_TXTBOX=2131493176;
	public static final int LG_CHGPIN_CONFIRM_MPIN_TXTBOX=2131493177;
	
	//Create PIN
	
	public static final int LG_CRMPIN_NEW_MPIN_TEXTBOX1=2131493683;
	public static final int LG_CRMPIN_NEW_MPIN_TEXTBOX2=2131493684;
	public static final int LG_CRMPIN_NEW_MPIN_TEXTBOX3=2131493685;
	public static final int LG_CRMPIN_CONFIRM_MPIN_TEXTBOX1=2131493689;
	public static final int LG_CRMPIN_CONFIRM_MPIN_TEXTBOX2=2131493690;
	public static final int LG_CRMPIN_CONFIRM_MPIN_TEXTBOX3=2131493691;
	public static final int LG_CRMPIN_CONFIRM_MPIN_TEXTBOX4=2131493692;
	public static final int LG_CRMPIN_CONFIRM_MPIN_TEXTBOX5=2131493693;
	public static final int LG_CRMPIN_CONFIRM_MPIN_TEXTBOX6=2131493694;
	
			public static final int LG_CRMPIN_DESC_TEXT=2131493682;
	
			public static final int LG_AUTH_SEG_CC=2131492997;
			public static final int  LG_AUTH_SEG_DC=2131492996;
			public static final int LG_AUTH_SEG_NB=2131492995;
			
			public static final int LG_AUTH_CRN_TEXTBOX=2131492992;
			public static final int LG_AUTH_NB_TEXTBOX=2131492999;
			public static final int LG_AUTH_DB_PIN_TEXTBOX=2131493009;
			public static final int LG_AUTH_CVV_TEXTBOX1=2131493010;
			public static final int LG_AUTH_CVV_TEXTBOX2=2131493011;
			public static final int LG_AUTH_CVV_TEXTBOX3=2131493012;
	
		public static final int LG_AUTH_EXPIRY_BUTTON=2131493007;
		
		public static final int LG_AUTH_DB_PIN_TEXTBOX1=2131493002;
		public static final int LG_AUTH_DB_PIN_TEXTBOX2=2131493004;
		public static final int LG_AUTH_DB_PIN_TEXTBOX3=2131493005;
		public static final int LG_AUTH_DB_PIN_TEXTBOX4=2131493006;
		
		public static final int BA_DCREQ_RLC_REPLACEMENT_REQ_CHKBOX = 2131493996;
		public static final int BA_FNDTR_ACCOUNT_TYPE_DROPDOWN = 2131493368;
		public static final int BA_FNDTR_AMOUNT_LBL = 2131493359;
		public static final int BA_FNDTR_BALANCE_LBL_FRST = 2131494098;
		public static final int BA_FNDTR_BENEFICIARY_MMID_LBL = 2131493357;
		public static final int BA_FNDTR_BENEFICIARY_MOBILE_LBL = 2131493354;
		public static final int BA_FNDTR_BENE_NAME_EDIT = 2131494112;
		public static final int BA_FNDTR_BENE_NAME_TXTBOX = 2131494111;
		public static final int BA_FNDTR_CMN_LEFT_LBL = 2131493346;
		public static final int BA_FNDTR_CMN_RIGHT_LBL = 2131493347;
		public static final int BA_FNDTR_COMMON_FOURTH_EDIT = 2131494121;
		public static final int BA_FNDTR_COMMON_FOURTH_TXTBOX = 2131494120;
		public static final int BA_FNDTR_COMMON_FRST_BEN_EDIT = 2131494108;
		public static final int BA_FNDTR_COMMON_FRST_TXTBOX = 2131494107;
		public static final int BA_FNDTR_COMMON_SCND_BEN_EDIT = 2131494115;
		public static final int BA_FNDTR_COMMON_SCND_TXTBOX = 2131494114;
		public static final int BA_FNDTR_COMMON_THRD_EDIT = 2131494118;
		public static final int BA_FNDTR_COMMON_THRD_TXTBOX = 2131494117;
		public static final int BA_FNDTR_DESCRIPTION_LBL = 2131493360;
		public static final int BA_FNDTR_MMID_LBL = 2131494105;
		public static final int BA_FNDTR_NAME_LBL_FRST = 2131494097;
		public static final int BA_FNDTR_ONE_TIME_BENEFICIARY_ACCOUNT_TYPE_LBL = 2131493367;
		public static final int BA_FNDTR_TRANSFER_FROM_LBL = 2131493342;
		public static final int BA_FNDTR_TRANSFER_TO_LBL = 2131493343;
		public static final int BA_FNDTR_TRANSFER_TYPE_DROPDOWN = 2131494102;
		public static final int BA_FNDTR_TRANSFER_TYPE_LBL = 2131494101;
		public static final int BA_IMPSMMID_CANCEL_MMID_BTN = 2131494139;
		public static final int BA_IMPSMMID_REINSTATE_MMID_BTN = 2131494140;
		public static final int BA_REPEAT_EDIT = 2131493365;
		public static final int BA_REPEAT_TXTBOX = 2131493364;
		public static final int BPDTHRC_AMT_LABEL = 2131493311;
		public static final int BPDTHRC_AMT_TXT = 2131493310;
		public static final int BPDTHRC_CNF_SUB_NO_LABEL = 2131493307;
		public static final int BPDTHRC_CNF_SUB_NO_LABEL_KEY = 2131493306;
		public static final int BPDTHRC_MOB_NO_LABEL = 2131493308;
		public static final int BPDTHRC_NARR_LABEL = 2131493312;
		public static final int BPDTHRC_SUB_NO_LABEL = 2131493305;
		public static final int BPDTHRC_SUB_NO_LABEL_KEY = 2131493304;
		public static final int BPMOBRC_AMT_LBL = 2131493677;
		public static final int BPMOBRC_AMT_TXT = 2131493676;
		public static final int BPMOBRC_MOB_NO_LBL = 2131493674;
		public static final int BPMOBRC_NARR_LBL = 2131493679;
		public static final int BalanceText = 2131493203;
		public static final int CCBALTFR_CCNO_TEXTBOX = 2131493110;
		public static final int CCBALTFR_CREDIT_CARD_NUMBER_LBL = 2131493109;
		public static final int CCBALTFR_EXPIRY_LBL = 2131493111;
		public static final int CCBALTFR_ISSUED_BY_LBL = 2131493107;
		public static final int CCBALTFR_SELECT_BANK_LBL = 2131493108;
		public static final int CCBALTFR_TRANS_AMT_LBL = 2131493113;
		public static final int CCBALTFR_TRANS_BAL_LIMIT_LBL = 2131493104;
		public static final int CCBALTFR_TRANS_MONTH_OR_YEAR_LBL = 2131493112;
		public static final int CC_ACCSUM_BAL_MAKE_PAYMENT_BUTTON = 2131493092;
		public static final int CC_ACCSUM_BAL_TOTAL_OUTSTANDING_LABEL = 2131493082;
		public static final int CC_HOLDER_NAME = 2131493117;
		public static final int CC_HOLDER_NUMBER = 2131493118;
		public static final int CC_LAST_STMT_CREDITCARD_LBL = 2131493116;
		public static final int CC_SERREQ_CCAUTODBT_AMT_DUE_LBL = 2131493100;
		public static final int CC_SERREQ_CCAUTODBT_MIN_SGMT_TXT = 2131493102;
		public static final int CC_SERREQ_CCAUTODBT_SELACNT_DRPDWN = 2131493099;
		public static final int CC_SERREQ_CCAUTODBT_SRC_ACC_LBL = 2131493098;
		public static final int CC_SERREQ_CCAUTODBT_TOTAL_SGMT_TXT = 2131493101;
		public static final int CameraLayout = 2131493898;
		public static final int ChartBtn = 2131493731;
		public static final int DeletePicLayout = 2131493900;
		public static final int FOLIONO_DROPDOWN = 2131493398;
		public static final int FUNDNAMELAYOUT = 2131493393;
		public static final int GalleryLayout = 2131493896;
		public static final int GalleryTxt = 2131493897;
		public static final int Head1 = 2131493225;
		public static final int Head2 = 2131493226;
		public static final int Head3 = 2131493227;
		public static final int IFSCBTN = 2131494104;
		public static final int IFSC_AMOUNT_LBL = 2131493372;
		public static final int IFSC_DESCRIPTION_LBL = 2131493373;
		public static final int IFSC_account_no_lbl = 2131493362;
		public static final int IFSC_ifsc_lbl = 2131493370;
		public static final int IFSCamountTxt = 2131493371;
		public static final int IMPS_GN_OTP_BTN = 2131493380;
		public static final int IVMYSCHEMES_NO_OF_UNITS_LABEL = 2131493432;
		public static final int IV_IVMFTRNENQ_NEW_ENQUIRY_BUTTON = 2131493423;
		public static final int IV_IVMFTRNENQ_SCHEME_NAME_LABEL = 2131493425;
		public static final int IV_LSTNAV_LIST_NAV_BUTTON = 2131493585;
		public static final int IV_MFTRANSACTION_LIST = 2131493392;
		public static final int IV_MYINV_ACC_READINESS = 2131493720;
		public static final int IV_MYINV_AMOUNT_INVESTED = 2131493426;
		public static final int IV_MYINV_CURRENT_VALUE = 2131493427;
		public static final int IV_MYINV_DIVIDEND = 2131493428;
		public static final int IV_MYINV_GLREALISED = 2131493429;
		public static final int IV_MYINV_GLREALISED_STRIP = 2131493718;
		public static final int IV_MYINV_IRR = 2131493431;
		public static final int IV_MYINV_MODE_OPERATION = 2131493722;
		public static final int IV_MYINV_PRIMARY = 2131493721;
		public static final int IV_MYINV_SECONDARY = 2131493724;
		public static final int IV_MYINV_SHOW_MY_SCHEMES_BTN = 2131493725;
		public static final int IV_MYINV_UNREALISED = 2131493430;
		public static final int IV_MYINV_UNREALISED_STRIP = 2131493719;
		public static final int IV_PURREQ_ACC_TYPE_LBL = 2131493441;
		public static final int IV_PURREQ_BANKINGACC_LBL = 2131493445;
		public static final int IV_PURREQ_DONE_BTN = 2131493705;
		public static final int IV_PURREQ_END_DATE_BTN = 2131493477;
		public static final int IV_PURREQ_FILTER_BY_DROPDOWN = 2131493698;
		public static final int IV_PURREQ_FILTER_BY_LBL = 2131493697;
		public static final int IV_PURREQ_INVACC_LBL = 2131493440;
		public static final int IV_PURREQ_NEXT_BTN = 2131493447;
		public static final int IV_PURREQ_OT_PURCHASE_BTN = 2131493487;
		public static final int IV_PURREQ_RISK_PROFILE_LBL = 2131493443;
		public static final int IV_PURREQ_START_DATE_BTN = 2131493474;
		public static final int IV_PURREQ_SUITABILITY_LBL = 2131493701;
		public static final int IV_PURREQ_SUITABILITY_TXT = 2131493702;
		public static final int IV_REDREQ_AMOUNT_SGMT = 2131493492;
		public static final int IV_REDREQ_CURR_VALUE_AVAILABLE_LBL = 2131493507;
		public static final int IV_REDREQ_DETAILS_FOLIO_LBL = 2131493506;
		public static final int IV_REDREQ_KEY_TEXT = 2131493496;
		public static final int IV_REDREQ_MIN_LBL = 2131493499;
		public static final int IV_REDREQ_NEXT_BTN = 2131493510;
		public static final int IV_REDREQ_REDEEMALL_LBL = 2131493498;
		public static final int IV_REDREQ_REDEEM_BTN = 2131493504;
		public static final int IV_REDREQ_REDEEM_DATE_LBL = 2131493503;
		public static final int IV_REDREQ_REDEEM_DATE_RGROUP = 2131493500;
		public static final int IV_REDREQ_REDEEM_LATER_LBL = 2131493502;
		public static final int IV_REDREQ_REDEEM_NOW_LBL = 2131493501;
		public static final int IV_REDREQ_REDEEM_SGMT = 2131493494;
		public static final int IV_REDREQ_SCHEME_LBL = 2131493505;
		public static final int IV_REDREQ_UNITS_AVAILABLE_LBL = 2131493508;
		public static final int IV_REDREQ_UNITS_HELD_LBL = 2131493509;
		public static final int IV_REDREQ_UNITS_SGMT = 2131493493;
		public static final int IV_REDREQ_VALUE_TEXT = 2131493497;
		public static final int LAST_LOGIN_TXT = 2131493717;
        public static final int zxing_back_button = 2131492864;
        public static final int zxing_camera_error = 2131492865;
        public static final int zxing_decode = 2131492866;
        public static final int zxing_decode_failed = 2131492867;
        public static final int zxing_decode_succeeded = 2131492868;
        public static final int zxing_possible_result_points = 2131492869;
        public static final int zxing_preview_failed = 2131492870;
        public static final int zxing_prewiew_size_ready = 2131492871;
        public static final int slideLeft = 2131492878;
        public static final int slideRight = 2131492879;
        public static final int satellite = 2131492888;
        public static final int terrain = 2131492889;
        public static final int standard = 2131492891;
        public static final int wide = 2131492892;
        public static final int releaseNotesWebView = 2131492900;
        public static final int subBalanceLayout = 2131492910;
        public static final int submitBtn = 2131492914;
        public static final int toDateLayout = 2131492905;
        public static final int toYearTxt = 2131492906;
        public static final int toDayTxt = 2131492907;
        public static final int toMonthTxt = 2131492908;
        public static final int td_accountNum = 2131492928;
        public static final int td_balance = 2131492930;
        public static final int year = 2131492942;
        public static final int yearDivider = 2131492943;
        public static final int yearLayout = 2131492941;
        public static final int transDesc = 2131492946;
        public static final int stateTxt = 2131492949;
        public static final int state = 2131493887;
        public static final int textView1 = 2131492963;
        public static final int resendText = 2131492970;
        public static final int rateText = 2131492975;
        public static final int ratingBar = 2131492976;
        public static final int userLayout = 2131492982;
        public static final int userImage = 2131492983;
        public static final int uncleared = 2131492954;
        public static final int tellus = 2131492974;
        public static final int splashKMBLogoImage = 2131492973;
        public static final int transparent_image = 2131493551;
        public static final int videoDemo = 2131493537;
        public static final int placename = 2131493522;
        public static final int title = 2131493519;
        public static final int tabhost = 2131493569;
        public static final int tabPatternImg = 2131493571;
        public static final int tabMenuLeftArrow = 2131493572;
        public static final int tabMenuRightArrow = 2131493573;
        public static final int updateDownloadImg = 2131493568;
        public static final int settingsImg = 2131493566;
        public static final int refreshImg = 2131493828;
        public static final int pushTitle = 2131493762;
        public static final int pushMessage = 2131493763;
        public static final int tabbarLayout = 2131493265;
        public static final int subMenuTxt = 2131493245;
        public static final int tileDataContainer = 2131493599;
        public static final int tileNameTextView = 2131493593;
        public static final int schemeNameDisplayTxt = 2131493587;
        public static final int timerText = 2131493017;
        public static final int switchPrimaryAccLayout = 2131493993;
        public static final int spinnerLayout = 2131494099;
        public static final int selectLayout = 2131493992;
        public static final int payoutTypeLayout = 2131494049;
        public static final int tdDetailLayout = 2131494088;
        public static final int whiteListCardTxt = 2131493998;
        public static final int rightTxt = 2131494153;
        public static final int side_list_item = 2131494024;
        public static final int splashProgressBar = 2131494025;
        public static final int toTxt = 2131493743;
        public static final int tdSelectInstSpinner = 2131493845;
        public static final int zxing_barcode_scanner = 2131494167;
        public static final int pictureLayout = 2131493895;
        public static final int repaymentAmount = 2131494033;
        public static final int remember_topay = 2131493127;
        public static final int scheduledPaymentBtn = 2131494122;
        public static final int sortTabBtn = 2131493318;
        public static final int trackyourTxt = 2131493619;
        public static final int schemeName = 2131493403;
        public static final int payments = 2131493123;
        public static final int totalAmountLayout = 2131493040;
        public static final int subHead1 = 2131493229;
        public static final int toAccNo = 2131493744;
        public static final int prevMonth = 2131493053;
        public static final int totalAmount = 2131493042;
        public static final int zxing_status_view = 2131494166;
        public static final int viewTDHeaderValue = 2131494156;
        public static final int skipLoginBtn = 2131493926;
        public static final int sortListView = 2131493324;
        public static final int transferAmt = 2131493114;
        public static final int timeTxt = 2131493662;
        public static final int showMsgOnScreenThirdContentTxt = 2131494023;
        public static final int tv_name = 2131493284;
        public static final int statementTxt = 2131493022;
        public static final int prev_amnt_date = 2131493122;
        public static final int recentRepeatPaymentBtn = 2131493378;
        public static final int transacTypeText = 2131493413;
        public static final int showMsgOnScreenHeadingTxt = 2131494016;
        public static final int progress_loading = 2131493290;
        public static final int validateMerchantRoot = 2131494123;
        public static final int zxing_viewfinder_view = 2131494165;
        public static final int schdByTxt = 2131494150;
        public static final int topScrollLayout = 2131493728;
        public static final int zxing_barcode_surface = 2131494164;
        public static final int payByTxt = 2131493034;
        public static final int selectCardLabelTxt = 2131493270;
        public static final int tot_amntdue = 2131493125;
        public static final int status = 2131493918;
        public static final int selectedCountTxt = 2131493298;
        public static final int payoutSecBtn = 2131494052;
        public static final int td_perValue = 2131494085;
        public static final int recurringTypeLayout = 2131493435;
        public static final int unitsText = 2131493414;
        public static final int statement_detailsLayout = 2131493120;
        public static final int right = 2131493249;
        public static final int secondLayout = 2131494113;
        public static final int scheduledDateTxt = 2131493033;
        public static final int pushNotifLayout = 2131494003;
        public static final int showMsgOnScreenFourthContentTxt = 2131494014;
        public static final int tdtenure_day = 2131493839;
        public static final int viewMMIDList = 2131494138;
        public static final int rateSnapshotList = 2131494081;
        public static final int reinstatemmidRow = 2131493928;
        public static final int purchaseTypeDivider = 2131493467;
        public static final int purchaseTypeLayout = 2131493468;
        public static final int showMsgOnScreenFourthLayout = 2131494012;
        public static final int showMsgOnScreenSecondContentTxt = 2131494020;
        public static final int showMsgOnScreenLayout = 2131494015;
        public static final int showMsgOnScreenFourthHeadingTxt = 2131494013;
        public static final int purchaseNowBtn = 2131493470;
        public static final int payByDaysMoreTxt = 2131493036;
        public static final int payoutFirstBtn = 2131494051;
        public static final int penaltyRateDetailLayout = 2131494077;
        public static final int phoneHeader = 2131493881;
        public static final int phoneImageView = 2131493880;
        public static final int phoneLayout = 2131493879;
        public static final int phoneTxt = 2131493882;
        public static final int place_autocomplete_clear_button = 2131493860;
        public static final int place_autocomplete_powered_by_google = 2131493862;
        public static final int place_autocomplete_prediction_primary_text = 2131493864;
        public static final int place_autocomplete_prediction_secondary_text = 2131493865;
        public static final int place_autocomplete_progress = 2131493863;
        public static final int place_autocomplete_search_button = 2131493858;
        public static final int place_autocomplete_search_input = 2131493859;
        public static final int place_autocomplete_separator = 2131493861;
        public static final int positiveBtn = 2131493287;
        public static final int postBtn = 2131493025;
        public static final int primaryAccNoLayout = 2131493134;
        public static final int primaryAccNoTxt = 2131493135;
        public static final int progress = 2131494168;
        public static final int progress_text = 2131493291;
        public static final int purchaseLaterBtn = 2131493471;
        public static final int purchaseMFGroup = 2131493436;
        public static final int purchaseTypeRadioGroup = 2131493469;
        public static final int purchasenother = 2131493124;
        public static final int pushNFTxt = 2131493663;
        public static final int pushNotifHistoryList = 2131493908;
        public static final int pushNotificationsLbl = 2131494004;
        public static final int radioButtonLayout = 2131493252;
        public static final int radioGroupDivider = 2131493439;
        public static final int rateDetailLayout = 2131494076;
        public static final int recurringBtn = 2131493434;
        public static final int redemptionMinLayout = 2131493495;
        public static final int refNoLayout = 2131493974;
        public static final int refNoTxt = 2131493975;
        public static final int reinstateHeaderLayout = 2131493929;
        public static final int reinstateMMIDList = 2131493932;
        public static final int reinstateMMIDTxt = 2131493931;
        public static final int reinstateMMID_chkbox = 2131493930;
        public static final int reinstate_mmid_chkbox = 2131493927;
        public static final int remainingOutTxt = 2131493087;
        public static final int removeWhiteListingBtn = 2131493999;
        public static final int repayAmountTxt = 2131494034;
        public static final int repeatAccountLayout = 2131493363;
        public static final int reportLossOfCardLayout = 2131493994;
        public static final int reportTxt = 2131493609;
        public static final int riskProfValTxt = 2131493444;
        public static final int row1Txt = 2131493071;
        public static final int row2Txt = 2131493072;
        public static final int schemeNameText = 2131493404;
        public static final int searchBenefEditText = 2131493344;
        public static final int searchBenefListView = 2131493935;
        public static final int searchBenefNoMatchFound = 2131493937;
        public static final int searchBenefNoMatchParent = 2131493936;
        public static final int searchBenefParent = 2131493934;
        public static final int searchIfscTxt = 2131493369;
        public static final int secondDrum = 2131494162;
        public static final int secondLeft = 2131493383;
        public static final int secondRight = 2131493384;
        public static final int secondaryAccLayout = 2131493723;
        public static final int selectbanklayout = 2131493106;
        public static final int sendViaTxt = 2131493023;
        public static final int settings_aboutBtn = 2131494011;
        public static final int settings_faqBtn = 2131494010;
        public static final int shareURLBtn = 2131493978;
        public static final int shareURLTextView = 2131493976;
        public static final int showMsgOnScreenContentTxt = 2131494017;
        public static final int showMsgOnScreenSecondHeadingTxt = 2131494019;
        public static final int showMsgOnScreenSecondLayout = 2131494018;
        public static final int showMsgOnScreenThirdHeadingTxt = 2131494022;
        public static final int showMsgOnScreenThirdLayout = 2131494021;
        public static final int siAmountValue = 2131493462;
        public static final int siAmtTxt = 2131493461;
        public static final int skipProfilePicBtn = 2131493902;
        public static final int smsIcon = 2131493672;
        public static final int socialPointsLbl = 2131493636;
        public static final int socialPointsValue = 2131493637;
        public static final int sortLayout = 2131493321;
        public static final int specialRechargeLabel = 2131493916;
        public static final int spinnerLayoutOneTime = 2131494100;
        public static final int startDateLbl = 2131493473;
        public static final int statusTxt = 2131493738;
        public static final int status_Spinner = 2131494094;
        public static final int status_layout = 2131493954;
        public static final int stmt_date = 2131493121;
        public static final int subHead2 = 2131493230;
        public static final int subHead3 = 2131493231;
        public static final int subMenuList = 2131493379;
        public static final int subheaderlayout = 2131494073;
        public static final int subheadingTxt = 2131494074;
        public static final int submitButton = 2131493402;
        public static final int suitabilitydivider = 2131493703;
        public static final int suitabilitylayout = 2131493700;
        public static final int tdDepositAmt = 2131493835;
        public static final int tdDepositTypeSpinner = 2131493831;
        public static final int tdInterestPayPlan = 2131493842;
        public static final int tdLayout = 2131493648;
        public static final int td_accountNum_layout = 2131494154;
        public static final int td_payout_drum_lt_arrow = 2131494044;
        public static final int td_payout_drum_rt_arrow = 2131494046;
        public static final int td_payout_drumview = 2131494045;
        public static final int tdfromBranchName = 2131493833;
        public static final int tdrate_interest = 2131493664;
        public static final int tdrate_tenure = 2131493665;
        public static final int tdtenure_month = 2131493837;
        public static final int tenureText = 2131494058;
        public static final int termsCondText = 2131494090;
        public static final int termsConditionCheckbox = 2131493485;
        public static final int termsConditionText = 2131493486;
        public static final int textView = 2131494092;
        public static final int tfrMoneyScroll = 2131494096;
        public static final int thirdLayout = 2131494116;
        public static final int titleLayout = 2131493295;
        public static final int titlerow = 2131493223;
        public static final int topHorizontalScrollView = 2131493727;
        public static final int totalBalanceLayout = 2131493202;
        public static final int totalOutstandingTxt = 2131493089;
        public static final int tradPointsLbl = 2131493638;
        public static final int tradPointsValue = 2131493639;
        public static final int trancStatus = 2131493422;
        public static final int trancStatusText = 2131493421;
        public static final int transacType = 2131493408;
        public static final int transactionstatuslayout = 2131493399;
        public static final int transferTypeTxt = 2131493747;
        public static final int transferTypeValue = 2131493748;
        public static final int units = 2131493412;
        public static final int unitsValue = 2131493913;
        public static final int unlockCreateMPINRadioGroup = 2131493253;
        public static final int unlockMPinRadioBtn = 2131493254;
        public static final int valueText = 2131493204;
        public static final int verifyEmailId = 2131493148;
        public static final int versionText = 2131493923;
        public static final int video_view = 2131494129;
        public static final int viewLastRechargePaymentBtn = 2131493313;
        public static final int viewMMIDScreenDiv = 2131494132;
        public static final int viewRepeatTransferListView = 2131494148;
        public static final int viewTDHeaderKey = 2131494155;
        public static final int viewTDLayout = 2131494087;
        public static final int viewTDList = 2131494086;
        public static final int viewmmidHeaderLayout = 2131494131;
        public static final int viewmmidScreen = 2131494130;
        public static final int wd_balanceTxt = 2131493602;
        public static final int whatsCVV = 2131493275;
        public static final int whatsCardPin = 2131493276;
        public static final int whiteListCardLayout = 2131493997;
}
	public static final class drawable {
		public static final int ccmvisa=0x7f021400;
		public static final int edit_mykotak_selected=0x7f021401;
		public static final int fx_rates_enable=0x7f021402;
		public static final int grocery=0x7f021403;
		public static final int holding_details=0x7f021404;
		public static final int hotelbooking=0x7f021405;
		public static final int ico_addcrn=0x7f021406;
		public static final int ico_flight_booking=0x7f021407;
		public static final int ico_kotak_jifi=0x7f021408;
		public static final int ico_submenu_cc_req=0x7f021409;
		public static final int imps_enable=0x7f02140a;
		public static final int manage_autopay=0x7f02140b;
		public static final int mcmvisa=0x7f02140c;
		public static final int menu_bg=0x7f02140d;
		public static final int menu_ico_estatement=0x7f02140e;
		public static final int merchand_payment_enable=0x7f02140f;
		public static final int mk_ico_ac_act=0x7f021410;
		public static final int mk_ico_ac_overview=0x7f021411;
		public static final int mk_ico_block_cc=0x7f021412;
		public static final int mk_ico_bse=0x7f021413;
		public static final int mk_ico_cc_ac_act=0x7f021414;
		public static final int mk_ico_cc_ac_summary=0x7f021415;
		public static final int mk_ico_cc_stmt=0x7f021416;
		public static final int mk_ico_cheque_status=0x7f021417;
		public static final int mk_ico_dth_subscrib=0x7f021418;
		public static final int mk_ico_fx_rates=0x7f021419;
		public static final int mk_ico_imps_ft=0x7f02141a;
		public static final int mk_ico_instant_pymt=0x7f02141b;
		public static final int mk_ico_invest=0x7f02141c;
		public static final int mk_ico_loss_of_card=0x7f02141d;
		public static final int mk_ico_merchant_pymt=0x7f02141e;
		public static final int mk_ico_mf_navreport=0x7f02141f;
		public static final int mk_ico_mobile_recharge=0x7f021420;
		public static final int mk_ico_nse=0x7f021421;
		public static final int mk_ico_oneview=0x7f021422;
		public static final int mk_ico_open_td=0x7f021423;
		public static final int mk_ico_otp_imps_ft=0x7f021424;
		public static final int mk_ico_pay_bills=0x7f021425;
		public static final int mk_ico_pay_cc_bill=0x7f021426;
		public static final int mk_ico_stmt_req=0x7f021427;
		public static final int mk_ico_td_calculator=0x7f021428;
		public static final int mk_ico_td_rates=0x7f021429;
		public static final int mk_ico_transfer_money=0x7f02142a;
		public static final int mk_ico_view_edit_mmid=0x7f02142b;
		public static final int mk_ico_view_td=0x7f02142c;
		public static final int mnu_ac_activity=0x7f02142d;
		public static final int mnu_ac_overview=0x7f02142e;
		public static final int mnu_ac_summary=0x7f02142f;
		public static final int mnu_balance_transfer=0x7f021430;
		public static final int mnu_cancel_request=0x7f021431;
		public static final int mnu_chq_req=0x7f021432;
		public static final int mnu_convert_to_emi=0x7f021433;
		public static final int mnu_debit_card_request=0x7f021434;
		public static final int mnu_dth_recharge=0x7f021435;
		public static final int mnu_fund_transfer=0x7f021436;
		public static final int mnu_imps=0x7f021437;
		public static final int mnu_instant_payment=0x7f021438;
		public static final int mnu_investment_ac=0x7f021439;
		public static final int mnu_last5nav=0x7f02143a;
		public static final int mnu_marketdata=0x7f02143b;
		public static final int mnu_mf_transaction_enquiry=0x7f02143c;
		public static final int mnu_mobile_recharge=0x7f02143d;
		public static final int mnu_one_view=0x7f02143e;
		public static final int mnu_pay_bills=0x7f02143f;
		public static final int mnu_payment=0x7f021440;
		public static final int mnu_purchase_request=0x7f021441;
		public static final int mnu_redemption_request=0x7f021442;
		public static final int mnu_report_loss_of_card=0x7f021443;
		public static final int mnu_service_request=0x7f021444;
		public static final int mnu_statement=0x7f021445;
		public static final int mnu_term_deposits=0x7f021446;
		public static final int more_ex_down=0x7f021447;
		public static final int more_ex_up=0x7f021448;
		public static final int more_menu_forgot_mpin=0x7f021449;
		public static final int movie_events=0x7f02144a;
		public static final int notification=0x7f02144b;
		public static final int notification_ico=0x7f02144c;
		public static final int offer=0x7f02144d;
		public static final int oneview=0x7f02144e;
		public static final int requests=0x7f02144f;
		public static final int rtsrmvisa=0x7f021450;
		public static final int share_money=0x7f021451;
		public static final int ico_tick = 0x7f021500;
		public static final int profile_img_dmy = 0x7f021501;
        public static final int ac_activity = 2130837504;
        public static final int ac_indicator_blue = 2130837505;
        public static final int ac_indicator_green = 2130837506;
        public static final int ac_indicator_red = 2130837507;
        public static final int ac_overview = 2130837508;
        public static final int account_drum_arrow = 2130837509;
        public static final int ack_success = 2130837510;
        public static final int add_delete_biller = 2130837511;
        public static final int addmore_selector_bg = 2130837512;
        public static final int ancc = 2130837513;
        public static final int andc = 2130837514;
        public static final int angi = 2130837515;
        public static final int anhl = 2130837516;
        public static final int aninvacc = 2130837517;
        public static final int ankcoins = 2130837518;
        public static final int anksec = 2130837519;
        public static final int anli = 2130837520;
        public static final int anloan = 2130837521;
        public static final int anmyimg = 2130837522;
        public static final int annewacc = 2130837523;
        public static final int annriacc = 2130837524;
        public static final int antravel = 2130837525;
        public static final int app_bg = 2130837526;
        public static final int arrow_down = 2130837527;
        public static final int arrow_drum_lt = 2130837528;
        public static final int arrow_drum_rt = 2130837529;
        public static final int arrow_green = 2130837530;
        public static final int arrow_left_round = 2130837531;
        public static final int arrow_red = 2130837532;
        public static final int arrow_right_round = 2130837533;
        public static final int arrow_ticker_up = 2130837534;
        public static final int arrow_up = 2130837535;
        public static final int atm_branch_locator_enable = 2130837536;
        public static final int atm_locator = 2130837537;
        public static final int bacardsec = 2130837538;
        public static final int backspace_3x = 2130837539;
        public static final int bagi = 2130837540;
        public static final int baipo = 2130837541;
        public static final int bakcoins = 2130837542;
        public static final int baksec = 2130837543;
        public static final int bal_inner1_bg = 2130837544;
        public static final int bal_inner2_bg = 2130837545;
        public static final int bali = 2130837546;
        public static final int bamvisa = 2130837547;
        public static final int bamyimg = 2130837548;
        public static final int baupi = 2130837549;
        public static final int bg_shadow = 2130837550;
        public static final int bg_tile = 2130837551;
        public static final int black_checkbox = 2130837552;
        public static final int black_cursor = 2130837553;
        public static final int blue_date_selected = 2130837554;
        public static final int blue_square_unfilled = 2130837555;
        public static final int box_bg_3side_shadow = 2130837556;
        public static final int box_bg_shadow = 2130837557;
        public static final int btm_bar_bg_selector = 2130837558;
        public static final int btm_bar_left_pattern = 2130837559;
        public static final int btm_bar_middle_pattern = 2130837560;
        public static final int btm_bar_right_pattern = 2130837561;
        public static final int btm_bar_stripes_tile = 2130837562;
        public static final int btm_nav_applynow_active = 2130837563;
        public static final int btm_nav_applynow_normal = 2130837564;
        public static final int btm_nav_arrow_lt = 2130837565;
        public static final int btm_nav_arrow_rt = 2130837566;
        public static final int btm_nav_banking_active = 2130837567;
        public static final int btm_nav_banking_normal = 2130837568;
        public static final int btm_nav_billpay_active = 2130837569;
        public static final int btm_nav_billpay_normal = 2130837570;
        public static final int btm_nav_create_mpin_active = 2130837571;
        public static final int btm_nav_create_mpin_disabled = 2130837572;
        public static final int btm_nav_create_mpin_normal = 2130837573;
        public static final int btm_nav_creditcard_active = 2130837574;
        public static final int btm_nav_creditcard_normal = 2130837575;
        public static final int btm_nav_demo_video_over = 2130837576;
        public static final int btm_nav_demo_video_up = 2130837577;
        public static final int btm_nav_favorites_active = 2130837578;
        public static final int btm_nav_favorites_normal = 2130837579;
        public static final int btm_nav_forgot_mpin_active = 2130837580;
        public static final int btm_nav_forgot_mpin_normal = 2130837581;
        public static final int btm_nav_investment_active = 2130837582;
        public static final int btm_nav_investment_normal = 2130837583;
        public static final int btm_nav_service_request_active = 2130837584;
        public static final int btm_nav_service_request_normal = 2130837585;
        public static final int btm_nav_skip_active = 2130837586;
        public static final int btm_nav_skip_normal = 2130837587;
        public static final int btm_navigation_bar = 2130837588;
        public static final int btm_navigation_bar_stiches = 2130837589;
        public static final int btm_tab_active_bg = 2130837590;
        public static final int btn_bg = 2130837591;
        public static final int btn_black = 2130837592;
        public static final int btn_callme = 2130837593;
        public static final int btn_callme_click = 2130837594;
        public static final int btn_callme_normal = 2130837595;
        public static final int btn_callme_over = 2130837596;
        public static final int btn_create = 2130837597;
        public static final int btn_default = 2130837598;
        public static final int btn_default_normal = 2130837599;
        public static final int btn_default_normal_disable = 2130837600;
        public static final int btn_default_normal_disable_focused = 2130837601;
        public static final int btn_default_pressed = 2130837602;
        public static final int btn_default_selected = 2130837603;
        public static final int btn_demat_normal = 2130837604;
        public static final int btn_demat_selected = 2130837605;
        public static final int btn_dropdown_customercare_normal = 2130837606;
        public static final int btn_dropdown_customercare_pressed = 2130837607;
        public static final int btn_dropdown_customercare_selected = 2130837608;
        public static final int btn_dropdown_disabled = 2130837609;
        public static final int btn_dropdown_disabled_focus = 2130837610;
        public static final int btn_dropdown_normal = 2130837611;
        public static final int btn_dropdown_pressed = 2130837612;
        public static final int btn_dropdown_selected = 2130837613;
        public static final int btn_forgot = 2130837614;
        public static final int btn_gray_disabled = 2130837615;
        public static final int btn_gray_disabled_focus = 2130837616;
        public static final int btn_gray_normal = 2130837617;
        public static final int btn_gray_pressed = 2130837618;
        public static final int btn_gray_selected = 2130837619;
        public static final int btn_green = 2130837620;
        public static final int btn_green_disabled = 2130837621;
        public static final int btn_green_normal = 2130837622;
        public static final int btn_green_pressed = 2130837623;
        public static final int btn_green_textcolor = 2130837624;
        public static final int btn_info_ico_selector = 2130837625;
        public static final int btn_info_icon_normal = 2130837626;
        public static final int btn_info_icon_pressed = 2130837627;
        public static final int btn_info_icon_selected = 2130837628;
        public static final int btn_m_commerce_normal = 2130837629;
        public static final int btn_m_commerce_selected = 2130837630;
        public static final int btn_more_normal = 2130837631;
        public static final int btn_more_pressed = 2130837632;
        public static final int btn_radio_checked = 2130837633;
        public static final int btn_radio_normal = 2130837634;
        public static final int btn_red = 2130837635;
        public static final int btn_red_normal = 2130837636;
        public static final int btn_red_pressed = 2130837637;
        public static final int btn_search_down = 2130837638;
        public static final int btn_search_up = 2130837639;
        public static final int btn_skip = 2130837640;
        public static final int btn_textcolor = 2130837641;
        public static final int btn_textcolor_reverse = 2130837642;
        public static final int btn_toggle_off = 2130837643;
        public static final int btn_toggle_on = 2130837644;
        public static final int btntab_blue_center = 2130837645;
        public static final int btntab_blue_left = 2130837646;
        public static final int btntab_blue_rigth = 2130837647;
        public static final int btntab_silver_center = 2130837648;
        public static final int btntab_silver_left = 2130837649;
        public static final int btntab_silver_rigth = 2130837650;
        public static final int btntoggle_selector = 2130837651;
        public static final int busbooking = 2130837652;
        public static final int cal_box_normal = 2130837653;
        public static final int cal_header_red = 2130837654;
	        public static final int slide1 = 0x7f020232;
        public static final int slide2 = 0x7f020233;
        public static final int sms = 0x7f020234;
        public static final int sndmoney_days_left_bg = 0x7f020235;
        public static final int sort_icon = 0x7f020236;
        public static final int spinner_base = 0x7f020237;
        public static final int spinner_black_16 = 0x7f020238;
        public static final int spinner_black_20 = 0x7f020239;
        public static final int spinner_black_48 = 0x7f02023a;
        public static final int spinner_black_76 = 0x7f02023b;
        public static final int spinner_divider = 0x7f02023c;
        public static final int spinner_highlighter = 0x7f02023d;
        public static final int spinner_item_bg = 0x7f02023e;
        public static final int spinner_white_16 = 0x7f02023f;
        public static final int spinner_white_48 = 0x7f020240;
        public static final int spinner_white_76 = 0x7f020241;
        public static final int splash_bg = 0x7f020242;
        public static final int srcardsec = 0x7f020243;
        public static final int srkcoins = 0x7f020244;
        public static final int star_normal = 0x7f020245;
        public static final int star_select = 0x7f020246;
        public static final int sub_menu_focus = 0x7f020247;
        public static final int sub_menu_normal = 0x7f020248;
        public static final int sub_menu_pressed = 0x7f020249;
        public static final int tab_bg_selected = 0x7f02024a;
        public static final int tab_bg_selecter = 0x7f02024b;
        public static final int tab_bg_unselected = 0x7f02024c;
        public static final int tab_focused_left = 0x7f02024d;
        public static final int tab_focused_middle = 0x7f02024e;
        public static final int tab_focused_right = 0x7f02024f;
        public static final int tab_lt_active = 0x7f020250;
        public static final int tab_lt_focused = 0x7f020251;
        public static final int tab_lt_normal = 0x7f020252;
        public static final int tab_lt_selected = 0x7f020253;
        public static final int tab_mid_active = 0x7f020254;
        public static final int tab_mid_focused = 0x7f020255;
        public static final int tab_mid_normal = 0x7f020256;
        public static final int tab_mid_selected = 0x7f020257;
        public static final int tab_normal_left = 0x7f020258;
        public static final int tab_normal_middle = 0x7f020259;
        public static final int tab_normal_right = 0x7f02025a;
        public static final int tab_rt_active = 0x7f02025b;
        public static final int tab_rt_focused = 0x7f02025c;
        public static final int tab_rt_normal = 0x7f02025d;
        public static final int tab_rt_selected = 0x7f02025e;
        public static final int tab_select_left = 0x7f02025f;
        public static final int tab_select_middle = 0x7f020260;
        public static final int tab_select_right = 0x7f020261;
        public static final int tab_text_selector = 0x7f020262;
        public static final int tablet_btn_blue_left = 0x7f020263;
        public static final int tablet_btntab_blue_center = 0x7f020264;
        public static final int tablet_btntab_blue_rigth = 0x7f020265;
        public static final int tablet_btntab_silver_center = 0x7f020266;
        public static final int tablet_btntab_silver_left = 0x7f020267;
        public static final int tablet_btntab_silver_rigth = 0x7f020268;
        public static final int tablet_dropdown_curtain = 0x7f020269;
        public static final int take_photo = 0x7f02026a;
        public static final int td_calculator_enable = 0x7f02026b;
        public static final int td_rates_enable = 0x7f02026c;
        public static final int td_view_enable = 0x7f02026d;
        public static final int term_deposit_enable = 0x7f02026e;
        public static final int textfield_default = 0x7f02026f;
        public static final int textfield_selected = 0x7f020270;
        public static final int tile_bg = 0x7f020271;
        public static final int today_selected_selector = 0x7f020272;
        public static final int top_header_red = 0x7f020273;
        public static final int type_and_pay_icon3x = 0x7f020274;
        public static final int vertical_line_red = 0x7f020275;
        public static final int view_demo_btn = 0x7f020276;
        public static final int view_mmid_enable = 0x7f020277;
        public static final int warn = 0x7f020278;
        public static final int whatsapp = 0x7f020279;
        public static final int widget_bg = 0x7f02027a;
}
	public static final class bool {
        public static final int LOGGING = 0x7f0a0000;
        public static final int default_circle_indicator_centered = 0x7f0a0001;
        public static final int default_circle_indicator_snap = 0x7f0a0002;
        public static final int mvisa_app_debuggable = 0x7f0a0003;
	}
	public static final class color {
        public static final int acc_no_txt = 0x7f0b0000;
        public static final int accactivity_gray = 0x7f0b0001;
        public static final int accountbal_blue = 0x7f0b0002;
        public static final int accountbal_green = 0x7f0b0003;
        public static final int accountbal_red = 0x7f0b0004;
        public static final int alt_row_bg = 0x7f0b0005;
        public static final int backgroundbgcolor = 0x7f0b0006;
        public static final int bal_header_gray = 0x7f0b0007;
        public static final int bal_headerval_black = 0x7f0b0008;
        public static final int bg_gray = 0x7f0b0009;
        public static final int black = 0x7f0b000a;
        public static final int black_light = 0x7f0b000b;
        public static final int black_opacity = 0x7f0b000c;
        public static final int black_opacity_forty = 0x7f0b000d;
        public static final int blacknormalbordercolor = 0x7f0b000e;
        public static final int blacknormalendcolor = 0x7f0b000f;
        public static final int blacknormalstartcolor = 0x7f0b0010;
        public static final int blackpressedbordercolor = 0x7f0b0011;
        public static final int blackpressedendcolor = 0x7f0b0012;
        public static final int blackpressedstartcolor = 0x7f0b0013;
        public static final int blue = 0x7f0b0014;
        public static final int bottom_bar = 0x7f0b0015;
        public static final int bottom_white_bg = 0x7f0b0016;
        public static final int calendar_gray = 0x7f0b0017;
        public static final int calendar_light_yellow = 0x7f0b0018;
        public static final int callme_greydout_txt = 0x7f0b0019;
        public static final int cc_date_text = 0x7f0b001a;
        public static final int chq_status_orange = 0x7f0b001b;
        public static final int cmn_btn_endcolor = 0x7f0b001c;
        public static final int cmn_btn_startcolor = 0x7f0b001d;
        public static final int colorAccent = 0x7f0b001e;
        public static final int colorPrimary = 0x7f0b001f;
        public static final int colorPrimaryDark = 0x7f0b0020;
        public static final int common_action_bar_splitter = 0x7f0b0021;
        public static final int common_google_signin_btn_text_dark = 0x7f0b00a8;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0b0022;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0b0023;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0b0024;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0b0025;
        public static final int common_google_signin_btn_text_light = 0x7f0b00a9;
        public static final int common_google_signin_btn_text_light_default = 0x7f0b0026;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0b0027;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0b0028;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0b0029;
        public static final int common_plus_signin_btn_text_dark = 0x7f0b00aa;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0b002a;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0b002b;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0b002c;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0b002d;
        public static final int common_plus_signin_btn_text_light = 0x7f0b00ab;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0b002e;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0b002f;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0b0030;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0b0031;
        public static final int crop__button_bar = 0x7f0b0032;
        public static final int crop__button_text = 0x7f0b0033;
        public static final int crop__selector_focused = 0x7f0b0034;
        public static final int crop__selector_pressed = 0x7f0b0035;
        public static final int dark_blue = 0x7f0b0036;
        public static final int dark_brown = 0x7f0b0037;
        public static final int dark_gray = 0x7f0b0038;
        public static final int dark_red = 0x7f0b0039;
        public static final int dark_yellow = 0x7f0b003a;
        public static final int darkgray = 0x7f0b003b;
        public static final int debit_red_color = 0x7f0b003c;
        public static final int default_circle_indicator_fill_color = 0x7f0b003d;
        public static final int default_circle_indicator_page_color = 0x7f0b003e;
        public static final int default_circle_indicator_stroke_color = 0x7f0b003f;
        public static final int dialog_btn_bg = 0x7f0b0040;
        public static final int dialog_btn_border_bg = 0x7f0b0041;
        public static final int dialog_text_bg = 0x7f0b0042;
        public static final int dropdown_normal_border = 0x7f0b0043;
        public static final int dropdown_normal_end = 0x7f0b0044;
        public static final int dropdown_normal_start = 0x7f0b0045;
        public static final int fav_bg_end = 0x7f0b0046;
        public static final int fav_bg_start = 0x7f0b0047;
        public static final int fav_blue = 0x7f0b0048;
        public static final int fav_blue_light = 0x7f0b0049;
        public static final int fav_divider = 0x7f0b004a;
        public static final int fav_dropdown_gray = 0x7f0b004b;
        public static final int fav_gray_dark = 0x7f0b004c;
        public static final int fav_gray_light = 0x7f0b004d;
        public static final int fav_gray_normal = 0x7f0b004e;
        public static final int fav_green = 0x7f0b004f;
        public static final int fav_lite_green = 0x7f0b0050;
        public static final int fav_pink = 0x7f0b0051;
        public static final int fav_red = 0x7f0b0052;
        public static final int forex_blue = 0x7f0b0053;
        public static final int forex_green = 0x7f0b0054;
        public static final int forex_red = 0x7f0b0055;
        public static final int fundlayoutcolor = 0x7f0b0056;
        public static final int gray = 0x7f0b0057;
        public static final int gray_status_text = 0x7f0b0058;
        public static final int gray_text = 0x7f0b0059;
        public static final int graycolor = 0x7f0b005a;
        public static final int greencolor = 0x7f0b005b;
        public static final int header_gray = 0x7f0b005c;
        public static final int header_txt = 0x7f0b005d;
        public static final int iv_rr_current_value_green = 0x7f0b005e;
        public static final int iv_rr_current_value_red = 0x7f0b005f;
        public static final int light_black = 0x7f0b0060;
        public static final int lightgreen = 0x7f0b0061;
        public static final int list_divider = 0x7f0b0062;
        public static final int list_focused = 0x7f0b0063;
        public static final int list_normal = 0x7f0b0064;
        public static final int list_pressed = 0x7f0b0065;
        public static final int lite_bottom_bar = 0x7f0b0066;
        public static final int lite_greencolor = 0x7f0b0067;
        public static final int loc_red_txt = 0x7f0b0068;
        public static final int loc_search_listbg = 0x7f0b0069;
        public static final int lock_bg = 0x7f0b006a;
        public static final int lock_login_txt = 0x7f0b006b;
        public static final int locsearchtelbgcolor = 0x7f0b006c;
        public static final int log_acttxt_color = 0x7f0b006d;
        public static final int log_cmy_color = 0x7f0b006e;
        public static final int log_drum_bg_color = 0x7f0b006f;
        public static final int log_subhead_bgcolor = 0x7f0b0070;
        public static final int log_subhead_txtcolor = 0x7f0b0071;
        public static final int login_lightgray = 0x7f0b0072;
        public static final int maroon = 0x7f0b0073;
        public static final int menu_list_divider = 0x7f0b0074;
        public static final int navyblue = 0x7f0b0075;
        public static final int offer_bg_color = 0x7f0b0076;
        public static final int orange = 0x7f0b0077;
        public static final int place_autocomplete_prediction_primary_text = 0x7f0b0078;
        public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f0b0079;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0b007a;
        public static final int place_autocomplete_search_hint = 0x7f0b007b;
        public static final int place_autocomplete_search_text = 0x7f0b007c;
        public static final int place_autocomplete_separator = 0x7f0b007d;
        public static final int red = 0x7f0b007e;
        public static final int redbordercolor = 0x7f0b007f;
        public static final int redcolor = 0x7f0b0080;
        public static final int redendcolor = 0x7f0b0081;
        public static final int redstartcolor = 0x7f0b0082;
        public static final int row_bg_tdratedetails = 0x7f0b0083;
        public static final int row_bg_tdratesnapshot = 0x7f0b0084;
        public static final int send_money_ack_bg = 0x7f0b0085;
        public static final int send_money_ack_share = 0x7f0b0086;
        public static final int skyblue = 0x7f0b0087;
        public static final int sub_header_gray = 0x7f0b0088;
        public static final int sub_heading_bg = 0x7f0b0089;
        public static final int sub_headingtxt_blue = 0x7f0b008a;
        public static final int subheader_blue = 0x7f0b008b;
        public static final int tabTransparent = 0x7f0b008c;
        public static final int tab_title_bar_bottom = 0x7f0b008d;
        public static final int tab_title_bar_top = 0x7f0b008e;
        public static final int td_blue = 0x7f0b008f;
        public static final int tddetails_val = 0x7f0b0090;
        public static final int tdrate_yr = 0x7f0b0091;
        public static final int tdratesdetailsrow = 0x7f0b0092;
        public static final int tdsnap_data = 0x7f0b0093;
        public static final int tdsnap_header = 0x7f0b0094;
        public static final int top_sub_hdr = 0x7f0b0095;
        public static final int top_sub_hdr_txt = 0x7f0b0096;
        public static final int top_title_bar = 0x7f0b0097;
        public static final int top_title_bar_text = 0x7f0b0098;
        public static final int transparent = 0x7f0b0099;
        public static final int viewdivider = 0x7f0b009a;
        public static final int welcome_bg_gray = 0x7f0b009b;
        public static final int white = 0x7f0b009c;
        public static final int yellow = 0x7f0b009d;
        public static final int zxing_custom_possible_result_points = 0x7f0b009e;
        public static final int zxing_custom_result_view = 0x7f0b009f;
        public static final int zxing_custom_viewfinder_laser = 0x7f0b00a0;
        public static final int zxing_custom_viewfinder_mask = 0x7f0b00a1;
        public static final int zxing_possible_result_points = 0x7f0b00a2;
        public static final int zxing_result_view = 0x7f0b00a3;
        public static final int zxing_status_text = 0x7f0b00a4;
        public static final int zxing_transparent = 0x7f0b00a5;
        public static final int zxing_viewfinder_laser = 0x7f0b00a6;
        public static final int zxing_viewfinder_mask = 0x7f0b00a7;
	}
	public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080011;
        public static final int activity_vertical_margin = 0x7f080013;
        public static final int bal_value_text_size = 0x7f080014;
        public static final int btn_padding = 0x7f080015;
        public static final int btn_radius = 0x7f080016;
        public static final int btn_text_size = 0x7f080017;
        public static final int btn_width = 0x7f080018;
        public static final int buysell_txt_size = 0x7f080000;
        public static final int buysell_val_size = 0x7f080001;
        public static final int common_fifty_padding = 0x7f080019;
        public static final int common_five_padding = 0x7f08001a;
        public static final int common_ten_padding = 0x7f08001b;
        public static final int common_twenty_padding = 0x7f08001c;
        public static final int confirm_b_text_padding = 0x7f08001d;
        public static final int confirm_l_text_padding = 0x7f08001e;
        public static final int confirm_r_text_padding = 0x7f08001f;
        public static final int confirm_t_text_padding = 0x7f080020;
        public static final int confirm_text_size = 0x7f080021;
        public static final int crop__bar_height = 0x7f080022;
        public static final int currency_size = 0x7f080002;
        public static final int default_circle_indicator_radius = 0x7f080023;
        public static final int default_circle_indicator_stroke_width = 0x7f080024;
        public static final int fxrates_txt_size = 0x7f080003;
        public static final int log_btn_padding = 0x7f080025;
        public static final int log_tab_textsize = 0x7f080026;
        public static final int log_textsize = 0x7f080027;
        public static final int mf_fund_txt_size = 0x7f080004;
        public static final int mf_icon_bottom_margin = 0x7f080005;
        public static final int mf_icon_left_margin = 0x7f080006;
        public static final int mf_mutual_txt_size = 0x7f080007;
        public static final int mk_tilename_size = 0x7f080010;
        public static final int mvisa_activity_horizontal_margin = 0x7f080012;
        public static final int mvisa_activity_vertical_margin = 0x7f080028;
        public static final int mvisa_fab_margin = 0x7f080029;
        public static final int padding_large = 0x7f08000d;
        public static final int padding_medium = 0x7f08000e;
        public static final int padding_small = 0x7f08000f;
        public static final int place_autocomplete_button_padding = 0x7f08002a;
        public static final int place_autocomplete_powered_by_google_height = 0x7f08002b;
        public static final int place_autocomplete_powered_by_google_start = 0x7f08002c;
        public static final int place_autocomplete_prediction_height = 0x7f08002d;
        public static final int place_autocomplete_prediction_horizontal_margin = 0x7f08002e;
        public static final int place_autocomplete_prediction_primary_text = 0x7f08002f;
        public static final int place_autocomplete_prediction_secondary_text = 0x7f080030;
        public static final int place_autocomplete_progress_horizontal_margin = 0x7f080031;
        public static final int place_autocomplete_progress_size = 0x7f080032;
        public static final int place_autocomplete_separator_start = 0x7f080033;
        public static final int popup_header_text_size = 0x7f080034;
        public static final int profile_image_size = 0x7f080008;
        public static final int segment_b_text_padding = 0x7f080035;
        public static final int segment_l_text_large_padding = 0x7f080036;
        public static final int segment_l_text_padding = 0x7f080037;
        public static final int segment_r_text_large_padding = 0x7f080038;
        public static final int segment_r_text_padding = 0x7f080039;
        public static final int segment_t_text_padding = 0x7f08003a;
        public static final int settings_profile_image_size = 0x7f08003b;
        public static final int srchnav_txt_size = 0x7f080009;
        public static final int tab_btn_text_size = 0x7f08003c;
        public static final int tab_space = 0x7f08003d;
        public static final int tab_text_large_size = 0x7f08003e;
        public static final int tab_text_small_size = 0x7f08003f;
        public static final int tdrate_val_size = 0x7f08000a;
        public static final int tdrates_txt_size = 0x7f08000b;
        public static final int tdtenure_val_size = 0x7f08000c;
	}
	public static final class anim {
        public static final int popup_enter = 0x7f040000;
        public static final int popup_exit = 0x7f040001;
        public static final int push_left_in = 0x7f040002;
        public static final int push_left_out = 0x7f040003;
        public static final int push_right_in = 0x7f040004;
        public static final int push_right_out = 0x7f040005;
        public static final int search_benef_slide_down = 0x7f040006;
        public static final int search_benef_slide_up = 0x7f040007;
        public static final int slide_down = 0x7f040008;
        public static final int slide_in_right = 0x7f040009;
        public static final int slide_out_right = 0x7f04000a;
        public static final int slide_up = 0x7f04000b;
	}
	public static final class attr {
        public static final int ambientEnabled = 0x7f010033;
        public static final int barColor = 0x7f010037;
        public static final int barLength = 0x7f01003f;
        public static final int barWidth = 0x7f01003e;
        public static final int bottomBright = 0x7f010040;
        public static final int bottomDark = 0x7f010041;
        public static final int bottomMedium = 0x7f010042;
        public static final int buttonSize = 0x7f01004a;
        public static final int cameraBearing = 0x7f010024;
        public static final int cameraTargetLat = 0x7f010025;
        public static final int cameraTargetLng = 0x7f010026;
        public static final int cameraTilt = 0x7f010027;
        public static final int cameraZoom = 0x7f010028;
        public static final int centerBright = 0x7f010043;
        public static final int centerDark = 0x7f010044;
        public static final int centerMedium = 0x7f010045;
        public static final int centered = 0x7f010000;
        public static final int circleColor = 0x7f01003c;
        public static final int circleCrop = 0x7f010021;
        public static final int circleradius = 0x7f010007;
        public static final int click_remove_id = 0x7f01001d;
        public static final int collapsed_height = 0x7f01000e;
        public static final int colorScheme = 0x7f01004b;
        public static final int cropImageStyle = 0x7f010001;
        public static final int customTypeFace = 0x7f010022;
        public static final int delayMillis = 0x7f01003b;
        public static final int drag_enabled = 0x7f010018;
        public static final int drag_handle_id = 0x7f01001c;
        public static final int drag_scroll_start = 0x7f01000f;
        public static final int drag_start_mode = 0x7f01001b;
        public static final int drop_animation_duration = 0x7f010017;
        public static final int fillColor = 0x7f010005;
        public static final int float_alpha = 0x7f010014;
        public static final int float_background_color = 0x7f010011;
        public static final int fullBright = 0x7f010046;
        public static final int fullDark = 0x7f010047;
        public static final int highlightColor = 0x7f01000a;
        public static final int imageAspectRatio = 0x7f010020;
        public static final int imageAspectRatioAdjust = 0x7f01001f;
        public static final int liteMode = 0x7f010029;
        public static final int mapType = 0x7f010023;
        public static final int max_drag_scroll_speed = 0x7f010010;
        public static final int pageColor = 0x7f010006;
        public static final int radius = 0x7f01003d;
        public static final int remove_animation_duration = 0x7f010016;
        public static final int remove_enabled = 0x7f01001a;
        public static final int remove_mode = 0x7f010012;
        public static final int rimColor = 0x7f010038;
        public static final int rimWidth = 0x7f010039;
        public static final int scopeUris = 0x7f01004c;
        public static final int selectedColor = 0x7f010002;
        public static final int showCircle = 0x7f01000c;
        public static final int showHandles = 0x7f01000d;
        public static final int showThirds = 0x7f01000b;
        public static final int slide_shuffle_speed = 0x7f010015;
        public static final int snap = 0x7f010008;
        public static final int sort_enabled = 0x7f010019;
        public static final int spinSpeed = 0x7f01003a;
        public static final int strokeColor = 0x7f010009;
        public static final int strokeWidth = 0x7f010003;
        public static final int text = 0x7f010034;
        public static final int textColor = 0x7f010035;
        public static final int textSize = 0x7f010036;
        public static final int topBright = 0x7f010048;
        public static final int topDark = 0x7f010049;
        public static final int track_drag_sort = 0x7f010013;
        public static final int uiCompass = 0x7f01002a;
        public static final int uiMapToolbar = 0x7f010032;
        public static final int uiRotateGestures = 0x7f01002b;
        public static final int uiScrollGestures = 0x7f01002c;
        public static final int uiTiltGestures = 0x7f01002d;
        public static final int uiZoomControls = 0x7f01002e;
        public static final int uiZoomGestures = 0x7f01002f;
        public static final int unselectedColor = 0x7f010004;
        public static final int useViewLifecycle = 0x7f010030;
        public static final int use_default_controller = 0x7f01001e;
        public static final int vpiCirclePageIndicatorStyle = 0x7f01004d;
        public static final int vpiIconPageIndicatorStyle = 0x7f01004e;
        public static final int vpiLinePageIndicatorStyle = 0x7f01004f;
        public static final int vpiTabPageIndicatorStyle = 0x7f010051;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010050;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f010052;
        public static final int zOrderOnTop = 0x7f010031;
        public static final int zxing_framing_rect_height = 0x7f010054;
        public static final int zxing_framing_rect_width = 0x7f010053;
        public static final int zxing_possible_result_points = 0x7f010057;
        public static final int zxing_preview_scaling_strategy = 0x7f010056;
        public static final int zxing_result_view = 0x7f010058;
        public static final int zxing_scanner_layout = 0x7f01005b;
        public static final int zxing_use_texture_view = 0x7f010055;
        public static final int zxing_viewfinder_laser = 0x7f010059;
        public static final int zxing_viewfinder_mask = 0x7f01005a;
	}
}
