/*
 * A vertical scroll view that forwards size and scroll changes to a listener and reports when
 * scrolling stops. onScrollChanged records scrollY and a moved flag under scrollLock, and a
 * watcher thread sampling every 300 ms sends a handler message when the offset is unchanged since
 * its last sample while the flag is set. The watcher is started when a listener is set or on
 * attach, and on detach it is interrupted and replaced by an unstarted thread.
 */
package com.brivibex.ui.scrollview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MSFScrollView extends ScrollView {
	private ScrollViewListener<MSFScrollView> scrollListener = null;
	private ScrollWatcher watcher = new ScrollWatcher();
	private boolean scrolled = false;
	private int scrollY;
	private final Object scrollLock = new Object();

	public MSFScrollView(Context context) {
		super(context);
	}

	public MSFScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MSFScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
			super.onSizeChanged(w, h, oldW, oldH);
			if (scrollListener == null)
				return;

			scrollListener.onSizeChanged(w, h, oldW, oldH);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The watcher ends only through detach, which installs a fresh thread, so this start never
		// hits a finished one.
		if (scrollListener != null && !watcher.isAlive()) watcher.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		watcher.interrupt();
		// A new unstarted thread lets the next attach or setScrollViewListener call start.
		watcher = new ScrollWatcher();
		super.onDetachedFromWindow();
	}

	public void setScrollViewListener(
			ScrollViewListener<MSFScrollView> scrollViewListener) {
		this.scrollListener = scrollViewListener;
		if(!watcher.isAlive()) watcher.start();
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		synchronized (scrollLock) {
			this.scrolled = true;
			this.scrollY = y;
		}
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
	
	class ScrollWatcher extends Thread {
		private int lastScrollY = -1;
		@Override
		public void run() {
			while (true) {
				synchronized (scrollLock) {
					// Same test as the horizontal view: equal offsets on consecutive samples plus
					// a set flag mean scrolling stopped.
					if (lastScrollY == scrollY && scrolled) {
						scrolled = false;
						scrollHandler.sendEmptyMessage(0);
					}
					lastScrollY = scrollY;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (scrollListener != null)
				scrollListener.onScrollStopped(MSFScrollView.this);
		}
	};
}
