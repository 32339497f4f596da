/*
 * Robolectric tests that log the app in against the in-process bank server and check the home
 * tab's tiles and several screens opened by menu key. Each test takes the BankServer from
 * TestApp.server(). Some tests change its bank state before logging in and check that the views
 * show it. Others read that state after a tap to see what the app sent. Tiles are fragments found
 * by their key tag, and their rows load after the bank answers, so reads go through
 * TestApp.waitFor. text() and tile() flatten a view tree into its shown lines, so assertions can
 * match "label\nvalue".
 */
package com.brivibex.kmb.mobile.mykotak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.forexrates.ForexRatesScreen;
import com.brivibex.kmb.mobile.DynamicWebMenu;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositAckScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositConfirmScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.opentermdeposit.OpenTermDepositScreen;
import com.brivibex.kmb.mobile.menu.MenuInformationScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.mykotak.oneview.OneViewScreen;
import com.brivibex.testsupport.TestApp;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.util.operation.AmountFormatter;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.Bank;
import bankserver.BankServer;
import bankserver.CardServices;
import bankserver.ConfigServices;
import bankserver.DepositServices;
import bankserver.MenuServices;

@RunWith(RobolectricTestRunner.class)
public class MyKotakJobsTest {

    /** All the text a view shows, its children's included. */
    static String text(View v) {
        // Walks the tree depth first. It adds each TextView's text plus a newline, so a label view
        // followed by its value view reads as "Term deposits\n10,000.00\n".
        StringBuilder s = new StringBuilder();
        // isShown is false when the view or any ancestor is not visible. Hidden rows therefore
        // drop out, which the assertFalse checks on absent rows rely on.
        if (v instanceof TextView && v.isShown()) {
            s.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** The home tab's forex tile fills itself from ForexRates/Base, and tapping it opens the forex screen. */
    @Test
    public void forexTileShowsTheBanksRatesAndOpensItsScreen() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        // Waits for both the fragment and a non-empty symbol, because the tile is added before the
        // bank's rates fill it. Reading it sooner would give an empty currency.
        TestApp.waitFor("the forex tile", () -> menu.getSupportFragmentManager().findFragmentByTag("FRXRT") != null
                && ((TextView) menu.getSupportFragmentManager().findFragmentByTag("FRXRT").getView()
                        .findViewById(R.id.favCurrencySymbol)).getText().length() > 0);
        View tile = menu.getSupportFragmentManager().findFragmentByTag("FRXRT").getView();
        String currency = ((TextView) tile.findViewById(R.id.favCurrencySymbol)).getText().toString();
        // The shown currency must be one of the keys the bank's forex map holds. The message
        // argument prints the currency if it is not.
        assertTrue(currency, server.bank.part(MenuServices.State.class).forex.containsKey(currency));
        // The click goes to the tile's content layout, the view that carries the tap, not the
        // fragment's root.
        tile.findViewById(R.id.mkTileContentLayout).performClick();
        TestApp.next(ForexRatesScreen.class);
    }

    /** The shown text of the home tab's tile for a key, "" until it is there. */
    public static String tile(MenuTabScreen menu, String key) {
        // Gives "" while the fragment is absent or its view is not built yet. This lets waitFor
        // lambdas call contains with no null checks while the pager has not created that page.
        android.support.v4.app.Fragment f = menu.getSupportFragmentManager().findFragmentByTag(key);
        return f == null || f.getView() == null ? "" : text(f.getView());
    }

    /**
     * The home tab's default tiles fill themselves from the bank: the balance, the card, the bill due; the transfer tile
     * has its name. The forex tile, whose key the bank set down, shows the maintenance message, and so does its screen.
     */
    @Test
    public void homeTilesShowTheBanksFigures() throws Exception {
        BankServer server = TestApp.server();
        // The tile's key is put among the bank's down menus before login, so the tile and its
        // screen should show the maintenance text.
        server.bank.part(ConfigServices.State.class).downMenus.add("FRXRT");
        // 4321.5 must show with grouping and two decimals, as "4,321.50".
        server.bank.account("2011234567").balance = 4321.5;
        // Takes the second seeded bill. Its amount and short name are what the bills tile must
        // show.
        DepositServices.Bill bill = server.bank.part(DepositServices.State.class).bills.get(1);
        bill.amount = 612.25;
        // Takes whichever card the map iterates first. Only its number is matched, so the pick
        // needs no fixed order.
        CardServices.Card card = server.bank.part(CardServices.Cards.class).cards.values().iterator().next();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        TestApp.waitFor("the account overview", () -> tile(menu, "ACCOVR").contains("4,321.50"));
        TestApp.waitFor("the bills due", () -> tile(menu, "BPPAY").contains("612.25"));
        assertTrue(tile(menu, "BPPAY"), tile(menu, "BPPAY").contains(bill.shortName));
        assertTrue(tile(menu, "FNDTR"), tile(menu, "FNDTR").contains("Transfer Money\n"));
        ((ViewPager) menu.findViewById(R.id.myKotakPager)).setCurrentItem(1);
        TestApp.waitFor("the card summary", () -> tile(menu, "CCACCSUM").contains(card.number));
        assertTrue(tile(menu, "CCACCSUM"), tile(menu, "CCACCSUM").contains("Total outstanding\n"));
        assertTrue(tile(menu, "CCACCSUM"), tile(menu, "CCACCSUM").contains("Available credit limit\n"));
        TestApp.waitFor("the investments", () -> tile(menu, "IVMYINV").contains("Total amount invested\n"));
        assertTrue(tile(menu, "IVMYINV"), tile(menu, "IVMYINV").contains("Total current value\n"));
        String down = "This service is under maintenance. Please try again later.";
        assertTrue(tile(menu, "FRXRT"), tile(menu, "FRXRT").contains(down));
        // Tapping the down tile is expected to open the information screen with the same message.
        menu.getSupportFragmentManager().findFragmentByTag("FRXRT").getView().findViewById(R.id.mkTileContentLayout).performClick();
        MenuInformationScreen info = TestApp.next(MenuInformationScreen.class);
        assertEquals(down, ((TextView) info.findViewById(com.brivibex.kmb.R.id.disableMsgTxt)).getText().toString());
    }

    /** The activity tile shows the first account's debit in red and, flipped on to its credit, that in blue. */
    @Test
    public void activityTileColoursCreditsAndDebitsApart() throws Exception {
        BankServer server = TestApp.server();
        // Takes transactions 0 and 1 of one account. The two asserts below pin which one is the
        // credit, so the colour checks test what they claim.
        Bank.Txn credit = server.bank.account("1011234567").txns.get(0), debit = server.bank.account("1011234567").txns.get(1);
        assertEquals("Cr", credit.drCr);
        assertEquals("Dr", debit.drCr);
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        TestApp.waitFor("the debit", () -> tile(menu, "ACCACT").contains(debit.narration));
        // This TextView is kept and read again after the flip, so the tile is expected to reuse
        // the same view for the next transaction.
        TextView amount = (TextView) menu.getSupportFragmentManager().findFragmentByTag("ACCACT").getView()
                .findViewById(R.id.MK_ACCACT_BALANCE);
        assertEquals(menu.getResources().getColor(com.brivibex.kmb.R.color.accountbal_red), amount.getCurrentTextColor());
        TestApp.waitFor("the credit", () -> {
            // Each poll moves the main looper's clock on by one second. Without this, the tile's
            // timed change to the next transaction would not run, and the credit would never show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return tile(menu, "ACCACT").contains(credit.narration);
        });
        assertEquals(menu.getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue), amount.getCurrentTextColor());
    }

