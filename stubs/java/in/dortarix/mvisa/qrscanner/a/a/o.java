// Stand-in for the mVisa QR scanner's result point (in.dortarix.mvisa.qrscanner.a.a.o): a ZXing ResultPoint.
package in.dortarix.mvisa.qrscanner.a.a;

import com.google.zxing.ResultPoint;

public class o extends ResultPoint {

    public o(float x, float y) {
        super(x, y);
    }
}
