/*
 * Callback contract that hands an Android Editable text value to its implementer.
 */
package com.brivibex.kbank.apptoapp.callback;

import android.text.Editable;

public interface EditableCallback {
    public void handleText(Editable text);
}
