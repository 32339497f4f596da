package com.brivibex.kbank.apptoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.apptoapp.activity.KMBLoginScreen;
import com.brivibex.kbank.apptoapp.activity.KMBPaymentScreen;
import com.brivibex.kbank.apptoapp.activity.ValidateMerchantID;
import com.brivibex.kbank.apptoapp.callback.StringCallback;
import com.brivibex.kbank.apptoapp.model.PaymentDetails;
import com.brivibex.kbank.apptoapp.service2.ValidateMerchantIDService;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.testsupport.TestApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import bankserver.AppToAppServices;
import bankserver.Bank;
import bankserver.BankServer;

/** The SDK's jobs run as a merchant app runs them (the README's example): fill PaymentDetails, start ValidateMerchantID. */
@RunWith(RobolectricTestRunner.class)
public class AppToAppJobsTest {

    /** What the SDK handed the merchant app's listener: "paid:<ref>" or "error:<message>". */
    private final StringBuilder outcome = new StringBuilder();

    private void fillPaymentDetails(String merchantId) {
        PaymentDetails.setMerchantID(merchantId);
        PaymentDetails.setMerchantName("Example Store");
        PaymentDetails.setAmount(250.50);
        PaymentDetails.setMerchantPaymentRefNo("ORD42");
        PaymentDetails.setNarration("Order 42");
        PaymentDetails.setPaymentListener(new StringCallback() {
            @Override
            public void handleString(String refNo) {
                outcome.append("paid:").append(refNo);
            }

            @Override
            public void onError(String message) {
                outcome.append("error:").append(message);
            }
        });
    }

