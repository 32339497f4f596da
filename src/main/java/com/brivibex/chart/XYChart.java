/*
 * Abstract base for charts that plot dataset series against a scrollable, index-based X axis.
 * draw() runs the main pass: it lays out the plot area from the margins, finds the visible index
 * window from the scroll offset, fits the Y range to that window and converts each series into
 * interleaved pixel points. It then draws the grids, the subclass series, inline indicators, trend
 * and Fibonacci lines, and the axis labels. That pass also refills the shared pixel lists xValue,
 * yValue and the open/high/low lists. drawCrossHairs, drawMagnifier and the line tools read those
 * lists, so they show data from the latest draw and need at least one draw first. drawStreaming
 * repeats the pipeline without title, indicators or line tools, and it rebuilds the renderer's Y
 * values from the dataset on every call.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.dataset.XYSeries;
import com.brivibex.chart.draw.ChartConstants;
import com.brivibex.chart.draw.ChartConstants.ChartType;
import com.brivibex.chart.draw.ChartListeners;
import com.brivibex.chart.geom.ChartPoint;
import com.brivibex.chart.geom.RenderState;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.util.ChartMath;
import com.brivibex.chart.util.DateFormatter;
import com.brivibex.chart.xml.IndicatorData;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * The abstract class for a XY type of renderer chart (as for example line
 * charts and time charts).
 */
public abstract class XYChart extends AbstractChart {

	/**
	 * Static, so one instance is shared by every chart. Only its maximum fraction digits are set,
	 * in computeGridValues.
	 */
	private static final NumberFormat priceFormat = NumberFormat.getNumberInstance();

	/**
	 * Receives notifyChartData from updateIndices when a streaming chart advances its window.
	 * While it is null, that step is skipped.
	 */
	private ChartListeners.OnNotifyListener notifyListener;

	/** The chart renderer. */
	protected ChartSettings mRenderer;
	/** The chart values dataset. */
	protected XYMultipleSeriesDataset mDataset;

	protected int PSARWidth = 3;

	/**
	 * Default three-decimal pattern. The constructor replaces it with a pattern built from the
	 * renderer's Y label decimal count, and all Y values shown in labels, cross hairs and value
	 * boxes go through it.
	 */
	private DecimalFormat numberFormat = new DecimalFormat("####0.000");

	/**
	 * Density-independent units. It is converted with toPixels and reserved below the plot for X
	 * labels, and it also places the cross hair date box.
	 */
	private int extraSpaceInBottoom = 10;
	/**
	 * Padding in density-independent units around the cross hair value boxes and their text.
	 */
	private int surroundSpace = 5;
	// Scale for pixels
	private float scale;

	/**
	 * Data values (not pixels) of the series titled open, high and low for each visible point.
	 * buildSeriesPoints fills them in window order, so index i lines up with index i of xValue.
	 */
	private List<Float> openValues = new ArrayList<Float>();
	private List<Float> highValues = new ArrayList<Float>();
	private List<Float> lowValues = new ArrayList<Float>();

	/**
	 * Pixel coordinates of each visible point of the series titled close or PLO, appended by
	 * buildSeriesPoints. Hit tests snap to the nearest entry here, and the matching position is
	 * the offset into the visible window.
	 */
	private List<Float> xValue = new ArrayList<Float>();
	private List<Float> yValue = new ArrayList<Float>();

	/**
	 * Fill colours handed out by position to inline indicators: indicator j takes entry j.
	 * Indicators beyond the twelfth keep whatever fill colour the renderer held last.
	 */
	private int[] INLINE_IND_COLORS = { -6592949, -8269056, -6207251,
			-10052353, -16725143, -35528, -16727365, -6710887,
			-46851, -19456, -16730816, -16735489 };

	/**
	 * Separates the indicator lookup name from the suffix that selects which drawn series belong
	 * to that indicator.
	 */
	protected String VALUE_SEPERATOR = ":";

	/**
	 * One options object is reused for every streaming notification, and only its zoom value is
	 * updated before each call.
	 */
	private RenderOptions notifyChartData = new RenderOptions();

	/**
	 * Filled with the bounds of the glyph "a" in whichever paint measured last. It serves as the
	 * text-height unit for boxes and label offsets, so its size depends on which method ran most
	 * recently.
	 */
	private Rect measeureHeightRect;

	/**
	 * The constructor for the XY chart rendering.
	 * 
	 * @param dataset
	 *            the multiple series dataset for the chart
	 * @param renderer
	 *            the multiple series renderer for the chart
	 */
	public XYChart(Context context, XYMultipleSeriesDataset dataset,
			ChartSettings renderer) {
		// The dataset and renderer are held by reference. Every draw reads the renderer's current
		// indices, margins and flags, and writes computed layout back into it.
		mDataset = dataset;
		mRenderer = renderer;
		// Display density. For example, at 2.0 a 5-unit padding becomes 10 pixels.
		scale = context.getResources().getDisplayMetrics().density;

		measeureHeightRect = new Rect();

		// Builds one "0" per requested decimal. For example, 2 decimals give "####0.00", which
		// formats 3.14159 as "3.14".
		String precision = "";
		for (int j = 0; j < mRenderer.getyLabelDecimalPoint(); j++) {
			precision += "0";
		}
		// With zero decimals the pattern has no fraction part. Adding "." there would leave a
		// trailing separator pattern.
		if (mRenderer.getyLabelDecimalPoint() == 0) {
			numberFormat = new DecimalFormat("####0");
		} else {
			numberFormat = new DecimalFormat("####0." + precision);
		}
		// The dot separator matters because drawValueLabel feeds numberFormat output back into
		// Double.parseDouble, which only accepts '.'. Under a comma locale, that parse would fail
		// otherwise.
		useDotSeparator(numberFormat);

	}

	/**
	 * Applies the rule for dot separator
	 */
	private void useDotSeparator(DecimalFormat strFormatterToUse) {
		// A fresh DecimalFormatSymbols takes the default locale's symbols; only the decimal
		// separator is replaced, so other symbols stay locale-dependent.
		if (null != strFormatterToUse) {
			// Create a new DecimalFormatSymbols instance
			DecimalFormatSymbols dotFormatSymbols = new DecimalFormatSymbols();
			// Change decimal separator to dot
			dotFormatSymbols.setDecimalSeparator('.');
			// Set newly created DecimalFormatSymbols object to the input
			// formatter
			strFormatterToUse.setDecimalFormatSymbols(dotFormatSymbols);
		}
	}

	/**
	 * Converts density-independent units to pixels by multiplying with the display density taken
	 * in the constructor.
	 */
	private float toPixels(float value) {
		return value * scale;
	}

