/*
 * Draws a vertical stack of charts, one per ChartSettings entry, with the main chart on top and
 * indicator bands below it. It also turns touch gestures into crosshairs, a circular magnifier,
 * trend and Fibonacci line editing, pinch zoom, panning, double-tap zoom toggling and indicator
 * removal. Touches reach a GestureDetector whose callbacks (onDown, onScroll, onSingleTapUp,
 * onLongPress) change the shared ChartSettings list and this view's fields, then call refresh to
 * post an invalidate so onDraw repaints from that state. Entry chartIndex (0) holds the main
 * chart's settings; zoom and scroll values are computed from it and copied to every other entry so
 * all bands move together. Most mode setters switch the other touch modes off, and an optional
 * listener hears scale and offset changes through one reused RenderOptions object.
 */
package com.brivibex.chart.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivibex.chart.AbstractChart;
import com.brivibex.chart.RenderOptions;
import com.brivibex.chart.axis.XAxisLayout;
import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.dataset.XYSeries;
import com.brivibex.chart.draw.ChartConstants.ChartIndicatorType;
import com.brivibex.chart.draw.ChartConstants.ChartType;
import com.brivibex.chart.geom.ChartPoint;
import com.brivibex.chart.geom.RenderState;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.util.ChartLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ChartView class used for drawing charts
 * 
 */

public class ChartView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener {

	public static boolean touchLogEnabled = false;

	private ChartListeners.OnLongPressListener longPressListener;
	private ChartListeners.OnDoubleTapListener doubleTapListener;
	private ChartListeners.OnSingleTapListener singleTapListener;
	private ChartListeners.OnRemoveIndicatorListener removeIndicatorListener;

	/**
	 * Last finger position used by the crosshairs and the magnifier; onDraw treats an x of exactly
	 * 0 as unset and centres the crosshair instead.
	 */
	private float touchX = 0;
	private float touchY = 0;
	/**
	 * Position of the previous plain tap, compared with the next tap to decide whether the two
	 * form a double tap.
	 */
	private float lastTapX = 0;
	private float lastTapY = 0;
	/**
	 * Created in the constructor, so refresh posts its invalidations to the looper of the thread
	 * that built the view.
	 */
	private Handler handler;
	private boolean magnifyEnabled;

	private ChartListeners.OnNotifyListener notifyListener;
	private boolean crossHairsEnabled;

	private boolean trendLineEnabled;

	/**
	 * True while the next trend tap starts a new line; false after the first endpoint is placed,
	 * so the following tap completes and stores the line.
	 */
	private boolean trendStartPending = true;

	/**
	 * Index 0 is the main chart; each later entry is a band below it, and charts and labelPoints
	 * are indexed in step with this list.
	 */
	private ArrayList<ChartSettings> chartSettings;
	/**
	 * Scratch height share, in percent, of the band onDraw is currently drawing.
	 */
	private int chartHeightPercent;
	/**
	 * Scratch value overwritten by every toPx call.
	 */
	private int scaledPx;

	/**
	 * Bounds of the stored trend line captured at touch-down; a middle drag adds the finger's
	 * total displacement since touch-down to these, so each scroll sets an absolute position
	 * rather than adding a step.
	 */
	ChartPoint trendStartPoint = null;
	ChartPoint trendEndPoint = null;
	/**
	 * Finger position at touch-down in trend mode; the origin of dx and dy for a middle drag.
	 */
	private ChartPoint dragStartPoint;
	/**
	 * onDown sets at most one of these three flags, naming the handle of the selected line that
	 * onScroll moves.
	 */
	private boolean trendDragMiddle = false;
	private boolean trendDragStart = false;
	private boolean trendDragEnd = false;
	private boolean panningEnabled, fiboLineEnabled;
	/**
	 * Line being built by taps or edited by drags; after its second tap it is the same object
	 * added to the main settings' series, so dragging it changes the stored line.
	 */
	private RenderState currentTrendLine, currentFiboLine;

	/**
	 * onDraw scales band heights by viewWidth and passes viewHeight to the charts as the
	 * horizontal extent.
	 */
	private float viewWidth;
	private float viewHeight;

	private ArrayList<AbstractChart> charts;
	private GestureDetector gestureDetector;
	private Context context;

	/**
	 * Fibonacci counterparts of the trend fields above, used the same way in onDown, onScroll and
	 * onSingleTapUp.
	 */
	private boolean fiboStartPending = true;

	ChartPoint fiboStartPoint = null;
	ChartPoint fiboEndPoint = null;
	private ChartPoint fiboDragStartPoint;
	private boolean fiboDragMiddle = false;
	private boolean fiboDragStart = false;
	private boolean fiboDragEnd = false;

	/**
	 * Width of the y label area, measured in onDraw and used to centre the crosshair before the
	 * first touch.
	 */
	private int yLabelWidth;
	private float density;
	/**
	 * One point per ChartSettings entry, rebuilt on every draw; an x of 0 means that band has no
	 * close bubble, otherwise the point locates the bubble that onSingleTapUp hit-tests.
	 */
	private ArrayList<Point> labelPoints;


	// for pinch zooming
	float firstPointX, firstPointY, secondPointX, secondPointY;
	/**
	 * Touch-down position; taps use both values as the tapped point, and panning measures from
	 * downX, then moves it to the finger after each step.
	 */
	float downX, downY;
	/**
	 * -1 means no previous pinch distance, so the first two-finger scroll after onDown only
	 * records a baseline and does not zoom.
	 */
	float lastZoomDistance = -1, zoomDistance = -1;
	/**
	 * Time of the last pinch step or trend/Fibonacci tap; panning and further line taps are
	 * ignored for 750 ms after it.
	 */
	long lastActionTime = -1;
	/**
	 * Time of the previous plain tap, or -1 right after a double tap, so a third quick tap starts
	 * a fresh pair.
	 */
	long lastTapTime = -1;
	/**
	 * Stays 0 in this class, selecting the main chart's settings and renderer.
	 */
	int chartIndex = 0;
	/**
	 * Multiple pointers in MotionEvent arrived with API level 5; below that pinch zoom is never
	 * detected.
	 */
	boolean multiTouchSupported = false;
	/**
	 * Normalised labels of indicators the user closed; onDraw skips matching bands and
	 * onSingleTapUp appends to it. Nothing here creates the list, and onDraw calls size() on it,
	 * so it must be assigned before the first draw.
	 */
	public static ArrayList<String> removedIndicators;

	/**
	 * One instance is mutated and handed to the notify listener on every change, so a listener
	 * that keeps the reference sees later values.
	 */
	RenderOptions chartState = new RenderOptions();

	/**
	 * Initialize charts
	 * @param context
	 * @param charts
	 * @param chartSettings
	 */
	public ChartView(Context context, ArrayList<AbstractChart> charts, ArrayList<ChartSettings> chartSettings, float width, float height) {

		// chartIndex already holds 0 from its initializer when this body runs, so the mode flags
		// are seeded from the main chart's settings; chartSettings must have at least one entry.
		super(context);

		trendStartPoint = null;
		trendEndPoint = null;
		fiboStartPoint = null;
		fiboEndPoint = null;
		chartBitmap = null;
		magnifierBitmap = null;

		// Build.VERSION.SDK is the API level as a string.
		multiTouchSupported = Integer.parseInt(Build.VERSION.SDK) < 5 ? false : true;

		this.charts = charts;
		handler = new Handler();
		this.context = context;
		crossHairsEnabled = chartSettings.get(chartIndex).isShowCrossHairs();
		magnifyEnabled = chartSettings.get(chartIndex).isMagnify();
		trendLineEnabled = false;
		fiboLineEnabled = false;
		this.chartSettings = chartSettings;
		panningEnabled = chartSettings.get(chartIndex).isPanningEnabled();

		viewWidth = width;
		viewHeight = height;

		// The view is both the gesture listener and its own touch listener, so onTouch feeds each
		// event to the detector, whose callbacks below do the work.
		gestureDetector = new GestureDetector(this);
		this.setOnTouchListener(this);

		labelPoints = new ArrayList<Point>();
		// Pixels per dp, used by toPx.
		density = this.context.getResources().getDisplayMetrics().density;
	}


