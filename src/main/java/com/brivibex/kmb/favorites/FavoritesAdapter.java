/*
 * Backs a list of text rows, each optionally with an icon, where one position can be highlighted
 * as selected and any number can be shown as disabled. The label list goes to the ArrayAdapter
 * superclass and is also kept as a field, which getCount, getItem and getView read directly;
 * icons, when given, are read at the same index as labels. getView reuses rows through a holder
 * stored in each view's tag and sets background and text colour on every call, because a recycled
 * row still shows its previous position. A disabled position is both drawn grey and reported as
 * not enabled.
 */
package com.brivibex.kmb.favorites;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivibex.kmb.R;
import com.brivibex.kmb.view.KMBTextView;

import java.util.ArrayList;

public class FavoritesAdapter extends ArrayAdapter{
	private Context context;
    private LayoutInflater inflater;
    private int layoutResId;
    private ArrayList<String> labels;     
    private ArrayList<Integer> icons;     
    /**
     * Starts empty, so every row is enabled until setDisabledPositions stores the caller's list;
     * later changes to that list are seen on the next check.
     */
    private ArrayList<Integer> disabledPositions = new ArrayList<Integer>();
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    // translucent black highlight for the selected row
    private int selectedColor = 0x60000000;
    private int defaultColor = Color.TRANSPARENT;
    /**
     * icons may be null; otherwise it needs an entry for every label index, since getView reads
     * icons.get(position).
     */
    public FavoritesAdapter(Context context, int layoutResourceId, ArrayList<String> labels, ArrayList<Integer> icons) {
    	super(context, layoutResourceId, labels);
    	this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        this.labels = labels;       
        this.icons = icons;
        layoutResId = layoutResourceId; 
    }
    
   
    

	public void setDisabledPositions(ArrayList<Integer> positions) {
		this.disabledPositions = positions;
	}




	@Override
	public Object getItem(int position) {
		return getLabel(position);
	}




	@Override
	public boolean isEnabled(int position) {
		// The int position is boxed to an Integer, so contains matches by value.
		if(disabledPositions.contains(position)){
			return false;
		}
		return super.isEnabled(position);
	}




	/**
	 * Empties the lists in place, so the caller's label and icon lists are emptied too; no change
	 * notification is sent here.
	 */
	public void clear() {
		labels.clear();
		if(icons != null){
			icons.clear();
		}
    } 
    
    public int getCount() {
        return labels.size(); 
    }   
	
	public String getLabel(int position) { 
		return labels.get(position); 
	}

	public long getItemId(int position) { 
		return position; 
	}
	
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) { 
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the row's root layout parameters from XML are not
			// applied.
			convertView = inflater.inflate(layoutResId, null); 
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		holder.setLabel(labels.get(position));
		// With no icon list, a recycled row's icon and margins are left unchanged.
		if(icons != null){
			holder.setIcon(icons.get(position));
		}
		// Both branches are needed: a recycled row may still carry the highlight from another
		// position.
		if(selectedPosition == position){
			holder.setBackgroundColor(selectedColor);
		}else{
			holder.setBackgroundColor(defaultColor);
		}
		if(disabledPositions.contains(position)){
			holder.setTextEnabled(false);
		}else {
			holder.setTextEnabled(true);
		}  		
		
		return convertView;		
	}

	class ViewHolder{ 
        private KMBTextView txtLabel;

        public ViewHolder(View base){  
            this.txtLabel = (KMBTextView) base.findViewById(R.id.fav_mnuTxt);     
        }
        public void setLabel(String text) {
        	txtLabel.setText(text);
		}
        public void setBackgroundColor(int color){
        	txtLabel.setBackgroundColor(color);
        }
        public void setIcon(int resId) {
			if(txtLabel!= null){				
				// A zero id means no icon: the drawable is removed and the label indented 75 from
				// the left with 10 above and below; a real icon resets all margins to 0.
				if (resId == 0) {
					// no icon: indent the label instead
					txtLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
					if(txtLabel.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
						((ViewGroup.MarginLayoutParams) txtLabel.getLayoutParams()).setMargins(75, 10, 0, 10);
						txtLabel.requestLayout();
					}
				} else {
					txtLabel.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(resId), null, null,null);
					if(txtLabel.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
						((ViewGroup.MarginLayoutParams) txtLabel.getLayoutParams()).setMargins(0, 0, 0, 0);
						txtLabel.requestLayout();
					}
				}
			}
		}
        
		public void setTextEnabled(boolean enabled) {
			if(!enabled){
				this.txtLabel.setTextColor(Color.GRAY);
			}else{
				this.txtLabel.setTextColor(Color.WHITE);
			}
			
		}
    }
}
