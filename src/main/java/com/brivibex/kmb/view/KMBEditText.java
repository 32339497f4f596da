package com.brivibex.kmb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brivibex.ui.font.FontEditText;

/**
 * Thin subclass of FontEditText; constructors forward unchanged, so layout inflation behaves
 * exactly as in the super class.
 */
public class KMBEditText extends FontEditText {

	/*
	 * The following constructors are same as from the super class
	 */
	
	public KMBEditText(Context context) {
		super(context);
	}
	
	public KMBEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KMBEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
