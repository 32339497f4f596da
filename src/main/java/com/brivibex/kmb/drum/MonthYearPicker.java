/*
 * A DrumPicker that adapts its DrumListener output to a MonthYearSelectionListener and passes the
 * "month/year" string through unchanged.
 */
package com.brivibex.kmb.drum;

import android.content.Context;
import android.view.View;

/**
 * The month and year DrumPicker, telling a MonthYearSelectionListener.
 */
public class MonthYearPicker extends DrumPicker {

	public MonthYearPicker(Context context, String[] months, String[] years) {
		super(context, months, years);
	}

	public void setSelectionListener(final MonthYearSelectionListener listener) {
		// setListener holds a single listener, so a second call replaces the first wrapper.
		setListener(new DrumListener() {
			@Override
			public void onDrumSelected(String value) {
				listener.onMonthYearSelected(value);
			}
		});
	}

	public View getPickerView(String month, String year) {
		return createView(month, year);
	}
}
