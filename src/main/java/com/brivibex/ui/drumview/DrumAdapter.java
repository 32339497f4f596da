/*
 * Defines what a drum view needs from its data source: observer registration, an item count, and
 * two view factories, one taking a position and one without.
 */
package com.brivibex.ui.drumview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface DrumAdapter {

	public void registerDataSetObserver(DataSetObserver aObserver);
	public void unregisterDataSetObserver(DataSetObserver aObserver);
	public int getCount();
	public View getView(int position, View convertView, ViewGroup container);
	public View getItemView(View convertView, ViewGroup container);
}
