package com.brivibex.ui.drumview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One vertical drum: shows visibleItems rows of a DrumAdapter around the current item, which sits
 * in the middle. Dragging or flinging turns the drum through DrumScrollController; when it stops,
 * the nearest row settles in the middle and becomes the current item. A cyclic drum wraps from the
 * last row to the first; otherwise the rows before the first and after the last are the
 * adapter's empty item view.
 */
public class WheelView extends View implements DrumScrollController.DrumScrollListener {

	/** Told the height of one row after each draw, so that a highlighter can match it. */
	public static interface OnWheelDrawFinishedListener {
		public void onWheelDrawFinished(int height);
	}

	private static final int SHADOW_COLOR = 0xAAFFFFFF;

	private DrumAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private boolean cyclic;
	private boolean showShadow = true;
	private int centerDrawableId;
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	/** How far the rows are dragged from their resting place, always less than one row. */
	private int scrollingOffset;
	private int itemHeight;
	/** The rows from currentItem - rowsAround to currentItem + rowsAround, top to bottom. */
	private LinearLayout itemsLayout;
	private boolean itemsValid;
	private DrumScrollController scroller;
	private OnWheelDrawFinishedListener drawFinishedListener;

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (adapter != null && currentItem >= adapter.getCount()) {
				currentItem = Math.max(0, adapter.getCount() - 1);
			}
			invalidateItems();
		}

		@Override
		public void onInvalidated() {
			invalidateItems();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new DrumScrollController(context, this);
	}

	public WheelView(Context context) {
		this(context, null);
	}

	public void setAdapter(DrumAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		currentItem = 0;
		scrollingOffset = 0;
		invalidateItems();
	}

	public void setVisibleItems(int visibleItems) {
		this.visibleItems = visibleItems;
		invalidateItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves the drum to the index at once. A cyclic drum wraps an index outside the adapter; a
	 * non-cyclic one ignores it.
	 */
	public void setCurrentItem(int index) {
		int count = getItemCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = wrap(index, count);
		} else if (index < 0 || index >= count) {
			return;
		}
		scroller.stopScroll();
		scrollingOffset = 0;
		currentItem = index;
		invalidateItems();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidateItems();
	}

	/** Fades the rows towards the top and bottom edges. */
	public void setShowShadow(boolean showShadow) {
		this.showShadow = showShadow;
		invalidate();
	}

	/** The drum's background drawable; 0 leaves no background. */
	public void setWheelBackgroudId(int resId) {
		setBackgroundResource(resId);
	}

	/** A drawable laid over the middle row; 0 draws none. */
	public void setCenterDrawableId(int resId) {
		centerDrawableId = resId;
		centerDrawable = null;
		invalidate();
	}

	public void setOnWheelDrawFinishedListener(OnWheelDrawFinishedListener listener) {
		drawFinishedListener = listener;
	}

	private int getItemCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private static int wrap(int index, int count) {
		return ((index % count) + count) % count;
	}

	private void invalidateItems() {
		itemsValid = false;
		requestLayout();
		invalidate();
	}

	private int rowsAround() {
		// One extra row on each side, so a row is ready to slide in while dragging.
		return visibleItems / 2 + 1;
	}

	/** Rebuilds the rows around currentItem from the adapter when they are out of date. */
	private void buildItems(int width) {
		if (itemsValid && itemsLayout.getChildCount() > 0) {
			return;
		}
		itemsLayout.removeAllViews();
		int count = getItemCount();
		if (count == 0) {
			return;
		}
		int around = rowsAround();
		for (int i = currentItem - around; i <= currentItem + around; i++) {
			View row;
			if (cyclic) {
				row = adapter.getView(wrap(i, count), null, itemsLayout);
			} else if (i < 0 || i >= count) {
				row = adapter.getItemView(null, itemsLayout);
			} else {
				row = adapter.getView(i, null, itemsLayout);
			}
			itemsLayout.addView(row);
		}
		int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		itemHeight = itemsLayout.getMeasuredHeight() / itemsLayout.getChildCount();
		itemsValid = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		itemsValid = false;
		buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize - getPaddingLeft() - getPaddingRight() : 0);

		int width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()),
				Math.max(height, getSuggestedMinimumHeight()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		buildItems(getWidth() - getPaddingLeft() - getPaddingRight());
		if (itemHeight == 0) {
			return;
		}
		int center = getHeight() / 2;
		// The middle row (index rowsAround) is centred, then moved by the drag offset.
		int top = center - itemHeight / 2 - rowsAround() * itemHeight + scrollingOffset;
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		itemsLayout.draw(canvas);
		canvas.restore();

		if (centerDrawableId != 0) {
			if (centerDrawable == null) {
				centerDrawable = getResources().getDrawable(centerDrawableId);
			}
			centerDrawable.setBounds(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2);
			centerDrawable.draw(canvas);
		}
		if (showShadow) {
			if (topShadow == null) {
				topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] { SHADOW_COLOR, 0x00FFFFFF });
				bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
						new int[] { SHADOW_COLOR, 0x00FFFFFF });
			}
			topShadow.setBounds(0, 0, getWidth(), center - itemHeight / 2);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, center + itemHeight / 2, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
		if (drawFinishedListener != null) {
			drawFinishedListener.onWheelDrawFinished(itemHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemCount() == 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// the drum keeps the finger, a surrounding scroll view must not take it
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.handleTouch(event);
	}

	@Override
	public void onScrollBy(int delta) {
		int count = getItemCount();
		if (itemHeight == 0 || count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Dragging down by a whole row shows the previous item in the middle.
		int passed = scrollingOffset / itemHeight;
		int item = currentItem - passed;
		if (cyclic) {
			item = wrap(item, count);
		} else if (item < 0) {
			passed = currentItem;
			item = 0;
		} else if (item >= count) {
			passed = currentItem - count + 1;
			item = count - 1;
		}
		int offset = scrollingOffset - passed * itemHeight;
		if (!cyclic && ((item == 0 && offset > 0) || (item == count - 1 && offset < 0))) {
			// no dragging past the first or the last row
			offset = 0;
		}
		if (item != currentItem) {
			currentItem = item;
			itemsValid = false;
		}
		scrollingOffset = offset;
		invalidate();
	}

	@Override
	public void onFlingEnd() {
		if (itemHeight == 0 || scrollingOffset == 0) {
			return;
		}
		// Settles on the row nearest the middle. The controller reports minus the distance given.
		int change = -scrollingOffset;
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			change = scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
		}
		scroller.scrollBy(-change, 0);
	}

	@Override
	public void onScrollStart() {
	}

	@Override
	public void onScrollStop() {
		if (scrollingOffset != 0) {
			scrollingOffset = 0;
			invalidate();
		}
	}
}
