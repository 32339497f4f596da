/*
 * Robolectric tests for menu keys whose screens are web pages: the biller pages shown in AddBiller
 * and the shop pages shown in CommonMStoreScreen. Each test logs in, opens keys with
 * navigateToMenu2, and reads what the screen sent through the PostedWebView shadow: a POST's URL
 * and body, or for a GET the shadow's last loaded URL. Where the page's markup matters, the test
 * fetches it from the server with the same URL and body, then calls the bridge object registered
 * as Android as the page's controls would. The biller test follows a Pay link into the native
 * instant-pay flow and checks the charge recorded on the server's card.
 */
package com.brivibex.kmb.mobile.mstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NativeBridge;
import com.brivibex.kmb.mobile.bank.billpay.BillPayAckScreen;
import com.brivibex.kmb.mobile.bank.billpay.BillPayConfirmScreen;
import com.brivibex.kmb.mobile.bank.billpay.InstantPaymentScreen;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.biller.AddBiller;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bankserver.BankServer;
import bankserver.CardServices;

/** The biller and shop pages: each is loaded with the values that the stand-in gave for the customer's session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageJobsTest.PostedWebView.class)
public class WebPageJobsTest {

    /** Robolectric's WebView keeps the last loaded URL but not a POST: this one keeps that too. */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Public, and still null after a GET, which lets a test tell a GET page from a POST page.
         */
        public String postedUrl, postedData;

        /**
         * Replaces WebView.postUrl; each post overwrites both fields.
         */
        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = new String(data);
        }
    }

    private static PostedWebView page(Activity screen) {
        return Shadow.extract(screen.findViewById(R.id.commonWebView));
    }

    /**
     * SET_BP and ADD_DELETE_BL: the auto-pay and biller pages are posted the customer's values from BillPay; the
     * billers page lists the customer's billers, and Pay opens instant pay with that biller selected, which pays it.
     */
    @Test
    public void postsTheBillerPages() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("SET_BP", null);
        // SET_BP opens AddBiller, which posts the auto-pay page.
        PostedWebView autoPay = page(TestApp.next(AddBiller.class));
        TestApp.waitFor("the auto-pay page", () -> autoPay.postedUrl != null);
        assertEquals("http://127.0.0.1:8089/web/autopay", autoPay.postedUrl);
        assertTrue(autoPay.postedData, autoPay.postedData.startsWith("CRN=123456789&token="));
        // The body is form-URL-encoded: a space becomes +, @ becomes %40, and the comma between
        // the two accounts becomes %2C.
        assertTrue(autoPay.postedData, autoPay.postedData.endsWith("&page=autopay&name=Asha+Rao&mobile=9876543210"
                + "&email=asha.rao%40example.com&accounts=1011234567%2C2011234567"));

        menu.navigateToMenu2("ADD_DELETE_BL", null);
        // A second AddBiller, this time for the billers page.
        PostedWebView billers = page(TestApp.next(AddBiller.class));
        TestApp.waitFor("the billers page", () -> billers.postedUrl != null);
        assertEquals("http://127.0.0.1:8089/web/billers", billers.postedUrl);
        // Unlike the auto-pay page, the billers page is posted no accounts.
        assertTrue(billers.postedData, billers.postedData.endsWith("&page=billers&name=Asha+Rao&mobile=9876543210"
                + "&email=asha.rao%40example.com"));
        // The page's markup is needed to find its Pay buttons.
        String page = TestApp.fetchPage(billers.postedUrl, billers.postedData.getBytes());
        List<String> pay = new ArrayList<String>();
        // Captures the value of each button whose onclick passes that value to
        // performOperationForRedirection.
        for (Matcher m = Pattern.compile("value=\"([^\"]*)\" onclick=\"Android.performOperationForRedirection\\(this.value\\)").matcher(page); m.find(); ) {
            pay.add(m.group(1));
        }
        // Each value is BPINSTPAY, a bar, then the biller's name, in the page's order.
        assertEquals("[BPINSTPAY|Home Electricity, BPINSTPAY|My Postpaid, BPINSTPAY|Cooking Gas]", pay.toString());
        InstantPaymentScreen instant = null;
        // Opens My Postpaid, then Cooking Gas; after the loop instant is Cooking Gas's screen, the
        // one that pays.
        for (int i : new int[] {1, 2}) {
            ((WebActionHandler) billers.getJavascriptInterface("Android")).performOperationForRedirection(pay.get(i));
            instant = TestApp.next(InstantPaymentScreen.class);
            Spinner biller = (Spinner) instant.findViewById(R.id.BA_BLPAY_IP_SELECT_BILLER);
            String name = pay.get(i).substring("BPINSTPAY|".length());
            // The spinner is filled asynchronously, so the selection is waited for.
            TestApp.waitFor("the biller " + name + " selected", () -> name.equals(biller.getSelectedItem()));
        }
        // The server's live list for this card, read before paying, so its last entry afterwards
        // is the new charge.
        List<CardServices.Txn> charges = server.bank.part(CardServices.Cards.class).cards.get("4375510000001111").txns;
        TestApp.type(instant, R.id.commonFrsTxt, "300");
        TestApp.click(instant, R.id.commonCenterButton);
        TestApp.click(TestApp.next(BillPayConfirmScreen.class), R.id.confirmButton);
        TestApp.next(BillPayAckScreen.class);
        CardServices.Txn paid = charges.get(charges.size() - 1);
        // The description and amount are joined with a space; the amount prints as 300.0.
        assertEquals("BILL PAY FABRIKAM GAS GAS55120 300.0", paid.desc + " " + paid.amount);
    }

    /** The shop page as the screen loaded it: its control calls the bridge's navigateToMenu, which closes the shop. */
    private static void closeFromPage(CommonMStoreScreen shop) {
        PostedWebView page = page(shop);
        // A shop page is either posted or loaded by GET, so either is waited for.
        TestApp.waitFor("the shop page", () -> page.postedUrl != null || page.getLastLoadedUrl() != null);
        // The page is fetched the way the screen loaded it: with the posted body, or with no body
        // for a GET.
        String html = page.postedUrl != null ? TestApp.fetchPage(page.postedUrl, page.postedData.getBytes())
                : TestApp.fetchPage(page.getLastLoadedUrl(), null);
        assertTrue(html, html.contains("<button onclick=\"Android.navigateToMenu()\">"));
        ((NativeBridge) page.getJavascriptInterface("Android")).navigateToMenu();
        // Runs the main-looper work the bridge call queued, so the screen has finished before the
        // check.
        TestApp.idle();
        assertTrue(shop.isFinishing());
    }

    /**
     * MCMM takes GET and MCBB POST, as the stand-in's replies say: both pages get the customer's values. Each shop
     * page (with hotels, grocery and flights) closes the shop through the bridge.
     */
    @Test
    public void opensTheShopPages() throws Exception {
        TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        // MCMM loads its page by GET, so the values travel in the query string.
        menu.navigateToMenu2("MCMM", null);
        CommonMStoreScreen moviesShop = TestApp.next(CommonMStoreScreen.class);
        PostedWebView movies = page(moviesShop);
        TestApp.waitFor("the movies page", () -> movies.getLastLoadedUrl() != null);
        assertTrue(movies.getLastLoadedUrl(), movies.getLastLoadedUrl().startsWith("http://127.0.0.1:8089/web/movies?CRN=123456789&token="));
        assertTrue(movies.getLastLoadedUrl(), movies.getLastLoadedUrl().endsWith("&page=movies&name=Asha+Rao&mobile=9876543210"
                + "&email=asha.rao%40example.com"));
        // No POST was made for this page.
        assertNull(movies.postedUrl);

        // MCBB posts its page instead.
        menu.navigateToMenu2("MCBB", null);
        CommonMStoreScreen busShop = TestApp.next(CommonMStoreScreen.class);
        PostedWebView bus = page(busShop);
        TestApp.waitFor("the bus page", () -> bus.postedUrl != null);
        assertEquals("http://127.0.0.1:8089/web/bus", bus.postedUrl);
        assertTrue(bus.postedData, bus.postedData.endsWith("&page=bus&name=Asha+Rao&mobile=9876543210&email=asha.rao%40example.com"));
        // Both shops are still open and are closed only now, each through its own page's control.
        closeFromPage(moviesShop);
        closeFromPage(busShop);
        // Each of these keys opens a shop screen that its page closes.
        for (String key : new String[] {"MCHB", "MCGROC", "MCFB"}) {
            menu.navigateToMenu2(key, null);
            closeFromPage(TestApp.next(CommonMStoreScreen.class));
        }
    }
}
