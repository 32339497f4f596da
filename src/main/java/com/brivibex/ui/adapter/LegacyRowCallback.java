/*
 * Callbacks RowAdapter uses for MenuItem rows: onViewsCreated for each inflated row, and bind on
 * each getView.
 */
package com.brivibex.ui.adapter;

import android.view.View;

@Deprecated
public interface LegacyRowCallback {
	public void bind(View row, int position, MenuItem item,View[] views);
	public void onViewsCreated(View[] views);

}
