/*
 * Keeps a chart's data series and drawing options for the chart code to read. setChartData turns a
 * JSON reply into one array per key, parseXMLContent keeps the indicator XML together with its
 * parsed map, and most other members are plain getters and setters. deepClone copies everything
 * through Java serialization, so every non-transient field has to be serializable or the copy
 * fails. Setting either gradient colour also switches the gradient on.
 */
package com.brivibex.chart.settings;

import android.graphics.Color;
import android.graphics.Typeface;

import com.brivibex.chart.draw.ChartConstants;
import com.brivibex.chart.xml.IndicatorData;
import com.brivibex.chart.xml.IndicatorParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings a screen gives ChartBuilder: the chart data, colours, fonts, labels, grid and touch
 * options. ChartBuilder draws each chart from its own deep copy, so the layout state held by
 * InternalSettings never builds up in the caller's object. The typeface is not serializable and is
 * copied over by hand after each clone.
 */
public class ChartSettings extends InternalSettings {

	/**
	 * Serialization skips a transient field, so a copy from deepClone reads null here until
	 * setTypeface is called on it.
	 */
	private transient Typeface typeface;
	/** Series by key: "date" holds String[], every other key double[]. */
	private Hashtable<String, Object> chartData = new Hashtable<String, Object>();
	/**
	 * Null until parseXMLContent runs, so getFullIndicatorData returns null before then.
	 */
	private Hashtable<String, IndicatorData> fullIndicatorData;
	/**
	 * The indicator XML exactly as received, kept next to the map parsed from it.
	 */
	private String indicatorXMLResponse;
	/**
	 * The getter returns this list itself, so callers fill it in place; deepClone gives each copy
	 * its own list.
	 */
	private ArrayList<String> indicatorNameAndValues = new ArrayList<String>();

	/** 0 means the size of the target layout. */
	private float chartWidth;
	private float chartHeight;
	private float intervalBtwPoints = 10;
	private double virtualValues;
	private float pannedPixels;

	private int backgroundColor = Color.WHITE;
	private int textColor = Color.BLACK;
	private int dateTextColor = Color.BLACK;
	private float dateFontSize = 12;
	private String chartTitle = "";
	private int chartTitleColor = Color.BLACK;
	private float chartTitleTextSize = 12;
	private float chartLabelTextSize = 10;
	private boolean showChartTitle = false;
	private String volumeTitle = "Volume";
	private String legend = "";
	private boolean showDate = true;

	private String dateFormat = "MM/dd";
	private ChartConstants.XLabelDateFormat xLabelDateFormat = ChartConstants.XLabelDateFormat.DEFAULT;
	private ChartConstants.CrossHairDateFormat crossHairDateFormat = ChartConstants.CrossHairDateFormat.DEFAULT_yyyyMMdd;
	private ChartConstants.CrossHairMainChartDateFormat crossHairMainChartDateFormat = ChartConstants.CrossHairMainChartDateFormat.DEFAULT_MMMddyyyy_HHmmss;
	private boolean showCustomDateFormat = true;

	private boolean showCrossHairs = true;
	private boolean showCrossHairDate = true;
	private boolean showOHLCOnCrossHair = false;
	private int crossHairsColor = Color.GRAY;
	private float crossHairsWidth = 1;
	private int crossHairsMeasureTextColor = Color.BLACK;

	private boolean showAxis = true;
	private boolean showXGrid = true;
	private boolean showYGrid = true;
	private boolean showYGridLastlabel = true;
	private int gridColor = Color.LTGRAY;
	private float gridWidth = 1;
	/** -1 lets XYChart work the count out from the chart size. */
	private int xGridCount = -1;
	private int yGridCount = -1;

	private boolean showXLabels = true;
	private boolean showYLabels = true;
	private boolean yAxisRightAlign = true;
	private int yLabelDecimalPoint = 2;
	private boolean roundOffYValues = false;

