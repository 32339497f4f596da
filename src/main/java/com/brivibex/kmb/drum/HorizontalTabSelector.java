/*
 * Turns an MSFHorizontalScrollView into a snapping tab strip. Text labels are laid out in a
 * horizontal LinearLayout between two spacers, and each label's centre x is recorded. All sizes
 * derive from the width passed to onSizeChanged, which re-renders when that width changes; before
 * the first call, item widths are 0. When scrolling stops, the view snaps to the nearest centre,
 * and once it rests exactly on a centre, that label is selected and reported to the
 * TabSelectionListener. Clicking a label only scrolls it towards the middle. Optional arrow
 * ImageViews are shown or hidden by the selected position.
 */
package com.brivibex.kmb.drum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.ui.scrollview.ScrollViewListener;

import java.util.ArrayList;
import java.util.Hashtable;

public class HorizontalTabSelector implements ScrollViewListener<MSFHorizontalScrollView>{

	private ImageView leftArrow;
	private ImageView rightArrow;

	private LinearLayout container;
	private MSFHorizontalScrollView scrollView;
	private TabSelectionListener listener;
	private Context context;

	private int normalColor = Color.parseColor("#605f5f");
	private int selectedColor = Color.parseColor("#02458B");

	/**
	 * Content x of each label's centre, index-aligned with items, and rebuilt on every render.
	 */
	private ArrayList<Integer> itemCenters = new ArrayList<Integer>();
	private ArrayList<String> items;
	private int itemWidth;
	/**
	 * Stays -1 until the first onSizeChanged, so that first call always counts as a width change.
	 */
	private int viewportWidth = -1;
	/**
	 * The viewport width rounded down to a multiple of 10. Labels are 60% of it and edge spacers
	 * 20%.
	 */
	private int viewWidth;
	private int edgeSpacing;
	/**
	 * Applied with AbsoluteSizeSpan in dip units.
	 */
	private int textSize=13;
	private int paddingLeft = 0;
	private int paddingTop = 10;
	private int paddingRight = 0;
	private int paddingBottom = 10;

	private int selectedIndex = 0;
	private KMBTextView selectedView = null;
	/**
	 * Index last requested or selected, re-applied after a re-render; -1 means none.
	 */
	private int pendingIndex = -1;
	private int leftArrowId= -1;
	private int rightArrowId=-1;

	private boolean oneTimeMode=false;
	private Hashtable cache=new Hashtable();

	/**
	 * Creates an object of horizontal tab selector
	 */
	public HorizontalTabSelector(Context context,
			MSFHorizontalScrollView scrollView, TabSelectionListener listener) {

		this.scrollView = scrollView;
		this.listener = listener;
		scrollView.setScrollViewListener(this);
		scrollView.setFadingEdgeLength(0);
		scrollView.setHorizontalScrollBarEnabled(false);
		this.context = context;

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(params2);
		// Existing children are removed so container becomes child 0, whose measured width
		// onScrollStopped compares against.
		scrollView.removeAllViews();
		scrollView.addView(container);

	}
	public HorizontalTabSelector(Context context,
			MSFHorizontalScrollView scrollView, TabSelectionListener listener,boolean oneTimeMode) {
		// This constructor also enables the "One Time" label styling used in renderItems.
		this.oneTimeMode=oneTimeMode;
		this.scrollView = scrollView;
		this.listener = listener;
		scrollView.setScrollViewListener(this);
		scrollView.setFadingEdgeLength(0);
		scrollView.setHorizontalScrollBarEnabled(false);
		this.context = context;

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(params2);
		scrollView.removeAllViews();
		scrollView.addView(container);

	}

