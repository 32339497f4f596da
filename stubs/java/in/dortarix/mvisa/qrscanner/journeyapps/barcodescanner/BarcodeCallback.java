// Stand-in for the mVisa QR scanner's BarcodeCallback: gets the decoded code.
package in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner;

import in.dortarix.mvisa.qrscanner.a.a.o;

import java.util.List;

public interface BarcodeCallback {
    void barcodeResult(BarcodeResult result);

    void possibleResultPoints(List<o> resultPoints);
}
