/*
 * Loads fonts from the app's assets and keeps each one under its asset path, so repeated lookups
 * share one Typeface and do not read the file again.
 */
package com.brivibex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache {

    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeface(Context context, String customFontName) {
        // The check and the load both run under the map's lock, so two threads asking for the same
        // new name load it only once.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(customFontName)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(),
                            customFontName);
                    typefaceCache.put(customFontName, t);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("", "Could not get typeface '" + customFontName
                            + "' because " + e.getMessage());
                    // Failures are not stored, so a later call tries the load again.
                    return null;
                }
            }
            return typefaceCache.get(customFontName);
        }
    }
}
