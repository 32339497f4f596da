// Stand-in for the mVisa QR scanner's CaptureManager: runs one decode on its DecoratedBarcodeView and ties the view to the host's lifecycle.
package in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner;

import android.app.Activity;
import android.view.ViewGroup;

public class CaptureManager {

    private final DecoratedBarcodeView barcodeView;
    private BarcodeCallback callback;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }

    /** Sets the callback of the decode that a() starts. */
    public void a(BarcodeCallback callback) {
        this.callback = callback;
    }

    /** Waits for one QR code. */
    public void a() {
        barcodeView.decodeSingle(callback);
    }

    public void onResume() {
        barcodeView.setPreviewing(true);
    }

    public void onPause() {
        barcodeView.setPreviewing(false);
    }

    /** Stops decoding and takes the view off the screen. */
    public void onDestroy() {
        barcodeView.setPreviewing(false);
        barcodeView.decodeSingle(null);
        if (barcodeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) barcodeView.getParent()).removeView(barcodeView);
        }
    }
}
