/*
 * Checks two submenus built from the menu config. After the test server starts and a user logs in,
 * navigateToMenu2 opens each menu by its key. rows reads the visible titles of the menu's list, so
 * a whole menu is compared as one string. The service requests menu is also clicked through to its
 * debit card submenu.
 */
package com.brivibex.kmb.mobile.bank.servicerequests;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.termdeposits.TermDepositsMenuScreen;
import com.brivibex.kmb.mobile.menu.DebitCardRequestMenuScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestMenusTest {

    /**
     * Builds each row through the adapter with no recycled view and reads its title view, so the
     * list need not be laid out on screen. Titles come back in adapter order, and toString on the
     * list gives the bracketed, comma-separated form the asserts compare.
     */
    static List<String> rows(Activity menu) {
        ListView list = (ListView) menu.findViewById(R.id.subMenuList);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.subMenuTxt)).getText().toString());
        }
        return titles;
    }

    /** SERREQ and TDR list their jobs from the menu config; a row of SERREQ opens the debit card requests. */
    @Test
    public void serviceRequestAndDepositMenusListTheirJobs() throws Exception {
        TestApp.server();
        MenuTabScreen home = TestApp.login("123456789", "123456");
        home.navigateToMenu2("SERREQ", null);
        ServiceRequestsMenuScreen requests = TestApp.next(ServiceRequestsMenuScreen.class);
        assertEquals("[Cheque Book Request, Cheque Status, Statement Request, Debit Card Requests]", rows(requests).toString());
        ((ListView) requests.findViewById(R.id.subMenuList)).performItemClick(null, 3, 3);
        // The click on position 3, the fourth row of the list checked above, is what starts this
        // screen.
        DebitCardRequestMenuScreen cards = TestApp.next(DebitCardRequestMenuScreen.class);
        assertEquals("[Regenerate Debit Card PIN, Switch Primary Account, Report Lost Debit Card, International Usage]",
                rows(cards).toString());

        // The same logged-in home screen navigates again, with no second login.
        home.navigateToMenu2("TDR", null);
        TermDepositsMenuScreen deposits = TestApp.next(TermDepositsMenuScreen.class);
        assertEquals("[View Term Deposits, Open Term Deposit, Open Recurring Deposit, Deposit Calculator, All Deposit Rates, Deposit Rates]",
                rows(deposits).toString());
    }
}
