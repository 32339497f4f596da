package com.brivibex.chart.draw;

import android.view.MotionEvent;

/**
 * Utility class to support the functionality of touching the chart x,y values via motion event.
 */
public class TouchEventUtils {

    public static int getPointerCount(MotionEvent event) {

        return event.getPointerCount();
    }

    /**
     * index is a pointer index from 0 to getPointerCount() - 1, not a pointer id.
     */
    static float getPointerX(MotionEvent event, int index) {

        return event.getX(index);
    }

    static float getPointerY(MotionEvent event, int index) {

        return event.getY(index);
    }
}
