/*
 * Callback contract that hands an Android Cursor to its implementer.
 */
package com.brivibex.kbank.apptoapp.callback;

import android.database.Cursor;

public interface CursorCallback {
    public void handleCursor(Cursor cursor);
}
