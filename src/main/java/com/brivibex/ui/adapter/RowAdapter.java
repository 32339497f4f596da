/*
 * Shows MenuItem rows from one inflated layout, with child views cached in a ViewHolder tag and
 * filled through a LegacyRowCallback. The list given to the constructor is held and changed in
 * place by clear and add. Backgrounds follow optional odd and even colours and a selected
 * position, with -1 meaning unset.
 */
package com.brivibex.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

@Deprecated
public class RowAdapter extends BaseAdapter {

	private int layoutId =0;
	private Context context;
	private List<MenuItem> items;
	private LegacyRowCallback listener;
	private int[] viewIds;
	private int selectedPosition;
	private int selectedColor=-1;
	private int defaultColor=Color.parseColor("#00000000");  // transparent
	private int selectedBackgroundResId=-1;
	private int oddRowColor=-1;
	private int evenRowColor=-1;

	public RowAdapter(Context c, List<MenuItem> items)
	{
		this.context = c;
		this.items = items;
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
	 * Does not notify observers; callers call notifyDataSetChanged after changing items.
	 */
	public void add(MenuItem item)
	{
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return (getCount() > 0) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setListener(LegacyRowCallback listener)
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

			// listener is used here and at bind without a null check, so setListener must be
			// called before the first row is built.
			holder = new ViewHolder(row,viewIds);
			// give views back to application
			listener.onViewsCreated(holder.getViews());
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
				if(position%2==1)
					row.setBackgroundColor(oddRowColor);
				else
					row.setBackgroundColor(evenRowColor);
			}
			

			if(selectedColor!=-1)
			{
				if(selectedPosition==position)
					row.setBackgroundColor(selectedColor);
				else
					row.setBackgroundColor(defaultColor);
			}
			
			// Runs after the colour branch, so when both are set the resource wins on the selected
			// row; other rows get the transparent default colour.
			if(selectedBackgroundResId!=-1)
			{
				if(selectedPosition==position)
					row.setBackgroundResource(selectedBackgroundResId);
				else
					row.setBackgroundColor(defaultColor);
			}
		}

		// The keyed tag keeps the position apart from the holder stored by setTag(holder).
		row.setTag(layoutId, position);
		listener.bind(row, position, items.get(position),holder.getViews());

		return row;
	}
}
