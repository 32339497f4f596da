package com.brivibex.kbank.apptoapp.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brivibex.kbank.apptoapp.callback.CursorCallback;

/**
 * Queries another app's content provider and hands the cursor (null when no provider answers
 * the Uri) to the callback, then closes it.
 */
public class ContentQueryHelper {

    private Context context;

    public ContentQueryHelper(Context context) {
        this.context = context;
    }

    public void query(Uri uri, CursorCallback callback) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            callback.handleCursor(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
