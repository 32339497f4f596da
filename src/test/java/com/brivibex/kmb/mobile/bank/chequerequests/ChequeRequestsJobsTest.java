/*
 * Covers the cheque request screen's status, cheque book and stop tabs against the bank server.
 * Each test takes the BankServer, opens CQREQ through open and submits one tab. It then checks the
 * shown status or message and, where something was issued or stopped, the server's map of leaf
 * numbers to states for the savings account. open waits for the account buttons, so the clicks
 * that follow act on a loaded screen.
 */
package com.brivibex.kmb.mobile.bank.chequerequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import bankserver.BankServer;
import bankserver.DepositServices;

@RunWith(RobolectricTestRunner.class)
public class ChequeRequestsJobsTest {

    /** Opens CQREQ and waits for the accounts on its drum (the savings account comes first). */
    static ChequeRequestsScreen open() {
        TestApp.login("123456789", "123456").navigateToMenu2("CQREQ", null);
        ChequeRequestsScreen screen = TestApp.next(ChequeRequestsScreen.class);
        ViewGroup leaves = (ViewGroup) screen.findViewById(R.id.dynamicButtonLayout);
        // The layout has no children until the accounts arrive, so returning before this wait
        // would leave later clicks without an account.
        TestApp.waitFor("the accounts", () -> leaves.getChildCount() > 0);
        return screen;
    }

    /**
     * Maps each leaf number of one account to its state; Map.get gives null for a leaf the bank
     * never issued.
     */
    static Map<Long, String> leaves(BankServer server, String account) {
        return server.bank.part(DepositServices.State.class).cheques.get(account);
    }

    /** Status tab: the bank's status of a cheque of the savings account is shown. */
    @Test
    public void showsTheStatusOfACheque() throws Exception {
        TestApp.server();
        ChequeRequestsScreen screen = open();
        TestApp.click(screen, R.id.chqStatusBtn);
        TestApp.type(screen, R.id.BA_CQREQ_CHQ_NO_TEXTBOX, "100102");
        TestApp.click(screen, R.id.BA_CQREQ_FIND_STATUS_BTN);
        TextView status = (TextView) screen.findViewById(R.id.chqCurrentStatus);
        // The status text is empty until the bank answers, so it is compared only once it holds
        // something.
        TestApp.waitFor("the status", () -> status.getText().length() > 0);
        assertEquals("Pending", status.getText().toString());
    }

    /** Cheque book tab: the first leaf count is asked for, confirmed and acknowledged; the bank issues the leaves. */
    @Test
    public void requestsAChequeBook() throws Exception {
        BankServer server = TestApp.server();
        ChequeRequestsScreen screen = open();
        // No tab button is pressed, so the center button submits on the tab open at start, which
        // this test's comment names the cheque book tab.
        TestApp.click(screen, R.id.commonCenterButton);
        ChequeRequestsConfirmScreen confirm = TestApp.next(ChequeRequestsConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        ChequeRequestsAckScreen ack = TestApp.next(ChequeRequestsAckScreen.class);
        assertEquals("A cheque book of 25 leaves (100126 to 100150) will be sent to your registered address.",
                ((TextView) ack.findViewById(R.id.messageTxt)).getText().toString());
        // The new book runs 100126 to 100150: leaf 100150 is Unused and 100151 is absent, so
        // issuing stopped exactly at the end of the range.
        assertEquals("Unused", leaves(server, "1011234567").get(100150L));
        assertNull(leaves(server, "1011234567").get(100151L));
    }

    /** Stop tab: a range of cheques is stopped after the confirm step. */
    @Test
    public void stopsARangeOfCheques() throws Exception {
        BankServer server = TestApp.server();
        ChequeRequestsScreen screen = open();
        TestApp.click(screen, R.id.chqStopBtn);
        TestApp.type(screen, R.id.BA_CQREQ_CHQ_NO_FRM_TEXTBOX, "100104");
        TestApp.type(screen, R.id.BA_CQREQ_CHQ_NO_TO_TEXTBOX, "100106");
        TestApp.click(screen, R.id.commonCenterButton);
        ChequeRequestsConfirmScreen confirm = TestApp.next(ChequeRequestsConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        ChequeRequestsAckScreen ack = TestApp.next(ChequeRequestsAckScreen.class);
        assertEquals(ack.getLabel("BA_CQREQ_ACK_STATUS"), ((TextView) ack.findViewById(R.id.messageTxt)).getText().toString());
        Map<Long, String> leaves = leaves(server, "1011234567");
        // Stopping 100104 to 100106 covers both typed ends, while 100103 shows Rejected and 100107
        // Unused; joining all five states in one string shows the whole range when the check
        // fails.
        assertEquals("Rejected Stopped Stopped Stopped Unused", leaves.get(100103L) + " " + leaves.get(100104L) + " "
                + leaves.get(100105L) + " " + leaves.get(100106L) + " " + leaves.get(100107L));
    }

    /** Mistake: stopping with no cheque number is refused on the screen and no confirm step opens. */
    @Test
    public void refusesAStopWithNoChequeNumber() throws Exception {
        TestApp.server();
        ChequeRequestsScreen screen = open();
        TestApp.click(screen, R.id.chqStopBtn);
        TestApp.click(screen, R.id.commonCenterButton);
        assertEquals(screen.getLabel("BA_CQREQ_CHQ_EMPTY"), TestApp.alertMessage());
        // No activity was started, which shows the refused stop never opened the confirm screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
    }
}