    /** Starts the SDK's first screen as the merchant app does; it checks the merchant 100 ms after it opens. */
    private static ValidateMerchantID startValidateMerchantID() {
        ValidateMerchantID screen = Robolectric.buildActivity(ValidateMerchantID.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /** The service checks the merchant ahead and keeps the result; ValidateMerchantID then opens the login. */
    @Test
    public void validatesTheMerchantAndOpensTheLogin() throws Exception {
        TestApp.server();
        fillPaymentDetails("MER1001");
        ServiceController<ValidateMerchantIDService> service = Robolectric.buildService(ValidateMerchantIDService.class, new Intent()).create().startCommand(0, 1);
        TestApp.waitFor("the service's merchant check", () -> shadowOf(service.get()).isStoppedBySelf());
        startValidateMerchantID();
        TestApp.next(KMBLoginScreen.class);
        assertEquals("", outcome.toString());
    }

    /** An unknown merchant id closes the SDK's screen with the SDK's message to the merchant app's listener; the service's check stops it too. */
    @Test
    public void unknownMerchantClosesTheSdkScreen() throws Exception {
        TestApp.server();
        fillPaymentDetails("NOPE");
        ValidateMerchantID screen = startValidateMerchantID();
        TestApp.waitFor("the listener's error", () -> outcome.length() > 0);
        assertEquals("error:Invalid Merchant ID.", outcome.toString());
        assertTrue(screen.isFinishing());
        ServiceController<ValidateMerchantIDService> service = Robolectric.buildService(ValidateMerchantIDService.class, new Intent()).create().startCommand(0, 1);
        TestApp.waitFor("the service's merchant check", () -> shadowOf(service.get()).isStoppedBySelf());
    }

    /** With the bank unreachable the merchant check closes the SDK's screen with the connection message to the merchant app's listener. */
    @Test
    public void bankDownClosesTheSdkScreen() throws Exception {
        TestApp.stopServer();
        fillPaymentDetails("MER1001");
        ValidateMerchantID screen = startValidateMerchantID();
        TestApp.waitFor("the listener's error", () -> outcome.length() > 0);
        assertEquals("error:" + screen.getString(com.brivibex.data.R.string.MSF_ERROR_CONNECT), outcome.toString());
        assertTrue(screen.isFinishing());
    }

    /** Without the bank app the SDK opens its store page. */
    @Test
    public void bankAppMissingOpensItsStorePage() throws Exception {
        fillPaymentDetails("MER1001");
        Robolectric.buildActivity(ValidateMerchantID.class).setup();
        // Removed once the screen is up (Robolectric registers the screen's own package when it builds it).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.brivibex.kbank.mobile");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.brivibex.kbank.mobile", String.valueOf(store.getData()));
    }

    /** After the bank app's activation, which stores the CRN's row: the merchant app starts the SDK, which checks the merchant and opens its login. */
    private KMBLoginScreen startSdkAfterBankLogin() {
        TestApp.activate("123456789", "123456");
        fillPaymentDetails("MER1001");
        startValidateMerchantID();
        return TestApp.next(KMBLoginScreen.class);
    }

    /** The SDK's login pages the bank app's CRN and a right MPIN opens the payment screen for it. */
    @Test
    public void logsInWithTheBankAppsCrnAndMpin() throws Exception {
        TestApp.server();
        KMBLoginScreen login = startSdkAfterBankLogin();
        assertEquals("XXXXX6789", ((TextView) login.findViewById(R.id.crnValue)).getText().toString());
        TestApp.type(login, R.id.mpinValue, "123456");
        KMBPaymentScreen payment = TestApp.next(KMBPaymentScreen.class);
        assertEquals(CryptoHelper.encrypt(new byte[0], "123456789"), payment.getIntent().getStringExtra("CRN"));
        Spinner accounts = (Spinner) payment.findViewById(R.id.accountListSpinner);
        TestApp.waitFor("the customer's accounts", () -> accounts.getCount() == 2);
    }

    /** A wrong MPIN shows the bank's message and the SDK stays on its login. */
    @Test
    public void wrongMpinShowsTheBanksMessage() throws Exception {
        TestApp.server();
        KMBLoginScreen login = startSdkAfterBankLogin();
        TestApp.type(login, R.id.mpinValue, "111111");
        String expected = "The MPIN you entered is incorrect. 2 attempt(s) left.";
        TestApp.waitFor("the bank's message", () -> expected.equals(TestApp.alertMessage()));
        assertFalse(login.isFinishing());
    }

    /** When the accounts can't be loaded (the bank went down after the login), confirm pays nothing and the SDK stays on its payment screen. */
    @Test
    public void confirmWithoutAccountsPaysNothing() throws Exception {
        TestApp.server();
        KMBLoginScreen login = startSdkAfterBankLogin();
        TestApp.type(login, R.id.mpinValue, "123456");
        TestApp.waitFor("the login", login::isFinishing);
        TestApp.stopServer();
        KMBPaymentScreen payment = TestApp.next(KMBPaymentScreen.class);
        TestApp.waitFor("the failed account load", () -> !TestApp.requestsOut());
        TestApp.click(payment, R.id.confirmPaymentBtn);
        assertEquals(0, ((Spinner) payment.findViewById(R.id.accountListSpinner)).getCount());
        assertEquals("", outcome.toString());
        assertFalse(payment.isFinishing());
    }

    /** Pays from the savings account the customer chose: the money moves in the bank and the reference reaches the merchant app. */
    @Test
    public void paysTheMerchantFromTheChosenAccount() throws Exception {
        BankServer server = TestApp.server();
        KMBLoginScreen login = startSdkAfterBankLogin();
        TestApp.type(login, R.id.mpinValue, "123456");
        KMBPaymentScreen payment = TestApp.next(KMBPaymentScreen.class);
        Spinner accounts = (Spinner) payment.findViewById(R.id.accountListSpinner);
        TestApp.waitFor("the accounts and cards", () -> accounts.getCount() == 2);
        assertEquals("Savings A/c 1011234567", accounts.getItemAtPosition(0));
        assertTrue(String.valueOf(accounts.getItemAtPosition(1)).startsWith("Credit Card "));
        Bank.Account from = server.bank.account("1011234567");
        double before = from.balance;
        accounts.setSelection(0);
        TestApp.click(payment, R.id.confirmPaymentBtn);
        TestApp.waitFor("the payment's outcome", () -> outcome.length() > 0);
        assertEquals("paid:" + from.txns.get(from.txns.size() - 1).ref, outcome.toString());
        assertEquals(before - 250.50, from.balance, 0.001);
        assertEquals(250.50, server.bank.part(AppToAppServices.Merchants.class).merchants.get("MER1001").account.balance, 0.001);
    }
}
