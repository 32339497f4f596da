package com.brivibex.kmb.drum;

/**
 * Told the month and year picked on a MonthYearPicker, as "MM/YYYY" from its month and year values.
 */
public interface MonthYearSelectionListener {
	void onMonthYearSelected(String value);
}
