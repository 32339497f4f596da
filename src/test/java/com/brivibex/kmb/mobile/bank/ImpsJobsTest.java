/*
 * Runs the IMPS journeys against the test bank: generating an OTP, paying by MMID and mobile,
 * paying a merchant, and cancelling and reinstating an MMID. Each test starts a fresh server, logs
 * in, opens its screen by menu code, fills fields and submits, then follows the screens through
 * confirm to acknowledge with TestApp.next. Besides what the acknowledgement shows, the outcome is
 * checked on the bank's side, in account balances or in the shared BankingServices.State.
 */
package com.brivibex.kmb.mobile.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.imps.IMPSMenuScreen;
import com.brivibex.kmb.mobile.bank.imps.impsfundtransfer.ImpsFundTransfer;
import com.brivibex.kmb.mobile.bank.merchantpayment.MerchantPaymentAcknowledgeScreen;
import com.brivibex.kmb.mobile.bank.merchantpayment.MerchantPaymentConfirmationScreen;
import com.brivibex.kmb.mobile.bank.merchantpayment.MerchantPaymentScreen;
import com.brivibex.kmb.mobile.bank.mmid.ReinstateAcknowledgeScreen;
import com.brivibex.kmb.mobile.bank.mmid.ReinstateMMIDConfirmScreen;
import com.brivibex.kmb.mobile.bank.mmid.ReinstateMMIDScreen;
import com.brivibex.kmb.mobile.bank.mmid.ViewMMIDScreen;
import com.brivibex.kmb.mobile.bank.mmid.cancelMMIDAcknowledgeScreen;
import com.brivibex.kmb.mobile.bank.mmid.cancelMMIDConfirmScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyAckScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyConfirmScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import bankserver.BankingServices;

@RunWith(RobolectricTestRunner.class)
public class ImpsJobsTest {