	/*
	 * (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Streaming charts skip the stacked layout; the else branch draws them in one band 95% of
		// viewWidth tall.
		if (chartSettings.get(chartIndex).getChartType() != ChartType.StreamingChart) {

			
			Paint paint1 = new Paint();
			paint1.setTextSize(chartSettings.get(chartIndex).getChartTitleTextSize());
			if (chartSettings.get(chartIndex).getTypeface() != null) {
				paint1.setTypeface(chartSettings.get(chartIndex).getTypeface());
			}
			// With y labels shown, the label width is the measured width of the settings' sample
			// text less 10 dp; otherwise it is the width of three letters.
			if (chartSettings.get(chartIndex).isShowYLabels()) {
				yLabelWidth = (int) (paint1.measureText(chartSettings.get(chartIndex).getTextWidthCalculateText()) - toPx(10));
			} else {
				yLabelWidth = (int) paint1.measureText("HHH");
			}

			// Running top y of the next band; each band adds its height so the bands stack
			// downward.
			int offsetPix = 0;

			// Rebuilt on every draw so it stays index-aligned with chartSettings.
			labelPoints.clear();
			for (int i = 0; i < chartSettings.size(); i++) {

				Point labelPoint = new Point();
				labelPoint.x = 0;
				labelPoint.y = 0;

				// check if the indicator is not prsent in the removedIndicators then need to draw
				if (removedIndicators.size() > 0) {
					// Labels are normalised the way onSingleTapUp stores them, e.g. "MACD(12,26)"
					// becomes "MACD:12:26", so they can match entries in removedIndicators.
					String indicatorLabel = chartSettings.get(i).getIndicatorLabel();

					if (indicatorLabel.contains("(")) {
						indicatorLabel = indicatorLabel.replace("(", ":").replace(",", ":").replace(")", "");
					}

					if (removedIndicators.contains(indicatorLabel)) {
						// A zero point is still added for a removed band so later entries in
						// labelPoints keep the same index as their ChartSettings.
						labelPoints.add(labelPoint);
						continue;
					}
				}


				// Band 0 takes the main height share. It grows to 95% and turns on x labels only
				// when charts are joined, the type is not a spark chart, no volume chart is shown
				// and every other entry has been removed; e.g. 3 entries with 2 removed leaves 1.
				if (i == 0) {
					// drawing of main chart which has open high low and close values

					chartHeightPercent = chartSettings.get(chartIndex).getMainChartHeightinPercentage();

					// if only main chart then maximize the chart
					if ((chartSettings.get(chartIndex).getChartType() == ChartType.SparkLineChart) || (chartSettings.get(chartIndex).getChartType() == ChartType.SparkAreaChart)
							|| (chartSettings.get(chartIndex).getChartType() == ChartType.SparkLineColoredChart) || (chartSettings.get(chartIndex).getChartType() == ChartType.SparkAreaColoredChart)) {
						// spark charts cannot join with other charts
					} else if (!chartSettings.get(chartIndex).isJoinCharts()) {
						// separate charts keep the configured height
					} else if (chartSettings.get(chartIndex).isShowVolumeChart()) {
						// need to display volume chart

					} else if (chartSettings.size() - removedIndicators.size() == 1) {
						// only main chart present, no other indicators added. So need to increase the vertical size of main chart
						chartHeightPercent = 95;

						// draw X-Axis labels as only the main chart present
						chartSettings.get(chartIndex).setShowXLabels(true);
					}
				} else {

					// drawing of bottom charts (non-OHLC charts)

					chartHeightPercent = chartSettings.get(chartIndex).getOtherChartsHeightinPercentage();

					// Lower bands all use the main settings' share for other charts. An outline
					// indicator, or a volume band with a close button, first gets its title, an
					// extra strip 3% of viewWidth tall, and a red bubble with a white ring and
					// horizontal stroke that serves as its close button.
					if ((chartSettings.get(i).getIndicatorType() == ChartIndicatorType.OUTLINE) || chartSettings.get(i).isShowCloseBtnForVolumeChart()) {

						// Setting paint properties
						paint1.setColor(chartSettings.get(i).getOutlineIndPositiveColor());
						// The title size is converted from dp here, while the main chart's size on
						// paint1 was used without conversion.
						paint1.setTextSize(toPx(chartSettings.get(i).getChartTitleTextSize()));
						Rect bounds = new Rect();
						paint1.getTextBounds("a", 0, 1, bounds);
						paint1.setStrokeWidth(1);
						paint1.setStyle(Paint.Style.FILL);
						// The title baseline sits one letter height plus 5 px below the band's
						// current top.
						canvas.drawText(chartSettings.get(i).getIndicatorLabel(), 0 + chartSettings.get(chartIndex).getLeftMargin(), bounds.height() + 5 + offsetPix, paint1);

						// The offset moves below the title strip, and the bubble is centred on
						// this new offset.
						offsetPix = offsetPix + (int) (viewWidth * 3) / 100;

						// get the width upto which the main chart is visible
						int mainChartWidth = 0;
						mainChartWidth += (int) paint1.measureText("H");
						float tempYLabelWidth = viewHeight - paint1.measureText(chartSettings.get(chartIndex).getTextWidthCalculateText()) - toPx(10) + mainChartWidth;

						// Line x from which drawing of X axis starts
						float startX = viewHeight - (float) (chartSettings.get(i).getLeftMargin() + chartSettings.get(i).getRightMargin());

						// Draw red bubble on top of the actual closing bubble
						paint1.setColor(Color.RED);
						paint1.setStyle(Paint.Style.FILL);
						// Bubble centre x is viewHeight less this entry's margins plus the main
						// left margin, which puts it toward the right end of the band.
						canvas.drawCircle(startX + chartSettings.get(chartIndex).getLeftMargin(), (offsetPix - toPx(0)), toPx(5), paint1);

						// Draw cross in small bubble
						paint1.setColor(Color.WHITE);
						paint1.setStyle(Paint.Style.STROKE);
						paint1.setStrokeWidth(1);
						canvas.drawCircle(startX + chartSettings.get(chartIndex).getLeftMargin(), (offsetPix - toPx(0)), toPx(5), paint1);
						paint1.setStrokeWidth(2);
						canvas.drawLine(startX + chartSettings.get(chartIndex).getLeftMargin() - toPx(3), (offsetPix - toPx(0)), startX + chartSettings.get(chartIndex).getLeftMargin() + toPx(3), (offsetPix - toPx(0)), paint1);

						// Recorded for hit-testing in onSingleTapUp; the stored y is 3 dp above
						// the bubble centre.
						labelPoint.x = chartSettings.get(chartIndex).getLeftMargin() + (int) startX;
						labelPoint.y = (int) (offsetPix - toPx(3));
					}
				}

				// add label point to labels
				labelPoints.add(labelPoint);

				// calculate the height and draw
				chartSettings.get(chartIndex).setGradientHeight((int) (viewWidth * chartHeightPercent) / 100);

				// Common method to draw charts
				charts.get(i).draw(canvas, 0, offsetPix, viewHeight, (int) (viewWidth * chartHeightPercent) / 100);

				// increase the offset by chart's height
				offsetPix = offsetPix + (int) (viewWidth * chartHeightPercent) / 100;
			}
			// increase the offset by label's height
			offsetPix = offsetPix + (int) (viewWidth * 5) / 100;

			// The view's height follows the stacked content. Example with viewWidth 1000, main
			// share 60% and one outline indicator at 20%: main band 0 to 600, title strip to 630,
			// indicator band to 830, plus 5% for labels gives 880.
			this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, offsetPix));

			// Crosshairs are not drawn on the four spark chart types.
			if (crossHairsEnabled && (chartSettings.get(chartIndex).getChartType() != ChartType.SparkLineChart) && (chartSettings.get(chartIndex).getChartType() != ChartType.SparkAreaChart)
					&& (chartSettings.get(chartIndex).getChartType() != ChartType.SparkLineColoredChart) && (chartSettings.get(chartIndex).getChartType() != ChartType.SparkAreaColoredChart)) {

				if (touchX == 0) {
					// Before any touch, the crosshair sits at the horizontal centre of the plot
					// area to the left of the y labels.
					touchX = (viewHeight - yLabelWidth) / 2;
				}
				if (chartSettings.get(chartIndex).isJoinCharts()) {

					// With joined charts the crosshair spans every band, i.e. the total offset
					// less the 5% label strip; separate charts limit it to the main band.
					int tempOffset = offsetPix - (int) (viewWidth * 5) / 100;

					charts.get(chartIndex).drawCrossHairs(canvas, touchX, touchY, viewHeight, tempOffset);
				} else {
					charts.get(chartIndex).drawCrossHairs(canvas, touchX, touchY, viewHeight, (int) (viewWidth * chartSettings.get(chartIndex).getMainChartHeightinPercentage()) / 100);
				}
			}

			if (magnifyEnabled) {
				// magnifierBitmap is null until a touch builds it, and again after the finger
				// lifts.
				charts.get(chartIndex).drawMagnifier(canvas, magnifierBitmap, touchX, touchY, viewHeight, (int) (viewWidth * chartSettings.get(chartIndex).getMainChartHeightinPercentage()) / 100);
			}

		} else {
			charts.get(chartIndex).drawStreaming(canvas, 0, 0, viewHeight, (int) (viewWidth * 95) / 100);
		}
	}

	/**
	 * to change px to density format
	 * @param dp
	 * @return
	 */
	private float toPx(float dp) {
		// Truncates to whole pixels: with density 1.5, 5 dp gives 7.
		scaledPx = (int) (density * dp);
		return scaledPx;
	}


