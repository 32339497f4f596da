/*
 * Draws one line from the "PLO" point array in the map passed to drawSeries. Stroke width and
 * colour come from the renderer, NaN entries are overwritten with the array minimum, and the path
 * goes through the inherited drawPath.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.util.ChartMath;

import java.util.Hashtable;

/**
 * ProfitLossChart draws the profit/loss series as a line; missing (NaN) points take the series minimum.
 */
public class ProfitLossChart extends XYChart {

    public ProfitLossChart(Context context, XYMultipleSeriesDataset dataset, ChartSettings renderer) {
        super(context, dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint,
                              Hashtable<String, float[]> key_pointsList, float zeroY) {
        paint.setStrokeWidth(mRenderer.getLineChartLineWidth());
        float[] points_PLO = key_pointsList.get("PLO");
        float min = ChartMath.minOfFloats(points_PLO);
        // This loop writes into the array held by the map, so later readers of "PLO" see the
        // filled values. The map must contain that key, or reading the length throws
        // NullPointerException.
        for (int i = 0, n = points_PLO.length; i < n; i++) {
            if (new Float(points_PLO[i]).isNaN()) {
                points_PLO[i] = min;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mRenderer.getLineColor());
        drawPath(canvas, points_PLO, paint, false);
    }
}
