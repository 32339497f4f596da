package com.brivibex.kmb.mobile.bank.servicerequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.menu.DebitCardRequestMenuScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import bankserver.DepositServices;
import bankserver.LoginServices;

@RunWith(RobolectricTestRunner.class)
public class DebitCardJobsTest {

    static final String CARD = "4591560000001111";

    /** Logs in, opens DCREQ, taps the request at this row and waits for the debit card on the request screen. */
    static DebitCardRequestsScreen open(int row) {
        return open(TestApp.login("123456789", "123456"), row, CARD);
    }

    /** Opens DCREQ from this screen, taps the request at this row and waits for this debit card on the request screen. */
    static DebitCardRequestsScreen open(NavigationActivity from, int row, String card) {
        from.navigateToMenu2("DCREQ", null);
        DebitCardRequestMenuScreen menu = TestApp.next(DebitCardRequestMenuScreen.class);
        ListView list = (ListView) menu.findViewById(R.id.subMenuList);
        list.performItemClick(null, row, row);
        DebitCardRequestsScreen screen = TestApp.next(DebitCardRequestsScreen.class);
        int drum = row == 3 ? R.id.accOVHorizontalScrollViewThird : com.brivibex.kmb.R.id.accOVHorizontalScrollView;
        TestApp.waitFor("the cards", () -> tab(screen, drum, card) != null);
        return screen;
    }

    /** The tab of a drum that shows this number, or null. */
    static TextView tab(Activity screen, int drum, String number) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(drum)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (tab.getText().toString().contains(number)) {
                return tab;
            }
        }
        return null;
    }

    /** Confirms the request on its confirm screen and returns the acknowledgement that follows. */
    static DebitCardRequestAckScreen confirm() {
        DebitCardRequestsConfirmScreen confirm = TestApp.next(DebitCardRequestsConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        return TestApp.next(DebitCardRequestAckScreen.class);
    }

    static LoginServices.State cards(BankServer server) {
        return server.bank.part(LoginServices.State.class);
    }

    /** New PIN: typed twice, confirmed, and the card's PIN is changed at the bank. */
    @Test
    public void setsANewPin() throws Exception {
        BankServer server = TestApp.server();
        DebitCardRequestsScreen screen = open(0);
        TestApp.type(screen, R.id.debitNewPinTxt, "4321");
        TestApp.type(screen, R.id.confirmPinTxt, "4321");
        TestApp.click(screen, R.id.commonCenterButton);
        confirm();
        assertEquals("4321", cards(server).debitCards.get(CARD).pin);
    }

    /** Mistake: the new PIN and its repeat differ; the app says so and nothing is sent. */
    @Test
    public void refusesPinsThatDiffer() throws Exception {
        BankServer server = TestApp.server();
        DebitCardRequestsScreen screen = open(0);
        TestApp.type(screen, R.id.debitNewPinTxt, "4321");
        TestApp.type(screen, R.id.confirmPinTxt, "4322");
        TestApp.click(screen, R.id.commonCenterButton);
        assertEquals(screen.getLabel("BA_DCREQ_NEWPIN_ENTER_SAME_PIN_MSG"), TestApp.alertMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("1234", cards(server).debitCards.get(CARD).pin);
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
    }

    /** Switch primary account: the current account becomes the card's primary account. */
    @Test
    public void switchesThePrimaryAccount() throws Exception {
        BankServer server = TestApp.server();
        DebitCardRequestsScreen screen = open(1);
        int selected = tab(screen, R.id.accOVHorizontalScrollViewSec, "1011234567").getCurrentTextColor();
        TextView current = tab(screen, R.id.accOVHorizontalScrollViewSec, "2011234567");
        current.performClick();
        TestApp.waitFor("the current account chosen", () -> current.getCurrentTextColor() == selected);
        TestApp.click(screen, R.id.commonCenterButton);
        DebitCardRequestAckScreen ack = confirm();
        assertEquals("Account 2011234567 is now the primary account of your debit card.",
                ((TextView) ack.findViewById(R.id.messageTxt)).getText().toString());
        assertEquals("2011234567", server.bank.part(DepositServices.State.class).cards.get(CARD).primary);
    }

    /**
     * Report loss: the active card shows no Activate Card; it is blocked with the first reason and a replacement,
     * not yet active, is issued. The replacement shows Activate Card, and activating it is acknowledged.
     */
    @Test
    public void reportsALostCard() throws Exception {
        BankServer server = TestApp.server();
        DebitCardRequestsScreen screen = open(2);
        assertEquals(View.GONE, screen.findViewById(R.id.BA_DCREQ_ACTIVATE_DC_BTN).getVisibility());
        TestApp.click(screen, R.id.commonCenterButton);
        DebitCardRequestAckScreen ack = confirm();
        assertFalse(cards(server).debitCards.containsKey(CARD));
        DepositServices.State bank = server.bank.part(DepositServices.State.class);
        assertEquals("Blocked (Stolen)", bank.cards.get(CARD).status);
        String replacement = cards(server).debitCards.values().stream().filter(d -> d.crn.equals("123456789")).findFirst().get().number;
        DebitCardRequestsScreen next = open(ack, 0, replacement);
        TextView activate = (TextView) next.findViewById(R.id.BA_DCREQ_ACTIVATE_DC_BTN);
        assertEquals(View.VISIBLE, activate.getVisibility());
        assertEquals("Activate Card", activate.getText().toString());
        activate.performClick();
        assertTrue(((TextView) confirm().findViewById(R.id.messageTxt)).getText().toString().endsWith("is active."));
        assertEquals("Active", bank.cards.get(replacement).status);
    }

    /** International use: allowed for today, the default dates, through GetCardList and CardWhiteList. */
    @Test
    public void allowsInternationalUse() throws Exception {
        BankServer server = TestApp.server();
        DebitCardRequestsScreen screen = open(3);
        TestApp.click(screen, R.id.commonCenterButton);
        confirm();
        assertTrue("international use allowed", server.bank.part(DepositServices.State.class).cards.get(CARD).whiteTo > 0);
    }
}
