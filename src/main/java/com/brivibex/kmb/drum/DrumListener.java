package com.brivibex.kmb.drum;

/**
 * Told the month and year picked on a DrumPicker, as "MM/YYYY" from its month and year values.
 */
public interface DrumListener {
	void onDrumSelected(String value);
}