	/**
	 * Draw cross hairs depend on the cross hair mode and current data .
	 *
	 * @param canvas
	 *            current canvas the cross hairs draw on.
	 * @param currentX
	 *            touched x coordinate
	 * @param currentY
	 *            touched y coordinate
	 */
	@Override
	public void drawCrossHairs(Canvas canvas, float currentX, float currentY,
			float width, float height) {
		// Plot bounds in pixels. The touch point is clamped into them horizontally so the cross
		// hair never leaves the plot.
		float leftX = mRenderer.getLeftMargin();
		float rightX = width - mRenderer.getRightMargin();
		float topY = mRenderer.getTopMargin();
		float bottomY = height - mRenderer.getBottomMargin();
		float linePointX = 0f;
		int index = 0;
		double triggerXValue = 0;
		float triggerYValue = 0;
		if (currentX > rightX) {
			currentX = rightX;
		} else if (currentX < leftX) {
			currentX = leftX;
		}
		// Snaps to the nearest close-series pixel x from the last draw. This needs xValue and
		// yValue to be filled. The window index found here is later offset by getStartIndex to
		// reach the renderer's full value arrays.
		triggerXValue = findNearestFloat(currentX, xValue);
		// indexOf compares boxed floats with equals, so it finds the exact value returned by the
		// search. A miss falls back to the first visible point.
		index = xValue.indexOf((float) triggerXValue);
		if (index == -1) {
			index = 0;
		}
		linePointX = (float) triggerXValue;
		// This is a pixel y, not a data value. It positions the horizontal line, the marker circle
		// and the Y value box.
		triggerYValue = yValue.get(index);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
		paint.setColor(mRenderer.getCrossHairsColor());
		paint.setStrokeWidth(mRenderer.getCrossHairsWidth());
		// The height of "a" at the title text size sets the vertical size of both value boxes.
		paint.getTextBounds("a", 0, 1, measeureHeightRect);
		if (mRenderer.getTypeface() != null) {
			paint.setTypeface(mRenderer.getTypeface());
		}

		// Drawing cross hair ***********************
		// Drawing cross hairs for Y values
		canvas.drawLine(leftX, triggerYValue, rightX, triggerYValue, paint);
		// Drawing cross hairs for X values
		canvas.drawLine(linePointX, topY, linePointX, bottomY, paint);

		// Pattern for the date box under the X axis. The default case falls through to
		// year/month/day, and "kk" is the 1–24 hour field.
		String datePattern = "yyyy/MM/dd";
		switch (mRenderer.getCrossHairDateFormat()) {
		default:
		case DEFAULT_yyyyMMdd:
			datePattern = "yyyy/MM/dd";
		break;

		case MONTH_DAY_MMdd:
			datePattern = "MM/dd";
		break;

		case HOUR_MINUTES_HHmm:
			datePattern = "kk:mm";
		break;

		case DAY_MONTH_YEAR_ddMMyyyy:
			datePattern = "dd/MM/yyyy";
		break;

		case MONTH_DAY_YEAR_MMddyyyy:
			datePattern = "MM/dd/yyyy";
		break;
		}

		String dateValue = "";
		// This local string hides the yValue list field for the rest of the method. It formats the
		// data value at startIndex + index; for example, window index 3 with startIndex 40 reads
		// element 43.
		String yValue = numberFormat.format(mRenderer.getyLabelValue()[mRenderer
				.getStartIndex() + index]);

		// Epoch dates are preferred and formatted with the Android formatter. Otherwise the raw X
		// label series entry is used as text, and if neither exists the date box is drawn around
		// an empty string.
		if (mRenderer.getxLabelValue() != null) {
			dateValue = (String) android.text.format.DateFormat.format(
					datePattern,
					mRenderer.getxLabelValue().get(
							mRenderer.getStartIndex() + index));
		} else if (mRenderer.getxLabelSeries() != null) {
			dateValue = "" + mRenderer.getxLabelSeries()[mRenderer.getStartIndex() + index];
		}
		// The box width is the text width plus padding on both sides. Its height is the glyph
		// height plus padding above and below, centred on the cross hair's y. It sits just outside
		// the plot edge on the Y axis side.
		if (mRenderer.isYAxisRightAlign()) {
			// right side Y axis
			canvas.drawRoundRect(new RectF(
					rightX,
					triggerYValue - toPixels(surroundSpace)
							- measeureHeightRect.height() / 2,
					rightX
							+ paint.measureText(String.valueOf(yValue))
							+ toPixels(surroundSpace * 2),
					triggerYValue + toPixels(surroundSpace)
							+ measeureHeightRect.height() / 2), toPixels(5),
					toPixels(5), paint);
		} else {
			// left side Y axis
			canvas.drawRoundRect(new RectF(
					leftX
							- (paint.measureText(String.valueOf(yValue)) + toPixels(surroundSpace * 2)),
					triggerYValue - toPixels(surroundSpace)
							- measeureHeightRect.height() / 2, leftX,
					triggerYValue + toPixels(surroundSpace)
							+ measeureHeightRect.height() / 2), toPixels(5),
					toPixels(5), paint);
		}

		// Drawing rounded rectangle for X value
		canvas.drawRoundRect(new RectF(
				linePointX - toPixels(surroundSpace) - (int) paint.measureText(dateValue) / 2,
				height
						- toPixels(extraSpaceInBottoom)
						- measeureHeightRect.height(), linePointX
						+ (int) paint.measureText(dateValue) / 2
						+ toPixels(surroundSpace), height
						- toPixels(extraSpaceInBottoom - surroundSpace * 2)),
				toPixels(5), toPixels(5), paint);

		// Drawing a circle where cross hair hits the series line
		canvas.drawCircle(linePointX, triggerYValue, toPixels(4), paint);

		// Setting paint color to draw X label and Y label texts
		paint.setColor(mRenderer.getCrossHairsMeasureTextColor());

		// Draw X label text
		paint.setTextAlign(Align.CENTER);
		// Centred on the cross hair x, half a glyph plus padding below the plot bottom, inside the
		// box drawn above.
		canvas.drawText(dateValue, linePointX,
				bottomY + measeureHeightRect.height() / 2 + toPixels(surroundSpace),
				paint);

		// Draw Y label text
		if (mRenderer.isYAxisRightAlign()) {
			// Both sides use left alignment. The left-axis case gets its right-edge placement by
			// subtracting the measured text width from leftX.
			paint.setTextAlign(Align.LEFT);
			// right side Y axis
			canvas.drawText(yValue, rightX + toPixels(surroundSpace),
					triggerYValue
							+ toPixels(surroundSpace),
					paint);
		} else {
			paint.setTextAlign(Align.LEFT);
			// left side Y axis
			canvas.drawText(
					yValue,
					leftX
							- paint.measureText(String.valueOf(yValue))
							- toPixels(surroundSpace),
					triggerYValue
							+ toPixels(surroundSpace),
					paint);
		}

		// Pattern for the date shown at the top of the main chart. This switch has no default, so
		// an unlisted format keeps the initial pattern.
		datePattern = "MMM dd,yyyy HH:mm:ss";
		switch (mRenderer.getCrossHairMainChartDateFormat()) {
		case DEFAULT_MMMddyyyy_HHmmss:
			datePattern = "MMM dd,yyyy HH:mm:ss";
		break;

		case MONTH_DAY_MMdd:
			datePattern = "MM/dd";
		break;

		case HOUR_MINUTES_HHmm:
			datePattern = "kk:mm";
		break;

		case DAY_MONTH_YEAR_ddMMyyyy:
			datePattern = "dd/MM/yyyy";
		break;

		case MONTH_DAY_YEAR_MMddyyyy:
			datePattern = "MM/dd/yyyy";
		break;

		case MONTH_DAY_YEAR_MMMddyyyy:
			datePattern = "MMM dd,yyyy";
		break;
		}

		// SimpleDateFormat uses the default locale, so month names in the MMM patterns follow the
		// device language.
		DateFormat inFormat = new SimpleDateFormat(datePattern);
			String date = "";
			// The volume branch needs getxLabelValue() and indexes the volume
			// values with the same dataset index.
			if(mRenderer.isShowVolumeChart() && mRenderer.getxLabelValue() != null){
				// The volume is truncated to a long, so 12345.7 shows as "Vol: 12345".
				date = inFormat.format((mRenderer.getxLabelValue().get(mRenderer.getStartIndex() +index)))  +" Vol: "+(long)mRenderer.getVolumeValues()[mRenderer.getStartIndex() +index];
			}else if(mRenderer.getxLabelValue() !=null ){
				date = inFormat.format((mRenderer.getxLabelValue().get(mRenderer.getStartIndex() +index)));
			}		

		// Only the main chart shows the date and OHLC header in its top-left corner, using its own
		// font size and colour.
		if (mRenderer.isMainChart() && mRenderer.isShowCrossHairDate()) {
			paint.setTextSize(toPixels(mRenderer.getDateFontSize()));
			paint.setColor(mRenderer.getDateTextColor());
			Rect bounds = new Rect();
			paint.getTextBounds("a", 0, 1, bounds);
			paint.setTextAlign(Align.LEFT);
			canvas.drawText(date, leftX
							+ toPixels(5),
					topY + bounds.height() / 2 + toPixels(8),
					paint);

			// The OHLC line reads the open/high/low lists at the same window index, so it depends
			// on series titled open, high and low existing in the dataset. C is the formatted
			// close value, drawn three glyph heights down.
			if (mRenderer.isShowOHLCOnCrossHair()
					&& (mRenderer.getChartType() == ChartType.OHLCChart || mRenderer
							.getChartType() == ChartType.CandleStickChart)) {
				String ohlcMsg = "O : " + openValues.get(index) + " ; " + "H : "
						+ highValues.get(index) + " ; " + "L : "
						+ lowValues.get(index) + " ; " + "C : " + yValue;
				canvas.drawText(ohlcMsg, leftX
								+ toPixels(5),
						topY + bounds.height() * 3 + toPixels(8), paint);
			}
		}
	}

	/**
	 * This finds nearest float value to the given value in the list
	 */
	private float findNearestFloat(float value, List<Float> list) {
		// Linear scan keeping the closest entry. A tie keeps the earlier one, and an empty list
		// returns the query itself. Example: 103 against [90, 100, 110] returns 100, a gap of 3
		// against 7.
		float neartValue = value;
		float diff, minusDiff = Integer.MAX_VALUE;

		for (Float listItem : list) {
			diff = Math.abs(listItem - value);
			if (diff < minusDiff) {
				minusDiff = diff;
				neartValue = listItem;
			}
		}
		return neartValue;
	}

	/**
	 * This finds nearest double value to the given value in the list
	 */
	private double findNearestDouble(double value, List<Double> list) {
		// Same scan for doubles. It is used against the renderer's X axis positions to map a grid
		// pixel offset to the nearest data point.
		double neartValue = value;
		double diff, minusDiff = Integer.MAX_VALUE;

		for (Double listItem : list) {
			diff = Math.abs(listItem - value);
			if (diff < minusDiff) {
				minusDiff = diff;
				neartValue = listItem;
			}
		}
		return neartValue;
	}

	/**
	 * Computes the values of the Y axis grid lines between min and max.
	 */
	private List<Double> computeGridValues(double min, double max, int count) {
		List<Double> labels;
		// In last-label mode the main chart gets one extra label, and the labels span min to max
		// inclusive. Example: min 0, max 100, count 4 becomes 5 labels at 0, 25, 50, 75, 100.
		if (mRenderer.getShowYGridLastlabel()) {
			float span = 0;

			priceFormat.setMaximumFractionDigits(5);
			labels = new ArrayList<Double>();
			// one extra label for the main chart
			if (mRenderer.isMainChart()) {
				count++;
			}
			// This span divides by count - 1 and is only used by the main-chart branch. Sub-charts
			// below step by (max - min) / count instead.
			span = ((float) ((max - min) / (count - 1)));
			for (int i = 0; i < count; i++) {
				double val = 0;
				if (mRenderer.isMainChart()) {
					val = min + i * span;
				} else {
					// Sub-chart labels start at min and stop one step short of max. Example:
					// 0..100 with count 4 gives 0, 25, 50, 75.
					val = min + i * ((max - min) / count);
				}
				try {
					labels.add(val);
				} catch (Exception ex) {

				}
			}
		} else {
			double span = 0;

			priceFormat.setMaximumFractionDigits(5);
			labels = new ArrayList<Double>();
			// Without last-label mode every chart uses count labels starting at min with step (max
			// - min) / count, matching the sub-chart layout above.
			span = ((max - min) / count);
			for (int i = 0; i < count; i++) {
				try {
					labels.add((min + i * span));
				} catch (Exception ex) {

				}
			}
		}
		return labels;
	}

	/**
	 * X axis grid count is calculated from the available width when it is not
	 * set.<br>
	 * Y axis grid count is calculated from the height of chart; for the main
	 * chart only when it is not set.
	 */
	private void computeGridCounts(int height, float totalWidth, Paint paint) {
		// A count of -1 means unset. Each label gets 1.8 times the width of "MM/DD"; for example,
		// a 600 px plot with 40 px text gives 600 / 72 = 8 columns, never fewer than 2. The result
		// is written back, so later draws reuse it.
		if(mRenderer.getXGridCount() == -1){
			mRenderer.setXGridCount((int)(totalWidth / (paint.measureText("MM/DD")*1.8)));
			if(mRenderer.getXGridCount() < 2 ){
				mRenderer.setXGridCount(2);
			}
		}


		// The main chart keeps an explicit Y count and computes one only when unset, using five
		// glyph heights per row. Sub-charts always recompute with three. Example: height 300,
		// glyph 10 gives 6 rows on the main chart and 10 on a sub-chart.
		if (mRenderer.isMainChart()) {
			// take existing
			if (mRenderer.getYGridCount() == -1) {
				// calculate Y axis grid count
				mRenderer.setYGridCount((height / (measeureHeightRect.height() * 5)));
			}
		} else {
			mRenderer.setYGridCount((height / (measeureHeightRect.height() * 3)));
		}
		// At least one row is kept, so the division by the grid count in the label and grid code
		// has a non-zero divisor.
		if (mRenderer.getYGridCount() < 1) {
			mRenderer.setYGridCount(1);
		}
	}

