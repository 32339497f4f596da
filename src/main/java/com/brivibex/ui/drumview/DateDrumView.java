/*
 * A date picker built from three wheels for year, month and day, laid out by MultiWheelView. Each
 * wheel shows strings, and the getters parse the string under a wheel's current item into a
 * number; getSelectedDate combines the three into a Calendar. setDate goes the other way, turning
 * a year, a 1-based month and a day into wheel indexes. setEnabled switches the wheels and dims
 * the shared drum background while disabled.
 */
package com.brivibex.ui.drumview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class DateDrumView extends MultiWheelView {

    /**
     * Values for the months of the year.
     */
    public static final String[] monthNames = new String[]{"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    private MONTH_FORMAT monthFormat;
    /**
     * getYear, getMonth_MM and getDay parse the entry at their wheel's current item with
     * Integer.parseInt, so every entry in these arrays must be a decimal integer string.
     */
    private String[] yearValues;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView yearWheel;
    private int visibleItems;
    private int defaultSelectedItem;
    private int textSize;
    /**
     * The year shown at wheel item 0; setDate subtracts it to get the year wheel's index.
     */
    private int minYear;
    private boolean ignoreChanges;
    private OnDateChangedListener onDateChangedListener;
    private String[] monthValues;
    private String[] dayValues;

    protected DateDrumView(Context context) {
        super(context);
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    @Override
    public void setEnabled(boolean enabled) {

        // All three wheels must exist before this runs, because each is dereferenced directly.
        yearWheel.setEnabled(enabled);
        monthWheel.setEnabled(enabled);
        dayWheel.setEnabled(enabled);

        Drawable drumBG = getDrumBackground();
        if (drumBG != null) {
            // mutate gives this view its own drawable state, so the alpha change doesn't reach
            // other drawables loaded from the same resource.
            drumBG = drumBG.mutate();
            if (enabled) {
                drumBG.setAlpha(255);
            } else {
                // 80 of 255 is about 31% opacity, which dims the drum while disabled; 255 restores
                // it fully opaque.
                drumBG.setAlpha(80);
            }
        }

    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getYear() {
        return Integer.parseInt(yearValues[yearWheel.getCurrentItem()]);

    }

    public int getMonth_MM() {
        return Integer.parseInt(monthValues[monthWheel.getCurrentItem()]);
    }

    public int getDay() {
        return Integer.parseInt(dayValues[dayWheel.getCurrentItem()]);
    }

    public Calendar getSelectedDate() {

        // Starts from the current moment, so hour, minute, second and millisecond keep the present
        // time; only year, month and day are replaced.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, getYear());
        // Calendar months run from 0, so the 1-based month from the wheel, e.g. 3 for March,
        // becomes 2.
        calendar.set(Calendar.MONTH, getMonth_MM() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, getDay());

        return calendar;
    }

    /**
     * Copies the current visibleItems and defaultSelectedItem into the drum, so changing those
     * fields later doesn't affect a drum already set up; each drum is made cyclic, without shadow,
     * with 0 passed as its background and center drawable ids.
     */
    private void setUpDrum(WheelView drum) {

        drum.setVisibleItems(visibleItems);
        drum.setCurrentItem(defaultSelectedItem);
        drum.setCyclic(true);
        drum.setShowShadow(false);
        drum.setWheelBackgroudId(0);
        drum.setCenterDrawableId(0);
    }

    public void setYearMonthDay(Calendar calendar) {
        // Calendar months are 0-based, so 1 is added to match setDate's 1-based month; e.g.
        // Calendar.MONTH 11 becomes 12.
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The month and day are 1-based; e.g. setDate(2000, 3, 15) with minYear 1990 selects year item
     * 10, month item 2 and day item 14.
     */
    public void setDate(int year, int month, int day) {
        ignoreChanges = false;
        yearWheel.setCurrentItem(year - minYear);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        ignoreChanges = true;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
    }

    public int getDefaultSelectedItem() {
        return defaultSelectedItem;
    }

    public void setDefaultSelectedItem(int defaultSelectedItem) {
        this.defaultSelectedItem = defaultSelectedItem;
    }

    public MONTH_FORMAT getMonthFormat() {
        return monthFormat;
    }

    public void setMonthFormat(MONTH_FORMAT monthFormat) {
        this.monthFormat = monthFormat;
    }

    public static interface OnDateChangedListener {
    }

    public enum DISPLAY_ORDER {
        /**
         * The display order will be of the type DAY MONTH YEAR
         */
                DAY_MONTH_YEAR,
        /**
         * The display order will be of the type DAY YEAR MONTH
         */
                DAY_YEAR_MONTH,
        /**
         * The display order will be of the type MONTH DAY YEAR
         */
                MONTH_DAY_YEAR,
        /**
         * The display order will be of the type MONTH YEAR DAY
         */
                MONTH_YEAR_DAY,
        /**
         * The display order will be of the type YEAR MONTH DAY
         */
                YEAR_MONTH_DAY,
        /**
         * The display order will be of the type YEAR DAY MONTH
         */
                YEAR_DAY_MONTH,
    }

    public enum MONTH_FORMAT {
        MONTH_MM, MONTH_MMM
    }

}
