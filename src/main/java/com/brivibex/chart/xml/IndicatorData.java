/*
 * Collects one indicator's description as the parser reads it. The input lists and the output
 * lists each grow by one entry per setter call, so the same index in the key, line-type and
 * plot-type lists describes one output series. The getters return the live output lists.
 */
package com.brivibex.chart.xml;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One indicator read by IndicatorParser: its name, category and description, its inputs and its
 * output series (key, line type and plot type by position). Each input and output setter adds one
 * entry, in document order.
 */
public class IndicatorData implements Serializable {

	private String name;
	private String category;
	private String description;
	/**
	 * The four input lists line up by index only if each input calls all four setters once.
	 */
	private ArrayList<String> inputName = new ArrayList<String>();
	private ArrayList<String> inputDescription = new ArrayList<String>();
	private ArrayList<String> inputType = new ArrayList<String>();
	private ArrayList<String> inputDefault = new ArrayList<String>();
	/**
	 * The getter returns this list itself, so what a caller changes here also changes this object.
	 */
	private ArrayList<String> outputKey = new ArrayList<String>();
	private ArrayList<String> outputLineType = new ArrayList<String>();
	private ArrayList<String> outputPlotType = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Appends rather than replaces, so calling it twice records two inputs.
	 */
	public void setInputName(String name) {
		inputName.add(name);
	}

	public void setInputDescription(String description) {
		inputDescription.add(description);
	}

	public void setInputType(String type) {
		inputType.add(type);
	}

	public void setInputDefault(String value) {
		inputDefault.add(value);
	}

	public ArrayList<String> getOutputKey() {
		return outputKey;
	}

	public void setOutputKey(String key) {
		outputKey.add(key);
	}

	public ArrayList<String> getOutputLineType() {
		return outputLineType;
	}

	public void setOutputLineType(String lineType) {
		outputLineType.add(lineType);
	}

	public ArrayList<String> getOutputPlotType() {
		return outputPlotType;
	}

	public void setOutputPlotType(String plotType) {
		outputPlotType.add(plotType);
	}
}
