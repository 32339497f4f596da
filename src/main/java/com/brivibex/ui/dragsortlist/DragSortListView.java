package com.brivibex.ui.dragsortlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivibex.ui.R;

/**
 * A ListView whose rows can be dragged to a new place. A drag starts through startDrag, which the
 * touch listener (FloatViewManager) calls when a row's drag handle is touched. While the finger
 * moves, a floating copy of the row from the FloatViewProvider follows it, and the list scrolls
 * when the finger nears its top or bottom edge. When the finger lifts, the DropListener is told
 * the row's old and new adapter positions; moving the item in the adapter is left to it.
 */
public class DragSortListView extends ListView {

	/** Told where a dragged row was dropped, as adapter positions (headers not counted). */
	public interface DropListener {
		public void onDrop(int from, int to);
	}

	/** Supplies and disposes of the view that floats under the finger during a drag. */
	public interface FloatViewProvider {
		public View createFloatView(int position);

		public void onDragFloatView(View floatView, Point position, Point touch);

		public void onDestroyFloatView(View floatView);
	}

	private DropListener dropListener;
	private FloatViewProvider floatViewProvider;
	private boolean dragEnabled = true;
	private float floatAlpha = 1.0f;

	private View floatView;
	/** Adapter position of the dragged row, or -1 when no drag is running. */
	private int dragPosition = -1;
	/** Distance from the top of the dragged row to the finger. */
	private int touchOffsetY;
	private int floatTop;
	/** Whether the ListView's own touch handling has been cancelled for the running drag. */
	private boolean listTouchCancelled;
	private final Point floatPoint = new Point();
	private final Point touchPoint = new Point();

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragSortListView);
			dragEnabled = a.getBoolean(R.styleable.DragSortListView_drag_enabled, true);
			floatAlpha = a.getFloat(R.styleable.DragSortListView_float_alpha, 1.0f);
			a.recycle();
		}
	}

	public DragSortListView(Context context) {
		this(context, null);
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setFloatViewManager(FloatViewProvider provider) {
		floatViewProvider = provider;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	private boolean isDragging() {
		return dragPosition != -1;
	}

	/**
	 * Starts dragging the row at the adapter position, with the finger at (x, y) in this view.
	 * Returns false, and nothing starts, when dragging is off, a drag is running, the row is not on
	 * screen or no floating view can be made for it.
	 */
	public boolean startDrag(int position, int x, int y) {
		if (!dragEnabled || isDragging() || floatViewProvider == null || getAdapter() == null) {
			return false;
		}
		View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
		if (row == null) {
			return false;
		}
		View view = floatViewProvider.createFloatView(position);
		if (view == null) {
			return false;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int width = lp != null && lp.width > 0 ? lp.width : row.getWidth();
		int height = lp != null && lp.height > 0 ? lp.height : row.getHeight();
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		floatView = view;
		dragPosition = position;
		touchOffsetY = y - row.getTop();
		listTouchCancelled = false;
		moveFloat(x, y);
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isDragging()) {
			return super.onTouchEvent(ev);
		}
		if (!listTouchCancelled) {
			// a drag started mid-gesture: the list lets go of the press or scroll it began
			listTouchCancelled = true;
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveFloat(x, y);
			scrollNearEdge(y);
			break;
		case MotionEvent.ACTION_UP:
			drop(dropPosition(y));
			break;
		case MotionEvent.ACTION_CANCEL:
			drop(-1);
			break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// a running drag keeps every event for onTouchEvent
		return isDragging() || super.onInterceptTouchEvent(ev);
	}

	private void moveFloat(int x, int y) {
		floatTop = y - touchOffsetY;
		floatPoint.set(0, floatTop);
		touchPoint.set(x, y);
		floatViewProvider.onDragFloatView(floatView, floatPoint, touchPoint);
		invalidate();
	}

	/** Scrolls by a quarter row when the finger is within a row's height of the top or bottom. */
	private void scrollNearEdge(int y) {
		int edge = floatView.getHeight();
		if (y < edge) {
			smoothScrollBy(-edge / 4, 0);
		} else if (y > getHeight() - edge) {
			smoothScrollBy(edge / 4, 0);
		}
	}

	/** The adapter position of the row under the middle of the floating view, kept in range. */
	private int dropPosition(int y) {
		int count = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
		int middle = y - touchOffsetY + floatView.getHeight() / 2;
		int position = pointToPosition(getWidth() / 2, middle);
		if (position == INVALID_POSITION) {
			position = middle < 0 || (getChildCount() > 0 && middle < getChildAt(0).getTop())
					? getFirstVisiblePosition() : getLastVisiblePosition();
		}
		position -= getHeaderViewsCount();
		return Math.max(0, Math.min(count - 1, position));
	}

	/** Ends the drag; a target of -1 drops nothing. */
	private void drop(int to) {
		int from = dragPosition;
		dragPosition = -1;
		View view = floatView;
		floatView = null;
		floatViewProvider.onDestroyFloatView(view);
		invalidate();
		if (to != -1 && dropListener != null) {
			dropListener.onDrop(from, to);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (floatView != null) {
			int saveCount = canvas.save();
			canvas.translate(0, floatTop);
			if (floatAlpha < 1.0f) {
				canvas.saveLayerAlpha(0, 0, floatView.getWidth(), floatView.getHeight(),
						(int) (floatAlpha * 255), Canvas.ALL_SAVE_FLAG);
			}
			floatView.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}
}
