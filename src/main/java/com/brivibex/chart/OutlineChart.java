/*
 * Draws the outputs of the first configured indicator. It looks up that indicator's definition in
 * the renderer's indicator map, then draws each output key's matching pointsMap array, either as
 * vertical histogram bars to the origin or as a polyline. Nothing is drawn when the renderer has
 * no indicator map.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.xml.IndicatorData;

import java.util.Hashtable;

public class OutlineChart extends XYChart {

    private String HISTOGRAM = "histogram";

    public OutlineChart(Context context, XYMultipleSeriesDataset dataset, ChartSettings renderer) {
        super(context, dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, Hashtable<String, float[]> pointsMap, float originY) {


        paint.setStrokeWidth(mRenderer.getIndicatorLineWidth());
        int outlineIndicatorPositiveColor =  mRenderer.getOutlineIndPositiveColor();

        paint.setColor(outlineIndicatorPositiveColor);
        paint.setStyle(Paint.Style.STROKE);
        Hashtable<String, IndicatorData> mMap = mRenderer.getFullIndicatorData();
        String mSuffix = "";
        if (mMap != null){
            // The part of the first indicator key before VALUE_SEPERATOR names the definition. The
            // suffix kept below starts at the separator itself, so for a key built from "ema", the
            // separator and "20", each output key is looked up as itself followed by the separator
            // and "20".
            IndicatorData mIndicatorData = mMap.get(mRenderer.getIndicatorKeyValue().get(0).split(VALUE_SEPERATOR)[0]);

            //using the key split the output key.
            String temp = mRenderer.getIndicatorKeyValue().get(0);
            if(temp.contains(VALUE_SEPERATOR)){
                //the value part alone taken as suffix
                mSuffix = mRenderer.getIndicatorKeyValue().get(0).substring(temp.indexOf(VALUE_SEPERATOR));
            }
            for(String outputKey : mIndicatorData.getOutputKey()){
                // indexOf finds the first match, so duplicated output keys all take the first
                // one's line type.
                String lineType = mIndicatorData.getOutputLineType().get(mIndicatorData.getOutputKey().indexOf(outputKey));
                // Volume is looked up without a suffix; every other output key keeps the suffix.
                String keySuffix = mSuffix;
                if (outputKey.equalsIgnoreCase("volume"))
                    keySuffix = "";

                if(pointsMap.containsKey(outputKey+keySuffix)){
                    float[] points = pointsMap.get(outputKey+keySuffix);

                    // When the entry at endIndex - 1 and the last entry of the x-position list
                    // compare equal under ==, the array's last x is set to width plus left margin,
                    // stretching the final point to the right edge. The loop writes that same slot
                    // on each pass.
                    if (mRenderer.getxAxisPositions().get(mRenderer.getEndIndex() - 1) == mRenderer.getxAxisPositions().get(mRenderer.getxAxisPositions().size() - 1)) {
                        for (int i = 0; i < points.length; i++) {
                            points[points.length - 2] = (mRenderer.getWidth() + mRenderer.getLeftMargin());

                        }
                    }

                    if (lineType.equalsIgnoreCase(HISTOGRAM)) {
                        int pointsLength = points.length;

                        paint.setStyle(Paint.Style.FILL);

                        float outLineStrokeWidth = 3;
                        if(mRenderer.getIntervalBtwPoints() > mRenderer.getBaseIntervalBtwPoints())
                            outLineStrokeWidth *= (mRenderer.getIntervalBtwPoints()/10f);
                        paint.setStrokeWidth(outLineStrokeWidth);
                        for (int i = 0; i < pointsLength; i=i+2) {
                            float x=points[i];
                            canvas.drawLine(x, points[i+1],x,originY,paint);
                        }

                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(mRenderer.getIndicatorLineWidth());
                        drawPath(canvas, points, paint, false);
                    }
                }
            }
        }
    }
}
