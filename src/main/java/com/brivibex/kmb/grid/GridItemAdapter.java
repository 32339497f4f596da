/*
 * Shows one page-sized slice of a shared ItemInfo vector as grid cells, each an icon with a title
 * and a corner image. offset is the vector index of the slice's first item and pageSize its
 * length; getCount cuts the slice short at the end of the vector, and getView adds offset to each
 * grid position. Cells are GridItemView objects built in code, which read the adapter's
 * background, size, colours and showTitle when created. getView then sets icon, title, enabled
 * look and corner image on every call so a reused cell shows its new item. The background is read
 * only when a cell is created, so setBackgroundResource2 must be called before the grid first asks
 * for views.
 */
package com.brivibex.kmb.grid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.holder.ItemInfo;

import java.util.Vector;

public class GridItemAdapter extends BaseAdapter {
    private Context context ;    
    private Vector<ItemInfo> items;  
    private int textColor = Color.BLACK;
    private int disabledTextColor = Color.GRAY;
    private boolean showTitle;
    private int backgroundResource = 0;
    private int offset =  0;
    private int pageSize = -1;
    private int itemCount = 0;
    private int itemWidth = 220;
    private int itemHeight = 220;
    /**
     * Zero means no corner image; getView reads this on every call.
     */
    int topRightImage = 0;

    public GridItemAdapter(Context context, Vector<ItemInfo> items, int textColor, int offset, int pageSize, int itemWidth, int itemHeight) { 
    	this.context = context;
        this.items = items; 
        showTitle = true;
        this.textColor = textColor;
        this.offset = offset;
        this.pageSize = pageSize;
        // The size is taken once here, so items added to the vector later are not counted by
        // getCount.
        itemCount = items!=null? items.size(): 0;
            
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }
    public void setBackgroundResource2(int id){
    	this.backgroundResource = id;
    }
    public void setTopRightImage(int resId){
    	topRightImage = resId;
    }
    /**
     * Example: 10 items with pageSize 9; at offset 0, 9 >= 10 is false so 9 cells; at offset 9, 18
     * >= 10 so 10 - 9 = 1 cell.
     */
    public int getCount() { 
    	// the last page may hold fewer items than a full page
    	return (pageSize + offset) >= itemCount ? (itemCount - offset) : pageSize;
    }    

    /**
     * Returns the grid position itself, not the ItemInfo.
     */
    public Object getItem(int position) { 
        return position;
    }    

    public long getItemId(int position) { 
        return position; 
    }    
    public View getView(int position, View convertView, ViewGroup parent) { 
    	// Index into the whole vector, not into this page.
    	int pos = position + offset;
    	GridItemView view ;
    	if(convertView!=null){
    		view = (GridItemView) convertView;
    	}else{
    		// The new cell already shows item pos; the calls below repeat this so reused cells are
    		// updated too.
    		view = new GridItemView(context, pos);
    		
    	}
    	view.setIconImageView(items.get(pos).getKey());
    	view.setTitleTextView(items.get(pos).getLabel());
    	view.setView(items.get(pos).isEnabled());
    	// The corner image appears only on enabled items; otherwise 0 is passed in its place.
    	if(topRightImage!=0 && items.get(pos).isEnabled()){
    		view.setTopRightImg(topRightImage);
    	}else{
    		view.setTopRightImg(0);
    	}
        return view; 
    }    	

	public class GridItemView extends RelativeLayout {
		private LinearLayout container;
		private ImageView icon;
		private KMBTextView title;
		private ImageView topRight;
		public GridItemView(Context context, int position) {
			super(context);
			// Applied only when a cell is created, and only for a nonzero id.
			if(backgroundResource!= 0){
				this.setBackgroundResource(backgroundResource);
			}
			// A width of 0 skips sizing altogether, so the height is then ignored as well.
			if(itemWidth != 0){
				this.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			}
			
			container = new LinearLayout(context);
			container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			container.setOrientation(LinearLayout.VERTICAL);
			container.setGravity(Gravity.CENTER);
			container.setPadding(2,2,2,2);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Replaces the parameters set above with RelativeLayout ones that centre the icon and
			// title in the cell.
			container.setLayoutParams(params);
						
			this.icon = new ImageView(context);
			icon.setScaleType(ImageView.ScaleType.CENTER);			
			icon.setImageResource(items.get(position).getKey());
			container.addView(icon);
			// showTitle is set true in the constructor and nowhere else, so title is created for
			// every cell.
			if(showTitle){

				this.title = new KMBTextView(context);
				title.setTextColor(textColor);
				title.setGravity(Gravity.CENTER);
	
				title.setPadding(2,0,2,0);
				title.setText(items.get(position).getLabel());
				title.setTextSize(12);
				container.addView(title);
			}
			if(!items.get(position).isEnabled()){
				// Alpha 80 out of 255 dims the icon of a disabled item.
				icon.setAlpha(80);
				if(showTitle){
					title.setTextColor(disabledTextColor);
				}
			}
			this.topRight = new ImageView(context);
			RelativeLayout.LayoutParams topRightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Pinned to the right edge; with no vertical rule it sits at the top.
			topRightParams.addRule(ALIGN_PARENT_RIGHT);
			topRight.setLayoutParams(topRightParams);
			
			this.addView(container);
			this.addView(topRight);
		}
		public void setIconImageView(int iconResId) {
			icon.setImageResource(iconResId);
		}

		public void setTitleTextView(String text) {
			if(title != null) title.setText(text);
		}
		public void setTopRightImg(int topRightImgResId) {
			topRight.setImageResource(topRightImgResId);
		}
		/**
		 * Both branches set alpha and colour, so a reused cell does not keep the dimmed look of
		 * its previous item.
		 */
		public void setView(boolean enabled){
			if(enabled == false){
				icon.setAlpha(80);
				if(showTitle){
					title.setTextColor(disabledTextColor);
				}
			}else{
				icon.setAlpha(255);
				if(showTitle){
					title.setTextColor(textColor);
				}
			}
		}
	}
}