	public void setOnLongPressListener(ChartListeners.OnLongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	public void setOnDoubleTapListener(ChartListeners.OnDoubleTapListener doubleTapListener) {
		this.doubleTapListener = doubleTapListener;
	}

	public void setOnSingleTapListener(ChartListeners.OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	public void setOnRemoveIndicatorListener(ChartListeners.OnRemoveIndicatorListener removeIndicatorListener) {
		this.removeIndicatorListener = removeIndicatorListener;
	}

	public void setOnNotifyListener(ChartListeners.OnNotifyListener notifyListener) {
		this.notifyListener = notifyListener;
	}

	/**
	 * Add series to the chart
	 * @param dates
	 * @param values
	 * @param seriesLabel
	 */
	public void addSeries(ArrayList<Date> dates, double[] values, String seriesLabel) {

		// Each date becomes an x value in epoch milliseconds, so values needs at least
		// dates.size() entries. The raw array is also appended to the main settings' y-axis value
		// list before the series joins the dataset.
		XYMultipleSeriesDataset dataset = chartSettings.get(chartIndex).getDataset();
		XYSeries series = new XYSeries(seriesLabel);

		int length = dates.size();
		for (int i = 0; i < length; i++) {
			series.add(dates.get(i).getTime(), values[i]);
		}

		chartSettings.get(chartIndex).getYAxisValue().add(values);
		dataset.addSeries(series);
		chartSettings.get(chartIndex).setDataset(dataset);
		refresh();
	}

	/**
	 * To enable cross hairs
	 * @param crossHairsEnabled
	 */
	public void setCrossHairs(boolean crossHairsEnabled) {
		// Only the trend flag is cleared here; the other modes keep their state, and the new
		// crosshair state is published through chartState.
		this.crossHairsEnabled = crossHairsEnabled;

		trendLineEnabled = false;
		chartState.setEnabled(crossHairsEnabled);
		if (notifyListener != null) {
			notifyListener.onNotify(chartState);
		}
		refresh();
	}

	/**
	 * Full-chart snapshot that updateMagnifier crops from; cleared whenever the magnifier mode
	 * changes so the next touch captures it again.
	 */
	Bitmap chartBitmap = null;
	/**
	 * Circular crop enlarged twofold that onDraw shows; null when no magnifier should be visible.
	 */
	Bitmap magnifierBitmap = null;
	/**
	 * Maximum distance in px between two taps for them to count as a double tap.
	 */
	private final double touchSlop = 30; // compensation for touch press

	/**
	 * to enable magnify
	 * @param enable
	 */
	public void setMagnify(boolean enable) {
		// setTrendLine(false) switches every mode off and posts a redraw, so magnifyEnabled must
		// be assigned after it.
		setTrendLine(false);
		chartBitmap = null;
		magnifierBitmap = null;
		magnifyEnabled = enable;
		crossHairsEnabled = false;
		// A fixed magnifier clears the movable flag on every entry.
		for (int i = 0; i < chartSettings.size(); i++) {
			chartSettings.get(i).setMagnifyMovable(false);
		}
		refresh();
	}

	/**
	 * to enable movable magnify
	 * @param enable
	 */
	public void setMagnifyMovable(boolean enable) {
		// Same as setMagnify, except every entry's movable flag is set to the new state.
		setTrendLine(false);
		crossHairsEnabled = false;
		chartBitmap = null;
		magnifierBitmap = null;
		magnifyEnabled = enable;

		for (int i = 0; i < chartSettings.size(); i++) {
			chartSettings.get(i).setMagnifyMovable(enable);
		}
		refresh();
	}

	public void setFibonacciLine(boolean enable) {
		// Fibonacci mode turns off crosshairs, magnifier and trend modes, and each entry gets the
		// same flag so all bands agree.
		crossHairsEnabled = false;
		magnifyEnabled = false;
		trendLineEnabled = false;
		this.fiboLineEnabled = enable;

		for (int i = 0; i < chartSettings.size(); i++) {
			chartSettings.get(i).setFiboLine(enable);
			// Setting deletefibolinelabel to initial state
			chartSettings.get(i).setDeleteFiboLine(false);
		}

		refresh();
	}

	public boolean getFibonacciLine() {
		return this.fiboLineEnabled;
	}

	public boolean getDeleteFibonacciLine() {
		// Delete mode is read from the main entry only.
		return chartSettings.get(chartIndex).isDeleteFiboLine();
	}

	/**
	 * To enable Diagonal line
	 * @param enable
	 */
	public void setTrendLine(boolean enable) {

		// Trend mode turns off the other modes, and every entry's trend flag follows.
		crossHairsEnabled = false;
		magnifyEnabled = false;
		fiboLineEnabled = false;
		trendLineEnabled = enable;

		for (int i = 0; i < chartSettings.size(); i++) {
			chartSettings.get(i).setTrendline(enable);
			// Setting deleteTrendLineLabel to initial state
			chartSettings.get(i).setDeleteTrendline(false);
		}
		refresh();
	}

	/**
	 * To get Diagonal Line
	 * @return
	 */
	public boolean getTrendLine() {
		return this.trendLineEnabled;
	}
	/**
	 * To get Diagonal Line
	 * @return
	 */
	public boolean getDeleteTrendLine() {
		return chartSettings.get(chartIndex).isDeleteTrendline();
	}

	/**
	 * Posting instead of invalidating directly lets any thread request a redraw; the invalidate
	 * runs later on the handler's looper.
	 */
	private void refresh() {
		handler.post(new Runnable() {
			public void run() {
				invalidate();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// With no touch mode enabled the event is left unconsumed for other handlers.
		if ((!panningEnabled && !crossHairsEnabled && !trendLineEnabled && !magnifyEnabled && !fiboLineEnabled)) {
			// do nothing as no touch feature is enabled
			return false;
		} else {
			// With separate charts only the main band is touchable; e.g. a 60% share with
			// viewWidth 1000 accepts y below 600.
			if (!chartSettings.get(chartIndex).isJoinCharts()) {
				if (event.getY() < ((chartSettings.get(chartIndex).getMainChartHeightinPercentage() * viewWidth) / 100)) {
					// touch is perfroming in main chart
				} else {
					// touch is performing event other then main chart, so skip it
					return false;
				}
			}

			// Lifting the finger hides the magnifier.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (magnifyEnabled) {
					magnifierBitmap = null;
					refresh();
				}
			}

			gestureDetector.onTouchEvent(event);
		}

		return true;
	}

	/**
	 * To convert a bitmap into circle
	 * @param bitmap
	 * @return
	 */
	private Bitmap toCircle(Bitmap bitmap) {
		// An opaque circle with diameter equal to the width is drawn first; SRC_IN then keeps
		// bitmap pixels only inside it, leaving the corners transparent. A square input, as
		// updateMagnifier supplies, gives a full disc.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * To scale a bitmap
	 * @param bitmap
	 * @param newHeight
	 * @param newWidth
	 * @return
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int newHeight, int newWidth) {

		// Arguments come in height-then-width order. Scale factors are target over source, e.g.
		// 100 px to 200 px gives 2.0, and filtering is off.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		float scaleWidth = (float) (newWidth / (float) width);
		float scaleHeight = (float) (newHeight / (float) height);

		// Create a matrix for the manipulation
		Matrix matrix = new Matrix();

		// Resize the bitmap
		matrix.postScale(scaleWidth, scaleHeight);

		// "Recreate" the new bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * To update magnifier
	 */
	private void updateMagnifier() {
		// Captured once and reused for every move while the magnifier is on.
		if (chartBitmap == null) {
			chartBitmap = captureChart();
		}

		// The radius setting is used as the side length of a square crop window.
		int magnifyWindowSize = chartSettings.get(chartIndex).getMagnifyRadius();

		// The window is centred on the touch, then clamped inside the snapshot. With side 100 on a
		// snapshot 500 px wide: touch x 30 gives left -20, clamped to 0; touch x 480 gives 430,
		// and 430 + 100 >= 500 moves it to 400. The snapshot must be at least one window wide and
		// tall.
		int left = (int) touchX - magnifyWindowSize / 2;
		int top = (int) touchY - magnifyWindowSize / 2;

		// to avoid exceeding the chart size.
		if (left < 0) {
			left = 0;
		} else if (left + magnifyWindowSize >= chartBitmap.getWidth()) {
			left = chartBitmap.getWidth() - magnifyWindowSize;
		}

		if (top < 0)
			top = 0;
		else if (top + magnifyWindowSize >= chartBitmap.getHeight())
			top = chartBitmap.getHeight() - magnifyWindowSize;

		// Crop, enlarge to twice the side, then mask to a circle.
		magnifierBitmap = Bitmap.createBitmap(chartBitmap, left, top, magnifyWindowSize, magnifyWindowSize);

		magnifierBitmap = scaleBitmap(magnifierBitmap, magnifyWindowSize * 2, magnifyWindowSize * 2);

		magnifierBitmap = toCircle(magnifierBitmap);

	}

	@Override
	public boolean onDown(MotionEvent event) {

		// Handles from an earlier gesture are cleared so only a fresh hit can start a drag.
		trendDragMiddle = false;
		trendDragStart = false;
		trendDragEnd = false;

		fiboDragMiddle = false;
		fiboDragStart = false;
		fiboDragEnd = false;

		// flag to distinguish a tap from zoom gesture
		downX = event.getX();
		downY = event.getY();
		// Resetting to -1 makes the next two-finger scroll record a baseline distance instead of
		// zooming.
		lastZoomDistance = -1;

		if (crossHairsEnabled) {
			touchX = event.getX();
			touchY = event.getY();
			refresh();
		}

		// In magnifier mode the touch only refreshes the crop, and line hit-testing is skipped.
		if (magnifyEnabled) {
			touchX = event.getX();
			touchY = event.getY();
			updateMagnifier();
			refresh();
			return false;
		}

		if (trendLineEnabled) {
			dragStartPoint = new ChartPoint(event.getX(), event.getY());
		}

		// The first stored trend line's bounds become the baseline for a middle drag.
		if (chartSettings.get(chartIndex).getTrendSeries().size() > 0) {
			RenderState trendObject = chartSettings.get(chartIndex).getTrendSeries().get(0);
			trendStartPoint = new ChartPoint(trendObject.getLeftBound(), trendObject.getTopBound());
			trendEndPoint = new ChartPoint(trendObject.getRightBound(), trendObject.getBottomBound());
		}

		if (fiboLineEnabled) {
			fiboDragStartPoint = new ChartPoint(event.getX(), event.getY());
		}

		if (chartSettings.get(chartIndex).getFiboLineSeries().size() > 0) {
			RenderState fiboObject = chartSettings.get(chartIndex).getFiboLineSeries().get(0);
			fiboStartPoint = new ChartPoint(fiboObject.getLeftBound(), fiboObject.getTopBound());
			fiboEndPoint = new ChartPoint(fiboObject.getRightBound(), fiboObject.getBottomBound());
		}

		// Each stored line is hit-tested with a 3 px tolerance. A hit in delete mode removes the
		// series and leaves trend mode; otherwise it selects the line and picks a handle. Lines
		// that are missed are deselected.
		if (trendLineEnabled) {
			for (final RenderState s : chartSettings.get(chartIndex).getTrendSeries()) {

				trendDragMiddle = false;
				trendDragStart = false;
				trendDragEnd = false;
				if (isPointOnLine(new ChartPoint(event.getX(), event.getY()), s.getStartPoint(), s.getEndPoint())) {
					System.out.println("touched the line");
					if (chartSettings.get(chartIndex).isDeleteTrendline()) {
						chartSettings.get(chartIndex).deleteTrendSeries();
						// Setting trendline to false and setting delete trendline to false
						setTrendLine(false);
						Toast.makeText(context, "Trend Series Deleted.", Toast.LENGTH_SHORT).show();
						refresh();
						break;

					}

					// The nearest of start, midpoint and end picks the handle. A line from
					// (100,200) to (300,50) has its midpoint at (200,125), so a touch at (190,130)
					// grabs the middle and drags the whole line.
					List<ChartPoint> listOfPoints = new ArrayList<ChartPoint>();
					listOfPoints.add(s.getStartPoint());
					listOfPoints.add(new ChartPoint((s.getStartPoint().pointX + s.getEndPoint().pointX) / 2, (s.getStartPoint().pointY + s.getEndPoint().pointY) / 2));
					listOfPoints.add(s.getEndPoint());

					ChartPoint interPolatePoint = findClosestPoint(listOfPoints, new ChartPoint(event.getX(), event.getY()));

					if (interPolatePoint == null) {
						System.out.println("trend index= " + "Null");
						continue;
					}

					System.out.println("trend index=" + listOfPoints.indexOf(interPolatePoint));

					s.setSelected(true);

					if (listOfPoints.indexOf(interPolatePoint) == 0) {
						trendDragStart = true;
					} else if (listOfPoints.indexOf(interPolatePoint) == 1) {
						trendDragMiddle = true;
						// The baseline is re-read from the line actually hit.
						trendStartPoint = new ChartPoint(s.getLeftBound(), s.getTopBound());
						trendEndPoint = new ChartPoint(s.getRightBound(), s.getBottomBound());
					} else if (listOfPoints.indexOf(interPolatePoint) == 2) {
						trendDragEnd = true;
					}

					refresh();
					// Only the first line hit is selected; the scan stops here.
					return true;

				} else {
					System.out.println("not touched the trend line");
					s.setSelected(false);
				}
			}
		}

		// Fibonacci lines follow the same hit-test, delete and handle rules as trend lines.
		if (fiboLineEnabled) {
			for (final RenderState s : chartSettings.get(chartIndex).getFiboLineSeries()) {

				fiboDragMiddle = false;
				fiboDragStart = false;
				fiboDragEnd = false;

				if (isPointOnLine(new ChartPoint(event.getX(), event.getY()), s.getStartPoint(), s.getEndPoint())) {
					System.out.println("touched the line");
					if (chartSettings.get(chartIndex).isDeleteFiboLine()) {
						chartSettings.get(chartIndex).deleteFiboLineSeries();
						// Setting fibo line to false and setting delete fiboline to false
						setFibonacciLine(false);
						Toast.makeText(context, "Trend Series Deleted.", Toast.LENGTH_SHORT).show();
						refresh();
						break;

					}

					List<ChartPoint> listOfPoints = new ArrayList<ChartPoint>();
					listOfPoints.add(s.getStartPoint());
					listOfPoints.add(new ChartPoint((s.getStartPoint().pointX + s.getEndPoint().pointX) / 2, (s.getStartPoint().pointY + s.getEndPoint().pointY) / 2));
					listOfPoints.add(s.getEndPoint());

					ChartPoint interPolatePoint = findClosestPoint(listOfPoints, new ChartPoint(event.getX(), event.getY()));

					if (interPolatePoint == null) {
						System.out.println("trend index= " + "Null");
						continue;
					}

					System.out.println("trend index=" + listOfPoints.indexOf(interPolatePoint));

					s.setSelected(true);

					if (listOfPoints.indexOf(interPolatePoint) == 0) {
						fiboDragStart = true;
					} else if (listOfPoints.indexOf(interPolatePoint) == 1) {
						fiboDragMiddle = true;
						fiboStartPoint = new ChartPoint(s.getLeftBound(), s.getTopBound());
						fiboEndPoint = new ChartPoint(s.getRightBound(), s.getBottomBound());
					} else if (listOfPoints.indexOf(interPolatePoint) == 2) {
						fiboDragEnd = true;
					}

					refresh();
					return true;

				} else {
					System.out.println("not touched the fibonnaci line");
					s.setSelected(false);
				}
			}
		}

		return false;
	}

	/**
	 * Linear scan by Euclidean distance. On a tie the earlier target wins because only a strictly
	 * smaller distance replaces it, and an empty list gives null.
	 */
	public ChartPoint findClosestPoint(List<ChartPoint> targets, ChartPoint point) {
		float min = Float.MAX_VALUE;
		ChartPoint closest = null;
		for (ChartPoint pt : targets) {
			float d = (float) (Math.sqrt(Math.pow(pt.pointX - point.pointX, 2) + Math.pow(pt.pointY - point.pointY, 2)));
			if (d < min) {
				min = d;
				closest = pt;
			}
		}

		return closest;
	}

	/**
	 * Swaps the ends of a line drawn right to left so the left bound is the smaller x. Top and
	 * bottom travel with their x, so they are the y at the left and right ends, not the min and
	 * max y: taps at (300,50) then (100,200) become left 100, top 200, right 300, bottom 50. The
	 * result is written to the field, and the only caller passes that field.
	 */
	private RenderState normalizeTrendLine(RenderState currentTrendLine) {

		float leftX = currentTrendLine.getLeftBound();
		float rightX = currentTrendLine.getRightBound();
		float leftY = currentTrendLine.getTopBound();
		float rightY = currentTrendLine.getBottomBound();

		if (leftX > rightX) {
			this.currentTrendLine.setLeftBound(rightX);
			this.currentTrendLine.setTopBound(rightY);
			this.currentTrendLine.setRightBound(leftX);
			this.currentTrendLine.setBottomBound(leftY);
		}

		return this.currentTrendLine;
	}

	/**
	 * Same end swap as normalizeTrendLine, applied to the Fibonacci line field.
	 */
	private RenderState normalizeFiboLine(RenderState currentFiboLine) {
		float leftX = currentFiboLine.getLeftBound();
		float rightX = currentFiboLine.getRightBound();
		float leftY = currentFiboLine.getTopBound();
		float rightY = currentFiboLine.getBottomBound();

		if (leftX > rightX) {

			this.currentFiboLine.setLeftBound(rightX);
			this.currentFiboLine.setTopBound(rightY);
			this.currentFiboLine.setRightBound(leftX);
			this.currentFiboLine.setBottomBound(leftY);
		}

		return this.currentFiboLine;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings are not handled.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		// The finger position is stored before any mode check so the crosshairs and the magnifier
		// follow it.
		touchX = event2.getX();
		touchY = event2.getY();
		if (crossHairsEnabled) {
			refresh();
			return false;
		}

		// Trend mode consumes every scroll: it edits the selected line, or only redraws when none
		// is selected, so panning and zooming are never reached.
		if (trendLineEnabled) {
			for (final RenderState s : chartSettings.get(chartIndex).getTrendSeries()) {
				if (s.getSelected()) {
					System.out.println("condition satisfied");
					if (trendDragMiddle) {
						// Middle drag with baseline (100,200)-(300,50) and touch-down at
						// (200,125): finger at (230,115) gives dx 30 and dy -10, moving the line
						// to (130,190)-(330,40).
						float dx = event2.getX() - dragStartPoint.pointX;
						float dy = event2.getY() - dragStartPoint.pointY;
						if (trendStartPoint != null) {
							currentTrendLine.setLeftBound(trendStartPoint.getPointX() + dx);

							// Setting start and end indices to invalid states
							currentTrendLine.setStartIndex(-1);
							currentTrendLine.setTopBound(trendStartPoint.getPointY() + dy);
							currentTrendLine.setMinValue(-1);
							currentTrendLine.setRightBound(trendEndPoint.getPointX() + dx);

							// Setting start and end indices to invalid states
							currentTrendLine.setEndIndex(-1);
							currentTrendLine.setBottomBound(trendEndPoint.getPointY() + dy);
							currentTrendLine.setMaxValue(-1);
						}

						System.out.println("EndIndex= " + chartSettings.get(chartIndex).getxAxisPositions().size());
						System.out.println("EndIndex event2.getX()= " + currentTrendLine.getRightBound() + "=y=" + currentTrendLine.getBottomBound());
						refresh();
						return true;
					} else if (trendDragStart) {
						// The start handle jumps to the finger.
						System.out.println("222222222222222222222");
						currentTrendLine.setLeftBound(event2.getX());
						// Setting start and end indices to invalid states
						currentTrendLine.setStartIndex(-1);
						currentTrendLine.setTopBound(event2.getY());
						currentTrendLine.setMinValue(-1);
						invalidate();
						return true;
					} else if (trendDragEnd) {
						System.out.println("33333333333333333333");
						// The end handle jumps to the finger.
						currentTrendLine.setRightBound(event2.getX());
						// Setting start and end indices to invalid states
						currentTrendLine.setStartIndex(-1);
						currentTrendLine.setBottomBound(event2.getY());
						// Setting start and end indices to invalid states
						currentTrendLine.setStartIndex(-1);
						invalidate();
						return true;
					}

				}
			}
			refresh();
			return false;
		} else if (magnifyEnabled) {
			// The crop follows the finger across the cached snapshot.
			updateMagnifier();
			refresh();
			return false;
		} else if (fiboLineEnabled) {
			// Fibonacci drags mirror the trend handling above.
			for (final RenderState s : chartSettings.get(chartIndex).getFiboLineSeries()) {
				if (s.getSelected()) {
					System.out.println("condition satisfied");
					if (fiboDragMiddle) {
						float dx = event2.getX() - fiboDragStartPoint.pointX;
						float dy = event2.getY() - fiboDragStartPoint.pointY;
						if (fiboStartPoint != null) {
							currentFiboLine.setLeftBound(fiboStartPoint.getPointX() + dx);

							// Setting start and end indices to invalid states
							currentFiboLine.setStartIndex(-1);
							currentFiboLine.setTopBound(fiboStartPoint.getPointY() + dy);
							currentFiboLine.setMinValue(-1);
							currentFiboLine.setRightBound(fiboEndPoint.getPointX() + dx);

							// Setting start and end indices to invalid states
							currentFiboLine.setEndIndex(-1);
							currentFiboLine.setBottomBound(fiboEndPoint.getPointY() + dy);
							currentFiboLine.setMaxValue(-1);
						}

						System.out.println("EndIndex= " + chartSettings.get(chartIndex).getxAxisPositions().size());
						System.out.println("EndIndex event2.getX()= " + currentFiboLine.getRightBound() + "=y=" + currentFiboLine.getBottomBound());
						refresh();
						return true;
					} else if (fiboDragStart) {
						System.out.println("222222222222222222222");
						currentFiboLine.setLeftBound(event2.getX());
						// Setting start and end indices to invalid states
						currentFiboLine.setStartIndex(-1);
						currentFiboLine.setTopBound(event2.getY());
						currentFiboLine.setMinValue(-1);
						invalidate();
						return true;
					} else if (fiboDragEnd) {
						System.out.println("33333333333333333333");
						currentFiboLine.setRightBound(event2.getX());
						// Setting start and end indices to invalid states
						currentFiboLine.setStartIndex(-1);
						currentFiboLine.setBottomBound(event2.getY());
						// Setting start and end indices to invalid states
						currentFiboLine.setStartIndex(-1);
						invalidate();
						return true;
					}

				}
			}
			refresh();
			return false;
		}

		// Two pointers mean a pinch. Without multi-touch the count is taken as 1, so every scroll
		// pans.
		if ((!multiTouchSupported ? 1 : TouchEventUtils.getPointerCount(event2)) == 2) {
			// pinch zooming
			if (multiTouchSupported) {
				if (!chartSettings.get(chartIndex).isPinchZoom()) {
					return false;
				}
			} else {
				// single touch not supported
				return false;
			}

			if (chartSettings.get(chartIndex).getChartType() == ChartType.StreamingChart) {
				return false;
			}

			if (multiTouchSupported) {
				firstPointX = TouchEventUtils.getPointerX(event2, 0);
				firstPointY = TouchEventUtils.getPointerY(event2, 0);
				secondPointX = TouchEventUtils.getPointerX(event2, 1);
				secondPointY = TouchEventUtils.getPointerY(event2, 1);
			}

			// Distance between the two fingers in px.
			zoomDistance = (float) Math.sqrt(Math.pow(secondPointX - firstPointX, 2) + Math.pow(secondPointY - firstPointY, 2));

			// The first two-finger event after touch-down only stores the distance.
			if (lastZoomDistance != -1) {

				float intervalBtwPlots = chartSettings.get(chartIndex).getIntervalBtwPoints();

				// Pinching in lowers the point interval by zoomRate, floored where every label
				// fits the width. Width 1000, endPointSpace 50 and 10 labels give 900 / 9 = 100 px
				// per point.
				if (lastZoomDistance > zoomDistance) {
					// pinch in
					intervalBtwPlots = intervalBtwPlots - chartSettings.get(chartIndex).getZoomRate();

					int xLabSize = 0;
					if (chartSettings.get(chartIndex).getChartType() == ChartType.ProfitLossChart) {
						xLabSize = chartSettings.get(chartIndex).getxLabelSeries().length;
					} else {
						xLabSize = chartSettings.get(chartIndex).getxLabelValue().size();
					}

					float widthOfLabels = chartSettings.get(chartIndex).getWidth() - 2 * chartSettings.get(chartIndex).getEndPointSpace();
					float minZoomLevel = widthOfLabels / (xLabSize - 1);
					if (intervalBtwPlots < minZoomLevel) {
						intervalBtwPlots = minZoomLevel;
					}

				} else if (intervalBtwPlots < chartSettings.get(chartIndex).getMaxZoomRate()) {
					// pinch out
					intervalBtwPlots = intervalBtwPlots + chartSettings.get(chartIndex).getZoomRate();

					// Pinching out adds zoomRate only while below maxZoomRate and caps the result
					// there; e.g. interval 38, rate 5, max 40 gives 40.
					if (intervalBtwPlots > chartSettings.get(chartIndex).getMaxZoomRate()) {
						intervalBtwPlots = chartSettings.get(chartIndex).getMaxZoomRate();
					}
				}

				chartSettings.get(chartIndex).setIntervalBtwPoints(intervalBtwPlots);

				chartState.setScale(intervalBtwPlots);
				if (notifyListener != null) {
					notifyListener.onNotify(chartState);
				}

				List<Double> xAxisPositions;
				if (chartSettings.get(chartIndex).getChartType() == ChartType.ProfitLossChart) {
					// Profit-loss charts lay out x positions from their series, others from their
					// labels.
					new XAxisLayout().fillXAxisPositionsFromSeries(chartSettings.get(chartIndex), intervalBtwPlots);
					xAxisPositions = chartSettings.get(chartIndex).getxAxisPositions();
				} else {
					new XAxisLayout().fillXAxisPositionsFromLabels(chartSettings.get(chartIndex), intervalBtwPlots);
					xAxisPositions = chartSettings.get(chartIndex).getxAxisPositions();
				}

				// Every entry receives the main chart's maxX, positions and interval so all bands
				// stay aligned.
				double maxX = chartSettings.get(chartIndex).getMaxX();
				for (int i = 0; i < chartSettings.size(); i++) {
					chartSettings.get(i).setMaxX(maxX);
					chartSettings.get(i).setxAxisPositions(xAxisPositions);
					chartSettings.get(i).setIntervalBtwPoints(intervalBtwPlots);
					int endIndex = chartSettings.get(i).getEndIndex();
					int startIndex = chartSettings.get(i).getStartIndex();
					int difference = endIndex - startIndex;
					// The window is recentred on the middle visible index. Width 800 with that
					// position at 1000 gives offset 600; if maxX is 1200, 600 + 800 exceeds it, so
					// the offset becomes 400 and panned pixels reset to 0.
					double amend = xAxisPositions.get((startIndex + (difference / 2)));

					double vertValues;

					vertValues = amend - (chartSettings.get(chartIndex).getWidth() / 2.0F);

					double screenSpace = chartSettings.get(chartIndex).getWidth() / 2.0F;

					// A centre within half a screen of the start pins the offset to 0.
					if (screenSpace >= amend) {
						vertValues = 0;
					}

					if (vertValues + chartSettings.get(chartIndex).getWidth() > chartSettings.get(chartIndex).getMaxX()) {
						vertValues = chartSettings.get(chartIndex).getMaxX() - chartSettings.get(chartIndex).getWidth();
						chartSettings.get(i).setPannedPixels(0);
						chartState.setOffset(0);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}
					}

					chartSettings.get(i).setVirtualValues(vertValues);

					chartState.setZoom(vertValues);
					if (notifyListener != null) {
						notifyListener.onNotify(chartState);
					}

				}
			}

			lastZoomDistance = zoomDistance;
			// Stamping the time blocks panning for 750 ms, so the scroll that follows when one
			// finger of a pinch lifts does not move the chart.
			lastActionTime = new Date().getTime();
			refresh();
			return false;
		} else {
			// panning, keep a reference to prevent this from accidentally detecting the initial move
			// as a scroll.
			// need to remember measurements since pinch zoom detection exit the scroll on 2nd
			// finger.
			// prevent user from flinging too quick, keep a time gap between each scroll event.

			if (lastActionTime != -1) {
				// Scrolls within 750 ms of a pinch step or line tap are dropped.
				long nowTime = new Date().getTime();
				if ((lastActionTime + 750) > nowTime) {
					return false;
				}
			}

			// if panning is non zero, panx is negative moving towards left. +ve moving towards right
			// need to move similar to chart
			if (touchX > downX) {
				// we are moving towards left
				float panX = touchX - downX;
				// Moving the finger right reveals earlier data: each entry's offset drops by panX
				// and its panned pixels grow, e.g. offset 300 and a 40 px move give 260. An offset
				// that would reach 0 or below is pinned at 0. After each step downX moves to the
				// finger, so every event applies only its own increment.
				for (int i = 0; i < chartSettings.size(); i++) {
					double vertValues = chartSettings.get(i).getVirtualValues();
					if ((vertValues - panX) > 0) {

						chartSettings.get(i).setVirtualValues(vertValues - panX);
						chartState.setZoom(vertValues - panX);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}

						chartSettings.get(i).setPannedPixels(chartSettings.get(i).getPannedPixels() + panX);
						chartState.setOffset(chartSettings.get(i).getPannedPixels());
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}

					} else {
						chartSettings.get(i).setVirtualValues(0);
						chartState.setZoom(0);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}

						// At the left edge, a right-aligned y axis folds the remaining offset into
						// panned pixels; otherwise they reset to 0.
						if (chartSettings.get(chartIndex).isYAxisRightAlign()) {
							chartSettings.get(i).setPannedPixels((float) (chartSettings.get(i).getPannedPixels() + vertValues));
						} else {
							chartSettings.get(i).setPannedPixels(0);
						}
						chartState.setOffset((float) (chartSettings.get(i).getPannedPixels() + vertValues));
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}
					}

				}

			} else {
				// we are moving towards right
				float panX = downX - touchX;

				// Moving the finger left reveals later data, capped so the window's right edge
				// stops at maxX.
				for (int i = 0; i < chartSettings.size(); i++) {
					double vertValues = chartSettings.get(i).getVirtualValues();

					if (((vertValues + panX) + chartSettings.get(i).getWidth()) <= chartSettings.get(i).getMaxX()) {
						chartSettings.get(i).setVirtualValues(vertValues + panX);
						chartState.setZoom(vertValues + panX);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}

						chartSettings.get(i).setPannedPixels(chartSettings.get(i).getPannedPixels() - panX);
						chartState.setOffset(chartSettings.get(i).getPannedPixels());
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}
					} else {
						// x axis max has reached

						chartSettings.get(i).setVirtualValues(chartSettings.get(i).getMaxX() - chartSettings.get(i).getWidth());
						chartState.setZoom(chartSettings.get(i).getMaxX() - chartSettings.get(i).getWidth());
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}

						if (chartSettings.get(chartIndex).isYAxisRightAlign()) {
							// make panned pixels as zero as we want to maintain charts for each scroll event.
							// so move y axis and scroll events will be from that maintained at the end of scroll
							// recording for next scroll event.
							chartSettings.get(i).setPannedPixels(0);
						} else {
							// At the right edge with a left-aligned y axis, panned pixels become
							// the full scrollable range, maxX less the width.
							chartSettings.get(i).setPannedPixels((float) (chartSettings.get(i).getMaxX() - chartSettings.get(i).getWidth()));
						}

						chartState.setOffset(0);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}

