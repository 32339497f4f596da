package com.brivibex.kmb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brivibex.ui.button.DelayedClickButton;

/**
 * Thin subclass of DelayedClickButton; every constructor forwards its arguments unchanged to the
 * matching super constructor.
 */
public class KMBButton extends DelayedClickButton {

	/*
	 * The following constructors are same as from the super class
	 */
	
	public KMBButton(Context context) {
		super(context);
	}
	
	public KMBButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KMBButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