	private boolean applyGradientColor = false;
	/**
	 * Stays 0 until its setter runs; as an Android colour int, 0 is fully transparent.
	 */
	private int gradientStartColor;
	private int gradientEndColor;
	private float lineChartLineWidth = 2;
	private int volumeBarColor = Color.GRAY;

	private int indicatorFillColor = Color.BLUE;
	private float indicatorLineWidth = 1;
	private int indicatorPositiveColor = Color.GREEN;
	private int indicatorNegativeColor = Color.RED;
	private int outlineIndPositiveColor = Color.BLUE;

	private boolean showLastPrice = false;
	private int lastPriceBG = Color.DKGRAY;
	private int lastPriceTextColor = Color.WHITE;
	/** 0 means no previous close. */
	private double prevClose = 0;
	private boolean showPrevClose = false;
	private int prevCloseLineColor = Color.GRAY;
	private int prevCloseTextColor = Color.DKGRAY;
	private float prevCloseTextFontSize = 10;

	private boolean showVolumeChart = true;
	private boolean joinCharts = true;
	private boolean showCloseBtnForVolumeChart = false;
	private boolean panningEnabled = true;
	private boolean pinchZoom = true;
	private boolean defaultZoomIn = false;
	private float zoomRate = 2;
	private float maxZoomRate = 50;
	private boolean magnify = false;
	private boolean magnifyMovable = false;
	private int magnifyRadius = 50;
	private boolean singleTapOverride = false;
	private boolean doubleTapOverride = false;

