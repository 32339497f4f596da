/*
 * Shows a list of plain strings, one text row each, using the search_benef_item layout and reusing
 * recycled rows. The constructor keeps the caller's list by reference, so clearItems, addItem,
 * addItems and sortItems change that same list, and callers must notify the view themselves.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.view.KMBTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BenefListAdapter extends BaseAdapter{

	private ArrayList<String> items = new ArrayList<String>();
	private Context context;

	//Constructor
	public BenefListAdapter(Context c,ArrayList<String> items){
		this.context = c;
		// Replaces the empty list from the field initializer, so from here on the adapter and its
		// caller share one list.
		this.items = items;
	}
	public void clearItems(){
		this.items.clear();
	}

	public void addItem(String it){
		this.items.add(it);
	}

	public void addItems(List<String> list){
		this.items.addAll(list);
	}

	public void sortItems(){
		// Uses natural String order, so case matters: "Zed" sorts before "adam".
		Collections.sort(this.items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is empty; on a non-empty list an out-of-range position
		// still throws.
		if(getCount()>0)
			return items.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.search_benef_item, parent,false);
		}
		KMBTextView tv = (KMBTextView)convertView.findViewById(R.id.benef_list_item);
		tv.setText(items.get(position));

		return convertView;
	}

}
