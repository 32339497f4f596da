/*
 * Drives the term deposit jobs against the test bank server. Each test starts the server, logs in,
 * opens a job by its menu key, then checks the screens, the server's balances and the deposits the
 * server records. Shared helpers fill the calculator and the open-deposit form, and text reads
 * trimmed view text. Waits poll on view state, and waitAWhile also moves the main looper's clock
 * so delayed work runs. The recurring deposit test swaps in PostedWebView to capture what the app
 * posts to its page.
 */
package com.brivibex.kmb.mobile.bank.termdeposits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositAckScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositConfirmScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDRateSnapshotScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDViewAllRatesScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import bankserver.BankServer;
import bankserver.DepositServices;

@RunWith(RobolectricTestRunner.class)
public class TermDepositJobsTest {

    /** Records the page that the app posts to, which Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Both stay null until postUrl is called, which is what the recurring deposit test waits
         * on.
         */
        String postedUrl, postedBody;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            // Nothing is loaded; the URL and body are kept so the test can replay the post itself
            // with TestApp.fetchPage.
            postedUrl = url;
            // The body bytes are read as UTF-8, the same charset used when the test turns them
            // back into bytes for the replay.
            postedBody = new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Lets the screen's delayed steps run while the condition is awaited, as time passes for a user. */
    static void waitAWhile(String what, Callable<Boolean> condition) {
        TestApp.waitFor(what, () -> {
            // Each check first runs 100 ms of main looper time, so tasks posted with a delay
            // become due; after ten checks one second has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    static String text(Activity screen, int id) {
        // Trimmed so padding around the value on screen does not break the exact compare.
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    /** TDVIEW: the one deposit opens at once with its amount, rate and tenure. */
    @Test
    public void showsTheTermDeposits() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("TDVIEW", null);
        ViewTDScreen screen = TestApp.next(ViewTDScreen.class);
        // The interest rate is waited on as the sign that the details have arrived; the other
        // fields are read after it.
        waitAWhile("the deposit", () -> text(screen, R.id.interestTxt).length() > 0);
        assertEquals("50,000.00", text(screen, R.id.depAmountTxt));
        assertEquals("7.00%", text(screen, R.id.interestTxt));
        assertEquals("12 Months 0 Days", text(screen, R.id.depTenureTxt));
        assertEquals("Fixed Deposit - Reinvestment", text(screen, R.id.BA_TDR_TDVIEWDETAILS_SCHEME_CODE_LABEL));
    }

    /** TDCALC: a regular reinvestment deposit of 100000 for 364 days earns 6.25%; Open carries the figures on. */
    @Test
    public void calculatesADepositAndCarriesItToOpen() throws Exception {
        TDRateCalculatorScreen screen = openCalculator();
        // Only days are typed, so the tenure is 364 days with no months.
        TestApp.type(screen, R.id.BA_TDR_TDCALC_DAYS_LABEL, "364");
        TestApp.click(screen, R.id.calbtn);
        TestApp.waitFor("the figures", () -> text(screen, R.id.BA_TDR_TDCALC_INTEREST_RATE_LBL).length() > 0);
        assertEquals("6.25%", text(screen, R.id.BA_TDR_TDCALC_INTEREST_RATE_LBL));
        // Interest and maturity agree: 100000 plus 6379.94 is 106379.94.
        assertEquals("INR 6379.94", text(screen, R.id.BA_TDR_TDCALC_INTEREST_LBL));
        assertEquals("INR 106379.94", text(screen, R.id.BA_TDR_TDCALC_MATURITY_AMOUNT_LBL));
        TestApp.click(screen, R.id.BA_TDR_TDCALC_OPEN_TD_BUTTON_LABEL);
        OpenTermDepositScreen open = TestApp.next(OpenTermDepositScreen.class);
        Spinner types = (Spinner) open.findViewById(R.id.tdDepositTypeSpinner);
        // A count above one means the types have loaded past the spinner's first item, so the
        // selection below can be checked.
        TestApp.waitFor("the deposit types", () -> types.getCount() > 1);
        // The amount and days arrive from the calculator; nothing is typed on this screen.
        assertEquals("100000", text(open, R.id.tdDepositAmt));
        assertEquals("364", text(open, R.id.tdtenure_day));
        assertEquals("Fixed Deposit - Reinvestment", types.getSelectedItem());
    }

    /** A tenure of 0 days is refused, also after an earlier calculation in months. */
    @Test
    public void refusesAZeroTenureAfterACalculation() throws Exception {
        TDRateCalculatorScreen screen = openCalculator();
        // A first calculation in months sets up the earlier state that the later zero-day request
        // must not reuse.
        TestApp.type(screen, R.id.BA_TDR_TDCALC_MONTHS_LABEL, "12");
        TestApp.click(screen, R.id.calbtn);
        TestApp.waitFor("the figures", () -> text(screen, R.id.BA_TDR_TDCALC_INTEREST_RATE_LBL).length() > 0);
        // Clearing months leaves days as the only tenure, so 0 days must hit the range check
        // instead of falling back to the earlier 12 months.
        TestApp.type(screen, R.id.BA_TDR_TDCALC_MONTHS_LABEL, "");
        TestApp.type(screen, R.id.BA_TDR_TDCALC_DAYS_LABEL, "0");
        TestApp.click(screen, R.id.calbtn);
        // The expected text is looked up through the screen's own label, so the test follows the
        // label's wording rather than a copy of it.
        assertEquals(screen.getLabel("BA_TDR_MONTHS_OR_DAYS_RANGE_ERROR"), TestApp.alertMessage());
    }

    /** Opens TDCALC and fills it up to the tenure: the second category, its first scheme, 100000. */
    static TDRateCalculatorScreen openCalculator() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("TDCALC", null);
        TDRateCalculatorScreen screen = TestApp.next(TDRateCalculatorScreen.class);
        Spinner categories = (Spinner) screen.findViewById(R.id.BA_TDR_OPNACC_DEPOSIT_CATEGORY_VALUE);
        // A count above one means entries past position 0 are present, so position 1 can be
        // chosen.
        TestApp.waitFor("the categories", () -> categories.getCount() > 1);
        // Robolectric's setSelection(int) calls the listener itself and again on layout, which would fetch the schemes twice.
        categories.setSelection(1, false);
        Spinner schemes = (Spinner) screen.findViewById(R.id.BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE);
        TestApp.waitFor("the schemes", () -> schemes.getCount() > 1);
        // Unlike the categories, the schemes use plain setSelection; idle then lets the selection
        // listener run before the amount is typed.
        schemes.setSelection(1);
        TestApp.idle();
        TestApp.type(screen, R.id.BA_TDR_TDCALC_DEPOSIT_AMT_LBL, "100000");
        return screen;
    }

    /** Opens TDOPN and fills it: the first type (reinvestment), an amount and a tenure, terms accepted. */
    static OpenTermDepositScreen fillOpen(int type, String amount, String months, String days) {
        // Does not start the server; each caller does that first and keeps the BankServer to check
        // balances.
        TestApp.login("123456789", "123456").navigateToMenu2("TDOPN", null);
        OpenTermDepositScreen screen = TestApp.next(OpenTermDepositScreen.class);
        Spinner types = (Spinner) screen.findViewById(R.id.tdDepositTypeSpinner);
        TestApp.waitFor("the deposit types", () -> types.getCount() > 1);
        // type is a spinner position. Callers pass 1 and 2, and the refusal test's message names
        // quarterly payout for position 2.
        types.setSelection(type);
        // Lets the type's selection take effect before the amount and tenure are typed.
        TestApp.idle();
        TestApp.type(screen, R.id.tdDepositAmt, amount);
        TestApp.type(screen, R.id.tdtenure_month, months);
        TestApp.type(screen, R.id.tdtenure_day, days);
        ((CheckBox) screen.findViewById(R.id.termsConditionCheckbox)).setChecked(true);
        TestApp.click(screen, R.id.commonCenterButton);
        return screen;
    }

    /** TDOPN: validated, confirmed and opened; the amount leaves savings and the deposit is the customer's. */
    @Test
    public void opensATermDeposit() throws Exception {
        BankServer server = TestApp.server();
        // Months 12 and days empty: a 12-month tenure for 10000 from the savings account.
        fillOpen(1, "10000", "12", "");
        OpenTermDepositConfirmScreen confirm = TestApp.next(OpenTermDepositConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        OpenTermDepositAckScreen ack = TestApp.next(OpenTermDepositAckScreen.class);
        assertEquals("Your term deposit has been opened.", text(ack, R.id.messageTxt));
        // The 52340.75 held before, less the 10000 principal, gives 42340.75.
        assertEquals(42340.75, server.bank.account("1011234567").balance, 0.001);
        // Index 1 is the new deposit, after the deposit already held at index 0.
        DepositServices.Deposit opened = server.bank.part(DepositServices.State.class).deposits.get(1);
        // principal is a double, so it prints as 10000.0.
        assertEquals("123456789 1011234567 10000.0 12", opened.crn + " " + opened.sourceAccount + " " + opened.principal + " " + opened.months);
    }

    /** Mistake: a quarterly payout deposit for 30 days is outside its scheme's range; the bank's reason is shown. */
    @Test
    public void refusesATenureOutsideTheScheme() throws Exception {
        BankServer server = TestApp.server();
        // Position 2, with 30 days and no months.
        OpenTermDepositScreen screen = fillOpen(2, "10000", "", "30");
        assertEquals("The tenure of Fixed Deposit - Quarterly Payout must be from 180 to 3653 days.", TestApp.alertMessage());
        // No next activity means the form never reached the confirm screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The balance is still the starting 52340.75, so nothing was debited.
        assertEquals(52340.75, server.bank.account("1011234567").balance, 0.001);
        // Dismisses the alert with its neutral button.
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * RDOPN: the recurring deposit page is posted the customer's parameters from GetRDParams; its controls hand the
     * bridge the page's URL, to read the terms and to open a term deposit.
     */
    @Test
    @Config(shadows = PostedWebView.class)
    public void opensTheRecurringDepositPage() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("RDOPN", null);
        RDWebviewScreen screen = TestApp.next(RDWebviewScreen.class);
        // The config above installs PostedWebView, so this WebView's shadow can be read as one.
        PostedWebView web = Shadow.extract(screen.findViewById(R.id.commonWebView));
        TestApp.waitFor("the page", () -> web.postedUrl != null);
        assertEquals("http://127.0.0.1:8089/web/rd", web.postedUrl);
        // The body is msg= followed by pipe-separated customer fields; only the leading fields are
        // checked.
        assertTrue(web.postedBody, web.postedBody.startsWith("msg=123456789|Asha Rao|asha.rao@example.com|1011234567|"));
        // Replays the captured post to get the HTML the page would show.
        String page = TestApp.fetchPage(web.postedUrl, web.postedBody.getBytes(StandardCharsets.UTF_8));
        // The page must show the customer's name and account and call both bridge methods with its
        // own URL.
        assertTrue(page, page.contains("Asha Rao, account 1011234567") && page.contains("Android.performOperationTnC(location.href)")
                && page.contains("Android.performOperationBookTD(location.href)"));
        // The object the screen registered under the JavaScript name Android.
        WebActionHandler bridge = (WebActionHandler) web.getJavascriptInterface("Android");
        // Called here as the page's control would call it, passing the posted URL in place of
        // location.href.
        bridge.performOperationTnC(web.postedUrl);
        Intent terms = shadowOf(screen).getNextStartedActivity();
        // Action and data are joined so one compare covers both.
        assertEquals(Intent.ACTION_VIEW + " http://127.0.0.1:8089/web/terms", terms.getAction() + " " + terms.getDataString());
        bridge.performOperationBookTD(web.postedUrl);
        // Booking a term deposit leads to the open-deposit screen.
        TestApp.next(OpenTermDepositScreen.class);
    }

    /** TDRTS lists the bank's rates by tenure; View All Rates opens the full rates page. */
    @Test
    public void showsTheDepositRates() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("TDRTS", null);
        TDRateSnapshotScreen screen = TestApp.next(TDRateSnapshotScreen.class);
        ListView rates = (ListView) screen.findViewById(R.id.rateSnapshotList);
        // Waits for any rows; the exact count is checked after.
        TestApp.waitFor("the rates", () -> rates.getAdapter().getCount() > 0);
        // The fifth of the seven rows; its first and third head columns give the tenure and the
        // rate.
        ViewGroup row = (ViewGroup) rates.getAdapter().getView(4, null, rates);
        assertEquals(7, rates.getAdapter().getCount());
        assertEquals("1 year 7.00", ((TextView) row.findViewById(com.brivibex.kmb.R.id.commonRowHead1)).getText() + " "
                + ((TextView) row.findViewById(com.brivibex.kmb.R.id.commonRowHead3)).getText());
        TestApp.click(screen, R.id.TDR_VIEW_ALL_RATES);
        TDViewAllRatesScreen all = TestApp.next(TDViewAllRatesScreen.class);
        // The full rates page is loaded by URL, not posted, so ShadowWebView's last loaded URL
        // holds it.
        assertEquals("http://127.0.0.1:8089/web/tdrates", shadowOf((WebView) all.findViewById(R.id.commonWebView)).getLastLoadedUrl());
    }
}
