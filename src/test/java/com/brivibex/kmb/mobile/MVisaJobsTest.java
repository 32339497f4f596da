package com.brivibex.kmb.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.brivibex.testsupport.TestApp;

import in.dortarix.mvisa.MVisaActivity;
import in.dortarix.mvisa.MVisaBridge;
import in.dortarix.mvisa.R;
import in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MVisaJobsTest {

    /**
     * BAMVISA: Menu/GetURLParams opens the mVisa host on mvisa.html with the MVisa bridge, which hands the page
     * the customer's values, scans a merchant's QR code into the page and finishes with the page's status.
     */
    @Test
    public void mVisaHostsThePageAndItsBridge() throws Exception {
        MVisaActivity host = openHost();
        FrameLayout frame = (FrameLayout) host.findViewById(R.id.dui_container);
        WebView page = (WebView) frame.getChildAt(0);
        assertEquals("file:///android_asset/mvisa.html", shadowOf(page).getLastLoadedUrl());
        MVisaBridge bridge = (MVisaBridge) shadowOf(page).getJavascriptInterface("MVisa");

        JSONObject values = new JSONObject(bridge.fetchInitialValues());
        assertEquals("123456789", values.getString("crn"));
        assertEquals("Asha", values.getString("payeeName"));

        bridge.showQRScanner(String.valueOf(R.id.dui_container));
        TestApp.idle();
        DecoratedBarcodeView scanner = (DecoratedBarcodeView) frame.getChildAt(1);
        assertTrue(scanner.decodeFrame(qrCode("4403000012345678")));
        assertEquals("window.onBarCodeResult(\"4403000012345678;\");", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals(1, frame.getChildCount());

        bridge.finishActivity("completed");
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("completed", shadowOf(host).getResultIntent().getStringExtra("mVisaStatus"));
    }

    /** The host made again (as after a configuration change) takes over the header that the old one still holds. */
    @Test
    public void recreatedHostTakesOverTheHeader() throws Exception {
        MVisaActivity host = openHost();
        MVisaActivity again = Robolectric.buildActivity(MVisaActivity.class, host.getIntent()).setup().get();
        assertSame(again.findViewById(R.id.kotak_header), MVisaActivity.headerView.getParent());
    }

    /** Logs in and opens BAMVISA from the menu, which fetches the URL parameters and hands over to the mVisa host. */
    private static MVisaActivity openHost() throws Exception {
        TestApp.server();
        TestApp.login("123456789", "123456").navigateToMenu2("BAMVISA", null);
        TestApp.next(MVisaScreen.class);
        return TestApp.next(MVisaActivity.class);
    }

    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }
}
