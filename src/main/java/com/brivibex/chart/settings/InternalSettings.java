/*
 * Holds one chart's drawing settings and the layout values worked out while drawing, as plain
 * mutable fields behind getters and setters, with no validation or derived computation. Numeric
 * fields left unset stay 0. Arrays, lists, enums and the dataset left unset stay null, so readers
 * depend on callers setting them first. Trendline and Fibonacci line shapes each build up in a
 * list through add calls and are emptied by the matching delete call. Two boolean pairs mark each
 * kind as active or pending deletion. Getters for lists and arrays return the stored object
 * itself, so changes made through a returned reference alter these settings.
 */
package com.brivibex.chart.settings;

import android.graphics.Color;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.draw.ChartConstants;
import com.brivibex.chart.geom.RenderState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InternalSettings implements Serializable {

	/**
	 * startIndex and endIndex both default to 0, and no check here keeps start at or below end or
	 * inside the dataset's range.
	 */
	private int startIndex;
	private int endIndex;
	/**
	 * These are read and written through getYAxisMax/getYAxisMin and setYAxisMax/setYAxisMin, and
	 * nothing keeps mMinY at or below mMaxY.
	 */
	private double mMaxY;
	private double mMinY;
	private int candlePositiveColor;
	private int candleNegativeColor;

	private boolean mApplyBackgroundColor;
	private int gradientHeight;
	/**
	 * The default fill has alpha 125 out of 255 with blue 200, so it is partly see-through.
	 */
	private int mFillColor = Color.argb(125, 0, 0, 200);
	private boolean mFillBelowLine = false;

	private boolean isMainChart = false;
	private int lineColor = -16776961;
	private String indicatorLabel = "";
	private String intraDate;
	/**
	 * Starts empty and is only appended to by setIndicatorKeyValue, so it grows with each call.
	 */
	private ArrayList<String> indicatorKeyValue = new ArrayList<String>();
	private List<double[]> yAxisValue;
	private ChartConstants.ChartType chartType;
	/**
	 * The main and other-chart percentages are stored separately, and this class does not make
	 * them add up to any total.
	 */
	private int mainChartHeightinPercentage = 65;

	/**
	 * rightMargin is declared further down and is a float, unlike the other three margins, which
	 * are ints.
	 */
	public float getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(float rightMargin) {
		this.rightMargin = rightMargin;
	}

	private int otherChartsHeightinPercentage = 30;
	private int color1 = -16711936;
	private int color2 = -65536;
	private int[] colors;
	private ChartConstants.ChartIndicatorType indicatorType;


	private float left;
	private float right;
	private float bottom;

	private float baseIntervalBtwPoints=0;
	
	/**
	 * Starts as an empty list rather than null, but setxAxisPositions swaps in the caller's own
	 * list object, which may be null.
	 */
	private List<Double> xAxisPositions = new ArrayList<Double>();

	public List<Double> getxAxisPositions() {
		return xAxisPositions;
	}

	public void setxAxisPositions(List<Double> xAxisPositions) {
		this.xAxisPositions = xAxisPositions;
	}

	private ArrayList<Date> xLabelValue;
	private double[] volumeValues;
	private double[] yLabelValue;
	
	private float width;
	private double maxX;
	private XYMultipleSeriesDataset dataset;
	private double yPixelsPerUnit;
	private String textWidthCalculateText = "44444444";
	private float endPointSpace = 5;
	

	private int leftMargin =5 ;
	private int topMargin=5;
	private float rightMargin =5;
	private int bottomMargin =5;


	/**
	 * The two trendline flags are independent booleans. Nothing here stops both from being true at
	 * once or ties them to the contents of trendSeries.
	 */
	private boolean isTrendline = false;
	private boolean isDeleteTrendline= false;

	public boolean isDeleteTrendline() {
		return isDeleteTrendline;
	}

	public void setDeleteTrendline(boolean isDeleteTrendline) {
		this.isDeleteTrendline = isDeleteTrendline;
	}
	/**
	 * Keeps added trend shapes in insertion order, including duplicates and nulls, since ArrayList
	 * accepts both.
	 */
	private List<RenderState> trendSeries = new ArrayList<RenderState>();
	private double[] xLabelSeries;

	public double[] getxLabelSeries() {
		return xLabelSeries;
	}

	public void setxLabelSeries(double[] xLabelSeries) {
		this.xLabelSeries = xLabelSeries;
	}

	/**
	 * As with the trendline flags, these two are independent of each other and of FiboLineSeries.
	 */
	private boolean isFiboLine =false;
	private boolean isDeleteFiboLine =false;

	public boolean isFiboLine() {
		return isFiboLine;
	}

	public void setFiboLine(boolean isFiboLine) {
		this.isFiboLine = isFiboLine;
	}

	public boolean isDeleteFiboLine() {
		return isDeleteFiboLine;
	}

	public void setDeleteFiboLine(boolean isDeleteFiboLine) {
		this.isDeleteFiboLine = isDeleteFiboLine;
	}

	private List<RenderState> FiboLineSeries = new ArrayList<RenderState>();

	/**
	 * Appends without checks, so the same RenderState added twice appears twice.
	 */
	public void addFiboLineSeries(RenderState series) {
		FiboLineSeries.add(series);
	}

	public List<RenderState> getFiboLineSeries() {
		return FiboLineSeries;
	}

	/**
	 * Empties the existing list object instead of replacing it, so a list obtained earlier from
	 * getFiboLineSeries is also empty afterwards.
	 */
	public void deleteFiboLineSeries() {
		FiboLineSeries.clear();
	}

	public boolean isTrendline() {
		return isTrendline;
	}

	public void setTrendline(boolean isTrendline) {
		this.isTrendline = isTrendline;
	}

	public List<RenderState> getTrendSeries() {
		return trendSeries;
	}

	public void addTrendSeries(RenderState series) {
		trendSeries.add(series);
	}

	/**
	 * Works like deleteFiboLineSeries: a list obtained earlier from getTrendSeries becomes empty
	 * too.
	 */
	public void deleteTrendSeries() {
		trendSeries.clear();
	}
	
	public float getEndPointSpace() {
		return endPointSpace;
	}

	public void setEndPointSpace(float endPointSpace) {
		this.endPointSpace = endPointSpace;
	}

	public String getTextWidthCalculateText() {
		return textWidthCalculateText;
	}

	public void setTextWidthCalculateText(String textWidthCalculateText) {
		this.textWidthCalculateText = textWidthCalculateText;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public int getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public int getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public double getMaxX() {
		return maxX;
	}

	public void setMaxX(double maxX) {
		this.maxX = maxX;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getBaseIntervalBtwPoints() {
		return baseIntervalBtwPoints;
	}

	public void setBaseIntervalBtwPoints(float baseIntervalBtwPoints) {
		this.baseIntervalBtwPoints = baseIntervalBtwPoints;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public void setDataset(XYMultipleSeriesDataset dataset) {
		this.dataset = dataset;
	}


	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public ChartConstants.ChartType getChartType() {
		return chartType;
	}

	public void setChartType(ChartConstants.ChartType chartType) {
		this.chartType = chartType;
	}

	public double[] getVolumeValues() {
		return volumeValues;
	}

	public void setVolumeValues(double[] volumeValues) {
		this.volumeValues = volumeValues;
	}

	public double getYAxisMin() {
		return mMinY;
	}

	public void setYAxisMin(double minY) {
		this.mMinY = minY;
	}

	public double getYAxisMax() {
		return mMaxY;
	}

	public void setYAxisMax(double maxY) {
		this.mMaxY = maxY;
	}

	public int getCandlePositiveColor() {
		return candlePositiveColor;
	}

	public void setCandlePositiveColor(int candlePositiveColor) {
		this.candlePositiveColor = candlePositiveColor;
	}

	public int getCandleNegativeColor() {
		return candleNegativeColor;
	}

	public void setCandleNegativeColor(int candleNegativeColor) {
		this.candleNegativeColor = candleNegativeColor;
	}

	/**
	 * Returns mFillColor whether or not mFillBelowLine is set, because the color and the flag are
	 * stored and read separately.
	 */
	public int getFillBelowLineColor() {
		return mFillColor;
	}

	public void setFillBelowLineColor(int mFillColor) {
		this.mFillColor = mFillColor;
	}

	public boolean isFillBelowLine() {
		return mFillBelowLine;
	}

	public void setFillBelowLine(boolean mFillBelowLine) {
		this.mFillBelowLine = mFillBelowLine;
	}

	/**
	 * Returns null until setYAxisValue is called, and the list and its arrays are shared with
	 * whoever set them.
	 */
	public List<double[]> getYAxisValue() {
		return yAxisValue;
	}

	public void setYAxisValue(List<double[]> yAxisValue) {
		this.yAxisValue = yAxisValue;
	}

	public String getIntraDate() {
		return intraDate;
	}

	public void setIntraDate(String intraDate) {
		this.intraDate = intraDate;
	}

	public double[] getyLabelValue() {
		return yLabelValue;
	}

	/**
	 * Keeps the passed array itself, so later edits by the caller show up here.
	 */
	public void setyLabelValue(double[] yValue) {
		this.yLabelValue = yValue;
	}

	public ArrayList<Date> getxLabelValue() {
		return xLabelValue;
	}

	public void setxLabelValue(ArrayList<Date> xValue) {
		this.xLabelValue = xValue;
	}

	public boolean isMainChart() {
		return isMainChart;
	}

	public void setMainChart(boolean isMainChart) {
		this.isMainChart = isMainChart;
	}

	public int getLineColor() {
		return lineColor;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public boolean isApplyBackgroundColor() {
		return mApplyBackgroundColor;
	}

	public void setApplyBackgroundColor(boolean mApplyBackgroundColor) {
		this.mApplyBackgroundColor = mApplyBackgroundColor;
	}

	public int getGradientHeight() {
		return gradientHeight;
	}

	public void setGradientHeight(int gradientHeight) {
		this.gradientHeight = gradientHeight;
	}

	public String getIndicatorLabel() {
		return indicatorLabel;
	}

	public void setIndicatorLabel(String indicatorLabel) {
		this.indicatorLabel = indicatorLabel;
	}

	public int getMainChartHeightinPercentage() {
		return mainChartHeightinPercentage;
	}

	public void setMainChartHeightinPercentage(int mainChartHeightinPercentage) {
		this.mainChartHeightinPercentage = mainChartHeightinPercentage;
	}

	public int getColor1() {
		return color1;
	}

	public void setColor1(int color1) {
		this.color1 = color1;
	}

	public int getColor2() {
		return color2;
	}

	public void setColor2(int color2) {
		this.color2 = color2;
	}

	/**
	 * Null until setColors is called, and the array is returned as stored, unlike color1 and
	 * color2, which have fixed defaults.
	 */
	public int[] getColors() {
		return colors;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public int getOtherChartsHeightinPercentage() {
		return otherChartsHeightinPercentage;
	}

	public void setOtherChartsHeightinPercentage(
			int otherChartsHeightinPercentage) {
		this.otherChartsHeightinPercentage = otherChartsHeightinPercentage;
	}

	/**
	 * The returned list is the stored one, so removing from it is the only way shown here to drop
	 * entries.
	 */
	public ArrayList<String> getIndicatorKeyValue() {
		return indicatorKeyValue;
	}

	/**
	 * Despite the setter name, this appends rather than replaces. Three calls leave three entries,
	 * and a null argument is added as an element.
	 */
	public void setIndicatorKeyValue(String indicatorKeyValue) {
		this.indicatorKeyValue.add(indicatorKeyValue);
	}

	public ChartConstants.ChartIndicatorType getIndicatorType() {
		return indicatorType;
	}

	public void setIndicatorType(ChartConstants.ChartIndicatorType indicatorType) {
		this.indicatorType = indicatorType;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public double getyPixelsPerUnit() {
		return yPixelsPerUnit;
	}

	/**
	 * Stored as given, with no check against zero or negative values.
	 */
	public void setyPixelsPerUnit(double yPixelsPerUnit) {
		this.yPixelsPerUnit = yPixelsPerUnit;

	}

}
