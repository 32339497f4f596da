package com.brivibex.util.filter;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

public class DecimalPlacesFilter implements InputFilter {

	private int maxDecimalPlaces;

	public DecimalPlacesFilter(EditText v,int maxDecimalPlaces) {
		this.maxDecimalPlaces = maxDecimalPlaces;

		//reset the text in the view
		if (v != null) {
			v.setText("");
			if (maxDecimalPlaces == 0)
				v.setInputType(InputType.TYPE_CLASS_NUMBER); 
			else{
				v.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				v.setKeyListener(DigitsKeyListener.getInstance(true, true)); 
			}
		}
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		int indexOfDecimalSeparator = -1;
		int len = dest.length();

		for (int i = 0; i < len; i++) {
			char c = dest.charAt(i);
			if (c == '.' || c == ',') {
				indexOfDecimalSeparator = i;
				break;
			}
		}
		//no separator, or the edit ends at or before the separator
		if (indexOfDecimalSeparator < 0 || dend <= indexOfDecimalSeparator) 
			return null;

		// find the digits after the separator
		// reject the edit if fraction digits would exceed maxDecimalPlaces
		long digitsAfterSeparator=len-(indexOfDecimalSeparator)-1-(dend-dstart)+(end-start);
		if (digitsAfterSeparator > maxDecimalPlaces) {
			return "";
		}
		return null;
	}
}
