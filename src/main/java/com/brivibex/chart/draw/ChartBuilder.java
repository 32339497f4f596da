/*
 * Turns the keyed price arrays in a ChartSettings into a stack of chart views inside one vertical
 * LinearLayout. drawChart first runs prepareChartData, which splits the data table once into open,
 * high, low, close, volume and date arrays plus other non-zero series. renderChart then clones the
 * settings, converts sizes to pixels, works out margins, point spacing and the date format, and
 * builds the main chart, plus a volume chart when volume is non-zero and enabled. Requested
 * indicators are then resolved against the parsed indicator table: inline ones add series and a
 * coloured label to the main chart, and outline ones append a separate chart whose layout is
 * copied from the main settings. Indicators that cannot be resolved are joined into one
 * comma-separated string and passed to the unavailable-indicator listener.
 */
package com.brivibex.chart.draw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivibex.chart.AbstractChart;
import com.brivibex.chart.CandleOHLCChart;
import com.brivibex.chart.LineChart;
import com.brivibex.chart.OutlineChart;
import com.brivibex.chart.RenderOptions;
import com.brivibex.chart.VolumeBarChart;
import com.brivibex.chart.axis.XAxisLayout;
import com.brivibex.chart.dataset.DatasetBuilder;
import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.touch.TouchScrollView;
import com.brivibex.chart.util.ChartLog;
import com.brivibex.chart.util.ChartMath;
import com.brivibex.chart.xml.IndicatorData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds the main chart described by <code>ChartSettings</code> together with
 * an optional volume chart and any outline indicator charts, and places them
 * in a vertical container. <br>
 * <br>
 * Please <b>note</b> that when <code>chartWidth</code> and
 * <code>chartHeight</code> are not set in the settings, the width and height
 * of the target layout (or of its scrolling parent) are used instead.
 */
public class ChartBuilder extends DatasetBuilder {

    /**
     * Chart built from mainSettings by the last render; while it is null, inline indicators are
     * ignored.
     */
    private AbstractChart mainChart;
    /**
     * Milliseconds in one day (86,400,000), used to test whether the dates span more than three
     * days.
     */
    private long dayMillis = (long) 24 * 60 * 60 * 1000;
    private DateFormat dateParser;
    /**
     * Caller's settings from the latest drawChart call; layout values are computed on clones of
     * it, so its dp sizes stay unscaled between renders.
     */
    private ChartSettings settings;
    private int pointCount;
    /**
     * chartWidth : width of chart, chartHeight : height of the total chart
     */
    private float chartWidth, chartHeight;


    /**
     * Raw arrays read from the data table by prepareChartData; once openValues is set, later draws
     * reuse these instead of reading the settings' data again.
     */
    private double[] volumeValues;
    private double[] openValues, highValues, lowValues, closeValues;
    private String[] dateStrings;

    /**
     * Pixel-scaled clone of settings used by the main chart; the volume and outline charts copy
     * their horizontal layout from it.
     */
    private ChartSettings mainSettings;
    private ChartSettings volumeSettings;

    private AbstractChart volumeChart;
    /**
     * Volume and every other series except open, high, low, close and date, when its values are
     * not all zero, keyed by its data-table key; indicator outputs are looked up here by key.
     */
    private Hashtable<String, double[]> seriesData;
    private List<double[]> seriesBuffer = new ArrayList<double[]>();

    private List<double[]> yValueSeries = new ArrayList<double[]>();
    private ArrayList<String> seriesNames = new ArrayList<String>();

    /**
     * Parsed dates, one for each date string that parses; used as the x values of every chart.
     */
    private ArrayList<Date> dates = new ArrayList<Date>();
    private ArrayList<Date> dateBuffer = new ArrayList<Date>();

    /**
     * Settings and charts handed to ChartView in matching order: main first, then volume if shown,
     * then outline indicators.
     */
    private ArrayList<ChartSettings> settingsList = new ArrayList<ChartSettings>();

    private ArrayList<AbstractChart> chartList = new ArrayList<AbstractChart>();
    private ChartView chartView;
    private RenderOptions chartState = new RenderOptions();

    /** separates an indicator name from its input values */
    private String separator = ":";

    /**
     * Indicator definitions by name, taken from the settings' parsed indicator XML; only filled
     * when the data table has more than six keys.
     */
    private Hashtable indicatorTable;

    private LinearLayout container;
    private DisplayMetrics metrics;

    /**
     * Screen density factor multiplied into every dp size read from the settings.
     */
    private float density;

