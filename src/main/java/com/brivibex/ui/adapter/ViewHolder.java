/*
 * Looks up a row's child views once by id so adapters can reuse them; views stays null when the
 * row or the ids are null.
 */
package com.brivibex.ui.adapter;

import android.view.View;

public class ViewHolder {

	private View[] views;

	public ViewHolder(View row,int[] viewIds)
	{
		// convert view id's to view references
		if(row!=null && viewIds!=null)
		{
			views = new View[viewIds.length];
			for(int a=0;a<viewIds.length;a++)
			{
				views[a] = row.findViewById(viewIds[a]);
			}
		}
	}

	public View[] getViews()
	{
		return views;
	}
}
