package com.brivibex.kmb.mobile.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.accountoverview.AccountOverviewScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyAckScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyConfirmScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.NeftViewSchPaymentScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.SearchBeneficiary;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;
import bankserver.BankingServices;

@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    /** FNDTR between own accounts: validated, confirmed, acknowledged; the money leaves one account and reaches the other. */
    @Test
    public void transfersBetweenOwnAccounts() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyScreen screen = openTransferTo("2011234567");
        assertEquals("Transfer To", Views.text(screen.findViewById(R.id.BA_FNDTR_TRANSFER_TO_LBL)).trim());
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, "500.755");
        assertEquals("", Views.text(screen.findViewById(R.id.BA_FNDTR_COMMON_THRD_EDIT)).trim());
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, "500");
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_FOURTH_EDIT, "rent share");
        TestApp.click(screen, R.id.commonCenterButton);
        TransferMoneyConfirmScreen confirm = TestApp.next(TransferMoneyConfirmScreen.class);
        assertTrue(Views.rowsShownInFull(confirm).contains("From Account"));
        TestApp.click(confirm, R.id.confirmButton);
        TransferMoneyAckScreen ack = TestApp.next(TransferMoneyAckScreen.class);
        assertEquals(51840.75, server.bank.account("1011234567").balance, 0.001);
        assertEquals(125500.0, server.bank.account("2011234567").balance, 0.001);
        String ref = server.bank.account("1011234567").txns.get(3).ref;
        assertTrue(Views.text(ack.getWindow().getDecorView()).contains(ref));
    }

    /** SRH_BEN from the Banking menu hands the payee search no names, so the screen closes. */
    @Test
    public void payeeSearchFromTheMenuWithoutNamesCloses() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("SRH_BEN", null);
        assertTrue(TestApp.next(SearchBeneficiary.class).isFinishing());
    }

    /** FNDTR to the saved payee of this bank: the same-bank entry pays Vikram's account from Asha's. */
    @Test
    public void paysASavedPayeeOfThisBank() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyAckScreen ack = payTo("Kotak\nVikram", "700");
        assertEquals(51640.75, server.bank.account("1011234567").balance, 0.001);
        assertEquals(19200.0, server.bank.account("1019876543").balance, 0.001);
        assertTrue(Views.text(ack.getWindow().getDecorView()).contains(server.bank.account("1011234567").txns.get(3).ref));
    }

    /** FNDTR to the saved payee of another bank by RTGS: the money leaves Asha's account as an RTGS. */
    @Test
    public void paysASavedPayeeByRtgs() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyAckScreen ack = payTo("RTGS\nRavi", "1200");
        assertEquals(51140.75, server.bank.account("1011234567").balance, 0.001);
        assertEquals("RTGS TO Ravi Kumar", server.bank.account("1011234567").txns.get(3).narration);
        assertTrue(Views.text(ack.getWindow().getDecorView()).contains(server.bank.account("1011234567").txns.get(3).ref));
    }

    /** FNDTR one-time RTGS to a typed account and IFSC: an amount over the balance is refused, then the money reaches Vikram's account. */
    @Test
    public void paysOneTimeByRtgs() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("FNDTR", null);
        TransferMoneyScreen screen = TestApp.next(TransferMoneyScreen.class);
        View to = screen.findViewById(R.id.accOVHorizontalScrollViewSec);
        Spinner accountTypes = (Spinner) screen.findViewById(R.id.BA_FNDTR_ACCOUNT_TYPE_DROPDOWN);
        TestApp.waitFor("the payees and account types", () -> Views.later() && Views.text(to).contains("Search") && accountTypes.getCount() > 1);
        Views.find(to, "One Time").performClick();
        TestApp.waitFor("the one-time entry chosen", () -> Views.later() && Views.find(to, "One Time").getCurrentTextColor() == 0xFF02458B);
        ((Spinner) screen.findViewById(R.id.BA_FNDTR_TRANSFER_TYPE_DROPDOWN)).setSelection(4);
        TestApp.waitFor("the RTGS form", () -> Views.later() && screen.findViewById(R.id.secondLayout).getVisibility() == View.VISIBLE);
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_FRST_BEN_EDIT, "1019876543");
        TestApp.type(screen, R.id.BA_REPEAT_EDIT, "1019876543");
        TestApp.type(screen, R.id.BA_FNDTR_BENE_NAME_EDIT, "Vikram Mehta");
        accountTypes.setSelection(1);
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_SCND_BEN_EDIT, "NWFB0000101");
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, "60000");
        TestApp.click(screen, R.id.commonCenterButton);
        assertEquals(screen.getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), TestApp.alertMessage());
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, "2500");
        TestApp.click(screen, R.id.commonCenterButton);
        TestApp.click(TestApp.next(TransferMoneyConfirmScreen.class), R.id.confirmButton);
        TestApp.next(TransferMoneyAckScreen.class);
        assertEquals(49840.75, server.bank.account("1011234567").balance, 0.001);
        assertEquals(21000.0, server.bank.account("1019876543").balance, 0.001);
        assertEquals("RTGS TO Vikram Mehta", server.bank.account("1011234567").txns.get(3).narration);
    }

    /** FNDTR to the saved payee of another bank by IMPS (P2A): paid to its account and IFSC; the overview shows Asha's new balance. */
    @Test
    public void paysASavedPayeeByImps() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyAckScreen ack = payTo("IMPS\nRavi", "900");
        assertTrue(Views.text(ack.getWindow().getDecorView()).contains("50100012345678\n\nIFSC Code\nCNTS0000202"));
        assertEquals(51440.75, server.bank.account("1011234567").balance, 0.001);
        assertEquals("IMPS TO Ravi Kumar", server.bank.account("1011234567").txns.get(3).narration);
        ack.navigateToMenu2("ACCOVR", null);
        View accounts = TestApp.next(AccountOverviewScreen.class).findViewById(R.id.accountOverviewLayout);
        TestApp.waitFor("Asha's balance now", () -> Views.text(accounts).contains("1011234567 (Asha)\nAvailable Balance (INR)\n51,440.75"));
    }

    /** Mistake: paying with no amount is stopped on the screen with the app's message. */
    @Test
    public void refusesAnEmptyAmount() throws Exception {
        TestApp.server();
        TransferMoneyScreen screen = openTransferTo("2011234567");
        TestApp.click(screen, R.id.commonCenterButton);
        assertEquals(screen.getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"), TestApp.alertMessage());
    }

    /** Mistake: an amount within the shown balance but above the balance now is refused by the bank; nothing moves. */
    @Test
    public void theBankRefusesAnAmountAboveTheBalance() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyScreen screen = openTransferTo("2011234567");
        server.bank.account("1011234567").balance = 100; // spent elsewhere after the screen loaded
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, "500");
        TestApp.click(screen, R.id.commonCenterButton);
        assertEquals("The amount is more than the balance of account 1011234567.", TestApp.alertMessage());
        assertEquals(125000.0, server.bank.account("2011234567").balance, 0.001);
    }

    /** Mistake: the bank refuses a confirmation it holds no validation for; the refusal shows on the confirm screen, no spinner over it. */
    @Test
    public void theBankRefusesAnUnvalidatedConfirmation() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyScreen screen = openTransferTo("2011234567");
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, "500");
        TestApp.click(screen, R.id.commonCenterButton);
        TransferMoneyConfirmScreen confirm = TestApp.next(TransferMoneyConfirmScreen.class);
        server.bank.part(BankingServices.State.class).transferKeys.clear(); // the bank dropped the validation
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.waitFor("the refusal", () -> confirm.findViewById(R.id.errorAcknowledgeScreenLayout).getVisibility() == View.VISIBLE);
        assertEquals("This transfer was already submitted, or was not validated.", Views.text(confirm.findViewById(R.id.errorAcknowledgeScreenContentTxt)).trim());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(125000.0, server.bank.account("2011234567").balance, 0.001);
    }

    /** The scheduled NEFTs, opened from FNDTR, list the bank's scheduled one; cancelling it is confirmed and acknowledged. */
    @Test
    public void cancelsAScheduledNeft() throws Exception {
        BankServer server = TestApp.server();
        TransferMoneyScreen screen = openTransferTo("2011234567");
        TestApp.click(screen, R.id.scheduledPaymentBtn);
        NeftViewSchPaymentScreen list = TestApp.next(NeftViewSchPaymentScreen.class);
        ListView rows = (ListView) list.findViewById(R.id.neftSchPaymentList);
        TestApp.waitFor("the scheduled transfers", () -> rows.getAdapter().getCount() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(Views.text(row).contains("50100012345678"));
        row.findViewById(R.id.cancelBtn).performClick();
        TransferMoneyConfirmScreen confirm = TestApp.next(TransferMoneyConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(TransferMoneyAckScreen.class);
        assertEquals("Cancelled", server.bank.part(BankingServices.State.class).scheduled.get(0).getString("status"));
    }

    /** The card payment entry of the menu hands on the source account picked on the "from" drum. */
    @Test
    public void handsThePickedSourceAccountToTheCardPayment() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("FNDTR", null);
        TransferMoneyScreen screen = TestApp.next(TransferMoneyScreen.class);
        View from = screen.findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
        TestApp.waitFor("the source accounts", () -> Views.later() && Views.find(from, "2011234567") != null);
        int selected = Views.find(from, "1011234567").getCurrentTextColor();
        TextView current = Views.find(from, "2011234567");
        current.performClick();
        TestApp.waitFor("the current account chosen", () -> Views.later() && current.getCurrentTextColor() == selected);
        ((ListView) screen.findViewById(R.id.moreMnuListView)).performItemClick(null, 3, 3);
        assertEquals("2011234567", TestApp.nextStarted().getStringExtra("ACCOUNT_NUMBER"));
    }

    /** Pays the amount to the payee picked on the "to" drum, through the confirmation to the acknowledgement. */
    static TransferMoneyAckScreen payTo(String payee, String amount) {
        TransferMoneyScreen screen = openTransferTo(payee);
        TestApp.type(screen, R.id.BA_FNDTR_COMMON_THRD_EDIT, amount);
        TestApp.click(screen, R.id.commonCenterButton);
        TestApp.click(TestApp.next(TransferMoneyConfirmScreen.class), R.id.confirmButton);
        return TestApp.next(TransferMoneyAckScreen.class);
    }

    /** Logs in, opens FNDTR and picks the payee on the screen's "to" drum. */
    static TransferMoneyScreen openTransferTo(String payee) {
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("FNDTR", null);
        TransferMoneyScreen screen = TestApp.next(TransferMoneyScreen.class);
        View to = screen.findViewById(R.id.accOVHorizontalScrollViewSec);
        TestApp.waitFor("the payees", () -> Views.later() && Views.find(to, payee) != null && Views.text(to).contains("Search"));
        Views.find(to, payee).performClick();
        TestApp.waitFor("the amount field", () -> screen.findViewById(R.id.thirdLayout).getVisibility() == View.VISIBLE);
        return screen;
    }
}
