/*
 * Holds one calendar date together with its day, weekday, month and full-date labels. The Calendar
 * constructor formats the labels once through DateUtils, so later changes to the held Calendar are
 * not reflected in them. The no-argument constructor leaves every field null.
 */
package com.galdetia.doraemon.util.calendar;

import com.galdetia.doraemon.util.DateUtils;

import java.util.Calendar;

public class CalendarDay {

    private Calendar calendar;

    private String fullDate;
    private String monthLabel;
    private String weekdayLabel;
    private String dayLabel;

    public CalendarDay() {
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public String getFullDate() {
        return fullDate;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public String getWeekdayLabel() {
        return weekdayLabel;
    }

    public String getDayLabel() {
        return dayLabel;
    }

    public CalendarDay(Calendar calendar) {
        // The Calendar is stored by reference; CalendarModel gives each instance its own copy, so
        // days never share one object.
        this.calendar = calendar;


        this.dayLabel = DateUtils.formatDate(calendar.getTime().getTime(), DateUtils.dayFormat);
        this.weekdayLabel = DateUtils.formatDate(calendar.getTime().getTime(), DateUtils.weekdayFormat);
        this.monthLabel = DateUtils.formatDate(calendar.getTime().getTime(), DateUtils.monthFormat);
        this.fullDate = DateUtils.formatDate(calendar.getTime().getTime(), DateUtils.fullDateFormat);
    }
}
