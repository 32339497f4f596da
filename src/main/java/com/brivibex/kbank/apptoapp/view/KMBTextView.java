/*
 * TextView that picks its typeface while being constructed. The MSFView style attribute wins over
 * the default font string resource, and the chosen asset path is loaded through TypefaceCache, so
 * a font that loads is created once and then reused.
 */
package com.brivibex.kbank.apptoapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivibex.kmb.R;

public class KMBTextView extends TextView {

    public KMBTextView(Context context) {
        super(context);
        applyFont(context, null);
    }

    public KMBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public KMBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            // Use the font from the MSFView attribute if set, else the default font
            String defaultFont = this.getResources().getString(R.string.MSF_TEXTVIEW_FONT);

            if (attrs != null) {
                // Reads only the MSFView attributes from this view's layout attributes; this runs
                // only when attrs is non-null, as when the view is inflated from a layout.
                TypedArray arr = context.obtainStyledAttributes(attrs, com.brivibex.kbank.mobile.R.styleable.MSFView);
                String customFont = arr.getString(0);
                arr.recycle();
                if (customFont != null) {
                    defaultFont = customFont;
                }
            }
            // "font" is the placeholder for no custom typeface
            if (!defaultFont.equalsIgnoreCase("font")) {
                setFont(getContext(), defaultFont);
            }
        }
    }

    public void setFont(Context context, String fontName) {
        Typeface myTypeFace = TypefaceCache.getTypeface(context, fontName);
        this.setTypeface(myTypeFace);
    }
}
