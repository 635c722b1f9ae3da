/*
 * Builds month-by-month day grids from a start month to an end month, inclusive, and notifies
 * registered observers once the build is finished. populate walks one Calendar forward a month at
 * a time. For each month it records a clone of that Calendar, a title in the given or default
 * format, and a list of CalendarDay cells keyed by that title. The month whose title equals
 * today's formatted title sets todayIndex and selectedIndex; setSelectedIndex can move the
 * selection later.
 */
package com.galdetia.doraemon.util.calendar;

import android.database.ContentObservable;

import com.galdetia.doraemon.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarModel extends ContentObservable {

    private ArrayList<String> monthTitles = new ArrayList<>();
    private ArrayList<Calendar> calendars = new ArrayList<>();
    private HashMap<String, ArrayList<CalendarDay>> monthDays = new HashMap<>();

    public ArrayList<Calendar> getCalendars() {
        return calendars;
    }

    public int getTodayIndex() {
        return todayIndex;
    }

    public ArrayList<String> getMonthTitles() {
        return monthTitles;
    }

    public HashMap<String, ArrayList<CalendarDay>> getMonthDays() {
        return monthDays;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private int todayIndex;
    private int selectedIndex;

    public CalendarModel() {
    }

    public CalendarModel(int startYear, int startMonth, int endYear, int endMonth, SimpleDateFormat simpleDateFormat) {
        populate(startYear, startMonth, endYear, endMonth, simpleDateFormat);
    }

    public void populate(int startYear, int startMonth, int endYear, int endMonth, SimpleDateFormat simpleDateFormat) {

        this.calendars.clear();
        this.monthTitles.clear();
        this.monthDays.clear();

        simpleDateFormat = simpleDateFormat == null ? DateUtils.monthTitleFormat : simpleDateFormat;
        // Today's title uses the same format as the month titles so the two can be compared as
        // plain strings below.
        String todayTitle = DateUtils.getToday(simpleDateFormat);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, startYear);
        calendar.set(Calendar.MONTH, startMonth);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endYear);
        endCalendar.set(Calendar.MONTH, endMonth);
        // The end keeps day 1 too, so a day of now past the end month's length can't roll it over.
        endCalendar.set(Calendar.DAY_OF_MONTH, 1);

        int index = 0;
        while (true) {
            // Resetting to day 1 on each pass gives the correct first weekday and month length,
            // and undoes the last-day position left by the previous month's loop.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int monthEndDayNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK counts from 1 for Sunday, so week is the number of leading empty cells.
            // A 30-day month that starts on Wednesday (4) gets 3 nulls and then 30 days, 33 cells
            // in all.
            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            // cells before the first weekday of the month stay null
            ArrayList<CalendarDay> oneMonth = new ArrayList<>();
            int cellCount = monthEndDayNum + week;
            for (int i = 0; i < cellCount; i++) {
                CalendarDay oneDay = null;
                if (monthEndDayNum != 0) {
                    if (i >= week) {
                        calendar.set(Calendar.DAY_OF_MONTH, (i - week + 1));
                        Calendar c = Calendar.getInstance();
                        c.setTime(calendar.getTime());
                        oneDay = new CalendarDay(c);
                        monthEndDayNum--;
                    }
                }
                oneMonth.add(oneDay);
            }

            // calendar now sits on the month's last day, still inside the same month, so the title
            // names this month.
            String monthTitle = DateUtils.formatDate(calendar.getTime().getTime(), simpleDateFormat);
            // If no month matches, todayIndex and selectedIndex keep the values they already had,
            // which is 0 on a fresh model.
            if (monthTitle.equals(todayTitle)) {
                todayIndex = index;
                selectedIndex = index;
            }
            this.calendars.add((Calendar) calendar.clone());
            this.monthTitles.add(monthTitle);
            // A repeated title, for example from a format without the year, overwrites the earlier
            // entry in monthDays, while calendars and monthTitles keep both entries.
            this.monthDays.put(monthTitle, oneMonth);

            if (calendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)) {
                dispatchChange(false, null);
                return;
            }

            // Adding a month from the last day clamps the day, so the 31st becomes the 30th in a
            // 30-day month; the next pass resets it to 1.
            calendar.add(Calendar.MONTH, 1);

            index++;
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
