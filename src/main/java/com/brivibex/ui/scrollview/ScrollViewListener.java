/*
 * Callbacks for size changes, each scroll offset change, and detected scroll stops, typed by view.
 */
package com.brivibex.ui.scrollview;

/**
 * 
 *         ScrollView's scroll listener
 * 
 */
public interface ScrollViewListener<T> {
	void onSizeChanged(int w, int h, int oldw, int oldh);

	void onScrollStopped(T scrollView);

	void onScrollChanged(T scrollView, int x, int y, int oldx, int oldy);
}
