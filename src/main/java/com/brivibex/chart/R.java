package com.brivibex.chart;

/**
 * Wrapper for application resources
 *
 */
public final class R {

    /**
     * String resource IDs
     *
     */
    public static final class string {
        /** App name */
        public static final int app_name = 2131167121;
    }

}
