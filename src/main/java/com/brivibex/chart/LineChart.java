/*
 * Renders the line-based chart types selected by the renderer's chart type. Streaming charts draw
 * every dataset series as its own colored polyline. Line, area and spark types draw the "close"
 * series, optionally with a filled, possibly gradient area down to the origin. The colored spark
 * types split the close line at the previous close's pixel height into a green part above and a
 * red part below. In the first two groups, NaN entries are overwritten in place with the array
 * minimum before drawing.
 */
package com.brivibex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.brivibex.chart.dataset.XYMultipleSeriesDataset;
import com.brivibex.chart.draw.ChartConstants;
import com.brivibex.chart.settings.ChartSettings;
import com.brivibex.chart.util.ChartMath;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class LineChart extends XYChart {

    public LineChart(Context context, XYMultipleSeriesDataset dataset, ChartSettings renderer) {
        super(context, dataset, renderer);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, Hashtable<String, float[]> pointsMap, float originY) {

        paint.setStrokeWidth(mRenderer.getLineChartLineWidth());
        float[] points;


        if(mRenderer.getChartType() == ChartConstants.ChartType.StreamingChart){

            // Series are matched to pointsMap by title and to the renderer's color array by
            // position, so the color array needs an entry for each series.
            for(int i=0;i<mDataset.getSeriesCount();i++){

                points = pointsMap.get(mDataset.getSeriesAt(i).getTitle());
                float bottometemp_point = ChartMath.minOfFloats(points);

                // Every entry is checked, x and y alike, and each NaN is replaced with the same
                // minimum.
                for(int j = 0; j < points.length; j++){

                    if(new Float(points[j]).isNaN()){
                        points[j] = bottometemp_point;
                    }
                }

                paint.setColor(mRenderer.getColors()[i]);
                drawPath(canvas, points, paint, false);

            }

        }else if(mRenderer.getChartType() == ChartConstants.ChartType.LineChart ||
                mRenderer.getChartType() == ChartConstants.ChartType.AreaChart ||
                mRenderer.getChartType() == ChartConstants.ChartType.SparkLineChart ||
                mRenderer.getChartType() == ChartConstants.ChartType.SparkAreaChart){

            points = pointsMap.get("close");

            float bottometemp_point = ChartMath.minOfFloats(points);

            for(int j = 0; j < points.length; j++){

                if(new Float(points[j]).isNaN()){
                    points[j] = bottometemp_point;
                }
            }


            if (mRenderer.isFillBelowLine()) {
                paint.setColor(mRenderer.getFillBelowLineColor());
                // Closes the area as a polygon: the four extra values add (last x, originY) and
                // then (first x, originY). For example, points (10,50),(20,40) become
                // (10,50),(20,40),(20,originY),(10,originY).
                float temp_points[] = new float[points.length + 4];
                System.arraycopy(points, 0, temp_points, 0, points.length);

                // This runs after the copy, so only the line stroked later starts 1 px to the
                // right; the filled polygon keeps the original first x.
                points[0]=points[0]+1;
                temp_points[points.length] = temp_points[points.length - 2];
                temp_points[points.length + 1] = originY;
                temp_points[points.length + 2] = temp_points[0];
                temp_points[points.length + 3] = temp_points[points.length + 1];

                paint.setStyle(Paint.Style.FILL);
                if (mRenderer.isApplyGradientColor()) {

                    // A vertical gradient runs from y 0 to the gradient height; it is clamped, so
                    // the area below that height keeps the end color.
                    paint.setShader(new LinearGradient(0, 0, 0,
                            mRenderer.getGradientHeight(),
                            mRenderer.getGradientStartColor(), mRenderer.getGradientEndColor(),
                            Shader.TileMode.CLAMP));

                }

                drawPath(canvas, temp_points, paint, true);
                // Clearing the shader keeps the gradient off the line stroked next. The wider
                // stroke set here also applies to that line.
                paint.setShader(null);
                paint.setStrokeWidth(mRenderer.getLineChartLineWidth()+1);


            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mRenderer.getLineColor());
            drawPath(canvas, points, paint, false);

        }else if (mRenderer.getChartType() == ChartConstants.ChartType.SparkLineColoredChart) {

            points = pointsMap.get("close");
            // Converts the previous close into a pixel y. For example, a bottom of 200, a previous
            // close of 50, an axis minimum of 40 and 2 px per unit give 200 - (50 - 40) * 2 = 180.
            Double prevCloseY = Double.valueOf(mRenderer.getPrevClose());
            Double calGraphVal = (prevCloseY - mRenderer.getYAxisMin()) * mRenderer.getyPixelsPerUnit();
            Double comparePointY = mRenderer.getBottom() - calGraphVal;
            float compPoint = comparePointY.floatValue();

            //draw green line
            List<Float> greenPoints = new ArrayList<Float>();

            // Smaller y is higher on screen, so green covers the line above compPoint. The first
            // point is always added, and lastPointInserted records whether it was above.
            boolean lastPointInserted = false;
            if (points[1] < compPoint) {
                greenPoints.add(points[0]);
                greenPoints.add(points[1]);
                lastPointInserted = true;
            } else {
                greenPoints.add(points[0]);
                greenPoints.add(points[1]);
            }

            for (int i = 3; i < points.length; i = i + 2) {
                // This is a strict crossing of compPoint between the previous and the current
                // point, so a point lying exactly on compPoint never counts as one.
                if ((points[i - 2] < compPoint && points[i] > compPoint)
                        || (points[i - 2] > compPoint && points[i] < compPoint)) {
                        float x1 = points[i - 3], y1 = points[i - 2];
                        float x2 = points[i - 1], y2 = points[i];
                        // Linear interpolation gives the crossing x: from (10,170) to (20,190)
                        // with compPoint 180, it yields 10 + 10 * 10 / 20 = 15.
                        float x3 = x1 + (x2 - x1) * (compPoint - y1) / (y2 - y1);

                    greenPoints.add(x3);
                        greenPoints.add(compPoint);

                    // After a downward crossing only the crossing point is kept; the loop then
                    // examines the following pair.
                    if (points[i] > compPoint) {
                        lastPointInserted = false;
                    } else {
                        greenPoints.add(points[i - 1]);
                        greenPoints.add(points[i]);
                        lastPointInserted = true;
                    }
                } else  if (lastPointInserted || points[i] <= compPoint) {
                    greenPoints.add(points[i - 1]);
                    greenPoints.add(points[i]);
                }

            }

            // The list is unboxed into a float array because drawPath takes float[].
            float[] greenPointsArray = new float[greenPoints.size()];
            for (int i = 0; i < greenPoints.size(); i++) {
                greenPointsArray[i] = greenPoints.get(i);

            }

            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            drawPath(canvas,greenPointsArray,paint, false);

            //draw red line
            List<Float> redPoints = new ArrayList<Float>();
            lastPointInserted = false;
            // Red mirrors green for the part below compPoint, but it starts only if the first
            // point is below, so the list may begin at the first crossing instead.
            if(points[1] > compPoint){
                redPoints.add(points[0]);
                redPoints.add(points[1]);
                lastPointInserted = true;
            }
            for(int i=3;i<points.length;i=i+2) {
                float currentY = points[i];
                // A point exactly on compPoint is nudged just above it, so touching the line from
                // below counts as an upward crossing and ends the red part there.
                if(compPoint == currentY)
                    currentY = (float) (currentY - 0.00001);

                if ((points[i - 2] < compPoint && currentY > compPoint)
                        || (points[i - 2] > compPoint && currentY < compPoint)) {

                    float x1 = points[i - 3], y1 = points[i - 2];
                    float x2 = points[i - 1], y2 = currentY;
                    // Uses the same interpolation as for green, but with the nudged y.
                    float x3 = x1 + (x2 - x1) * (compPoint - y1) / (y2 - y1);

                    redPoints.add(x3);
                    redPoints.add(compPoint);

                    if(currentY < compPoint){
                        lastPointInserted = false;
                    } else{
                        redPoints.add(points[i-1]);
                        redPoints.add(currentY);
                        lastPointInserted = true;
                    }
                } else if(lastPointInserted || currentY > compPoint){
                    redPoints.add(points[i-1]);
                    redPoints.add(currentY);
                }
            }

            float[] redPointsArray = new float[redPoints.size()];
            for(int i=0;i<redPoints.size();i++) {
                redPointsArray[i] = redPoints.get(i);

            }

            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            // With every close above the previous one there is no red part to draw.
            if (redPointsArray.length > 0)
                drawPath(canvas,redPointsArray,paint, false);


        } else if (mRenderer.getChartType() == ChartConstants.ChartType.SparkAreaColoredChart ) {

            points = pointsMap.get("close");
            Double prevCloseY = Double.valueOf(mRenderer.getPrevClose());
            Double calGraphVal = (prevCloseY - mRenderer.getYAxisMin()) * mRenderer.getyPixelsPerUnit();
            Double comparePointY = mRenderer.getBottom() - calGraphVal;
            float compPoint = comparePointY.floatValue();

            //draw green line
            List<Float> greenPoints = new ArrayList<Float>();

            boolean lastPointInserted = false;
            if (points[1] < compPoint) {
                greenPoints.add(points[0]);
                greenPoints.add(points[1]);
                lastPointInserted = true;
            } else {
                greenPoints.add(points[0]);
                greenPoints.add(points[1]);
            }

            for (int i = 3; i < points.length; i = i + 2) {
                if ((points[i - 2] < compPoint && points[i] > compPoint)
                        || (points[i - 2] > compPoint && points[i] < compPoint)) {
                    float x1 = points[i - 3], y1 = points[i - 2];
                    float x2 = points[i - 1], y2 = points[i];
                    float x3 = x1 + (x2 - x1) * (compPoint - y1) / (y2 - y1);

                    greenPoints.add(x3);
                    greenPoints.add(compPoint);

                    if (points[i] > compPoint) {
                        lastPointInserted = false;
                    } else {
                        greenPoints.add(points[i - 1]);
                        greenPoints.add(points[i]);
                        lastPointInserted = true;
                    }
                } else if (lastPointInserted || points[i] <= compPoint) {
                    greenPoints.add(points[i - 1]);
                    greenPoints.add(points[i]);
                }
            }

            // Four spare slots close the green area back to compPoint, adding (last x, compPoint)
            // and then (first x, compPoint). The fill therefore sits between the line and the
            // previous-close level rather than the origin.
            float[] greenPointsArray = new float[greenPoints.size() + 4];
            for(int i=0;i<greenPoints.size();i++) {
                greenPointsArray[i] = greenPoints.get(i);

            }
            int length = greenPoints.size();
            // greenPoints always holds at least the first pair, so length - 2 is a valid index.
            greenPointsArray[length] = greenPointsArray[length - 2];
            greenPointsArray[length + 1] = compPoint;
            greenPointsArray[length + 2] = greenPointsArray[0];
            greenPointsArray[length + 3] = greenPointsArray[length + 1];

            // Negative y values are raised to 0, which clamps the polygon at the canvas's top
            // edge.
            for(int i=0;i<length+4;i=i+2){
                if(greenPointsArray[i+1] < 0)
                    greenPointsArray[i+1] = 0;
            }

            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.FILL);
            drawPath(canvas, greenPointsArray, paint, true);

            //draw red line
            List<Float> redPoints = new ArrayList<Float>();
            lastPointInserted = false;
            if(points[1] > compPoint){
                redPoints.add(points[0]);
                redPoints.add(points[1]);
                lastPointInserted = true;
            }
            for(int i=3;i<points.length;i=i+2) {
                float currentY = points[i];
                if(compPoint == currentY)
                    currentY = (float) (currentY - 0.00001);

                if ((points[i - 2] < compPoint && currentY > compPoint)
                        || (points[i - 2] > compPoint && currentY < compPoint)) {
                    float x1 = points[i - 3], y1 = points[i - 2];
                    float x2 = points[i - 1], y2 = currentY;
                    float x3 = x1 + (x2 - x1) * (compPoint - y1) / (y2 - y1);

                    redPoints.add(x3);
                    redPoints.add(compPoint);

                    if(currentY < compPoint){
                        lastPointInserted = false;
                    } else{
                        redPoints.add(points[i-1]);
                        redPoints.add(currentY);
                        lastPointInserted = true;
                    }
                } else if(lastPointInserted || currentY >= compPoint){
                    redPoints.add(points[i-1]);
                    redPoints.add(currentY);
                }
            }

            float[] redPointsArray = new float[redPoints.size() + 4];
            for(int i=0;i<redPoints.size();i++) {
                redPointsArray[i] = redPoints.get(i);

            }
            int length1 = redPoints.size();
            // With no red points, the closing step below would index before the array start, so
            // the method returns after drawing only the green area.
            if (length1 == 0)
                return;
            // Closes the red area to compPoint the same way as the green one.
            redPointsArray[length1] = redPointsArray[length1 - 2];
            redPointsArray[length1 + 1] = compPoint;
            redPointsArray[length1 + 2] = redPointsArray[0];
            redPointsArray[length1 + 3] = redPointsArray[length1 + 1];

            for(int i=0;i<length1+4;i=i+2){
                if(redPointsArray[i+1] < 0)
                    redPointsArray[i+1] = 0;
            }

            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            drawPath(canvas, redPointsArray, paint, true);

        }

    }
}
