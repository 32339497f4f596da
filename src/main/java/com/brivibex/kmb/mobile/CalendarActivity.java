/*
 * Shows a slide-up month calendar inside the activity's base layout and lets the user pick a day,
 * with optional rules that disable weekends, days outside a minimum or maximum date, exact
 * timestamps and given days of the month. initCalendar must run first: it adds the calendar view,
 * binds the widgets and builds the first grid. Each month change and each openCalendar call builds
 * a new DayGridAdapter, which lays out 42 day cells as strings and renders each one as a button
 * enabled or disabled by isSelectable. selectedCalendar is shared by the activity and the adapter
 * and is replaced when a cell is tapped; onCalendarDone, which subclasses can override, hides the
 * panel.
 */
package com.brivibex.kmb.mobile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivibex.kmb.R;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarActivity extends MoreMenuActivity {

    /**
     * Indexed by Calendar.MONTH (0 to 11). The abbreviations must also match the "MMM" pattern of
     * the adapter's English date parser, because cell tags are built from them and parsed back.
     */
    protected String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private final DateFormat dateFormat = new DateFormat();
    private GridView calendarGrid;
    private DayGridAdapter dayAdapter;
    private KMBTextView selectedDateView;
    /**
     * One-based month (1 to 12) shown by the grid; the month buttons keep it together with
     * displayYear, so January is 1 here, unlike Calendar.MONTH.
     */
    private int displayMonth;
    private int displayYear;
    private String selectedDateText;
    private KMBTextView monthYearView;
    private ImageView prevMonthButton;
    private ImageView nextMonthButton;
    private KMBButton doneButton;
    private LinearLayout calendarLayout;
    /**
     * Cell buttons last highlighted as selected and as today; the click handler resets their
     * backgrounds when another cell is tapped.
     */
    private View selectedButton = null;
    private View todayButton = null;
    protected boolean calendarVisible = false;
    private LinearLayout slideLayout;
    private View transparentView2;
    /**
     * Calendar whose month the grid shows after initViews; updateMonth changes it in place.
     */
    private Calendar displayCalendar;
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * Days of the month as unpadded strings such as "5", matched by isDisabledDay.
     */
    private List<String> disabledDays;
    /**
     * Exact epoch milliseconds. A cell's date is parsed from "dd MMM yyyy", which gives local
     * midnight, so an entry disables a cell only if it holds that exact instant.
     */
    private List<Long> disabledDates;
    protected Calendar selectedCalendar;
    private int pressedDrawable = R.drawable.blue_date_selected;
    private int selectedDrawable = R.drawable.blue_date_selected;
    private int todayDrawable = R.drawable.blue_square_unfilled;
    /**
     * One-based month and year read in initViews; the click handler uses them to decide whether
     * tapping an overflow cell moves the grid.
     */
    private int todayMonth;
    private int todayYear;
    /**
     * One-based month of the most recently built adapter, written by buildCells.
     */
    private int gridMonth;
    private Calendar todayCalendar;

    View.OnClickListener prevMonthListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Month 1 wraps to 12 of the previous year, so January 2024 becomes December 2023.
            if (displayMonth <= 1) {
                displayMonth = 12;
                displayYear -= 1;
            } else {
                displayMonth -= 1;
            }
            updateMonth(displayMonth, displayYear);
        }
    };

    View.OnClickListener nextMonthListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Month 12 wraps to 1 of the next year; any month up to 11 is just incremented.
            if (displayMonth > 11) {
                displayMonth = 1;
                displayYear += 1;
            } else {
                displayMonth += 1;
            }
            updateMonth(displayMonth, displayYear);
        }
    };

    View.OnClickListener doneListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onCalendarDone();
        }
    };

    /**
     * Rule switches read by isSelectable and setCellEnabled. All start off, and with none set
     * every cell stays enabled.
     */
    private boolean disableWeekends = false;
    private boolean useMinDate = false;
    private boolean useMaxDate = false;
    private boolean useDisabledDates = false;
    private boolean useDisabledDays = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter reads selectedCalendar in every getView, so it must be set before any grid
        // is built.
        selectedCalendar = getCurrentCalendar();
        minDate = getCurrentCalendar();
    }

    public void initCalendar() {
        View calendarViewLayout = getLayoutInflater().inflate(R.layout.calendar_view_mobile, null);
        RelativeLayout.LayoutParams calendarParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which pins the calendar to the bottom of baseLayout.
        calendarParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        calendarViewLayout.setLayoutParams(calendarParam);
        // The view has to be attached before initViews, because findViewById only finds views in
        // the activity's hierarchy; populateGrid then needs the displayCalendar that initViews
        // sets.
        baseLayout.addView(calendarViewLayout);
        initViews();

        populateGrid();
    }

    private void initViews() {
        calendarLayout = (LinearLayout) findViewById(R.id.calendarlayout);
        // Starts hidden; openCalendar shows it.
        calendarLayout.setVisibility(View.GONE);

        transparentView2 = findViewById(R.id.calendarTransparentView);
        slideLayout = (LinearLayout) findViewById(R.id.calendarSlidelayout);

        selectedDateView = (KMBTextView) findViewById(R.id.currentSelectedDate);

        prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
        prevMonthButton.setOnClickListener(prevMonthListener);

        nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
        nextMonthButton.setOnClickListener(nextMonthListener);

        calendarGrid = (GridView) findViewById(R.id.calendar);

        monthYearView = (KMBTextView) findViewById(R.id.currentMonthYear);

        displayCalendar = getCurrentCalendar();

        todayMonth = displayMonth = displayCalendar.get(Calendar.MONTH) + 1;
        todayYear = displayYear = displayCalendar.get(Calendar.YEAR);

        // Text such as "Mar 5 2024", built from the month abbreviation, day and year.
        selectedDateText = monthNames[displayCalendar.get(Calendar.MONTH)] + " " + displayCalendar.get(Calendar.DATE) + " " + displayCalendar.get(Calendar.YEAR);

        selectedDateView.setText(selectedDateText);
        monthYearView.setText(DateFormat.format("MMMM yyyy", displayCalendar.getTime()));

        doneButton = (KMBButton) findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(doneListener);

    }

    private void populateGrid() {
        dayAdapter = new DayGridAdapter(appContext, com.brivibex.kbank.mobile.R.id.gridcell, displayCalendar);
        dayAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(dayAdapter);
    }

    public void refreshCalendar() {
        // Does nothing before initCalendar has built the first adapter.
        if (dayAdapter != null) {
            skipToSelectableDate();
            dayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves selectedCalendar forward one day at a time, recursing until isSelectable accepts its
     * date.
     */
    private void skipToSelectableDate() {
        if (!isSelectable(new Date(selectedCalendar.getTimeInMillis()))
                && !(useMaxDate && maxDate != null && !isAfterDay(maxDate, selectedCalendar))) {
            selectedCalendar.add(Calendar.DATE, 1);
            skipToSelectableDate();
        }
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
        // Redraws the grid so that enabled states follow the new minimum. setMaxDate does not
        // redraw; its value applies from the next refreshCalendar or adapter rebuild.
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Stores the passed Calendar object itself, not a copy, as selectedCalendar, then slides the
     * panel up and builds the grid for that date's month.
     */
    protected void openCalendar(Calendar cal) {
        calendarVisible = true;
        selectedCalendar = cal;
        calendarLayout.setVisibility(View.VISIBLE);
        transparentView2.setVisibility(View.VISIBLE);
        slideLayout.setVisibility(View.VISIBLE);
        Animation slideUp = AnimationUtils.loadAnimation(appContext, R.anim.slide_up);
        slideUp.setDuration(400);
        slideLayout.startAnimation(slideUp);
        monthYearView.setText(DateFormat.format("MMMM yyyy", cal.getTime()));
        // The month buttons step from the opened date's month, not from the month shown earlier.
        displayMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        displayYear = selectedCalendar.get(Calendar.YEAR);
        selectedDateText = monthNames[selectedCalendar.get(Calendar.MONTH)] + " " + selectedCalendar.get(Calendar.DATE) + " " + selectedCalendar.get(Calendar.YEAR);
        selectedDateView.setText(selectedDateText);
        // The adapter gets the selected date, so that date's day of month becomes the adapter's
        // todayDay.
        dayAdapter = new DayGridAdapter(appContext, com.brivibex.kbank.mobile.R.id.gridcell, selectedCalendar);
        dayAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(dayAdapter);
    }

    protected void onCalendarDone() {
        hideCalendar();
    }

    private void hideCalendar() {
        calendarVisible = false;
        // slideLayout is hidden at once, but calendarLayout stays visible until the slide-down
        // animation ends.
        transparentView2.setVisibility(View.GONE);
        slideLayout.setVisibility(View.GONE);
        Animation slideDown = AnimationUtils.loadAnimation(appContext, R.anim.slide_down);
        slideDown.setDuration(400);
        slideLayout.startAnimation(slideDown);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                calendarLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });

    }

    private void updateMonth(int month, int year) {
        // Keeps the shown day of month and clamps it to the new month's length, so going from
        // January 31 to February 2023 gives February 28.
        int day = displayCalendar.get(Calendar.DATE);
        displayCalendar.set(year, month - 1, 1);
        displayCalendar.set(Calendar.DATE, Math.min(day, displayCalendar.getActualMaximum(Calendar.DATE)));
        // Cells are built only in the adapter constructor, so every month change needs a new
        // adapter.
        dayAdapter = new DayGridAdapter(appContext, com.brivibex.kbank.mobile.R.id.gridcell, displayCalendar);
        monthYearView.setText(DateFormat.format("MMMM yyyy", displayCalendar.getTime()));
        dayAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(dayAdapter);
    }

    /**
     * Returns false for the same calendar day whatever the times. Otherwise it compares full
     * instants, so March 6 00:00 against March 5 23:00 gives true.
     */
    public boolean isAfterDay(Calendar originalCal, Calendar cal) {

        if (originalCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && originalCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && originalCal.get(Calendar.DATE) == cal.get(Calendar.DATE)) {
            return false;
        }

        return originalCal.after(cal);
    }

    public void setDisableWeekends(boolean disableWeekends) {
        this.disableWeekends = disableWeekends;
    }

    public void setUseMinDate(boolean useMinDate) {
        this.useMinDate = useMinDate;
    }

    public void setUseMaxDate(boolean useMaxDate) {
        this.useMaxDate = useMaxDate;
    }

    public void setUseDisabledDates(boolean useDisabledDates) {
        this.useDisabledDates = useDisabledDates;
    }

    public void setDisabledDates(List<Long> disabledDates) {
        this.disabledDates = disabledDates;
    }

    public void setDisabledDays(List<String> disabledDays) {
        this.disabledDays = disabledDays;
    }

    public void setUseDisabledDays(boolean useDisabledDays) {
        this.useDisabledDays = useDisabledDays;
    }

    private boolean isWeekend(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        boolean isWeekend = false;
        // DAY_OF_WEEK is 1 for Sunday and 7 for Saturday, so only those two days count.
        if (dayOfWeek >= 7 || dayOfWeek <= 1) {
            isWeekend = true;
        }
        return isWeekend;
    }

    private boolean isDisabledDate(Date date) {
        if (disabledDates != null && disabledDates.contains(Long.valueOf(date.getTime()))) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isDisabledDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DATE);
        // "" + day has no padding, so list entries must be written as "5", not "05".
        if (disabledDays != null && disabledDays.contains("" + day)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order and stop at the first failure. A day is allowed on the minimum's own day
     * and after it, but only strictly before the maximum's day, because isAfterDay is false for
     * the same day. With maxDate March 10, March 9 is selectable and March 10 is not.
     */
    public boolean isSelectable(Date date) {
        boolean isSelectable = true;
        if (useDisabledDates) {
            isSelectable = !isDisabledDate(date);
        }
        if (isSelectable && disableWeekends) {
            isSelectable = !isWeekend(date);
        }
        if (isSelectable && useMinDate) {
            Calendar enteredCal = Calendar.getInstance();
            enteredCal.setTime(date);
            isSelectable = !isAfterDay(minDate, enteredCal);
        }
        if (isSelectable && useDisabledDays) {
            isSelectable = !isDisabledDay(date);
        }
        // A null maxDate means there is no upper bound even when useMaxDate is set.
        if (isSelectable && useMaxDate && maxDate != null) {
            Calendar enteredCal = Calendar.getInstance();
            enteredCal.setTime(date);
            isSelectable = isAfterDay(maxDate, enteredCal);
        }
        return isSelectable;
    }

    /**
     * Builds the 42 cell strings for one month when it is created, then renders each cell as a
     * button tagged with its date and handles taps by updating the shared selection.
     */
    public class DayGridAdapter extends BaseAdapter implements View.OnClickListener {
        private final Context context;
        /**
         * February is listed with 28 days; buildCells adds the leap day.
         */
        private final int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        private final List<String> cells;
        private final int month;
        private final int year;
        private int daysInMonth;
        private int todayDay;
        private int firstWeekday;
        private KMBButton cellButton;
        /**
         * Parses tags such as "5 Mar 2024". The English locale is needed so that the monthNames
         * abbreviations are understood.
         */
        private final SimpleDateFormat dateParser = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        public DayGridAdapter(Context contxt, int gridCell, Calendar cal) {
            this.context = contxt;
            this.cells = new ArrayList<String>();
            this.month = cal.get(Calendar.MONTH);
            this.year = cal.get(Calendar.YEAR);
            // The day of month of the given calendar becomes todayDay, and buildCells marks that
            // day's cell "BLUE".
            setTodayDay(cal.get(Calendar.DAY_OF_MONTH));
            setFirstWeekday(cal.get(Calendar.DAY_OF_WEEK));
            buildCells(month + 1, year);
            // todayCalendar is an activity field, so each new adapter replaces it for the
            // highlighting in getView.
            todayCalendar = getCurrentCalendar();
        }

        /**
         * Only when at least one rule switch is on does this parse the tag and enable or disable
         * the button. If no rule is on, or the tag fails to parse, the button's state is left
         * alone and true is returned.
         */
        public boolean setCellEnabled(KMBButton cellButton) {
            if (useDisabledDates || useMinDate || disableWeekends || useDisabledDays || useMaxDate) {
                try {
                    Date date = dateParser.parse((String) (cellButton.getTag()));
                    boolean isSelectable = isSelectable(date);
                    cellButton.setEnabled(isSelectable);
                    return isSelectable;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        private String getMonthName(int monthInd) {
            return monthNames[monthInd];
        }

        /**
         * m is zero-based and the table has no leap years.
         */
        private int getDaysInMonth(int m) {
            return daysPerMonth[m];
        }

        public String getCell(int position) {
            return cells.get(position);
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        // Fills a 42-cell grid; each cell is encoded as "day-COLOR-month-year"
        private void buildCells(int month, int year) {

            // month is one-based here and m is its zero-based index; the branches below pick the
            // neighbouring months and years, so December leads into January of the next year and
            // January follows December of the previous one.
            gridMonth = month;
            int m = month - 1;
            daysInMonth = getDaysInMonth(m);

            int currMonth;
            int prevMonth;
            int nextMonth;
            int currYear;
            int prevYear;
            int nextYear;

            int prevMonthDays;
            GregorianCalendar cal = new GregorianCalendar(year, m, 1);

            if (m == 11) {
                prevMonth = m - 1;
                prevMonthDays = getDaysInMonth(prevMonth);
                currMonth = m;
                nextMonth = 0;
                prevYear = year;
                currYear = year;
                nextYear = year + 1;
            } else if (m == 0) {
                prevMonth = 11;
                prevMonthDays = getDaysInMonth(prevMonth);
                currMonth = m;
                nextMonth = 1;
                prevYear = year - 1;
                currYear = year;
                nextYear = year;
            } else {
                prevMonth = m - 1;
                prevMonthDays = getDaysInMonth(prevMonth);
                // The previous month's leap day is added only here, when February precedes March.
                if (prevMonth == 1 && cal.isLeapYear(year)) {
                    prevMonthDays++;
                }
                currMonth = m;
                nextMonth = m + 1;
                prevYear = year;
                currYear = year;
                nextYear = year;
            }

            // pos is 0 for Sunday to 6 for Saturday; the mapping turns it into the number of
            // leading cells for a Monday-first week: Sunday gives 6, Monday gives 0 and Wednesday
            // gives 2.
            int pos = cal.get(GregorianCalendar.DAY_OF_WEEK) - 1;
            int firstDay = pos + 6;
            if (firstDay > 6) {
                firstDay = pos - 1;
            }
            // Adds the leap day when the shown month is February of a leap year.
            if (cal.isLeapYear(cal.get(Calendar.YEAR)) && month == 2) {
                daysInMonth++;
            }
            // Fills the leading cells with the end of the previous month. March 2024 starts on a
            // Friday, so firstDay is 4 and, with February's 29 days, the cells read 26, 27, 28 and
            // 29.
            for (int i = 0; i < firstDay; i++) {
                cells.add(String.valueOf((prevMonthDays - firstDay + 1) + i)
                        + "-GREY-" + getMonthName(prevMonth) + "-" + prevYear);
            }
            for (int i = 1; i <= daysInMonth; i++) {
                if (i == getTodayDay()) {
                    cells.add(String.valueOf(i) + "-BLUE-" + getMonthName(currMonth) + "-" + currYear);
                } else {
                    cells.add(String.valueOf(i) + "-WHITE-" + getMonthName(currMonth) + "-" + currYear);
                }
            }
            // Pads to six full weeks with the start of the next month. For March 2024, 4 + 31 = 35
            // cells, so April 1 to 7 are added.
            int emptyDaysLeft = 42 - cells.size();
            for (int i = 0; i < emptyDaysLeft; i++) {
                cells.add(String.valueOf(i + 1) + "-GREY-" + getMonthName(nextMonth) + "-" + nextYear);
            }
        }

        @Override
        public Object getItem(int position) {
            return getCell(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(
                        com.brivibex.kbank.mobile.R.layout.calendar_day_gridcell_mobile, parent, false);
            }
            // The cellButton field is overwritten on each call; onClick works on the view it
            // receives.
            cellButton = (KMBButton) row.findViewById(com.brivibex.kbank.mobile.R.id.gridcell);
            cellButton.setOnClickListener(this);

            // Splits "day-COLOR-month-year" on "-"; index 1 is the colour and is read further
            // down.
            String[] day_color = cells.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];
            cellButton.setText(theday);
            cellButton.setTag(theday + " " + themonth + " " + theyear);
            // The enabled state depends on the tag, so the tag must be set before this call.
            boolean isSelectable = setCellEnabled(cellButton);

            String selectedDay = "" + selectedCalendar.get(Calendar.DAY_OF_MONTH);
            String selectedMonth = monthNames[selectedCalendar.get(Calendar.MONTH)];
            String selectedYear = "" + selectedCalendar.get(Calendar.YEAR);
            String todayDay = "" + todayCalendar.get(Calendar.DAY_OF_MONTH);
            String todayMonth = monthNames[todayCalendar.get(Calendar.MONTH)];
            String todayYear = "" + todayCalendar.get(Calendar.YEAR);

            // Precedence: a cell that is both selected and today gets selectedDrawable, today
            // alone gets todayDrawable, and selected alone gets pressedDrawable only if it is
            // selectable, although it is still recorded as selectedButton.
            if (selectedDay.equals(theday) && selectedYear.equals(theyear) && selectedMonth.equals(themonth)
                    && todayDay.equals(theday) && todayYear.equals(theyear) && todayMonth.equals(themonth)) {
                cellButton.setBackgroundResource(selectedDrawable);
                todayButton = cellButton;
            } else if (todayDay.equals(theday) && todayYear.equals(theyear) && todayMonth.equals(themonth)) {
                cellButton.setBackgroundResource(todayDrawable);
                todayButton = cellButton;
            } else if (selectedDay.equalsIgnoreCase(theday) && selectedYear.equalsIgnoreCase(theyear) && selectedMonth.equalsIgnoreCase(themonth)) {
                if (isSelectable) {
                    cellButton.setBackgroundResource(pressedDrawable);
                }
                selectedButton = cellButton;
            }

            // Cells from other months are grey and current-month cells black; the "BLUE" cell
            // keeps the layout's own text colour.
            if (day_color[1].equals("GREY")) {
                cellButton.setTextColor(Color.GRAY);
            }
            if (day_color[1].equals("WHITE")) {
                cellButton.setTextColor(Color.BLACK);
            }

            // Light grey for unselectable cells overrides the colours above.
            if (!isSelectable) {
                cellButton.setTextColor(Color.LTGRAY);
            }

            return row;
        }

        /**
         * Disabled buttons get no clicks in Android, so only selectable days reach here. If
         * parsing fails, selectedCalendar keeps its old value and the date label is cleared.
         */
        @Override
        public void onClick(View view) {
            Date parsedDate = null;
            String dateText = "";
            String dateTag = (String) view.getTag();
            try {
                parsedDate = dateParser.parse(dateTag);
                selectedCalendar = getCurrentCalendar();
                selectedCalendar.setTime(parsedDate);
                dateText = monthNames[selectedCalendar.get(Calendar.MONTH)] + " " + selectedCalendar.get(Calendar.DATE) + " " + selectedCalendar.get(Calendar.YEAR);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            selectedDateView.setText(dateText);
            // The previously selected cell returns to the normal selector background before the
            // new one is highlighted.
            if (selectedButton != view) {
                if (selectedButton != null)
                    selectedButton.setBackgroundResource(R.drawable.calendar_button_selector);
            }
            // The today cell keeps todayDrawable unless it is the one tapped, in which case it
            // gets selectedDrawable.
            if (view == todayButton) {
                view.setBackgroundResource(selectedDrawable);
            } else {
                if (todayButton != null) {
                    todayButton.setBackgroundResource(todayDrawable);
                }
                view.setBackgroundResource(pressedDrawable);
            }
            selectedButton = view;
            int clickedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
            int clickedYear = selectedCalendar.get(Calendar.YEAR);
            // The grid jumps only when the tapped month differs from the grid's month and is not
            // after today's month. With today in May 2024, tapping a grey April 29 cell moves the
            // grid to April, while a grey June 1 cell leaves it on May.
            if (!((clickedMonth > todayMonth && clickedYear == todayYear) || (clickedYear > todayYear)) && clickedMonth != gridMonth) {
                displayMonth = clickedMonth;
                displayYear = clickedYear;
                updateMonth(clickedMonth, clickedYear);
            }

        }

        public int getTodayDay() {
            return todayDay;
        }

        private void setTodayDay(int todayDay) {
            this.todayDay = todayDay;
        }

        public void setFirstWeekday(int firstWeekday) {
            this.firstWeekday = firstWeekday;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open calendar and is consumed; otherwise normal back handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (calendarVisible) {
                hideCalendar();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
