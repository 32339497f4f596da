// Stand-in for the mVisa QR scanner's beep manager (in.dortarix.mvisa.qrscanner.a.a.a.a.b): a short tone after a scan.
package in.dortarix.mvisa.qrscanner.a.a.a.a;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class b {

    private boolean beepEnabled;
    private ToneGenerator tone;

    public b(Activity activity) {
    }

    /** Turns the beep on or off. */
    public void a(boolean enabled) {
        beepEnabled = enabled;
    }

    /** Beeps once when turned on. */
    public void a() {
        if (!beepEnabled) {
            return;
        }
        try {
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // no audio output: scan without a beep
        }
    }
}
