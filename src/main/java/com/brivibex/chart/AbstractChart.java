/*
 * Defines the drawing contract that every chart implements (full draw, streaming draw, crosshairs
 * and magnifier). It also gives subclasses two shared helpers: one strokes or fills a polyline
 * from a flat array of x,y pairs, and the other paints an optional background rectangle.
 */
package com.brivibex.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.brivibex.chart.settings.ChartSettings;

import java.io.Serializable;

public abstract class AbstractChart implements Serializable {
    public abstract void draw(Canvas canvas, float yAxisPos, int yLabelsSize, float originX, int startPosition);
    public abstract void drawStreaming(Canvas canvas, int width, int height, float originX, int startPosition);
    public abstract void drawCrossHairs(Canvas canvas, float startYValue, float endYValue, float x, float y);
    public abstract void drawMagnifier(Canvas canvas, Bitmap img, float x, float y, float startYValue, float endYValue);

    /**
     * Reads the array as alternating x and y, so it needs an even length of at least two. When
     * circular is set, the path gets a line back to the first pair, which lets FILL paints draw a
     * closed polygon.
     */
    protected void drawPath(Canvas canvas, float points[], Paint paint, boolean circular) {
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        if (circular) {
            path.lineTo(points[0], points[1]);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Paints only when the settings ask for a background color. It leaves the paint's color and
     * FILL style changed for the caller, and it uses bottom as the rectangle's top edge, spanning
     * down to bottom + height.
     */
    protected void drawBackground(ChartSettings mRenderer, Canvas canvas, float x, int bottom, int width, int height, Paint paint) {
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setColor(mRenderer.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, bottom, x + width, bottom + height, paint);
        }
    }
}
