/*
 * Supplies list rows for any item type by inflating one layout per row and keeping the child views
 * listed by id in a ViewHolder stored as the row's tag. It hands those views to a RowCallback to
 * fill. setLayout must run before the first getView. The list given to the constructor is held and
 * changed in place by clear and addAll. Row backgrounds come from alternating colours and a
 * selected position, where -1 marks a colour or resource as unset.
 */
package com.brivibex.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class GenericRowAdapter<T> extends BaseAdapter {

	private int layoutId =0;
	private Context context;
	private List<T> items;
	private RowCallback<T> listener;
	private ItemBinder<T> itemBinder;
	/**
	 * Ids of the child views to look up; their order is the order of the views array given to the
	 * callbacks.
	 */
	private int[] viewIds;
	private int selectedPosition;
	private int selectedColor=-1;
	private int defaultColor=Color.parseColor("#00000000");  // transparent
	private int selectedBackgroundResId=-1;
	private int unselectedBackgroundResId=-1;
	private int oddRowColor=-1;
	private int evenRowColor=-1;

	public GenericRowAdapter(Context c, List<T> items)
	{
		this.context = c;
		this.items = items;
	}

	
	public interface ItemBinder<T>
	{
		public void bind(View row, int position, T item,View[] views);
	}
	
	public void setLayout(int layoutId,int[] viewIds)
	{
		this.layoutId = layoutId;
		this.viewIds = viewIds;
	}

	public void clear()
	{
		items.clear();
	}

	/**
	 * Changes the caller's list without notifying observers, so callers call notifyDataSetChanged
	 * afterwards.
	 */
	public void addAll(List<T> items)
	{
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null only for an empty list; otherwise the list's own bounds check applies.
		return (getCount() > 0) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setListener(RowCallback<T> listener)
	{
		this.listener = listener;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {

		ViewHolder holder;

		// create view if necessary
		if(row == null)
		{
			// inflate row view
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(layoutId, parent, false);

			// onViewsCreated runs only for newly inflated rows; recycled rows take their holder
			// back from the tag.
			holder = new ViewHolder(row,viewIds);
			// give views back to application
			if (listener != null) listener.onViewsCreated(holder.getViews());
			if (itemBinder != null) itemBinder.bind(row, position, items.get(position),holder.getViews());
			
			
			row.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)row.getTag();
		}

		if(row!=null)
		{
			// show different colours for odd and even rows
			if(oddRowColor!=-1)
			{
				// Position 3 gives 3%2==1 and the odd colour, while position 0 gets the even
				// colour.
				if(position%2==1)
					row.setBackgroundColor(oddRowColor);
				else
					row.setBackgroundColor(evenRowColor);
			}
			

			// A set selectedColor replaces the stripe on every row, with the transparent default
			// on unselected rows; the resource branch runs only when no colour is set.
			if(selectedColor!=-1)
			{
				if(selectedPosition==position)
					row.setBackgroundColor(selectedColor);
				else
					row.setBackgroundColor(defaultColor);
			}
			else if(selectedBackgroundResId!=-1)
			{
				if(selectedPosition==position)
					row.setBackgroundResource(selectedBackgroundResId);
				else
					row.setBackgroundResource(unselectedBackgroundResId);
			}
		}

		
		
		// Keyed by the layout id, so the position is stored beside the ViewHolder tag instead of
		// replacing it.
		row.setTag(layoutId, position);
		// Runs for both new and recycled rows, so bind must refresh everything shown.
		if (listener != null) listener.bind(row, position, items.get(position),holder.getViews());

		return row;
	}
}
