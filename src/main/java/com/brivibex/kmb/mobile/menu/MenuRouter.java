/*
 * Maps menu codes to the screen class that opens them and to the drawable used as their icon.
 * getScreenClass and getNormalIconId both call resolveMenuEntry, a long chain of string
 * comparisons that returns a two-slot array of class and icon id, so each call re-runs the whole
 * chain, including a configuration lookup for codes the chain does not list. getScreenClass also
 * writes the requested code into the shared static lastMenuCode before resolving. Codes that the
 * chain does not match but that have a URL setting are sent to a web-view screen, with an icon
 * looked up by name at runtime. getSelectedIconId and getMkIconId are separate fixed tables that
 * never touch resolveMenuEntry; they cover the active bottom-navigation icons and the mk_ico_ icon
 * set.
 */
package com.brivibex.kmb.mobile.menu;

import android.content.Context;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.DynamicWebMenu;
import com.brivibex.kmb.mobile.MVisaScreen;
import com.brivibex.kmb.mobile.UpiActivity;
import com.brivibex.kmb.mobile.bank.accountactivity.AccountActivityScreen;
import com.brivibex.kmb.mobile.bank.accountoverview.AccountOverviewScreen;
import com.brivibex.kmb.mobile.bank.billpay.BillPayScreen;
import com.brivibex.kmb.mobile.bank.billpay.InstantPaymentScreen;
import com.brivibex.kmb.mobile.bank.chequerequests.ChequeRequestsScreen;
import com.brivibex.kmb.mobile.bank.imps.IMPSMenuScreen;
import com.brivibex.kmb.mobile.bank.imps.impsfundtransfer.ImpsFundTransfer;
import com.brivibex.kmb.mobile.bank.merchantpayment.MerchantPaymentScreen;
import com.brivibex.kmb.mobile.bank.mmid.ViewMMIDScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.SMSPAYSendMoneyMenuScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.SMSPAYSendMoneyScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp.SMSPAYReinitiateHomeScreen;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.hiw.SMSPAYHIW;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.trnxhistory.SMSPAYTransHistory;
import com.brivibex.kmb.mobile.bank.servicerequests.DebitCardRequestsScreen;
import com.brivibex.kmb.mobile.bank.servicerequests.ServiceRequestsMenuScreen;
import com.brivibex.kmb.mobile.bank.statementrequest.StatementRequestScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.RDWebviewScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.TDRateCalculatorScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.TermDepositsMenuScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.ViewTDScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDRateSnapshotScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDViewAllRatesScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.SearchBeneficiary;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyScreen;
import com.brivibex.kmb.mobile.biller.AddBiller;
import com.brivibex.kmb.mobile.billpay.dthrecharge.DTHRechargeScreen;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.MobileRechargeScreen;
import com.brivibex.kmb.mobile.creditcard.accountsummary.CCAccountSummaryScreen;
import com.brivibex.kmb.mobile.creditcard.addoncard.CCAddonCardScreen;
import com.brivibex.kmb.mobile.creditcard.atmpinrequest.CCATMPinRequestScreen;
import com.brivibex.kmb.mobile.creditcard.autodebit.CCAutoDebitScreen;
import com.brivibex.kmb.mobile.creditcard.balancetransfer.CCBalanceTransferScreen;
import com.brivibex.kmb.mobile.creditcard.converttoemi.ConvertToEMIScreen;
import com.brivibex.kmb.mobile.creditcard.estatement.EStatementRegistration;
import com.brivibex.kmb.mobile.creditcard.makepayment.MakePaymentScreen;
import com.brivibex.kmb.mobile.creditcard.reportlosscard.CCLossOfCardScreen;
import com.brivibex.kmb.mobile.creditcard.transactionquery.CCTransactionQueryScreen;
import com.brivibex.kmb.mobile.forexrates.ForexRatesScreen;
import com.brivibex.kmb.mobile.iv.cancelreq.IVCancelRequestScreen;
import com.brivibex.kmb.mobile.iv.mftrnenq.IVMFTransactionEnquiryScreen;
import com.brivibex.kmb.mobile.iv.myinv.IVMyInvestmentScreen;
import com.brivibex.kmb.mobile.iv.myinv.mysch.IVMySchemeScreen;
import com.brivibex.kmb.mobile.iv.nav.IVNavReportScreen;
import com.brivibex.kmb.mobile.iv.purchasemf.IVPurchaseMFScreen;
import com.brivibex.kmb.mobile.iv.redemption.IVRedemptionRequestScreen;
import com.brivibex.kmb.mobile.locationsearch.LocationSearchScreen;
import com.brivibex.kmb.mobile.mstore.CommonMStoreScreen;
import com.brivibex.kmb.mobile.mykotak.EditMKScreen;
import com.brivibex.kmb.mobile.mykotak.MarketDataScreen;
import com.brivibex.kmb.mobile.mykotak.MykotakFragment;
import com.brivibex.kmb.mobile.mykotak.PushNotificationScreen;
import com.brivibex.kmb.mobile.mykotak.oneview.OneViewScreen;
import com.brivibex.kmb.mobile.settings.ManageProfilesNew;
import com.brivibex.kmb.parser.MSFConfig;

