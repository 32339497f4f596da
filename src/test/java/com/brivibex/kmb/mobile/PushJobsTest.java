package com.brivibex.kmb.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.bank.accountoverview.AccountOverviewScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.SearchBeneficiary;
import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.testsupport.TestApp;
import com.google.android.gcm.GCMRegistrar;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bankserver.Bank;
import bankserver.BankServer;
import bankserver.UpiServices;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * After login the app has GCM register the device, and its service posts the token to Device/Register for the
     * CRN; when the bank no longer holds the CRN on this install, the next log in clears the login data and
     * Device/DeRegister drops the token.
     */
    @Test
    public void loginRegistersTheDeviceAndClearingTheLoginDeregistersIt() throws Exception {
        BankServer server = TestApp.server();
        String token = login(server);
        Map<String, UpiServices.Registration> devices = server.bank.part(UpiServices.Push.class).devices;
        assertEquals("123456789", devices.get(token).user);
        assertEquals("android-phone", devices.get(token).build);

        Robolectric.buildActivity(NewSplashScreen.class).setup();
        NewLoginScreen again = TestApp.next(NewLoginScreen.class);
        for (Bank.Device install : server.bank.devices.values()) {
            install.crns.remove("123456789");
        }
        TestApp.type(again, R.id.mpinValue, "123456");
        TestApp.waitFor("Device/DeRegister", () -> !devices.containsKey(token)
                && !GCMRegistrar.isRegisteredOnServer(RuntimeEnvironment.getApplication()));
    }

    /** A push message shows its notification with the collapsed and banner views; tapping it opens the menu key it carries. */
    @Test
    public void pushMessageShowsItsNotificationAndOpensItsMenu() throws Exception {
        BankServer server = TestApp.server();
        login(server);
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("alert", "Your statement is ready")
                .putExtra("banner", "http://127.0.0.1:8089/pn/banner.png")
                .putExtra("redirectionuri", "URI://ACCOVR");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        runService(message);
        TestApp.waitFor("the notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your statement is ready", shadowOf(notification).getContentText().toString());
        assertEquals(R.layout.notification_collapsed, notification.contentView.getLayoutId());
        assertEquals(R.layout.push_banner, notification.bigContentView.getLayoutId());

        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushHandlerActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(PushHandlerActivity.class, tapped).setup();
        assertNotNull(TestApp.next(AccountOverviewScreen.class));
    }

    /**
     * A push that opens the payee search (SRH_BEN) lists the payees that the screen fetches; typing filters those
     * names, and tapping one hands it back.
     */
    @Test
    public void pushOpensThePayeeSearchWhichFiltersAndPicksTheFetchedNames() throws Exception {
        login(TestApp.server());
        runService(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Pay a saved payee")
                .putExtra("redirectionuri", "URI://SRH_BEN"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestApp.waitFor("the notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Robolectric.buildActivity(PushHandlerActivity.class,
                shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent()).setup();
        SearchBeneficiary search = TestApp.next(SearchBeneficiary.class);
        ListView names = (ListView) search.findViewById(R.id.searchBenefListView);
        TestApp.waitFor("the payees", () -> names.getCount() == 5);

        TestApp.type(search, R.id.searchBenefEditText, "ravi");
        assertEquals(3, names.getCount());
        assertEquals("Ravi  (IMPS)", names.getItemAtPosition(0));
        names.performItemClick(null, 0, 0);
        assertEquals(1002, shadowOf(search).getResultCode());
        assertEquals("Ravi  (IMPS)", shadowOf(search).getResultIntent().getStringExtra("selectedName"));
    }

    /** Logs in and runs the GCM registration that the app asks for, as the device would; returns the token once the bank holds it. */
    private static String login(BankServer server) {
        TestApp.login("123456789", "123456");
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KMBGCMIntentService.class.getName(), registration.getComponent().getClassName());
        runService(registration);
        String token = registration.getStringExtra("registration_id");
        TestApp.waitFor("Device/Register", () -> server.bank.part(UpiServices.Push.class).devices.containsKey(token)
                && GCMRegistrar.isRegisteredOnServer(RuntimeEnvironment.getApplication()));
        return token;
    }

    private static void runService(Intent intent) {
        Robolectric.buildIntentService(KMBGCMIntentService.class, intent).create().startCommand(0, 1);
    }
}
