/*
 * Groups the callback interfaces used by ChartBuilder: gesture listeners and indicator removal are
 * handed to ChartView, while render-state notifications and the list of undrawable indicators are
 * reported by the builder itself.
 */
package com.brivibex.chart.draw;

import com.brivibex.chart.RenderOptions;

public class ChartListeners {

    /**
     * Interface that need to implement by User, to take action on Chart
     */
    public interface OnLongPressListener {
        void onLongPress();
    }

    public interface OnDoubleTapListener {
        void onDoubleTap();
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public interface OnRemoveIndicatorListener {
        void onRemoveIndicator(String indicatorNameAndValue);
    }

    public interface OnNotifyListener {
        void onNotify(RenderOptions state);
    }

    public interface OnUnavailableIndicatorListener {
        void onUnavailable(String errorString);
    }
}
