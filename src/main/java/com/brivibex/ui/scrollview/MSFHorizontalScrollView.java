/*
 * A horizontal scroll view whose touch scrolling can be switched off, and which forwards size and
 * scroll changes and detects scroll stops for a listener. onScrollChanged records the offset and a
 * moved flag under scrollLock; a background thread samples them every 300 ms, and when the offset
 * matches the previous sample while the flag is set, it clears the flag and messages a handler
 * that calls onScrollStopped. The thread starts when a listener is set or on attach with a
 * listener, and is interrupted on detach.
 */
package com.brivibex.ui.scrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MSFHorizontalScrollView extends HorizontalScrollView {
	private ScrollViewListener<MSFHorizontalScrollView> scrollListener = null;
	private HorizontalScrollWatcher watcher = new HorizontalScrollWatcher();
	private boolean scrolled = false;
	private int scrollX;
	private final Object scrollLock = new Object();
	private boolean scrollable = true;

	public MSFHorizontalScrollView(Context context) {
		super(context);
	}

	public MSFHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MSFHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When scrolling is off both touch methods return false, so this view neither consumes nor
		// intercepts touches.
		if (scrollable) {
			return super.onTouchEvent(ev);
		} else 
			return scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onInterceptTouchEvent(ev);
		} else
			return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
		setHorizontalFadingEdgeEnabled(scrollable);
		setVerticalFadingEdgeEnabled(scrollable);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
			super.onSizeChanged(w, h, oldW, oldH);
			if (scrollListener == null)
				return;

			scrollListener.onSizeChanged(w, h, oldW, oldH);
	}

	public void setScrollViewListener(
			ScrollViewListener<MSFHorizontalScrollView> scrollViewListener) {
		this.scrollListener = scrollViewListener;
		// A Java thread cannot be started twice, so a dead or interrupted watcher is replaced by a
		// new one.
		if(!watcher.isAlive()) {
			watcher = new HorizontalScrollWatcher();
			watcher.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollListener != null && !watcher.isAlive()) {
			watcher = new HorizontalScrollWatcher();
			watcher.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Interrupting wakes the watcher's sleep, and its catch returns to end the thread.
		watcher.interrupt();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		synchronized (scrollLock) {
			this.scrolled = true;
			this.scrollX = x;
		}
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}

	class HorizontalScrollWatcher extends Thread {
		private int lastScrollX = -1;
		@Override
		public void run() {
			while (true) {
				synchronized (scrollLock) {
					// A stop is sent once the offset holds between two samples; if the last move
					// lands at 100, the next sample stores 100 and the one after, 300 ms later,
					// matches and fires, about 300 to 600 ms after the move.
					if (lastScrollX == scrollX && scrolled) {
						scrolled = false;
						scrollHandler.sendEmptyMessage(0);
					}
					lastScrollX = scrollX;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * Built when the view is constructed, so it runs the callback on that thread's Looper, not on
	 * the watcher thread.
	 */
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (scrollListener != null)
				scrollListener.onScrollStopped(MSFHorizontalScrollView.this);
		}
	};
}
