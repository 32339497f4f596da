package com.brivibex.kmb.drum;

import android.content.Context;
import android.view.View;

/**
 * The month and year DrumPicker under the names some screens use.
 */
public class DrumAdapter extends DrumPicker {

	public DrumAdapter(Context context, String[] months, String[] years) {
		super(context, months, years);
	}

	public void setSelectionListener(DrumListener listener) {
		setListener(listener);
	}

	public View buildView(String month, String year) {
		return createView(month, year);
	}
}