	private Hashtable<String, float[]> buildSeriesPoints(float maxValueY,
			double ratioPerUnitY, List<Double> xAxisPositions) {
		// The shared hit-test lists are rebuilt from scratch each pass, so they always describe
		// the current visible window only.
		xValue.clear();
		yValue.clear();
		openValues.clear();
		highValues.clear();
		lowValues.clear();

		List<XYSeries> xySeries = mDataset.getSeries();
		Hashtable<String, float[]> temp = new Hashtable<String, float[]>();

		// Each series produces an array of interleaved x, y pixels for window indices startIndex
		// up to endIndex - 1 (end is exclusive). The array is stored under its title, so two
		// series with the same title leave only the later one.
		for (int k = 0; k < xySeries.size(); k++) {
			int valueCount = (mRenderer.getEndIndex() - mRenderer
					.getStartIndex()) * 2;
			float[] points = new float[valueCount];
			int indexCounter = 0;
			for (int j = mRenderer.getStartIndex(); j < valueCount / 2
					+ mRenderer.getStartIndex(); j++) {

				// x is the point's axis position minus the scroll offset, moved by the left
				// margin. For example, position 540 with offset 480 and margin 20 draws at 80.
				points[indexCounter++] = (float) (xAxisPositions.get(j)
						- mRenderer.getVirtualValues() + mRenderer
						.getLeftMargin());
				// y maps data to pixels upward from the bottom. With bottom 400, Y minimum 10 and
				// 4 px per unit, a value of 60 lands at 400 - 200 = 200.
				points[indexCounter++] = (float) (maxValueY - (xySeries.get(k)
						.getY(j) - mRenderer.getYAxisMin()) * ratioPerUnitY);
				// Titles are matched case-insensitively. Close and PLO series supply the hit-test
				// pixels; open, high and low supply OHLC values; any other series only goes into
				// the returned map.
				if (!xySeries.get(k).getTitle().equalsIgnoreCase("close") && !xySeries.get(k).getTitle().equalsIgnoreCase("PLO")) {
					if (xySeries.get(k).getTitle().equalsIgnoreCase("open")) {
						openValues.add((float) xySeries.get(k).getY(j));
					} else if (xySeries.get(k).getTitle()
							.equalsIgnoreCase("high")) {
						highValues.add((float) xySeries.get(k).getY(j));
					} else if (xySeries.get(k).getTitle()
							.equalsIgnoreCase("low")) {
						lowValues.add((float) xySeries.get(k).getY(j));
					}

				} else {
					xValue.add(points[indexCounter - 2]);
					yValue.add(points[indexCounter - 1]);
				}
			}
			// temp stored all renderer line points
			temp.put(xySeries.get(k).getTitle(), points);
		}
		return temp;
	}

	/**
	 * Pixel x of valueIndex when window index `index` sits at startPosition. Both branches reduce
	 * to startPosition + (valueIndex - index) * interval; for example, index 40, value 43,
	 * interval 12 and start 50 give 86.
	 */
	private float positionOf(int index, int valueIndex, float interval,
			float startPosition) {
		if (index <= valueIndex) {
			return (startPosition + ((valueIndex - index) * interval));
		} else {
			return (startPosition - ((index - valueIndex) * interval));
		}
	}

	/**
	 * Draws trend lines
	 * 
	 * @param canvas
	 *            Canvas for tools
	 * @param paint
	 *            Paint Tool
	 * @param startingY
	 *            Starting point on Y axis
	 * @param ratioPerUnitY
	 *            Ratio per unit on Y axis
	 * @param minValueY
	 *            Minimum value on Y axis
	 * @param maxValueY
	 *            Max value on Y axis
	 * @param xAxisLeftMargin
	 *            Left Margin on X Axis
	 * @param xAxisRightMargin
	 *            Right Margin on X Axis
	 * @param topMargin
	 *            Top Margin on Y Axis
	 */
	private void drawTrendLines(Canvas canvas, Paint paint, float startingY,
			double ratioPerUnitY, double minValueY, double maxValueY,
			double xAxisLeftMargin, double xAxisRightMargin, double topMargin) {
		// A start index of -1 marks a line known only by its recorded pixel end points. Those are
		// converted once into data indices and values and cached on the state, so later draws
		// re-project the line and it follows panning and rescaling.
		for (RenderState trendLine : mRenderer.getTrendSeries()) {
			if (trendLine.getStartIndex() == -1) {
				float xMiddle = trendLine.getStartX();
				float xMiddle1 = trendLine.getEndX();
				float yMiddle = trendLine.getStartY();
				float yMiddle1 = trendLine.getEndY();
				int startIndex;
				int endIndex;

				// operation to calculate index of points on X axis
				if (xMiddle < xValue.get(0)) {
					double index = mRenderer.getxAxisPositions().get(
							mRenderer.getStartIndex());
					double indexDifference = xValue.get(0) - xMiddle;
					startIndex = (int) Math
							.floor((index - indexDifference)
									/ mRenderer.getIntervalBtwPoints());

				} else {
					double index = mRenderer.getxAxisPositions().get(
							mRenderer.getStartIndex());
					startIndex = (int) Math.floor((index + xMiddle - xValue.get(0))
							/ mRenderer.getIntervalBtwPoints());
				}
				// End indices use ceil so the line's end index lands at or after the recorded x.
				// Both branches convert the pixel distance from a visible point into axis units
				// before dividing by the point interval.
				if (xMiddle1 > xValue.get(xValue.size() - 1)) {
					float difference = xMiddle1 - xValue.get(xValue.size() - 1);
					float position1 = xValue.get(xValue.size() - 1)
							+ difference;
					double position2 = mRenderer.getxAxisPositions().get(
							mRenderer.getStartIndex());
					endIndex = (int) Math.ceil((position1 - xValue.get(0) + position2)
							/ mRenderer.getIntervalBtwPoints());

				} else {
					double position1 = mRenderer.getxAxisPositions().get(
							mRenderer.getEndIndex() - 1);
					float difference = xValue.get(xValue.size() - 1) - xMiddle1;
					endIndex = (int) Math.ceil((position1 - difference)
							/ mRenderer.getIntervalBtwPoints());
				}

				trendLine.setStartIndex(startIndex);
				trendLine.setEndIndex(endIndex);

				// operation to calculate values on Y axis
				double value1 = (maxValueY - minValueY)
						* ((startingY - yMiddle) / (startingY - topMargin)) + minValueY;
				trendLine.setStartValue(value1);
				double value2 = (maxValueY - minValueY)
						* ((startingY - yMiddle1) / (startingY - topMargin)) + minValueY;
				trendLine.setEndValue(value2);
				double middleValue1 = (value1 + value2) / 2;
				trendLine.setMiddleValue(middleValue1);
			}
			// A line whose whole index span lies outside the visible window is not drawn. Its
			// cached indices stay, so it reappears when panned back.
			if (mRenderer.getEndIndex() < trendLine.getStartIndex()
					|| mRenderer.getStartIndex() > trendLine.getEndIndex()) {
				continue;
			}
			// The cached values are re-projected with the current scale, so a Y range change moves
			// the line. The string round trip yields the same double.
			float y1 = (float) (startingY - (Double.parseDouble(""
					+ trendLine.getStartValue()) - minValueY) * ratioPerUnitY);
			float y2 = (float) (startingY - (Double.parseDouble(""
					+ trendLine.getEndValue()) - minValueY) * ratioPerUnitY);
			// The x positions come from the cached indices relative to the first visible point,
			// not from the recorded pixels, so the line scrolls with the data.
			float x1 = positionOf(mRenderer.getStartIndex(), trendLine.getStartIndex(),
					mRenderer.getIntervalBtwPoints(), xValue.get(0));
			float x2 = positionOf(mRenderer.getStartIndex(), trendLine.getEndIndex(),
					mRenderer.getIntervalBtwPoints(), xValue.get(0));
			// The snapped end points and their midpoint are stored before the adjustment below, so
			// the state keeps index-aligned coordinates.
			trendLine.setStartPoint(new ChartPoint(x1, y1));
			trendLine.setEndPoint(new ChartPoint(x2, y2));
			trendLine.setMiddlePoint(new ChartPoint((x1 + x2) / 2, (y1 + y2) / 2));

			// When the recorded x is within one point interval of the snapped x, the recorded x is
			// drawn instead. The line then stays where it was placed rather than jumping to the
			// point grid. Example: snapped 86, recorded 90, interval 12 draws at 90.
			if (trendLine.getStartX() - x1 > 0) {
				if (trendLine.getStartX() - x1 < mRenderer.getIntervalBtwPoints()
						&& trendLine.getStartX() > x1) {
					x1 = trendLine.getStartX();
				}
			} else {
				if (x1 - trendLine.getStartX() < mRenderer.getIntervalBtwPoints()
						&& trendLine.getStartX() < x1) {
					x1 = trendLine.getStartX();
				}
			}
			if (trendLine.getEndX() - x2 > 0) {
				if (trendLine.getEndX() - x2 < mRenderer.getIntervalBtwPoints()
						&& trendLine.getEndX() > x2) {
					x2 = trendLine.getEndX();
				}
			} else {
				if (x2 - trendLine.getEndX() < mRenderer.getIntervalBtwPoints()
						&& trendLine.getEndX() < x2) {
					x2 = trendLine.getEndX();
				}
			}

			// Draw the line
			paint.setColor(Color.GREEN);
			paint.setStyle(Style.STROKE);
			canvas.drawLine(x1, y1, x2, y2, paint);

			// end points
			if (mRenderer.isTrendline()) {
				paint.setColor(Color.MAGENTA);
				paint.setStyle(Style.FILL);
				float radius = 5 * scale;
				if (mRenderer.isDeleteTrendline()) {
					paint.setColor(Color.WHITE);
					canvas.drawCircle(x1, y1, radius, paint);
					canvas.drawCircle(x2, y2, radius, paint);
					paint.setColor(Color.BLACK);
					paint.setStyle(Style.STROKE);
					canvas.drawCircle(x1, y1, radius, paint);
					canvas.drawCircle(x2, y2, radius, paint);
					paint.setColor(Color.RED);
					canvas.drawLine(x1 - radius - 1, y1, x1 + radius - 1, y1,
							paint);
					canvas.drawLine(x2 - radius - 1, y2, x2 + radius - 1, y2,
							paint);
				} else {
					canvas.drawCircle(x1, y1, radius, paint);
					canvas.drawCircle(x2, y2, radius, paint);
				}

				// draw center
				paint.setColor(Color.BLACK);
				paint.setStyle(Style.STROKE);
				canvas.drawRect(((x1 + x2) / 2) - 5, ((y1 + y2) / 2) - 5,
						((x1 + x2) / 2) + 5, ((y1 + y2) / 2) + 5, paint);

			}
		}
	}

