/*
 * Holds a context so callers can turn a label key into display text through LabelResolver.
 */
package com.brivibex.kmb.app;

import android.content.Context;

public class StringLookup {

    private Context context;

    public StringLookup(Context context) {
        this.context = context;
    }

    public String resolveString(String key) {
        String actualString = LabelResolver.resolveLabel(context, key);
        return actualString;
    }

}