	/**
	 * Sets whether scroll can be used or not
	 */
	/** Sets the padding of each item. */
	public void setItemLayout(LayoutParams itemParams, int left, int top, int right, int bottom) {
		// paddingTop is overwritten per item in renderItems, so only the left, right and bottom
		// values set here last.
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	public void setScrollable(boolean enable) {
		scrollView.setScrollable(enable);
	}

	/**
	 * Sets the left and right arrow views whos id are passed as params
	 */
	public void setArrowViews(int leftArrowId, int rightArrowId) {
		this.leftArrowId=leftArrowId;
		this.rightArrowId=rightArrowId;
		// Arrows are looked up only when both ids are given, and the context must be an Activity
		// for the cast to work.
		if(leftArrowId!=-1&&rightArrowId!=-1){
			leftArrow = (ImageView) ((Activity) context)
					.findViewById(leftArrowId);
			rightArrow = (ImageView) ((Activity) context)
					.findViewById(rightArrowId);
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets the list of arraylist of string items
	 */
	public  void setItems(ArrayList<String> newItems) {
			// Always resets the selection to the first item and scrolls back to the start.
			renderItems(newItems, true);
	}

	/**
	 * Renders the given items on the horizontal scroll view
	 */
	private void renderItems(ArrayList<String> newItems,
			boolean reset) {

		this.items = newItems;


		if (container != null) {

			if (reset) {
				selectedView = null;
				pendingIndex = -1;
				selectedIndex = 0;
				scrollView.scrollTo(0, 0);
			}

			// Centres and views are rebuilt from scratch, so a re-render after a width change
			// yields positions for the new widths.
			itemCenters.clear();
			container.removeAllViews();
			// create the views
			int viewLeft = 0;
			for (int index = 0; index < newItems.size(); index++) {
				KMBTextView view = new KMBTextView(context);

				int startX;
				if (index == 0) {

					// The first label starts after the leading spacer, and later ones start where
					// the previous ended. With viewport 375 (viewWidth 370, itemWidth 222,
					// edgeSpacing 74), the centres are 185, 407 and 629.
					startX = createSpacer(edgeSpacing);

				} else {

					startX = viewLeft;

				}


				int x = startX + (itemWidth / 2);

				itemCenters.add(x);

				viewLeft = x + (itemWidth / 2);

				// Without a reset, selectedIndex survives the re-render, so the same label stays
				// highlighted.
				if (selectedIndex == index) {
					view.setTextColor(selectedColor);
					selectedView = view;
				} else {
					view.setTextColor(normalColor);
				}

				view.setMaxLines(2);
				LinearLayout.LayoutParams params = new LayoutParams(
						itemWidth, LayoutParams.WRAP_CONTENT);


				view.setLayoutParams(params);
				view.setGravity(Gravity.CENTER);

				// The tag stores the position so the shared click handler knows which label to
				// scroll to.
				view.setTag(index);
				view.setIncludeFontPadding(false);
				view.setLineSpacing(0, (float) 1);


				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = ((Integer) v.getTag()).intValue();
						scrollToIndex(index);
					}
				});

				Spannable spannable = new SpannableString(newItems
						.get(index));
				// Splits on a newline. A one-line label is bold at textSize. For two lines, the
				// first is 12dip and the second bold at textSize, unless oneTimeMode is on and the
				// text contains "One Time"; then the first line is bold at textSize and the rest
				// 12dip.
				String[] items1 = newItems.get(index).split("\\\n");
				if(items1.length == 1){
					spannable.setSpan(new AbsoluteSizeSpan(textSize,true),
							0,
							items1[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					spannable.setSpan(new StyleSpan(Typeface.BOLD),
							0,
							items1[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					paddingTop = 10;
				}else if(items1.length == 2){
					if(viewWidth > 800) {
						paddingTop = 10;
					}else{
						paddingTop = 3;
					}
					if(oneTimeMode&&newItems.get(index).contains("One Time")){
						spannable.setSpan(new AbsoluteSizeSpan(textSize,true),
								0,
								items1[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable.setSpan(new AbsoluteSizeSpan(12,true),
								items1[0].length(),newItems.get(index).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						spannable.setSpan(new StyleSpan(Typeface.BOLD),
								0,
								items1[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else{


					spannable.setSpan(new AbsoluteSizeSpan(12,true),
							0,
							items1[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannable.setSpan(new AbsoluteSizeSpan(textSize,true),
							items1[0].length(),newItems.get(index).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					spannable.setSpan(new StyleSpan(Typeface.BOLD),
							items1[0].length(),newItems.get(index).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}


				view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				view.setText(spannable);
				container.addView(view);

				if (index == (newItems.size() - 1)) {
					// The trailing spacer lets the last centre reach the middle. In the example,
					// content width 814 gives a maximum scroll near the last target.
					createSpacer(edgeSpacing);
				}

			}

			// Re-scrolls to the pending index because its centre may have moved after the
			// re-render.
			if (pendingIndex != -1) {
				scrollToIndex(pendingIndex);
			}
			updateArrows();
		}
	}

	/**
	 * Updates the left and right arrows visibility according to its current position
	 */
	public void updateArrows(){
		// Both arrows are shown first, then the left one is hidden on the first item and the right
		// one on the last. With fewer than two items, both stay hidden.
		if(leftArrowId!=-1&&rightArrowId!=-1){
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
			if(null!=items&&items.size()>=2){
				if(getSelectedIndex()==0){
					leftArrow.setVisibility(View.INVISIBLE);

				}else if(getSelectedIndex()==items.size()-1){
					rightArrow.setVisibility(View.INVISIBLE);
				}
			}else{
				leftArrow.setVisibility(View.INVISIBLE);
				rightArrow.setVisibility(View.INVISIBLE);

			}
		}
	}

	@Override
	public void onScrollStopped(MSFHorizontalScrollView view) {

		if (items == null || items.size() == 0) {
			return;
		}
		// Offset is the content x under the middle of the rounded view width.
		int offset = view.getScrollX() + (viewWidth / 2);
		// At the far right, the scroll clamps short of the last target by the rounding remainder
		// (viewport minus viewWidth, under 10). Adding it back lets the offset match the last
		// centre. In the example, max scroll is 439, and 439 + 185 + 5 = 629.
		if ((view.getScrollX() + viewportWidth) == scrollView.getChildAt(
				0).getMeasuredWidth()) {
			offset += viewportWidth - viewWidth;

		}
		// Falls back to the offset itself when there are no centres.
		int nearest = findNearestCenter(offset, itemCenters);
		int index = itemCenters.indexOf(nearest);


		int newScroll = nearest - (viewWidth / 2);

		view.scrollTo(newScroll, 0);

		// The snap scroll above moves towards the nearest centre, but the selection changes only
		// when the stop already lands exactly on a centre that differs from the current one.
		if (offset == nearest && index != selectedIndex) {

			selectedIndex = index;
			pendingIndex = selectedIndex;


			// child 0 is the leading spacer
			KMBTextView newSelectedView = (KMBTextView) container
					.getChildAt(index + 1);

			if (selectedView != null) {
				selectedView.setTextColor(normalColor);
			}
			selectedView = newSelectedView;
			selectedView.setTextColor(selectedColor);

			if (listener != null) {
				listener.onItemSelected2(index, items.get(index),
						newSelectedView);
			}
		// Arrows are refreshed only when the selection actually changes.
		updateArrows();
		}

	}

	@Override
	public void onScrollChanged(MSFHorizontalScrollView view,

							int x, int y, int oldx, int oldy) {



	}

	/**
	 * Adds a blank spacer view of the given width to the container
	 * @return the given width
	 */
	private int createSpacer(int width) {
		int space = (viewWidth / 2) - (width / 2);

		LayoutParams spacer = new LayoutParams(width,
				LayoutParams.WRAP_CONTENT);


		KMBTextView spaceView = new KMBTextView(context);
		spaceView.setLayoutParams(spacer);
		container.addView(spaceView);

		return width;
	}

	/**
	 * Scrolls to the index passed as a parameter
	 */
	public void scrollToIndex(int index) {

		if (items == null || items.size() == 0) {
			return;
		}
		// Indexes of -1 or past the end are ignored rather than throwing.
		if (index == -1 || index >= items.size()) {
			return;
		}

		pendingIndex = index;
		// Scrolling by centre minus half the view width puts that label in the middle, so index 1
		// at 407 scrolls to 222.
		final int target = itemCenters.get(index) - (viewWidth / 2);

		// Posted so the scroll runs after pending layout. Selection is left to onScrollStopped.
		scrollView.post(new Runnable() {

			@Override
			public void run() {

				scrollView.scrollTo(target, 0);
			}
		});

	}

	/**
	 * Gets the currently selected tab index
	 */
	public int getSelectedIndex() {
		// Returns -1 when there are no items, and the stored index otherwise.
		return items == null || items.size() == 0 ? -1 : selectedIndex;
	}

	/**
	 * Gets the selected item from the array list of strings
	 */
	public String getSelectedItem() {
		return getSelectedPart(null, -1);
	}

	public String getSelectedLabel() {
		return getSelectedItem();
	}
	/**
	 * Splits the selected item by the delimiter and returns the given part;
	 * without a delimiter the whole item is returned
	 */
	public String getSelectedPart(String delimiter, int part) {
		// A part of -1 picks piece 1, so "Gold\nCard" split on "\n" returns "Card". With no items,
		// the -1 index makes items.get throw.
		if (delimiter != null) {
			String item = items.get(getSelectedIndex());
			String[] parts = item.split(delimiter);
			return parts[-1 == part ? 1 : part];
		} else {
			return items.get(getSelectedIndex());
		}
	}

	/**
	 * Finds nearest center of the tab
	 */
	private int findNearestCenter(int current, ArrayList<Integer> centers) {
		// Starting from current means an empty list returns the input. The strict < keeps the
		// earlier centre on ties.
		int selected = current;
		int bestDiff = Integer.MAX_VALUE;
		for (Integer center : centers) {
			int diff = Math.abs(center - current);
			if (diff < bestDiff) {
				bestDiff = diff;
				selected = center;
			}
		}
		return selected;
	}

	@Override
	public void onSizeChanged(int width, int widthMeasureSpec, int h, int oldh) {


		int oldViewport = viewportWidth;
		viewportWidth = width;

		int denom = 10;

		boolean widthChanged = oldViewport != viewportWidth;

		// A width of 375 gives viewWidth 370, itemWidth 222 and edgeSpacing 74.
		viewWidth = (width / denom) * denom;
		itemWidth = viewWidth * 60 / 100;
		edgeSpacing = viewWidth * 20 / 100;

		// Re-renders only when items exist and the width changed, and passes false so the
		// selection is kept.
		if (items != null && widthChanged) {
			renderItems(items, false);
		}
		// The new Handler posts on the calling thread's looper, so the layout request runs after
		// the current size pass finishes.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				container.requestLayout();
			}
		});


	}

}
