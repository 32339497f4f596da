/*
 * Keeps one button of a group selected. A click selects a button: any previous one returns to its
 * normal style, and the new one gets its focused style and an onChanged call. Focus changes only
 * swap the text colour, showing the pressed colour while focused and restoring the saved one
 * afterwards. The constructor wires every button and numbers it by its array position.
 */
package com.brivibex.ui.button;

import android.view.View;
import android.widget.Button;

public class ButtonFocusManager {

	private ButtonStyle selected;
	private ButtonStyle[] buttons;
	private ButtonFocusListener[] focusListeners;
	
	private boolean keepSelected = false;
	
	/**
	 * Index of the previously selected button; it stays -1 until the selection first moves between
	 * two different buttons.
	 */
	private int lastIndex = -1;
	
	public ButtonFocusManager(ButtonStyle[] buttons){
		this.buttons = buttons;
		focusListeners = new ButtonFocusListener[buttons.length];

		bindButtons();
	}
	
	
	private void bindButtons(){
		for(int i=0;i<buttons.length;i++){
			deactivate(buttons[i]);
			
			focusListeners[i] = new ButtonFocusListener(buttons[i]);
			buttons[i].getButton().setOnFocusChangeListener(focusListeners[i]);
			buttons[i].getButton().setOnClickListener(new ButtonClickListener(buttons[i]));
			buttons[i].setIndex(i);
		}
	}
	
	private void activate(ButtonStyle btn){
		btn.applyFocused();
		btn.reset();
		

		// Called after selected is updated, so getSelectedIndex reports this button; selecting 2
		// and then 0 gives onChanged(2,-1,…) and then onChanged(0,2,…).
		btn.onChanged(getSelectedIndex(), lastIndex, getSelectedButton());
		
	}
	
	private void deactivate(ButtonStyle btn){
		btn.applyNormal();
	}
	

	class ButtonClickListener implements View.OnClickListener{

		private ButtonStyle button;
		public ButtonClickListener(ButtonStyle btn){
			button = btn;
		}
		
		@Override
		public void onClick(View view) {
			 select(button);
			
		}
		
	}
	
	protected void onFocusGained(ButtonStyle btn){
		btn.showPressed();
	}

	private void onFocusLost(ButtonStyle btn){
		btn.restoreTextColor();
	}

	
	protected class ButtonFocusListener implements View.OnFocusChangeListener{

		private ButtonStyle button;
		
		public ButtonFocusListener(ButtonStyle btn){
			button = btn;
		}
		
		
		@Override
		public void onFocusChange(View v, boolean gained) {

			if(gained){
				onFocusGained(button);
			}else{
				onFocusLost(button);
			}
			
		}
	}
	
	
	protected void select(ButtonStyle btn){

		
		if(selected == null)
		{
			selected = btn;
			activate(btn);
		}
		else if(keepSelected)
		{
			// With keepSelected, even the same button is restyled and notified again, and
			// lastIndex is left unchanged.
			deactivate(selected);
			selected = btn;
			activate(btn);
		}
		else if (selected != btn){
			lastIndex = selected.getIndex();
			deactivate(selected);
			selected = btn;
			activate(btn);
		}
	}
	
	public void selectIndex(int index){
		// An index at or past the end is ignored.
		if(index < buttons.length){
			select(buttons[index]);
		}
	}
	
	
	public int getSelectedIndex(){
		return selected != null ? selected.getIndex() : -1;
	}
	
	public Button getSelectedButton(){
		return selected != null ? selected.getButton() : null;
	}
	
	
}