	/**
	 * Reads the "chartData" array of a chart reply, one object per point, into one series per key:
	 * "date" as strings, the rest (open, high, low, close, volume, indicator keys) as numbers, a
	 * missing or empty value reading 0.
	 */
	public void setChartData(JSONObject json) throws JSONException {
		// A fresh table on each call, so no series from an earlier reply is left behind; a reply
		// without "chartData" leaves it empty.
		chartData = new Hashtable<String, Object>();
		// optJSONArray gives null when the key is missing or is not an array, and the count of 0
		// then skips the loop.
		JSONArray points = json.optJSONArray("chartData");
		int count = points == null ? 0 : points.length();
		for (int i = 0; i < count; i++) {
			// A point that is not a JSON object makes getJSONObject throw, which leaves chartData
			// only partly filled.
			JSONObject point = points.getJSONObject(i);
			Iterator<String> keys = point.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// The test ignores case but the series is stored under the key as spelled, so a
				// "Date" key is stored as "Date", not "date".
				if (key.equalsIgnoreCase("date")) {
					// Each array is sized to the full point count when its key first appears.
					// Points that lack the key leave a null string at their index.
					if (!chartData.containsKey(key)) {
						chartData.put(key, new String[count]);
					}
					((String[]) chartData.get(key))[i] = point.optString(key);
				} else {
					// A point that lacks a numeric key leaves 0.0 at its index. For example, with
					// three points and "volume" only in the third, the volume series is [0.0, 0.0,
					// v]. optDouble parses numeric strings and reads anything else as 0.
					if (!chartData.containsKey(key)) {
						chartData.put(key, new double[count]);
					}
					((double[]) chartData.get(key))[i] = point.optDouble(key, 0);
				}
			}
		}
	}

	/**
	 * Returns the live table with a raw type, so callers cast each value by key: String[] for
	 * "date", double[] for the rest.
	 */
	public Hashtable getChartData() {
		return chartData;
	}

	/**
	 * A copy of these settings, through serialization, so lists and arrays are not shared.
	 */
	public ChartSettings deepClone() throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(this);
		// Closing flushes the stream's buffered block data, so toByteArray on the next line gets
		// the whole object.
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// The result shares no lists or arrays with this object, and its typeface is null.
		return (ChartSettings) in.readObject();
	}

	public void parseXMLContent(String xml) {
		indicatorXMLResponse = xml;
		// Each call builds a new parser and replaces the previous map.
		fullIndicatorData = new IndicatorParser().parseIndicators(xml);
	}

	public Hashtable<String, IndicatorData> getFullIndicatorData() {
		return fullIndicatorData;
	}

	public String getIndicatorXMLResponse() {
		return indicatorXMLResponse;
	}

	public ArrayList<String> getIndicatorNameAndValues() {
		return indicatorNameAndValues;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public float getChartWidth() {
		return chartWidth;
	}

	public void setChartWidth(float chartWidth) {
		this.chartWidth = chartWidth;
	}

	public float getChartHeight() {
		return chartHeight;
	}

	public void setChartHeight(float chartHeight) {
		this.chartHeight = chartHeight;
	}

	public float getIntervalBtwPoints() {
		return intervalBtwPoints;
	}

	public void setIntervalBtwPoints(float intervalBtwPoints) {
		this.intervalBtwPoints = intervalBtwPoints;
	}

	public double getVirtualValues() {
		return virtualValues;
	}

	public void setVirtualValues(double virtualValues) {
		this.virtualValues = virtualValues;
	}

	public float getPannedPixels() {
		return pannedPixels;
	}

	public void setPannedPixels(float pannedPixels) {
		this.pannedPixels = pannedPixels;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getDateTextColor() {
		return dateTextColor;
	}

	public void setDateTextColor(int dateTextColor) {
		this.dateTextColor = dateTextColor;
	}

	public float getDateFontSize() {
		return dateFontSize;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public int getChartTitleColor() {
		return chartTitleColor;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public float getChartLabelTextSize() {
		return chartLabelTextSize;
	}

	public boolean isShowChartTitle() {
		return showChartTitle;
	}

	public String getVolumeTitle() {
		return volumeTitle;
	}

	public String getLegend() {
		return legend;
	}

	public boolean isShowDate() {
		return showDate;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public ChartConstants.XLabelDateFormat getxLabelDateFormat() {
		return xLabelDateFormat;
	}

	public void setxLabelDateFormat(ChartConstants.XLabelDateFormat xLabelDateFormat) {
		this.xLabelDateFormat = xLabelDateFormat;
	}

	public ChartConstants.CrossHairDateFormat getCrossHairDateFormat() {
		return crossHairDateFormat;
	}

	public ChartConstants.CrossHairMainChartDateFormat getCrossHairMainChartDateFormat() {
		return crossHairMainChartDateFormat;
	}

	public boolean isShowCustomDateFormat() {
		return showCustomDateFormat;
	}

	public void setShowCustomDateFormat(boolean showCustomDateFormat) {
		this.showCustomDateFormat = showCustomDateFormat;
	}

	public boolean isShowCrossHairs() {
		return showCrossHairs;
	}

	public boolean isShowCrossHairDate() {
		return showCrossHairDate;
	}

	public boolean isShowOHLCOnCrossHair() {
		return showOHLCOnCrossHair;
	}

	public int getCrossHairsColor() {
		return crossHairsColor;
	}

	public float getCrossHairsWidth() {
		return crossHairsWidth;
	}

	public int getCrossHairsMeasureTextColor() {
		return crossHairsMeasureTextColor;
	}

	public boolean isShowAxis() {
		return showAxis;
	}

	public boolean isShowXGrid() {
		return showXGrid;
	}

	public void setShowXGrid(boolean showXGrid) {
		this.showXGrid = showXGrid;
	}

	public boolean isShowYGrid() {
		return showYGrid;
	}

	public void setShowYGrid(boolean showYGrid) {
		this.showYGrid = showYGrid;
	}

	public boolean getShowYGridLastlabel() {
		return showYGridLastlabel;
	}

	public int getGridColor() {
		return gridColor;
	}

	public float getGridWidth() {
		return gridWidth;
	}

	public int getXGridCount() {
		return xGridCount;
	}

	public void setXGridCount(int xGridCount) {
		this.xGridCount = xGridCount;
	}

	public int getYGridCount() {
		return yGridCount;
	}

	public void setYGridCount(int yGridCount) {
		this.yGridCount = yGridCount;
	}

	public boolean isShowXLabels() {
		return showXLabels;
	}

	public void setShowXLabels(boolean showXLabels) {
		this.showXLabels = showXLabels;
	}

	public boolean isShowYLabels() {
		return showYLabels;
	}

	public boolean isYAxisRightAlign() {
		return yAxisRightAlign;
	}

	public void setYAxisRightAlign(boolean yAxisRightAlign) {
		this.yAxisRightAlign = yAxisRightAlign;
	}

	public int getyLabelDecimalPoint() {
		return yLabelDecimalPoint;
	}

	public void setyLabelDecimalPoint(int yLabelDecimalPoint) {
		this.yLabelDecimalPoint = yLabelDecimalPoint;
	}

	public boolean isRoundOffYValues() {
		return roundOffYValues;
	}

	/** Giving a gradient colour fills the area below the line with the gradient. */
	public boolean isApplyGradientColor() {
		return applyGradientColor;
	}

	public int getGradientStartColor() {
		return gradientStartColor;
	}

	public void setGradientStartColor(int gradientStartColor) {
		this.gradientStartColor = gradientStartColor;
		// Setting only the start colour leaves the end colour at 0 (transparent), and the gradient
		// is still applied.
		applyGradientColor = true;
	}

	public int getGradientEndColor() {
		return gradientEndColor;
	}

	public void setGradientEndColor(int gradientEndColor) {
		this.gradientEndColor = gradientEndColor;
		// Same as the start colour: this setter alone also switches the gradient on.
		applyGradientColor = true;
	}

	public float getLineChartLineWidth() {
		return lineChartLineWidth;
	}

	public int getVolumeBarColor() {
		return volumeBarColor;
	}

	public int getIndicatorFillColor() {
		return indicatorFillColor;
	}

	public void setIndicatorFillColor(int indicatorFillColor) {
		this.indicatorFillColor = indicatorFillColor;
	}

	public float getIndicatorLineWidth() {
		return indicatorLineWidth;
	}

	public int getIndicatorPositiveColor() {
		return indicatorPositiveColor;
	}

	public int getIndicatorNegativeColor() {
		return indicatorNegativeColor;
	}

	public int getOutlineIndPositiveColor() {
		return outlineIndPositiveColor;
	}

	public boolean isShowLastPrice() {
		return showLastPrice;
	}

	public int getLastPriceBG() {
		return lastPriceBG;
	}

	public int getLastPriceTextColor() {
		return lastPriceTextColor;
	}

	public double getPrevClose() {
		return prevClose;
	}

	public boolean isShowPrevClose() {
		return showPrevClose;
	}

	public int getPrevCloseLineColor() {
		return prevCloseLineColor;
	}

	public int getPrevCloseTextColor() {
		return prevCloseTextColor;
	}

	public float getPrevCloseTextFontSize() {
		return prevCloseTextFontSize;
	}

	public boolean isShowVolumeChart() {
		return showVolumeChart;
	}

	public void setShowVolumeChart(boolean showVolumeChart) {
		this.showVolumeChart = showVolumeChart;
	}

	public boolean isJoinCharts() {
		return joinCharts;
	}

	public boolean isShowCloseBtnForVolumeChart() {
		return showCloseBtnForVolumeChart;
	}

	public boolean isPanningEnabled() {
		return panningEnabled;
	}

	public boolean isPinchZoom() {
		return pinchZoom;
	}

	public boolean isDefaultZoomIn() {
		return defaultZoomIn;
	}

	public float getZoomRate() {
		return zoomRate;
	}

	public float getMaxZoomRate() {
		return maxZoomRate;
	}

	public boolean isMagnify() {
		return magnify;
	}

	public boolean isMagnifyMovable() {
		return magnifyMovable;
	}

	public void setMagnifyMovable(boolean magnifyMovable) {
		this.magnifyMovable = magnifyMovable;
	}

	public int getMagnifyRadius() {
		return magnifyRadius;
	}

	public boolean isSingleTapOverride() {
		return singleTapOverride;
	}

	public boolean isDoubleTapOverride() {
		return doubleTapOverride;
	}
}
