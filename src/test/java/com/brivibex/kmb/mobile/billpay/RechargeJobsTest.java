/*
 * Drives the mobile and DTH recharge jobs against the test bank server, with a shadow that records
 * what WebViews are given. open logs in, gets past the mobile help page when needed, waits for the
 * operators and switches the pay-from account to savings. typeDigits feeds a number one prefix at
 * a time, and fillDth fills and submits the DTH form. The test fetches the web pages the app opens
 * and makes their bridge calls by hand. Results of started screens are passed back with
 * receiveResult, and the asserts check acknowledgement texts and the savings balance the server
 * holds.
 */
package com.brivibex.kmb.mobile.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.billpay.dthrecharge.DTHRechargeAckScreen;
import com.brivibex.kmb.mobile.billpay.dthrecharge.DTHRechargeConfirmScreen;
import com.brivibex.kmb.mobile.billpay.dthrecharge.DTHRechargeScreen;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.BrowsePlans;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.MobileRechargeAckScreen;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.MobileRechargeAdapter;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.MobileRechargeConfirmScreen;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.MobileRechargeScreen;
import com.brivibex.kmb.mobile.billpay.mobilerecharge.SplRechargeHwItWorks;
import com.brivibex.kmb.mobile.mstore.WebPageJobsTest.PostedWebView;
import com.brivibex.testsupport.TestApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import bankserver.BankServer;
import bankserver.RechargeServices;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedWebView.class)
public class RechargeJobsTest {

    /** Opens a job by its menu key after log in, and waits for its operators and its pay-from tabs. */
    private static <T extends MoreMenuActivity> T open(String key, Class<T> type) {
        TestApp.login("123456789", "123456").navigateToMenu2(key, null);
        // For the mobile job the help page comes after this screen, which starts it.
        T screen = TestApp.next(type);
        if (type == MobileRechargeScreen.class) {
            // the first visit shows the special recharge help page; its control hands the bridge its argument
            SplRechargeHwItWorks help = TestApp.next(SplRechargeHwItWorks.class);
            PostedWebView page = Shadow.extract(help.findViewById(R.id.commonWebView));
            // Fetches the help page's HTML from its last loaded URL and takes out the argument it
            // passes to performOperationRedirection, so the bridge gets what the page's control
            // would give it.
            String call = TestApp.bridgeCall(TestApp.fetchPage(page.getLastLoadedUrl(), null), "performOperationRedirection", 0);
            ((WebActionHandler) page.getJavascriptInterface("Android")).performOperationRedirection(call);
            // Robolectric does not return an activity's result to its caller by itself, so the
            // help page's result code is handed to the recharge screen here; no result data is
            // passed.
            shadowOf(screen).receiveResult(help.getIntent(), shadowOf(help).getResultCode(), null);
        }
        Spinner operators = (Spinner) screen.findViewById(R.id.dthOperatorSpinner);
        // A count above one means operators were loaded past the spinner's first item.
        TestApp.waitFor("the operators", () -> operators.getCount() > 1);
        // pay from the savings account: its tab follows the card's
        TextView savings = tab(screen, "1011234567");
        // The tab is found by the savings number, since the card's tab comes first.
        savings.performClick();
        TextView balance = (TextView) screen.findViewById(R.id.avail_accbalance);
        // 52,340.75 is the savings balance the server starts with; the wait shows that the switch
        // to savings took effect.
        TestApp.waitFor("the savings balance", () -> balance.getText().toString().contains("52,340.75"));
        return screen;
    }

