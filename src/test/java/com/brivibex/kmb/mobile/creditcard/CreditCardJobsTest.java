/*
 * Drives each credit card job against the test bank server and checks the screens against figures
 * computed from the server's own card record. Before every test the server is started and the card
 * under CARD is fetched. open logs in and navigates by menu key, and helpers settle the app, pick
 * calendar days, find drum wheels and read text from view trees. The asserts read the card's
 * fields after the app's requests, so they depend on the server changing that same object. Forms
 * that hand off to a picker screen get its result back through receiveResult.
 */
package com.brivibex.kmb.mobile.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.creditcard.accountsummary.CCAccountSummaryScreen;
import com.brivibex.kmb.mobile.creditcard.addoncard.CCAddonCardAcknowledgeScreen;
import com.brivibex.kmb.mobile.creditcard.addoncard.CCAddonCardConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.addoncard.CCAddonCardScreen;
import com.brivibex.kmb.mobile.creditcard.atmpinrequest.CCATMPinRequestAckScreen;
import com.brivibex.kmb.mobile.creditcard.atmpinrequest.CCATMPinRequestConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.atmpinrequest.CCATMPinRequestScreen;
import com.brivibex.kmb.mobile.creditcard.autodebit.CCAutoDebitAcknowledgeScreen;
import com.brivibex.kmb.mobile.creditcard.autodebit.CCAutoDebitConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.autodebit.CCAutoDebitScreen;
import com.brivibex.kmb.mobile.creditcard.balancetransfer.CCBalanceTransferAckScreen;
import com.brivibex.kmb.mobile.creditcard.balancetransfer.CCBalanceTransferConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.balancetransfer.CCBalanceTransferScreen;
import com.brivibex.kmb.mobile.creditcard.balancetransfer.CCBankListScreen;
import com.brivibex.kmb.mobile.creditcard.converttoemi.ConvertToEMIAckScreen;
import com.brivibex.kmb.mobile.creditcard.converttoemi.ConvertToEMIScreen;
import com.brivibex.kmb.mobile.creditcard.converttoemi.ConvertToEMITenureDetailsScreen;
import com.brivibex.kmb.mobile.creditcard.converttoemi.ConvertToEMITenureScreen;
import com.brivibex.kmb.mobile.creditcard.converttoemi.ConvertToEmiConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.estatement.EStatementAckScreen;
import com.brivibex.kmb.mobile.creditcard.estatement.EStatementRegistration;
import com.brivibex.kmb.mobile.creditcard.laststatement.CCLastStatement;
import com.brivibex.kmb.mobile.creditcard.makepayment.MakePaymentAcknowledgeScreen;
import com.brivibex.kmb.mobile.creditcard.makepayment.MakePaymentConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.makepayment.MakePaymentScreen;
import com.brivibex.kmb.mobile.creditcard.reportlosscard.CCLossOfCardAcknowledgeScreen;
import com.brivibex.kmb.mobile.creditcard.reportlosscard.CCLossOfCardConfirmScreen;
import com.brivibex.kmb.mobile.creditcard.reportlosscard.CCLossOfCardScreen;
import com.brivibex.kmb.mobile.creditcard.transactionquery.CCTransactionQueryDetailsScreen;
import com.brivibex.kmb.mobile.creditcard.transactionquery.CCTransactionQueryScreen;
import com.brivibex.kmb.mobile.menu.CCServiceRequestMenuScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.drumview.WheelView;
import com.brivibex.util.operation.AmountFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bankserver.BankServer;
import bankserver.CardServices;

