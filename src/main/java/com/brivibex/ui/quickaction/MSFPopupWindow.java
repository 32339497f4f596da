/*
 * Adds an enum of two popup placement axes.
 */
package com.brivibex.ui.quickaction;

public class MSFPopupWindow extends BasePopup {
	public enum POPUP_DIRECTION {
		LEFT_OR_RIGHT, TOP_OR_BOTTOM
	}
}