    /**
     * Header line showing the date range, legend and coloured inline-indicator labels; cleared at
     * the start of each render.
     */
    private TextView dateView;
    private TextView spareTextView;

    private Context context;

    private int[] colorPalette = new int[]{-16735489, -16730816, -19456, -46851, -6710887, -16727365, -35528,
            -16725143, -10052353, -6207251, -8269056, -6592949};

    /**
     * Same twelve colours as colorPalette in reverse order; inline indicator labels take
     * successive entries through colorIndex.
     */
    private int[] reverseColorPalette = new int[]{-6592949, -8269056, -6207251, -10052353, -16725143, -35528,
            -16727365, -6710887, -46851, -19456, -16730816, -16735489};

    /**
     * Index of the next label colour; reset to 0 before indicators are applied in each render.
     */
    private int colorIndex = 0;

    private XYMultipleSeriesDataset multiSeriesDataset = new XYMultipleSeriesDataset();

    private ChartListeners.OnSingleTapListener singleTapListener;

    private ChartListeners.OnLongPressListener longPressListener;

    private ChartListeners.OnDoubleTapListener doubleTapListener;

    private ChartListeners.OnRemoveIndicatorListener removeIndicatorListener;

    private ChartListeners.OnUnavailableIndicatorListener unavailableListener;

    private ChartListeners.OnNotifyListener notifyListener;

    /**
     * Comma-separated names of indicators that could not be drawn in the current render; null when
     * there are none.
     */
    private String unavailableIndicators = null;

    /**
     * Creates the builder for the given context. The context must be an
     * <code>Activity</code>, since the display metrics are read from its
     * window manager.
     *
     * @param context : current activity calling context
     */

    public ChartBuilder(Context context) {
        mainChart = null;
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        ChartView.removedIndicators = new ArrayList<String>();
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        density = context.getResources().getDisplayMetrics().density;
        colorIndex = 0;
        dateView = new TextView(context);
        spareTextView = new TextView(context);
    }

    /**
     * Draws an area chart from the data held in <code>settings</code> into
     * <code>linearLayout</code>, using <code>lineColor</code> and
     * <code>fillColor</code>. All required parameters should be set in
     * ChartSettings before this method is called.
     *
     * @param settings
     */
    public void drawChart(ChartSettings settings, LinearLayout linearLayout,
                          int lineColor, int fillColor) {
        this.settings = settings;
        boolean chartDataSet = prepareChartData(linearLayout);
        if (chartDataSet) {
            renderChart(linearLayout, lineColor, fillColor,
                    ChartConstants.ChartType.AreaChart);
        }
    }

    /**
     * Resolves one requested indicator string and routes it by plot type. Commas are turned into
     * the separator first, so "ABC,5,10" becomes "ABC:5:10", with name "ABC" and values "5:10".
     * Returns false only when there is no series data or indicator table, or the name is unknown;
     * missing outputs are recorded by the routed method itself, and the method still returns true
     * then, so the caller does not add the name a second time.
     */
    private boolean applyIndicatorInput(String inputValue) {

        if (seriesData != null && seriesData.size() != 0 && indicatorTable != null) {
            inputValue = inputValue.replaceAll(",", separator);
            String indicatorName = inputValue.split(separator)[0];
            String extraValues = inputValue.contains(separator) ? inputValue
                    .substring(inputValue.indexOf(separator) + 1) : "";
            ChartLog.logDebug("Indicator Name=" + indicatorName);
            ChartLog.logDebug("Indicator Input Value=" + extraValues);

            IndicatorData data = findIndicator(indicatorTable, indicatorName);
            if (data == null) {
                return false;
            } else {
                if (isInlineIndicator(data)) {
                    appendIndicatorLabel(data, inputValue);
                } else {
                    buildOutlineIndicator(data, inputValue);
                }
            }
        } else {
            ChartLog.logError("Indicators not available || Indicator Hashtable null || Values are not splitted.");
            return false;
        }
        return true;
    }