/**
 * Handles all menu ID to screen/icon mapping.
 */
public class MenuRouter {

    /**
     * Holds the code most recently passed to getScreenClass; it starts empty and nothing here
     * resets it. It is a plain static field with no synchronization, so with concurrent callers it
     * holds whichever write came last, and getNormalIconId never updates it.
     */
    public static String lastMenuCode = "";

    /**
     * Returns the Class to launch for the given menu code.
     * Returns null if the menu has no screen (e.g., KOTAKOFFERS).
     */
    public static Class getScreenClass(String menuCode, Context context) {
        // Stored before resolving, so the code is recorded even when resolution finds no screen or
        // throws, as it does for a null code. Several codes share one screen class (CQREQ, SRCRSE,
        // RTSRCHQREQ and SRCQREQ all give ChequeRequestsScreen), so the returned Class alone
        // cannot tell which code was chosen; within this router, only this field keeps that.
        lastMenuCode = menuCode;
        // resolveMenuEntry always builds a two-element array, so index 0 always exists; it holds a
        // Class or null.
        Object[] mapping = resolveMenuEntry(menuCode, context);
        // Slot 0 is either a Class or null, so this yields the class for matched codes and null
        // for codes mapped to no screen, such as JIFI. Unknown codes that reach the generic
        // fallback also give null. Example: "ACCOVR" returns AccountOverviewScreen.class; "XYZ"
        // with no value under "XYZ_URL" returns null.
        return mapping[0] != null ? (Class) mapping[0] : null;
    }

    /**
     * Returns the icon drawable resource ID for the given menu code.
     * Returns 0 if the menu has no icon.
     */
    public static int getNormalIconId(String menuCode, Context context) {
        // Runs the same full resolution as getScreenClass, including the configuration lookup for
        // unlisted codes, but leaves lastMenuCode untouched.
        Object[] mapping = resolveMenuEntry(menuCode, context);
        // Slot 1 holds a boxed Integer and the cast unboxes it. The result is 0 for codes such as
        // CCAUTODBT, MKEDIT or RTSRDEBREQLOSSCD, and a fixed drawable for most other listed codes.
        // For an unlisted code with no URL setting it is mnu_ac_overview, not 0.
        return (int) mapping[1];
    }

