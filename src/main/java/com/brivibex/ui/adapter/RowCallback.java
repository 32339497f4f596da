/*
 * Callbacks for GenericRowAdapter: onViewsCreated once per inflated row, and bind on every getView
 * with the cached views.
 */
package com.brivibex.ui.adapter;

import android.view.View;

public interface RowCallback<T> {
	public void bind(View row, int position, T item,View[] views);
	public void onViewsCreated(View[] views);
}
