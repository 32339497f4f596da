/*
 * Holds a button's background, text colour and padding for its normal and focused states, plus its
 * index in a group, and applies them on request. The text colour of the applied state is saved, so
 * showPressed can override the colour while the button has focus and restoreTextColor can put it
 * back afterwards. reset and onChanged are empty hooks for subclasses.
 */
package com.brivibex.ui.button;

import android.graphics.Color;
import android.widget.Button;

public class ButtonStyle {
	
	private Button button;

	/**
	 * A background of 0 leaves the button's current background unchanged.
	 */
	private int normalBackgroundRes = 0;
	private int focusBackgroundRes = 0;
	private int focusTextColor = 0;
	
	private int normalTextColor = 0;
	private int pressedTextColor = Color.BLACK;
	/**
	 * Text colour of the last applied state, put back by restoreTextColor.
	 */
	private int savedTextColor;
	
	private int index = 0;
	
	private int[] padding = null;
	
	public ButtonStyle(Button b){
		button = b;
	}
	
	/**
	 * Hook to reset any listeners or data attached to this button; does nothing by default
	 */
	@Deprecated
	public void reset(){
		
	}

	/**
	 * Called when this button becomes selected; override to change any listeners or data attached to it
	 */
	public void onChanged(int selIdx, int buttonClicked, Button sel){
		
	}
	
	/**
	 * Returns the button associated with this style
	 */
	public Button getButton(){
		return button;
	}
	
	public void setNormalBackgroundRes(int normalBackgroundRes) {
		this.normalBackgroundRes = normalBackgroundRes;
	}
	public void setFocusBackgroundRes(int focusBackgroundRes) {
		this.focusBackgroundRes = focusBackgroundRes;
	}
	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
	}
	public void setFocusTextColor(int focusTextColor) {
		this.focusTextColor = focusTextColor;
	}


	public void setPadding(int left, int top, int right, int bottom){
		padding = new int[4];
		padding[0] = left;
		padding[1] = top;
		padding[2] = right;
		padding[3] = bottom;
	}
	
	
	public void applyFocused(){
		
		if(button != null){
			if (focusBackgroundRes != 0) {
				button.setBackgroundResource(focusBackgroundRes);
			}
			
			// Padding is reapplied after the background because a new background drawable can
			// change the view's padding.
			if (padding != null){
				button.setPadding(padding[0], padding[1], padding[2], padding[3]);
			}
			
			savedTextColor = focusTextColor;
			
			// A focused button keeps showing the pressed colour; the new colour appears when focus
			// is lost, through restoreTextColor.
			if(!button.isFocused())
				button.setTextColor(focusTextColor);
		}
		
	}

	public void applyNormal(){
		if(button != null){
			if (normalBackgroundRes != 0) {
				button.setBackgroundResource(normalBackgroundRes);
			}

			if (padding != null){
				button.setPadding(padding[0], padding[1], padding[2], padding[3]);
			}

			savedTextColor = normalTextColor;
			
			if(!button.isFocused())
				button.setTextColor(normalTextColor);
		}
		
	}
	
	public void showPressed(){
		if(button != null){
			button.setTextColor(pressedTextColor);
		}
	}
	
	public void restoreTextColor(){
		if(button != null){
			button.setTextColor(savedTextColor);
		}
	}

	public void setIndex(int idx){
		index = idx;
	}
	
	public int getIndex(){
		return index;
	}
	
}
