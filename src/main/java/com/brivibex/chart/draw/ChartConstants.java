/*
 * Groups the enums that name chart kinds, indicator placement, and the date formats for x-axis
 * labels and cross-hair readouts. The constants carry no values or behaviour of their own.
 */
package com.brivibex.chart.draw;

public class ChartConstants {

    public enum ChartIndicatorType {
        INLINE, OUTLINE
    }

    /**
     * No values are assigned, so code relying on ordinal() or stored constant names changes
     * meaning if these constants are reordered or renamed.
     */
    public enum ChartType {
        LineChart, AreaChart, OHLCChart, CandleStickChart, SparkLineChart, SparkAreaChart, StreamingChart,
        ProfitLossChart, SparkLineColoredChart, SparkAreaColoredChart, ConsensusChart
    }

    public enum CrossHairMainChartDateFormat {
        DEFAULT_MMMddyyyy_HHmmss, MONTH_DAY_YEAR_MMMddyyyy,HOUR_MINUTES_HHmm, MONTH_DAY_MMdd, MONTH_DAY_YEAR_MMddyyyy, DAY_MONTH_YEAR_ddMMyyyy
    }


    public enum XLabelDateFormat {
        DEFAULT, HOUR_MINUTES_HHmm, MONTH_DAY_MMdd, DAY_MONTH_ddMM, MONTH_DAY_YEAR_MMddyyyy, DAY_MONTH_YEAR_ddMMyyyy, MINUTES_SECONDS_mmss, HOUR_MINUTES_SECONDS_HHmmss, MONTH_YEAR_MMyyyy, MONTH_YEAR_MMyy
    }

    public enum CrossHairDateFormat {
         DEFAULT_yyyyMMdd ,HOUR_MINUTES_HHmm, MONTH_DAY_MMdd, MONTH_DAY_YEAR_MMddyyyy, DAY_MONTH_YEAR_ddMMyyyy
    }


}