/** The credit card jobs, each opened by its menu key after Asha Rao logs in. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardJobsTest {

    /**
     * The card the server holds for the customer and the savings account used to pay from; both
     * are looked up in server state by these numbers.
     */
    static final String CARD = "4375510000001111", SAVINGS = "1011234567";

    BankServer server;
    /**
     * Set in seedTheBank from the server's card map; tests set fields on it before a job and read
     * them after.
     */
    CardServices.Card card;

    @Before
    public void seedTheBank() throws Exception {
        // Runs before each test, so every test starts the server and fetches the card again.
        server = TestApp.server();
        card = server.bank.part(CardServices.Cards.class).cards.get(CARD);
    }

    /** Logs in as Asha Rao and opens the job by its menu key through the app's navigation. */
    <T extends Activity> T open(String key, Class<T> screen) {
        // Logs in again on every call.
        TestApp.login("123456789", "123456").navigateToMenu2(key, null);
        return TestApp.next(screen);
    }

    /** Runs the app until no request to the bank is in flight (twice in a row) and the main looper is idle. */
    static void quiet() {
        // A one-element array, so the lambda can update the count.
        int[] calm = {0};
        TestApp.waitFor("the app to settle", () -> {
            // A busy looper or a pending request resets the count to 0; otherwise it grows by one.
            calm[0] = !shadowOf(Looper.getMainLooper()).isIdle() || TestApp.requestsOut() ? 0 : calm[0] + 1;
            // Holds only on the third calm check in a row, so a request that starts just after a
            // quiet moment still resets the wait.
            return calm[0] > 2;
        });
    }

    /** Opens the screen's calendar from the given date field, picks the day on its grid and presses done. */
    static void pick(Activity screen, int field, Calendar day) {
        TestApp.click(screen, field);
        // The tag holds the day without padding, the short month name in US English and the
        // four-digit year, the same form as each cell's tag.
        String tag = day.get(Calendar.DAY_OF_MONTH) + " " + day.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + " " + day.get(Calendar.YEAR);
        // Searches back up to 24 months, pressing the previous-month control after each month
        // without a match.
        for (int month = 0; month < 24; month++) {
            // Looked up again for each month, because the grid's cells change when the month does.
            GridView grid = (GridView) screen.findViewById(com.brivibex.kmb.R.id.calendar);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Each cell is built through the adapter, and its gridcell view holds the tag.
                View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.gridcell);
                if (tag.equals(cell.getTag())) {
                    cell.performClick();
                    // Done confirms the picked day, and the search returns at once.
                    TestApp.click(screen, com.brivibex.kmb.R.id.doneBtn);
                    return;
                }
            }
            TestApp.click(screen, R.id.prevMonth);
        }
        // Reached only if the day is neither in the month shown first nor in the 23 months before
        // it.
        throw new AssertionError("no day " + tag + " on the calendar");
    }

    /** The wheels of a drum picker under the given view, in order. */
    static List<WheelView> wheels(View view, List<WheelView> found) {
        // Depth first, with children in index order, so the wheels come back in the order they sit
        // in the layout.
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The text of a view, or of every text view under it, joined by spaces. */
    static String text(Activity a, int id) {
        return text(a.findViewById(id)).trim();
    }

    static String text(View view) {
        // A TextView returns its text as it is; a view that is neither a text view nor a group
        // gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Each child's text is followed by a space, so the result ends in a space that the
            // caller trims.
            all.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    static String amount(double value) {
        // Locale.US keeps a dot as the decimal mark, so the formatter gets a plain form such as
        // 1000.00 whatever the default locale is.
        return AmountFormatter.format(String.format(Locale.US, "%.2f", value));
    }

    /** CCACCSUM: the card's outstanding and available limit are the stand-in's figures. */
    @Test
    public void summaryShowsTheCardsFigures() {
        CCAccountSummaryScreen summary = open("CCACCSUM", CCAccountSummaryScreen.class);
        // The outstanding text appearing marks the card details as loaded.
        TestApp.waitFor("the card details", () -> text(summary, R.id.totalOutstandingTxt).length() > 0);
        assertEquals(amount(CardServices.outstanding(card)), text(summary, R.id.totalOutstandingTxt));
        // The available limit is the credit limit less the outstanding.
        assertEquals(amount(card.creditLimit - CardServices.outstanding(card)), text(summary, R.id.avabCreditLimitTxt));
    }

    /**
     * CCPYMT: an other amount of 1000 from savings, paid on although auto debit is on, confirmed: the card's
     * outstanding and the account both fall by 1000, and the payment heads the last three payments.
     */
    @Test
    public void paymentFromSavingsLowersOutstandingAndBalance() {
        double owed = CardServices.outstanding(card), balance = server.bank.account(SAVINGS).balance;
        // An auto debit already set makes the app ask before a manual payment; that is the alert
        // with Continue handled below.
        card.autoDebit = "TOTAL";
        MakePaymentScreen pay = open("CCPYMT", MakePaymentScreen.class);
        // Lets the screen's loading requests finish before the first tap.
        quiet();
        TestApp.click(pay, R.id.CC_CCPYMT_OTHER_SGMT_TXT);
        TestApp.type(pay, R.id.CC_CCPYMT_TRANSFER_AMNT_OTHERS_TXT, "1000");
        TestApp.click(pay, R.id.commonCenterButton);
        // The positive button's label is checked before it is pressed.
        assertEquals("Continue", TestApp.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        TestApp.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        MakePaymentConfirmScreen confirm = TestApp.next(MakePaymentConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        MakePaymentAcknowledgeScreen ack = TestApp.next(MakePaymentAcknowledgeScreen.class);
        assertEquals(ack.getLabel("CC_CCPYMT_ACK_STATUS_LBL"), text(ack, R.id.messageTxt));
        // Outstanding and balance each fall by exactly the 1000 paid.
        assertEquals(owed - 1000, CardServices.outstanding(card), 0.001);
        assertEquals(balance - 1000, server.bank.account(SAVINGS).balance, 0.001);

        ((ListView) pay.findViewById(R.id.moreMnuListView)).performItemClick(null, 1, 1); // the last three payments
        // Item 1 of the pay screen's more menu opens the last three payments; the pay screen is
        // still there behind the acknowledgement.
        CCTransactionQueryDetailsScreen payments = TestApp.next(CCTransactionQueryDetailsScreen.class);
        ListView list = (ListView) payments.findViewById(R.id.accActivityList);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(text(payments, R.id.currentStmtDateRangeTxt).matches("From \\d\\d \\w{3} \\d{4} To \\d\\d \\w{3} \\d{4}"));
        // Row 0 is the payment just made, shown as a credit.
        assertEquals("1,000.00 Cr", text(list.getAdapter().getView(0, null, list).findViewById(R.id.balance)).trim());
    }

    /** CCPYMT mistake: the other amount left empty is refused on the screen and nothing is paid. */
    @Test
    public void paymentWithAnEmptyOtherAmountIsRefused() {
        double owed = CardServices.outstanding(card);
        MakePaymentScreen pay = open("CCPYMT", MakePaymentScreen.class);
        quiet();
        TestApp.click(pay, R.id.CC_CCPYMT_OTHER_SGMT_TXT);
        TestApp.click(pay, R.id.commonCenterButton);
        assertEquals(pay.getLabel("CC_CCPYMT_EMPTY_AMT"), TestApp.alertMessage());
        assertEquals(owed, CardServices.outstanding(card), 0.001);
    }

    /** CCSTMT: the card's transactions of the last 40 days, then the last statement's total due. */
    @Test
    public void statementListsTheRangesTransactionsAndTheLastStatement() {
        CCTransactionQueryScreen query = open("CCSTMT", CCTransactionQueryScreen.class);
        // Waits until the submit button is enabled, which the test takes as the cards being
        // loaded.
        TestApp.waitFor("the cards", () -> query.findViewById(R.id.CC_STMT_SUBMIT_BUTTON).isEnabled());
        Calendar from = Calendar.getInstance();
        // The range runs from 40 days ago up to today.
        from.add(Calendar.DATE, -40);
        pick(query, R.id.fromDateLayout, from);
        TestApp.click(query, R.id.CC_STMT_SUBMIT_BUTTON);
        CCTransactionQueryDetailsScreen details = TestApp.next(CCTransactionQueryDetailsScreen.class);
        ListView list = (ListView) details.findViewById(R.id.accActivityList);
        TestApp.waitFor("the transactions", () -> list.getAdapter().getCount() > 0);
        // The row count must match the server's own transactions between the from date and now.
        assertEquals(CardServices.between(card, from, Calendar.getInstance()).size(), list.getAdapter().getCount());
        assertEquals("Credit Card", text(details, R.id.homePageTitleTxt));
        // Unlike the payments range above, days of one or two digits are allowed here.
        assertTrue(text(details, R.id.dateRangeTxt).matches("From \\d\\d? \\w{3} \\d{4} To \\d\\d? \\w{3} \\d{4}"));

        // The last statement is opened from the query screen, which is still there behind the
        // details.
        TestApp.click(query, R.id.CC_STMT_LAST_STMT);
        CCLastStatement last = TestApp.next(CCLastStatement.class);
        TestApp.waitFor("the last statement", () -> text(last, R.id.tot_amntdue).length() > 0);
        // The total due is the amount owed on the card at its last billing date before now, as the
        // server computes it.
        assertEquals(amount(CardServices.owedOn(card, CardServices.lastBilling(new Date()))), text(last, R.id.tot_amntdue));
    }

    /** CCSTMT mistake: a from date seven months back is refused with the six-month message. */
    @Test
    public void statementRefusesARangeOverSixMonths() {
        CCTransactionQueryScreen query = open("CCSTMT", CCTransactionQueryScreen.class);
        TestApp.waitFor("the cards", () -> query.findViewById(R.id.CC_STMT_SUBMIT_BUTTON).isEnabled());
        Calendar from = Calendar.getInstance();
        // Seven months back is past the six-month limit.
        from.add(Calendar.MONTH, -7);
        pick(query, R.id.fromDateLayout, from);
        // The alert is read right after the pick, with no submit.
        assertEquals(query.getLabel("CC_STMT_FROMDATE_RANGE_INVALID"), TestApp.alertMessage());
    }

    /**
     * CCEMI: the eligible purchases show as debits (red); the newest converted to 6 months, confirmed: the stand-in
     * marks it and charges the fee.
     */
    @Test
    public void emiConversionMarksThePurchase() {
        ConvertToEMIScreen emi = open("CCEMI", ConvertToEMIScreen.class);
        ListView purchases = (ListView) emi.findViewById(R.id.accActivityList);
        // The adapter may still be null when the screen starts, so it is checked first.
        TestApp.waitFor("the eligible purchases", () -> purchases.getAdapter() != null && purchases.getAdapter().getCount() > 0);
        TextView amount = (TextView) purchases.getAdapter().getView(0, null, purchases).findViewById(R.id.right);
        // The first purchase's amount is in the red debit color.
        assertEquals(emi.getResources().getColor(com.brivibex.kmb.R.color.redcolor), amount.getCurrentTextColor());
        // Row 0 is the purchase that gets converted.
        purchases.performItemClick(null, 0, 0);
        ConvertToEMITenureScreen tenure = TestApp.next(ConvertToEMITenureScreen.class);
        ((ListView) tenure.findViewById(R.id.commonConfirmList)).performItemClick(null, 0, 0);
        // Row 0 of the tenure screen's list opens the plans.
        ConvertToEMITenureDetailsScreen plans = TestApp.next(ConvertToEMITenureDetailsScreen.class);
        ListView planList = (ListView) plans.findViewById(R.id.subMenuList);
        // Four plans are offered; position 1 is taken, and the count below expects it to set 6
        // Months.
        TestApp.waitFor("the EMI plans", () -> planList.getAdapter().getCount() == 4);
        planList.performItemClick(null, 1, 1);
        // The picked plan goes back to the tenure screen as the plans screen's result.
        shadowOf(tenure).receiveResult(plans.getIntent(), shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        TestApp.click(tenure, R.id.confirmButton);
        ConvertToEmiConfirmScreen confirm = TestApp.next(ConvertToEmiConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(ConvertToEMIAckScreen.class);
        // Counts the transactions marked with a 6-month tenure; exactly one means only the chosen
        // purchase was converted.
        int converted = 0;
        for (CardServices.Txn t : card.txns) {
            converted += "6 Months".equals(t.emiTenure) ? 1 : 0;
        }
        assertEquals(1, converted);
        // The fee is the last transaction; its first 18 characters must be the fee text, and a
        // shorter description would throw.
        assertEquals("EMI PROCESSING FEE", card.txns.get(card.txns.size() - 1).desc.substring(0, 18));
    }

    /** Fills the balance transfer form: the first bank on the list, another card expiring next year, the amount. */
    static CCBalanceTransferScreen transferForm(CCBalanceTransferScreen transfer, String amount) {
        // Waits until the limit is shown and the app has settled before the form is touched.
        TestApp.waitFor("the transfer limit", () -> text(transfer, R.id.ccbalancelimit).length() > 0);
        quiet();
        TestApp.click(transfer, R.id.selectbanklayout);
        CCBankListScreen banks = TestApp.next(CCBankListScreen.class);
        ((ListView) banks.findViewById(R.id.bankListView)).performItemClick(null, 0, 0);
        // The chosen bank comes back to the form as the list screen's result.
        shadowOf(transfer).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        TestApp.type(transfer, R.id.CCBALTFR_CCNO_TEXTBOX, "4000123412341234");
        TestApp.click(transfer, R.id.CCBALTFR_TRANS_MONTH_OR_YEAR_LBL);
        // Wheel 1 of the expiry drum is set to its item 1 before the drum is closed.
        wheels(transfer.findViewById(R.id.expirydrumlayout), new ArrayList<WheelView>()).get(1).setCurrentItem(1);
        TestApp.click(transfer, com.brivibex.kmb.R.id.drumDone);
        TestApp.type(transfer, R.id.transferAmt, amount);
        // Submits; the success test then takes the confirm screen, while the refusal test reads
        // the alert.
        TestApp.click(transfer, R.id.commonCenterButton);
        return transfer;
    }

    /** CCBALTFR: 5000 brought over from another bank's card, confirmed: the card's outstanding rises by 5000. */
    @Test
    public void balanceTransferRaisesTheOutstanding() {
        double owed = CardServices.outstanding(card);
        transferForm(open("CCBALTFR", CCBalanceTransferScreen.class), "5000");
        CCBalanceTransferConfirmScreen confirm = TestApp.next(CCBalanceTransferConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(CCBalanceTransferAckScreen.class);
        // The transfer adds the 5000 to the card's outstanding.
        assertEquals(owed + 5000, CardServices.outstanding(card), 0.001);
    }

    /** CCBALTFR mistake: an amount above the card's transfer limit is refused on the screen and nothing moves. */
    @Test
    public void balanceTransferAboveTheLimitIsRefused() {
        double owed = CardServices.outstanding(card);
        CCBalanceTransferScreen transfer = transferForm(open("CCBALTFR", CCBalanceTransferScreen.class), "999999");
        assertEquals("Amount to transfer (INR)", text(transfer, R.id.CCBALTFR_TRANS_AMT_LBL));
        // The refusal uses the insufficient-funds label.
        assertEquals(transfer.getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), TestApp.alertMessage());
        assertEquals(owed, CardServices.outstanding(card), 0.001);
    }

    /** CCAUTODBT: the minimum due from savings, confirmed: the stand-in debits the card's minimum from that account. */
    @Test
    public void autoDebitIsRegistered() {
        CCAutoDebitScreen autoDebit = open("CCAUTODBT", CCAutoDebitScreen.class);
        Spinner accounts = (Spinner) autoDebit.findViewById(R.id.CC_SERREQ_CCAUTODBT_SELACNT_DRPDWN);
        // Three accounts in the spinner; position 1 is the savings account, as the assert on
        // autoDebitAccount shows.
        TestApp.waitFor("the accounts", () -> accounts.getAdapter() != null && accounts.getAdapter().getCount() == 3);
        accounts.setSelection(1);
        // Lets the selection's listener run before the minimum segment is tapped.
        TestApp.idle();
        TestApp.click(autoDebit, R.id.CC_SERREQ_CCAUTODBT_MIN_SGMT_TXT);
        TestApp.click(autoDebit, R.id.commonCenterButton);
        CCAutoDebitConfirmScreen confirm = TestApp.next(CCAutoDebitConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        CCAutoDebitAcknowledgeScreen ack = TestApp.next(CCAutoDebitAcknowledgeScreen.class);
        assertEquals("The dues of your card " + CARD + " will be debited on the due date. Keep enough balance in the account.",
                text(ack, R.id.commonBriefTxt));
        // MIN records the minimum-due choice.
        assertEquals("MIN", card.autoDebit);
        assertEquals(SAVINGS, card.autoDebitAccount);
    }

    /** CCLOSTORDMGD: the card reported stolen, confirmed: the stand-in blocks it and the acknowledgement shows its message. */
    @Test
    public void lostCardIsBlocked() {
        CCLossOfCardScreen loss = open("CCLOSTORDMGD", CCLossOfCardScreen.class);
        // Waits until the card tabs show the full card number.
        TestApp.waitFor("the cards", () -> text(loss, com.brivibex.kmb.R.id.accOVHorizontalScrollView).contains(CARD));
        assertEquals("Report Lost or Damaged Debit Card", ((ListView) loss.findViewById(R.id.moreMnuListView)).getAdapter().getItem(0));
        // Submitted with the default choice, which the asserts show is stolen.
        TestApp.click(loss, R.id.commonCenterButton);
        CCLossOfCardConfirmScreen confirm = TestApp.next(CCLossOfCardConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        CCLossOfCardAcknowledgeScreen ack = TestApp.next(CCLossOfCardAcknowledgeScreen.class);
        assertEquals("Stolen", card.status);
        assertTrue(card.replacementRequested);
        // The message masks the card as XX followed by its last four digits, 1111.
        assertTrue(text(ack, R.id.commonBriefTxt).startsWith("Card XX1111 is blocked as Stolen"));
    }

    /** CCLOSTORDMGD as damaged, confirmed: the progress names the damaged card while the report is sent. */
    @Test
    public void damagedCardReportShowsItsProgressMessage() {
        CCLossOfCardScreen loss = open("CCLOSTORDMGD", CCLossOfCardScreen.class);
        TestApp.waitFor("the cards", () -> text(loss, com.brivibex.kmb.R.id.accOVHorizontalScrollView).contains(CARD));
        ((ViewGroup) loss.findViewById(R.id.CCLossCardLayout)).getChildAt(1).performClick();
        // Child 1 of the loss layout was clicked above to choose damaged before submitting.
        TestApp.click(loss, R.id.commonCenterButton);
        TestApp.click(TestApp.next(CCLossOfCardConfirmScreen.class), R.id.confirmButton);
        // Read straight after confirming, while the progress dialog is still the latest dialog.
        assertEquals("Reporting your damaged card...", text(ShadowDialog.getLatestDialog().findViewById(R.id.progress_text)));
    }

    /** Fills the ATM PIN form: the card's expiry (12, four years on), its CVV and the new PIN twice. */
    static void pinForm(CCATMPinRequestScreen pin, String newPin, String confirmPin) {
        // The center button being enabled is taken as the cards being loaded.
        TestApp.waitFor("the cards", () -> pin.findViewById(R.id.commonCenterButton).isEnabled());
        TestApp.click(pin, R.id.expirySelectBtn);
        List<WheelView> drum = wheels(pin.findViewById(R.id.expiryDrumLayout), new ArrayList<WheelView>());
        // Item 11 of the month wheel is month 12.
        drum.get(0).setCurrentItem(11);
        // Item 4 of the year wheel, four years on from its first item.
        drum.get(1).setCurrentItem(4);
        TestApp.click(pin, com.brivibex.kmb.R.id.drumDone);
        // The CVV is typed one digit per box.
        TestApp.type(pin, R.id.LG_AUTH_CVV_TEXTBOX1, "1");
        TestApp.type(pin, R.id.LG_AUTH_CVV_TEXTBOX2, "2");
        TestApp.type(pin, R.id.LG_AUTH_CVV_TEXTBOX3, "3");
        TestApp.type(pin, R.id.newPinTxt, newPin);
        TestApp.type(pin, R.id.confirmPinTxt, confirmPin);
        TestApp.click(pin, R.id.commonCenterButton);
    }

    /** CCPINREQ: expiry, CVV and a new PIN twice, confirmed: the stand-in sets the PIN and the acknowledgement shows the reference. */
    @Test
    public void atmPinIsSetWithAReference() {
        // The same PIN is given twice, so the form goes through.
        pinForm(open("CCPINREQ", CCATMPinRequestScreen.class), "246810", "246810");
        CCATMPinRequestConfirmScreen confirm = TestApp.next(CCATMPinRequestConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        CCATMPinRequestAckScreen ack = TestApp.next(CCATMPinRequestAckScreen.class);
        // The server stores the new PIN on the card.
        assertEquals("246810", card.pin);
        // The reference is SR followed by eight digits, anywhere in the acknowledgement's text.
        assertTrue(text(ack, R.id.acknowledgeDataLayout).matches(".*SR\\d{8}.*"));
    }

    /** CCPINREQ mistake: two different PINs are refused on the screen and the PIN stays unset. */
    @Test
    public void atmPinRefusesDifferentPins() {
        CCATMPinRequestScreen pin = open("CCPINREQ", CCATMPinRequestScreen.class);
        pinForm(pin, "246810", "135790");
        assertEquals(pin.getLabel("BA_DCREQ_NEWPIN_ENTER_SAME_PIN_MSG"), TestApp.alertMessage());
        // The PIN stays null, as it was before the test.
        assertEquals(null, card.pin);
    }

    /** CCESTMTREQ: the e-mail confirmed and submitted: the card is registered for e-statements and the reference shown. */
    @Test
    public void eStatementIsRegistered() {
        EStatementRegistration register = open("CCESTMTREQ", EStatementRegistration.class);
        TestApp.waitFor("the cards", () -> register.findViewById(R.id.commonCenterButton).isEnabled());
        // The e-mail check is ticked before submitting.
        register.findViewById(R.id.verifyEmailId).performClick();
        TestApp.click(register, R.id.commonCenterButton);
        EStatementAckScreen ack = TestApp.next(EStatementAckScreen.class);
        assertTrue(card.eStatement);
        assertTrue(text(ack, R.id.acknowledgeDataLayout).matches(".*Reference number SR\\d{8}.*"));
        assertEquals("Your card statement will be sent to your registered e-mail address every month.", text(ack, R.id.commonBriefTxt));
    }

    /** CCADDON: an add-on card for a spouse, confirmed: the stand-in records it against the card. */
    @Test
    public void addOnCardIsRequested() throws Exception {
        CCAddonCardScreen addOn = open("CCADDON", CCAddonCardScreen.class);
        TestApp.waitFor("the cards", () -> addOn.findViewById(R.id.commonCenterButton).isEnabled());
        TestApp.type(addOn, R.id.CCADDON_NAME_TXTBOX, "Ravi Rao");
        TestApp.type(addOn, R.id.CCADDON_NAME_ON_CARD_TXTBOX, "RAVI RAO");
        // Day, month and year typed with slashes come back from the server in year-month-day
        // order.
        TestApp.type(addOn, R.id.CCADDON_DOB_TXTBOX, "14/02/1988");
        TestApp.click(addOn, R.id.commonCenterButton);
        CCAddonCardConfirmScreen confirm = TestApp.next(CCAddonCardConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(CCAddonCardAcknowledgeScreen.class);
        assertEquals(1, card.addOns.size());
        assertEquals("RAVI RAO", card.addOns.get(0).getString("nameOnCard"));
        assertEquals("1988-02-14", card.addOns.get(0).getString("dob"));
    }

    /** A customer with no credit card: each card job that needs one says so on the screen. */
    @Test
    public void jobsSayThereIsNoEligibleCard() {
        // Removing the card before login leaves the customer with no credit card.
        server.bank.part(CardServices.Cards.class).cards.remove(CARD);
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        // Screens and keys are paired by index.
        List<Class<? extends Activity>> screens = Arrays.asList(MakePaymentScreen.class, CCAutoDebitScreen.class,
                CCBalanceTransferScreen.class, CCTransactionQueryScreen.class, ConvertToEMIScreen.class);
        String[] keys = {"CCPYMT", "CCAUTODBT", "CCBALTFR", "CCSTMT", "CCEMI"};
        for (int i = 0; i < keys.length; i++) {
            // Every job is opened from the same menu screen, after one login.
            menu.navigateToMenu2(keys[i], null);
            Activity screen = TestApp.next(screens.get(i));
            TestApp.waitFor(keys[i] + "'s message", () -> "You have no credit card eligible for this service."
                    .equals(text(screen, R.id.showMsgOnScreenContentTxt)));
        }
    }

    /** RTSRCCREQ: the card requests menu lists its entries from the config, and an entry opens its screen. */
    @Test
    public void serviceRequestMenuOpensTheLostCardScreen() {
        CCServiceRequestMenuScreen menu = open("RTSRCCREQ", CCServiceRequestMenuScreen.class);
        ListView entries = (ListView) menu.findViewById(R.id.subMenuList);
        // Stays -1 if no entry has the label; otherwise it ends on the last matching position.
        int lost = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // The entry is found by its title, so the test does not depend on the menu's order.
            lost = menu.getLabel("RTSRCCREQLOSTORDMGD").equals(((MenuItem) entries.getAdapter().getItem(i)).getTitle()) ? i : lost;
        }
        entries.performItemClick(null, lost, lost);
        TestApp.next(CCLossOfCardScreen.class);
    }
}
