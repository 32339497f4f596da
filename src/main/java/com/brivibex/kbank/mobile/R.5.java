package com.brivibex.kbank.mobile;

public final class R {
    public static final class id {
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
	}
	
}