    /** The tab of the pay-from drum that shows the account or card number. */
    private static TextView tab(Activity screen, String number) {
        // The first child of the horizontal scroll view holds one text view per account or card.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Matched with contains, so a tab whose text holds more than the number still matches;
            // the first match wins.
            if (tab.getText().toString().contains(number)) {
                return tab;
            }
        }
        // Reached only when no tab shows the number.
        throw new AssertionError("no tab " + number);
    }

    /** Types a number one digit at a time, as a user would (the operator lookup fires at five digits). */
    private static void typeDigits(Activity screen, int id, String digits) {
        for (int i = 1; i <= digits.length(); i++) {
            // For a ten-digit number the field gets the first digit, then two, and so on up to all
            // ten, so a listener on the text sees every length, including five.
            TestApp.type(screen, id, digits.substring(0, i));
        }
    }

    /** BPMOBRC: the number's operator is looked up, the recharge is confirmed, paid from savings and acknowledged. */
    @Test
    public void rechargesAMobileFromTheSavingsAccount() throws Exception {
        BankServer server = TestApp.server();
        MobileRechargeScreen screen = open("BPMOBRC", MobileRechargeScreen.class);
        typeDigits(screen, R.id.BPMOBRC_MOB_NO_LBL, "9876543210");
        Spinner operators = (Spinner) screen.findViewById(R.id.dthOperatorSpinner);
        // The operator spinner is set by the number's lookup; the test does not pick it.
        TestApp.waitFor("the number's operator", () -> "Northwind Mobile".equals(operators.getSelectedItem()));
        TestApp.type(screen, R.id.BPMOBRC_AMT_LBL, "150");
        TestApp.click(screen, R.id.commonCenterButton);

        MobileRechargeConfirmScreen confirm = TestApp.next(MobileRechargeConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        MobileRechargeAckScreen ack = TestApp.next(MobileRechargeAckScreen.class);
        assertEquals("The recharge of INR 150.00 for 9876543210 (Northwind Mobile) is done.",
                ((TextView) ack.findViewById(R.id.messageTxt)).getText().toString());
        // 52340.75 less 150 is 52190.75.
        assertEquals(52190.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** Browse plans: the plans page gets the operator's plans from SpecialRecharge; the plan picked there is paid as special. */
    @Test
    public void paysAPlanPickedOnThePlansPage() throws Exception {
        BankServer server = TestApp.server();
        MobileRechargeScreen screen = open("BPMOBRC", MobileRechargeScreen.class);
        typeDigits(screen, R.id.BPMOBRC_MOB_NO_LBL, "9876543210");
        Spinner operators = (Spinner) screen.findViewById(R.id.dthOperatorSpinner);
        TestApp.waitFor("the number's operator", () -> "Northwind Mobile".equals(operators.getSelectedItem()));
        TestApp.click(screen, R.id.mobRechargeBrowsePlans);

        // The plans screen was only requested and Robolectric does not start it, so the test
        // builds it from the captured intent.
        Intent started = TestApp.nextStarted();
        BrowsePlans plans = Robolectric.buildActivity(BrowsePlans.class, started).setup().get();
        PostedWebView page = Shadow.extract(plans.findViewById(R.id.commonWebView));
        // Waits until the shadow of the plans screen's WebView holds the posted data.
        TestApp.waitFor("the plans page", () -> page.postedData != null);
        assertEquals("http://127.0.0.1:8089/web/plans", page.postedUrl);
        // In URL encoding %7E is a tilde and %2C a comma: three plans, each an id and an amount,
        // joined by commas.
        assertTrue(page.postedData, page.postedData.contains("&plans=OP01P1%7E49.00%2COP01P2%7E199.00%2COP01P3%7E399.00&"));
        // the page lists the posted plans; the one of INR 199.00 hands the app its amount and id
        Matcher plan = Pattern.compile("<button value=\"([^\"]*)\" onclick=\"Android\\.performSpecialRechargeRedirection"
                + "\\(this\\.value\\)\">OP01P2: INR 199\\.00<").matcher(TestApp.fetchPage(page.postedUrl, page.postedData.getBytes()));
        // The regex captures the value attribute of the button for OP01P2 at INR 199.00; find
        // fails if the page does not list that plan as a button calling
        // performSpecialRechargeRedirection.
        assertTrue(plan.find());
        ((WebActionHandler) page.getJavascriptInterface("Android")).performSpecialRechargeRedirection(plan.group(1));
        // The plans screen's result code and intent go back to the recharge screen with the intent
        // that started it.
        shadowOf(screen).receiveResult(started, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        // idle lets the screen apply the result before the amount is read.
        TestApp.idle();
        // The plan's amount arrives with two decimals.
        assertEquals("199.00", ((TextView) screen.findViewById(R.id.BPMOBRC_AMT_LBL)).getText().toString());

        TestApp.click(screen, R.id.commonCenterButton);
        TestApp.click(TestApp.next(MobileRechargeConfirmScreen.class), R.id.confirmButton);
        TestApp.next(MobileRechargeAckScreen.class);
        // The first and only payment in the server's history, held as a JSON object.
        JSONObject paid = server.bank.part(RechargeServices.History.class).payments.get(0);
        assertEquals("Y", paid.getString("isSpecial"));
        assertEquals("OP01P2", paid.getString("rechargeID"));
        // 52340.75 less the 199 plan is 52141.75.
        assertEquals(52141.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** Last payments: a recharge just made is listed by GetLastPayments, and picking it fills the form again. */
    @Test
    public void repeatsARecentRecharge() throws Exception {
        TestApp.server();
        MobileRechargeScreen screen = open("BPMOBRC", MobileRechargeScreen.class);
        // A number from a second operator, so the refill can be seen to restore the operator as
        // well.
        typeDigits(screen, R.id.BPMOBRC_MOB_NO_LBL, "7012345678");
        Spinner operators = (Spinner) screen.findViewById(R.id.dthOperatorSpinner);
        TestApp.waitFor("the number's operator", () -> "Fabrikam Wireless".equals(operators.getSelectedItem()));
        TestApp.type(screen, R.id.BPMOBRC_AMT_LBL, "75");
        TestApp.click(screen, R.id.commonCenterButton);
        TestApp.click(TestApp.next(MobileRechargeConfirmScreen.class), R.id.confirmButton);
        TestApp.next(MobileRechargeAckScreen.class);
        // The recharge screen stays alive behind the acknowledgement; its fields are cleared so
        // that the refill below can be seen.
        TestApp.type(screen, R.id.BPMOBRC_MOB_NO_LBL, "");
        TestApp.type(screen, R.id.BPMOBRC_AMT_LBL, "");

        TestApp.click(screen, R.id.viewLastRechargePaymentBtn);
        Intent started = TestApp.nextStarted();
        MobileRechargeAdapter recent = Robolectric.buildActivity(MobileRechargeAdapter.class, started).setup().get();
        ListView list = (ListView) recent.findViewById(R.id.lastPaymentsList);
        // Exactly one row: the recharge just made in this test.
        TestApp.waitFor("the recent payments", () -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // The chosen payment comes back as the list screen's result.
        shadowOf(screen).receiveResult(started, shadowOf(recent).getResultCode(), shadowOf(recent).getResultIntent());
        // Waited for, because the operator is set after the result is applied.
        TestApp.waitFor("the operator", () -> "Fabrikam Wireless".equals(operators.getSelectedItem()));
        assertEquals("7012345678", ((TextView) screen.findViewById(R.id.BPMOBRC_MOB_NO_LBL)).getText().toString());
        // The 75 typed earlier comes back as 75.00.
        assertEquals("75.00", ((TextView) screen.findViewById(R.id.BPMOBRC_AMT_LBL)).getText().toString());
    }

    /** BPMOBRC with a nine digit number: the app refuses it before the confirm step and nothing is paid. */
    @Test
    public void refusesAMobileNumberOfTheWrongLength() throws Exception {
        BankServer server = TestApp.server();
        MobileRechargeScreen screen = open("BPMOBRC", MobileRechargeScreen.class);
        // Nine digits: a five-digit prefix is enough for the lookup, so the operator is still
        // found, and the length is refused only on submit.
        typeDigits(screen, R.id.BPMOBRC_MOB_NO_LBL, "987654321");
        Spinner operators = (Spinner) screen.findViewById(R.id.dthOperatorSpinner);
        TestApp.waitFor("the number's operator", () -> "Northwind Mobile".equals(operators.getSelectedItem()));
        TestApp.type(screen, R.id.BPMOBRC_AMT_LBL, "150");
        TestApp.click(screen, R.id.commonCenterButton);

        // The message comes from the screen's own label for a bad mobile number.
        assertEquals(screen.getLabel("BPDTHRC_INVALID_MOB_ERR_MSG"), TestApp.alertMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(52340.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** Fills the DTH form: operator, subscriber number twice, amount (the mobile number is the customer's). */
    private static DTHRechargeScreen fillDth(String subscriber, String again) {
        DTHRechargeScreen screen = open("BPDTHRC", DTHRechargeScreen.class);
        Spinner operators = (Spinner) screen.findViewById(R.id.dthOperatorSpinner);
        // Selects the position whose item matches; there is no break, so a later match would win.
        for (int i = 0; i < operators.getCount(); i++) {
            if ("Fabrikam Sky TV".equals(operators.getItemAtPosition(i))) {
                operators.setSelection(i);
            }
        }
        // Lets the operator selection take effect before the fields are typed.
        TestApp.idle();
        TestApp.type(screen, R.id.BPDTHRC_SUB_NO_LABEL, subscriber);
        // The confirm field is the one that differs in refusesSubscriberNumbersThatDiffer.
        TestApp.type(screen, R.id.BPDTHRC_CNF_SUB_NO_LABEL, again);
        TestApp.type(screen, R.id.BPDTHRC_AMT_LABEL, "300");
        TestApp.click(screen, R.id.commonCenterButton);
        return screen;
    }

    /** BPDTHRC: the recharge of a subscriber number is confirmed, paid from savings and acknowledged. */
    @Test
    public void rechargesADthSubscription() throws Exception {
        BankServer server = TestApp.server();
        DTHRechargeScreen screen = fillDth("FS1234567", "FS1234567");
        assertEquals("Amount (INR)", ((TextView) screen.findViewById(R.id.BPDTHRC_AMT_TXT)).getText().toString());

        DTHRechargeConfirmScreen confirm = TestApp.next(DTHRechargeConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        DTHRechargeAckScreen ack = TestApp.next(DTHRechargeAckScreen.class);
        assertEquals("The recharge of INR 300.00 for FS1234567 (Fabrikam Sky TV) is done.",
                ((TextView) ack.findViewById(R.id.messageTxt)).getText().toString());
        // 52340.75 less 300 is 52040.75.
        assertEquals(52040.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** BPDTHRC with two different subscriber numbers: the app refuses them and nothing is paid. */
    @Test
    public void refusesSubscriberNumbersThatDiffer() throws Exception {
        BankServer server = TestApp.server();
        // The two numbers differ only in the order of their last two digits.
        DTHRechargeScreen screen = fillDth("FS1234567", "FS1234576");

        assertEquals(screen.getLabel("BPDTHRC_SUBANDCNF_SAME_ERR_MSG"), TestApp.alertMessage());
        // No confirm screen was started, and the balance is still the starting one.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(52340.75, server.bank.account("1011234567").balance, 0.001);
    }
}
