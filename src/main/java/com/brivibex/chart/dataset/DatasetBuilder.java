package com.brivibex.chart.dataset;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DatasetBuilder used to create the data set for the charts.
 */
public abstract class DatasetBuilder {

    /**
     * To create the data set object  from the values in the parameters
     *
     * @param times         TimeValues
     * @param values        DoubleArrays, one per series
     * @param chartTypes    series titles
     * @return XYMultipleSeriesDataset object based on DatasetBuilder
     */
    protected XYMultipleSeriesDataset createDataset(ArrayList<Date> times, List<double[]> values, ArrayList<String> chartTypes) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        int length = values.size();
        for (int i = 0; i < length; i++) {
            // chartTypes needs at least as many entries as values, one title per series.
            XYSeries series = new XYSeries(chartTypes.get(i));
            double[] value = values.get(i);
            // Every value array must hold at least times.size() entries; extra entries are
            // ignored.
            int seriesLength = times.size();
            for (int k = 0; k < seriesLength; k++) {
                // All series share the same x values, each time as epoch milliseconds.
                series.add(times.get(k).getTime(), value[k]);
            }

            dataset.addSeries(series);
        }
        return dataset;
    }
}
