/*
 * Robolectric tests that log in and walk the mutual-fund screens: holdings, a lump-sum purchase, a
 * redemption, cancelling a pending SIP, the transaction enquiry and the NAV report. Each test
 * starts the bank server and drives the screens through TestApp's click, type, next and waitFor.
 * It then checks both what the screens show and the server's InvestmentServices state.
 * openPurchaseForm and openRedeemForm hold the navigation that two tests each share. pick answers
 * the list screen that a fund or scheme row opens by feeding its result back into the opener, and
 * the text helpers read labels for the assertions.
 */
package com.brivibex.kmb.mobile.iv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.iv.cancelreq.IVCancelAcknowledgementScreen;
import com.brivibex.kmb.mobile.iv.cancelreq.IVCancelConfirmScreen;
import com.brivibex.kmb.mobile.iv.cancelreq.IVCancelRequestScreen;
import com.brivibex.kmb.mobile.iv.mftrnenq.IVMFTransactionDetailScreen;
import com.brivibex.kmb.mobile.iv.mftrnenq.IVMFTransactionEnquiryScreen;
import com.brivibex.kmb.mobile.iv.mftrnenq.IVMFTransactionListScreen;
import com.brivibex.kmb.mobile.iv.myinv.IVMyInvestmentScreen;
import com.brivibex.kmb.mobile.iv.nav.IVNavReportDetailScreen;
import com.brivibex.kmb.mobile.iv.nav.IVNavReportScreen;
import com.brivibex.kmb.mobile.iv.myinv.mysch.IVMySchemeDetailScreen;
import com.brivibex.kmb.mobile.iv.myinv.mysch.IVMySchemeScreen;
import com.brivibex.kmb.mobile.iv.purchasemf.IVPurchaseMFAckScreen;
import com.brivibex.kmb.mobile.iv.purchasemf.IVPurchaseMFConfirmScreen;
import com.brivibex.kmb.mobile.iv.purchasemf.IVPurchaseMFScreen;
import com.brivibex.kmb.mobile.iv.purchasemf.IVPurchaseOneTimeScreen;
import com.brivibex.kmb.mobile.iv.redemption.IVRedemptionAcknowledgementScreen;
import com.brivibex.kmb.mobile.iv.redemption.IVRedemptionConfirmScreen;
import com.brivibex.kmb.mobile.iv.redemption.IVRedemptionRedeemScreen;
import com.brivibex.kmb.mobile.iv.redemption.IVRedemptionRequestScreen;
import com.brivibex.kmb.mobile.iv.redemption.IVRedemptionSchemeScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundSearchScreen;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundlistScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import bankserver.InvestmentServices;

