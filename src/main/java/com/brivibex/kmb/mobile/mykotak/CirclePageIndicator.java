/*
 * Draws one circle for each adapter page, evenly spaced and centred across the width, and repaints
 * when the pager reports a new page. No dots appear until setViewPager is called, because the
 * count is zero until then. The radius and both colours come from XML attributes, with defaults of
 * 4dp, light grey and dark grey.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.brivibex.kbank.mobile.R;

/**
 * A row of dots under the MyKotak pager, one per page, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
		radius = a.getDimension(R.styleable.CirclePageIndicator_circleradius,
				4 * getResources().getDisplayMetrics().density);
		pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.LTGRAY));
		fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.DKGRAY));
		a.recycle();
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Replaces any page-change listener the pager already had with this view.
		viewPager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	private int getPageCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One diameter plus padding plus one pixel; e.g. radius 8 with no padding gives a height
		// of 17.
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		// Centres are three radii apart; e.g. width 100, radius 4 and three pages give spacing 12,
		// left (100-24)/2 = 38, and centres at 38, 50 and 62.
		float spacing = 3 * radius;
		float left = (getWidth() - (count - 1) * spacing) / 2;
		float y = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, y, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
