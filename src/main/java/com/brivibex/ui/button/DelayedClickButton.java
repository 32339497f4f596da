/*
 * Button that blocks repeat clicks by disabling itself for a delay after each click, and that uses
 * a typeface chosen by an XML attribute or a string resource. Construction reads the delay,
 * whether the delay is on, and the default font from string resources, overriding the field
 * defaults. setClickDelay and setClickDelayEnabled change the delay settings afterwards.
 */
package com.brivibex.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivibex.ui.R;
import com.brivibex.ui.TypefaceCache;

public class DelayedClickButton extends Button {
	private int clickDelayMs = 2000;
	private boolean clickDelayEnabled = true;

	public DelayedClickButton(Context context) {
		super(context);
		init(context, null);
	}

	public DelayedClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DelayedClickButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);

	}

	public void setClickDelayEnabled(boolean enabled){
		this.clickDelayEnabled = enabled;
	}

	public void setClickDelay(int delay){
		this.clickDelayMs = delay;
	}

	private void init(Context context, AttributeSet attrs) {
		// Skipped in the layout editor preview; a delay string that is not an integer makes
		// parseInt throw.
		if (!isInEditMode()) {
			clickDelayMs = Integer.parseInt(getResources().getString(R.string.MSF_BUTTON_CLICK_DELAY));
			clickDelayEnabled = Boolean.parseBoolean(getResources().getString(R.string.MSF_BUTTON_CLICK_DELAY_ENABLED));

			this.setPaintFlags(this.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

			String defaultFont = getResources().getString(R.string.MSF_BUTTON_FONT);
			String typeface = defaultFont;
			if (attrs != null) {
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MSFView);
				typeface = a.getString(R.styleable.MSFView_customTypeFace);
				a.recycle();
				if (typeface == null) {
					typeface = defaultFont;
				}
			}

			// The value "font", in any letter case, leaves the button's typeface untouched.
			if (!typeface.equalsIgnoreCase("font")) {
				applyFont(getContext(), typeface);
			}

		}
	}

	public void applyFont(Context context, String font) {
		this.setTypeface(TypefaceCache.getTypeface(context, font));
	}
	
	@Override
	public boolean performClick() {
        if(clickDelayEnabled){
			// A disabled view ignores taps, so with a 2000 ms delay any further clicks within two
			// seconds are dropped; the current click still runs below.
			setEnabled(false);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					setEnabled(true);
				}
			}, clickDelayMs);
		}
            
        return super.performClick();
    }
}
