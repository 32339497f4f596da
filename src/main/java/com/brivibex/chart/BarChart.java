/*
 * Draws a three-part rating bar chart. For each visible slot it draws buy, hold and sell columns
 * from their point down to the origin line, outlines them with a translucent border and writes a
 * percentage label under each top. The point arrays come from pointsMap as flat x,y pairs keyed by
 * rating name. The label values are read back from the dataset series at the bar's index shifted
 * by the renderer's start index. Stroke widths grow with the point interval once it exceeds the
 * base interval.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.dataset.XYSeries;
import com.brivibex.chart.settings.ChartSettings;

import java.util.Hashtable;

public class BarChart extends XYChart {



    private int buyBarColor = 0xFFA6C23A;
    private int holdBarColor = 0xFFF8C833;
    private int sellBarColor = 0xFFE94F46;
    private int blackTextColor = 0xFF000000;
    private int darkHoldBarColor = 0xFFD8A409;
    private int darksellBarColor = 0xFFFF2E20;
    private int darkbuyBarColor = 0xFF7F9C16;
    private int transparentBlackBorderColor = 0x30000000;
    /**
     * This field and length are both overwritten on every drawSeries call.
     */
    float buy_points[];
    private int length = 0;


    public BarChart(Context context, XYMultipleSeriesDataset dataset, ChartSettings renderer) {
        super(context, dataset, renderer);
    }


    @Override
	public void drawSeries(Canvas canvas, Paint paint, Hashtable<String, float[]> pointsMap, float originY) {
    	
    	paint.setStyle(Paint.Style.FILL);
    	
    	if(mRenderer.getIntervalBtwPoints() > mRenderer.getBaseIntervalBtwPoints()){
    		
    		// Column width scales with spacing: an interval of 20 gives a stroke of 35 * 20 / 10 =
    		// 70 px, while at or below the base interval it stays 35.
    		paint.setStrokeWidth(35f*(mRenderer.getIntervalBtwPoints()/10f));
    		
    	}else{
    		paint.setStrokeWidth(35f);
    	}
    	buy_points = pointsMap.get("BUYOVERWEIGHTRATTING");
        length = buy_points.length;
        float hold_points[] = pointsMap.get("HOLDRATING");
        float sell_points[] = pointsMap.get("SELLUNDERWEIGHTRATING");
        double holdpercentage = 0, sellpercentage = 0;

        int percentagecount = -1;
        // The hold and sell arrays are read with the same i, so each must be at least as long as
        // the buy array.
        for (int i = 0; i < buy_points.length; i = i + 2) {
            double mPercentage;
            float buyX = buy_points[i];
            float buyY = buy_points[i + 1];
            float holdX = hold_points[i];
            float holdY = hold_points[i + 1];
            float sellX = sell_points[i];
            float sellY = sell_points[i + 1];

            // Counts visible bars from 0; adding the start index below turns it into the dataset
            // index.
            percentagecount++;
            paint.setColor(buyBarColor);
            canvas.drawLine(buyX, buyY, buyX, originY,paint);
            paint.setColor(holdBarColor);
            canvas.drawLine(holdX, holdY, holdX, originY,paint);
            paint.setColor(sellBarColor);
            canvas.drawLine(sellX, sellY, sellX, originY,paint);

            float strokeWidth=2f;
	    	if(mRenderer.getIntervalBtwPoints() > mRenderer.getBaseIntervalBtwPoints()){
	    		
	    		strokeWidth*=(mRenderer.getIntervalBtwPoints()/2f);
	    		
	    	}

            paint.setStrokeWidth(strokeWidth);
            paint.setColor(transparentBlackBorderColor);

            // Border edges sit 15 px either side of the column centers and run from the bar top to
            // the origin. Horizontal caps are drawn at the origin, at the buy top and at the hold
            // and sell levels.
            canvas.drawLine(buyX-15,buyY,sellX -15,originY, paint);
            canvas.drawLine(buyX+15,buyY, sellX +15,originY, paint);

            canvas.drawLine(sellX -15, originY-1, sellX +15, originY-1, paint);
            canvas.drawLine(buyX-15, buyY+1, buyX +15, buyY+1, paint);

            canvas.drawLine(buyX-15, holdY, buyX + 15, holdY, paint);
            canvas.drawLine(holdX -15, sellY, holdX + 15, sellY, paint);
            paint.setColor(blackTextColor);

	    	if(mRenderer.getIntervalBtwPoints() > mRenderer.getBaseIntervalBtwPoints()){
	    		
	    		paint.setStrokeWidth(30f*(mRenderer.getIntervalBtwPoints()/10f));
	    		
	    	}else{
	    		paint.setStrokeWidth(30f);
	    	}



            int tempCount = 0;
            // If a series is not present, the value from the previous bar stays in use, or 0 for
            // the first bar.
            for (XYSeries series : mDataset.getSeries()) {
                if (series.getTitle().equalsIgnoreCase("HOLDRATING")) {
                    tempCount = percentagecount + mRenderer.getStartIndex();
                    double mDataValueHold = series.getY(tempCount);
                    holdpercentage = mDataValueHold;

                }
                if (series.getTitle().equalsIgnoreCase("SELLUNDERWEIGHTRATING")) {
                    tempCount = percentagecount + mRenderer.getStartIndex();
                    double mDataValueSell = series.getY(tempCount);
                    sellpercentage = mDataValueSell;
                }


            }
            paint.setColor(blackTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // Worked example: a hold value of 60 and a sell value of 25 give labels of 25% for
            // sell, 35% for hold (60 - 25) and 40% for buy (100 - 60).
            mPercentage = holdpercentage - sellpercentage;
            paint.setTextSize(12);
            String sellper = String.valueOf(Math.round(sellpercentage))+ "%";
            int sellpercentheight = getTextHeight(sellper, paint);
            // Each label is drawn below its bar top, offset by its measured text height plus 5 px.
            canvas.drawText(sellper,sellX, sellY + sellpercentheight + 5,paint);

            String holdper = String.valueOf(Math.round(mPercentage))+ "%";
            int holdpercentheight = getTextHeight(holdper, paint);
            canvas.drawText(holdper, holdX, holdY + holdpercentheight + 5, paint);

            String buyper = String.valueOf(Math.round(100 - holdpercentage))+ "%";
            int buypercentheight = getTextHeight(buyper, paint);
            canvas.drawText(buyper, buyX,buyY + buypercentheight + 5,paint);


        }


    }

    /**
     * Measures the bounds of the first character only and returns their height plus the bottom
     * offset below the baseline. The callers here always pass non-empty strings ending in "%".
     */
    public int getTextHeight(String text, Paint paint) {

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, 1, rect);
        return rect.height() + rect.bottom;

    }

	

}