	/**
	 * Draws fibonacci lines
	 * 
	 * @param canvas
	 *            Canvas for tools
	 * @param paint
	 *            Paint Tool
	 * @param startingY
	 *            Starting point on Y axis
	 * @param ratioPerUnitY
	 *            Ratio per unit on Y axis
	 * @param minValueY
	 *            Minimum value on Y axis
	 * @param maxValueY
	 *            Max value on Y axis
	 * @param xAxisLeftMargin
	 *            Left Margin on X Axis
	 * @param xAxisRightMargin
	 *            Right Margin on X Axis
	 * @param topMargin
	 *            Top Margin on Y Axis
	 */
	private void drawFiboLines(Canvas canvas, Paint paint, float startingY,
			double ratioPerUnitY, double minValueY, double maxValueY,
			double xAxisLeftMargin, double xAxisRightMargin, double topMargin) {
		// Uses the same index and value caching as drawTrendLines, so a Fibonacci line also stays
		// anchored to the data across pans and range changes.
		for (RenderState fibo : mRenderer.getFiboLineSeries()) {

			if (fibo.getStartIndex() == -1) {
				float xMiddle = fibo.getStartX();
				float xMiddle1 = fibo.getEndX();
				float yMiddle = fibo.getStartY();
				float yMiddle1 = fibo.getEndY();
				int startIndex;
				int endIndex;

				// operation to calculate index of points on X axis
				if (xMiddle < xValue.get(0)) {
					double pos = mRenderer.getxAxisPositions().get(
							mRenderer.getStartIndex());
					double diff1 = xValue.get(0) - xMiddle;
					startIndex = (int) Math.floor((pos - diff1)
							/ mRenderer.getIntervalBtwPoints());

				} else {
					double pos = mRenderer.getxAxisPositions().get(
							mRenderer.getStartIndex());
					startIndex = (int) Math.floor((pos + xMiddle - xValue.get(0))
							/ mRenderer.getIntervalBtwPoints());
				}

				if (xMiddle1 > xValue.get(xValue.size() - 1)) {
					float diff2 = xMiddle1 - xValue.get(xValue.size() - 1);
					float pos1 = xValue.get(xValue.size() - 1) + diff2;
					double pos2 = mRenderer.getxAxisPositions().get(
							mRenderer.getStartIndex());
					endIndex = (int) Math.ceil((pos1 - xValue.get(0) + pos2)
							/ mRenderer.getIntervalBtwPoints());

				} else {
					double pos1 = mRenderer.getxAxisPositions().get(
							mRenderer.getEndIndex() - 1);
					float diff2 = xValue.get(xValue.size() - 1) - xMiddle1;
					endIndex = (int) Math.ceil((pos1 - diff2)
							/ mRenderer.getIntervalBtwPoints());
				}

				fibo.setStartIndex(startIndex);
				fibo.setEndIndex(endIndex);

				// operation to calculate values on Y axis
				double value1 = (maxValueY - minValueY)
						* ((startingY - yMiddle) / (startingY - topMargin)) + minValueY;
				fibo.setStartValue(value1);
				double value2 = (maxValueY - minValueY)
						* ((startingY - yMiddle1) / (startingY - topMargin)) + minValueY;
				fibo.setEndValue(value2);
				double middleValue1 = (value1 + value2) / 2;
				fibo.setMiddleValue(middleValue1);
			}
			if (mRenderer.getEndIndex() < fibo.getStartIndex()
					|| mRenderer.getStartIndex() > fibo.getEndIndex()) {
				continue;
			}

			// The cached start and end values are re-projected with the current Y scale, exactly
			// as for trend lines.
			float y1 = (float) (startingY - (Double.parseDouble(""
					+ fibo.getStartValue()) - minValueY) * ratioPerUnitY);
			float y2 = (float) (startingY - (Double.parseDouble(""
					+ fibo.getEndValue()) - minValueY) * ratioPerUnitY);
			float x1 = positionOf(mRenderer.getStartIndex(), fibo.getStartIndex(),
					mRenderer.getIntervalBtwPoints(), xValue.get(0));
			float x2 = positionOf(mRenderer.getStartIndex(), fibo.getEndIndex(),
					mRenderer.getIntervalBtwPoints(), xValue.get(0));
			fibo.setStartPoint(new ChartPoint(x1, y1));
			fibo.setEndPoint(new ChartPoint(x2, y2));
			fibo.setMiddlePoint(new ChartPoint((x1 + x2) / 2, (y1 + y2) / 2));

			// Ends within one point interval of the recorded pixels are drawn at the recorded x,
			// as for trend lines.
			if (fibo.getStartX() - x1 > 0) {
				if (fibo.getStartX() - x1 < mRenderer.getIntervalBtwPoints()
						&& fibo.getStartX() > x1) {
					x1 = fibo.getStartX();
				}
			} else {
				if (x1 - fibo.getStartX() < mRenderer.getIntervalBtwPoints()
						&& fibo.getStartX() < x1) {
					x1 = fibo.getStartX();
				}
			}
			if (fibo.getEndX() - x2 > 0) {
				if (fibo.getEndX() - x2 < mRenderer.getIntervalBtwPoints()
						&& fibo.getEndX() > x2) {
					x2 = fibo.getEndX();
				}
			} else {
				if (x2 - fibo.getEndX() < mRenderer.getIntervalBtwPoints()
						&& fibo.getEndX() < x2) {
					x2 = fibo.getEndX();
				}
			}

			// Draw the line
			paint.setColor(Color.RED);
			paint.setStyle(Style.STROKE);
			// The vertical span is drawn at x1 from the start level to the end level, and the
			// retracement levels below branch out to its right.
			canvas.drawLine(x1, y1, x1, y2, paint);

			// Draw the dashed level lines
			float closestX = findNearestFloat(x1, xValue);
			int index = xValue.indexOf(closestX);
			if (index == -1) {
				index = 0;
			}
			paint.setColor(Color.GRAY);
			paint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
			// Seven dashed level lines run 200 px to the right, at fractions 0, 0.236, 0.382, 0.5,
			// 0.618, 0.786 and 1 of the span measured from y1. Example: y1 300, y2 100 puts the
			// 0.618 level at 176.4.
			canvas.drawLine(x1, y1, x1 + (2.00f * 100), y1, paint);
			canvas.drawLine(x1, (float) (y1 - ((y1 - y2) * 0.786)), x1
					+ (2.00f * 100), (float) (y1 - ((y1 - y2) * 0.786)), paint);
			canvas.drawLine(x1, (float) (y1 - ((y1 - y2) * 0.618)), x1
					+ (2.00f * 100), (float) (y1 - ((y1 - y2) * 0.618)), paint);
			canvas.drawLine(x1, (float) (y1 - ((y1 - y2) * 0.5)), x1
					+ (2.00f * 100), (float) (y1 - ((y1 - y2) * 0.5)), paint);
			canvas.drawLine(x1, (float) (y1 - ((y1 - y2) * 0.382)), x1
					+ (2.00f * 100), (float) (y1 - ((y1 - y2) * 0.382)), paint);
			canvas.drawLine(x1, (float) (y1 - ((y1 - y2) * 0.236)), x1
					+ (2.00f * 100), (float) (y1 - ((y1 - y2) * 0.236)), paint);
			canvas.drawLine(x1, y2, x1 + (2.00f * 100), y2, paint);

			// Draw the value label
			paint.setColor(Color.BLACK);
			paint.setStyle(Style.FILL);
			String yValue = numberFormat
					.format((mRenderer.getyLabelValue()[index
							+ mRenderer.getStartIndex()]));
			// A fixed 12 px text size is used here, not density-scaled. Re-measuring refreshes the
			// shared glyph height for later users.
			paint.setTextSize(12);
			// An all-zero dash pattern replaces the dashed effect before the label and handles are
			// drawn.
			paint.setPathEffect(new DashPathEffect(new float[] { 0, 0 }, 0));
			paint.getTextBounds("a", 0, 1, measeureHeightRect);
			// The value label sits 20 px right of the span, just above the 50% level.
			canvas.drawText(yValue, x1 + 20,
					(float) (y1 - ((y1 - y2) * 0.5)) - 3, paint);

			// end points
			if (mRenderer.isFiboLine()) {
				paint.setColor(Color.MAGENTA);
				paint.setStyle(Style.FILL);
				float radius = 5 * scale;
				if (mRenderer.isDeleteFiboLine()) {
					paint.setColor(Color.WHITE);
					canvas.drawCircle(x1, y1, radius, paint);
					canvas.drawCircle(x2, y2, radius, paint);
					paint.setColor(Color.BLACK);
					paint.setStyle(Style.STROKE);
					canvas.drawCircle(x1, y1, radius, paint);
					canvas.drawCircle(x2, y2, radius, paint);
					paint.setColor(Color.RED);
					canvas.drawLine(x1 - radius - 1, y1, x1 + radius - 1, y1,
							paint);
					canvas.drawLine(x2 - radius - 1, y2, x2 + radius - 1, y2,
							paint);
				} else {
					canvas.drawCircle(x1, y1, radius, paint);
					// Outside delete mode both handle circles sit on the vertical span at x1,
					// matching where the line was drawn.
					canvas.drawCircle(x1, y2, radius, paint);
				}
				// draw center
				paint.setColor(Color.BLACK);
				paint.setStyle(Style.STROKE);
				paint.setPathEffect(new DashPathEffect(new float[] { 0, 0 }, 0));
				canvas.drawRect(((x1 + x1) / 2) - 5, ((y1 + y2) / 2) - 5,
						((x1 + x1) / 2) + 5, ((y1 + y2) / 2) + 5, paint);

			}
		}
	}

