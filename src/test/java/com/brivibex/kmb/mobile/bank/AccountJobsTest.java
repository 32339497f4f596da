/*
 * Checks the account screens against the test bank: the overview with one account's details, the
 * activity list and its date check, and a statement request through confirm and acknowledge. Each
 * test starts the server, logs in as the same customer and opens a screen by its menu code. It
 * then reads views by id, waiting on a condition wherever the content fills after the bank
 * replies. Views.text compares whole blocks of screen text, and the statement test also reads what
 * the bank recorded.
 */
package com.brivibex.kmb.mobile.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.accountactivity.AccountActivityScreen;
import com.brivibex.kmb.mobile.bank.accountoverview.AccountOverviewScreen;
import com.brivibex.kmb.mobile.bank.statementrequest.StatementRequestAcknowledgeScreen;
import com.brivibex.kmb.mobile.bank.statementrequest.StatementRequestScreen;
import com.brivibex.kmb.mobile.bank.statementrequest.StatementRequestConfirmScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

import bankserver.BankServer;
import bankserver.BankingServices;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** ACCOVR lists both accounts with their balances; tapping one loads its details (IFSC, MMID), each beside its caption. */
    @Test
    public void accountsOverviewShowsBalancesAndDetails() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("ACCOVR", null);
        AccountOverviewScreen screen = TestApp.next(AccountOverviewScreen.class);
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.accountOverviewLayout);
        // The layout fills only after the bank replies, so it is empty until then.
        TestApp.waitFor("the account list", () -> list.getChildCount() > 0);
        // Child 1 holds the account rows, so the filled layout must have at least two children.
        LinearLayout rows = (LinearLayout) list.getChildAt(1);
        assertEquals(2, rows.getChildCount());
        assertEquals("1011234567 (Asha)", ((TextView) rows.getChildAt(0).findViewById(R.id.td_accountNum)).getText().toString());
        // contains pins only the grouped figure, not the whole text of the field.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.td_balance)).getText().toString().contains("52,340"));
        // Tapping the second row loads that account's details; the IFSC field stays empty until
        // they arrive.
        rows.getChildAt(1).performClick();
        TextView ifsc = (TextView) screen.findViewById(R.id.BA_ACCOVR_IFSC);
        TestApp.waitFor("the account's details", () -> ifsc.getText().length() > 0);
        assertEquals("NWFB0000101", ifsc.getText().toString());
        assertEquals("9101002", ((TextView) screen.findViewById(R.id.BA_ACCOVR_MMID)).getText().toString());
        String details = Views.text(screen.findViewById(R.id.accountDetailLayout));
        // The expected text puts each caption and its value on successive lines, so it also checks
        // the order of the captions; passing details as the message shows the actual text on
        // failure.
        assertTrue(details, details.contains("Account Name\nAsha Rao\nAccount Status\nACTIVE\nIFSC\nNWFB0000101\nMMID\n9101002\nNominee\n"));
        // 125,000.00 differs from the first row's 52,340 figure, which shows the details belong to
        // the tapped row.
        assertTrue(details, details.contains("Available Balance (INR)\n125,000.00"));
    }

    /** ACCACT opens on the first account's last ten transactions, newest first, with its closing balance. */
    @Test
    public void accountActivityListsTheLastTransactions() throws Exception {
        TestApp.server();
        AccountActivityScreen screen = openActivity();
        ListView list = (ListView) screen.findViewById(R.id.accActivityList);
        TestApp.waitFor("the transactions", () -> list.getAdapter().getCount() > 0);
        // Exactly three transactions, with the newest at adapter position 0.
        assertEquals(3, list.getAdapter().getCount());
        // getView builds the row straight from the adapter, so it can be read without laying out
        // the list.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("BILL PAYMENT ELECTRICITY", ((TextView) newest.findViewById(R.id.transDesc)).getText().toString());
        // The closing balance in valueText is the first account's 52,340 figure seen on the
        // overview.
        assertTrue(((TextView) screen.findViewById(R.id.valueText)).getText().toString().contains("52,340"));
    }

    /** Mistake: on the custom dates a to-date before the from-date is refused with the app's message. */
    @Test
    public void accountActivityRefusesAToDateBeforeTheFromDate() throws Exception {
        TestApp.server();
        AccountActivityScreen screen = openActivity();
        ListView tabs = (ListView) screen.findViewById(R.id.moreMnuListView);
        // Position 3 in the screen's option list is taken as the custom-date choice.
        tabs.performItemClick(null, 3, 3);
        TestApp.click(screen, R.id.toDateLayout);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -8);
        // Built to match each calendar cell's tag: day of month, short month name in the US locale
        // and year, separated by spaces.
        String tag = day.get(Calendar.DAY_OF_MONTH) + " " + day.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + " " + day.get(Calendar.YEAR);
        View cell = null;
        // Scans the 42 cells of the month grid for the cell with that tag. If none matches, it
        // steps back one month and scans again, which covers a day eight days back that falls in
        // the previous month.
        for (int i = 0; cell == null; i++) {
            if (i == 42) { // not shown in this month's grid: the month before
                TestApp.click(screen, R.id.prevMonth);
                i = 0;
            }
            // Looked up on every pass, so after prevMonth the grid now shown is the one read.
            GridView grid = (GridView) screen.findViewById(com.brivibex.kmb.R.id.calendar);
            View v = grid.getAdapter().getView(i, null, grid).findViewById(R.id.gridcell);
            cell = tag.equals(v.getTag()) ? v : null;
        }
        cell.performClick();
        TestApp.click(screen, com.brivibex.kmb.R.id.doneBtn);
        // The alert must match the app's string resource for this case exactly.
        assertEquals(screen.getString(com.brivibex.kmb.R.string.CC_STMT_TODATE_GREATEQUAL_FROMDATE), TestApp.alertMessage());
    }

    /** STREQ: the last month's statement of the first account by email, confirmed, is recorded and acknowledged. */
    @Test
    public void statementRequestIsConfirmedAndAcknowledged() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("STREQ", null);
        StatementRequestScreen screen = TestApp.next(StatementRequestScreen.class);
        // The source-account drum fills after the bank replies; the submit waits until the first
        // account is on it.
        TestApp.waitFor("the accounts", () -> Views.text(screen.findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView)).contains("1011234567"));
        // Submits with whatever period and dispatch mode the screen preselects.
        TestApp.click(screen, R.id.commonCenterButton);
        StatementRequestConfirmScreen confirm = TestApp.next(StatementRequestConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        StatementRequestAcknowledgeScreen ack = TestApp.next(StatementRequestAcknowledgeScreen.class);
        // Index 0 of the bank's recorded statements is taken as the request just confirmed.
        JSONObject request = server.bank.part(BankingServices.State.class).statements.get(0);
        assertEquals("1011234567", request.getString("accNo"));
        assertEquals("E", request.getString("dispatchMode"));
        // The reference on the acknowledgement must be the one the bank generated.
        assertTrue(Views.text(ack.findViewById(R.id.acknowledgeDataLayout)).contains(request.getString("refNo")));
        // The message must name the customer's email address on file.
        assertTrue(((TextView) ack.findViewById(R.id.messageTxt)).getText().toString().contains("asha.rao@example.com"));
    }

    /**
     * Shared by the two activity tests; the caller must start the server before calling it.
     */
    private static AccountActivityScreen openActivity() {
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("ACCACT", null);
        return TestApp.next(AccountActivityScreen.class);
    }
}
