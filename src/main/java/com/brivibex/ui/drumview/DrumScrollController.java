/*
 * Turns touch gestures into vertical scroll deltas for a listener. Drags are reported directly
 * from handleTouch, while a fling or scrollBy starts the Scroller and posts a message whose
 * handler reads the scroller's Y, reports the change, and re-posts itself until the scroller
 * finishes. A finished fling message calls finishFling, which reports onFlingEnd and posts a
 * settle message; when that one finishes, settle reports onScrollStop if onScrollStart was sent.
 * The scrolling flag pairs these two callbacks, and the handlers must be built on a thread with a
 * Looper.
 */
package com.brivibex.ui.drumview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DrumScrollController {
	private Scroller scroller;
	private int lastPosition;
	private float lastTouchY;
	private DrumScrollListener listener;
	private final int MSG_FLING = 0;
	private final int MSG_SETTLE = 1;
	private boolean scrolling;
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Drag movement is reported from ACTION_MOVE in handleTouch, so this only consumes the
			// event.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// The fling starts at Y 0, so resetting lastPosition makes the first delta measure
			// from the start.
			lastPosition = 0;
			// The Y bounds are unlimited, so only deceleration ends the fling; the velocity is
			// negated because the handler reports last minus current, which flips the sign back to
			// the finger's direction.
			scroller.fling(0, lastPosition, 0, (int) -velocityY, 0, 0,
					-Integer.MAX_VALUE, Integer.MAX_VALUE);
			postMessage(MSG_FLING);
			return true;
		}
	};

	private Context context;

	public DrumScrollController(Context context, DrumScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	public void scrollBy(int distance, int duration) {
		scroller.forceFinished(true);
		lastPosition = 0;
		// A duration of 0 selects 400 ms; for example scrollBy(120, 0) yields deltas summing to
		// -120 over about 400 ms, since each delta is last minus current.
		scroller.startScroll(0, 0, 0, distance, duration != 0 ? duration : 400);
		postMessage(MSG_FLING);
		beginScroll();
	}

	public void stopScroll(){
		scroller.forceFinished(true);
	}
	private Handler scrollHandler = new Handler() {
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int position = scroller.getCurrY();
			// Deltas are differences between samples, so the listener sees the path in pieces,
			// never the absolute position.
			int delta = lastPosition - position;
			lastPosition = position;
			if (delta != 0) {
				listener.onScrollBy(delta);
			}
			// Within less than a pixel of the end, the scroller is forced to finish so the loop
			// stops.
			if (Math.abs(position - scroller.getFinalY()) < 1) {
				position = scroller.getFinalY();
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				// Re-sending the same what keeps the fling or settle phase until the scroller is
				// done.
				scrollHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == MSG_FLING) {
				finishFling();
			} else {
				settle();
			}
		}
	};

	public boolean handleTouch(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();

			break;
		case MotionEvent.ACTION_MOVE:
			// lastTouchY is only moved when the truncated delta is nonzero, so sub-pixel motion
			// accumulates: steps of 0.4 px report 0, then 1 once the total reaches 1.2.
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				beginScroll();
				listener.onScrollBy(delta);
				lastTouchY = event.getY();
			}
			break;
		}

		// An up event the detector does not consume, as when no fling was recognised, still ends
		// with onFlingEnd and a settle pass.
		if (!gestureDetector.onTouchEvent(event)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				finishFling();
			}
		}
		return true;
	}

	private void postMessage(int msg) {
		// Clearing both message kinds first keeps a single handler loop running.
		cancelMessages();
		scrollHandler.sendEmptyMessage(msg);
	}

	private void cancelMessages() {
		scrollHandler.removeMessages(MSG_FLING);
		scrollHandler.removeMessages(MSG_SETTLE);
	}

	private void finishFling() {
		listener.onFlingEnd();
		postMessage(MSG_SETTLE);
	}

	private void beginScroll() {
		if (!scrolling) {
			scrolling = true;
			listener.onScrollStart();
		}
	}

	void settle() {
		if (scrolling) {
			listener.onScrollStop();
			scrolling = false;
		}
	}

	public static interface DrumScrollListener {

		public void onScrollBy(int delta);

		public void onFlingEnd();

		public void onScrollStart();

		public void onScrollStop();

	}
}