	/**
	 * Draws a magnifier bubble holding a pre-rendered bitmap, plus the value and date of the point
	 * nearest to the touch. Without a bitmap nothing is drawn.
	 */
	@Override
	public void drawMagnifier(Canvas canvas, Bitmap imgBuffer, float xPosition,
			float yPosition, float width, float height) {

		if (imgBuffer == null) {
			return;
		}

		int radius = mRenderer.getMagnifyRadius();
		// Movable mode draws the bubble above the touch point, offset by the bitmap size.
		// Otherwise the bubble is pinned near the top centre of the view.
		if (mRenderer.isMagnifyMovable()) {

			Paint paint = new Paint();
			// Draw the circle
			paint.setColor(Color.WHITE);
			canvas.drawCircle(xPosition, yPosition - imgBuffer.getWidth(),
					radius, paint);

			paint.setColor(Color.BLACK);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawCircle(xPosition, yPosition - imgBuffer.getWidth(),
					radius, paint);

			// Draw Bitmap on circle
			canvas.drawBitmap(imgBuffer, xPosition - imgBuffer.getWidth() / 2, yPosition
					- imgBuffer.getHeight() - radius, null);

			// Draw trace line
			paint.setColor(Color.RED);
			paint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
			canvas.drawLine(xPosition - imgBuffer.getWidth() / 2, yPosition
					- imgBuffer.getHeight() + 5, xPosition + imgBuffer.getWidth()
					/ 2, yPosition - imgBuffer.getHeight() + 5, paint);

			canvas.drawLine(xPosition - radius + imgBuffer.getWidth() / 2,
					yPosition - imgBuffer.getHeight() - radius, xPosition - radius
							+ imgBuffer.getWidth() / 2, yPosition - radius, paint);

			paint.setPathEffect(new DashPathEffect(new float[] { 0, 0 }, 0));
			// Find the nearest data point
			float leftX = mRenderer.getLeftMargin();
			float rightX = width - mRenderer.getRightMargin();
			float topY = mRenderer.getTopMargin();
			float bottomY = height - mRenderer.getBottomMargin();

			if (xPosition > rightX) {
				xPosition = rightX;
			} else if (xPosition < leftX) {
				xPosition = leftX;
			}
			// Nearest-point lookup as in the cross hair. It relies on the hit-test lists from the
			// last draw and falls back to the first visible point.
			float closestX = findNearestFloat(xPosition, xValue);
			int index = xValue.indexOf(closestX);
			if (index == -1) {
				index = 0;
			}

			// Same date pattern choice as the cross hair's X box, with year/month/day as the
			// default.
			String datePattern = "yyyy/MM/dd";
			switch (mRenderer.getCrossHairDateFormat()) {
			default:
			case DEFAULT_yyyyMMdd:
				datePattern = "yyyy/MM/dd";
			break;

			case MONTH_DAY_MMdd:
				datePattern = "MM/dd";
			break;

			case HOUR_MINUTES_HHmm:
				datePattern = "kk:mm";
			break;

			case DAY_MONTH_YEAR_ddMMyyyy:
				datePattern = "dd/MM/yyyy";
			break;

			case MONTH_DAY_YEAR_MMddyyyy:
				datePattern = "MM/dd/yyyy";
			break;
			}

			String yValue = numberFormat
					.format((mRenderer.getyLabelValue()[mRenderer.getStartIndex()
							+ index]));
			// This local string hides the xValue list field for the rest of this block. Unlike the
			// cross hair, there is no null check, so the renderer must hold epoch X labels here.
			String xValue = (String) android.text.format.DateFormat.format(
					datePattern, mRenderer.getxLabelValue().get(
							index + mRenderer.getStartIndex()));

			paint.setColor(Color.BLACK);
			paint.setStyle(Style.FILL);
			// Fixed 18 px text. Re-measuring sets the glyph height used to centre both labels.
			paint.setTextSize(18);
			paint.getTextBounds("a", 0, 1, measeureHeightRect);
			// Y- value
			canvas.drawText(yValue, xPosition + radius,
					yPosition - imgBuffer.getHeight() + measeureHeightRect.height()
							/ 2, paint);
			// X - value
			canvas.drawText(xValue,
					xPosition - paint.measureText(xValue) / 2,
					yPosition - radius + measeureHeightRect.height() + 5, paint);

		} else {

			Paint paint = new Paint();
			// Draw the circle
			paint.setColor(Color.WHITE);
			// The fixed bubble is centred half a bitmap width left of the view's centre, one
			// radius plus 5 px from the top.
			canvas.drawCircle(width / 2 - imgBuffer.getWidth() / 2, radius
					+ 5, radius, paint);

			paint.setColor(Color.BLACK);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawCircle(width / 2 - imgBuffer.getWidth() / 2, radius
					+ 5, radius, paint);

			// Draw Bitmap on circle
			canvas.drawBitmap(imgBuffer, width / 2 - imgBuffer.getWidth(),
					5, null);

			// Draw trace line
			paint.setColor(Color.RED);
			paint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
			canvas.drawLine(width / 2 - imgBuffer.getWidth(), imgBuffer.getHeight() / 2
					+ 5, width / 2,
					imgBuffer.getHeight() / 2 + 5, paint);

			canvas.drawLine(width / 2 - imgBuffer.getWidth() / 2, 5,
					width / 2 - imgBuffer.getWidth() / 2, imgBuffer.getHeight()
							+ 5, paint);

			paint.setPathEffect(new DashPathEffect(new float[] { 0, 0 }, 0));
			// Find the nearest data point
			float leftX = mRenderer.getLeftMargin();
			float rightX = width - mRenderer.getRightMargin();
			float topY = mRenderer.getTopMargin();
			float bottomY = height - mRenderer.getBottomMargin();
			int index = 0;

			if (xPosition > rightX) {
				xPosition = rightX;
			} else if (xPosition < leftX) {
				xPosition = leftX;
			}
			// Nearest-point lookup for the fixed layout, using the clamped touch x exactly as in
			// movable mode.
			float closestX = findNearestFloat(xPosition, xValue);
			index = xValue.indexOf(closestX);
			if (index == -1) {
				index = 0;
			}

			String datePattern = "yyyy/MM/dd";
			switch (mRenderer.getCrossHairDateFormat()) {
			default:
			case DEFAULT_yyyyMMdd:
				datePattern = "yyyy/MM/dd";
			break;

			case MONTH_DAY_MMdd:
				datePattern = "MM/dd";
			break;

			case HOUR_MINUTES_HHmm:
				datePattern = "kk:mm";
			break;

			case DAY_MONTH_YEAR_ddMMyyyy:
				datePattern = "dd/MM/yyyy";
			break;

			case MONTH_DAY_YEAR_MMddyyyy:
				datePattern = "MM/dd/yyyy";
			break;
			}

			// Value and date come from the same offset index, startIndex plus the window position.
			String yValue = numberFormat.format((mRenderer.getyLabelValue()[mRenderer
					.getStartIndex() + index]));
			String xValue = (String) android.text.format.DateFormat.format(datePattern,
					mRenderer.getxLabelValue().get(
							index + mRenderer.getStartIndex()));

			paint.setColor(Color.BLACK);
			paint.setStyle(Style.FILL);
			paint.setTextSize(18);
			paint.getTextBounds("a", 0, 1, measeureHeightRect);
			// Y- value
			canvas.drawText(yValue, width / 2,
					imgBuffer.getWidth() / 2 + 5
							+ measeureHeightRect.height() / 2, paint);
			// X - value
			canvas.drawText(xValue,
					width / 2 - imgBuffer.getWidth() / 2
							- paint.measureText(xValue) / 2,
					imgBuffer.getWidth() + 10 + measeureHeightRect.height(),
					paint);
		}
	}

	/**
	 * Main rendering pass. Order matters: indices before the Y range, the Y range before pixel
	 * conversion, and grid counts before grid values. The series, indicators and line tools are
	 * drawn under a clip, and labels outside it.
	 */
	@Override
	public void draw(Canvas canvas, float x, int y, float width, int height) {

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
		if (mRenderer.getTypeface() != null) {
			paint.setTypeface(mRenderer.getTypeface());
		}
		// Plot width excludes both side margins. For example, 720 px with margins 20 and 60 leaves
		// 640.
		float widthDimension = width - mRenderer.getRightMargin() - mRenderer.getLeftMargin();
		paint.getTextBounds("a", 0, 1, measeureHeightRect);
		// Space kept under the plot for X labels: one glyph height plus the extra bottom space in
		// pixels.
		int bottomMargin = measeureHeightRect.height()
				+ (int) toPixels(extraSpaceInBottoom);

		// space for X label top and bottom
		float left = x + mRenderer.getLeftMargin();
		int top = y + (int) mRenderer.getTopMargin();
		float right = widthDimension + mRenderer.getLeftMargin();
		mRenderer.setRight(right);
		mRenderer.setLeft(left);
		float bottom = 0;
		// Label space is reserved only when X labels are shown. A volume chart extends to the full
		// height so it can sit flush below, and otherwise a 5-unit gap remains.
		if (mRenderer.isShowXLabels()) {
			bottom = y + height - bottomMargin;
		} else if (mRenderer.isShowVolumeChart()) {
			bottom = y + height;
		} else {
			bottom = y + height - toPixels(5);
		}
		// Stored through toPixels, so the renderer's chart height is the given height times the
		// density.
		mRenderer.setChartHeight(toPixels(height));
		// draw chart background
		drawBackground(mRenderer, canvas, x, y, (int) widthDimension, height,
				paint);

		mRenderer.setWidth(widthDimension);

		// calculates x grid & y grid positions
		List<Double> xAxisPositions = mRenderer.getxAxisPositions();

		// Computation to update start and end points
		updateIndices(xAxisPositions, widthDimension);
		updateYRange();
		// Computing values of Y axis
		double minValueOnYAxis = mRenderer.getYAxisMin();
		double maxValueOnYAxis = mRenderer.getYAxisMax();

		// Pixels per data unit. Example: bottom 400, top 20, range 10..105 gives 380 / 95 = 4. A
		// flat range gives 0, which puts every point on the bottom line.
		float differenceInY = maxValueOnYAxis == minValueOnYAxis ? 0
				: (float) ((bottom - top) / (maxValueOnYAxis - minValueOnYAxis));

		// assume per one unit is 1 unit, we can compute the height per unit,
		// because the top of Y axis is max-min value.

		mRenderer.setyPixelsPerUnit(differenceInY);
		mRenderer.setBottom(bottom);

		// The point map is needed by drawSeries and drawIndicators. This call also refreshes the
		// hit-test lists used by later touch handling.
		Hashtable<String, float[]> seriesToDraw = buildSeriesPoints(bottom,
				differenceInY, xAxisPositions);

		// if show chart title is true, then draw the chart title
		if (mRenderer.isShowChartTitle()) {
			paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
			paint.setColor(mRenderer.getChartTitleColor());
			canvas.drawText(mRenderer.getChartTitle(), widthDimension / 2
					+ x, top + toPixels(10), paint);
		}
		paint.setTextSize(toPixels(mRenderer.getChartLabelTextSize()));
		paint.setTextAlign(Align.LEFT);
		// Sets the X and Y grid counts from the label text size just set. computeGridValues below
		// depends on the Y count.
		computeGridCounts(height, widthDimension, paint);
		// X values are read from the first series only, so every series is assumed to share its X
		// values.
		List<Double> xValues = mDataset.getSeriesAt(0).getX();

		List<Double> yValues = computeGridValues(minValueOnYAxis,
				maxValueOnYAxis, mRenderer.getYGridCount());
		if (mRenderer.isShowXLabels() || mRenderer.isShowYLabels()) {
			paint.setColor(mRenderer.getTextColor());
			paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
			paint.setTextAlign(Align.LEFT);
		}

		// Clipping keeps points and lines of partly visible indices inside the plot. Labels are
		// drawn after restore, since they sit in the margins.
		canvas.save();
		canvas.clipRect(left, top, right, bottom);

		// X grids
		drawVerticalGrid(canvas, paint, left, right, widthDimension, top, bottom);
		// Y grids
		drawHorizontalGrid(canvas, paint, left, right, bottom, top);

		// The baseline is the pixel y of value 0, clamped to the bottom. Example: Y minimum -20, 4
		// px per unit, bottom 400 gives 320, while a positive minimum gives the bottom itself.
		drawSeries(canvas, paint, seriesToDraw, Math.min(bottom, (float) (bottom + differenceInY * minValueOnYAxis)));
		drawIndicators(canvas, paint, seriesToDraw);

		drawTrendLines(canvas, paint, bottom, differenceInY, minValueOnYAxis,
				maxValueOnYAxis, left, right, top);
		drawFiboLines(canvas, paint, bottom, differenceInY, minValueOnYAxis,
				maxValueOnYAxis, left, right, top);
		canvas.restore();

		// X labels
		paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
		paint.setColor(mRenderer.getTextColor());
		paint.setStyle(Style.FILL);
		boolean alignRight = mRenderer.isYAxisRightAlign();

		drawXLabels(xValues, canvas, paint, left, widthDimension, bottom,
				mRenderer.getXGridCount(), alignRight);
		// Y labels
		drawYLabels(yValues, canvas, paint, left, right, bottom, top,
				alignRight);
		// for highlighting last price on yslabel
		if (mRenderer.isMainChart() && mRenderer.isShowLastPrice()
				&& mRenderer.isShowYLabels()) {
			// Boxes the Y label value at the last visible index just right of the plot. That value
			// is formatted, then parsed back inside drawValueLabel.
			drawValueLabel(canvas,
					paint,
					numberFormat.format(mRenderer.getyLabelValue()[mRenderer
							.getEndIndex() - 1]), right, top, bottom,
					differenceInY, minValueOnYAxis, mRenderer
							.getLastPriceBG(), mRenderer
							.getLastPriceTextColor());
		}
		// for highlighting prev close line [ only for main chart]
		drawPrevCloseLine(canvas, left, right, bottom, differenceInY,
				minValueOnYAxis);
	}

