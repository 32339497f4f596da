/*
 * An EditText whose typeface is chosen by name and loaded through TypefaceCache. A string resource
 * supplies the default name, and a customTypeFace attribute in the layout overrides it. Every
 * constructor runs the same setup after super, and nothing is changed while the layout editor
 * previews the view.
 */
package com.brivibex.ui.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brivibex.ui.R;
import com.brivibex.ui.TypefaceCache;

public class FontEditText extends EditText {

    public FontEditText(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {

        if (!isInEditMode()) {
            // Adds subpixel positioning to the existing paint flags, keeping any flags already
            // set.
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            // Setting default font
            String fontFamily = getResources().getString(R.string.MSF_EDITTEXT_FONT);

            // Checking for custom font
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.MSFView);
                String customFont = typedArray.getString(R.styleable.MSFView_customTypeFace);
                if (customFont != null) {
                    fontFamily = customFont;
                }
                // The TypedArray must be recycled once read, so the framework can reuse it.
                typedArray.recycle();
            }

            // The name "font", in any letter case, leaves the typeface unchanged.
            if (!fontFamily.equalsIgnoreCase("font")) {
                setFont(getContext(), fontFamily);
            }
        }
    }

    public void setFont(Context context, String fontFamily) {

        Typeface tf = TypefaceCache.getTypeface(context, fontFamily);
        setTypeface(tf);
    }
}