    /** IMPS: Generate OTP asks the bank for one and shows the code the bank keeps for the customer. */
    @Test
    public void generatesAnImpsOtp() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("IMPS", null);
        IMPSMenuScreen screen = TestApp.next(IMPSMenuScreen.class);
        TestApp.click(screen, R.id.IMPS_GN_OTP_BTN);
        // The bank keeps generated OTPs in this map, keyed by the CRN used to log in.
        java.util.Map<String, String> otps = server.bank.part(BankingServices.State.class).impsOtps;
        TestApp.waitFor("the bank's OTP", () -> otps.containsKey("123456789"));
        // otps.get runs inside the condition, so the code is read only after the first wait has
        // seen it stored; the alert must contain that same code.
        TestApp.waitFor("the alert with the bank's OTP", () -> TestApp.alertMessage().contains(otps.get("123456789")));
    }

    /** IMPSFT by MMID and mobile: validated, confirmed, acknowledged; the money reaches the MMID's account. */
    @Test
    public void paysByMmidAndMobile() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("IMPSFT", null);
        ImpsFundTransfer screen = TestApp.next(ImpsFundTransfer.class);
        // Typing waits until the source account's balance is shown, so the form is filled only
        // after the account data has arrived.
        TestApp.waitFor("the balance", () -> Views.later() && Views.text(screen.findViewById(R.id.valueText)).contains("52,340"));
        assertEquals("Transfer To", Views.text(screen.findViewById(R.id.BA_FNDTR_TRANSFER_TO_LBL)).trim());
        // Switches the form to MMID mode, which the mobile and MMID fields filled next belong to.
        TestApp.click(screen, R.id.mmidBtn);
        TestApp.type(screen, R.id.BA_FNDTR_BENEFICIARY_MOBILE_LBL, "9123456780");
        TestApp.type(screen, R.id.BA_FNDTR_BENEFICIARY_MMID_LBL, "9101003");
        TestApp.type(screen, R.id.BA_FNDTR_AMOUNT_LBL, "700");
        TestApp.click(screen, R.id.commonCenterButton);
        TransferMoneyConfirmScreen confirm = TestApp.next(TransferMoneyConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TransferMoneyAckScreen ack = TestApp.next(TransferMoneyAckScreen.class);
        // The sender is debited 700: 52,340.75 − 700 = 51,640.75.
        assertEquals(51640.75, server.bank.account("1011234567").balance, 0.001);
        // MMID 9101003 with that mobile must resolve to account 1019876543, which receives the
        // 700.
        assertEquals(19200.0, server.bank.account("1019876543").balance, 0.001);
        // The acknowledgement window must show the MMID that was paid.
        assertTrue(Views.text(ack.getWindow().getDecorView()).contains("9101003"));
    }

    /** IMPSMP pays the merchant that owns the MMID and mobile number, with the payment reference. */
    @Test
    public void paysAMerchant() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("IMPSMP", null);
        MerchantPaymentScreen screen = TestApp.next(MerchantPaymentScreen.class);
        TestApp.waitFor("the balance", () -> Views.text(screen.findViewById(R.id.valueText)).contains("52,340"));
        TestApp.type(screen, R.id.BA_IMPSMP_MERCHANT_MOBILE_LBL, "9123456780");
        TestApp.type(screen, R.id.BA_IMPSMP_MERCHANT_MMID_LBL, "9101004");
        TestApp.type(screen, R.id.BA_IMPSMP_AMOUNT_LBL, "250");
        TestApp.type(screen, R.id.BA_IMPSMP_PAYMENT_REFNO_LBL, "INV42");
        TestApp.click(screen, R.id.commonCenterButton);
        MerchantPaymentConfirmationScreen confirm = TestApp.next(MerchantPaymentConfirmationScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        MerchantPaymentAcknowledgeScreen ack = TestApp.next(MerchantPaymentAcknowledgeScreen.class);
        // Payer side: 52,340.75 − 250 = 52,090.75.
        assertEquals(52090.75, server.bank.account("1011234567").balance, 0.001);
        // MMID 9101004 with the mobile number must identify the merchant's account 2019876543,
        // which is credited with the 250.
        assertEquals(340250.0, server.bank.account("2019876543").balance, 0.001);
        // The payment reference typed on the form must reach the acknowledgement.
        assertTrue(Views.text(ack.getWindow().getDecorView()).contains("INV42"));
    }

    /**
     * IMPSMMID lists the MMIDs; a row tapped before cancel mode stays unselected; cancelling the first one is
     * confirmed and acknowledged, and the bank no longer pays to it.
     */
    @Test
    public void cancelsAnMmid() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("IMPSMMID", null);
        ViewMMIDScreen screen = TestApp.next(ViewMMIDScreen.class);
        ListView rows = (ListView) screen.findViewById(R.id.viewMMIDList);
        // Two MMIDs are expected once the bank's list arrives.
        TestApp.waitFor("the MMIDs", () -> rows.getAdapter().getCount() == 2);
        // Tapped before cancel mode; the final assertion shows this tap selects nothing.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Enters cancel mode; only rows tapped after this count as chosen.
        TestApp.click(screen, R.id.BA_IMPSMMID_CANCEL_MMID_BTN);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TestApp.click(screen, R.id.commonCenterButton);
        cancelMMIDConfirmScreen confirm = TestApp.next(cancelMMIDConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(cancelMMIDAcknowledgeScreen.class);
        // The bank records the cancellation by account number. A collection holding just that one
        // number shows the earlier tap on the second row was not carried over.
        assertEquals("[1011234567]", server.bank.part(BankingServices.State.class).cancelledMmids.toString());
    }

    /** The reinstate screen, opened from IMPSMMID, lists a cancelled MMID; reinstating it makes it active again. */
    @Test
    public void reinstatesAnMmid() throws Exception {
        BankServer server = TestApp.server();
        // Seeded before login, so the MMID screen loads with one cancelled entry and offers
        // reinstatement.
        server.bank.part(BankingServices.State.class).cancelledMmids.add("2011234567");
        TestApp.login("123456789", "123456").navigateToMenu2("IMPSMMID", null);
        ViewMMIDScreen view = TestApp.next(ViewMMIDScreen.class);
        // The reinstate button shows only after the MMID data loads.
        TestApp.waitFor("the reinstate button", () -> view.findViewById(R.id.BA_IMPSMMID_REINSTATE_MMID_BTN).getVisibility() == View.VISIBLE);
        TestApp.click(view, R.id.BA_IMPSMMID_REINSTATE_MMID_BTN);
        ReinstateMMIDScreen screen = TestApp.next(ReinstateMMIDScreen.class);
        ListView rows = (ListView) screen.findViewById(R.id.reinstateMMIDList);
        // Only the one seeded MMID is listed as cancelled.
        TestApp.waitFor("the cancelled MMIDs", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TestApp.click(screen, R.id.commonCenterButton);
        ReinstateMMIDConfirmScreen confirm = TestApp.next(ReinstateMMIDConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.next(ReinstateAcknowledgeScreen.class);
        // Reinstating removes it from the bank's cancelled set, which leaves the set empty.
        assertTrue(server.bank.part(BankingServices.State.class).cancelledMmids.isEmpty());
    }
}
