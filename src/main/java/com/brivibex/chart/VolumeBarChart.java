/*
 * Draws the "volume" points as filled vertical bars from each point down to the zero line. The
 * bars widen when the renderer's point interval grows past its base interval.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.settings.ChartSettings;

import java.util.Hashtable;

/**
 * The Volume Bar Chart rendering class.
 */
public class VolumeBarChart extends XYChart {

    private float volumeWidth = 3;

    public VolumeBarChart(Context context, XYMultipleSeriesDataset dataset, ChartSettings renderer) {
        super(context, dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, Hashtable<String, float[]> key_pointsList, float zeroY) {
        float baseIntervalBtwPoints = mRenderer.getBaseIntervalBtwPoints();
        float intervalBtwPoints = mRenderer.getIntervalBtwPoints();

        int volumeBarColor = mRenderer.getVolumeBarColor();

        paint.setColor(volumeBarColor);
        paint.setStyle(Paint.Style.FILL);

        float w = volumeWidth;
        float strokeWidth;
        float[] volumePoints = key_pointsList.get("volume");//0=x,1=y
        if(intervalBtwPoints > baseIntervalBtwPoints){
            // The width scales with spacing. With interval 20 above a base of 10, the stroke is 20
            // / 10 * 3 = 6. At or below the base it stays at volumeWidth, 3.
            strokeWidth = intervalBtwPoints / 10.0F * w;
        }
        else
            strokeWidth = w;

        paint.setStrokeWidth(strokeWidth);

        //to draw vertical line for Volume
        for (int i = 0; i < volumePoints.length; i = i + 2) {
            float mXpos = volumePoints[i];
            float mYLen = volumePoints[i + 1];
            canvas.drawLine(mXpos, mYLen, mXpos, zeroY, paint);
        }
    }
}
