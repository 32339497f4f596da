package com.brivibex.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivibex.ui.R;
import com.brivibex.ui.TypefaceCache;

/**
 * This class is extension of default TextView class. This allows
 * the user to set Custom font to TextView instead of default fonts
 * provided by Android
 */
public class FontTextView extends TextView{

	public FontTextView(Context context) {
		super(context);
		applyCustomFont(context, null);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont(context, attrs);

	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont(context, attrs);

	}

	private void applyCustomFont(Context context, AttributeSet attrs) {
		// Skipped in the layout editor, where the custom font is not loaded.
		if(isInEditMode()){
			return;
		}
		int oldPaintFlags = getPaintFlags();
		// Adds subpixel text positioning and keeps the existing paint flags.
		setPaintFlags(oldPaintFlags | Paint.SUBPIXEL_TEXT_FLAG);
		
		String fontName = this.getResources().getString(R.string.MSF_TEXTVIEW_FONT);
		if(attrs != null){
			TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MSFView);
			// The XML attribute overrides the default font resource. If the attribute is absent,
			// the default is used again.
			fontName = styledAttrs.getString(R.styleable.MSFView_customTypeFace);
			if(fontName == null)
				fontName = getResources().getString(R.string.MSF_TEXTVIEW_FONT);
			styledAttrs.recycle();
		}
		// "font" means no custom typeface is applied
		if(!fontName.equalsIgnoreCase("font")){
			setFont(getContext(), fontName);
		}

	}

	/**
	 * Can be called after construction to switch the typeface at runtime.
	 */
	public void setFont( Context context,String fontName) {
		Typeface typeface = TypefaceCache.getTypeface( context, fontName );
		this.setTypeface( typeface );
	}

}