    /**
     * Returns the selected-state icon drawable resource ID for bottom nav items.
     */
    public static int getSelectedIconId(String menuCode) {
        // Covers the nine bottom-navigation codes whose normal icons come from resolveMenuEntry,
        // returning the active counterpart; for example, IV gives btm_nav_investment_active here
        // and btm_nav_investment_normal there. A null code fails the BA check and then throws
        // NullPointerException at the MK check, which calls equals on menuCode itself.
        if ("BA".equals(menuCode)) {
            return R.drawable.btm_nav_banking_active;
        } else if (menuCode.equals("MK")) {
            return R.drawable.btm_nav_favorites_active;
        } else if ("IV".equals(menuCode)) {
            return R.drawable.btm_nav_investment_active;
        } else if ("CC".equals(menuCode)) {
            return R.drawable.btm_nav_creditcard_active;
        } else if ("BLPAY".equals(menuCode)) {
            return R.drawable.btm_nav_billpay_active;
        } else if ("RTSR".equals(menuCode)) {
            return R.drawable.btm_nav_service_request_active;
        } else if ("DM".equals(menuCode)) {
            return R.drawable.btn_demat_selected;
        } else if ("MC".equals(menuCode)) {
            return R.drawable.btn_m_commerce_selected;
        } else if ("AN".equals(menuCode)) {
            return R.drawable.btm_nav_applynow_active;
        }
        // Any other code, including sub-menu codes such as ACCOVR, falls back to the banking
        // active icon, so this method never returns 0.
        return R.drawable.btm_nav_banking_active;
    }

    // ---------------- MYKOTAK Module Icon (resource-based) ----------------

    public static int getMkIconId(String menuId) {
        // Returns icons from the mk_ico_ drawable set, which differ from the icons
        // resolveMenuEntry gives the same codes (ACCACT gives mk_ico_ac_act here and
        // mnu_ac_activity there). Every comparison calls equals on the literal, so a null id
        // matches nothing and yields 0. Only resource constants are used, so no Context is needed.
        if ("ACCACT".equals(menuId)) {
            return R.drawable.mk_ico_ac_act;
        } else if ("ACCOVR".equals(menuId)) {
            return R.drawable.mk_ico_ac_overview;
        } else if ("CCLOSTORDMGD".equals(menuId) || "RTSRCCREQLOSTORDMGD".equals(menuId)) {
            // A code and its alternate form share one icon, as with CCLOSTORDMGD and
            // RTSRCCREQLOSTORDMGD here, and SRCRSE/CQREQ and SRDCRRLC/DCREQ below.
            return R.drawable.mk_ico_block_cc;
        } else if ("CCTRANSHISTORY".equals(menuId)) {
            return R.drawable.mk_ico_cc_ac_act;
        } else if ("CCACCSUM".equals(menuId)) {
            return R.drawable.mk_ico_cc_ac_summary;
        } else if ("CCSTMT".equals(menuId)) {
            return R.drawable.mk_ico_cc_stmt;
        } else if ("SRCRSE".equals(menuId) || "CQREQ".equals(menuId)) {
            return R.drawable.mk_ico_cheque_status;
        } else if ("FRXRT".equals(menuId)) {
            return R.drawable.mk_ico_fx_rates;
        } else if ("IMPSFT".equals(menuId)) {
            return R.drawable.mk_ico_imps_ft;
        } else if ("BPINSTPAY".equals(menuId)) {
            return R.drawable.mk_ico_instant_pymt;
        } else if ("SRDCRRLC".equals(menuId) || "DCREQ".equals(menuId)) {
            return R.drawable.mk_ico_loss_of_card;
        } else if ("IMPSMP".equals(menuId)) {
            return R.drawable.mk_ico_merchant_pymt;
        } else if ("MKTDATA".equals(menuId)) {
            return R.drawable.mk_ico_bse;
        } else if ("ONEVIEW".equals(menuId)) {
            return R.drawable.mk_ico_oneview;
        } else if ("TDOPN".equals(menuId)) {
            return R.drawable.mk_ico_open_td;
        } else if ("IMPSGOTP".equals(menuId)) {
            return R.drawable.mk_ico_otp_imps_ft;
        } else if ("BPPAY".equals(menuId)) {
            return R.drawable.mk_ico_pay_bills;
        } else if ("CCPYMT".equals(menuId)) {
            return R.drawable.mk_ico_pay_cc_bill;
        } else if ("STREQ".equals(menuId)) {
            return R.drawable.mk_ico_stmt_req;
        } else if ("TDCALC".equals(menuId)) {
            return R.drawable.mk_ico_td_calculator;
        } else if ("TDRTS".equals(menuId)) {
            return R.drawable.mk_ico_td_rates;
        } else if ("FNDTR".equals(menuId)) {
            return R.drawable.mk_ico_transfer_money;
        } else if ("IMPSMMID".equals(menuId)) {
            return R.drawable.mk_ico_view_edit_mmid;
        } else if ("TDVIEW".equals(menuId)) {
            return R.drawable.mk_ico_view_td;
        } else if ("BPMOBRC".equals(menuId)) {
            return R.drawable.mk_ico_mobile_recharge;
        } else if ("BPDTHRC".equals(menuId)) {
            return R.drawable.mk_ico_dth_subscrib;
        } else if ("IVLSTNAV".equals(menuId)) {
            return R.drawable.mk_ico_mf_navreport;
        } else if ("IVMYINV".equals(menuId)) {
            return R.drawable.mk_ico_invest;
        } else {
            // 0 stands for no icon in this table, with no fallback drawable, so any unlisted code,
            // including IMPS or TDVAR, yields 0.
            return 0;
        }
    }

