package com.brivibex.chart.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A series of values that can be drawn on a graphical chart. All the values are assumed to
 * be of double type.
 */
public class XYSeries implements Serializable {

    /**
     * X value list
     */
    private List<Double> mX = new ArrayList<Double>();

    /**
     * Y value list
     */
    private List<Double> mY = new ArrayList<Double>();

    /** The series title. */
    private String mTitle;

    /**
     * The series title
     *
     * @param title series title
     */
    public XYSeries(String title) {

        mTitle = title;
    }

    /**
     * Helper method to get series title
     *
     * @return title series title
     */
    public String getTitle() {

        return mTitle;
    }

    /**
     * Adds a new point to the series.
     *
     * @param x the X value
     * @param y the Y value
     */
    public void add(double x, double y) {

        // X and Y lists always grow together, keeping one y per x; getItemCount relies on that by
        // counting only mX.
        mX.add(x);
        mY.add(y);
    }

    /**
     * Removes an existing point from the series.
     *
     * @param index the point index.
     */
    public void remove(int index) {

        // The int argument selects List.remove(int), removing by position rather than by matching
        // value.
        mX.remove(index);
        mY.remove(index);
    }

    /**
     * Helper method to get x by index
     *
     * @param index index
     * @return x value
     */
    public double getX(int index) {

        // An index outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
        return mX.get(index).doubleValue();
    }

    /**
     * Helper method to get y by index
     *
     * @param index index
     * @return y value
     */
    public double getY(int index) {

        return mY.get(index).doubleValue();
    }

    public List<Double> getX() {

        // These return the live lists; adding to or removing from only one of them breaks the x,y
        // pairing.
        return mX;
    }

    public List<Double> getY() {

        return mY;
    }

    /**
     * Helper method to get count of elements in the series
     *
     * @return size of x values
     */
    public int getItemCount() {

        return mX.size();
    }
}
