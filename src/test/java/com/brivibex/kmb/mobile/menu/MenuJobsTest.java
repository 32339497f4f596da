/*
 * Robolectric tests that start the local bank server with TestApp.server(), log in with the CRN
 * 123456789 and MPIN 123456, and open menu keys through MenuTabScreen, mostly with
 * navigateToMenu2. Each test then checks which screen the key opens and what that screen shows or
 * sends. Screens are picked up with TestApp.next, and asynchronous loads are awaited with
 * TestApp.waitFor before anything is asserted. Web screens are checked through the PostedWebView
 * shadow, which records the URL and body of the screen's POST. Where the page's markup matters,
 * the test fetches that markup from the server itself and calls the JavaScript bridge as the page
 * would.
 */
package com.brivibex.kmb.mobile.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.mobile.DynamicWebMenu;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.bank.termdeposits.TermDepositsMenuScreen;
import com.brivibex.kmb.mobile.bank.termdeposits.rates.TDRateSnapshotScreen;
import com.brivibex.kmb.mobile.forexrates.ForexRatesScreen;
import com.brivibex.kmb.mobile.locationsearch.LocationSearchScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import bankserver.BankServer;
import bankserver.MenuServices;

/**
 * Registering the shadow here makes every WebView in these tests a PostedWebView, so
 * Shadow.extract on a web screen's view can be cast to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MenuJobsTest.PostedWebView.class)
public class MenuJobsTest {

    /** Robolectric's WebView keeps the last loaded URL but not a POST: this one keeps that too. */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Both fields stay null until the screen posts, which is why tests wait for postedUrl !=
         * null; each later post overwrites both.
         */
        String postedUrl, postedData;

        /**
         * Replaces WebView.postUrl, so the body is kept as text and nothing is sent.
         */
        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            // Decoded with the default charset; the assertions compare only ASCII text.
            postedData = new String(data);
        }
    }

    /** All the text a view shows, its children's included. */
    static String text(View v) {
        // Walks the tree depth first, adding each visible TextView's text followed by a newline,
        // in child order.
        StringBuilder s = new StringBuilder();
        // Buttons are TextViews too, so their labels count; visibility is checked only on the
        // TextView itself, so one inside a hidden parent is still included.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            s.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                s.append(text(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** The Banking tab pages its config entries; its term deposits entry lists that sub-menu, whose entry opens its screen. */
    @Test
    public void bankingTabAndSubMenuOpenAScreenByItsKey() throws Exception {
        // The returned server is not needed here; the call only has to start it before logging in.
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        FragmentTabHost tabs = (FragmentTabHost) menu.findViewById(R.id.tabhost);
        tabs.setCurrentTabByTag("BA");
        // Runs the pending main-looper work, so the tab's fragment is committed before the lookup
        // below.
        TestApp.idle();
        GridMenuFragment banking = (GridMenuFragment) menu.getSupportFragmentManager().findFragmentByTag("BA");
        // The pager's first child is the grid of the tab's first page.
        GridView page = (GridView) ((ViewPager) banking.getView().findViewById(R.id.pager)).getChildAt(0);
        // The eighth entry of BA is TDR.
        page.performItemClick(page.getChildAt(7), 7, 7);
        // The grid click starts the term deposits screen, which TestApp.next takes from the
        // started activities.
        TermDepositsMenuScreen deposits = TestApp.next(TermDepositsMenuScreen.class);
        ListView subMenu = (ListView) deposits.findViewById(R.id.subMenuList);
        // Six entries, so index 5 is the last one, Deposit Rates.
        assertEquals(6, subMenu.getAdapter().getCount());
        assertEquals("Deposit Rates", ((com.brivibex.ui.adapter.MenuItem) subMenu.getAdapter().getItem(5)).getTitle());
        subMenu.performItemClick(null, 5, 5);
        TDRateSnapshotScreen rates = TestApp.next(TDRateSnapshotScreen.class);
        // The rates screen receives the key of the sub-menu entry it was opened from as its
        // MENU_KEY extra.
        assertEquals("TDRTS", rates.getIntent().getStringExtra("MENU_KEY"));
    }

    /** A key with only a <KEY>_URL opens its page, posted with the parameters Menu/GetURLParams gave. */
    @Test
    public void urlKeyOpensItsPageWithTheBanksParameters() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        // The key is opened directly, without going through a tab's grid.
        menu.navigateToMenu2("ANCC", null);
        DynamicWebMenu web = TestApp.next(DynamicWebMenu.class);
        PostedWebView page = Shadow.extract(web.findViewById(R.id.commonWebView));
        // The post comes only after the page's parameters have been fetched, so it is waited for.
        TestApp.waitFor("the page", () -> page.postedUrl != null);
        assertEquals("http://127.0.0.1:8089/web/apply-creditcard", page.postedUrl);
        // The token in the middle is not asserted; only the leading CRN and the trailing menu key
        // are fixed.
        assertTrue(page.postedData, page.postedData.startsWith("CRN=123456789&token="));
        assertTrue(page.postedData, page.postedData.endsWith("&menu=ANCC"));
    }

    /** Mistake: a key that is not active for the CRN opens the information screen, not its own. */
    @Test
    public void inactiveKeyOpensTheInformationScreen() throws Exception {
        BankServer server = TestApp.server();
        // Removed before login, so the active list the app receives at login lacks MKTDATA.
        server.routes.activeMenus.remove("MKTDATA");
        try {
            MenuTabScreen menu = TestApp.login("123456789", "123456");
            menu.navigateToMenu2("MKTDATA", null);
        } finally {
            // Put back in finally, so the server's set is restored even if login or navigation
            // throws.
            server.routes.activeMenus.add("MKTDATA");
        }
        MenuInformationScreen info = TestApp.next(MenuInformationScreen.class);
        // For an inactive key the secondary message line is shown as well.
        assertEquals(View.VISIBLE, info.findViewById(com.brivibex.kmb.R.id.disableMsgSecondaryTxt).getVisibility());
        // The expected text is read from the app's own string resource, not written out.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.brivibex.kmb.R.string.FEATURE_NOT_AVAILABLE_SECONDARY_ERROR_MSG),
                ((TextView) info.findViewById(com.brivibex.kmb.R.id.disableMsgSecondaryTxt)).getText().toString());
    }

    /**
     * A key that the bank set down before the app started opens the information screen with the maintenance message;
     * so does one that it puts down while the app runs, once a reply's config versions had the app refresh its config.
     */
    @Test
    public void downKeyShowsTheMaintenanceMessage() throws Exception {
        BankServer server = TestApp.server();
        // Marked down before login, so the app knows about it from the start.
        server.bank.part(bankserver.ConfigServices.State.class).downMenus.add("FRXRT");
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("FRXRT", null);
        MenuInformationScreen info = TestApp.next(MenuInformationScreen.class);
        assertEquals("This service is under maintenance. Please try again later.",
                ((TextView) info.findViewById(com.brivibex.kmb.R.id.disableMsgTxt)).getText().toString());

        // ATM, put down while the app runs, opens as before; its search's reply carries the app section's new version.
        server.bank.part(bankserver.ConfigServices.State.class).downMenus.add("ATM");
        // The app's down list still lacks ATM, so this first opening reaches the locator screen.
        menu.navigateToMenu2("ATM", null);
        ((Spinner) TestApp.next(LocationSearchScreen.class).findViewById(R.id.citySpinner)).setSelection(2);
        // getDownTimeMenuList reads the list the app keeps; only once it holds ATM can the next
        // opening be expected to show the message.
        TestApp.waitFor("the app's refresh", () -> AppUtils.getDownTimeMenuList(menu).contains("ATM"));
        menu.navigateToMenu2("ATM", null);
        info = TestApp.next(MenuInformationScreen.class);
        assertEquals("This service is under maintenance. Please try again later.",
                ((TextView) info.findViewById(com.brivibex.kmb.R.id.disableMsgTxt)).getText().toString());
    }

    /** FRXRT lists every currency with the buy and sell rates that ForexRates/Base computed. */
    @Test
    public void forexRatesListTheBanksRates() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("FRXRT", null);
        ForexRatesScreen rates = TestApp.next(ForexRatesScreen.class);
        ListView list = (ListView) rates.findViewById(R.id.forexRatesList);
        // The list fills asynchronously; counting before this would find no rows.
        TestApp.waitFor("the rates", () -> list.getAdapter().getCount() > 0);
        // One row for each currency the server holds.
        assertEquals(server.bank.part(MenuServices.State.class).forex.size(), list.getAdapter().getCount());
        com.brivibex.ui.adapter.MenuItem usd = (com.brivibex.ui.adapter.MenuItem) list.getAdapter().getItem(0);
        assertEquals("USD", usd.getCurrency());
        // Rates are compared as exact strings, so the four-decimal formatting is part of what is
        // checked.
        assertEquals("82.3680", usd.getBuyPrice());
        assertEquals("84.0320", usd.getSellPrice());
    }

    /**
     * Rows with a null place name are skipped; each name is followed by a newline.
     */
    private static String places(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((com.brivibex.ui.adapter.MenuItem) list.getAdapter().getItem(i)).getPlaceName();
            if (name != null) {
                names.append(name).append('\n');
            }
        }
        return names.toString();
    }

    /** ATM: choosing a city lists its ATMs and branches from LocationSearch/Base. */
    @Test
    public void locatorListsTheCitysPlaces() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("ATM", null);
        LocationSearchScreen locator = TestApp.next(LocationSearchScreen.class);
        Spinner city = (Spinner) locator.findViewById(R.id.citySpinner);
        // The spinner's third entry is Bengaluru; selecting it starts the search.
        assertEquals("Bengaluru", city.getItemAtPosition(2));
        city.setSelection(2);
        ListView list = (ListView) locator.findViewById(R.id.atmBranchList);
        TestApp.waitFor("the places", () -> places(list).contains("Koramangala ATM"));
        // Both the names and their order are exact: the ATM first, then the branch.
        assertEquals("Koramangala ATM\nIndiranagar Branch\n", places(list));
        // The map layout's text shows the same two places as labels.
        String map = text(locator.findViewById(com.brivibex.kmb.R.id.myMapLayout));
        assertTrue(map, map.contains("Indiranagar Branch") && map.contains("Koramangala ATM"));
    }

    /** Mistake: searching with no field filled shows the app's alert and asks the bank nothing. */
    @Test
    public void searchWithNothingFilledIsRefused() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("ATM", null);
        LocationSearchScreen locator = TestApp.next(LocationSearchScreen.class);
        // Nothing is filled in before the click.
        TestApp.click(locator, R.id.LS_SEARCH_BTN);
        // The alert's text must be the screen's LS_PIN_EMPTY label.
        assertEquals(locator.getLabel("LS_PIN_EMPTY"), TestApp.alertMessage());
    }

    /**
     * DMHOLD: the demat page is posted its scene and the customer's session values; the page shows the customer's
     * holdings and, once loaded, closes the loading dialog; its links open the other scene and go back to the menu.
     */
    @Test
    public void dematPageIsPostedTheCustomersValues() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("DMHOLD", null);
        DematHoldingsScreen demat = TestApp.next(DematHoldingsScreen.class);
        PostedWebView page = Shadow.extract(demat.findViewById(R.id.commonWebView));
        // The scene to show is the URL's fragment.
        assertEquals("http://127.0.0.1:8089/web/demat#scene_holding_details", page.postedUrl);
        // The body starts with fixed fields, then data holds the session values as JSON.
        assertTrue(page.postedData, page.postedData.startsWith("type=mobile&platform=android&toPage=#scene_holding_details&data="));
        // The quotes appear unencoded, so the JSON is carried in the body as is.
        assertTrue(page.postedData, page.postedData.contains("\"CRN\":\"123456789\""));
        assertTrue(page.postedData, page.postedData.contains("\"email\":\"asha.rao@example.com\""));
        // The shadow renders nothing, so the same URL and body are posted to the server to get the
        // page's HTML.
        String html = TestApp.fetchPage(page.postedUrl, page.postedData.getBytes());
        assertTrue(html, html.contains("<p>85000.75</p>"));
        // The loading dialog stays up until the page reports that it has loaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The screen registers its bridge under the name Android, which the page's script calls.
        WebActionHandler bridge = (WebActionHandler) page.getJavascriptInterface("Android");
        // Calls the bridge as the page would, with what TestApp.bridgeCall takes from the fetched
        // HTML for that function.
        bridge.pageLoadComplete(TestApp.bridgeCall(html, "pageLoadComplete", 0));
        TestApp.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The page's first moveToNextPage call opens a second demat screen with the account
        // overview scene.
        bridge.moveToNextPage(TestApp.bridgeCall(html, "moveToNextPage", 0));
        DematHoldingsScreen overview = TestApp.next(DematHoldingsScreen.class);
        PostedWebView overviewPage = Shadow.extract(overview.findViewById(R.id.commonWebView));
        assertEquals("http://127.0.0.1:8089/web/demat#scene_account_overview", overviewPage.postedUrl);
        html = TestApp.fetchPage(overviewPage.postedUrl, overviewPage.postedData.getBytes());
        assertTrue(html, html.contains("<p>85000.75</p>"));
        ((WebActionHandler) overviewPage.getJavascriptInterface("Android")).moveToNextPage(TestApp.bridgeCall(html, "moveToNextPage", 1));
        // The overview's second link finishes its screen.
        assertTrue(overview.isFinishing());
        // Hands the overview's result to the first screen, which then finishes too, going back to
        // the menu.
        shadowOf(demat).receiveResult(overview.getIntent(), shadowOf(overview).getResultCode(), null);
        assertTrue(demat.isFinishing());
    }
}
