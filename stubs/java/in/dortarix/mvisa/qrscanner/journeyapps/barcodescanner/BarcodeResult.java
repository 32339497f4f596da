// Stand-in for the mVisa QR scanner's BarcodeResult: a ZXing Result whose toString is the decoded text.
package in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner;

import com.google.zxing.Result;

public class BarcodeResult {

    private final Result result;

    BarcodeResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result.getText();
    }
}
