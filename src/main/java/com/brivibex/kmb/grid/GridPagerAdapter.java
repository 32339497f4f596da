/*
 * Splits an ItemInfo vector into ViewPager pages, each a GridView of rows by columns cells backed
 * by its own GridItemAdapter over the same vector. The page count is rounded up, and each page's
 * first index is stored as its grid's tag. Clicks are reported with that start added to the
 * in-page position, so the listener receives an index into the whole vector. Cell size comes from
 * the pager's measured size less padding and spacing. Spacing, padding, background and corner
 * image apply only to pages created after the setters are called.
 */
package com.brivibex.kmb.grid;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brivibex.ui.holder.ItemInfo;

import java.util.Vector;

public class GridPagerAdapter extends PagerAdapter {
	private Context context;
	private Vector<ItemInfo> items;
	private OnGridItemClickListener listener;
	private int itemsPerPage = 0;
	private int pageCount = 0;
	private int rows, columns, itemsPerPage2;
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	private int paddingLeft = 0;
	private int paddingTop = 0;
	private int paddingRight = 0;
	private int paddingBottom = 0;
	private int itemBackground = 0;
	private int itemTopRightImage = 0;
	public GridPagerAdapter(Context context, Vector<ItemInfo> list, int itemCount, int rows, int columns) {
		this.context = context;
		items = list;
		this.rows = rows;
		this.columns = columns;
		this.itemsPerPage2 = rows * columns;
		// rows * columns must not be 0, or this division throws. Example: 10 items in a 3 by 3
		// grid gives 10 / 9 = 1 plus 1 for the remainder, so 2 pages.
		int filledPages = list.size() / (rows * columns);
		if(list.size() % (rows * columns) != 0) filledPages++;
		pageCount = filledPages;
		itemsPerPage = itemsPerPage2;
	}
	public void setOnItemClickListener(OnGridItemClickListener listener) {
		this.listener = listener;
	}
	@Override
    public int getCount() {
        return pageCount;    
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (View)object);
    }
    public void setSpacing(int horizontal, int vertical){
    	this.horizontalSpacing =  horizontal;
    	this.verticalSpacing =  vertical;
    }
    public void setPadding(int left, int top, int right, int bottom){
    	this.paddingLeft = left;
    	this.paddingTop = top;
    	this.paddingRight= right;
    	this.paddingBottom = bottom;
    }
    public void setItemBackground(int resourceId){
    	this.itemBackground = resourceId;
    }

    public void setItemTopRightImage(int resourceId){
    	this.itemTopRightImage = resourceId;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
		// index of the first item shown on this page
		int start = 0;
		// Both fields hold rows * columns, so this equals position * rows * columns; for a 3 by 3
		// grid, page 1 starts at item 9.
		start = (position * itemsPerPage) / itemsPerPage2 * itemsPerPage2;
    	GridView grid = new GridView(context);
    	// Example: padding 10 and 10, spacing 5, 3 columns gives 10 + 10 + 5 * 2 = 30; a measured
    	// width of 720 then gives (720 - 30) / 3 = 230 per cell.
    	int horizontalPaddingSum = this.paddingLeft + this.paddingRight + (this.horizontalSpacing*(columns-1)) ;
    	int verticalPaddingSum = this.paddingTop + this.paddingBottom + (this.verticalSpacing*(rows-1));
		// The pager's measured size is read when the page is created, and integer division drops
		// any remainder pixels.
		int itemWidth = (((ViewPager)container).getMeasuredWidth() - (horizontalPaddingSum))/columns;
		int itemHeight = (((ViewPager)container).getMeasuredHeight() - (verticalPaddingSum))/rows;
		GridItemAdapter adapter = new GridItemAdapter(context, items, Color.BLACK, start, itemsPerPage2, itemWidth, itemHeight);
		if(itemBackground!= 0){
			adapter.setBackgroundResource2(itemBackground);
		}
		if(itemTopRightImage!= 0){
			adapter.setTopRightImage(itemTopRightImage);
		}
    	// A transparent selector and cache colour hint keep the grid from drawing its own pressed
    	// or scroll background over the cells.
    	grid.setSelector(android.R.color.transparent);
    	grid.setAdapter(adapter);
    	grid.setNumColumns(columns);
    	grid.setCacheColorHint(0x00000000);
    	// Read back in the click handler to turn the in-page position into a vector index.
    	grid.setTag(start);
    	grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// Example: a click on in-page position 2 of page 1 in a 3 by 3 grid reports 9 + 2
				// = 11; the listener is looked up at click time, so it may be set after pages
				// exist.
				if(listener != null) listener.onItemClick(parent, view, (Integer)parent.getTag() + position, id);
			}
		});
    	grid.setHorizontalSpacing(horizontalSpacing);
    	grid.setVerticalSpacing(verticalSpacing);
    	grid.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    	((ViewPager)container).addView(grid);
		// The grid itself is the page key; isViewFromObject compares by identity and destroyItem
		// removes that same view.
		return grid;
    	
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }
	public interface OnGridItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
