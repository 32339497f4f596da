package com.brivibex.chart.geom;

/**
 * this class contains information of data values to be displayed on X Axis and Y Axis in the main chart
 */
public class RenderState {

    /**
     * start index of the bound values between xleftbound and xrightbound
     */
    private int startIndex = -1;

    /**
     * end index of the point values between xleftbound and xrightbound
     */
    private int endIndex = -1;

    /**
     * minimum value of the bound values between yTopbound and yBottombound
     */
    private double minValue = -1;

    /**
     * maximum value of the bound values between yTopbound and yBottombound
     */
    private double maxValue = -1;

    /**
     * baseValue starts at -1 like the other values and changes only through setBaseValue.
     */
    private double baseValue = -1;

    /**
     * the left-most bound of the chart
     */
    private float leftBound;

    /**
     * the right-most bound of the chart
     */
    private float rightBound;

    /**
     * the top-most bound of the chart
     */
    private float topBound;

    /**
     * the bottom-most bound of the chart
     */
    private float bottomBound;

    /**
     * Start point object in chart
     */
    private ChartPoint startPoint;

    /**
     * End point object in chart
     */
    private ChartPoint endPoint;

    /**
     * basePoint stays null until setBasePoint is called; startPoint and endPoint are likewise null
     * until set.
     */
    private ChartPoint basePoint;


    /**
     * A new state starts unselected.
     */
    private boolean selected = false;

    /**
     * helper method to get the value of startIndex
     *
     * @return startIndex
     */
    public int getStartIndex() {

        return startIndex;
    }

    /**
     * helper method to set the value of startIndex
     *
     * @param startIndex start index value
     */
    public void setStartIndex(int startIndex) {

        // Both indexes start at -1, which is never a valid list index, so callers must set them
        // before indexing with them.
        this.startIndex = startIndex;
    }

    /**
     * helper method to get the value of endIndex
     *
     * @return endIndex
     */
    public int getEndIndex() {

        return endIndex;
    }

    /**
     * helper method to set the value of endIndex
     *
     * @param endIndex end index value
     */
    public void setEndIndex(int endIndex) {

        this.endIndex = endIndex;
    }

    /**
     * helper method to get the value of minValue
     *
     * @return minimum value
     */
    public double getMinValue() {

        return minValue;
    }

    /**
     * helper method to set minimum value
     *
     * @param minValue minimum value
     */
    public void setMinValue(double minValue) {

        // The setters do not check that minValue is below maxValue; a caller may store them in
        // either order.
        this.minValue = minValue;
    }

    /**
     * helper method to get maximum value
     *
     * @return maximum value
     */
    public double getMaxValue() {

        return maxValue;
    }

    /**
     * helper method to set maximum value
     *
     * @param maxValue maximum value
     */
    public void setMaxValue(double maxValue) {

        this.maxValue = maxValue;
    }

    /**
     * helper method to get leftBound
     *
     * @return leftBound
     */
    public float getLeftBound() {

        return leftBound;
    }

    /**
     * helper method to set leftBound
     *
     * @param leftBound left bound value
     */
    public void setLeftBound(float leftBound) {

        // All four bounds default to 0 until set, so an unset state describes an empty area.
        this.leftBound = leftBound;
    }

    /**
     * helper method to get rightBound
     *
     * @return rightBound
     */
    public float getRightBound() {

        return rightBound;
    }

    /**
     * helper method to set rightBound
     *
     * @param rightBound right bound value
     */
    public void setRightBound(float rightBound) {

        this.rightBound = rightBound;
    }

    /**
     * helper method to get topBound
     *
     * @return topBound
     */
    public float getTopBound() {

        return topBound;
    }

    /**
     * helper method to set topBound
     *
     * @param topBound top bound value
     */
    public void setTopBound(float topBound) {

        this.topBound = topBound;
    }

    /**
     * helper method to get bottomBound
     *
     * @return bottomBound
     */
    public float getBottomBound() {

        return bottomBound;
    }

    /**
     * helper method to set bottomBound
     *
     * @param bottomBound bottom bound value
     */
    public void setBottomBound(float bottomBound) {

        this.bottomBound = bottomBound;
    }

    /**
     * helper method to get startPoint
     *
     * @return startPoint
     */
    public ChartPoint getStartPoint() {

        return startPoint;
    }

    /**
     * helper method to set startPoint
     *
     * @param startPoint ChartPoint
     */
    public void setStartPoint(ChartPoint startPoint) {

        // The given object is stored, not copied; later writes to its public fields show through
        // this state.
        this.startPoint = startPoint;
    }

    /**
     * helper method to get endPoint
     *
     * @return endPoint
     */
    public ChartPoint getEndPoint() {

        return endPoint;
    }

    /**
     * helper method to set endPoint
     *
     * @param endPoint ChartPoint
     */
    public void setEndPoint(ChartPoint endPoint) {

        this.endPoint = endPoint;
    }


    /**
     * Like the other point setters, this keeps the caller's reference and accepts null.
     */
    public void setBasePoint(ChartPoint basePoint) {
        this.basePoint = basePoint;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    // A trend or Fibonacci line keeps its touched ends in the bounds (start = left/top, end =
    // right/bottom) and its prices in the min (start), max (end) and base (middle) values.
    public float getStartX() { return leftBound; }

    public float getStartY() { return topBound; }

    public float getEndX() { return rightBound; }

    public float getEndY() { return bottomBound; }

    public double getStartValue() { return minValue; }

    public void setStartValue(double value) { minValue = value; }

    public double getEndValue() { return maxValue; }

    public void setEndValue(double value) { maxValue = value; }

    public void setMiddleValue(double value) { baseValue = value; }

    public void setMiddlePoint(ChartPoint point) { basePoint = point; }
}