						chartState.setOffset(0);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}
					}
				}
			}

			// set for the next scroll event
			downX = touchX;

			// rechart
			refresh();
		}

		return false;
	}

	/**
	 * To check whether a point is on line or not
	 * @param targetPoint
	 * @param startPoint
	 * @param endPoint
	 * @return
	 */
	private boolean isPointOnLine(ChartPoint targetPoint, ChartPoint startPoint, ChartPoint endPoint) {

		// A point lies on the segment when its distances to the two ends sum to within 3 px of the
		// segment length, so the hit area is an ellipse with the ends as foci. For (0,0)-(100,0),
		// the point (50,4) sums to 100.32 and hits, while (50,20) sums to 107.7 and misses. The
		// band is about 12 px wide beside the middle but only 3 px beyond each end.
		boolean retVal = true;

		// Visual tolerance.
		double b = 3;

		double a, c;

		boolean withinTolerance;

		// Calculate "a" and "c"
		a = pointDistance(targetPoint, startPoint, 0);
		c = pointDistance(targetPoint, endPoint, 0);

		// the point lies on the line when the distances to both ends add up to the line length
		if (Math.abs(pointDistance(startPoint, endPoint, 0) - (a + c)) < b) {
			withinTolerance = true;
		} else {
			withinTolerance = false;
		}

		if (!withinTolerance) {
			a = pointDistance(targetPoint, startPoint, 0);
			c = pointDistance(targetPoint, endPoint, 0);
			if (!(Math.abs(pointDistance(startPoint, endPoint, 0) - (a + c)) < b)) {
				retVal = false;
			}
		} else {
			retVal = withinTolerance;
		}
		return retVal;
	}

	/**
	 * Calculation of point distance
	 * @param pt1
	 * @param pt2
	 * @param T
	 * @return
	 */
	private double pointDistance(ChartPoint pt1, ChartPoint pt2, int T) {
		// T is subtracted from both coordinates of the first point; every call here passes 0,
		// which gives plain Euclidean distance.
		double dx = pt1.pointX - T - pt2.pointX;
		double dy = pt1.pointY - T - pt2.pointY;
		return Math.sqrt(dx * dx + dy * dy);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {

		// Streaming charts consume taps without acting on them.
		if (chartSettings.get(chartIndex).getChartType() == ChartType.StreamingChart) {
			return true;
		}

		// The override hands every tap to the listener and bypasses all modes.
		if (chartSettings.get(chartIndex).isSingleTapOverride()) {
			if (singleTapListener != null) {
				singleTapListener.onSingleTap();
			}
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (magnifyEnabled) {
				magnifierBitmap = null;
				refresh();
			}
		}

		if (crossHairsEnabled) {
			touchX = event.getX();
			touchY = event.getY();
		}

		else if (trendLineEnabled) {
			// In delete mode taps do nothing; deletion happens on touch-down in onDown.
			if (chartSettings.get(chartIndex).isDeleteTrendline()) {

				return true;
			}

			// calculate trend line data
			if (chartSettings.get(chartIndex).getTrendSeries().size() < 1) {

				long nowTime = new Date().getTime();

				// Move to next action only if enough time has passed since the previous action.
				// To avoid double tap.
				if ((lastActionTime + 750) > nowTime) {
					return false;
				}

				System.out.println("ondraw 1111");
				// The first tap starts a zero-length line at the touch-down point, and the second
				// sets its end, normalises it and stores it. downX and downY from onDown are used
				// rather than this event's coordinates.
				if (trendStartPending) {
					System.out.println("ondraw start");
					currentTrendLine = new RenderState();

					currentTrendLine.setLeftBound(downX);
					currentTrendLine.setRightBound(downX);

					currentTrendLine.setTopBound(downY);
					currentTrendLine.setBottomBound(downY);

					trendStartPending = false;

				} else {
					System.out.println("ondraw end");
					currentTrendLine.setRightBound(downX);

					currentTrendLine.setBottomBound(downY);

					trendStartPending = true;
					currentTrendLine = normalizeTrendLine(currentTrendLine);
					chartSettings.get(chartIndex).addTrendSeries(currentTrendLine);
				}

				refresh();
				// The next line tap must wait 750 ms.
				lastActionTime = nowTime;
			}
		}

		else if (magnifyEnabled) {
			touchX = event.getX();
			touchY = event.getY();
		}

		else if (fiboLineEnabled) {

			// Fibonacci taps follow the same two-tap, one-line and 750 ms rules as trend taps.
			if (chartSettings.get(chartIndex).isDeleteFiboLine()) {
				return true;
			}

			// calculate fibo line data
			if (chartSettings.get(chartIndex).getFiboLineSeries().size() < 1) {

				long nowTime = new Date().getTime();

				// Move to next action only if enough time has passed since the previous action.
				// To avoid double tap.
				if ((lastActionTime + 750) > nowTime) {
					return false;
				}

				System.out.println("ondraw 1111");
				if (fiboStartPending) {
					System.out.println("ondraw start");
					currentFiboLine = new RenderState();

					currentFiboLine.setLeftBound(downX);
					currentFiboLine.setRightBound(downX);

					currentFiboLine.setTopBound(downY);
					currentFiboLine.setBottomBound(downY);

					fiboStartPending = false;

				} else {
					System.out.println("ondraw end");
					currentFiboLine.setRightBound(downX);

					currentFiboLine.setBottomBound(downY);

					fiboStartPending = true;
					currentFiboLine = normalizeFiboLine(currentFiboLine);
					chartSettings.get(chartIndex).addFiboLineSeries(currentFiboLine);
				}

				refresh();
				lastActionTime = nowTime;
			}
		} else {
			// In the default mode a tap may hit an indicator's close bubble.
			int touchPositionX = (int) event.getX();
			int touchPositionY = (int) event.getY();

			for (int i = 0; i < labelPoints.size(); i++) {

				if (labelPoints.get(i).x != 0) {

					// The hit circle has a 10 dp radius, centred 5 dp right of and below the
					// recorded point. With density 2, point (900,630) gives centre (910,640), and
					// touches within 20 px remove the indicator.
					int circleXCentre = (int) (labelPoints.get(i).x + toPx(5));
					int circleYCentre = (int) (labelPoints.get(i).y + toPx(5));

					double distance = Math.sqrt((((circleYCentre - touchPositionY) * (circleYCentre - touchPositionY)) + ((circleXCentre - touchPositionX) * (circleXCentre - touchPositionX))));

					// need to check whether touch inside the circle or not
					if (distance < toPx(10)) {
						// Need to remove the indicator from chart

						String indicatorLabel = chartSettings.get(i).getIndicatorLabel();
						// Same normalisation onDraw uses when matching removed labels.
						indicatorLabel = indicatorLabel.replace("(", ":");
						indicatorLabel = indicatorLabel.replace(",", ":");
						indicatorLabel = indicatorLabel.replace(")", "");

						// Closing the volume band also clears the main entry's volume flag, which
						// the main-height rule in onDraw reads.
						if (indicatorLabel.equalsIgnoreCase("volume")) {
							chartSettings.get(chartIndex).setShowVolumeChart(false);
						}

						// The next draw skips this band; index i is valid because labelPoints
						// matches chartSettings index for index.
						removedIndicators.add(indicatorLabel);

						if (removeIndicatorListener != null) {
							removeIndicatorListener.onRemoveIndicator(indicatorLabel);
						}

						ChartLog.logDebug("Indicator Removed = " + indicatorLabel);
						break;
					}
				}
			}

			// message received for double tap detect
			long eventTime = System.currentTimeMillis();

			// A double tap is two plain taps within 250 ms whose positions are within touchSlop of
			// each other.
			if (eventTime - lastTapTime < 250) {

				// double tap action
				chartSettings.get(chartIndex).getIntervalBtwPoints();
				boolean nearLastTap = isNearTouch(lastTapX, lastTapY, event.getX(), event.getY());

				if (nearLastTap && chartSettings.get(chartIndex).isDoubleTapOverride()) {
					if (doubleTapListener != null) {
						doubleTapListener.onDoubleTap();
					}
					return true;
				}

				if (nearLastTap && panningEnabled) {
					float newPlotInterval;
					int type = 0;
					// At the base interval a double tap fits every label on screen (type 0) and
					// resets panned pixels; otherwise it returns to the base interval (type 1).
					// Exact float equality decides, so an interval only near the base counts as
					// zoomed.
					if (chartSettings.get(chartIndex).getIntervalBtwPoints() == chartSettings.get(chartIndex).getBaseIntervalBtwPoints()) {
						// already minimum zoom

						int xLabSize = 0;
						if (chartSettings.get(chartIndex).getChartType() == ChartType.ProfitLossChart) {
							xLabSize = chartSettings.get(chartIndex).getxLabelSeries().length;
						} else {
							xLabSize = chartSettings.get(chartIndex).getxLabelValue().size();
						}
						float widthOfLabels = chartSettings.get(chartIndex).getWidth() - 2 * chartSettings.get(chartIndex).getEndPointSpace();
						newPlotInterval = widthOfLabels / (xLabSize - 1);

						type = 0;
						chartSettings.get(chartIndex).setPannedPixels(0);
						chartState.setOffset(0);
						if (notifyListener != null) {
							notifyListener.onNotify(chartState);
						}
					} else {
						type = 1;
						newPlotInterval = chartSettings.get(chartIndex).getBaseIntervalBtwPoints();
					}
					chartSettings.get(chartIndex).setIntervalBtwPoints(newPlotInterval);

					List<Double> xAxisPositions;
					if (chartSettings.get(chartIndex).getChartType() == ChartType.ProfitLossChart) {
						new XAxisLayout().fillXAxisPositionsFromSeries(chartSettings.get(chartIndex), newPlotInterval);
						xAxisPositions = chartSettings.get(chartIndex).getxAxisPositions();
					} else {
						new XAxisLayout().fillXAxisPositionsFromLabels(chartSettings.get(chartIndex), newPlotInterval);
						xAxisPositions = chartSettings.get(chartIndex).getxAxisPositions();
					}

					double maxX = chartSettings.get(chartIndex).getMaxX();

					float pannedPixels = chartSettings.get(chartIndex).getPannedPixels();

					chartState.setScale(newPlotInterval);
					if (notifyListener != null) {
						notifyListener.onNotify(chartState);
					}
					System.out.println("interval-->" + newPlotInterval);
					for (int i = 0; i < chartSettings.size(); i++) {
						chartSettings.get(i).setMaxX(maxX);
						chartSettings.get(i).setxAxisPositions(xAxisPositions);
						chartSettings.get(i).setIntervalBtwPoints(newPlotInterval);

						// Type 0 shows the end of the data: offset maxX less width, or 0 when
						// everything fits; e.g. maxX 2000 and width 800 give 1200.
						if (type == 0) {
							double vertValues;

							vertValues = maxX - chartSettings.get(chartIndex).getWidth();

							double screenSpace = chartSettings.get(chartIndex).getWidth();

							if (screenSpace >= maxX) {
								vertValues = 0;
							}

							chartSettings.get(i).setVirtualValues(vertValues);

							chartState.setZoom(vertValues);
							if (notifyListener != null) {
								notifyListener.onNotify(chartState);
							}
							chartSettings.get(i).setPannedPixels(pannedPixels);

							chartState.setOffset(pannedPixels);
							if (notifyListener != null) {
								notifyListener.onNotify(chartState);
							}

						} else {
							// Type 1 recentres on the middle visible index as a pinch does, then
							// sets panned pixels to the gap between the window's right edge and
							// maxX; e.g. maxX 2000, width 800 and offset 600 give 600.
							int endIndex = chartSettings.get(i).getEndIndex();
							int startIndex = chartSettings.get(i).getStartIndex();
							int difference = endIndex - startIndex;
							double amend = xAxisPositions.get((startIndex + (difference / 2)));

							double vertValues;

							vertValues = amend - (chartSettings.get(chartIndex).getWidth() / 2.0F);

							double screenSpace = chartSettings.get(chartIndex).getWidth() / 2.0F;

							if (screenSpace >= amend) {
								vertValues = 0;
							}

							if (vertValues + chartSettings.get(chartIndex).getWidth() > chartSettings.get(chartIndex).getMaxX()) {
								vertValues = chartSettings.get(chartIndex).getMaxX() - chartSettings.get(chartIndex).getWidth();
								chartSettings.get(i).setPannedPixels(0);
								chartState.setOffset(0);
								if (notifyListener != null) {
									notifyListener.onNotify(chartState);
								}
							}

							chartSettings.get(i).setVirtualValues(vertValues);

							chartState.setZoom(vertValues);
							if (notifyListener != null) {
								notifyListener.onNotify(chartState);
							}

							chartSettings.get(i).setPannedPixels((float) (chartSettings.get(chartIndex).getMaxX() - (chartSettings.get(chartIndex).getWidth() + vertValues)));

							chartState.setOffset((float) (chartSettings.get(chartIndex).getMaxX() - (vertValues + chartSettings.get(chartIndex).getWidth())));
							if (notifyListener != null) {
								notifyListener.onNotify(chartState);
							}
						}
					}
				}
				// Cleared so a third quick tap cannot pair with the second.
				lastTapTime = -1;
			} else {
				lastTapTime = eventTime;
			}

			// Stored for the next double-tap check.
			lastTapX = event.getX();
			lastTapY = event.getY();
		}
		// rechart
		refresh();
		return true;
	}

	/**
	 * 判断x轴与y轴上下平方误差之和是否小于设定值
	 * @param lastTapX
	 * @param lastTapY
	 * @param touchX
	 * @param touchY
	 * @return
	 */
	private boolean isNearTouch(double lastTapX, double lastTapY, double touchX, double touchY) {
		// The 30 px radius is inclusive: taps 18 px and 24 px apart on the two axes are exactly 30
		// px apart and still count.
		double distance = Math.sqrt(Math.pow(lastTapX - touchX, 2) + Math.pow(lastTapY - touchY, 2));
		return distance <= touchSlop;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Every event goes to the detector, and its result tells the framework whether this
		// listener consumed the touch.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onLongPress(MotionEvent event) {

		// The touch point moves only when a long-press listener is set.
		if (longPressListener != null) {
			longPressListener.onLongPress();

			touchX = event.getX();
			touchY = event.getY();
		}
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	/**
	 * To capture the chart
	 * @return
	 */
	public Bitmap captureChart() {

		// The bitmap is sized from the main chart's settings, and the view is laid out to its
		// current width and the height set in onDraw; anything beyond the bitmap is clipped.
		Bitmap b = Bitmap.createBitmap((int) chartSettings.get(chartIndex).getChartWidth(), (int) chartSettings.get(chartIndex).getChartHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		// Relies on the layout params that onDraw installs with the stacked height, so it needs a
		// prior draw or params set some other way.
		this.layout(0, 0, getWidth(), getLayoutParams().height);

		// Draw the view onto the bitmap
		this.draw(c);
		return b;
	}
}