    /**
     * Core routing logic: returns [Class, iconId] for a menu code.
     */
    private static Object[] resolveMenuEntry(String id, Context context) {
        // Stays null when no branch assigns a class; this is how unlisted codes without a URL
        // setting end up with no screen.
        Class mClass = null;
        // Kept only by branches that set a class but no icon; BA takes its icon from this default,
        // btm_nav_banking_normal.
        int iconId = R.drawable.btm_nav_banking_normal;

        // Branches are tested top to bottom and the first match wins. Every fixed code is tried
        // before the configuration lookup at the end, so adding an _URL setting for a code already
        // listed here does not change its screen or icon.
        if ("BA".equals(id)) {
            mClass = BankingMenu.class;
        } else if (id.equals("MK")) {
            // This is the one comparison in the chain that calls equals on the code itself, so a
            // null id throws NullPointerException here before any later branch or the
            // configuration lookup runs.
            mClass = MykotakFragment.class;
            iconId = R.drawable.btm_nav_favorites_normal;
        } else if ("IV".equals(id)) {
            mClass = InvestmentMenu.class;
            iconId = R.drawable.btm_nav_investment_normal;
        } else if ("CC".equals(id)) {
            mClass = CreditCardMenu.class;
            iconId = R.drawable.btm_nav_creditcard_normal;
        } else if ("DM".equals(id)) {
            mClass = DematMenu.class;
            iconId = R.drawable.btn_demat_normal;
        } else if ("ACCOVR".equals(id)) {
            mClass = AccountOverviewScreen.class;
            iconId = R.drawable.mnu_ac_overview;
        } else if ("TDR".equals(id)) {
            mClass = TermDepositsMenuScreen.class;
            iconId = R.drawable.mnu_term_deposits;
        } else if ("ACCACT".equals(id)) {
            mClass = AccountActivityScreen.class;
            iconId = R.drawable.mnu_ac_activity;
        } else if ("STREQ".equals(id)) {
            mClass = StatementRequestScreen.class;
            iconId = R.drawable.mnu_ac_summary;
        } else if ("FNDTR".equals(id)) {
            mClass = TransferMoneyScreen.class;
            iconId = R.drawable.mnu_fund_transfer;
        } else if ("IMPS".equals(id)) {
            mClass = IMPSMenuScreen.class;
            iconId = R.drawable.mnu_imps;
        } else if ("IMPSGOTP".equals(id)) {
            // IMPSGOTP resolves to exactly the same screen and icon as IMPS, so the two codes
            // differ only in the string that getScreenClass leaves in lastMenuCode.
            mClass = IMPSMenuScreen.class;
            iconId = R.drawable.mnu_imps;
        } else if ("BLPAY".equals(id)) {
            mClass = BillPayMenu.class;
            iconId = R.drawable.btm_nav_billpay_normal;
        } else if ("SERREQ".equals(id)) {
            mClass = ServiceRequestsMenuScreen.class;
            iconId = R.drawable.mnu_service_request;
        } else if ("RTSR".equals(id)) {
            mClass = ServiceRequestMenu.class;
            iconId = R.drawable.btm_nav_service_request_normal;
        } else if ("CQREQ".equals(id) || "SRCRSE".equals(id)) {
            // CQREQ, SRCRSE, RTSRCHQREQ and SRCQREQ all resolve to ChequeRequestsScreen with the
            // same icon, spread over three branches.
            mClass = ChequeRequestsScreen.class;
            iconId = R.drawable.mnu_chq_req;
        } else if ("RTSRCHQREQ".equals(id)) {
            mClass = ChequeRequestsScreen.class;
            iconId = R.drawable.mnu_chq_req;
        } else if ("SRCQREQ".equals(id)) {
            mClass = ChequeRequestsScreen.class;
            iconId = R.drawable.mnu_chq_req;
        } else if ("SRSTREQ".equals(id)) {
            mClass = StatementRequestScreen.class;
            iconId = R.drawable.mnu_ac_summary;
        } else if ("CCACCSUM".equals(id)) {
            mClass = CCAccountSummaryScreen.class;
            iconId = R.drawable.mnu_ac_summary;
        } else if ("CCPYMT".equals(id)) {
            mClass = MakePaymentScreen.class;
            iconId = R.drawable.mnu_payment;
        } else if ("CCSTMT".equals(id)) {
            mClass = CCTransactionQueryScreen.class;
            iconId = R.drawable.mnu_statement;
        } else if ("CCSERREQ".equals(id)) {
            mClass = CCServiceRequestMenuScreen.class;
            iconId = R.drawable.ico_submenu_cc_req;
        } else if ("RTSRCCREQ".equals(id)) {
            mClass = CCServiceRequestMenuScreen.class;
            iconId = R.drawable.ico_submenu_cc_req;
        } else if ("CCBALTFR".equals(id)) {
            mClass = CCBalanceTransferScreen.class;
            iconId = R.drawable.mnu_balance_transfer;
        } else if ("CCEMI".equals(id)) {
            mClass = ConvertToEMIScreen.class;
            iconId = R.drawable.mnu_convert_to_emi;
        } else if ("IVMYINV".equals(id)) {
            mClass = IVMyInvestmentScreen.class;
            iconId = R.drawable.mnu_investment_ac;
        } else if ("IVPURREQ".equals(id)) {
            mClass = IVPurchaseMFScreen.class;
            iconId = R.drawable.mnu_purchase_request;
        } else if ("IVREDREQ".equals(id)) {
            mClass = IVRedemptionRequestScreen.class;
            iconId = R.drawable.mnu_redemption_request;
        } else if ("IVLSTNAV".equals(id)) {
            mClass = IVNavReportScreen.class;
            iconId = R.drawable.mnu_last5nav;
        } else if ("IVCANREQ".equals(id)) {
            mClass = IVCancelRequestScreen.class;
            iconId = R.drawable.mnu_cancel_request;
        } else if ("IVMFTRNENQ".equals(id)) {
            mClass = IVMFTransactionEnquiryScreen.class;
            iconId = R.drawable.mnu_mf_transaction_enquiry;
        } else if ("DCREQ".equals(id)) {
            // DCREQ and RTSRDEBREQ open the debit card request menu with an icon, while the four
            // RTSRDEBREQ sub-codes below go straight to DebitCardRequestsScreen with icon 0.
            mClass = DebitCardRequestMenuScreen.class;
            iconId = R.drawable.mnu_debit_card_request;
        } else if ("RTSRDEBREQ".equals(id)) {
            mClass = DebitCardRequestMenuScreen.class;
            iconId = R.drawable.mnu_debit_card_request;
        } else if ("RTSRDEBREQREGPIN".equals(id)) {
            mClass = DebitCardRequestsScreen.class;
            iconId = 0;
        } else if ("RTSRDEBREQSWPRACC".equals(id)) {
            mClass = DebitCardRequestsScreen.class;
            iconId = 0;
        } else if ("RTSRDEBREQLOSSCD".equals(id)) {
            mClass = DebitCardRequestsScreen.class;
            iconId = 0;
        } else if ("RTSRDEBREQINTUSG".equals(id)) {
            mClass = DebitCardRequestsScreen.class;
            iconId = 0;
        } else if ("TDVIEW".equals(id)) {
            mClass = ViewTDScreen.class;
            iconId = R.drawable.td_view_enable;
        } else if ("TDVAR".equals(id)) {
            mClass = TDViewAllRatesScreen.class;
            iconId = R.drawable.td_rates_enable;
        } else if ("TDCALC".equals(id)) {
            mClass = TDRateCalculatorScreen.class;
            iconId = R.drawable.td_calculator_enable;
        } else if ("TDOPN".equals(id)) {
            mClass = OpenTermDepositScreen.class;
            iconId = R.drawable.term_deposit_enable;
        } else if ("RDOPN".equals(id)) {
            mClass = RDWebviewScreen.class;
            iconId = R.drawable.term_deposit_enable;
        } else if ("BPPAY".equals(id)) {
            mClass = BillPayScreen.class;
            iconId = R.drawable.mnu_pay_bills;
        } else if ("BPINSTPAY".equals(id)) {
            mClass = InstantPaymentScreen.class;
            iconId = R.drawable.mnu_instant_payment;
        } else if ("BPMOBRC".equals(id) || "MCMOBRCH".equals(id)) {
            // MCMOBRCH shares the mobile recharge screen and icon with BPMOBRC.
            mClass = MobileRechargeScreen.class;
            iconId = R.drawable.mnu_mobile_recharge;
        } else if ("BPDTHRC".equals(id)) {
            mClass = DTHRechargeScreen.class;
            iconId = R.drawable.mnu_dth_recharge;
        } else if ("BAMVISA".equals(id)) {
            // MVisaScreen is reached from four codes: BAMVISA, CCMVISA, RTSRMVISA and MCMVISA.
            // Each has its own icon, so the icon, not the class, tells them apart.
            mClass = MVisaScreen.class;
            iconId = R.drawable.bamvisa;
        } else if ("BPDTHRC".equals(id)) {
            mClass = null;
            iconId = R.drawable.mnu_dth_recharge;
        } else if ("CCAUTODBT".equals(id) || "RTSRCCREQAUTODBT".equals(id)) {
            // Credit card request codes come in pairs, a plain code and an RTSRCCREQ-prefixed one,
            // and each pair resolves to the same screen. Several pairs carry icon 0.
            mClass = CCAutoDebitScreen.class;
            iconId = 0;
        } else if ("CCLOSTORDMGD".equals(id) || "RTSRCCREQLOSTORDMGD".equals(id)) {
            mClass = CCLossOfCardScreen.class;
            iconId = R.drawable.mnu_report_loss_of_card;
        } else if ("CCPINREQ".equals(id) || "RTSRCCREQPINREQ".equals(id)) {
            mClass = CCATMPinRequestScreen.class;
            iconId = 0;
        } else if ("CCCPFPPINREQ".equals(id) || "RTSRCCREQCPFPPINREQ".equals(id)) {
            mClass = CCATMPinRequestScreen.class;
            iconId = 0;
        } else if ("CCMVISA".equals(id)) {
            mClass = MVisaScreen.class;
            iconId = R.drawable.ccmvisa;
        } else if ("IMPSFT".equals(id)) {
            mClass = ImpsFundTransfer.class;
            iconId = R.drawable.imps_enable;
        } else if ("IMPSMP".equals(id)) {
            mClass = MerchantPaymentScreen.class;
            iconId = R.drawable.merchand_payment_enable;
        } else if ("CCADDON".equals(id) || "RTSRCCREQADDON".equals(id)) {
            mClass = CCAddonCardScreen.class;
            iconId = 0;
        } else if ("IMPSMMID".equals(id)) {
            mClass = ViewMMIDScreen.class;
            iconId = R.drawable.view_mmid_enable;
        } else if ("TDRTS".equals(id)) {
            mClass = TDRateSnapshotScreen.class;
            iconId = R.drawable.mnu_term_deposits;
        } else if ("MKTDATA".equals(id)) {
            mClass = MarketDataScreen.class;
            iconId = R.drawable.mnu_marketdata;
        } else if ("FRXRT".equals(id)) {
            mClass = ForexRatesScreen.class;
            iconId = R.drawable.fx_rates_enable;
        } else if ("ATM".equals(id)) {
            mClass = LocationSearchScreen.class;
            iconId = R.drawable.atm_branch_locator_enable;
        } else if ("MKEDIT".equals(id)) {
            mClass = EditMKScreen.class;
            iconId = 0;
        } else if ("MOREMANAGEPROF".equals(id)) {
            mClass = ManageProfilesNew.class;
            iconId = 0;
        } else if ("ONEVIEW".equals(id)) {
            mClass = OneViewScreen.class;
            iconId = R.drawable.mnu_one_view;
        } else if ("IVMYSCHEMES".equals(id)) {
            mClass = IVMySchemeScreen.class;
            iconId = 0;
        } else if ("DM".equals(id)) {
            mClass = DematMenu.class;
        } else if ("DMACCOVR".equals(id)) {
            // DMACCOVR, DMACCACT, DMHOLD and RTSRDMREQ all open DematHoldingsScreen and differ
            // only by icon.
            mClass = DematHoldingsScreen.class;
            iconId = R.drawable.ac_overview;
        } else if ("DMACCACT".equals(id)) {
            mClass = DematHoldingsScreen.class;
            iconId = R.drawable.ac_activity;
        } else if ("DMHOLD".equals(id)) {
            mClass = DematHoldingsScreen.class;
            iconId = R.drawable.holding_details;
        } else if ("PUSHNF".equals(id)) {
            mClass = PushNotificationScreen.class;
            iconId = R.drawable.notification_ico;
        } else if ("KOTAKOFFERS".equals(id)) {
            // A null class with a real icon means the menu can be drawn but getScreenClass returns
            // null for it; JIFI below works the same way.
            mClass = null;
            iconId = R.drawable.offer;
        } else if ("MC".equals(id)) {
            mClass = MCommerceMenu.class;
            iconId = R.drawable.btn_m_commerce_normal;
        } else if ("AN".equals(id)) {
            mClass = ApplyNowMenu.class;
            iconId = R.drawable.btm_nav_applynow_normal;
        } else if ("MCFB".equals(id)) {
            // CommonMStoreScreen serves six codes, MCFB through MCGROC; only the icon differs, so
            // the class alone does not identify the store entry.
            mClass = CommonMStoreScreen.class;
            iconId = R.drawable.ico_flight_booking;
        } else if ("GOIBIBO".equals(id)) {
            mClass = CommonMStoreScreen.class;
            iconId = R.drawable.ico_flight_booking;
        } else if ("CCESTMTREQ".equals(id) || "CCSRESTMTREQ".equals(id)
                || "RTSRCCESTMTREQ".equals(id)) {
            // CCESTMTREQ, CCSRESTMTREQ and RTSRCCESTMTREQ all lead to e-statement registration
            // with one icon.
            mClass = EStatementRegistration.class;
            iconId = R.drawable.menu_ico_estatement;
        } else if ("JIFI".equals(id)) {
            mClass = null;
            iconId = R.drawable.ico_kotak_jifi;
        } else if ("RTSRDMREQ".equals(id)) {
            mClass = DematHoldingsScreen.class;
            iconId = R.drawable.requests;
        } else if ("RTSRMVISA".equals(id)) {
            mClass = MVisaScreen.class;
            iconId = R.drawable.rtsrmvisa;
        } else if ("SMSPAY".equals(id)) {
            // SMSPAY opens the send-money menu, and the SMSPAY-prefixed codes below each open one
            // of its sub-screens directly.
            mClass = SMSPAYSendMoneyMenuScreen.class;
            iconId = R.drawable.share_money;
        } else if ("SMSPAYSNDMNY".equals(id)) {
            mClass = SMSPAYSendMoneyScreen.class;
            iconId = R.drawable.share_money;
        } else if ("SMSPAYUPDATEOTP".equals(id)) {
            mClass = SMSPAYReinitiateHomeScreen.class;
            iconId = R.drawable.mnu_ac_overview;
        } else if ("SMSPAYHISTORY".equals(id)) {
            mClass = SMSPAYTransHistory.class;
            iconId = R.drawable.mnu_ac_overview;
        } else if ("SMSPAYHIW".equals(id)) {
            mClass = SMSPAYHIW.class;
            iconId = R.drawable.mnu_ac_overview;
        } else if ("MCMM".equals(id)) {
            mClass = CommonMStoreScreen.class;
            iconId = R.drawable.movie_events;
        } else if ("MCBB".equals(id)) {
            mClass = CommonMStoreScreen.class;
            iconId = R.drawable.busbooking;
        } else if ("MCHB".equals(id)) {
            mClass = CommonMStoreScreen.class;
            iconId = R.drawable.hotelbooking;
        } else if ("MCGROC".equals(id)) {
            mClass = CommonMStoreScreen.class;
            iconId = R.drawable.grocery;
        } else if ("MCMVISA".equals(id)) {
            mClass = MVisaScreen.class;
            iconId = R.drawable.mcmvisa;
        } else if ("BAUPI".equals(id)) {
            mClass = UpiActivity.class;
            iconId = R.drawable.baupi;
        } else if ("SET_BP".equals(id)) {
            // SET_BP and ADD_DELETE_BL both open AddBiller and differ only by icon.
            mClass = AddBiller.class;
            iconId = R.drawable.manage_autopay;
        } else if ("ADD_DELETE_BL".equals(id)) {
            mClass = AddBiller.class;
            iconId = R.drawable.add_delete_biller;
        } else if ("SRH_BEN".equals(id)) {
            mClass = SearchBeneficiary.class;
            iconId = R.drawable.mnu_ac_overview;
        } else if (MSFConfig.getConfigValue(context, id + "_URL") != null) {
            // Menus configured with a URL open in a web view, with an icon named after the menu code
            mClass = DynamicWebMenu.class;
            // Assigned before the lookup, but it survives only if getIdentifier throws; when the
            // lookup returns normally, its result replaces this value.
            iconId = R.drawable.mnu_ac_overview;
            try {
                // Builds a "type/entry" name from the lowercased code and resolves it in the app's
                // own package. For example, code "LOANS" with a LOANS_URL setting looks up
                // "drawable/loans". Resources.getIdentifier returns 0 when no such drawable
                // exists, so such a menu gets icon 0 rather than mnu_ac_overview.
                iconId = context.getResources().getIdentifier(
                        "drawable" + "/" + id.toLowerCase(), null, context.getPackageName());
            } catch (Exception e) {
                // Keep default icon
            }
        } else {
            // An unlisted code with no URL setting gets a generic icon and keeps a null class, so
            // it can be drawn but getScreenClass gives no screen for it.
            iconId = R.drawable.mnu_ac_overview;
        }

        // iconId is autoboxed to Integer. Callers read slot 0 as a Class and unbox slot 1 as an
        // int.
        return new Object[]{mClass, iconId};
    }
}
