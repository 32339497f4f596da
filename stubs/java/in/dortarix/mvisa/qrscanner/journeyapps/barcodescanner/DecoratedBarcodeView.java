// Stand-in for the mVisa QR scanner's camera view: a plain dark viewfinder (the camera is a device); a camera frame handed to decodeFrame is decoded with ZXing.
package in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class DecoratedBarcodeView extends FrameLayout {

    private boolean previewing;
    private BarcodeCallback waiting;

    public DecoratedBarcodeView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /** The next QR code found goes to callback, once. */
    void decodeSingle(BarcodeCallback callback) {
        waiting = callback;
    }

    /** A camera frame: while previewing and waiting, a QR code found in it goes to the waiting callback. */
    public boolean decodeFrame(Bitmap frame) {
        if (!previewing || waiting == null) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return false;
        }
        BarcodeCallback callback = waiting;
        waiting = null;
        callback.barcodeResult(new BarcodeResult(result));
        return true;
    }
}
