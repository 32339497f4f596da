/*
 * Wraps a PopupWindow that subclasses assign; dismiss closes it.
 */
package com.brivibex.ui.quickaction;

import android.widget.PopupWindow;

public class BasePopup
{
	/* --------------------for internal use---------------- */
    protected PopupWindow popupWindow;
	
	public void dismiss()
	{
		popupWindow.dismiss();
	}
}
