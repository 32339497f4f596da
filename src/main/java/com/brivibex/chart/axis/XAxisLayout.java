/*
 * Lays out evenly spaced x positions, one per label, starting at the settings' end-point space. It
 * stores both the list and the resulting maximum x back into the same settings object. The two
 * methods differ only in where the label count comes from.
 */
package com.brivibex.chart.axis;

import com.brivibex.chart.settings.ChartSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills XAxisPositions from chartSettings.
 */

public class XAxisLayout {
    /**
     * XAxis positions from labels in settings
     */
    public void fillXAxisPositionsFromLabels(ChartSettings chartSettings, float intervalBtwPoints) {
        List<Double> xAxisPositions = new ArrayList<Double>();
        int labelCount = chartSettings.getxLabelValue().size();

        double maxval = 0 + chartSettings.getEndPointSpace();
        for (int i = 0; i < labelCount; i++) {
            xAxisPositions.add(maxval);
            // Positions are space + i * interval. For example, space 5, interval 10 and 3 labels
            // give 5, 15, 25, and maxX is 25 + 5 = 30. With no labels the list is empty and maxX
            // is twice the space.
            if (i != labelCount - 1)
                maxval += intervalBtwPoints;
        }
        maxval += chartSettings.getEndPointSpace();

        chartSettings.setMaxX(maxval);
        chartSettings.setxAxisPositions(xAxisPositions);
    }

    /**
     * XAxis positions from the label series in settings
     */

    public void fillXAxisPositionsFromSeries(ChartSettings chartSettings, float intervalBtwPoints) {
        List<Double> xAxisPositions = new ArrayList<Double>();
        int labelCount = chartSettings.getxLabelSeries().length;

        double maxval = 0 + chartSettings.getEndPointSpace();
        for (int i = 0; i < labelCount; i++) {
            xAxisPositions.add(maxval);
            if (i != labelCount - 1)
                maxval += intervalBtwPoints;
        }
        maxval += chartSettings.getEndPointSpace();

        chartSettings.setMaxX(maxval);
        chartSettings.setxAxisPositions(xAxisPositions);
    }
}
