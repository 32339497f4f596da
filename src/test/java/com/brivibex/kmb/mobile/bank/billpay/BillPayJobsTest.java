/*
 * Drives the bill payment screens end to end. Each test takes the BankServer from TestApp.server()
 * and logs in as the same customer. It opens a menu code with navigateToMenu2 and walks the list
 * or form, confirm and acknowledgement screens. It then checks what the screens show and the
 * server's balances, card limits and bill states. Before touching any list, balance or spinner, it
 * waits for it with TestApp.waitFor. tab and rows read the pay-from drum and the acknowledgement
 * details, and openInstantPayment gives both BPINSTPAY tests the same starting point with savings
 * chosen.
 */
package com.brivibex.kmb.mobile.bank.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;
import com.brivibex.util.operation.AmountFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import bankserver.BankServer;
import bankserver.CardServices;
import bankserver.DepositServices;

@RunWith(RobolectricTestRunner.class)
public class BillPayJobsTest {

    /** The tab of the pay-from drum that shows the account or card number. */
    static TextView tab(Activity screen, String number) {
        // The drum's scroll view holds one container whose children are the tabs, so getChildAt(0)
        // reaches them; each child is cast to TextView, so a tab of another view type would throw
        // ClassCastException.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Matching with contains returns the first tab whose text includes the number
            // anywhere, so a number that is part of a longer one would match too.
            if (tab.getText().toString().contains(number)) {
                return tab;
            }
        }
        // Throwing here makes a missing tab fail with the number in the message, instead of a
        // NullPointerException at the later performClick.
        throw new AssertionError("no tab " + number);
    }

    /** The text of each detail row of an acknowledgement, "key=value" joined by "; ". */
    static String rows(Activity ack) {
        ViewGroup data = (ViewGroup) ack.findViewById(R.id.acknowledgeDataLayout);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.getChildCount(); i++) {
            View row = data.getChildAt(i);
            // Only children that are groups of exactly two views count as detail rows, the first
            // being the key and the second the value; other children are skipped. A row holding
            // "Amount" and "INR 1,250.50" adds "Amount=INR 1,250.50; ".
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 2) {
                text.append(((TextView) ((ViewGroup) row).getChildAt(0)).getText()).append('=')
                        .append(((TextView) ((ViewGroup) row).getChildAt(1)).getText()).append("; ");
            }
        }
        // Every row, the last included, ends in "; ", so a test can match a row with its end, as
        // in "Debited From=1011234567;".
        return text.toString();
    }

    /** BPPAY: the bills due are listed; the electricity bill is paid from savings, confirmed and acknowledged. */
    @Test
    public void paysADueBillFromSavings() throws Exception {
        BankServer server = TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("BPPAY", null);
        BillPayScreen screen = TestApp.next(BillPayScreen.class);
        ListView list = (ListView) screen.findViewById(R.id.billPayList);
        // The adapter is empty until the bills arrive, so the count is asserted only after this
        // wait.
        TestApp.waitFor("the bills", () -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the savings tab makes it the pay-from account; waiting for its balance text
        // ensures the switch is done before a bill is tapped.
        tab(screen, "1011234567").performClick();
        TextView balance = (TextView) screen.findViewById(R.id.balanceValueTxt);
        TestApp.waitFor("the savings balance", () -> balance.getText().toString().contains("52,340.75"));
        // Position 0 taps the first bill in the list; the final assertion checks the server's
        // first bill, bills.get(0).
        list.performItemClick(null, 0, 0);

        BillPayConfirmScreen confirm = TestApp.next(BillPayConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        BillPayAckScreen ack = TestApp.next(BillPayAckScreen.class);
        // Passing rows(ack) as the message prints every detail row when the match fails.
        assertTrue(rows(ack), rows(ack).contains("Amount=INR 1,250.50; Debited From=1011234567;"));
        // 52,340.75 shown before, less 1,250.50 paid, gives 51,090.25; the 0.001 delta absorbs
        // double rounding.
        assertEquals(51090.25, server.bank.account("1011234567").balance, 0.001);
        assertEquals("Paid", server.bank.part(DepositServices.State.class).bills.get(0).status);
    }

    /**
     * BPPAY from the credit card: its available limit is shown, and a bill above half of it is paid from the card;
     * back home, the card tile shows the card's new available limit.
     */
    @Test
    public void paysADueBillFromTheCreditCardWithinItsLimit() throws Exception {
        BankServer server = TestApp.server();
        DepositServices.Bill bill = server.bank.part(DepositServices.State.class).bills.get(0);
        // The amount is changed on the server before login, so the bill list the app loads carries
        // 70000.
        bill.amount = 70000;
        CardServices.Card card = server.bank.part(CardServices.Cards.class).cards.get("4375510000001111");
        // The expected available limit is the credit limit less what is outstanding on the card,
        // the same figure checked again after payment.
        double available = card.creditLimit - CardServices.outstanding(card);
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("BPPAY", null);
        BillPayScreen screen = TestApp.next(BillPayScreen.class);
        ListView list = (ListView) screen.findViewById(R.id.billPayList);
        TestApp.waitFor("the bills", () -> list.getAdapter().getCount() > 0);
        String shown = ((TextView) screen.findViewById(R.id.balanceValueTxt)).getText().toString();
        // US grouping with two decimals turns, for example, 12345.5 into "12,345.50", the form
        // sought in the balance text.
        assertTrue(shown, shown.contains(String.format(Locale.US, "%,.2f", available)));
        list.performItemClick(null, 0, 0);

        BillPayConfirmScreen confirm = TestApp.next(BillPayConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        TestApp.click(TestApp.next(BillPayAckScreen.class), R.id.commonRightButton);
        // The available limit must fall by exactly the 70000 paid.
        assertEquals(available - 70000, card.creditLimit - CardServices.outstanding(card), 0.001);
        assertEquals("Paid", bill.status);
        FragmentTabHost tabs = (FragmentTabHost) menu.findViewById(R.id.tabhost);
        // Switching to the BA tab and back to MK, idling after each, shows the MK tab again; the
        // wait below looks for the updated tile there.
        tabs.setCurrentTabByTag("BA");
        TestApp.idle();
        tabs.setCurrentTabByTag("MK");
        TestApp.idle();
        ((ViewPager) menu.findViewById(R.id.myKotakPager)).setCurrentItem(1);
        // The expected tile text is the new limit with two decimals, passed through
        // AmountFormatter, plus a trailing space; equals below needs that space too.
        String limit = AmountFormatter.format(String.format(Locale.US, "%.2f", available - 70000)) + " ";
        // The tile fragment or its view may not exist yet, so the null checks keep the wait
        // polling instead of throwing.
        TestApp.waitFor("the card tile's new limit", () -> {
            Fragment tile = menu.getSupportFragmentManager().findFragmentByTag("CCACCSUM");
            return tile != null && tile.getView() != null
                    && ((TextView) tile.getView().findViewById(R.id.MK_CC_ACCSUM_AVAIL_LIMIT)).getText().toString().equals(limit);
        });
    }

    /** Opens BPINSTPAY, waits for its billers and picks the savings account on the drum. */
    static InstantPaymentScreen openInstantPayment() {
        TestApp.login("123456789", "123456").navigateToMenu2("BPINSTPAY", null);
        InstantPaymentScreen screen = TestApp.next(InstantPaymentScreen.class);
        Spinner billers = (Spinner) screen.findViewById(R.id.BA_BLPAY_IP_SELECT_BILLER);
        // More than one entry is awaited; refusesAnInstantPaymentWithNoBiller leaves the first
        // selection untouched and gets the empty-biller alert.
        TestApp.waitFor("the billers", () -> billers.getCount() > 1);
        tab(screen, "1011234567").performClick();
        TextView balance = (TextView) screen.findViewById(R.id.balanceTxt);
        TestApp.waitFor("the savings balance", () -> balance.getText().toString().contains("52,340.75"));
        return screen;
    }

    /** BPINSTPAY: any amount is paid now to a registered biller that has no bill due. */
    @Test
    public void paysABillerInstantly() throws Exception {
        BankServer server = TestApp.server();
        InstantPaymentScreen screen = openInstantPayment();
        Spinner billers = (Spinner) screen.findViewById(R.id.BA_BLPAY_IP_SELECT_BILLER);
        // The spinner's item at position 3 is checked before it is selected, so a change in biller
        // order fails here instead of paying another biller.
        assertEquals("Cooking Gas", billers.getItemAtPosition(3));
        billers.setSelection(3);
        // Idling lets the selection take effect before the amount is typed.
        TestApp.idle();
        TestApp.type(screen, R.id.commonFrsTxt, "300");
        TestApp.click(screen, R.id.commonCenterButton);
        BillPayConfirmScreen confirm = TestApp.next(BillPayConfirmScreen.class);
        TestApp.click(confirm, R.id.confirmButton);
        BillPayAckScreen ack = TestApp.next(BillPayAckScreen.class);
        assertTrue(rows(ack), rows(ack).contains("Biller=Fabrikam Gas; Biller Reference=LPG 55120; Amount=INR 300.00; Debited From=1011234567;"));
        // 52,340.75 less the 300 paid leaves 52,040.75.
        assertEquals(52040.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** Mistake: paying with no biller chosen is refused on the screen; nothing leaves the account. */
    @Test
    public void refusesAnInstantPaymentWithNoBiller() throws Exception {
        BankServer server = TestApp.server();
        InstantPaymentScreen screen = openInstantPayment();
        TestApp.type(screen, R.id.commonFrsTxt, "300");
        TestApp.click(screen, R.id.commonCenterButton);
        // The expected text is the screen's own label for the key, so the test follows the label's
        // wording.
        assertEquals(screen.getLabel("BA_BLPAY_IP_BILLER_ACCOUNT_EMPTY"), TestApp.alertMessage());
        TestApp.pressDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        // The balance stays at 52,340.75, so the refusal sent nothing to the bank.
        assertEquals(52340.75, server.bank.account("1011234567").balance, 0.001);
    }

    /** BPVSP from Pay Due Bills: the auto-pay bill is listed with its amount, debit account and the total. */
    @Test
    public void listsTheScheduledPayments() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("BPPAY", null);
        BillPayScreen bills = TestApp.next(BillPayScreen.class);
        ListView billList = (ListView) bills.findViewById(R.id.billPayList);
        TestApp.waitFor("the bills", () -> billList.getAdapter().getCount() > 0);
        // The scheduled payments button is pressed only after the due bills have loaded.
        TestApp.click(bills, R.id.BA_BLPAY_BPPAY_VIEW_SCHEDULED_PAYMENTS_BTN);
        ViewSchPymtsScreen screen = TestApp.next(ViewSchPymtsScreen.class);
        ListView list = (ListView) screen.findViewById(R.id.billPayList);
        TestApp.waitFor("the scheduled bills", () -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // Asking the adapter for the view with no view to reuse builds row 0 directly, without the
        // list having to lay it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("My Postpaid", ((TextView) row.findViewById(com.brivibex.kmb.R.id.billerName)).getText().toString());
        // trim drops spaces around the amount so only the figure is compared.
        assertEquals("799.00", ((TextView) row.findViewById(com.brivibex.kmb.R.id.billerAmount)).getText().toString().trim());
        assertEquals("1011234567", ((TextView) row.findViewById(R.id.accNoVal)).getText().toString());
        assertEquals("799.00", ((TextView) screen.findViewById(R.id.totalAmount)).getText().toString().trim());
    }
}
