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
		// Names of kbank.mobile.R read through this slice (same ids)
		public static final int MSF_DIALOG_OK = 0x7f070701;
		public static final int MSF_TEXTVIEW_FONT = 0x7f07070c;
		public static final int SAVINGS_LBL = 0x7f07073c;
		public static final int SMSPAYSNDMNY_CANCEL_SUCCESS_MESSAGE = 2131167055;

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

	    public static final int BA_IMPSMMID_VIEW_ACTIVEMMID_LOADING_MSG=0x7f0701b1;
    public static final int BA_IMPSMMID_VIEW_CANCELLEDMMID_LOADING_MSG=0x7f0701b2;
    public static final int BA_IMPSMMID_VIEW_MMID_COPIED_CLIPBOARD_TXT=0x7f0701b3;
    public static final int BA_IMPSMMID_VIEW_MMID_HEADING=0x7f0701b4;
    public static final int BA_IMPSMMID_VIEW_MMID_LOADING_MSG=0x7f0701b5;
    public static final int BA_IMPSMMID_VIEW_MMID_MY_KOTAK_NO_DATA=0x7f0701b6;
    public static final int BA_IMPSMMID_VIEW_MMID_NO_DATA=0x7f0701b7;
    public static final int BA_IMPSMP_ACK_AMT=0x7f0701b8;
    public static final int BA_IMPSMP_ACK_IMPSREF_NO=0x7f0701b9;
    public static final int BA_IMPSMP_ACK_INFO_MSG_LBL=0x7f0701ba;
    public static final int BA_IMPSMP_ACK_MMID=0x7f0701bb;
    public static final int BA_IMPSMP_ACK_MOB_NO=0x7f0701bc;
    public static final int BA_IMPSMP_ACK_PYMT_REF_NO=0x7f0701bd;
    public static final int BA_IMPSMP_ACK_SRC_ACCOUNT=0x7f0701be;
    public static final int BA_IMPSMP_AMOUNT_INR_LBL=0x7f0701bf;
    public static final int BA_IMPSMP_AMOUNT_LBL=0x7f0701c0;
    public static final int BA_IMPSMP_AVL_BAL_LBL=0x7f0701c1;
    public static final int BA_IMPSMP_BENEFICIARY_MMID_LBL=0x7f0701c2;
    public static final int BA_IMPSMP_BENEFICIARY_MOBILE_NO_LBL=0x7f0701c3;
    public static final int BA_IMPSMP_BENEFICIARY_NAME_LBL=0x7f0701c4;
    public static final int BA_IMPSMP_CHECK_INVALID_AMOUNT=0x7f0701c5;
    public static final int BA_IMPSMP_CONFIRM_BTN=0x7f0701c6;
    public static final int BA_IMPSMP_DATE_LBL=0x7f0701c7;
    public static final int BA_IMPSMP_DESC_LBL=0x7f0701c8;
    public static final int BA_IMPSMP_EMPTY_AMOUNT=0x7f0701c9;
    public static final int BA_IMPSMP_EMPTY_MERCHANT_MMID=0x7f0701ca;
    public static final int BA_IMPSMP_EMPTY_MERCHANT_MOBILE=0x7f0701cb;
    public static final int BA_IMPSMP_EMPTY_MERCHANT_NAME=0x7f0701cc;
    public static final int BA_IMPSMP_HEADING=0x7f0701cd;
    public static final int BA_IMPSMP_HOME_BTN=0x7f0701ce;
    public static final int BA_IMPSMP_IMPS_BTN=0x7f0701cf;
    public static final int BA_IMPSMP_INVALID_AMOUNT=0x7f0701d0;
    public static final int BA_IMPSMP_INVALID_MERCHANT_MOBILE=0x7f0701d1;
    public static final int BA_IMPSMP_INVALID_MMID=0x7f0701d2;
    public static final int BA_IMPSMP_INVALID_MOBILE=0x7f0701d3;
    public static final int BA_IMPSMP_INVALID_REFNO_ERR=0x7f0701d4;
    public static final int BA_IMPSMP_LOADING_MSG=0x7f0701d5;
    public static final int BA_IMPSMP_MERCHANT_MMID_LBL=0x7f0701d6;
    public static final int BA_IMPSMP_MERCHANT_MOBILE_LBL=0x7f0701d7;
    public static final int BA_IMPSMP_MERCHANT_NAME_LBL=0x7f0701d8;
    public static final int BA_IMPSMP_NODATA_AVAIL_LBL=0x7f0701d9;
    public static final int BA_IMPSMP_PAYMENT_REFNO_LBL=0x7f0701da;
    public static final int BA_IMPSMP_PAY_NOW_BTN=0x7f0701db;
    public static final int BA_IMPSMP_REF_NO_LBL=0x7f0701dc;
    public static final int BA_IMPSMP_SOURCE_ACC_LBL=0x7f0701dd;
    public static final int BA_IMPSMP_SUCCESS_MSG_LBL=0x7f0701de;
    public static final int BA_IMPS_IPAD_BOTTOM_HTML_TEXT=0x7f0701df;
    public static final int BA_IMPS_REMARKS_LBL=0x7f0701e0;
    public static final int BA_JIFY_BANKING_SOCIAL=0x7f0701e1;
    public static final int BA_JIFY_GET_INVITE=0x7f0701e2;
    public static final int BA_JIFY_KNOW_MORE=0x7f0701e3;
    public static final int BA_JIFY_SOCIAL_POINTS=0x7f0701e4;
    public static final int BA_JIFY_TRANSACTION_POINTS=0x7f0701e5;
    public static final int BA_NEFT_ACK_INFO_MSG=0x7f0701e6;
    public static final int BA_NEFT_SCHEDULED_TRANSACTIONS_LBL=0x7f0701e7;
    public static final int BA_STREQ_ACCOUNT_NUMBER_LBL=0x7f0701e8;
    public static final int BA_STREQ_ACK_ANOTHER_STATEMENT=0x7f0701e9;
    public static final int BA_STREQ_ACK_DATE_LBL=0x7f0701ea;
    public static final int BA_STREQ_ACK_HOME=0x7f0701eb;
    public static final int BA_STREQ_ACK_NOTE=0x7f0701ec;
    public static final int BA_STREQ_ACK_REF_NO_LBL=0x7f0701ed;
    public static final int BA_STREQ_ACK_SUCCESS_MSG=0x7f0701ee;
    public static final int BA_STREQ_CONFIRM_BTN=0x7f0701ef;
    public static final int BA_STREQ_DATE=0x7f0701f0;
    public static final int BA_STREQ_DATERANGE_INVALID=0x7f0701f1;
    public static final int BA_STREQ_END_DATE_LBL=0x7f0701f2;
    public static final int BA_STREQ_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR=0x7f0701f3;
    public static final int BA_STREQ_FROM_GREATER_THAN_TO_DATE_ERROR=0x7f0701f4;
    public static final int BA_STREQ_LOADING_MSG=0x7f0701f5;
    public static final int BA_STREQ_ONE_MONTH_LBL=0x7f0701f6;
    public static final int BA_STREQ_ONE_MONTH_TEXT_LBL=0x7f0701f7;
    public static final int BA_STREQ_ONE_YEAR_LBL=0x7f0701f8;
    public static final int BA_STREQ_PERIOD_LBL=0x7f0701f9;
    public static final int BA_STREQ_REFERENCE_NUMBER=0x7f0701fa;
    public static final int BA_STREQ_SCREEN_HEADING=0x7f0701fb;
    public static final int BA_STREQ_SENDING_VIA_LBL=0x7f0701fc;
    public static final int BA_STREQ_SEND_VIA_EMAIL=0x7f0701fd;
    public static final int BA_STREQ_SEND_VIA_LABEL=0x7f0701fe;
    public static final int BA_STREQ_SEND_VIA_POST=0x7f0701ff;
    public static final int BA_STREQ_SIX_MONTH_LBL=0x7f070200;
    public static final int BA_STREQ_SIX_MONTH_TEXT_LBL=0x7f070201;
    public static final int BA_STREQ_START_DATE_LBL=0x7f070202;
    public static final int BA_STREQ_STATEMENT_LBL=0x7f070203;
    public static final int BA_STREQ_STPEROID_CUSTOM=0x7f070204;
    public static final int BA_STREQ_STPEROID_ONE_MONTH=0x7f070205;
    public static final int BA_STREQ_STPEROID_ONE_YEAR=0x7f070206;
    public static final int BA_STREQ_STPEROID_SIX_MONTHS=0x7f070207;
    public static final int BA_STREQ_STPEROID_THREE_MONTHS=0x7f070208;
    public static final int BA_STREQ_SUBMIT_BUTTON=0x7f070209;
    public static final int BA_STREQ_THREE_MONTH_LBL=0x7f07020a;
    public static final int BA_STREQ_THREE_MONTH_TEXT_LBL=0x7f07020b;
    public static final int BA_STREQ_TO_SEND_VIA_EMAIL_OR_POST=0x7f07020c;
    public static final int BA_TDR_AMOUNT_LESS_THAN_ZERO_ERROR=0x7f07020d;
    public static final int BA_TDR_AMOUNT_NOT_VALID=0x7f07020e;
    public static final int BA_TDR_DAYS_NOT_VALID=0x7f07020f;
    public static final int BA_TDR_DAYS_RANGE_ERROR=0x7f070210;
    public static final int BA_TDR_DEPOSIT_TYPES_LOADING_MSG=0x7f070211;
    public static final int BA_TDR_LISTMENU_HEADING=0x7f070212;
    public static final int BA_TDR_MONTHS_OR_DAYS_ERROR=0x7f070213;
    public static final int BA_TDR_MONTHS_OR_DAYS_RANGE_ERROR=0x7f070214;
    public static final int BA_TDR_MONTHS_RANGE_ERROR=0x7f070215;
    public static final int BA_TDR_MONTH_NOT_VALID=0x7f070216;
    public static final int BA_TDR_OPNACC_ACCDETAILS_LOADING_MSG=0x7f070217;
    public static final int BA_TDR_OPNACC_ACCOUNT_FOR_PAYOUT_LABEL=0x7f070218;
    public static final int BA_TDR_OPNACC_ACK_DATE_LBL=0x7f070219;
    public static final int BA_TDR_OPNACC_ACK_INFO_MSG_LBL=0x7f07021a;
    public static final int BA_TDR_OPNACC_ACK_SUCCESS_LBL=0x7f07021b;
    public static final int BA_TDR_OPNACC_ACK_TD_BTN=0x7f07021c;
    public static final int BA_TDR_OPNACC_ADVANCED_OPT=0x7f07021d;
    public static final int BA_TDR_OPNACC_ALL_ACCTS_LOADING_MSG=0x7f07021e;
    public static final int BA_TDR_OPNACC_AVAIL_BAL=0x7f07021f;
    public static final int BA_TDR_OPNACC_BRANCH_FOR_DEPOSIT_LABEL=0x7f070220;
    public static final int BA_TDR_OPNACC_CATEGORY_LOADING_MSG=0x7f070221;
    public static final int BA_TDR_OPNACC_CONFIRM_ACC_OPENDATE_LABEL=0x7f070222;
    public static final int BA_TDR_OPNACC_CONFIRM_BRANCHFD_LABEL=0x7f070223;
    public static final int BA_TDR_OPNACC_CONFIRM_CONFIRM_BTN=0x7f070224;
    public static final int BA_TDR_OPNACC_CONFIRM_DEP_AMT_LABEL=0x7f070225;
    public static final int BA_TDR_OPNACC_CONFIRM_INTPAYACC_LABEL=0x7f070226;
    public static final int BA_TDR_OPNACC_CONFIRM_INT_PAYPLAN_LABEL=0x7f070227;
    public static final int BA_TDR_OPNACC_CONFIRM_MATURITYINS_LABEL=0x7f070228;
    public static final int BA_TDR_OPNACC_CONFIRM_NAME_LABEL=0x7f070229;
    public static final int BA_TDR_OPNACC_CONFIRM_REPAYACC_LABEL=0x7f07022a;
    public static final int BA_TDR_OPNACC_CONFIRM_SCHEMETYPE_LABEL=0x7f07022b;
    public static final int BA_TDR_OPNACC_CONFIRM_SRCACC_LABEL=0x7f07022c;
    public static final int BA_TDR_OPNACC_CONFIRM_TAXSAVING_MSG=0x7f07022d;
    public static final int BA_TDR_OPNACC_CONFIRM_TENURE_LABEL=0x7f07022e;
    public static final int BA_TDR_OPNACC_DEFAULT_AMOUNT_LBL=0x7f07022f;
    public static final int BA_TDR_OPNACC_DEPOSIT_CATEGORY_LBL=0x7f070230;
    public static final int BA_TDR_OPNACC_DEPOSIT_PAYOUT_TYPE_LBL=0x7f070231;
    public static final int BA_TDR_OPNACC_DEPOSIT_TYPE_LBL=0x7f070232;
    public static final int BA_TDR_OPNACC_DISCLAIMER_LBL=0x7f070233;
    public static final int BA_TDR_OPNACC_ENTER_TDAMOUNT=0x7f070234;
    public static final int BA_TDR_OPNACC_ENTER_TDTENURE=0x7f070235;
    public static final int BA_TDR_OPNACC_HEADING=0x7f070236;
    public static final int BA_TDR_OPNACC_HOME_BTN=0x7f070237;
    public static final int BA_TDR_OPNACC_INTEREST_PAYOUT_LABEL=0x7f070238;
    public static final int BA_TDR_OPNACC_INTEREST_PAY_PLAN_LABEL=0x7f070239;
    public static final int BA_TDR_OPNACC_INVALID_TDAMOUNT=0x7f07023a;
    public static final int BA_TDR_OPNACC_MATURITY_LABEL=0x7f07023b;
    public static final int BA_TDR_OPNACC_MATURITY_LABEL_TABLET=0x7f07023c;
    public static final int BA_TDR_OPNACC_MORE_LATEST_TDR=0x7f07023d;
    public static final int BA_TDR_OPNACC_NODATA_AVAIL=0x7f07023e;
    public static final int BA_TDR_OPNACC_OPENTD_ACC_BTN=0x7f07023f;
    public static final int BA_TDR_OPNACC_PAYOUTTYPES_LOADING_MSG=0x7f070240;
    public static final int BA_TDR_OPNACC_REF_NO_LBL=0x7f070241;
    public static final int BA_TDR_OPNACC_REQUEST_LOADING_MSG=0x7f070242;
    public static final int BA_TDR_OPNACC_SCHEME_LBL=0x7f070243;
    public static final int BA_TDR_OPNACC_SELECT_ACC=0x7f070244;
    public static final int BA_TDR_OPNACC_SELECT_CATEGORY=0x7f070245;
    public static final int BA_TDR_OPNACC_SELECT_INST_DROPDOWN_TITLE=0x7f070246;
    public static final int BA_TDR_OPNACC_SELECT_PAYOUT=0x7f070247;
    public static final int BA_TDR_OPNACC_SELECT_SCHEME=0x7f070248;
    public static final int BA_TDR_OPNACC_SELECT_TDTYPE=0x7f070249;
    public static final int BA_TDR_OPNACC_SLCT_ACC_AT_MATURITY=0x7f07024a;
    public static final int BA_TDR_OPNACC_SLCT_ACC_FOR_INTREST_PAYOUT_LBL=0x7f07024b;
    public static final int BA_TDR_OPNACC_SLCT_INST_AT_MATURITY_LBL=0x7f07024c;
    public static final int BA_TDR_OPNACC_SLCT_YOUR_ACC=0x7f07024d;
    public static final int BA_TDR_OPNACC_SUBMIT_BUTTON=0x7f07024e;
    public static final int BA_TDR_OPNACC_TC_ERROR_MSG=0x7f07024f;
    public static final int BA_TDR_OPNACC_TDAMOUNT_LESSEQUAL_ACCBAL=0x7f070250;
    public static final int BA_TDR_OPNACC_TDAMOUNT_NOT_ZERO=0x7f070251;
    public static final int BA_TDR_OPNACC_TDSCHMES_LOADING_MSG=0x7f070252;
    public static final int BA_TDR_OPNACC_TDTENURE_DAYS_NOT_GREAT_30=0x7f070253;
    public static final int BA_TDR_OPNACC_TDTENURE_MONTHS_NOT_GREAT_120=0x7f070254;
    public static final int BA_TDR_OPNACC_TDTENURE_MONTH_DAY_GREAT_ZERO=0x7f070255;
    public static final int BA_TDR_OPNACC_TDTYPES_LOADING_MSG=0x7f070256;
    public static final int BA_TDR_OPNACC_TD_NO_LBL=0x7f070257;
    public static final int BA_TDR_OPNACC_TD_OPTIONS_LABEL=0x7f070258;
    public static final int BA_TDR_OPNACC_TERMS_ONE=0x7f070259;
    public static final int BA_TDR_OPNACC_TERMS_THREE=0x7f07025a;
    public static final int BA_TDR_OPNACC_TERMS_TWO=0x7f07025b;
    public static final int BA_TDR_OPNACC_TRANSFER_FUNDS_TO_LABEL=0x7f07025c;
    public static final int BA_TDR_OPNACC_TYPE_DROPDOWN_TITLE=0x7f07025d;
    public static final int BA_TDR_OPNACC_TYPE_LABEL=0x7f07025e;
    public static final int BA_TDR_OPNACC_VALIDATE_LOADING_MSG=0x7f07025f;
    public static final int BA_TDR_TDCALC_AMOUNT_LABEL=0x7f070260;
    public static final int BA_TDR_TDCALC_CALCULATE=0x7f070261;
    public static final int BA_TDR_TDCALC_CALCULATE_BTN=0x7f070262;
    public static final int BA_TDR_TDCALC_CATEGORY_TYPE_ERROR=0x7f070263;
    public static final int BA_TDR_TDCALC_DATE_RANGE_ERROR=0x7f070264;
    public static final int BA_TDR_TDCALC_DAYS_MAX_LIMIT_ERROR=0x7f070265;
    public static final int BA_TDR_TDCALC_DEFAULT_AMOUNT_LBL=0x7f070266;
    public static final int BA_TDR_TDCALC_DEPOSIT_TYPE=0x7f070267;
    public static final int BA_TDR_TDCALC_DEPOSIT_TYPE_ERROR=0x7f070268;
    public static final int BA_TDR_TDCALC_DEPOSIT_TYPE_LBL=0x7f070269;
    public static final int BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE=0x7f07026a;
    public static final int BA_TDR_TDCALC_HEADING=0x7f07026b;
    public static final int BA_TDR_TDCALC_INR_LABEL=0x7f07026c;
    public static final int BA_TDR_TDCALC_INTEREST_LBL=0x7f07026d;
    public static final int BA_TDR_TDCALC_INTEREST_RATE_LBL=0x7f07026e;
    public static final int BA_TDR_TDCALC_LOADING_MSG=0x7f07026f;
    public static final int BA_TDR_TDCALC_MATURITY_AMOUNT_LBL=0x7f070270;
    public static final int BA_TDR_TDCALC_MONTH_MAX_LIMIT_ERROR=0x7f070271;
    public static final int BA_TDR_TDCALC_OPEN_TD_BUTTON_LABEL=0x7f070272;
    public static final int BA_TDR_TDCALC_PAYOUT_TYPE_ERROR=0x7f070273;
    public static final int BA_TDR_TDCALC_PAYOUT_TYPE_ONE=0x7f070274;
    public static final int BA_TDR_TDCALC_PAYOUT_TYPE_TWO=0x7f070275;
    public static final int BA_TDR_TDCALC_RATES_LABEL=0x7f070276;
    public static final int BA_TDR_TDCALC_RECALCULATE_BTN=0x7f070277;
    public static final int BA_TDR_TDCALC_SUBHEADING=0x7f070278;
    public static final int BA_TDR_TDCALC_TENURE=0x7f070279;
    public static final int BA_TDR_TDCALC_VIEW_ALL_RATES_BTN=0x7f07027a;
    public static final int BA_TDR_TDVIEWDETAILS_ACCOUNT_BRANCH_LABEL=0x7f07027b;
    public static final int BA_TDR_TDVIEWDETAILS_ACCOUNT_CURRENCY_LABEL=0x7f07027c;
    public static final int BA_TDR_TDVIEWDETAILS_ACCOUNT_NUMBER_LABEL=0x7f07027d;
    public static final int BA_TDR_TDVIEWDETAILS_AUTO_RENEWALS_LABEL=0x7f07027e;
    public static final int BA_TDR_TDVIEWDETAILS_AUTO_RENEW_LABEL=0x7f07027f;
    public static final int BA_TDR_TDVIEWDETAILS_CURRENT_VALUE_LABEL=0x7f070280;
    public static final int BA_TDR_TDVIEWDETAILS_DEPOSIT_AMOUNT_LABEL=0x7f070281;
    public static final int BA_TDR_TDVIEWDETAILS_DEPOSIT_DETAILS_LABEL=0x7f070282;
    public static final int BA_TDR_TDVIEWDETAILS_DEPOSIT_TENURE_LABEL=0x7f070283;
    public static final int BA_TDR_TDVIEWDETAILS_INTEREST_ACCNUM_LABEL=0x7f070284;
    public static final int BA_TDR_TDVIEWDETAILS_INTEREST_PAYOUT_LABEL=0x7f070285;
    public static final int BA_TDR_TDVIEWDETAILS_LINKED_ACCOUNT_LABEL=0x7f070286;
    public static final int BA_TDR_TDVIEWDETAILS_MATURITY_INSTRUCTION_LABEL=0x7f070287;
    public static final int BA_TDR_TDVIEWDETAILS_MATURIY_INSTRUCTIONS_LABEL=0x7f070288;
    public static final int BA_TDR_TDVIEWDETAILS_NICK_NAME_LABEL=0x7f070289;
    public static final int BA_TDR_TDVIEWDETAILS_NOMINEE_LABEL=0x7f07028a;
    public static final int BA_TDR_TDVIEWDETAILS_NOMINEE_NAME_LABEL=0x7f07028b;
    public static final int BA_TDR_TDVIEWDETAILS_OUTSTANDING_PRINCIPAL_LABEL=0x7f07028c;
    public static final int BA_TDR_TDVIEWDETAILS_PRIMARY_DETAILS_LABEL=0x7f07028d;
    public static final int BA_TDR_TDVIEWDETAILS_PRIMARY_INTEREST_LABEL=0x7f07028e;
    public static final int BA_TDR_TDVIEWDETAILS_PRIMARY_MATURITY_DATE_LABEL=0x7f07028f;
    public static final int BA_TDR_TDVIEWDETAILS_PRIMARY_START_DATE_LABEL=0x7f070290;
    public static final int BA_TDR_TDVIEWDETAILS_PRINCIPAL_ACCNUM_LABEL=0x7f070291;
    public static final int BA_TDR_TDVIEWDETAILS_PRINCIPAL_PAYOUT_LABEL=0x7f070292;
		
		public static final int	CC_ACCSUM_MORE_TRANSACTIONS_LABEL = 0x7f070387;
		public static final int	CC_ACCSUM_NO_DATA_MSG = 0x7f070388;
		public static final int	CC_ACCSUM_PAY_NOW_BTN = 0x7f070389;
		public static final int	CC_ACCSUM_REMIND_ME_BTN = 0x7f07038a;
		public static final int	CC_ACCSUM_UNBILLED_STATEMENTS_TABLE_HEADER_LABEL = 0x7f07038b;
		public static final int	CC_ACCSUM_UNBLED_AMT_LBL = 0x7f07038c;
		public static final int	CC_CCEMI_ACK_HEADING = 0x7f07038d;
		public static final int	CC_CCEMI_ACK_INFO_MSG_LBL = 0x7f07038e;
		public static final int	CC_CCEMI_ACK_SUCCESS_LBL = 0x7f07038f;
		public static final int	CC_CCEMI_AMOUNT_LBL = 0x7f070390;
		public static final int	CC_CCEMI_AMT_TO_CONVERT_LBL = 0x7f070391;
		public static final int	CC_CCEMI_CC_LIST_LOADING_MSG = 0x7f070392;
		public static final int	CC_CCEMI_CC_STAT_LOADING_MSG = 0x7f070393;
		public static final int	CC_CCEMI_CC_TENURE_LOADING_MSG = 0x7f070394;
		public static final int	CC_CCEMI_CONFIRM_DETAILS = 0x7f070395;
		public static final int	CC_CCEMI_CONFIRM_REQUEST_BTN = 0x7f070396;
		public static final int	CC_CCEMI_CONVERT_TO_EMI_HEADING = 0x7f070397;
		public static final int	CC_CCEMI_CREDIT_CARD_NO_LBL = 0x7f070398;
		public static final int	CC_CCEMI_CURRENT_EMI_PLAN_OFFER = 0x7f070399;
		public static final int	CC_CCEMI_DATE_LBL = 0x7f07039a;
		public static final int	CC_CCEMI_EMI_AMOUNT_LBL = 0x7f07039b;
		public static final int	CC_CCEMI_EMI_INTEREST_LBL = 0x7f07039c;
		public static final int	CC_CCEMI_EMI_PROCESSING_FEE = 0x7f07039d;
		public static final int	CC_CCEMI_EMI_SCHEME_LBL = 0x7f07039e;
		public static final int	CC_CCEMI_FORECLOSURE_FEE_LBL = 0x7f07039f;
		public static final int	CC_CCEMI_HOME_BTN = 0x7f0703a0;
		public static final int	CC_CCEMI_INTEREST_LBL = 0x7f0703a1;
		public static final int	CC_CCEMI_NEW_REQ_BTN = 0x7f0703a2;
		public static final int	CC_CCEMI_PROCESSING_FEE_LBL = 0x7f0703a3;
		public static final int	CC_CCEMI_REQ_LOADING_MSG = 0x7f0703a4;
		public static final int	CC_CCEMI_REQ_NO_LBL = 0x7f0703a5;
		public static final int	CC_CCEMI_REQ_TENURE_ERROR_MSG = 0x7f0703a6;
		public static final int	CC_CCEMI_SELECT_TENURE = 0x7f0703a7;
		public static final int	CC_CCEMI_SUBMIT_EMI_CONVERSION_BTN = 0x7f0703a8;
		public static final int	CC_CCEMI_TENURE_LBL = 0x7f0703a9;
		public static final int	CC_CCPYMT_ACK_HEADING_LBL = 0x7f0703aa;
		public static final int	CC_CCPYMT_ACK_HOME_BTN_TXT = 0x7f0703ab;
		public static final int	CC_CCPYMT_ACK_HOME_ENABLE_AUTO_DEBIT_BTN_TXT = 0x7f0703ac;
		public static final int	CC_CCPYMT_ACK_INFO_LBL = 0x7f0703ad;
		public static final int	CC_CCPYMT_ACK_INFO_REF_NO_LBL = 0x7f0703ae;
		public static final int	CC_CCPYMT_ACK_STATUS_LBL = 0x7f0703af;
		public static final int	CC_CCPYMT_AUTO_DEBIT_ACTIVE_DIALOG = 0x7f0703b0;
		public static final int	CC_CCPYMT_AUTO_DEBIT_ACTIVE_LBL = 0x7f0703b1;
		public static final int	CC_CCPYMT_BALANCE_LBL = 0x7f0703b2;
		public static final int	CC_CCPYMT_CC_ACC_NODATA_AVAIL_TXT = 0x7f0703b3;
		public static final int	CC_CCPYMT_CC_PAYMENT_LBL = 0x7f0703b4;
		public static final int	CC_CCPYMT_CONFIRM_CC_NO = 0x7f0703b5;
		public static final int	CC_CCPYMT_CONFIRM_COMBINED_BAL_LBL = 0x7f0703b6;
		public static final int	CC_CCPYMT_CONFIRM_CONFIRM_PYMT_BTN_TXT = 0x7f0703b7;
		public static final int	CC_CCPYMT_CONFIRM_DESC_LBL = 0x7f0703b8;
		public static final int	CC_CCPYMT_CONFIRM_DEST_ACC_HOLDER_LBL = 0x7f0703b9;
		public static final int	CC_CCPYMT_CONFIRM_INR_LBL = 0x7f0703ba;
		public static final int	CC_CCPYMT_CONFIRM_SRC_ACC_LBL = 0x7f0703bb;
		public static final int	CC_CCPYMT_CONFIRM_SUB_HEADING_LBL = 0x7f0703bc;
		public static final int	CC_CCPYMT_CONFIRM_TRANS_AMT_LBL = 0x7f0703bd;
		public static final int	CC_CCPYMT_CONFIRM_TRANS_CURRENCY_LBL = 0x7f0703be;
		public static final int	CC_CCPYMT_DATE = 0x7f0703bf;
		public static final int	CC_CCPYMT_DAYS_LEFT = 0x7f0703c0;
		public static final int	CC_CCPYMT_DUE_DATE = 0x7f0703c1;
		public static final int	CC_CCPYMT_EMPTY_AMT = 0x7f0703c2;
		public static final int	CC_CCPYMT_HEADING_LBL = 0x7f0703c3;
		public static final int	CC_CCPYMT_INSUFFICIENT_AMOUNT_ERROR = 0x7f0703c4;
		public static final int	CC_CCPYMT_INVALID_AMT_ERR = 0x7f0703c5;
		public static final int	CC_CCPYMT_LOADING_MSG = 0x7f0703c6;
		public static final int	CC_CCPYMT_MIN_AMT_SGMT_TXT = 0x7f0703c7;
		public static final int	CC_CCPYMT_MORE_VIEW_PAYMENTS = 0x7f0703c8;
		public static final int	CC_CCPYMT_NODATA_AVAIL_TXT = 0x7f0703c9;
		public static final int	CC_CCPYMT_OTHER_SGMT_TXT = 0x7f0703ca;
		public static final int	CC_CCPYMT_PRIMARY_ACC_NO_TXT = 0x7f0703cb;
		public static final int	CC_CCPYMT_REFERENCE_NUMBER = 0x7f0703cc;
		public static final int	CC_CCPYMT_SUBMIT_PYMT_BTN_TXT = 0x7f0703cd;
		public static final int	CC_CCPYMT_TABLET_LEARN_MORE_BTN = 0x7f0703ce;
		public static final int	CC_CCPYMT_TABLET_PAYMENT_OPTIONS_TXT = 0x7f0703cf;
		public static final int	CC_CCPYMT_TABLET_PAYMENT_OPTIONS_VALUE_TXT = 0x7f0703d0;
		public static final int	CC_CCPYMT_TABLET_SEE_ALL_PAYMENT_OPTIONS_BTN = 0x7f0703d1;
		public static final int	CC_CCPYMT_TOTAL_AMT_SGMT_TXT = 0x7f0703d2;
		public static final int	CC_CCPYMT_TRANSFER_AMT_GREATER_THAN_ZERO = 0x7f0703d3;
		public static final int	CC_CCPYMT_TRANSFER_TYPE_LBL = 0x7f0703d4;
		public static final int	CC_CCPYMT_TRANS_FROM_LBL = 0x7f0703d5;
		public static final int	CC_CCPYMT_TRANS_TO_LBL = 0x7f0703d6;
		public static final int	CC_CCPYMT_VIEWALL_PAYMENT_OPTION_TXT = 0x7f0703d7;
		public static final int	CC_CCPYMT_VIEW_LAST_PAYMENTS_LBL = 0x7f0703d8;
		public static final int	CC_CCPYMT_WEBPAY_BTN = 0x7f0703d9;
		public static final int	CC_LAST_STMT_CREDITCARD_LBL = 0x7f0703da;
		public static final int	CC_LAST_STMT_LOADING_MSG = 0x7f0703db;
		public static final int	CC_LAST_STMT_MIN_AMNTDUE_LBL = 0x7f0703dc;
		public static final int	CC_LAST_STMT_PAYMENTS_LBL = 0x7f0703dd;
		public static final int	CC_LAST_STMT_PREV_AMNTDUE_LBL = 0x7f0703de;
		public static final int	CC_LAST_STMT_PURCHASE_OTHER_CHARGES_LBL = 0x7f0703df;
		public static final int	CC_LAST_STMT_REMEMBER_TOPAY_LBL = 0x7f0703e0;
		public static final int	CC_LAST_STMT_SCREEN_HEADING = 0x7f0703e1;
		public static final int	CC_LAST_STMT_STMTDATE__LBL = 0x7f0703e2;
		public static final int	CC_LAST_STMT_TOTAL_AMNTDUE_LBL = 0x7f0703e3;
		public static final int	CC_SERREQ_CCAUTODBT_ACCOUNTS_DROPDOWN_VALIDATION_MSG = 0x7f0703e4;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_HEADING_LBL = 0x7f0703e5;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_HOME_BTN_TXT = 0x7f0703e6;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_INFO_DATE_LBL = 0x7f0703e7;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_INFO_ONE_LBL = 0x7f0703e8;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_INFO_REQ_NO_LBL = 0x7f0703e9;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_INFO_TWO_LBL = 0x7f0703ea;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_SERVICE_REQ_BTN_TXT = 0x7f0703eb;
		public static final int	CC_SERREQ_CCAUTODBT_ACK_STATUS_LBL = 0x7f0703ec;
		public static final int	CC_SERREQ_CCAUTODBT_AMT_DUE_LBL = 0x7f0703ed;
		public static final int	CC_SERREQ_CCAUTODBT_AMT_ERROR_MSG = 0x7f0703ee;
		public static final int	CC_SERREQ_CCAUTODBT_AMT_INVALID_MSG = 0x7f0703ef;
		public static final int	CC_SERREQ_CCAUTODBT_AMT_LABEL = 0x7f0703f0;
		public static final int	CC_SERREQ_CCAUTODBT_CONFIRM_AMT_DUE_LBL = 0x7f0703f1;
		public static final int	CC_SERREQ_CCAUTODBT_CONFIRM_CC_NO_LBL = 0x7f0703f2;
		public static final int	CC_SERREQ_CCAUTODBT_CONFIRM_REQ_BTN_TXT = 0x7f0703f3;
		public static final int	CC_SERREQ_CCAUTODBT_CONFIRM_SOURCE_ACNT_LBL = 0x7f0703f4;
		public static final int	CC_SERREQ_CCAUTODBT_CONFIRM_SUB_HEADING_LBL = 0x7f0703f5;
		public static final int	CC_SERREQ_CCAUTODBT_DATE = 0x7f0703f6;
		public static final int	CC_SERREQ_CCAUTODBT_HEADING_LBL = 0x7f0703f7;
		public static final int	CC_SERREQ_CCAUTODBT_LOADING_MSG = 0x7f0703f8;
		public static final int	CC_SERREQ_CCAUTODBT_MIN_SGMT_TXT = 0x7f0703f9;
		public static final int	CC_SERREQ_CCAUTODBT_OTHERS_SGMT_TXT = 0x7f0703fa;
		public static final int	CC_SERREQ_CCAUTODBT_REFERENCE_NUMBER = 0x7f0703fb;
		public static final int	CC_SERREQ_CCAUTODBT_SELECT_ACC_LBL = 0x7f0703fc;
		public static final int	CC_SERREQ_CCAUTODBT_SRC_ACC_BTN_TXT = 0x7f0703fd;
		public static final int	CC_SERREQ_CCAUTODBT_SRC_ACC_LBL = 0x7f0703fe;
		public static final int	CC_SERREQ_CCAUTODBT_TOTAL_SGMT_TXT = 0x7f0703ff;
		public static final int	CC_STMTVW_AVAIL_CASH_LMT = 0x7f070400;
		public static final int	CC_STMTVW_AVAIL_CRD_LMT = 0x7f070401;
		public static final int	CC_STMTVW_CARD_DET = 0x7f070402;
		public static final int	CC_STMTVW_CARD_NO = 0x7f070403;
		public static final int	CC_STMTVW_CARD_TYPE = 0x7f070404;
		public static final int	CC_STMTVW_CRD_CASH_LMT = 0x7f070405;
		public static final int	CC_STMTVW_CURRENT_STMT_LABEL = 0x7f070406;
		public static final int	CC_STMTVW_CUR_STMT_PAYMNT_REC = 0x7f070407;
		public static final int	CC_STMTVW_LAST_STMT_SUM = 0x7f070408;
		public static final int	CC_STMTVW_LOADING = 0x7f070409;
		public static final int	CC_STMTVW_MIN_AMNT_DUE = 0x7f07040a;
		public static final int	CC_STMTVW_MIN_AMNT_DUE_TILE = 0x7f07040b;
		public static final int	CC_STMTVW_PAYMENTS_LBL = 0x7f07040c;
		public static final int	CC_STMTVW_PAY_DUE_DATE = 0x7f07040d;
		public static final int	CC_STMTVW_PURCHASE_CHARGES_LBL = 0x7f07040e;
		public static final int	CC_STMTVW_REM_PAY = 0x7f07040f;
		public static final int	CC_STMTVW_STMT_DATE = 0x7f070410;
		public static final int	CC_STMTVW_STMT_PERIOD = 0x7f070411;
		public static final int	CC_STMTVW_TOT_AMNT_DUE = 0x7f070412;
		public static final int	CC_STMTVW_TOT_AMNT_DUE_TILE = 0x7f070413;
		public static final int	CC_STMTVW_TOT_CASH_LMT = 0x7f070414;
		public static final int	CC_STMTVW_TOT_CRD_LMT = 0x7f070415;
		public static final int	CC_STMT_AMT_LABEL = 0x7f070416;
		public static final int	CC_STMT_CREDITCARD_LABEL = 0x7f070417;
		public static final int	CC_STMT_CURRENCY_LABEL = 0x7f070418;
		public static final int	CC_STMT_CURRENT_CAPS = 0x7f070419;
		public static final int	CC_STMT_CUR_STMT = 0x7f07041a;
		public static final int	CC_STMT_CUSTOM_STMT = 0x7f07041b;
		public static final int	CC_STMT_DESCRIPTION_LABEL = 0x7f07041c;
		public static final int	CC_STMT_FROMDATE_LESSEQUAL_CURDATE = 0x7f07041d;
		public static final int	CC_STMT_FROMDATE_LESSEQUAL_TODATE = 0x7f07041e;
		public static final int	CC_STMT_FROMDATE_RANGE_INVALID = 0x7f07041f;
		public static final int	CC_STMT_LAST_CAPS = 0x7f070420;
		public static final int	CC_STMT_LAST_STMT = 0x7f070421;
		public static final int	CC_STMT_LAST_THREE_TXN_LBL = 0x7f070422;
		public static final int	CC_STMT_LOADING = 0x7f070423;
		public static final int	CC_STMT_OPTIONAL = 0x7f070424;
		public static final int	CC_STMT_SCREEN_HEADING = 0x7f070425;
		public static final int	CC_STMT_SUBMIT_BUTTON = 0x7f070426;
		public static final int	CC_STMT_TODATE_GREATEQUAL_FROMDATE = 0x7f070427;
		public static final int	CC_STMT_TODATE_LESSEQUAL_CURDATE = 0x7f070428;
		public static final int	CC_STMT_TODATE_RANGE_INVALID = 0x7f070429;
		public static final int	CC_STMT_TRAN_QRY_CR = 0x7f07042a;
		public static final int	CC_STMT_TRAN_QRY_CREDITCARD = 0x7f07042b;
		public static final int	CC_STMT_TRAN_QRY_DR = 0x7f07042c;
		public static final int	CC_STMT_TRAN_QRY_RES_CONV_EMI = 0x7f07042d;
		public static final int	CC_STMT_TRAN_QRY_RES_HEADING = 0x7f07042e;
		public static final int	CC_TRANS_HISTROY_CUSTOM_DATES_SPINNER_LBL = 0x7f07042f;
		public static final int	CC_TRANS_HISTROY_UNBILLED_TRANSC_SPINNER_LBL = 0x7f070430;
		public static final int	CONFIRM = 0x7f070431;
		public static final int	CONVERT_TO_EMI_NOTE = 0x7f070432;
		public static final int	CREDITCARD_TAB = 0x7f070433;
		public static final int	CREDIT_CARD_LBL = 0x7f070434;
		public static final int	CREDIT_CARD_TXT = 0x7f070435;
		public static final int	CR_BUY = 0x7f070436;
		public static final int	CR_LOADING_MSG = 0x7f070437;
		public static final int	CR_SCREEN_HEADING = 0x7f070438;
		public static final int	CR_SELL = 0x7f070439;
		public static final int	CVV_QUESTION_MARK_MSG = 0x7f07043a;
		public static final int	DEBIT_CARD_TXT = 0x7f07043b;
		public static final int	DEFAULT_INTENT_SERVICE_CLASS_NAME = 0x7f07043c;
		public static final int	DIALOG_HEADER = 0x7f07043d;
		public static final int	DIALOG_TITLE = 0x7f07043e;
		public static final int	DM = 0x7f07043f;
		public static final int	DMACCACT = 0x7f070440;
		public static final int	DMACCOVR = 0x7f070441;
		public static final int	DMANOTHERREQ = 0x7f070442;
		public static final int	DMHOLD = 0x7f070443;
		public static final int	DMHOLDDETAILVIEW = 0x7f070444;
		public static final int	DMREQ = 0x7f070445;
		public static final int	DMREQCML = 0x7f070446;
		public static final int	DMREQNF = 0x7f070447;
		public static final int	DMREQPF = 0x7f070448;
		public static final int	DMREQSTMTBILL = 0x7f070449;
		public static final int	DMREQSTMTHOLD = 0x7f07044a;
		public static final int	DMREQSTMTTRAN = 0x7f07044b;
		public static final int	DM_ACCACT_CUSTOM = 0x7f07044c;
		public static final int	DM_ACCACT_LAST10TRANS = 0x7f07044d;
		public static final int	DM_ACCACT_LAST_MONTH = 0x7f07044e;
		public static final int	DM_ACCACT_LAST_WEEK = 0x7f07044f;
		public static final int	DM_ACCDETAIL_BNK_ACCNO = 0x7f070450;
		public static final int	DM_ACCDETAIL_CUST_NAME = 0x7f070451;
		public static final int	DM_ACCDETAIL_FRE_HLDG_VLU = 0x7f070452;
		public static final int	DM_ACCDETAIL_LD_MSG = 0x7f070453;
		public static final int	DM_ACCDETAIL_NOMI_NAME = 0x7f070454;
		public static final int	DM_ACCDETAIL_PLDG_HLDG_VLU = 0x7f070455;
		public static final int	DM_ACCOVR_ACCACT_BTN = 0x7f070456;
		public static final int	DM_ACCOVR_ALL_ACC = 0x7f070457;
		public static final int	DM_ACCOVR_HEADER_LBL = 0x7f070458;
		public static final int	DM_ACCOVR_HLDNGDETAIL_BTN = 0x7f070459;
		public static final int	DM_ACCOVR_INR_PRICES = 0x7f07045a;
		public static final int	DM_ACCOVR_TOT_HLDG_VLU = 0x7f07045b;
		public static final int	DM_ACC_ACT_LD_MSG = 0x7f07045c;
		public static final int	ENCRYPTED_PUB_KEY = 0x7f07045d;
		public static final int PUSH_SENDER_ID = 0x7f070725;
		public static final int SERVER_CLIENT_ID = 0x7f07073d;
		public static final int	FEATURE_NOT_AVAILABLE_ERROR_MSG = 0x7f07045e;
		public static final int	FEATURE_NOT_AVAILABLE_SCREEN_TITLE = 0x7f07045f;
		public static final int	FEATURE_NOT_AVAILABLE_SECONDARY_ERROR_MSG = 0x7f070460;
		public static final int	FRXRT = 0x7f070461;
		public static final int	GNOW_BASE_URL = 0x7f070462;
		public static final int	GOIBIBO = 0x7f070463;
		public static final int	GOIBIBO_TILE = 0x7f070464;
		public static final int	IMPSGOTP = 0x7f070465;
		public static final int	IMPS_GN_OTP_ALERT_MSG = 0x7f070466;
		public static final int	IMPS_GN_OTP_ALERT_MSG_CONTINUATION_ONE = 0x7f070467;
		public static final int	IMPS_GN_OTP_ALERT_MSG_CONTINUATION_TWO = 0x7f070468;
		public static final int	IMPS_GN_OTP_ALERT_TITLE = 0x7f070469;
		public static final int	IMPS_GN_OTP_BTN = 0x7f07046a;
		public static final int	IMPS_GN_OTP_LOADING_MSG = 0x7f07046b;
		public static final int	IMPS_GN_OTP_SHARE_MSG = 0x7f07046c;
		public static final int	ING_MIGRATION_BBIB_ERR_MSG = 0x7f07046d;
		public static final int	INVEST_TAB = 0x7f07046e;
		public static final int	IVMYSCHEMES = 0x7f07046f;
		public static final int	IVMYSCHEMES_AVG_NAV_LABEL = 0x7f070470;
		public static final int	IVMYSCHEMES_INVESTED_VALUE_LABEL = 0x7f070471;
		public static final int	IVMYSCHEMES_NAV_LABEL = 0x7f070472;
		public static final int	IVMYSCHEMES_NO_OF_UNITS_LABEL = 0x7f070473;
		public static final int	IVMYSCHEMES_PERCENTAGE_OF_HOLDING_VALUE_LABEL = 0x7f070474;
		public static final int	IVMYSCHEMES_QUICK_PURCHASE_BTN = 0x7f070475;
		public static final int	IVMYSCHEMES_QUICK_REDEEM_BTN = 0x7f070476;
		public static final int	IVMYSCHEMES_SCHEME_LABEL = 0x7f070477;
		public static final int	IVMYSCHEMES_SWIPE_RIGHT_LABEL = 0x7f070478;
		public static final int	IVQUICKPURREQ = 0x7f070479;
		public static final int	IVQUICKREDREQ = 0x7f07047a;
		public static final int	IV_CANCELREQ_LOADING_MSG = 0x7f07047b;
		public static final int	IV_CANREQ_ACK_NEW_REQUEST_BTN = 0x7f07047c;
		public static final int	IV_CANREQ_AMT_LBL = 0x7f07047d;
		public static final int	IV_CANREQ_BANK_ACC_NO_LABEL = 0x7f07047e;
		public static final int	IV_CANREQ_CANCEL_ACK_INFO_MSG_LBL = 0x7f07047f;
		public static final int	IV_CANREQ_CMF_BTN = 0x7f070480;
		public static final int	IV_CANREQ_FOLIO_LBL = 0x7f070481;
		public static final int	IV_CANREQ_FREQUENCY_LBL = 0x7f070482;
		public static final int IV_CANREQ_OPTION_LBL=0x7f070483;
		public static final int IV_CANREQ_PROCESS_DATE_LBL=0x7f070484;
		public static final int IV_CANREQ_REASON_LBL=0x7f070485;
		public static final int IV_CANREQ_REF_NO_LBL=0x7f070486;
		public static final int IV_CANREQ_REQUEST_DATE_LBL=0x7f070487;
		public static final int IV_CANREQ_SCHEDULE_DATE_LBL=0x7f070488;
		public static final int IV_CANREQ_SCHEME_NAME_LBL=0x7f070489;
		public static final int IV_CANREQ_SCHEME_OPTION_LBL=0x7f07048a;
		public static final int IV_CANREQ_SOURCE_LBL=0x7f07048b;
		public static final int IV_CANREQ_STATUS_LBL=0x7f07048c;
		public static final int IV_CANREQ_TYPE_LBL=0x7f07048d;
		public static final int IV_CANREQ_UNITS_LBL=0x7f07048e;
		public static final int IV_HEADING=0x7f07048f;
		public static final int IV_IVMFTRNENQ_AMOUNT_LABEL=0x7f070490;
		public static final int IV_IVMFTRNENQ_BANK_ACC_NO_LABEL=0x7f070491;
		public static final int IV_IVMFTRNENQ_DATE_OF_TRANSACTION_LABEL=0x7f070492;
		public static final int IV_IVMFTRNENQ_EXECUTION_DATE_LABEL=0x7f070493;
		public static final int IV_IVMFTRNENQ_FOLIO_NO_LABEL=0x7f070494;
		public static final int IV_IVMFTRNENQ_FOLIO_NUMBER_LABEL=0x7f070495;
		public static final int IV_IVMFTRNENQ_HEADER_LABEL=0x7f070496;
		public static final int IV_IVMFTRNENQ_INVESTMENT_ACC_NO_LABEL=0x7f070497;
		public static final int IV_IVMFTRNENQ_NAV_LABEL=0x7f070498;
		public static final int IV_IVMFTRNENQ_NEW_ENQUIRY_BUTTON=0x7f070499;
		public static final int IV_IVMFTRNENQ_PERIOD_NOT_GREATER_THAN_90_ERROR_MSG=0x7f07049a;
		public static final int IV_IVMFTRNENQ_REFERENCE_NO_LABEL=0x7f07049b;
		public static final int IV_IVMFTRNENQ_SCHEME_NAME_LABEL=0x7f07049c;
		public static final int IV_IVMFTRNENQ_SELECT_FOLIO_DRUM_LABEL=0x7f07049d;
		public static final int IV_IVMFTRNENQ_SELECT_LABEL=0x7f07049e;
		public static final int IV_IVMFTRNENQ_SELECT_STATUS_DRUM_LABEL=0x7f07049f;
		public static final int IV_IVMFTRNENQ_SUBMIT_BUTTON=0x7f0704a0;
		public static final int IV_IVMFTRNENQ_TRANSACTION_DETAILS_LOAD_MSG=0x7f0704a1;
		public static final int IV_IVMFTRNENQ_TRANSACTION_STATUS_LABEL=0x7f0704a2;
		public static final int IV_IVMFTRNENQ_TRANSACTION_TYPE_LABEL=0x7f0704a3;
		public static final int IV_IVMFTRNENQ_UNITS_LABEL=0x7f0704a4;
		public static final int IV_LSTNAV_DROPDOWN_TITLE=0x7f0704a5;
		public static final int IV_LSTNAV_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR=0x7f0704a6;
		public static final int IV_LSTNAV_FROM_GREATER_THAN_TO_DATE_ERROR=0x7f0704a7;
		public static final int IV_LSTNAV_FUND_CATEGORY=0x7f0704a8;
		public static final int IV_LSTNAV_FUND_NAME=0x7f0704a9;
		public static final int IV_LSTNAV_HEADER_DATE=0x7f0704aa;
		public static final int IV_LSTNAV_HEADER_LABEL=0x7f0704ab;
		public static final int IV_LSTNAV_HEADER_NAV=0x7f0704ac;
		public static final int IV_LSTNAV_LASTNAV_DETAILS_LOADING_MESSAGE=0x7f0704ad;
		public static final int IV_LSTNAV_LASTNAV_FUNDS_LOADING_MESSAGE=0x7f0704ae;
		public static final int IV_LSTNAV_LASTNAV_SCHEME_LOADING_MESSAGE=0x7f0704af;
		public static final int IV_LSTNAV_LIST_NAV_BUTTON=0x7f0704b0;
		public static final int IV_LSTNAV_SCHEME=0x7f0704b1;
		public static final int IV_LSTNAV_SCHEME_PERFORMANCE_LABEL=0x7f0704b2;
		public static final int IV_LSTNAV_SCHEME_PERFORMANCE_LOADING_MESSAGE=0x7f0704b3;
		public static final int IV_LSTNAV_SEL_FUND_NAME=0x7f0704b4;
		public static final int IV_LSTNAV_SEL_SCHEME=0x7f0704b5;
		public static final int IV_MYINV_AAAAA=0x7f0704b6;
		public static final int IV_MYINV_ACCOUNT_ADD=0x7f0704b7;
		public static final int IV_MYINV_ACCT_DETAILS_LOADING_MSG=0x7f0704b8;
		public static final int IV_MYINV_ACCT_SUMMARY_LOADING_MSG=0x7f0704b9;
		public static final int IV_MYINV_ACC_READINESS=0x7f0704ba;
		public static final int IV_MYINV_AC_TYPE=0x7f0704bb;
		public static final int IV_MYINV_ALLACCTS_LOADING_MSG=0x7f0704bc;
		public static final int IV_MYINV_ALL_ACCOUNTS=0x7f0704bd;
		public static final int IV_MYINV_AMOUNT_INVESTED=0x7f0704be;
		public static final int IV_MYINV_BIRLA=0x7f0704bf;
		public static final int IV_MYINV_BRANCHNAME=0x7f0704c0;
		public static final int IV_MYINV_CAMS=0x7f0704c1;
		public static final int IV_MYINV_CURRENT_VALUE=0x7f0704c2;
		public static final int IV_MYINV_DATE_OPENED=0x7f0704c3;
		public static final int IV_MYINV_DEUTSCHE=0x7f0704c4;
		public static final int IV_MYINV_DIVIDEND=0x7f0704c5;
		public static final int IV_MYINV_EMAIL_ADD=0x7f0704c6;
		public static final int IV_MYINV_GLREALISED=0x7f0704c7;
		public static final int IV_MYINV_HDFC=0x7f0704c8;
		public static final int IV_MYINV_HEADER_JOINT_ACCOUNT=0x7f0704c9;
		public static final int IV_MYINV_HEADER_LABEL=0x7f0704ca;
		public static final int IV_MYINV_HEADER_RTA_DOCUMENT=0x7f0704cb;
		public static final int IV_MYINV_INVESTMENT_LBL=0x7f0704cc;
		public static final int IV_MYINV_IRR=0x7f0704cd;
		public static final int IV_MYINV_KARVY=0x7f0704ce;
		public static final int IV_MYINV_KYC_STATUS=0x7f0704cf;
		public static final int IV_MYINV_MANDATE_STATUS=0x7f0704d0;
		public static final int IV_MYINV_MODE_OPERATION=0x7f0704d1;
		public static final int IV_MYINV_MORE_DETAILS_LBL=0x7f0704d2;
		public static final int IV_MYINV_MY_CURRENT_HOLDINGS=0x7f0704d3;
		public static final int IV_MYINV_PAN=0x7f0704d4;
		public static final int IV_MYINV_PAN_RECD=0x7f0704d5;
		public static final int IV_MYINV_POA_STATUS=0x7f0704d6;
		public static final int IV_MYINV_PRIMARY=0x7f0704d7;
		public static final int IV_MYINV_REL_MANAGER=0x7f0704d8;
		public static final int IV_MYINV_SECONDARY=0x7f0704d9;
		public static final int IV_MYINV_SHOW_MY_SCHEMES_BTN=0x7f0704da;
		public static final int IV_MYINV_SUNDARAM=0x7f0704db;
		public static final int IV_MYINV_TEMPLETON=0x7f0704dc;
		public static final int IV_MYINV_TOTAL_AMOUNT_INVESTED=0x7f0704dd;
		public static final int IV_MYINV_TOTAL_CURRENT_VALUE=0x7f0704de;
		public static final int IV_MYINV_TOTAL_DIVIDEND=0x7f0704df;
		public static final int IV_MYINV_TOTAL_GLREALISED=0x7f0704e0;
		public static final int IV_MYINV_TOTAL_UNREALISED=0x7f0704e1;
		public static final int IV_MYINV_UIN=0x7f0704e2;
		public static final int IV_MYINV_UIN_RECD=0x7f0704e3;
		public static final int IV_MYINV_UNREALISED=0x7f0704e4;
		public static final int IV_MYINV_VARUN=0x7f0704e5;
		public static final int IV_NAV_DISPLAY_SEGMENT_CHART_LBL=0x7f0704e6;
		public static final int IV_NAV_DISPLAY_SEGMENT_LIST_LBL=0x7f0704e7;
		public static final int IV_NAV_FUNDCATEGORY_DROPDOWN_MSG=0x7f0704e8;
		public static final int IV_NAV_FUNDNAME_ERROR_MSG=0x7f0704e9;
		public static final int IV_NAV_PERIOD_NOT_GREATER_THAN_30_ERROR_MSG=0x7f0704ea;
		public static final int IV_NAV_PERIOD_SEGMENT_15_DAYS_LBL=0x7f0704eb;
		public static final int IV_NAV_PERIOD_SEGMENT_7_DAYS_LBL=0x7f0704ec;
		public static final int IV_NAV_PERIOD_SEGMENT_CUSTOM_LBL=0x7f0704ed;
		public static final int IV_NAV_PERIOD_SEGMENT_TABLET_15_DAYS_LBL=0x7f0704ee;
		public static final int IV_NAV_PERIOD_SEGMENT_TABLET_7_DAYS_LBL=0x7f0704ef;
		public static final int IV_NAV_PERIOD_SEGMENT_TABLET_CUSTOM_LBL=0x7f0704f0;
		public static final int IV_NAV_SCHEMENAME_ERROR_MSG=0x7f0704f1;
		public static final int IV_PURREQ_ACC_TYPE_LBL=0x7f0704f2;
		public static final int IV_PURREQ_ACK_INFO_LBL=0x7f0704f3;
		public static final int IV_PURREQ_ACK_LEFTBTN_LBL=0x7f0704f4;
		public static final int IV_PURREQ_ACK_MSG_LBL=0x7f0704f5;
		public static final int IV_PURREQ_BANKACC_LOADING_MSG=0x7f0704f6;
		public static final int IV_PURREQ_BANKINGACC_LBL=0x7f0704f7;
		public static final int IV_PURREQ_CHANGE_PER_LBL=0x7f0704f8;
		public static final int IV_PURREQ_CONFIRM_ACCTYPE_LBL=0x7f0704f9;
		public static final int IV_PURREQ_CONFIRM_AMOUNT_LBL=0x7f0704fa;
		public static final int IV_PURREQ_CONFIRM_BANKINGACCNO_LBL=0x7f0704fb;
		public static final int IV_PURREQ_CONFIRM_BTN=0x7f0704fc;
		public static final int IV_PURREQ_CONFIRM_CUTOFF_LBL=0x7f0704fd;
		public static final int IV_PURREQ_CONFIRM_DIVOPTION_LBL=0x7f0704fe;
		public static final int IV_PURREQ_CONFIRM_FOLIONUMBER_LBL=0x7f0704ff;
		public static final int IV_PURREQ_CONFIRM_FUNDCAT_LBL=0x7f070500;
		public static final int IV_PURREQ_CONFIRM_FUNDNAME_LBL=0x7f070501;
		public static final int IV_PURREQ_CONFIRM_INVACCNO_LBL=0x7f070502;
		public static final int IV_PURREQ_CONFIRM_REQUEST_DATE_LBL=0x7f070503;
		public static final int IV_PURREQ_CONFIRM_SCHEDULED_DATE_LBL=0x7f070504;
		public static final int IV_PURREQ_CONFIRM_SCHEMEOPTION_LBL=0x7f070505;
		public static final int IV_PURREQ_CONFIRM_SCHEME_LBL=0x7f070506;
		public static final int IV_PURREQ_DIVOPTION_ERROR_MSG=0x7f070507;
		public static final int IV_PURREQ_DONE_BTN=0x7f070508;
		public static final int IV_PURREQ_EMPTY_AMT=0x7f070509;
		public static final int IV_PURREQ_EMPTY_DIVIDEND_ERR_MSG=0x7f07050a;
		public static final int IV_PURREQ_EMPTY_END_DATE_MSG=0x7f07050b;
		public static final int IV_PURREQ_EMPTY_FILTERBY_OPTION_MSG=0x7f07050c;
		public static final int IV_PURREQ_EMPTY_FOLIO_MSG=0x7f07050d;
		public static final int IV_PURREQ_EMPTY_FREQ_MSG=0x7f07050e;
		public static final int IV_PURREQ_EMPTY_NOOFSIP_ERR_MSG=0x7f07050f;
		public static final int IV_PURREQ_EMPTY_PUR_DATE_MSG=0x7f070510;
		public static final int IV_PURREQ_EMPTY_STRT_DATE_MSG=0x7f070511;
		public static final int IV_PURREQ_EMPTY_UNIT_ERR_MSG=0x7f070512;
		public static final int IV_PURREQ_END_DATE_CURR_LESS_MSG=0x7f070513;
		public static final int IV_PURREQ_END_DATE_HOLIDAY_MSG=0x7f070514;
		public static final int IV_PURREQ_END_DATE_LESS_MSG=0x7f070515;
		public static final int IV_PURREQ_ERR_SELECT_FIRST_EXECUTION_DATE=0x7f070516;
		public static final int IV_PURREQ_EUIN_CHECKBOX_DIALOG_MSG=0x7f070517;
		public static final int IV_PURREQ_EUIN_CHECKBOX_LBL=0x7f070518;
		public static final int IV_PURREQ_EXISTING_SCHEME_ERROR_MSG=0x7f070519;
		public static final int IV_PURREQ_FBY_DD_ALL=0x7f07051a;
		public static final int IV_PURREQ_FBY_DD_EX_SCHEMES=0x7f07051b;
		public static final int IV_PURREQ_FBY_DD_KOTAK=0x7f07051c;
		public static final int IV_PURREQ_FILTER_BY_LBL=0x7f07051d;
		public static final int IV_PURREQ_FIRST_DATE_HOLIDAY_MSG=0x7f07051e;
		public static final int IV_PURREQ_FIRST_DATE_LESS_MSG=0x7f07051f;
		public static final int IV_PURREQ_FROM_DATE_LESS_MSG=0x7f070520;
		public static final int IV_PURREQ_FUND_CATEGORY_LBL=0x7f070521;
		public static final int IV_PURREQ_FUND_CATEGORY_LOADING_MSG=0x7f070522;
		public static final int IV_PURREQ_FUND_CAT_MSG=0x7f070523;
		public static final int IV_PURREQ_FUND_NAME_EMPTY_MSG=0x7f070524;
		public static final int IV_PURREQ_FUND_NAME_LBL=0x7f070525;
		public static final int IV_PURREQ_HEADER_LABEL=0x7f070526;
		public static final int IV_PURREQ_INVACC_LBL=0x7f070527;
		public static final int IV_PURREQ_INVACC_LOADING_MSG=0x7f070528;
		public static final int IV_PURREQ_INVALID_UNIT_ERR_MSG=0x7f070529;
		public static final int IV_PURREQ_INV_RECURRING_SIP_LBL=0x7f07052a;
		public static final int IV_PURREQ_INV_RECURRING_SI_LBL=0x7f07052b;
		public static final int IV_PURREQ_LESSER_AMT_MSG=0x7f07052c;
		public static final int IV_PURREQ_MULTIPLIER_AMT_MSG=0x7f07052d;
		public static final int IV_PURREQ_NAV_LBL=0x7f07052e;
		public static final int IV_PURREQ_NEXT_BTN=0x7f07052f;
		public static final int IV_PURREQ_NOOFSIPS_LOADING_MSG=0x7f070530;
		public static final int IV_PURREQ_ONETIME_LBL=0x7f070531;
		public static final int IV_PURREQ_OT_AMOUNT_LBL=0x7f070532;
		public static final int IV_PURREQ_OT_CUTOFF_TIME_LBL=0x7f070533;
		public static final int IV_PURREQ_OT_DIVIDEND_LBL=0x7f070534;
		public static final int IV_PURREQ_OT_FOLIO_NUMBER=0x7f070535;
		public static final int IV_PURREQ_OT_LOADING_MSG=0x7f070536;
		public static final int IV_PURREQ_OT_MIN_AMOUNT_LBL=0x7f070537;
		public static final int IV_PURREQ_OT_PURCHASE_BTN=0x7f070538;
		public static final int IV_PURREQ_OT_PURCHASE_DATE_LABEL=0x7f070539;
		public static final int IV_PURREQ_OT_PURCHASE_LATER_LABEL=0x7f07053a;
		public static final int IV_PURREQ_OT_PURCHASE_NOW_LABEL=0x7f07053b;
		public static final int IV_PURREQ_OT_SELECT_FOLIO_LBL=0x7f07053c;
		public static final int IV_PURREQ_OT_SELECT_OPTION_LBL=0x7f07053d;
		public static final int IV_PURREQ_PURCHASE_DATE_HOLIDAY_MSG=0x7f07053e;
		public static final int IV_PURREQ_PURCHASE_DATE_LESS_MSG=0x7f07053f;
		public static final int IV_PURREQ_RECURRING_LBL=0x7f070540;
		public static final int IV_PURREQ_RISK_PROFILE_LBL=0x7f070541;
		public static final int IV_PURREQ_SCHEME_LBL=0x7f070542;
		public static final int IV_PURREQ_SCHEME_NAME_EMPTY_MSG=0x7f070543;
		public static final int IV_PURREQ_SELECT_ACCOUNT_TABLET_LBL=0x7f070544;
		public static final int IV_PURREQ_SELECT_BA_ACC_MSG=0x7f070545;
		public static final int IV_PURREQ_SELECT_FUND_TABLET_LBL=0x7f070546;
		public static final int IV_PURREQ_SELECT_INV_ACC_MSG=0x7f070547;
		public static final int IV_PURREQ_SEL_FUND_NAME_LBL=0x7f070548;
		public static final int IV_PURREQ_SEL_SCHEME_LBL=0x7f070549;
		public static final int IV_PURREQ_SEND_FOLIO_LOADING_MSG=0x7f07054a;
		public static final int IV_PURREQ_SEND_FREQUENCY_LOADING_MSG=0x7f07054b;
		public static final int IV_PURREQ_SIP_AMOUNT_LBL=0x7f07054c;
		public static final int IV_PURREQ_SIP_FINAL_EXEC_DATE_LBL=0x7f07054d;
		public static final int IV_PURREQ_SIP_FIRST_EXEC_DATE_LBL=0x7f07054e;
		public static final int IV_PURREQ_SIP_FREQUENCY_LBL=0x7f07054f;
		public static final int IV_PURREQ_SIP_HEADER_LBL=0x7f070550;
		public static final int IV_PURREQ_SIP_MAX_AMNT_ERROR_MSG=0x7f070551;
		public static final int IV_PURREQ_SIP_MIN_AMOUNT_LBL=0x7f070552;
		public static final int IV_PURREQ_SIP_NOOFSIP_LBL=0x7f070553;
		public static final int IV_PURREQ_SIP_PURCHASE_TENURE_LBL=0x7f070554;
		public static final int IV_PURREQ_SIP_SELECT_FREQ_LBL=0x7f070555;
		public static final int IV_PURREQ_SI_AMOUNT_LBL=0x7f070556;
		public static final int IV_PURREQ_SI_CONDITIONS_LBL1=0x7f070557;
		public static final int IV_PURREQ_SI_CONDITIONS_LBL2=0x7f070558;
		public static final int IV_PURREQ_SI_CONDITIONS_LBL3=0x7f070559;
		public static final int IV_PURREQ_SI_CUTOFF_TIME_LBL=0x7f07055a;
		public static final int IV_PURREQ_SI_END_DATE_LBL=0x7f07055b;
		public static final int IV_PURREQ_SI_FOLIO_NUMBER=0x7f07055c;
		public static final int IV_PURREQ_SI_FREQUENCY_LBL=0x7f07055d;
		public static final int IV_PURREQ_SI_HEADER_LBL=0x7f07055e;
		public static final int IV_PURREQ_SI_MIN_AMOUNT_LBL=0x7f07055f;
		public static final int IV_PURREQ_SI_SELECT_FOLIO_LBL=0x7f070560;
		public static final int IV_PURREQ_SI_START_DATE_LBL=0x7f070561;
		public static final int IV_PURREQ_SI_SUBMIT_BTN=0x7f070562;
		public static final int IV_PURREQ_START_DATE_FIVE_MSG=0x7f070563;
		public static final int IV_PURREQ_START_DATE_HOLIDAY_MSG=0x7f070564;
		public static final int IV_PURREQ_START_DATE_LESS_MSG=0x7f070565;
		public static final int IV_PURREQ_STRT_END_DATE_DAME_MSG=0x7f070566;
		public static final int IV_PURREQ_SUITABILITY_LBL=0x7f070567;
		public static final int IV_PURREQ_UNITS_LBL=0x7f070568;
		public static final int IV_PURREQ_VALIDATING_LOADING_MSG=0x7f070569;
		public static final int IV_REDREQ_ACC_TYPE_LBL=0x7f07056a;
		public static final int IV_REDREQ_ADVANCED_BTN_TXT=0x7f07056b;
		public static final int IV_REDREQ_AMOUNT_CURR_VALUE_MSG=0x7f07056c;
		public static final int IV_REDREQ_AMOUNT_LABEL=0x7f07056d;
		public static final int IV_REDREQ_AMOUNT_MIN_VALUE_MSG=0x7f07056e;
		public static final int IV_REDREQ_AVAIL_AMOUNT_ZERO_ERROR=0x7f07056f;
		public static final int IV_REDREQ_CONFIRM_BTN=0x7f070570;
		public static final int IV_REDREQ_CURR_VALUE_AVAILABLE_LBL=0x7f070571;
		public static final int IV_REDREQ_CURR_VALUE_LBL=0x7f070572;
		public static final int IV_REDREQ_CUTOFF_TIME_LBL=0x7f070573;
		public static final int IV_REDREQ_DATE_LESS_THAN_360_DAYS_FROM_CURRENT_DATE_MSG=0x7f070574;
        public static final int PN_BASE_URL = 2131166996;
        public static final int crop__saving = 2131167129;
        public static final int crop__wait = 2131167130;
        public static final int preparing_card = 2131167148;
        public static final int save = 2131167149;
        public static final int saving_image = 2131167150;
}
	public static final class raw {
        public static final int truststore = 2131099650;
	}
	public static final class layout {
        public static final int account_balance_horizontal_layout = 2130903043;
        public static final int account_drum = 2130903045;
        public static final int action_share_list_row = 2130903053;
        public static final int action_share_popup = 2130903054;
        public static final int billpay_adapter = 2130903067;
        public static final int calendar_day_gridcell = 2130903070;
        public static final int calendar_view = 2130903072;
        public static final int calendar_view_mobile = 2130903073;
        public static final int call_adapter = 2130903074;
        public static final int cancel_req_row_list = 2130903075;
        public static final int common_list_header = 2130903100;
        public static final int common_row_items = 2130903101;
        public static final int common_subheader = 2130903102;
        public static final int crop__activity_crop = 2130903109;
        public static final int crop__layout_done_cancel = 2130903110;
        public static final int custom_dialog = 2130903114;
        public static final int custom_spinner_row = 2130903117;
        public static final int custom_title_header = 2130903118;
        public static final int div_vertical = 2130903121;
        public static final int divider = 2130903122;
        public static final int divider_vertical = 2130903123;
        public static final int edit_mk_list_item = 2130903125;
        public static final int edit_mk_screen = 2130903126;
        public static final int insidewheel = 2130903136;
        public static final int list_item_sort = 2130903153;
        public static final int log_expiry_drum = 2130903156;
        public static final int map_infowindow = 2130903163;
        public static final int map_layout = 2130903164;
        public static final int menu_information_layout = 2130903167;
        public static final int menu_row_item = 2130903168;
        public static final int mk_marketdata = 2130903174;
        public static final int navdisplay_row = 2130903229;
        public static final int oneview_assets_layout = 2130903234;
        public static final int oneview_liabilities_layout = 2130903236;
        public static final int place_autocomplete_fragment = 2130903240;
        public static final int place_autocomplete_item_powered_by_google = 2130903241;
        public static final int place_autocomplete_item_prediction = 2130903242;
        public static final int place_autocomplete_progress = 2130903243;
        public static final int radiolayout = 2130903250;
        public static final int show_msg_on_screen_fourth_layout = 2130903266;
        public static final int show_msg_on_screen_layout = 2130903267;
        public static final int show_msg_on_screen_second_layout = 2130903268;
        public static final int show_msg_on_screen_third_layout = 2130903269;
        public static final int wheelcustom = 2130903306;
	}
	public static final class integer {
        public static final int google_play_services_version = 2131296259;
        public static final int grid_num_cols = 2131296256;
        public static final int grid_num_rows = 2131296257;
	}
	public static final class id {
        public static final int Head1 = 2131493225;
        public static final int Head2 = 2131493226;
        public static final int Head3 = 2131493227;
        public static final int MKTDATA_CHG_TXT = 2131493597;
        public static final int MKTDATA_LOW_TXT = 2131493596;
        public static final int MKTDATA_NIFTY_SGMT = 2131493594;
        public static final int MKTDATA_SENSEX_SGMT = 2131493595;
        public static final int MK_ONEVIEW_ASSETS_KEY_LBL = 2131493764;
        public static final int MK_ONEVIEW_AUTO_LOANS_DATE_LBL = 2131493822;
        public static final int MK_ONEVIEW_AUTO_LOANS_LAYOUT = 2131493819;
        public static final int MK_ONEVIEW_AUTO_LOANS_LBL = 2131493821;
        public static final int MK_ONEVIEW_AUTO_LOANS_LBL_KEY = 2131493820;
        public static final int MK_ONEVIEW_CREDITCARDS_DATE_LBL = 2131493826;
        public static final int MK_ONEVIEW_CREDITCARDS_LAYOUT = 2131493823;
        public static final int MK_ONEVIEW_CREDITCARDS_LBL = 2131493825;
        public static final int MK_ONEVIEW_CREDITCARDS_LBL_KEY = 2131493824;
        public static final int MK_ONEVIEW_CURRENT_ACCOUNTS_KEY_LBL = 2131493772;
        public static final int MK_ONEVIEW_CURRENT_ACCOUNTS_LAYOUT = 2131493771;
        public static final int MK_ONEVIEW_CURRENT_ACCOUNTS_LBL = 2131493773;
        public static final int MK_ONEVIEW_DEMAT_HOLDINGS_DATE_LBL = 2131493795;
        public static final int MK_ONEVIEW_DEMAT_HOLDINGS_LAYOUT = 2131493792;
        public static final int MK_ONEVIEW_DEMAT_HOLDINGS_LBL = 2131493794;
        public static final int MK_ONEVIEW_DEMAT_HOLDINGS_LBL_KEY = 2131493793;
        public static final int MK_ONEVIEW_DEPOSIT_ACCOUNTS_DATE_LBL = 2131493770;
        public static final int MK_ONEVIEW_DEPOSIT_ACCOUNTS_LAYOUT = 2131493767;
        public static final int MK_ONEVIEW_DEPOSIT_ACCOUNTS_LBL = 2131493769;
        public static final int MK_ONEVIEW_DEPOSIT_ACCOUNTS_LBL_KEY = 2131493768;
        public static final int MK_ONEVIEW_HOME_LOANS_DATE_LBL = 2131493814;
        public static final int MK_ONEVIEW_HOME_LOANS_LAYOUT = 2131493811;
        public static final int MK_ONEVIEW_HOME_LOANS_LBL = 2131493813;
        public static final int MK_ONEVIEW_HOME_LOANS_LBL_KEY = 2131493812;
        public static final int MK_ONEVIEW_INVESTMENT_HOLDINGS_DATE_LBL = 2131493799;
        public static final int MK_ONEVIEW_INVESTMENT_HOLDINGS_LAYOUT = 2131493796;
        public static final int MK_ONEVIEW_INVESTMENT_HOLDINGS_LBL = 2131493798;
        public static final int MK_ONEVIEW_INVESTMENT_HOLDINGS_LBL_KEY = 2131493797;
        public static final int MK_ONEVIEW_LIABILITIES_KEY_LBL = 2131493805;
        public static final int MK_ONEVIEW_LIABILITIES_VALUE_LBL = 2131493806;
        public static final int MK_ONEVIEW_LOANS_LAYOUT = 2131493808;
        public static final int MK_ONEVIEW_LOANS_LBL = 2131493810;
        public static final int MK_ONEVIEW_LOANS_LBL_KEY = 2131493809;
        public static final int MK_ONEVIEW_PERSONAL_LOANS_DATE_LBL = 2131493818;
        public static final int MK_ONEVIEW_PERSONAL_LOANS_LAYOUT = 2131493815;
        public static final int MK_ONEVIEW_PERSONAL_LOANS_LBL = 2131493817;
        public static final int MK_ONEVIEW_PERSONAL_LOANS_LBL_KEY = 2131493816;
        public static final int MK_ONEVIEW_RD_KEY_LBL = 2131493790;
        public static final int MK_ONEVIEW_RD_LAYOUT = 2131493789;
        public static final int MK_ONEVIEW_RD_LBL = 2131493791;
        public static final int MK_ONEVIEW_SAVINGS_ACCOUNTS_KEY_LBL = 2131493775;
        public static final int MK_ONEVIEW_SAVINGS_ACCOUNTS_LAYOUT = 2131493774;
        public static final int MK_ONEVIEW_SAVINGS_ACCOUNTS_LBL = 2131493776;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_KEY_LBL = 2131493781;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_LAYOUT = 2131493780;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_LBL = 2131493782;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_LINKED_LAYOUT = 2131493783;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_LINKED_LBL = 2131493784;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_STANDALONE_LAYOUT = 2131493785;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_STANDALONE_LBL = 2131493786;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_SWEPT_LAYOUT = 2131493787;
        public static final int MK_ONEVIEW_TERM_DEPOSITS_SWEPT_LBL = 2131493788;
        public static final int MK_ONEVIEW_TERM_RECURRING_DEPOSITS_KEY_LBL = 2131493778;
        public static final int MK_ONEVIEW_TERM_RECURRING_DEPOSITS_LAYOUT = 2131493777;
        public static final int MK_ONEVIEW_TERM_RECURRING_DEPOSITS_LBL = 2131493779;
        public static final int MK_ONEVIEW_TOTAL_ASSETS_VALUE_LBL = 2131493765;
        public static final int Text1 = 2131493736;
        public static final int Text2 = 2131493737;
        public static final int accOVHorizontalScrollView = 2131492923;
        public static final int accountBalanceLayout = 2131492915;
        public static final int accountBalanceTxt = 2131492917;
        public static final int actionShareImage = 2131492962;
        public static final int actionSharePopupListView = 2131492964;
        public static final int addRemoveLayout = 2131493319;
        public static final int addRemoveListView = 2131493320;
        public static final int addRemoveTabBtn = 2131493317;
        public static final int adjust_height = 2131492883;
        public static final int adjust_width = 2131492884;
        public static final int always = 2131492872;
        public static final int amountRadioGroup = 2131493909;
        public static final int amountValue = 2131493912;
        public static final int arrow = 2131493035;
        public static final int assetMainLayout = 2131493766;
        public static final int auto = 2131492893;
        public static final int balanceLabel = 2131492916;
        public static final int billerAmount = 2131493029;
        public static final int billerName = 2131493028;
        public static final int btn_cancel = 2131493281;
        public static final int btn_done = 2131493282;
        public static final int calendar = 2131493064;
        public static final int calendarSlidelayout = 2131493067;
        public static final int calendarTransparentView = 2131493066;
        public static final int calendar_days_layout = 2131493056;
        public static final int calendar_header_layout = 2131493052;
        public static final int calendarlayout = 2131493051;
        public static final int centerImageView = 2131494163;
        public static final int changing = 2131492873;
        public static final int chartLayout = 2131493598;
        public static final int clickRemove = 2131492875;
        public static final int colorIndLayout = 2131493323;
        public static final int colorIndScrollview = 2131493322;
        public static final int commonHeadLayout = 2131493293;
        public static final int commonRowHead1 = 2131493219;
        public static final int commonRowHead2 = 2131493220;
        public static final int commonRowHead3 = 2131493232;
        public static final int commonRowSubHead1 = 2131493234;
        public static final int commonRowSubHead2 = 2131493235;
        public static final int commonRowSubHead3 = 2131493236;
        public static final int content = 2131493049;
        public static final int crop_image = 2131493280;
        public static final int currTxt = 2131493030;
        public static final int currentMonthYear = 2131493054;
        public static final int currentSelectedDate = 2131493068;
        public static final int dark = 2131492894;
        public static final int dataBottomLayout = 2131493233;
        public static final int dataTopLayout = 2131492927;
        public static final int day1Txt = 2131493057;
        public static final int day2Txt = 2131493058;
        public static final int day3Txt = 2131493059;
        public static final int day4Txt = 2131493060;
        public static final int day5Txt = 2131493061;
        public static final int day6Txt = 2131493062;
        public static final int day7Txt = 2131493063;
        public static final int dialogLayout = 2131493289;
        public static final int disableHeadingTxt = 2131493553;
        public static final int disableLayer = 2131493065;
        public static final int disableMenuLayout = 2131493552;
        public static final int disableMsgSecondaryTxt = 2131493555;
        public static final int disableMsgTxt = 2131493554;
        public static final int disclaimerImg = 2131493242;
        public static final int doneBtn = 2131493069;
        public static final int done_cancel_bar = 2131493279;
        public static final int drag_handle = 2131493520;
        public static final int drumCancel = 2131493535;
        public static final int drumDone = 2131493534;
        public static final int drumHideView = 2131493532;
        public static final int drumLoginLayout = 2131493531;
        public static final int drumTopLayout = 2131492918;
        public static final int drum_lt_arrow = 2131492919;
        public static final int drum_rt_arrow = 2131492921;
        public static final int dueDate = 2131493032;
        public static final int dueDateTxt = 2131493031;
        public static final int expiryDrumView = 2131493533;
        public static final int fav_mnuTxt = 2131493556;
        public static final int firstDrum = 2131494161;
        public static final int firstLeft = 2131493381;
        public static final int firstRight = 2131493382;
        public static final int flingLeft = 2131492876;
        public static final int flingRight = 2131492877;
        public static final int gridcell_layout = 2131493047;
        public static final int gridcell_text = 2131493048;
        public static final int hdrBottomLayout = 2131493228;
        public static final int hdrTopLayout = 2131493224;
        public static final int hdrglowlayout = 2131493244;
        public static final int headerLayout = 2131493238;
        public static final int homePageTitleTxt = 2131493294;
        public static final int hybrid = 2131492886;
        public static final int icon_only = 2131492890;
        public static final int image = 2131493070;
        public static final int imageView1 = 2131493077;
        public static final int liabilitiesMainLayout = 2131493807;
        public static final int light = 2131492895;
        public static final int listRightIcon = 2131493237;
        public static final int listRowText1 = 2131493073;
        public static final int listRowText2 = 2131493076;
        public static final int listRowText3 = 2131493074;
        public static final int listRowText4 = 2131493075;
        public static final int mainLayout = 2131493726;
        public static final int mapCurrLocIconImage = 2131493240;
        public static final int mapInfoWindowMainLayout = 2131493546;
        public static final int mapListIconImage = 2131493241;
        public static final int mapSnippet = 2131493548;
        public static final int mapTitle = 2131493547;
        public static final int minAmtTxt = 2131493910;
        public static final int minAmtVal = 2131493911;
        public static final int mk_select_checkbox = 2131493314;
        public static final int moreMenuImg = 2131493243;
        public static final int mpin_reqtxt = 2131493315;
        public static final int mpin_toggle = 2131493316;
        public static final int myMap = 2131493550;
        public static final int myMapLayout = 2131493549;
        public static final int never = 2131492874;
        public static final int nextMonth = 2131493055;
        public static final int none = 2131492885;
        public static final int normal = 2131492887;
        public static final int onDown = 2131492880;
        public static final int onLongPress = 2131492881;
        public static final int onMove = 2131492882;
        public static final int pageTitleTxt = 2131493239;
        public static final int pattern = 2131494169;
        public static final int payByDaysMoreTxt = 2131493036;
        public static final int payByTxt = 2131493034;
        public static final int place_autocomplete_clear_button = 2131493860;
        public static final int place_autocomplete_powered_by_google = 2131493862;
        public static final int place_autocomplete_prediction_primary_text = 2131493864;
        public static final int place_autocomplete_prediction_secondary_text = 2131493865;
        public static final int place_autocomplete_progress = 2131493863;
        public static final int place_autocomplete_search_button = 2131493858;
        public static final int place_autocomplete_search_input = 2131493859;
        public static final int place_autocomplete_separator = 2131493861;
        public static final int prevMonth = 2131493053;
        public static final int progress = 2131494168;
        public static final int progress_loading = 2131493290;
        public static final int progress_text = 2131493291;
        public static final int row1Txt = 2131493071;
        public static final int row2Txt = 2131493072;
        public static final int satellite = 2131492888;
        public static final int scheduledDateTxt = 2131493033;
        public static final int secondDrum = 2131494162;
        public static final int secondLeft = 2131493383;
        public static final int secondRight = 2131493384;
        public static final int showMsgOnScreenContentTxt = 2131494017;
        public static final int showMsgOnScreenFourthContentTxt = 2131494014;
        public static final int showMsgOnScreenFourthHeadingTxt = 2131494013;
        public static final int showMsgOnScreenFourthLayout = 2131494012;
        public static final int showMsgOnScreenHeadingTxt = 2131494016;
        public static final int showMsgOnScreenLayout = 2131494015;
        public static final int showMsgOnScreenSecondContentTxt = 2131494020;
        public static final int showMsgOnScreenSecondHeadingTxt = 2131494019;
        public static final int showMsgOnScreenSecondLayout = 2131494018;
        public static final int showMsgOnScreenThirdContentTxt = 2131494023;
        public static final int showMsgOnScreenThirdHeadingTxt = 2131494022;
        public static final int showMsgOnScreenThirdLayout = 2131494021;
        public static final int slideLeft = 2131492878;
        public static final int slideRight = 2131492879;
        public static final int sortLayout = 2131493321;
        public static final int sortListView = 2131493324;
        public static final int sortTabBtn = 2131493318;
        public static final int standard = 2131492891;
        public static final int subHead1 = 2131493229;
        public static final int subHead2 = 2131493230;
        public static final int subHead3 = 2131493231;
        public static final int terrain = 2131492889;
        public static final int textView1 = 2131492963;
        public static final int title = 2131493519;
        public static final int titlerow = 2131493223;
        public static final int transparent_image = 2131493551;
        public static final int unitsValue = 2131493913;
        public static final int wide = 2131492892;
	}
	public static final class drawable {

		public static final int account_drum_arrow = 2130837509;
		public static final int app_bg = 2130837526;
		public static final int arrow_down = 2130837527;
		public static final int arrow_left_round = 2130837531;
		public static final int arrow_right_round = 2130837533;
		public static final int arrow_ticker_up = 2130837534;
		public static final int arrow_up = 2130837535;
		public static final int bal_inner1_bg = 2130837544;
		public static final int bal_inner2_bg = 2130837545;
		public static final int bg_tile = 2130837551;
		public static final int black_checkbox = 2130837552;
		public static final int blue_date_selected = 2130837554;
		public static final int blue_square_unfilled = 2130837555;
		public static final int box_bg_3side_shadow = 2130837556;
		public static final int box_bg_shadow = 2130837557;
		public static final int btm_bar_bg_selector = 2130837558;
		public static final int btm_bar_left_pattern = 2130837559;
		public static final int btm_bar_middle_pattern = 2130837560;
		public static final int btm_bar_right_pattern = 2130837561;
		public static final int btm_bar_stripes_tile = 2130837562;
		public static final int btm_nav_arrow_lt = 2130837565;
		public static final int btm_nav_arrow_rt = 2130837566;
		public static final int btm_nav_create_mpin_active = 2130837571;
		public static final int btm_nav_create_mpin_disabled = 2130837572;
		public static final int btm_nav_create_mpin_normal = 2130837573;
		public static final int btm_nav_forgot_mpin_active = 2130837580;
		public static final int btm_nav_forgot_mpin_normal = 2130837581;
		public static final int btm_nav_skip_active = 2130837586;
		public static final int btm_nav_skip_normal = 2130837587;
		public static final int btm_navigation_bar = 2130837588;
		public static final int btm_navigation_bar_stiches = 2130837589;
		public static final int btm_tab_active_bg = 2130837590;
		public static final int btn_bg = 2130837591;
		public static final int btn_black = 2130837592;
		public static final int btn_create = 2130837597;
		public static final int btn_default = 2130837598;
		public static final int btn_default_normal = 2130837599;
		public static final int btn_default_normal_disable = 2130837600;
		public static final int btn_default_normal_disable_focused = 2130837601;
		public static final int btn_default_pressed = 2130837602;
		public static final int btn_default_selected = 2130837603;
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
		public static final int btn_more_normal = 2130837631;
		public static final int btn_more_pressed = 2130837632;
		public static final int btn_red = 2130837635;
		public static final int btn_red_normal = 2130837636;
		public static final int btn_red_pressed = 2130837637;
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
		public static final int cal_header_red = 2130837654;
		public static final int cal_lt_arrow_selector = 2130837655;
		public static final int cal_rt_arrow_selector = 2130837656;
		public static final int calendar_bg_orange = 2130837657;
		public static final int calendar_button_selector = 2130837658;
		public static final int chk_box_checked = 2130837669;
		public static final int chk_box_unchecked = 2130837670;
		public static final int common_btn_bg = 2130837672;
		public static final int common_full_open_on_phone = 2130837673;
		public static final int common_google_signin_btn_icon_dark = 2130837674;
		public static final int common_google_signin_btn_icon_dark_disabled = 2130837675;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837676;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837677;
		public static final int common_google_signin_btn_icon_dark_pressed = 2130837678;
		public static final int common_google_signin_btn_icon_light = 2130837679;
		public static final int common_google_signin_btn_icon_light_disabled = 2130837680;
		public static final int common_google_signin_btn_icon_light_focused = 2130837681;
		public static final int common_google_signin_btn_icon_light_normal = 2130837682;
		public static final int common_google_signin_btn_icon_light_pressed = 2130837683;
		public static final int common_google_signin_btn_text_dark = 2130837684;
		public static final int common_google_signin_btn_text_dark_disabled = 2130837685;
		public static final int common_google_signin_btn_text_dark_focused = 2130837686;
		public static final int common_google_signin_btn_text_dark_normal = 2130837687;
		public static final int common_google_signin_btn_text_dark_pressed = 2130837688;
		public static final int common_google_signin_btn_text_light = 2130837689;
		public static final int common_google_signin_btn_text_light_disabled = 2130837690;
		public static final int common_google_signin_btn_text_light_focused = 2130837691;
		public static final int common_google_signin_btn_text_light_normal = 2130837692;
		public static final int common_google_signin_btn_text_light_pressed = 2130837693;
		public static final int common_ic_googleplayservices = 2130837694;
		public static final int common_plus_signin_btn_icon_dark = 2130837695;
		public static final int common_plus_signin_btn_icon_dark_disabled = 2130837696;
		public static final int common_plus_signin_btn_icon_dark_focused = 2130837697;
		public static final int common_plus_signin_btn_icon_dark_normal = 2130837698;
		public static final int common_plus_signin_btn_icon_dark_pressed = 2130837699;
		public static final int common_plus_signin_btn_icon_light = 2130837700;
		public static final int common_plus_signin_btn_icon_light_disabled = 2130837701;
		public static final int common_plus_signin_btn_icon_light_focused = 2130837702;
		public static final int common_plus_signin_btn_icon_light_normal = 2130837703;
		public static final int common_plus_signin_btn_icon_light_pressed = 2130837704;
		public static final int common_plus_signin_btn_text_dark = 2130837705;
		public static final int common_plus_signin_btn_text_dark_disabled = 2130837706;
		public static final int common_plus_signin_btn_text_dark_focused = 2130837707;
		public static final int common_plus_signin_btn_text_dark_normal = 2130837708;
		public static final int common_plus_signin_btn_text_dark_pressed = 2130837709;
		public static final int common_plus_signin_btn_text_light = 2130837710;
		public static final int common_plus_signin_btn_text_light_disabled = 2130837711;
		public static final int common_plus_signin_btn_text_light_focused = 2130837712;
		public static final int common_plus_signin_btn_text_light_normal = 2130837713;
		public static final int common_plus_signin_btn_text_light_pressed = 2130837714;
		public static final int crop__divider = 2130837716;
		public static final int crop__ic_cancel = 2130837717;
		public static final int crop__ic_done = 2130837718;
		public static final int crop__selectable_background = 2130837719;
		public static final int crop__tile = 2130837720;
		public static final int customdrawablecheckbox = 2130837723;
		public static final int customer_dropdown_bg = 2130837724;
		public static final int date_selection_border_bg = 2130837726;
		public static final int date_selection_head_bg = 2130837727;
		public static final int dialog_btn = 2130837730;
		public static final int dialog_btn_bg = 2130837731;
		public static final int dottedline = 2130837734;
		public static final int dottedrect = 2130837735;
		public static final int drum_bg = 2130837737;
		public static final int drum_center_bg = 2130837738;
		public static final int edit_text_bg = 2130837740;
		public static final int fav_bg_nostroke = 2130837744;
		public static final int fav_item_bg = 2130837745;
		public static final int fav_item_selector = 2130837746;
		public static final int fav_offer_bg = 2130837747;
		public static final int gray_curve = 2130837763;
		public static final int gray_curve_btn = 2130837764;
		public static final int gray_square_unfilled = 2130837765;
		public static final int grid_menu_bg = 2130837768;
		public static final int grid_menu_focus = 2130837769;
		public static final int hdr_glow = 2130837772;
		public static final int home_page_bg = 2130837777;
		public static final int ico_add_more_focused = 2130837780;
		public static final int ico_add_more_normal = 2130837781;
		public static final int ico_add_more_selected = 2130837782;
		public static final int ico_alert = 2130837785;
		public static final int ico_alert_focused = 2130837786;
		public static final int ico_alert_selected = 2130837787;
		public static final int ico_arrow = 2130837788;
		public static final int ico_atm = 2130837789;
		public static final int ico_branches = 2130837790;
		public static final int ico_brnches_atm = 2130837791;
		public static final int ico_btn_call = 2130837792;
		public static final int ico_btn_login = 2130837793;
		public static final int ico_cal_arrow_lt = 2130837796;
		public static final int ico_cal_arrow_lt_focused = 2130837797;
		public static final int ico_cal_arrow_lt_selected = 2130837798;
		public static final int ico_cal_arrow_rt = 2130837799;
		public static final int ico_cal_arrow_rt_focused = 2130837800;
		public static final int ico_cal_arrow_rt_selected = 2130837801;
		public static final int ico_call = 2130837802;
		public static final int ico_call_focused = 2130837803;
		public static final int ico_call_selected = 2130837804;
		public static final int ico_contact = 2130837805;
		public static final int ico_contact_focused = 2130837806;
		public static final int ico_contact_selected = 2130837807;
		public static final int ico_email = 2130837809;
		public static final int ico_error_info = 2130837812;
		public static final int ico_faq = 2130837813;
		public static final int ico_faq_focused = 2130837814;
		public static final int ico_faq_selected = 2130837815;
		public static final int ico_info = 2130837818;
		public static final int ico_info_focused = 2130837819;
		public static final int ico_info_selected = 2130837820;
		public static final int ico_list = 2130837822;
		public static final int ico_list_focused = 2130837823;
		public static final int ico_list_selected = 2130837824;
		public static final int ico_list_selector = 2130837825;
		public static final int ico_map = 2130837828;
		public static final int ico_map_arrow = 2130837829;
		public static final int ico_map_bubble = 2130837830;
		public static final int ico_map_focused = 2130837831;
		public static final int ico_map_man = 2130837832;
		public static final int ico_map_selected = 2130837833;
		public static final int ico_myfav = 2130837834;
		public static final int ico_mylocation = 2130837835;
		public static final int ico_mylocation_focused = 2130837836;
		public static final int ico_mylocation_selected = 2130837837;
		public static final int ico_one_view_banking = 2130837839;
		public static final int ico_one_view_credit_card = 2130837840;
		public static final int ico_one_view_demat = 2130837841;
		public static final int ico_one_view_home_loan = 2130837842;
		public static final int ico_one_view_investment = 2130837843;
		public static final int ico_one_view_personal_loan = 2130837844;
		public static final int ico_row_arrow = 2130837847;
		public static final int ico_search = 2130837848;
		public static final int ico_time = 2130837855;
		public static final int ico_time_focused = 2130837856;
		public static final int ico_time_selected = 2130837857;
		public static final int ico_to = 2130837858;
		public static final int line_separator = 2130837867;
		public static final int list_bg = 2130837868;
		public static final int list_row_bg = 2130837869;
		public static final int list_selector_background_focus = 2130837870;
		public static final int list_selector_background_longpress = 2130837871;
		public static final int list_selector_background_normal = 2130837872;
		public static final int list_selector_background_pressed = 2130837873;
		public static final int list_selector_bg = 2130837874;
		public static final int location_map_currentloc = 2130837876;
		public static final int location_map_icon = 2130837877;
		public static final int log_bottom_btn = 2130837879;
		public static final int loginpanel = 2130837881;
		public static final int main_menu_bg = 2130837883;
		public static final int main_menu_focus = 2130837884;
		public static final int main_menu_normal = 2130837885;
		public static final int main_menu_pressed = 2130837886;
		public static final int map_box = 2130837888;
		public static final int menu_slide_bg = 2130837924;
		public static final int miniprogressbar = 2130837928;
		public static final int miniprogressbar_bar = 2130837929;
		public static final int miniprogressbar_bg = 2130837930;
		public static final int miniprogressbar_pattern = 2130837931;
		public static final int mnu_bg_focused = 2130837971;
		public static final int mnu_bg_normal = 2130837972;
		public static final int mnu_bg_selected = 2130837973;
		public static final int mnu_bottom_notify_icon = 2130837974;
		public static final int more_arrow = 2130837997;
		public static final int more_arrow_back = 2130837998;
		public static final int more_arrow_back_focused = 2130837999;
		public static final int more_arrow_back_selected = 2130838000;
		public static final int more_arrow_focused = 2130838001;
		public static final int more_arrow_selected = 2130838002;
		public static final int more_menu_change_mpin = 2130838006;
		public static final int more_menu_contact = 2130838007;
		public static final int more_menu_faq = 2130838008;
		public static final int more_menu_home = 2130838010;
		public static final int more_menu_login = 2130838011;
		public static final int more_menu_logout = 2130838012;
		public static final int more_menu_profile = 2130838014;
		public static final int more_menu_separator = 2130838015;
		public static final int more_menu_settings = 2130838016;
		public static final int my_drum = 2130838020;
		public static final int pagination_dot_active = 2130838027;
		public static final int pagination_dot_normal = 2130838028;
		public static final int pagination_dot_up = 2130838029;
		public static final int places_ic_clear = 2130838030;
		public static final int places_ic_search = 2130838031;
		public static final int popup_bottom_bright = 2130838032;
		public static final int popup_bottom_dark = 2130838033;
		public static final int popup_bottom_medium = 2130838034;
		public static final int popup_center_bright = 2130838035;
		public static final int popup_center_dark = 2130838036;
		public static final int popup_center_medium = 2130838037;
		public static final int popup_full_bright = 2130838038;
		public static final int popup_full_dark = 2130838039;
		public static final int popup_inline_error = 2130838040;
		public static final int popup_inline_error_above = 2130838041;
		public static final int popup_top_bright = 2130838042;
		public static final int popup_top_dark = 2130838043;
		public static final int powered_by_google_dark = 2130838044;
		public static final int powered_by_google_light = 2130838045;
		public static final int rounded_corners = 2130838052;
		public static final int shareicon = 2130838061;
		public static final int show_more_mnu_selector_bg = 2130838062;
		public static final int sort_icon = 2130838070;
		public static final int spinner_base = 2130838071;
		public static final int spinner_black_16 = 2130838072;
		public static final int spinner_black_20 = 2130838073;
		public static final int spinner_black_48 = 2130838074;
		public static final int spinner_black_76 = 2130838075;
		public static final int spinner_divider = 2130838076;
		public static final int spinner_highlighter = 2130838077;
		public static final int spinner_item_bg = 2130838078;
		public static final int spinner_white_16 = 2130838079;
		public static final int spinner_white_48 = 2130838080;
		public static final int spinner_white_76 = 2130838081;
		public static final int sub_menu_focus = 2130838087;
		public static final int sub_menu_normal = 2130838088;
		public static final int sub_menu_pressed = 2130838089;
		public static final int tab_focused_left = 2130838093;
		public static final int tab_focused_middle = 2130838094;
		public static final int tab_focused_right = 2130838095;
		public static final int tab_lt_active = 2130838096;
		public static final int tab_lt_focused = 2130838097;
		public static final int tab_lt_normal = 2130838098;
		public static final int tab_lt_selected = 2130838099;
		public static final int tab_mid_active = 2130838100;
		public static final int tab_mid_focused = 2130838101;
		public static final int tab_mid_normal = 2130838102;
		public static final int tab_mid_selected = 2130838103;
		public static final int tab_normal_left = 2130838104;
		public static final int tab_normal_middle = 2130838105;
		public static final int tab_normal_right = 2130838106;
		public static final int tab_rt_active = 2130838107;
		public static final int tab_rt_focused = 2130838108;
		public static final int tab_rt_normal = 2130838109;
		public static final int tab_rt_selected = 2130838110;
		public static final int tab_select_left = 2130838111;
		public static final int tab_select_middle = 2130838112;
		public static final int tab_select_right = 2130838113;
		public static final int tablet_btn_blue_left = 2130838115;
		public static final int tablet_btntab_blue_center = 2130838116;
		public static final int tablet_btntab_blue_rigth = 2130838117;
		public static final int tablet_btntab_silver_center = 2130838118;
		public static final int tablet_btntab_silver_left = 2130838119;
		public static final int tablet_btntab_silver_rigth = 2130838120;
		public static final int tablet_dropdown_curtain = 2130838121;
		public static final int textfield_default = 2130838127;
		public static final int textfield_selected = 2130838128;
		public static final int today_selected_selector = 2130838130;
		public static final int top_header_red = 2130838131;
		public static final int vertical_line_red = 2130838133;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230737;
		public static final int activity_vertical_margin = 2131230739;
		public static final int bal_value_text_size = 2131230740;
		public static final int btn_padding = 2131230741;
		public static final int btn_radius = 2131230742;
		public static final int btn_width = 2131230744;
		public static final int buysell_txt_size = 2131230720;
		public static final int buysell_val_size = 2131230721;
		public static final int common_fifty_padding = 2131230745;
		public static final int common_five_padding = 2131230746;
		public static final int common_ten_padding = 2131230747;
		public static final int common_twenty_padding = 2131230748;
		public static final int confirm_b_text_padding = 2131230749;
		public static final int confirm_l_text_padding = 2131230750;
		public static final int confirm_r_text_padding = 2131230751;
		public static final int confirm_t_text_padding = 2131230752;
		public static final int confirm_text_size = 2131230753;
		public static final int crop__bar_height = 2131230754;
		public static final int currency_size = 2131230722;
		public static final int fxrates_txt_size = 2131230723;
		public static final int log_btn_padding = 2131230757;
		public static final int log_tab_textsize = 2131230758;
		public static final int log_textsize = 2131230759;
		public static final int mf_fund_txt_size = 2131230724;
		public static final int mf_icon_bottom_margin = 2131230725;
		public static final int mf_icon_left_margin = 2131230726;
		public static final int mf_mutual_txt_size = 2131230727;
		public static final int mk_tilename_size = 2131230736;
		public static final int padding_large = 2131230733;
		public static final int padding_medium = 2131230734;
		public static final int padding_small = 2131230735;
		
		public static final int place_autocomplete_button_padding = 2131230762;
		public static final int place_autocomplete_powered_by_google_height = 2131230763;
		public static final int place_autocomplete_powered_by_google_start = 2131230764;
		public static final int place_autocomplete_prediction_height = 2131230765;
		public static final int place_autocomplete_prediction_horizontal_margin = 2131230766;
		public static final int place_autocomplete_prediction_primary_text = 2131230767;
		public static final int place_autocomplete_prediction_secondary_text = 2131230768;
		public static final int place_autocomplete_progress_horizontal_margin = 2131230769;
		public static final int place_autocomplete_progress_size = 2131230770;
		public static final int place_autocomplete_separator_start = 2131230771;
		
		public static final int popup_header_text_size = 2131230772;
		public static final int profile_image_size = 2131230728;
		public static final int segment_b_text_padding = 2131230773;
		public static final int segment_l_text_large_padding = 2131230774;
		public static final int segment_l_text_padding = 2131230775;
		public static final int segment_r_text_large_padding = 2131230776;
		public static final int segment_r_text_padding = 2131230777;
		public static final int segment_t_text_padding = 2131230778;
		public static final int srchnav_txt_size = 2131230729;
		public static final int tab_btn_text_size = 2131230780;
		public static final int tab_space = 2131230781;
		public static final int tab_text_large_size = 2131230782;
		public static final int tab_text_small_size = 2131230783;
		
		public static final int tdrate_val_size = 2131230730;
		public static final int tdrates_txt_size = 2131230731;
		public static final int tdtenure_val_size = 2131230732;
	}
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

		public static final int cropImageStyle = 2130771969;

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
