package com.brivibex.kmb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brivibex.ui.textview.FontTextView;

/**
 * Thin subclass of FontTextView; constructors forward unchanged, so layout inflation behaves
 * exactly as in the super class.
 */
public class KMBTextView extends FontTextView {

	/*
	 * The following constructors are same as from the super class
	 */
	
	public KMBTextView(Context context) {
		super(context);
	}
	
	public KMBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KMBTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
