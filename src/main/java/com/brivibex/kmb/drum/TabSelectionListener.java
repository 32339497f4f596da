/*
 * Receives the index, text and view of a newly settled tab.
 */
package com.brivibex.kmb.drum;

import com.brivibex.kmb.view.KMBTextView;

public interface TabSelectionListener {
	void onItemSelected2(int index, String item,KMBTextView view);
}