    /**
     * Adds an inline indicator's output series to the existing main chart and a coloured label to
     * the header. indicatorValue keeps its leading separator, so for "ABC:5:10" the label reads
     * "ABC(5,10)" and each output key k is looked up as "k:5:10". Label colours run through
     * reverseColorPalette and fall back to its first entry from the thirteenth label on. At the
     * first missing key the indicator is recorded as unavailable and the method returns, leaving
     * any series already added in place.
     */
    private void appendIndicatorLabel(IndicatorData data, String input) {

        if (mainChart == null) {
            return;
        }
        String indicatorName, indicatorValue;
        mainSettings.setIndicatorType(ChartConstants.ChartIndicatorType.INLINE);
        if (input.contains(separator)) {
            indicatorValue = input.substring(input.indexOf(separator));
        } else {
            indicatorValue = "";
        }
        indicatorName = "<font color=" + reverseColorPalette[colorIndex < reverseColorPalette.length ? colorIndex
                : 0] + ">";
        indicatorName += input.split(separator)[0]
                + (indicatorValue.length() > 0 ? ("(" + indicatorValue
                .substring(1).replace(separator, ",") + ")")
                : indicatorValue);
        indicatorName += "</font>";
        colorIndex++;
        dateView.append(Html.fromHtml("&nbsp;&nbsp;" + indicatorName));
        if (settings.getTypeface() != null) {
            dateView.setTypeface(settings.getTypeface());
        }
        mainSettings.setIndicatorKeyValue(input);
        for (String keyName : data.getOutputKey()) {
            keyName = keyName + indicatorValue;
            boolean isKeyExists = seriesData.containsKey(keyName);
            if (!isKeyExists) {
                if (unavailableIndicators != null) {
                    unavailableIndicators += ", " + data.getName()
                            + indicatorValue;
                } else {
                    unavailableIndicators = data.getName()
                            + indicatorValue;
                }
                return;
            } else if (isKeyExists) {
                chartView.addSeries(dates, seriesData.get(keyName), keyName);
            }
        }
    }

