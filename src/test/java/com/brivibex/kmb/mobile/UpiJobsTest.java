/*
 * Drives the UPI entry end to end under Robolectric. openUpi logs in, opens BAUPI, passes through
 * UpiActivity to the landing activity, grants the phone-state permission and returns the Cordova
 * web view the activity shows. call then invokes a named plugin action directly, as the page
 * would, and PageCallback keeps whatever the plugin sends back so the test can read it. Each test
 * starts its own TestApp server first, and the account data it checks comes from that server's
 * bank.
 */
package com.brivibex.kmb.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.testsupport.TestApp;
import com.jalvovik.kotakbankupi.KBMUPILandingActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class UpiJobsTest {

    /** What a plugin hands back to the page. */
    static class PageCallback extends CallbackContext {
        /**
         * Last result the plugin sent; it stays null until a reply arrives, which call relies on
         * to know when to stop waiting.
         */
        PluginResult result;

        PageCallback(CordovaWebView webView) {
            // Any id serves here, because results are kept in the field and never sent on to the
            // web view.
            super("page", webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            result = pluginResult;
        }
    }

    /** BAUPI: Menu/GetURLParams opens the Cordova host; once phone state is granted it loads the UPI page, whose plugins give the user's details, the gateway's accounts and close the host. */
    @Test
    public void upiHostLoadsThePageAndItsPluginsAnswer() throws Exception {
        BankServer server = TestApp.server();
        SystemWebView web = openUpi();
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
        CordovaWebView cordova = web.getCordovaWebView();

        PageCallback details = call(cordova, "KMBDDetails", "requestDeviceAndUserDetails", "[]");
        // The details come back as a JSON object result, so getMessage yields its JSON text; the
        // CRN must be the one openUpi logs in with.
        assertEquals("123456789", new JSONObject(details.result.getMessage()).getJSONObject("UserInfo").getString("CrnNo"));

        PageCallback accounts = call(cordova, "KMBHttpService", "requestHttp", "[{\"OperationID\":\"GetAccounts\",\"CRN\":\"123456789\"}]");
        // getStatus returns an int, hence the comparison with the ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), accounts.result.getStatus());
        // The gateway reply is a string result that holds JSON, so getStrMessage is read rather
        // than the quoted getMessage.
        JSONObject reply = new JSONObject(accounts.result.getStrMessage());
        assertEquals("SUCCESS", reply.getString("status"));
        // The first account number in the reply must equal the first account the test server's
        // bank holds for this customer.
        assertEquals(server.bank.customer("123456789").accounts.get(0).number, reply.getJSONArray("accounts").getJSONObject(0).getString("accountNo"));

        // Taken before dismissing: the web view's context is the landing activity that
        // dismissUPIActivity is expected to finish.
        KBMUPILandingActivity landing = (KBMUPILandingActivity) web.getContext();
        call(cordova, "KMBUtils", "dismissUPIActivity", "[]");
        assertTrue(landing.isFinishing());
    }

    /** Mistake: a gateway call with no parameters, or with no OperationID, gets the plugin's own REQUEST_INVALID_PARAM error. */
    @Test
    public void gatewayCallWithoutParametersGetsThePluginsError() throws Exception {
        TestApp.server();
        CordovaWebView cordova = openUpi().getCordovaWebView();
        PageCallback reply = call(cordova, "KMBHttpService", "requestHttp", "[]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), reply.result.getStatus());
        assertEquals("REQUEST_INVALID_PARAM", reply.result.getStrMessage());
        reply = call(cordova, "KMBHttpService", "requestHttp", "[{\"CRN\":\"123456789\"}]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), reply.result.getStatus());
        assertEquals("REQUEST_INVALID_PARAM", reply.result.getStrMessage());
    }

    private static SystemWebView openUpi() {
        MenuTabScreen menu = TestApp.login("123456789", "123456");
        menu.navigateToMenu2("BAUPI", null);
        TestApp.next(UpiActivity.class);
        KBMUPILandingActivity landing = TestApp.next(KBMUPILandingActivity.class);
        // The landing activity must ask for READ_PHONE_STATE first, or openUpi fails here.
        String[] asked = shadowOf(landing).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // Granting through the shadow only changes what permission checks report, so the result
        // callback is then invoked by hand with the same request code and permissions.
        shadowOf(landing).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        landing.onRequestPermissionsResult(shadowOf(landing).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Lets queued main-thread work run, so the web view is attached and has loaded its page
        // before it is looked up.
        TestApp.idle();
        ViewGroup content = (ViewGroup) landing.findViewById(android.R.id.content);
        // The web view is expected as the first child of the content frame; any other layout fails
        // the cast.
        return (SystemWebView) content.getChildAt(0);
    }

    private static PageCallback call(CordovaWebView cordova, String service, String action, String args) throws Exception {
        CordovaPlugin plugin = cordova.getPluginManager().getPlugin(service);
        final PageCallback callback = new PageCallback(cordova);
        // execute must report the action as handled, so an unknown action fails here.
        assertTrue(plugin.execute(action, args, callback));
        // dismissUPIActivity may pass without a result because its effect is checked on the
        // activity; every other action must send one.
        TestApp.waitFor(service + " " + action, () -> callback.result != null || "dismissUPIActivity".equals(action));
        return callback;
    }
}
