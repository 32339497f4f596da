package com.brivibex.kmb.mobile.bank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;

import java.time.Duration;

/** Reads what a screen shows. */
final class Views {

    private Views() {
    }

    /** The text of every TextView in the tree, one per line. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The first TextView in the tree whose text holds the given text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows of a confirm screen, laid out, as "caption=value" lines; fails on a caption or value drawn lower than its text. */
    static String rowsShownInFull(Activity confirm) {
        ListView list = (ListView) confirm.findViewById(R.id.commonConfirmList);
        StringBuilder rows = new StringBuilder();
        later();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView caption = (TextView) list.getChildAt(i).findViewById(com.brivibex.kmb.R.id.commonRowHead1);
            TextView value = (TextView) list.getChildAt(i).findViewById(com.brivibex.kmb.R.id.commonRowHead2);
            for (TextView text : new TextView[] {caption, value}) {
                int needed = text.getLayout().getHeight() + text.getTotalPaddingTop() + text.getTotalPaddingBottom();
                assertTrue(text.getText() + ": " + text.getHeight() + " px of " + needed, text.getHeight() >= needed);
            }
            rows.append(caption.getText()).append('=').append(value.getText()).append('\n');
        }
        return rows.toString();
    }

    /** Lets 100 ms pass on the main looper, for what the screens post with a delay; true, to use in a wait. */
    static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