    /**
     * Splits the settings' data table into the fields above, but only while openValues is still
     * null, so the table is read on the first draw only. The open series is required: its length
     * sets pointCount, and dateStrings must hold at least that many entries. Returns true whenever
     * it completes.
     */
    private boolean prepareChartData(LinearLayout linearLayout) {

        if (openValues == null) {
            Hashtable dataSet = settings.getChartData();
            Enumeration keyEnum;

            // More keys than the six base ones (open, high, low, close, volume, date) means
            // indicator series are present, so the indicator definitions are loaded, parsing the
            // XML response first if that has not been done.
            if (dataSet.size() > 6) { // TO Check Indicator EXISTS or not
                if (settings.getFullIndicatorData() == null) {
                    if (settings.getIndicatorXMLResponse() != null) {
                        settings.parseXMLContent(settings
                                .getIndicatorXMLResponse());
                        indicatorTable = settings.getFullIndicatorData();
                    }
                } else {
                    indicatorTable = settings.getFullIndicatorData();
                }
            }
            seriesData = new Hashtable<String, double[]>();
            keyEnum = dataSet.keys();

            while (keyEnum.hasMoreElements()) {
                String key = (String) keyEnum.nextElement();
                if (key.equalsIgnoreCase("open")) {
                    openValues = (double[]) dataSet.get(key);
                } else if (key.equalsIgnoreCase("high")) {
                    highValues = (double[]) dataSet.get(key);
                } else if (key.equalsIgnoreCase("low")) {
                    lowValues = (double[]) dataSet.get(key);
                } else if (key.equalsIgnoreCase("close")) {
                    closeValues = (double[]) dataSet.get(key);
                } else if (key.equalsIgnoreCase("volume")) {
                    volumeValues = (double[]) dataSet.get(key);
                    double[] minMaxVolume = ChartMath.minMaxValues(volumeValues);
                    // An all-zero volume series (min and max both 0) stays in volumeValues but is
                    // not offered as an indicator output.
                    if (minMaxVolume[0] == 0 && minMaxVolume[1] == 0)
                        continue;
                    seriesData.put(key, volumeValues);
                } else if (key.equalsIgnoreCase("date")) {
                    dateStrings = (String[]) dataSet.get(key);
                } else {
                    double[] minMaxYValue = ChartMath
                            .minMaxValues((double[]) dataSet.get(key));
                    // Series whose values are all zero are dropped, so indicators that need them
                    // are reported as unavailable.
                    if (minMaxYValue[0] == 0 && minMaxYValue[1] == 0)
                        continue;
                    seriesData.put(key, (double[]) dataSet.get(key));
                }
            }
            pointCount = openValues.length;
            dateParser = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            dates.clear();
            for (int i = 0; i < pointCount; i++) {
                try {
                    // A date string without a time part gets " 00:00:00" appended so it matches
                    // the parser's "yyyy/MM/dd HH:mm:ss" pattern; a string that fails both parse
                    // attempts adds no entry to dates.
                    dateStrings[i] = dateStrings[i].contains(" ") ? dateStrings[i]
                            : (dateStrings[i] + " 00:00:00");
                    dates.add(dateParser.parse(dateStrings[i]));
                } catch (ParseException e) {
                    try {
                        dates.add(dateParser.parse(dateStrings[i]
                                + " 00:00:00"));
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Looks up an indicator by exact, case-sensitive name; logs and returns null when it is
     * absent.
     */
    private IndicatorData findIndicator(Hashtable indicatorTable,
                                        String indicatorName) {

        IndicatorData data = null;
        if (indicatorTable.containsKey(indicatorName)) {
            data = (IndicatorData) indicatorTable.get(indicatorName);
        } else {
            ChartLog.logError(indicatorName + " Indicator Not Exists.");
            return null;
        }
        return data;
    }

    /**
     * Only the first output plot type decides: "inline", in any letter case, draws the outputs
     * over the main chart, and anything else gets its own outline chart.
     */
    private boolean isInlineIndicator(IndicatorData data) {
        if (data.getOutputPlotType().get(0).toString()
                .equalsIgnoreCase(inlineType)) {
            return true;
        }
        return false;
    }

    private String inlineType = "inline";

    /**
     * Rebuilds everything for one chart type: sizes, a pixel-scaled clone of settings, the main
     * chart, an optional volume chart and then the requested indicators. Drawing stops early,
     * leaving the target cleared, when the resolved width or height is below one pixel, for
     * example when no size is set and the layout still reports 0.
     */
    private void renderChart(LinearLayout linearLayout, int lineColor,
                             int lineFill, ChartConstants.ChartType
                                     chartType) {

        container.removeAllViews();
        // A target that is the container itself is drawn into directly. Otherwise the target
        // is cleared and the container is added to it at the end.
        linearLayout = (container == linearLayout) ? container
                : linearLayout;
        linearLayout.removeAllViews();
        dateView.setText("");
        boolean volumeChartFlag = false;
        // A zero setting means the layout's current pixel width is used; a set value is in dp and
        // is scaled by density.
        if (settings.getChartWidth() == 0) {
            chartWidth = linearLayout.getWidth();
        } else {
            chartWidth = (float) (settings.getChartWidth() * density);
        }

        if (settings.getChartHeight() == 0) {
            if (linearLayout.getParent() instanceof TouchScrollView) {
                TouchScrollView sc = ((TouchScrollView) linearLayout.getParent());
                chartHeight = sc.getHeight();
            } else {
                chartHeight = linearLayout.getHeight();
            }
        } else {
            chartHeight = (float) (settings.getChartHeight() * density);
        }
        ChartLog.logDebug("Chart Height = " + chartHeight);
        ChartLog.logDebug("Chart Width = " + chartWidth);
        if (chartHeight < 1 || chartWidth < 1) {
            ChartLog.logError("Chart Width or Height is lesser then 1. Can't proceed further.");
            return;
        }
        yValueSeries.clear();
        seriesNames.clear();

        // Line and area variants plot only close; OHLC and candlestick plot the four price series
        // in open, high, low, close order, matching seriesNames.
        if ((chartType == ChartConstants.ChartType.AreaChart)
                || (chartType == ChartConstants.ChartType.LineChart)
                || (chartType == ChartConstants.ChartType.SparkLineChart)
                || (chartType == ChartConstants.ChartType.SparkAreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineColoredChart)
                || (chartType == ChartConstants.ChartType.SparkAreaColoredChart)) {
            yValueSeries.add(closeValues);
            seriesNames.add("close");
        } else if ((chartType == ChartConstants.ChartType.OHLCChart)
                || (chartType == ChartConstants.ChartType.CandleStickChart)) {
            yValueSeries.add(openValues);
            yValueSeries.add(highValues);
            yValueSeries.add(lowValues);
            yValueSeries.add(closeValues);
            seriesNames.add("open");
            seriesNames.add("high");
            seriesNames.add("low");
            seriesNames.add("close");
        }

        try {
            // Working on a clone keeps the density scaling below from compounding over repeated
            // renders of the same settings.
            mainSettings = settings.deepClone();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (settings.getTypeface() != null) {
            mainSettings.setTypeface(settings.getTypeface());
        }

        // All-zero volume turns the volume chart off for this render even when the settings ask
        // for it.
        double[] minMaxVolume = ChartMath.minMaxValues(volumeValues);
        if (minMaxVolume[0] == 0 && minMaxVolume[1] == 0) {
            mainSettings.setShowVolumeChart(false);
        }
        mainSettings.setChartType(chartType);
        mainSettings.setChartWidth(chartWidth);
        // The stored spacing is in dp; it becomes pixels here and may be replaced by the fitted
        // spacing further down.
        mainSettings.setIntervalBtwPoints(mainSettings.getIntervalBtwPoints()
                * density);

        mainSettings.setVirtualValues(0);
        Paint textPaint = new Paint();
        textPaint.setTextSize(mainSettings.getChartTitleTextSize() * density);

        // set Margin
        if ((chartType == ChartConstants.ChartType.SparkLineChart)
                || (chartType == ChartConstants.ChartType.SparkAreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineColoredChart)
                || (chartType == ChartConstants.ChartType.SparkAreaColoredChart)) {
            // Spark charts use the whole area, with no margins.
            mainSettings.setLeftMargin(0);
            mainSettings.setTopMargin(0);
            mainSettings.setRightMargin(0);
        } else {
            // The side that carries the y labels is widened by the pixel width of the sample text
            // getTextWidthCalculateText at the title text size, plus its scaled dp margin; for
            // example a 40 px sample and a 5 dp left margin at density 2 give 50 px.
            if (mainSettings.isShowYLabels()
                    && !mainSettings.isYAxisRightAlign()) {
                mainSettings.setLeftMargin(Math.round(textPaint
                        .measureText(mainSettings.getTextWidthCalculateText()))
                        + Math.round(density * mainSettings.getLeftMargin()));
            } else {
                mainSettings.setLeftMargin(Math.round(density
                        * mainSettings.getLeftMargin()));
            }
            mainSettings.setTopMargin(Math.round(density
                    * mainSettings.getTopMargin()));
            if (mainSettings.isShowYLabels()
                    && mainSettings.isYAxisRightAlign()) {
                mainSettings.setRightMargin(Math.round(textPaint
                        .measureText(mainSettings.getTextWidthCalculateText()))
                        + Math.round(density * mainSettings.getRightMargin()));
            } else {
                mainSettings.setRightMargin(Math.round(density
                        * mainSettings.getRightMargin()));
            }
        }

        // The bottom margin reserves the height of "a" at the title text size on top of the scaled
        // dp margin.
        Rect textBound = new Rect();
        textPaint.getTextBounds("a", 0, 1, textBound);
        if ((chartType == ChartConstants.ChartType.SparkLineChart)
                || (chartType == ChartConstants.ChartType.SparkAreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineColoredChart)
                || (chartType == ChartConstants.ChartType.SparkAreaColoredChart)) {
            mainSettings.setBottomMargin(0);
        } else {
            mainSettings.setBottomMargin(textBound.height()
                    + Math.round(density * mainSettings.getBottomMargin()));
        }
        mainSettings.setxLabelValue(dates);
        float width = mainSettings.getChartWidth()
                - mainSettings.getRightMargin() - mainSettings.getLeftMargin();
        mainSettings.setWidth(width);
        // Line and area charts get zero end padding; only OHLC and candlestick keep the configured
        // space at both ends.
        if (mainSettings.getChartType() != ChartConstants.ChartType.OHLCChart
                && mainSettings.getChartType() != ChartConstants.ChartType.CandleStickChart) {
            mainSettings.setEndPointSpace(0);
        }
        float intervalBtwPoints = mainSettings.getIntervalBtwPoints();

        // With panning, the dp spacing is kept unless all points would fit in less than the plot
        // width, in which case it is stretched to fill it; without panning the spacing always
        // fills the width. For example, with width 1000 px, end space 10 px and 51 dates at 10 px,
        // 50 × 10 = 500 < 1000, so the spacing becomes (1000 − 20) / 50 = 19.6.
        if (settings.isPanningEnabled()) {

            if ((dates.size() - 1) * mainSettings.getIntervalBtwPoints() < width) {
                intervalBtwPoints = (width - mainSettings.getEndPointSpace() * 2)
                        / (dates.size() - 1);
            }
        } else {
            intervalBtwPoints = (width - mainSettings.getEndPointSpace() * 2)
                    / (dates.size() - 1);
        }

        mainSettings.setIntervalBtwPoints(intervalBtwPoints);
        mainSettings.setBaseIntervalBtwPoints(intervalBtwPoints);
        ChartLog.logDebug("Interval Btw 2 Points = " + intervalBtwPoints);
        // X positions are laid out at the chosen spacing only when default zoom-in is on;
        // otherwise they use the fit-to-width spacing, while the chosen spacing stays stored.
        if (mainSettings.isDefaultZoomIn()) {
            new XAxisLayout().fillXAxisPositionsFromLabels(mainSettings,
                    intervalBtwPoints);
        } else {
            new XAxisLayout().fillXAxisPositionsFromLabels(mainSettings,
                    (width - mainSettings.getEndPointSpace() * 2)
                            / (dates.size() - 1));
        }
        double maxX = mainSettings.getMaxX();

        double virtualValue = 0.0;
        // When maxX, read after the layout step, exceeds the plot width and the y axis is on the
        // right, the excess becomes the virtual offset; maxX 1500 with width 1000 gives 500.
        if (width < maxX && mainSettings.isYAxisRightAlign()) {
            virtualValue = maxX - width;
        }
        mainSettings.setVirtualValues(virtualValue);

        mainSettings.setMainChart(true);

        mainSettings.setyLabelValue(closeValues);

        // Dates on one calendar day format x labels as HH:mm; a range longer than three days uses
        // MM/dd, and a shorter multi-day range keeps HH:mm. The range text is also copied back to
        // the caller's settings. dates must not be empty here.
        String day1 = (String) android.text.format.DateFormat.format(
                "MMM dd,yyyy", dates.get(0));
        String day2 = (String) android.text.format.DateFormat.format(
                "MMM dd,yyyy", dates.get(dates.size() - 1));
        try {
            if (day1.equalsIgnoreCase(day2)) {
                mainSettings.setIntraDate(day1);
                mainSettings.setDateFormat("HH:mm");
            } else {
                mainSettings.setIntraDate(day1 + " - " + day2);
                long diff = dates.get(0).getTime();
                if (diff + dayMillis * 3 < dates.get(dates.size() - 1)
                        .getTime()) {
                    mainSettings.setDateFormat("MM/dd");
                } else {
                    mainSettings.setDateFormat("HH:mm");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setIntraDate(mainSettings.getIntraDate());
        // A non-default xLabelDateFormat overrides the format picked from the date range; a value
        // not listed in the switch keeps that format.
        if (mainSettings.getxLabelDateFormat() != ChartConstants.XLabelDateFormat.DEFAULT) {
            String format = mainSettings.getDateFormat();
            switch (mainSettings.getxLabelDateFormat()) {
                case HOUR_MINUTES_HHmm:
                    format = "HH:mm";
                    break;
                case MINUTES_SECONDS_mmss:
                    format = "mm:ss";
                    break;
                case DAY_MONTH_ddMM:
                    format = "dd/MM";
                    break;
                case DAY_MONTH_YEAR_ddMMyyyy:
                    format = "dd/MM/yyyy";
                    break;
                case HOUR_MINUTES_SECONDS_HHmmss:
                    format = "kk:mm:ss";
                    break;
                case MONTH_DAY_YEAR_MMddyyyy:
                    format = "MM/dd/yyyy";
                    break;
                case MONTH_DAY_MMdd:
                    format = "MM/dd";
                    break;
                case MONTH_YEAR_MMyyyy:
                    format = "MM/yyyy";
                    break;
            }
            mainSettings.setDateFormat(format);
        }
        ChartLog.logDebug("Date Format = " + mainSettings.getDateFormat());
        mainSettings.setYAxisValue(yValueSeries);

        if ((chartType == ChartConstants.ChartType.LineChart)
                || (chartType == ChartConstants.ChartType.AreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineChart)
                || (chartType == ChartConstants.ChartType.SparkAreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineColoredChart)
                || (chartType == ChartConstants.ChartType.SparkAreaColoredChart)) {
            mainSettings.setLineColor(lineColor);
            if ((chartType == ChartConstants.ChartType.AreaChart)
                    || (chartType == ChartConstants.ChartType.SparkAreaChart)
                    || (chartType == ChartConstants.ChartType.SparkAreaColoredChart)) {
                mainSettings.setFillBelowLine(true);
                mainSettings.setFillBelowLineColor(lineFill);
            }
        } else if ((chartType == ChartConstants.ChartType.OHLCChart)
                || (chartType == ChartConstants.ChartType.CandleStickChart)) {
            mainSettings.setCandlePositiveColor(lineColor);
            mainSettings.setCandleNegativeColor(lineFill);
        }

        mainSettings.setApplyBackgroundColor(true);
        mainSettings.setVolumeValues(volumeValues);
        XYMultipleSeriesDataset dataset = createDataset(dates, yValueSeries,
                seriesNames);
        mainSettings.setDataset(dataset);
        if ((chartType == ChartConstants.ChartType.LineChart)
                || (chartType == ChartConstants.ChartType.AreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineChart)
                || (chartType == ChartConstants.ChartType.SparkAreaChart)
                || (chartType == ChartConstants.ChartType.SparkLineColoredChart)
                || (chartType == ChartConstants.ChartType.SparkAreaColoredChart)) {
            mainChart = new LineChart(context, dataset, mainSettings);
        } else if ((chartType == ChartConstants.ChartType.CandleStickChart)
                || (chartType == ChartConstants.ChartType.OHLCChart)) {
            mainChart = new CandleOHLCChart(context, dataset, mainSettings);
        }
        // The header shows the date range and legend; a trailing ", " left by the legend is
        // trimmed, and the header's line height is taken off the chart height.
        if (settings.isShowDate()) {
            dateView.setTextColor(settings.getDateTextColor());
            String date = mainSettings.getIntraDate() + " "
                    + mainSettings.getLegend() + " ";
            if (date.endsWith(", ")) {
                date = date.substring(0, date.length() - 2);
            }
            dateView.setText(Html.fromHtml(date));
            dateView.setPadding(15, 0, 0, 0);
            dateView.setTextSize(mainSettings.getDateFontSize());
            if (settings.getTypeface() != null) {
                dateView.setTypeface(settings.getTypeface());
            }
            container.addView(dateView);
            chartHeight -= dateView.getLineHeight();
        }
        mainSettings.setChartHeight(chartHeight);
        if (settings.isJoinCharts()
                && mainSettings.isShowVolumeChart()) {
            mainSettings.setShowXLabels(false);
        }

        // The volume chart is built only after mainSettings is complete, because copyMainLayout
        // copies its margins, spacing and x positions.
        if (mainSettings.isShowVolumeChart()) {
            buildVolumeChart();
            volumeChartFlag = true;
        }
        settingsList.clear();
        chartList.clear();
        settingsList.add(mainSettings);
        chartList.add(mainChart);

        if (volumeChartFlag) {
            settingsList.add(volumeSettings);
            chartList.add(volumeChart);
        }
        // ChartView receives the lists as they are at this point; outline indicators applied below
        // are appended to the same lists.
        chartView = new ChartView(context, chartList, settingsList, chartHeight,
                chartWidth);
        chartView.setOnLongPressListener(longPressListener);
        chartView.setOnDoubleTapListener(doubleTapListener);
        chartView.setOnSingleTapListener(singleTapListener);
        chartView.setOnRemoveIndicatorListener(removeIndicatorListener);
        chartView.setOnNotifyListener(notifyListener);
        container.addView(chartView);
        if (container != linearLayout) {
            linearLayout.addView(container);
        }
        // Each requested indicator is applied in order; names rejected outright are appended to
        // the same string that the routed methods fill for missing outputs, and the listener
        // receives the combined text once.
        unavailableIndicators = null;
        colorIndex = 0;
        for (String name : settings.getIndicatorNameAndValues()) {
            boolean status = applyIndicatorInput(name);
            if (!status) {
                if (unavailableIndicators != null) {
                    unavailableIndicators += ", " + name;
                } else {
                    unavailableIndicators = name;
                }
            }

        }
        if (unavailableIndicators != null) {
            if (unavailableListener != null) {
                unavailableListener.onUnavailable(unavailableIndicators);
            }
        }
    }

    /**
     * Gives a secondary chart the main chart's x positions, spacing, margins, width and date
     * format, so its points line up with the main chart. It also reports the main virtual offset
     * as the zoom value to the notify listener, once for each chart it is called for.
     */
    private void copyMainLayout(ChartSettings target) {
        target.setxAxisPositions(mainSettings.getxAxisPositions());
        target.setVirtualValues(mainSettings.getVirtualValues());
        chartState.setZoom(mainSettings.getVirtualValues());
        if (notifyListener != null) {
            notifyListener.onNotify(chartState);
        }
        target.setLeftMargin(mainSettings.getLeftMargin());
        target.setTopMargin(mainSettings.getTopMargin());
        target.setRightMargin(mainSettings.getRightMargin());
        target.setBottomMargin(mainSettings.getBottomMargin());
        target.setWidth(mainSettings.getWidth());
        target.setDateFormat(mainSettings.getDateFormat());
        target.setIntervalBtwPoints(mainSettings.getIntervalBtwPoints());
        target.setMaxX(mainSettings.getMaxX());
    }

    /**
     * Builds the volume bar chart from a fresh clone of the caller's settings, without grids,
     * reusing the main chart's type, candle colours and copied layout; its single series is named
     * "volume".
     */
    private void buildVolumeChart() {

        try {
            volumeSettings = this.settings.deepClone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (settings.getTypeface() != null) {
            volumeSettings.setTypeface(settings.getTypeface());
        }
        volumeSettings.setShowXGrid(false);
        volumeSettings.setShowYGrid(false);
        volumeSettings.setxLabelValue(dates);
        volumeSettings.setyLabelValue(volumeValues);
        volumeSettings.setChartType(mainSettings.getChartType());
        volumeSettings.setCandlePositiveColor(mainSettings
                .getCandlePositiveColor());
        volumeSettings.setCandleNegativeColor(mainSettings
                .getCandleNegativeColor());
        volumeSettings.setChartTitle(settings.getVolumeTitle());
        volumeSettings.setIndicatorLabel("volume");

        copyMainLayout(volumeSettings);
        List<double[]> values = new ArrayList<double[]>();

        values.add(volumeValues);
        volumeSettings.setYAxisValue(values);
        ArrayList<String> names = new ArrayList<String>();
        names.add("volume");

        volumeChart = new VolumeBarChart(context, createDataset(dates, values,
                names), volumeSettings);
    }

    /**
     * Builds a separate chart for an outline indicator and appends it after the existing charts.
     * Unlike the inline path, indValue has no leading separator, so for "ABC:5:10" the label reads
     * "ABC(5,10)" and output k is looked up as "k:5:10"; an output named volume is looked up
     * without values. Collection stops at the first missing key; if nothing was found no chart is
     * added, otherwise the chart uses the outputs found before it.
     */
    private void buildOutlineIndicator(IndicatorData data, String input) {
        ChartSettings outlineChartSettings = new ChartSettings();

        try {
            outlineChartSettings = this.settings.deepClone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (settings.getTypeface() != null) {
            outlineChartSettings.setTypeface(settings.getTypeface());
        }

        // Without a volume chart, the main chart's x labels are switched off once an outline chart
        // is added.
        if (!mainSettings.isShowVolumeChart()) {
            mainSettings.setShowXLabels(false);
        }
        outlineChartSettings.setxLabelValue(dates);
        outlineChartSettings.setShowXGrid(false);
        outlineChartSettings.setShowYGrid(false);

        copyMainLayout(outlineChartSettings);

        outlineChartSettings.setChartTitle(settings.getVolumeTitle());
        outlineChartSettings
                .setIndicatorType(ChartConstants.ChartIndicatorType.OUTLINE);
        String indName = input.split(separator)[0];
        String indValue = input.contains(separator) ? input.substring(input
                .indexOf(separator) + 1) : "";
        if (indValue.length() > 0) {
            indName += "(" + indValue.replaceAll(separator, ",") + ")";
        }
        outlineChartSettings.setIndicatorLabel(indName);
        outlineChartSettings.setIndicatorKeyValue(input);
        ArrayList<String> names = new ArrayList<String>();
        List<double[]> values = new ArrayList<double[]>();
        values.clear();

        for (String key : data.getOutputKey()) {
            String subKey = indValue.length() > 0 ? key + separator + indValue
                    : key;
            if (key.equalsIgnoreCase("volume")) {
                subKey = key;
            }
            boolean isKeyExists = seriesData.containsKey(subKey);
            if (!isKeyExists) {
                if (unavailableIndicators != null) {
                    unavailableIndicators += ", " + data.getName() + separator + indValue;
                } else {
                    unavailableIndicators = data.getName() + separator + indValue;
                }
                break;
            } else if (isKeyExists) {
                names.add(subKey);
                values.add(seriesData.get(subKey));
            }
        }
        if (values.size() < 1) {
            ChartLog.logError("No Output available for " + indName);
            return;
        }
        outlineChartSettings.setYAxisValue(values);
        OutlineChart outlineChart = new OutlineChart(context, createDataset(
                dates, values, names), outlineChartSettings);

        chartList.add(outlineChart);
        settingsList.add(outlineChartSettings);
    }


}
