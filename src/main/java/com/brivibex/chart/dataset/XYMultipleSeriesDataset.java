package com.brivibex.chart.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is class contains every thing of the points value series for every chart.
 */
public class XYMultipleSeriesDataset implements Serializable {

    /**
     * this contains the value of the points displayed in the chart.
     */
    private List<XYSeries> mSeries = new ArrayList<XYSeries>();

    /**
     * Adds a new XYSeries object to the set of series.
     *
     * @param xyseries A new series.
     */
    public void addSeries(XYSeries xyseries) {

        // Neither null nor a series already present is rejected; the same series can be added
        // twice.
        mSeries.add(xyseries);
    }

    /**
     * removes the all the values from list
     */
    public void removeAllSeries() {

        mSeries.clear();
    }

    /**
     * this returns the value of all points in the series
     *
     * @return list of points
     */
    public List<XYSeries> getSeries() {

        // The returned list is the dataset's own, so caller changes to it change the dataset.
        return mSeries;
    }

    /**
     * this returns the series at the given index
     *
     * @return series at the given index
     */
    public XYSeries getSeriesAt(int index) {

        // An index outside 0 to getSeriesCount() - 1 throws IndexOutOfBoundsException.
        return mSeries.get(index);
    }

    /**
     * returns the number of series in the dataset
     *
     * @return number of series in the dataset
     */
    public int getSeriesCount() {

        return mSeries.size();
    }
}