/**
 * Every expected figure here, from totals, row counts and units to the scheme name, comes from the
 * server's starting data, so changing that data means changing these assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestmentJobsTest {

    /** My investments: the totals of both accounts, then one account's schemes and a holding's detail. */
    @Test
    public void showsMyInvestmentsSchemesAndAHolding() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        // The entry is opened by its menu code instead of tapping through tabs, so the test
        // doesn't depend on where the entry sits in the menu.
        menu.navigateToMenu2("IVMYINV", null);
        IVMyInvestmentScreen inv = TestApp.next(IVMyInvestmentScreen.class);
        ListView totals = (ListView) inv.findViewById(R.id.MYINV_ACCSUMMARY_LIST);
        // The list fills only after the server replies, so the test waits for its row count before
        // reading it.
        TestApp.waitFor("the totals", () -> totals.getAdapter().getCount() == 5);
        // A Robolectric ListView creates no child views on its own; populateItems builds them so
        // getChildAt(0) returns a real row.
        shadowOf(totals).populateItems();
        // Amounts are formatted with grouping commas and two decimals, and trim drops any padding
        // around the text.
        assertEquals("39,000.00", text(totals.getChildAt(0), com.brivibex.kmb.R.id.commonRowSubHead1).trim());

        // the user picks the first account on the drum and asks for its schemes
        ViewGroup drum = (ViewGroup) ((ViewGroup) inv.findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView)).getChildAt(0);
        // Index 2 of the drum's inner layout is the entry this test clicks as the first account,
        // so the index depends on how the drum adds its children.
        drum.getChildAt(2).performClick();
        View details = inv.findViewById(R.id.myInvAccountDetailLayout);
        // The account's details appear only once the click's request completes, so the test waits
        // on their layout before reading the amount.
        TestApp.waitFor("the account's details", () -> details.getVisibility() == View.VISIBLE);
        // The account holds 20,000.00 of the 39,000.00 shown in the first total row.
        assertEquals("20,000.00", text(inv, R.id.IV_MYINV_AMOUNT_INVESTED).trim());
        TestApp.click(inv, R.id.IV_MYINV_SHOW_MY_SCHEMES_BTN);
        IVMySchemeScreen schemes = TestApp.next(IVMySchemeScreen.class);
        ListView list = (ListView) schemes.findViewById(R.id.MUTUALFUNDLIST);
        TestApp.waitFor("the schemes", () -> list.getAdapter().getCount() == 2);
        // Row 0 is the holding whose detail is asserted below.
        shadowOf(list).performItemClick(0);
        IVMySchemeDetailScreen detail = TestApp.next(IVMySchemeDetailScreen.class);
        assertEquals("Northwind Bluechip Fund - Growth", text(detail, R.id.IV_IVMFTRNENQ_SCHEME_NAME_LABEL));
        // Units are shown with four decimals, so 240 units read as 240.0000.
        assertEquals("240.0000", text(detail, R.id.IVMYSCHEMES_NO_OF_UNITS_LABEL));
    }

    /** Buy a lump sum: one time, Equity, the first fund and scheme, the existing folio; the bank debits the account and adds the units. */
    @Test
    public void buysAMutualFundLumpSum() throws Exception {
        BankServer server = TestApp.server();
        InvestmentServices.Investments inv = server.bank.part(InvestmentServices.Investments.class);
        // Units and balance are taken before the purchase so the checks below compare differences
        // rather than absolute values.
        double units = inv.holdings.get(0).units, balance = server.bank.account("1011234567").balance;
        IVPurchaseOneTimeScreen form = openPurchaseForm();
        // The checks expect 100 units for 5240, so the server prices the unit at 5240 / 100 =
        // 52.40.
        TestApp.type(form, R.id.siAmountValue, "5240");
        // The box is clicked rather than set, so its listener runs; the refusal test shows the
        // purchase button stays disabled until then.
        form.findViewById(R.id.termsConditionCheckbox).performClick();
        TestApp.click(form, R.id.IV_PURREQ_OT_PURCHASE_BTN);
        IVPurchaseMFConfirmScreen confirm = TestApp.next(IVPurchaseMFConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        IVPurchaseMFAckScreen ack = TestApp.next(IVPurchaseMFAckScreen.class);

        // The newest request on the server is the one just made, and its reference must appear
        // somewhere in the acknowledgement.
        InvestmentServices.Request done = inv.requests.get(inv.requests.size() - 1);
        assertTrue(allText(ack.findViewById(R.id.acknowledgeDataLayout)).contains(done.ref));
        // The tolerance absorbs floating-point error in the server's unit arithmetic.
        assertEquals(units + 100, inv.holdings.get(0).units, 0.001);
        assertEquals(balance - 5240, server.bank.account("1011234567").balance, 0.001);
    }

    /** The purchase needs the terms accepted, and an amount under the folio's minimum is refused on the form. */
    @Test
    public void refusesAPurchaseWithoutTermsOrUnderTheMinimum() throws Exception {
        TestApp.server();
        IVPurchaseOneTimeScreen form = openPurchaseForm();
        TestApp.type(form, R.id.siAmountValue, "500");
        // Without accepted terms the button is disabled whatever the amount.
        assertFalse(form.findViewById(R.id.IV_PURREQ_OT_PURCHASE_BTN).isEnabled());
        form.findViewById(R.id.termsConditionCheckbox).performClick();
        TestApp.click(form, R.id.IV_PURREQ_OT_PURCHASE_BTN);
        // Once the terms are accepted the click goes through, and the form itself rejects 500 with
        // its IV_PURREQ_LESSER_AMT_MSG label as the alert.
        assertEquals(form.getLabel("IV_PURREQ_LESSER_AMT_MSG"), TestApp.alertMessage());
    }

    /** IVPURREQ as a user opens it: one time, Next, then Equity, the first fund and its first scheme, Done. */
    private static IVPurchaseOneTimeScreen openPurchaseForm() {
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("IVPURREQ", null);
        IVPurchaseMFScreen start = TestApp.next(IVPurchaseMFScreen.class);
        // Both Next being enabled and a non-empty balance are waited for, so the accounts and the
        // chosen account's balance have both loaded.
        TestApp.waitFor("the accounts", () -> start.findViewById(R.id.IV_PURREQ_NEXT_BTN).isEnabled()
                && text(start, R.id.balanceValue).length() > 0);
        // One time is chosen before Next, and the form later taken as IVPurchaseOneTimeScreen
        // relies on that choice.
        TestApp.click(start, R.id.oneTimeBtn);
        TestApp.click(start, R.id.IV_PURREQ_NEXT_BTN);
        MutualFundSearchScreen search = TestApp.next(MutualFundSearchScreen.class);
        Spinner category = (Spinner) search.findViewById(R.id.MF_CATEGORY_DROPDOWN_TITLE);
        // Selecting index 0 before the three categories have loaded would select nothing.
        TestApp.waitFor("the categories", () -> category.getCount() == 3);
        category.setSelection(0);
        // idle runs the main looper so the selection listener fires and the category's funds are
        // requested.
        TestApp.idle();
        // the fund row opens its list once the funds of the category have come
        TestApp.waitFor("the funds", () -> search.findViewById(R.id.FUNDNAMELAYOUT).performClick()
                && shadowOf(search).peekNextStartedActivity() != null);
        // pick takes the fund list screen that the retried click above started.
        pick(search, 0);
        // The scheme row becomes clickable only once a fund has been chosen and its schemes have
        // arrived.
        TestApp.waitFor("the schemes", () -> search.findViewById(R.id.SCHEMENAMELAYOUT).isClickable());
        search.findViewById(R.id.SCHEMENAMELAYOUT).performClick();
        pick(search, 0);
        TestApp.click(search, R.id.IV_PURREQ_DONE_BTN);
        IVPurchaseOneTimeScreen form = TestApp.next(IVPurchaseOneTimeScreen.class);
        // Waiting for two folio entries makes sure the folio request has finished before the form
        // is used.
        TestApp.waitFor("the folios", () -> ((Spinner) form.findViewById(R.id.folioSpinner)).getCount() == 2);
        return form;
    }

    /** Redeem 100 units of the first scheme's folio: the holding falls and the proceeds reach the savings account. */
    @Test
    public void redeemsUnits() throws Exception {
        BankServer server = TestApp.server();
        InvestmentServices.Investments inv = server.bank.part(InvestmentServices.Investments.class);
        InvestmentServices.Holding holding = inv.holdings.get(0);
        double units = holding.units, balance = server.bank.account("1011234567").balance;
        IVRedemptionRedeemScreen form = openRedeemForm();
        // The balance check below uses the amount the server recorded on the request, because the
        // proceeds depend on the scheme's price.
        TestApp.type(form, R.id.IV_REDREQ_VALUE_TEXT, "100");
        form.findViewById(R.id.termsConditionCheckbox).performClick();
        TestApp.click(form, R.id.IV_REDREQ_REDEEM_BTN);
        IVRedemptionConfirmScreen confirm = TestApp.next(IVRedemptionConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        IVRedemptionAcknowledgementScreen ack = TestApp.next(IVRedemptionAcknowledgementScreen.class);

        InvestmentServices.Request done = inv.requests.get(inv.requests.size() - 1);
        assertTrue(allText(ack.findViewById(R.id.acknowledgeDataLayout)).contains(done.ref));
        // holding is the server's own object, so its units change in place and need no new lookup.
        assertEquals(units - 100, holding.units, 0.0001);
        assertEquals(balance + done.amount, server.bank.account("1011234567").balance, 0.001);
    }

    /** More units than the folio holds are refused on the form, and nothing is redeemed. */
    @Test
    public void refusesToRedeemMoreUnitsThanHeld() throws Exception {
        InvestmentServices.Holding holding = TestApp.server().bank.part(InvestmentServices.Investments.class).holdings.get(0);
        double units = holding.units;
        IVRedemptionRedeemScreen form = openRedeemForm();
        // 9999 units is more than the folio holds.
        TestApp.type(form, R.id.IV_REDREQ_VALUE_TEXT, "9999");
        form.findViewById(R.id.termsConditionCheckbox).performClick();
        TestApp.click(form, R.id.IV_REDREQ_REDEEM_BTN);
        assertEquals(form.getLabel("IV_REDREQ_UNITS_UNITSAVAIL_VALUE_MSG"), TestApp.alertMessage());
        // A tolerance of zero means the holding must be exactly unchanged.
        assertEquals(units, holding.units, 0);
    }

    /** IVREDREQ as a user opens it: the first scheme of the first account, its folio, Next, then redeem by units. */
    private static IVRedemptionRedeemScreen openRedeemForm() {
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("IVREDREQ", null);
        IVRedemptionRequestScreen start = TestApp.next(IVRedemptionRequestScreen.class);
        ListView schemes = (ListView) start.findViewById(R.id.MYINV_ACCSUMMARY_LIST);
        // Row 0 can be clicked only after both scheme rows have loaded.
        TestApp.waitFor("the schemes", () -> schemes.getAdapter().getCount() == 2);
        shadowOf(schemes).performItemClick(0);
        IVRedemptionSchemeScreen scheme = TestApp.next(IVRedemptionSchemeScreen.class);
        ((Spinner) scheme.findViewById(R.id.IV_REDREQ_DETAILS_FOLIO_LBL)).setSelection(1);
        // idle lets the folio spinner's selection listener run before Next reads the chosen folio.
        TestApp.idle();
        TestApp.click(scheme, R.id.IV_REDREQ_NEXT_BTN);
        IVRedemptionRedeemScreen form = TestApp.next(IVRedemptionRedeemScreen.class);
        // The units segment makes the value typed later count as units, which is what the tests'
        // 100 and 9999 mean.
        TestApp.click(form, R.id.IV_REDREQ_UNITS_SGMT);
        return form;
    }

    /** Cancel the pending SIP: the bank marks it cancelled and the acknowledgement shows the cancellation's reference. */
    @Test
    public void cancelsAPendingRequest() throws Exception {
        BankServer server = TestApp.server();
        InvestmentServices.Request sip = null;
        // The loop keeps the last request of type SIP; if there is none, sip stays null and
        // sip.ref below throws a NullPointerException.
        for (InvestmentServices.Request r : server.bank.part(InvestmentServices.Investments.class).requests) {
            sip = "SIP".equals(r.type) ? r : sip;
        }
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("IVCANREQ", null);
        IVCancelRequestScreen start = TestApp.next(IVCancelRequestScreen.class);
        ListView pending = (ListView) start.findViewById(R.id.MYINV_CANCELREQ_LIST);
        TestApp.waitFor("the pending requests", () -> pending.getAdapter().getCount() == 1);
        shadowOf(pending).populateItems();
        // The row's second line shows the SIP's reference after a "Ref. No. " prefix.
        assertEquals("Ref. No. " + sip.ref, text(pending.getChildAt(0), com.brivibex.kmb.R.id.listRowText2));
        shadowOf(pending).performItemClick(0);
        IVCancelConfirmScreen confirm = TestApp.next(IVCancelConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        IVCancelAcknowledgementScreen ack = TestApp.next(IVCancelAcknowledgementScreen.class);

        // sip is the server's own object, so its status shows the cancellation without a new
        // lookup.
        assertEquals("Cancelled", sip.status);
        assertTrue(allText(ack.findViewById(R.id.acknowledgeDataLayout)).contains("MFC"));
    }

    /** The enquiry of the last 90 days in the first scheme lists its purchase and the pending SIP, newest first, and opens one. */
    @Test
    public void listsTheTransactionsOfAScheme() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("IVMFTRNENQ", null);
        IVMFTransactionEnquiryScreen enquiry = TestApp.next(IVMFTransactionEnquiryScreen.class);
        // The scheme label being filled shows that the schemes have loaded and the first one is
        // preselected.
        TestApp.waitFor("the schemes", () -> "Northwind Bluechip Fund - Growth".equals(text(enquiry, R.id.MF_SELECT_SCHEME_NAME)));
        TestApp.click(enquiry, R.id.submitButton);
        IVMFTransactionListScreen list = TestApp.next(IVMFTransactionListScreen.class);
        ListView rows = (ListView) list.findViewById(R.id.IV_MFTRANSACTION_LIST);
        TestApp.waitFor("the transactions", () -> rows.getAdapter().getCount() == 2);
        // Newest first puts the pending SIP at row 0, so row 1 is the purchase.
        shadowOf(rows).performItemClick(1);
        IVMFTransactionDetailScreen detail = TestApp.next(IVMFTransactionDetailScreen.class);
        assertEquals("PURCHASE", text(detail, R.id.transacTypeText));
        assertEquals("240.0000", text(detail, R.id.unitsText));
        assertEquals("Processed", text(detail, R.id.trancStatusText));
    }

    /** NAV report of the last 7 days for Equity, the first fund and scheme: a row a business day, and the chart drawn from them. */
    @Test
    public void reportsTheNavsAndDrawsTheirChart() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("IVLSTNAV", null);
        IVNavReportScreen report = TestApp.next(IVNavReportScreen.class);
        Spinner category = (Spinner) report.findViewById(R.id.MF_CATEGORY_DROPDOWN_TITLE);
        TestApp.waitFor("the categories", () -> category.getCount() == 3);
        category.setSelection(0);
        TestApp.idle();
        // performClick returns true only when a listener handled the click, and the fund list
        // opens only once the funds have arrived, so the click is repeated until a started
        // activity is waiting.
        TestApp.waitFor("the funds", () -> report.findViewById(R.id.FUNDNAMELAYOUT).performClick()
                && shadowOf(report).peekNextStartedActivity() != null);
        pick(report, 0);
        TestApp.waitFor("the schemes", () -> report.findViewById(R.id.SCHEMENAMELAYOUT).isClickable());
        report.findViewById(R.id.SCHEMENAMELAYOUT).performClick();
        pick(report, 0);
        // The center button sends the report request for the chosen scheme.
        TestApp.click(report, R.id.commonCenterButton);
        IVNavReportDetailScreen detail = TestApp.next(IVNavReportDetailScreen.class);
        ListView navs = (ListView) detail.findViewById(R.id.navDisplayList);
        // The wait ends on any row count above zero, so a wrong count fails the exact check below
        // instead of timing out.
        TestApp.waitFor("the NAVs", () -> navs.getAdapter().getCount() > 0);
        // seven days in a row hold five business days
        assertEquals(5, navs.getAdapter().getCount());

        // The chart button must show the chart layout with at least one view drawn from the NAV
        // rows.
        TestApp.click(detail, R.id.ChartBtn);
        ViewGroup chart = (ViewGroup) detail.findViewById(R.id.navDisplayChartLayout);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertTrue(chart.getChildCount() > 0);
    }

    /** Picks a row of the list screen that the screen opened and hands its choice back. */
    private static void pick(android.app.Activity from, int row) {
        // The list screen is the activity that the opener's row click started, and clicking a row
        // there sets its result.
        MutualFundlistScreen list = TestApp.next(MutualFundlistScreen.class);
        shadowOf((ListView) list.findViewById(R.id.MUTUALFUNDLIST)).performItemClick(row);
        // Robolectric doesn't deliver activity results by itself, so receiveResult hands the
        // list's result code and intent to the opener, matched by the list's intent.
        shadowOf(from).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // idle lets the opener handle the result, for example by requesting the schemes of the
        // chosen fund.
        TestApp.idle();
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by a newline; other
     * leaf views add nothing, and a TextView's children are never searched.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Reads a label's text by id from an activity; it throws if the id isn't found or isn't a
     * TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup inside a view, such as a row that a ListView created.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