    /** The banner shows the bank's offer; opening it records the answer, so the bank doesn't offer it again. */
    @Test
    public void bannerOfferOpensAndIsRecorded() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        ((ViewPager) menu.findViewById(R.id.myKotakPager)).setCurrentItem(2);
        TestApp.waitFor("the offer", () -> tile(menu, "MKBANER").contains("Earn 7.40% on a one-year fixed deposit"));
        menu.getSupportFragmentManager().findFragmentByTag("MKBANER").getView()
                .findViewById(R.id.mkTileContentLayout).performClick();
        TestApp.next(DynamicWebMenu.class);
        // The answers map is keyed by CRN. getOrDefault with an empty set keeps polls safe before
        // any answer is recorded.
        TestApp.waitFor("the recorded answer", () -> server.bank.part(MenuServices.State.class).answered
                .getOrDefault("123456789", java.util.Collections.emptySet()).contains("OFR002"));
    }

    /** MKEDIT: unticking a tile and going back saves the tiles without it at the bank. */
    @Test
    public void editRemovesATileAtTheBank() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("MKEDIT", null);
        EditMKScreen edit = TestApp.next(EditMKScreen.class);
        assertEquals("Add/Remove", ((TextView) edit.findViewById(com.brivibex.kmb.R.id.addRemoveTabBtn)).getText().toString());
        assertEquals("Reorder", ((TextView) edit.findViewById(com.brivibex.kmb.R.id.sortTabBtn)).getText().toString());
        ListView list = (ListView) edit.findViewById(com.brivibex.kmb.R.id.addRemoveListView);
        // The list rows are built after the tile list arrives, so the row tagged with the forex
        // key is waited for before it is cast.
        TestApp.waitFor("the tiles", () -> list.findViewWithTag("FRXRT") != null);
        CheckedTextView forex = (CheckedTextView) list.findViewWithTag("FRXRT");
        assertTrue(forex.isChecked());
        // Unticking the row and then going back is the step that makes the screen send the tile
        // list to the bank.
        forex.performClick();
        edit.onBackPressed();
        // The non-empty check matters: an empty, never-saved list would pass the does-not-contain
        // test alone.
        TestApp.waitFor("the saved tiles", () -> !server.bank.part(MenuServices.State.class).savedTiles("123456789").isEmpty()
                && !server.bank.part(MenuServices.State.class).savedTiles("123456789").contains("FRXRT"));
        // The account overview tile must survive the save, so only the unticked tile was removed.
        assertTrue(server.bank.part(MenuServices.State.class).savedTiles("123456789").contains("ACCOVR"));
    }

    /** The points tile, added with MKEDIT, shows the customer's points with their captions and links. */
    @Test
    public void pointsTileShowsItsCaptions() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("MKEDIT", null);
        EditMKScreen edit = TestApp.next(EditMKScreen.class);
        ListView list = (ListView) edit.findViewById(com.brivibex.kmb.R.id.addRemoveListView);
        TestApp.waitFor("the tiles", () -> list.getCount() > 0);
        // A ListView only builds views for visible rows, so the loop scrolls to the points row
        // before findViewWithTag can see it. With no break, the last matching position wins.
        for (int i = 0; i < list.getCount(); i++) {
            if ("JIFI".equals(((MenuItem) list.getItemAtPosition(i)).getKey())) {
                list.setSelection(i);
            }
        }
        TestApp.waitFor("the points row", () -> list.findViewWithTag("JIFI") != null);
        list.findViewWithTag("JIFI").performClick();
        edit.onBackPressed();
        // Hands the menu screen the edit screen's intent with result code 39, as the framework
        // would on return. This makes the menu rebuild its tiles.
        shadowOf(menu).receiveResult(edit.getIntent(), 39, null);
        TestApp.waitFor("the points tile", () -> {
            ViewPager pager = (ViewPager) menu.findViewById(R.id.myKotakPager);
            // Each poll moves to the pager's current last page, where the test expects the added
            // tile. The page count may change once the tiles are rebuilt.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            return tile(menu, "JIFI").contains("120");
        });
        View jifi = menu.getSupportFragmentManager().findFragmentByTag("JIFI").getView();
        assertTrue(tile(menu, "JIFI"), tile(menu, "JIFI").contains("Transaction Points\n"));
        assertEquals("Know more", ((TextView) jifi.findViewById(R.id.knowMoreTextView)).getText().toString());
        assertEquals("Get an invite", ((TextView) jifi.findViewById(R.id.getInviteTextView)).getText().toString());
    }

    /** PUSHNF lists the bank's messages under a day heading. */
    @Test
    public void pushMessagesAreListedByDay() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("PUSHNF", null);
        PushNotificationScreen push = TestApp.next(PushNotificationScreen.class);
        ListView list = (ListView) push.findViewById(R.id.pushNotifHistoryList);
        // Rows appear only after the messages load, so the list is empty at first.
        TestApp.waitFor("the messages", () -> list.getChildCount() > 0);
        String shown = text(list);
        assertTrue(shown, shown.contains("Today"));
        assertTrue(shown, shown.contains("Dear Asha"));
    }

    /** MKTDATA shows the index's last value and change from MarketData/GetChart and draws its chart. */
    @Test
    public void marketDataShowsTheQuoteAndChart() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("MKTDATA", null);
        MarketDataScreen market = TestApp.next(MarketDataScreen.class);
        assertEquals("Nifty", ((TextView) market.findViewById(com.brivibex.kmb.R.id.MKTDATA_NIFTY_SGMT)).getText().toString());
        assertEquals("Sensex", ((TextView) market.findViewById(com.brivibex.kmb.R.id.MKTDATA_SENSEX_SGMT)).getText().toString());
        TextView change = (TextView) market.findViewById(com.brivibex.kmb.R.id.MKTDATA_CHG_TXT);
        TestApp.waitFor("the quote", () -> change.getText().length() > 0);
        // Only the start of the change text is pinned. Whatever follows the figure is not checked.
        assertTrue(change.getText().toString(), change.getText().toString().startsWith("109.95"));
        // The chart is drawn as a child view added into chartLayout, so having any child shows it
        // was built.
        assertTrue(((LinearLayout) market.findViewById(com.brivibex.kmb.R.id.chartLayout)).getChildCount() > 0);
    }

    /**
     * ONEVIEW shows the customer's assets and liabilities from the bank's state: a term deposit opened first through
     * TDOPN, the funds' current value, the card's outstanding and the seeded loans; the rows of what the customer has
     * none of (demat holdings, a personal loan) don't show.
     */
    @Test
    public void oneViewShowsAssetsAndLiabilities() throws Exception {
        BankServer server = TestApp.server();
        // Looks the card up by number, so its outstanding can be worked out later the same way the
        // app shows it.
        CardServices.Card card = server.bank.part(CardServices.Cards.class).cards.get("4375510000002222");
        MenuTabScreen menu = TestApp.login("987654321", "654321");
        menu.navigateToMenu2("TDOPN", null);
        OpenTermDepositScreen open = TestApp.next(OpenTermDepositScreen.class);
        Spinner types = (Spinner) open.findViewById(R.id.tdDepositTypeSpinner);
        // Waits for more than one type so that position 1 exists before it is selected.
        TestApp.waitFor("the deposit types", () -> types.getCount() > 1);
        types.setSelection(1);
        // Lets the selection's listeners run before the amount and tenure are typed.
        TestApp.idle();
        TestApp.type(open, R.id.tdDepositAmt, "10000");
        TestApp.type(open, R.id.tdtenure_month, "12");
        ((CheckBox) open.findViewById(R.id.termsConditionCheckbox)).setChecked(true);
        TestApp.click(open, R.id.commonCenterButton);
        // The confirm screen's button sends the deposit, and the acknowledgement screen must
        // follow before ONEVIEW is opened.
        TestApp.click(TestApp.next(OpenTermDepositConfirmScreen.class), R.id.confirmButton);
        TestApp.next(OpenTermDepositAckScreen.class);
        menu.navigateToMenu2("ONEVIEW", null);
        OneViewScreen one = TestApp.next(OneViewScreen.class);
        LinearLayout assets = (LinearLayout) one.findViewById(R.id.MK_ONEVIEW_ASSETS_LAYOUT);
        TestApp.waitFor("the assets", () -> assets.getChildCount() > 0);
        // The term deposit total of 10,000.00 is the deposit just opened through TDOPN.
        assertTrue(text(assets), text(assets).contains("Term deposits\n10,000.00"));
        assertTrue(text(assets), text(assets).contains("Investment holdings\n19,530.00"));
        assertTrue(text(assets), text(assets).contains("Savings accounts\n"));
        assertFalse(text(assets), text(assets).contains("Demat holdings"));
        // Index 1 is the new deposit, the one after the seeded deposit. Its principal is a double,
        // so 10000 prints as "10000.0".
        DepositServices.Deposit opened = server.bank.part(DepositServices.State.class).deposits.get(1);
        assertEquals("987654321 10000.0", opened.crn + " " + opened.principal);
        assertEquals("Assets", ((TextView) one.findViewById(R.id.MK_ONEVIEW_ASSETS_SGMT)).getText().toString());
        assertEquals("Liabilities", ((TextView) one.findViewById(R.id.MK_ONEVIEW_LIABILITIES_SGMT)).getText().toString());
        // The liabilities layout has to be visible first. text() skips views that are not shown,
        // so every liabilities line would be missing.
        TestApp.click(one, R.id.MK_ONEVIEW_LIABILITIES_SGMT);
        View liabilities = one.findViewById(R.id.MK_ONEVIEW_LIABILITIES_LAYOUT);
        assertEquals(View.VISIBLE, liabilities.getVisibility());
        // Formats the card's outstanding to two decimals with Locale.US, so the decimal point is a
        // dot whatever the default locale. It then passes it through AmountFormatter, so the
        // expected string follows the card's state rather than a fixed figure.
        String owed = AmountFormatter.format(String.format(Locale.US, "%.2f", CardServices.outstanding(card)));
        assertTrue(text(liabilities), text(liabilities).contains("Home loans\n2,500,000.00"));
        assertTrue(text(liabilities), text(liabilities).contains("Auto loans\n380,000.00"));
        assertFalse(text(liabilities), text(liabilities).contains("Personal loans"));
        assertTrue(text(liabilities), text(liabilities).contains("Credit cards\n" + owed));
    }
}
