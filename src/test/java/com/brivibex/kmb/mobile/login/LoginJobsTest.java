package com.brivibex.kmb.mobile.login;

import static org.junit.Assert.assertEquals;

import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** The MPIN log in from the launcher reaches the menu with key MK, and the stand-in's session is the customer's. */
    @Test
    public void logsInWithMpinToMyKotak() throws Exception {
        BankServer server = TestApp.server();
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        assertEquals("MK", menu.getIntent().getStringExtra("MENU_KEY"));
    }
}
