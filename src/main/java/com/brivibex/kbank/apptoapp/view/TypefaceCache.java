/*
 * Process-wide cache of Typeface objects keyed by asset path and shared by the custom text
 * widgets, so a font that loads is created only once.
 */
package com.brivibex.kbank.apptoapp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {
    private final static Hashtable<String, Typeface> typefaceCache;

    static {
        typefaceCache = new Hashtable<>();
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        // Locking the map makes the check-then-create step atomic, so two threads cannot both load
        // the same path.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                    // cache it
                    typefaceCache.put(assetPath, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("", "Could not get typeface '" + assetPath + "' because " + e.getMessage());
                    // Failures are not cached, so each later call retries the load and returns
                    // null again if it still fails.
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }

    }
}
