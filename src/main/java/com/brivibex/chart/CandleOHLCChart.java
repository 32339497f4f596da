/*
 * Draws candlestick or OHLC bars, chosen by the renderer's chart type, from four flat x,y arrays
 * keyed "high", "low", "open" and "close". NaN y values are replaced in place with each array's
 * minimum, so the caller's arrays are altered. Every bar gets a 1 px high-to-low line plus either
 * a filled open-close body or left and right ticks. Body and tick widths scale with the point
 * interval.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.draw.ChartConstants;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.util.ChartMath;

import java.util.Hashtable;

public class CandleOHLCChart extends XYChart {

    private float candleStickWidth = 3;
    private int ohlcWidth = 3;

    public CandleOHLCChart(Context context, XYMultipleSeriesDataset dataset, ChartSettings renderer) {
        super(context, dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, Hashtable<String, float[]> pointsMap, float originY) {

        paint.setStyle(Paint.Style.FILL);

        float[] high_points =  pointsMap.get("high");
        float[] low_points =  pointsMap.get("low");
        float[] open_points =  pointsMap.get("open");
        float[] close_points =  pointsMap.get("close");

        // These are computed once before the loop, so the in-place replacements below do not
        // change the fill-in values.
        float bottom_gradient_color_point=ChartMath.minOfFloats(high_points);
        float top_gradient_color_point=ChartMath.minOfFloats(low_points);

        float candleStickTopGradColorPoint=ChartMath.minOfFloats(open_points);
        float candleStickBottomGradColorPoint=ChartMath.minOfFloats(close_points);

        float rectangleWidth = candleStickWidth;
        float lineWidth = ohlcWidth;

        if(mRenderer.getChartType()== ChartConstants.ChartType.CandleStickChart){
            if(mRenderer.getIntervalBtwPoints() > mRenderer.getBaseIntervalBtwPoints()){
                // Example: with an interval of 30 above the base, a width of 3 becomes 9. The body
                // then spans 18 px, since it is drawn from x minus this value to x plus it.
                rectangleWidth *= (mRenderer.getIntervalBtwPoints()/10f);
            }
        }else if(mRenderer.getChartType()== ChartConstants.ChartType.OHLCChart){
            if(mRenderer.getIntervalBtwPoints() > mRenderer.getBaseIntervalBtwPoints()){
                lineWidth *= (mRenderer.getIntervalBtwPoints()/10f);
            }
        }
        
        //to implement the color change for bar and candlestick chart
        
        for (int i = 0; i < high_points.length; i = i + 2) {
            
             // Canvas y grows downward, so open y >= close y means the close sits at or above the
             // open. The test runs before the NaN fill-in, and a NaN makes it false, which gives
             // such bars the negative color.
             if(open_points[i+1] >= close_points[i+1]){
				paint.setColor(mRenderer.getCandlePositiveColor());
			}else{
				paint.setColor(mRenderer.getCandleNegativeColor());
			}
            
            if(new Float(high_points[i+1]).isNaN()){
                high_points[i+1] = bottom_gradient_color_point;
            }
            if(new Float(low_points[i+1]).isNaN()){
                low_points[i+1] = top_gradient_color_point;
            }
            if(new Float(open_points[i+1]).isNaN()){
                open_points[i+1] = candleStickTopGradColorPoint;
            }
            if(new Float(close_points[i+1]).isNaN()){
                close_points[i+1] = candleStickBottomGradColorPoint;
            }



            if(mRenderer.getChartType()==ChartConstants.ChartType.CandleStickChart) {
                // Sets the same end spacing on the renderer on every iteration: the body
                // half-width or tick length plus 5 px.
                mRenderer.setEndPointSpace(rectangleWidth + 5f);
            }
            else{
                mRenderer.setEndPointSpace(lineWidth + 5f);

            }


            paint.setStrokeWidth(1f);
            canvas.drawLine(high_points[i], high_points[i+1], low_points[i], low_points[i+1], paint);
            if(mRenderer.getChartType()==ChartConstants.ChartType.CandleStickChart){
                // A flat candle would have zero height, so the close is pushed 2 px down to keep a
                // visible body. This also alters the caller's array.
                if(open_points[i+1] == close_points[i+1]){
                    close_points[i+1] = open_points[i+1] + 2;
                }// implementation of filled Rectangle
                canvas.drawRect(open_points[i] - rectangleWidth,open_points[i+1], open_points[i] + rectangleWidth,close_points[i+1],paint);

            }else if(mRenderer.getChartType()==ChartConstants.ChartType.OHLCChart){

                // The open tick points left and the close tick points right, each lineWidth long.
                canvas.drawLine(open_points[i],open_points[i+1],open_points[i] - lineWidth, open_points[i+1],paint);
                canvas.drawLine(close_points[i],close_points[i+1],close_points[i] + lineWidth, close_points[i+1],paint);
            }
        }
    }
}
