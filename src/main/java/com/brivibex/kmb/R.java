package com.brivibex.kmb;

public final class R {
	public static final class styleable {
		public static final int[] CropImageView = { 2130771978,
				2130771979, 2130771980, 2130771981 };
		public static final int CropImageView_highlightColor = 0;
		public static final int CropImageView_showCircle = 2;
		public static final int CropImageView_showHandles = 3;
		public static final int CropImageView_showThirds = 1;

		public static final int[] DragSortListView = { 2130771982,
				2130771983, 2130771984,
				2130771985, 2130771986,
				2130771987, 2130771988,
				2130771989, 2130771990,
				2130771991, 2130771992,
				2130771993, 2130771994,
				2130771995, 2130771996,
				2130771997, 2130771998 };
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

		public static final int[] LoadingImageView = { 2130771999, 2130772000,
                2130772001 };
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;

		public static final int[] MSFView = { 2130772002 };
		public static final int MSFView_customTypeFace = 0;

		public static final int[] MapAttrs = { 2130772003,
				2130772004, 2130772005,
				2130772006, 2130772007, 2130772008,
				2130772009, 2130772010, 2130772011,
				2130772012, 2130772013,
				2130772014, 2130772015,
				2130772016, 2130772017,
				2130772018, 2130772019 };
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

		public static final int[] ProgressWheel = { 2130772020,
				2130772021, 2130772022, 2130772023,
				2130772024, 2130772025, 2130772026,
				2130772027, 2130772028, 2130772029,
				2130772030, 2130772031, 2130772032,
				2130772033, 2130772034, 2130772035,
				2130772036, 2130772037, 2130772038,
				2130772039, 2130772040, 2130772041 };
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

		public static final int[] SignInButton = { 2130772042,
				2130772043, 2130772044 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;

	}

	public static final class style {

		public static final int AlertDialog = 2131558400;
		public static final int AppBaseTheme = 2131558401;
		public static final int AppTheme = 2131558402;
		public static final int Crop = 2131558404;
		public static final int Crop_ActionButton = 2131558405;
		public static final int Crop_ActionButtonText = 2131558406;
		public static final int Crop_ActionButtonText_Cancel = 2131558407;
		public static final int Crop_ActionButtonText_Done = 2131558408;
		public static final int Crop_DoneCancelBar = 2131558409;

		public static final int DialogButton = 2131558410;
		public static final int Frutiger = 2131558412;
		public static final int FrutigerBold = 2131558413;
		public static final int PopupWindowAnimation = 2131558415;
		public static final int SpecialText = 2131558419;
		public static final int accountHeader = 2131558425;
		public static final int accountHeader1 = 2131558426;
		public static final int accountValue = 2131558427;
		public static final int blueTitle = 2131558428;
		public static final int blueValue = 2131558429;
		public static final int blueValueNormal = 2131558430;
		public static final int myInvGreenValue = 2131558435;
		public static final int mySpinnerStyle = 2131558436;
		public static final int redValue = 2131558437;
		public static final int yellowValue = 2131558438;
		public static final int yellowValueNormal = 2131558439;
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
		public static final int BASE_URL;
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
		public static final int BA_CQREQ_ACK_REFERENCE_NO = 2131165353;
		public static final int BA_CQREQ_ACK_STATUS = 2131165354;
		public static final int BA_CQREQ_CB_LD_MSG = 2131165355;
		public static final int BA_CQREQ_CHEQUE_BOOK_REQ_LABEL = 2131165356;
		public static final int BA_CQREQ_CHQ_BOOK_NOTE = 2131165357;
		public static final int BA_CQREQ_CHQ_BOOK_REQ = 2131165358;
		public static final int BA_CQREQ_CHQ_EMPTY = 2131165359;
		public static final int BA_CQREQ_CHQ_FROM_LESS_THAN_TO = 2131165360;
		public static final int BA_CQREQ_CHQ_VALID = 2131165361;
		public static final int BA_CQREQ_CMF_ACC_NO = 2131165362;
		public static final int BA_CQREQ_CMF_BTN = 2131165363;
		public static final int BA_CQREQ_CMF_CHQ_NOS = 2131165364;
		public static final int BA_CQREQ_CMF_CRN = 2131165365;
		public static final int BA_CQREQ_CMF_NAME = 2131165366;
		public static final int BA_CQREQ_CMF_NO_LEAVES = 2131165367;
		public static final int BA_CQREQ_CURRENT_STATUS = 2131165368;
		public static final int BA_CQREQ_FIND_STATUS_BTN = 2131165369;
		public static final int BA_CQREQ_LABEL = 2131165370;
		public static final int BA_CQREQ_NO_DATA_MSG = 2131165371;
		public static final int BA_CQREQ_NO_INR_ACC_MSG = 2131165372;
		public static final int BA_CQREQ_OPTIONAL = 2131165373;
		public static final int BA_CQREQ_REQ_CHQ_BOOK_BTN = 2131165374;
		public static final int BA_CQREQ_REQ_STOP_CHQ_BTN = 2131165375;
		public static final int BA_CQREQ_SELT_NO_LEAVES = 2131165376;
		public static final int BA_CQREQ_STATUS_ENQ = 2131165377;
		public static final int BA_CQREQ_STATUS_ENQ_LD_MSG = 2131165378;
		public static final int BA_CQREQ_STOP_CHEQUE_LABEL = 2131165379;
		public static final int BA_CQREQ_STOP_CHQ = 2131165380;
		public static final int BA_CQREQ_STOP_CHQ_LD_MSG = 2131165381;
		public static final int BA_DCREQ_ACTDCACK_DATE_LBL = 2131165382;
		public static final int BA_DCREQ_ACTDCACK_HOME_BTN = 2131165383;
		public static final int BA_DCREQ_ACTDCACK_INFO_LBL = 2131165384;
		public static final int BA_DCREQ_ACTDCACK_REF_NUM_LBL = 2131165385;
		public static final int BA_DCREQ_ACTDCACK_SERREQ_BTN = 2131165386;
		public static final int BA_DCREQ_ACTDCACK_STATUS_LBL = 2131165387;
		public static final int BA_DCREQ_ACTDCCNF_CRN_LBL = 2131165388;

	}
}
