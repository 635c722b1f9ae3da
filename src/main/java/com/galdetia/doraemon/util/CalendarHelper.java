package com.galdetia.doraemon.util;

import java.util.Calendar;

/**
 * Gregorian month facts for the month grid; months run 1 to 12, with 0 taken as the December
 * before and 13 as the January after.
 */
public class CalendarHelper {

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public int getDaysInMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * The weekday of the month's first day, 0 for Sunday to 6 for Saturday.
     */
    public int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
