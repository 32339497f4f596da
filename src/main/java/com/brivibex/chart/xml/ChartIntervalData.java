/*
 * Collects two separate lists of interval strings, one for display and one for values. The getters
 * return the live lists, so a caller that edits them changes this object.
 */
package com.brivibex.chart.xml;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartIntervalData implements Serializable
{
	private ArrayList<String> intervalDisplay = new ArrayList<String>();
	private ArrayList<String> intervaValue = new ArrayList<String>();

	//Interval which will show on chart 
	public ArrayList<String> getintervalDisplay() 
	{
		return intervalDisplay;
	}

	public void addIntervalDisplay(String interval) 
	{
		this.intervalDisplay.add(interval);
	}

	public ArrayList<String> getIntervalValue() 
	{
		return intervaValue;
	}

	public void addIntervalValue(String interval)
	{
		this.intervaValue.add(interval);
	}
}
