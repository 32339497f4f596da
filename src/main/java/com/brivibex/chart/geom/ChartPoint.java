package com.brivibex.chart.geom;

/**
 * this class encapsulates an X,Y point which is shown in chart.
 */
public class ChartPoint {
    /**
     * x-coordinate of the point.
     */
    public float pointX;

    /**
     * y-coordinate of the point.
     */
    public float pointY;

    /**
     * Fields are public, so values can be changed directly as well as read through the getters.
     */
    public ChartPoint(float x, float y) {

        pointX = x;
        pointY = y;
    }

    /**
     * Helper method to get the x-coordinate value
     *
     * @return x-coordinate of the point.
     */
    public float getPointX() {

        return pointX;
    }

    /**
     * helper method to get y-coordinate value
     *
     * @return y-coordinate of the point.
     */
    public float getPointY() {

        return pointY;
    }
}