	/**
	 * Draws prev close
	 */
	private void drawPrevCloseLine(Canvas canvas, float xAxisLeftMargin,
			float xAxisRightMargin, float startPosition,
			double ratioPerUnitY, double minValueY) {
		if (mRenderer.isMainChart() && mRenderer.isShowPrevClose()
				&& mRenderer.getPrevClose() != 0) {
			// Same value-to-pixel mapping as the series. A value below the Y minimum lands under
			// the bottom edge and is skipped.
			float position = (float) (startPosition - (Double
					.valueOf(mRenderer.getPrevClose()) - minValueY)
					* ratioPerUnitY);
			if (position > startPosition) {
				return; // prev close value is not in graph limit
			}
			Paint paint = new Paint();
			paint.setTextSize(toPixels(mRenderer.getPrevCloseTextFontSize()));
			paint.setColor(mRenderer.getPrevCloseLineColor());
			// Dashes of 10 px on and 5 px off. The effect is cleared before the label so the text
			// is not dashed.
			paint.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 1));
			canvas.drawLine(xAxisLeftMargin, position, xAxisRightMargin,
					position, paint);
			paint.setPathEffect(null);
			paint.setColor(mRenderer.getPrevCloseTextColor());
			paint.setTextAlign(Paint.Align.LEFT);
			Rect measureHeightRect = new Rect();
			paint.getTextBounds("a", 0, 1, measureHeightRect);
			// The label sits 5 px inside the left edge, one glyph height above the line.
			canvas.drawText(
					"Prev.Close:"
							+ numberFormat.format(mRenderer.getPrevClose()),
					xAxisLeftMargin + 5, position
							- measureHeightRect.height(), paint);
		}
	}

	/**
	 * Draw rectangle for highlight the current price
	 */
	private void drawValueLabel(Canvas canvas, Paint paint,
			String yTextValue, float leftX, float topY,
			float bottomY, double yTextHeight, double minValueY,
			int backgroundColor, int textColor) {
		paint.setColor(backgroundColor);
		paint.setStyle(Style.FILL);
		// The string is parsed back to a number. This is why numberFormat uses a dot separator.
		float yValue = (float) (bottomY - (Double
				.parseDouble(yTextValue) - minValueY)
				* yTextHeight);
		// A value outside the plot's vertical range (below bottom, or at or above top) draws
		// nothing.
		if (yValue > bottomY || yValue <= topY) {
			return;
		}
		// The box is two glyph heights tall, centred on the value's y. Its width is the text plus
		// two "0" widths, giving one zero-width of padding on each side of text that starts one
		// "0" width in.
		canvas
				.drawRect(
						new RectF(leftX, yValue
								- measeureHeightRect.height(), leftX
								+ paint.measureText(yTextValue + "00"),
								yValue + measeureHeightRect.height()),
						paint);
		paint.setColor(textColor);
		canvas.drawText(yTextValue, leftX
				+ paint.measureText("0"), yValue
				+ measeureHeightRect.height() / 2, paint);
	}

	/**
	 * Computation to update start and end points
	 */
	private void updateIndices(List<Double> xAxisPositions,
			float widthDimension) {
		// Start index is the axis position equal to the scroll offset or, failing that, the one
		// ChartMath.floorValue returns. Example: positions 0, 12, 24, … and offset 120 give index
		// 10.
		int dXN = xAxisPositions.indexOf(mRenderer.getVirtualValues());
		if (dXN == -1) {
			dXN = xAxisPositions.indexOf(ChartMath.floorValue(mRenderer
					.getVirtualValues(), xAxisPositions));
		}
		int dXM = 0;
		if (xAxisPositions.size() > 0) {
			// When the content is wider than the plot, the end is the position at offset + width
			// (or ChartMath.ceilValue's choice) plus one, making it exclusive. Example: offset
			// 120, width 300 finds 420 at index 35, so the end is 36. Otherwise every point is
			// visible.
			if (widthDimension < xAxisPositions.get(xAxisPositions.size() - 1)) {
				dXM = xAxisPositions.indexOf(mRenderer.getVirtualValues()
						+ widthDimension);
				if (dXM == -1) {
					double val1 = mRenderer.getVirtualValues()
							+ widthDimension;
					dXM = xAxisPositions.indexOf(ChartMath.ceilValue(val1,
							xAxisPositions));
				}
				dXM++;
			} else {
				dXM = xAxisPositions.size();
			}
			// A streaming chart whose window right edge is exactly on the last position advances
			// the offset by one point interval. It then notifies the listener with the new offset
			// plus one interval, so the window keeps following appended data.
			if (mRenderer.getChartType() == ChartType.StreamingChart) {
				double streamingValue = 	mRenderer.getVirtualValues()+ widthDimension;
				if (streamingValue == xAxisPositions.get(xAxisPositions.size() - 1)) {
					mRenderer.setVirtualValues(mRenderer.getVirtualValues()
							+ mRenderer.getIntervalBtwPoints());					
					notifyChartData.setZoom(mRenderer.getVirtualValues()+ mRenderer.getIntervalBtwPoints());
					if(notifyListener != null){
						notifyListener.onNotify(notifyChartData);
					}
				}
			}

		}
		// With an empty position list the end stays 0 and the window is empty.
		mRenderer.setStartIndex(dXN);
		mRenderer.setEndIndex(dXM);
	}	

	private void updateYRange() {

		// Consensus charts always use a fixed 0..100 range.
		if (mRenderer.getChartType() == ChartType.ConsensusChart) {
			mRenderer.setYAxisMin(0);
			mRenderer.setYAxisMax(100);
		} else {
			List<double[]> minX = mRenderer.getYAxisValue();
			double minValueY = mRenderer.getYAxisMin();
			double maxValueY = mRenderer.getYAxisMax();
			// Min and max are taken over the visible window only, so the range refits as the chart
			// scrolls.
			double[] minMax = ChartMath.minMaxOfColumns(minX, mRenderer
					.getStartIndex(), mRenderer.getEndIndex());
			minValueY = minMax[0];
			maxValueY = minMax[1];
			// Rounded mode replaces the range with the integer ends from ChartMath.axisTicks.
			if (mRenderer.isRoundOffYValues()) {
				int[] arr = ChartMath.axisTicks(minValueY, maxValueY);
				minValueY = arr[0];
				maxValueY = arr[1];
			} else {
				if (mRenderer.getChartType()!= ChartType.SparkLineChart
						&& mRenderer.getChartType() != ChartType.SparkAreaChart
						&& mRenderer.getChartType() != ChartType.SparkLineColoredChart
						&& mRenderer.getChartType() != ChartType.SparkAreaColoredChart) {
					// Non-spark charts get 10% headroom above. Example: 50..150 becomes 50..160. A
					// flat 50..50 becomes 45..55 so the range is not zero, while spark charts keep
					// their exact range.
					maxValueY += ((maxValueY-minValueY)/10);
					if(minValueY == maxValueY){
						minValueY -=  (minValueY * 10/100);
						maxValueY += (maxValueY * 10/100) ;
					}
				}
			}
			mRenderer.setYAxisMin(minValueY);
			mRenderer.setYAxisMax(maxValueY);
		}
	}

	/**
	 * Subclasses render the map of series title to interleaved x, y pixels. startPoint is the
	 * pixel baseline for value 0, clamped to the plot bottom.
	 */
	public abstract void drawSeries(Canvas canvas, Paint paint,
			Hashtable<String, float[]> seriesToDraw, float startPoint);

	/**
	 * Draws the methods for Streaming chart
	 * 
	 * @param canvas
	 *            Canvas on which the chart is drawn
	 * @param x
	 *            Starting coordinates x
	 * @param y
	 *            Starting coordinates y
	 * @param width
	 *            Width dimension
	 * @param height
	 *            height dimension
	 */
	@Override
	public void drawStreaming(Canvas canvas, int x, int y, float width,
			int height) {
		// Streaming variant of draw. It has no title, indicators or line tools, and it draws a
		// latest-value box for each series.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
		float widthDimension = width - mRenderer.getRightMargin() - mRenderer.getLeftMargin();
		paint.getTextBounds("a", 0, 1, measeureHeightRect);
		int bottomMargin = measeureHeightRect.height()
		+ (int) toPixels(extraSpaceInBottoom);

		// space for X label top and bottom
		float left = x + mRenderer.getLeftMargin();
		int top = y + (int) mRenderer.getTopMargin();
		float right = widthDimension + mRenderer.getLeftMargin();
		float bottom = 0;
		if (mRenderer.isShowXLabels()) {
			bottom = y + height - bottomMargin;
		} else if (mRenderer.isShowVolumeChart()) {
			bottom = y + height;
		} else {
			bottom = y + height - toPixels(2);
		}
		mRenderer.setChartHeight(toPixels(height));
		drawBackground(mRenderer, canvas, x, y, (int) widthDimension, height,
				paint);

		mRenderer.setWidth(widthDimension);

		// calculates x grid & y grid positions
		List<Double> xAxisPositions = mRenderer.getxAxisPositions();

		// Computation to update start and end points
		updateIndices(xAxisPositions, widthDimension);

		// Copies every series' full Y list into the renderer before fitting the range, so new
		// streamed values take part in the min and max of the visible window.
		List<double[]> yAxisValues = new ArrayList<double[]>();
		List<XYSeries> series = mDataset.getSeries();
		for (XYSeries yseries : series) {
			double[] yarr = new double[yseries.getY().size()];
			for (int i = 0; i < yarr.length; i++) {
				yarr[i] = yseries.getY(i);
			}
			yAxisValues.add(yarr);
		}
		mRenderer.setYAxisValue(yAxisValues);
		updateYRange();
		// Computing values of Y axis
		double minValueOnYAxis = mRenderer.getYAxisMin();
		double maxValueOnYAxis = mRenderer.getYAxisMax();

		// Same pixels-per-unit computation as draw, with 0 for a flat range.
		float differenceInY = maxValueOnYAxis == minValueOnYAxis ? 0
				: (float) ((bottom - top) / (maxValueOnYAxis - minValueOnYAxis));

		Hashtable<String, float[]> seriesToDraw = buildSeriesPoints(bottom,
				differenceInY, xAxisPositions);

		paint.setTextSize(toPixels(mRenderer.getChartLabelTextSize()));
		paint.setTextAlign(Align.LEFT);
		computeGridCounts(height, widthDimension, paint);

		List<Double> xValues = mDataset.getSeriesAt(0).getX();
		List<Double> yValues = computeGridValues(minValueOnYAxis,
				maxValueOnYAxis, mRenderer.getYGridCount());
		if (mRenderer.isShowXLabels() || mRenderer.isShowYLabels()) {
			paint.setColor(mRenderer.getTextColor());
			paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
			paint.setTextAlign(Align.LEFT);
		}

		canvas.save();
		canvas.clipRect(left, top, right, bottom);

		// X grids
		drawVerticalGrid(canvas, paint, left, right, widthDimension, top, bottom);
		// Y grids
		drawHorizontalGrid(canvas, paint, left, right, bottom, top);
		drawSeries(canvas, paint, seriesToDraw, Math.min(bottom, (float) (bottom + differenceInY * minValueOnYAxis)));
		canvas.restore();

		// X labels
		paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
		paint.setColor(mRenderer.getTextColor());
		paint.setStyle(Style.FILL);
		// Streaming labels are always placed as for a right-side Y axis, whatever the renderer's
		// alignment flag says.
		boolean alignRight = true;

		drawXLabels(xValues, canvas, paint, left, right - left, bottom,
				mRenderer.getXGridCount(), alignRight);
		// Y labels
		drawYLabels(yValues, canvas, paint, left, right, bottom, top,
				alignRight);

		// Each series gets a box for its last Y value in the dataset (not the last visible one),
		// coloured by the renderer colour at the same position. The colour array needs at least as
		// many entries as series.
		int idx = 0;
		for (XYSeries yseries : series) {
			drawValueLabel(canvas, paint, numberFormat.format((yseries
					.getY().get(yseries.getY().size() - 1))),
					right, top, bottom, differenceInY, minValueOnYAxis,
					mRenderer.getColors()[idx++], 0xFF000000);
		}
	}

	private String formatGridValue(double value) {
		String text = "";
		// Whole numbers lose the ".0": 25.0 gives "25", while 12.5 stays "12.5".
		if (value == Math.round(value)) {
			text = "" + Math.round(value);
		} else {
			text = "" + value;
		}
		return text;
	}

	/**
	 * Draws the horizontal grids
	 * 
	 * @param canvas
	 *            Canvas on which grids are drawn
	 * @param paint
	 *            Paint for the drawing tool
	 * @param left
	 *            Left point on X axis
	 * @param right
	 *            Right point on X axis
	 * @param bottom
	 *            Bottom point on y axis
	 * @param top
	 *            Top point on Y axis
	 */
	private void drawHorizontalGrid(Canvas canvas, Paint paint, float left,
			float right, float bottom, float top) {
		// Lines divide the plot into TotalY equal bands. The top edge is drawn only for the main
		// chart, and the bottom edge is always drawn when axes are shown.
		int TotalY = mRenderer.getYGridCount();

		paint.setColor(mRenderer.getGridColor());
		paint.setStrokeWidth(mRenderer.getGridWidth());
		paint.setStyle(Style.STROKE);
		if (mRenderer.isShowAxis()) {
			if (mRenderer.isMainChart()) {
				canvas.drawLine(left, top, right, top, paint);
			}
			canvas.drawLine(left, bottom, right, bottom, paint);
		}
		if (mRenderer.isShowYGrid()) {
			// Interior lines only. Example: top 20, bottom 400 and 4 bands give steps of 95, so
			// lines sit at 305, 210 and 115.
			for (int i = 1; i < TotalY; i++) {
				float dashPositionY = (TotalY - i) * ((bottom - top) / (TotalY));
				canvas.drawLine(left, top + dashPositionY, right, top + dashPositionY, paint);
			}
		}
	}

	/**
	 * Draws the Y axis label
	 * 
	 * @param yValues
	 *            Y-Axis values
	 * @param canvas
	 *            Canvas on which the labels are drawn
	 * @param paint
	 *            Paint tool form drawing
	 * @param left
	 *            Left point on X-Axis
	 * @param right
	 *            Right point on X-Axis
	 * @param bottom
	 *            Bottom point on Y-Axis
	 * @param top
	 *            Top point on Y-Axis grid
	 * @param alignRight
	 *            If true its right aligned
	 */
	private void drawYLabels(List<Double> yValues, Canvas canvas, Paint paint,
			float left, float right, float bottom, float top, boolean alignRight) {
		boolean showYLabels = mRenderer.isShowYLabels();

		int TotalY = yValues.size();
	 // Spacing for main-chart last-label mode, where the labels run from the bottom to the top
	 // inclusive. Example: 5 labels over 380 px are 95 px apart.
	 float	 dashPositionY = (bottom - top) /(TotalY -1);
		for (int i = 0; i < TotalY; i++) {
			double yLabel = yValues.get(i);
			String label = formatGridValue(yLabel);
			float position = 0;
			if (mRenderer.getShowYGridLastlabel()) {
				if (mRenderer.isMainChart()) {
					position = bottom - (i * dashPositionY);
				} else {
					// The other layouts place label i at (TotalY - i) bands below the top. Label 0
					// is at the bottom and the last one a band below the top, matching the grid
					// lines.
					float tempPos = (TotalY - i) * ((bottom - top) / TotalY);
					position = top + tempPos;
				}
			} else {
				float tempPos = (TotalY - i) * ((bottom - top) / TotalY);
				position = top + tempPos;
			}

			if (showYLabels) {
				paint.setColor(mRenderer.getTextColor());
				paint.setColor(mRenderer.getGridColor());
				paint.setStrokeWidth(mRenderer.getGridWidth());
				// A 4 px tick to the right of the plot edge, in grid colour, before the text
				// colour is restored.
				canvas.drawLine(right + 4, position, right, position, paint);
				paint.setTextSize((mRenderer.getChartTitleTextSize() * scale));
				paint.setColor(mRenderer.getTextColor());

				if (mRenderer.isMainChart()) {
					// shift a bit if last y label
					if (mRenderer.getShowYGridLastlabel()) {
						// Main-chart labels move 5 px down so the text sits on its grid line. On a
						// profit/loss chart the topmost label moves 22 px, keeping it below the
						// top edge.
						if (mRenderer.getChartType() == ChartType.ProfitLossChart) {
							if (i == TotalY - 1) {
								// shift the last label further down
								position = position + 22;
							} else {
								position = position + 5;
							}
						} else {
							position = position + 5;
						}
					}
					numberFormat.format(Float.parseFloat(label));
					if (mRenderer.getChartType() == ChartType.ProfitLossChart) {
						// Profit/loss labels get a "$" prefix, and every main-chart label uses the
						// configured decimal count.
						label = "$" + numberFormat.format(yLabel);
					} else {
						label = numberFormat.format(yLabel);
					}
					if (alignRight) {
						// right side Y axis
						paint.setTextAlign(Align.LEFT);
						canvas.drawText(label, right
								+ 5, position, paint);
					} else {
						// left side Y axis
						paint.setTextAlign(Align.RIGHT);
						canvas.drawText(label, left, position, paint);
					}
				} else {

					paint.setTextSize(toPixels(mRenderer.getChartTitleTextSize()));
					if (alignRight) {
						// right side Y axis

						if (mRenderer.getIndicatorType() == ChartConstants.ChartIndicatorType.OUTLINE) {
							// Outline indicators keep full decimal formatting. The others
							// abbreviate by magnitude, so 25300 becomes "25K" and 3400000 becomes
							// "3M". Negative values fall into the first case, and a NaN label
							// fails every test and becomes empty.
							label =  numberFormat
							.format(Float.parseFloat(label));
						} else {

							if (Float.parseFloat(label) < 10000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label)));
							} else if (Float.parseFloat(label) < 1000000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label) / 1000) + "K");
							} else if (Float.parseFloat(label) < 1000000000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label) / 1000000) + "M");
							} else if (Float.parseFloat(label) >= 1000000000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label) / 1000000000) + "B");
							} else {
								label = "";
							}
						}
						canvas.drawText(label, right
								+ paint.measureText("0"), position, paint);
					} else {
						// left side Y axis
						if (mRenderer.getIndicatorType() == ChartConstants.ChartIndicatorType.OUTLINE) {
							label =  numberFormat
							.format(Float.parseFloat(label));
						} else {
							if (Float.parseFloat(label) < 10000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label)));
							} else if (Float.parseFloat(label) < 1000000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label) / 1000) + "K");
							} else if (Float.parseFloat(label) < 1000000000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label) / 1000000) + "M");
							} else if (Float.parseFloat(label) >= 1000000000) {
								label =  String.valueOf(Math.round(Float.parseFloat(label) / 1000000000) + "B");
							} else {
								label = "";
							}
						}
						// Left-side sub-chart labels are drawn inside the plot, one "0" width from
						// its left edge.
						canvas.drawText(label, left
								+ paint.measureText("0"), position, paint);
					}
				}
			}
		}
	}

	/**
	 * Draws the vertical grids
	 * 
	 * @param canvas
	 *            Canvas on which grids are drawn
	 * @param paint
	 *            Paint for the drawing tool
	 * @param left
	 *            Left point on X axis
	 * @param right
	 *            Right point on X axis
	 * @param width
	 *            Width of chart
	 * @param top
	 *            Top point on Y axis
	 * @param bottom
	 *            Bottom point on y axis
	 */
	private void drawVerticalGrid(Canvas canvas, Paint paint, float left,
			float right, float width, int top, float bottom) {
		paint.setColor(mRenderer.getGridColor());
		paint.setStrokeWidth(mRenderer.getGridWidth());
		if (mRenderer.isShowAxis()) {
			if (mRenderer.isMainChart()) {
				canvas.drawLine(left, bottom, left, top, paint);
			}
			// The right border is drawn one pixel inside the plot width, so it falls within the
			// clip rectangle.
			canvas.drawLine(width + left - 1, bottom,
					width + left - 1, top, paint);
		}
		if (mRenderer.isShowXGrid()) {

			int totalX = mRenderer.getXGridCount();
			// Grid spacing gives totalX lines across the width. The panned pixels modulo the
			// spacing shift every line, so the grid scrolls with the data. Example: width 600, 7
			// lines, 250 px panned gives spacing 100, lines at 50, 150, … plus the margin.
			float dashPositionX = (float) (width / (totalX - 1));
			double jump = mRenderer.getPannedPixels() % dashPositionX;
			for (double i = 0; i < totalX; i++) {
				float dashPositionXX = (float) (dashPositionX * i + jump
						+ mRenderer.getLeftMargin());
				// Lines shifted past either plot edge are skipped rather than wrapped.
				if (dashPositionXX > width + left || dashPositionXX < left) {
					continue;
				}
				canvas.drawLine(dashPositionXX, bottom, dashPositionXX, top,
						paint);
			}
		}
	}

	/**
	 * Draws x value labels
	 * 
	 * @param xaxisValues
	 *            X-Axis values
	 * @param canvas
	 *            Canvas on which the labels are drawn
	 * @param paint
	 *            Paint tool form drawing
	 * @param left
	 *            Left point on X-Axis
	 * @param maxWidth
	 *            Maximum width
	 * @param bottom
	 *            Bottom point on Y-Axis
	 * @param TotalX
	 *            Total parts on X-Axis
	 * @param alignRight
	 *            If true its right aligned
	 */
	private void drawXLabels(List<Double> xaxisValues, Canvas canvas,
			Paint paint, float left, float maxWidth, float bottom, int TotalX,
			boolean alignRight) {
		if (mRenderer.isShowXLabels() && xaxisValues.size() >= 1) {
			// Starts from the renderer's date pattern. createDateFormat returns null when the
			// renderer has none.
			DateFormat df = createDateFormat(mRenderer.getDateFormat());
			List<Double> positions = mRenderer.getxAxisPositions();
			float dashPositionX = (float) (maxWidth / (TotalX - 1));
			double jump = mRenderer.getPannedPixels() % dashPositionX;
			List<String> customDate = new ArrayList<String>();
			boolean isdateReformat = false;
			// Custom labels apply only when the full X label list spans more than one calendar
			// day. Each supported base pattern pairs with a comparison pattern and a longer
			// pattern. An unrecognised base pattern falls back to the hour triple and then fails
			// the equality check below, so it is never reformatted.
			if (mRenderer.getChartType() != ChartType.StreamingChart
					&& mRenderer.getChartType() != ChartType.ProfitLossChart) {
				String firstDate = (String) android.text.format.DateFormat
						.format(
								"MMM dd,yyyy",
								(mRenderer.getxLabelValue().get(0)));
				String lastDate = (String) android.text.format.DateFormat
						.format(
								"MMM dd,yyyy",
								(mRenderer.getxLabelValue().get(
										mRenderer.getxLabelValue().size() - 1)));
				String dateFormat1 = "";
				String dateFormat2 = "";
				String dateFormat3 = "";

				if (!firstDate.equalsIgnoreCase(lastDate)
						&& mRenderer.isShowCustomDateFormat()) {
					if (mRenderer.getDateFormat().equalsIgnoreCase("HH:mm")) {
						dateFormat1 = "HH:mm";
						dateFormat2 = "dd MM yyyy";
						dateFormat3 = "MM/dd HH:mm";
					} else if (mRenderer.getDateFormat()
							.equalsIgnoreCase("MM/dd")) {
						dateFormat1 = "MM/dd";
						dateFormat2 = "yyyy";
						dateFormat3 = "MM/dd/yyyy";
					} else if (mRenderer.getDateFormat()
							.equalsIgnoreCase("dd/MM")) {
						dateFormat1 = "dd/MM";
						dateFormat2 = "yyyy";
						dateFormat3 = "dd/MM/yyyy";
					} else {
						dateFormat1 = "HH:mm";
						dateFormat2 = "dd MM yyyy";
						dateFormat3 = "MM/dd HH:mm";
					}
					if (mRenderer.getDateFormat().equalsIgnoreCase(dateFormat1)) {
						isdateReformat = true;
						// For each grid position, the date there and the date one grid step
						// earlier are rendered with the comparison pattern. Equal results keep the
						// short pattern, while a change, or either index being 0, uses the long
						// one. This list must line up one entry per label index with the loop
						// below.
						for (double i = 0; i < TotalX; i++) {
							double jump1 = i * dashPositionX + jump;
							double xvalue = jump1 + mRenderer.getVirtualValues();
							double xdiff = findNearestDouble(xvalue,
									mRenderer.getxAxisPositions());
							int index = mRenderer.getxAxisPositions().indexOf(
									xdiff);
							Date currentdate = new Date(Math
									.round(xaxisValues.get(index)));
							// date at the previous grid position
							xvalue = xvalue - dashPositionX;
							xdiff = findNearestDouble(xvalue, mRenderer
									.getxAxisPositions());
							int previousIndex = mRenderer.getxAxisPositions().indexOf(xdiff);
							Date previousdate = new Date(Math
									.round(xaxisValues.get(previousIndex)));
							if (index == 0 || previousIndex == 0) {
								customDate.add(dateFormat3);
							} else {
								// Compare for Date
								String currentDay = DateFormatter.formatDate(
										dateFormat2, currentdate);
								String previousDay = DateFormatter.formatDate(
										dateFormat2, previousdate);

								if (previousDay
										.equalsIgnoreCase(currentDay)) {
									customDate.add(dateFormat1);
								} else {
									customDate.add(dateFormat3);
								}
							}
						}
					}
				}
			}

			// The names are swapped: the first value is at the last visible index and the second
			// at the first. The ratio gives pixels per X unit across the visible span.
			double startValueOnXaxis = xaxisValues.get(mRenderer
					.getEndIndex() - 1);
			double endValueOnXaxis = xaxisValues.get(mRenderer.getStartIndex());
			double count = TotalX - 1;
			// Ratio for value and width
			double distanceBetweenPoints = (double) maxWidth
			/ (startValueOnXaxis - endValueOnXaxis);

			// Logic to show the value labels evenly
			double range = Math.ceil(startValueOnXaxis);
			double startValue = Math.ceil(endValueOnXaxis);
			// The two ceilings are forced to the same parity, so their difference is even.
			// Example: 4 and 11 become 4 and 12, and with 5 labels the step is 8 / 4 = 2, giving
			// 4, 6, 8, 10, 12. Only the profit/loss branch uses this.
			if (startValue % 2 == 0) {
				if (range % 2 != 0) {
					range = range + 1;
				}
			} else if (range % 2 == 0) {
				range = range - 1;
			}
			double offsetDist = (range - startValue) / count;

			for (int i = 0; i < TotalX; i++) {
				double jump1 = i * dashPositionX + jump;
				double xvalue = jump1 + mRenderer.getVirtualValues();
				double xdiff = findNearestDouble(xvalue, positions);
				int index = positions.indexOf(xdiff);
				if (mRenderer.getChartType() != ChartType.ProfitLossChart) {
					// Each label's date is the X value of the axis position nearest to its grid x,
					// read as epoch milliseconds.
					Date dateLabel = new Date(Math.round(xaxisValues.get(index)));
					if (isdateReformat) {
						df = createDateFormat(customDate.get(i));
					}
					// when point is near to width border dont draw
					float xRight = (float)(i * dashPositionX + jump + mRenderer.getLeftMargin());
					if (xRight > maxWidth + left || xRight < left) {
						continue;
					}

					paint.setColor(mRenderer.getGridColor());
					paint.setStrokeWidth(mRenderer.getGridWidth());
					canvas.drawLine(xRight, bottom, xRight, bottom + 4, paint);
					if (alignRight) {
						paint.setTextAlign(Align.LEFT);
					} else {
						paint.setTextAlign(Align.RIGHT);
					}
					paint.setColor(mRenderer.getTextColor());
					// The baseline sits one ascent plus 6 px below the plot, with a 4 px tick
					// drawn above it.
					canvas.drawText(df.format(dateLabel), xRight, bottom
							- paint.getFontMetricsInt().ascent + 4 + 2, paint);
				} else {
					float xRight = (float)(i * dashPositionX + jump
							+ mRenderer.getLeftMargin());


					double xPosValue = xaxisValues.get(index);
					// evenly spaced label value
					double newPosValue = startValue + (offsetDist * i);

					// Shift the label to the position of its value
					double displacement = (newPosValue - xPosValue) * distanceBetweenPoints;
					// The label moves from its grid position to where its evenly spaced value
					// falls. Example: 10 px per unit, target 6 and actual 5.5 shift it 5 px right.
					xRight = xRight + (float) displacement;

					// when point is near to width border dont draw
					if (xRight > maxWidth +left || xRight < left) {
						continue;
					}

					paint.setColor(mRenderer.getGridColor());
					paint.setStrokeWidth(mRenderer.getGridWidth());
					canvas.drawLine(xRight, bottom, xRight, bottom + 4, paint);
					paint.setColor(mRenderer.getTextColor());
					if (alignRight) {
						paint.setTextAlign(Align.LEFT);
					} else {
						paint.setTextAlign(Align.RIGHT);
					}
					// The value prints as a raw double, so 6 appears as "6.0".
					canvas.drawText("" + newPosValue, xRight, bottom
							- paint.getFontMetricsInt().ascent + 4 + 2, paint);
				}
			}
		}
	}

	/**
	 * Creates a date format object based on a pattern.
	 * 
	 * @param pattern
	 *            the date pattern
	 * @return the date format object
	 */
	private DateFormat createDateFormat(String pattern) {
		DateFormat dateFormat = null;
		// This checks the renderer's pattern, not the argument. An invalid pattern makes
		// SimpleDateFormat throw, which is caught, so the result is null.
		if (mRenderer.getDateFormat() != null) {
			try {
				dateFormat = new SimpleDateFormat(pattern);
			} catch (Exception e) {

			}
		}
		return dateFormat;
	}

	/**
	 * Draws inline indicator series
	 * 
	 * @param canvas
	 *            Canvas to draw on
	 * @param paint
	 *            Paint tool
	 * @param seriesToDraw
	 *            Series set to be draw
	 */
	private void drawIndicators(Canvas canvas, Paint paint,
			Hashtable<String, float[]> seriesToDraw) {
		// For inline indicators
		if (mRenderer.getIndicatorType() == ChartConstants.ChartIndicatorType.INLINE) {
			// Indicators are only drawn inline. A missing indicator map draws nothing.
			Hashtable<String, IndicatorData> indicatorDataMap = mRenderer
			.getFullIndicatorData();
			if (indicatorDataMap == null) {
				return;
			}
			for (int j = 0; j < mRenderer.getIndicatorKeyValue().size(); j++) {
				if (j < INLINE_IND_COLORS.length) {
					mRenderer.setIndicatorFillColor(INLINE_IND_COLORS[j]);
				}
				// Multiple indicators
				IndicatorData tempData = indicatorDataMap
				.get(mRenderer.getIndicatorKeyValue().get(j).split(
						VALUE_SEPERATOR)[0]);

				paint.setColor(mRenderer.getIndicatorFillColor());
				paint.setStrokeWidth(mRenderer.getIndicatorLineWidth());
				String xAxis = "";
				if (mRenderer.getIndicatorKeyValue().get(j).contains(
						VALUE_SEPERATOR)) {
					xAxis = mRenderer.getIndicatorKeyValue().get(j).substring(
							mRenderer.getIndicatorKeyValue().get(j).indexOf(
									VALUE_SEPERATOR));
				}
				// Each output key's line type is found by its position in the output key list,
				// where a repeated key resolves to its first position.
				for (String tempKey : tempData.getOutputKey()) {
					String lineType = tempData.getOutputLineType().get(
							tempData.getOutputKey().indexOf(tempKey));

					if (seriesToDraw
							.containsKey(tempKey + xAxis)) {

						float[] pointsArray = seriesToDraw
						.get(tempKey + xAxis);

						if (lineType.equalsIgnoreCase("dot")) {
							// Dot style colours each point by the close series at the same array
							// slot. A larger pixel y for close means close sits lower, giving the
							// negative colour. This needs a "close" series at least as long as the
							// indicator's.
							float[] pointsArrayClose = seriesToDraw
							.get("close");
							// draw circles
							for (int l = 0; l < pointsArray.length; l += 2) {
								if (pointsArrayClose[l + 1] > pointsArray[l + 1]) {
									paint.setColor(mRenderer
											.getIndicatorNegativeColor());
								} else {
									paint.setColor(mRenderer
											.getIndicatorPositiveColor());
								}
								paint.setStyle(Style.FILL);
								canvas.drawCircle(pointsArray[l],
										pointsArray[l + 1], toPixels(2), paint);
							}
						} else {
							// Other line types are drawn as a connected stroke through the points
							// with drawPath.
							paint.setStyle(Style.STROKE);
							drawPath(canvas, pointsArray, paint, false);
						}
					}
				}
			}
		}
	}
}
