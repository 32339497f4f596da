/*
 * A ScrollView that declines to intercept gestures that are multi-touch (when the multiTouch flag
 * is set) or mostly horizontal, so a child view receives them. Otherwise it defers to ScrollView's
 * own interception.
 */
package com.brivibex.chart.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.brivibex.chart.draw.TouchEventUtils;

public class TouchScrollView extends ScrollView {
	private boolean multiTouch;
	private float	lastX;
	private float	lastY;
	private float	horizontalDrift;
	private float	verticalDrift;

	protected TouchScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// -- if multitouch, just return false to not get in the way of the other
		// view
		int pointers = 1;
		boolean returnValue = false;
		if (multiTouch) {
			pointers = TouchEventUtils.getPointerCount(event);
		}
		if (pointers > 1) {
			return returnValue;
		}

		int action = event.getAction();
		switch (action) {
			case (MotionEvent.ACTION_DOWN) :
				horizontalDrift = 0;
				verticalDrift = 0;
				lastX = event.getX();
				lastY = event.getY();
				break;

			case (MotionEvent.ACTION_MOVE) :
				float x = event.getX();
				float y = event.getY();
				// Drift sums the absolute steps since ACTION_DOWN, so back-and-forth motion still
				// counts. For example, x moves of +8 then -8 against 3 in y give 16 horizontal to
				// 3 vertical, so the event is left to the child.
				horizontalDrift += Math.abs(x - lastX);
				verticalDrift += Math.abs(y - lastY);
				lastX = x;
				lastY = y;

				// mostly horizontal movement is left to the child view
				if (horizontalDrift > verticalDrift) {
					return returnValue;
				}
				break;
			default :
		}

		try {
			returnValue = super.onInterceptTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}
}
