package com.brivibex.kbank.mobile;

public final class R {

	public static final class string {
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
		public static final int BA_ACCOVR_ACC_NAME=0x7f0c005d;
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
	}
}
