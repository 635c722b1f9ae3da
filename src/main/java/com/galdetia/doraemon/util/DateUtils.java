/*
 * Holds the shared date patterns and formatters. Each formatter uses Locale.US, so weekday names
 * and digits stay English and ASCII whatever the device locale.
 */
package com.galdetia.doraemon.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and formats shared by the calendars, and helpers that format with them.
 */
public class DateUtils {
    /**
     * The key form of a day everywhere in the app, as the server sends it.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * "d" has no leading zero, so the fifth gives "5". TITLE_PATTERN ends in a space, so "03/05 "
     * is followed directly by whatever is appended.
     */
    public static final String DAY_PATTERN = "d";
    public static final String TITLE_PATTERN = "MM/dd ";

    /**
     * SimpleDateFormat keeps state while formatting, so these shared instances should be used from
     * one thread at a time.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat(DAY_PATTERN, Locale.US);
    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.US);
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.US);
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    public static final SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy/MM", Locale.US);

    /**
     * Uses the shared format passed in, in the default time zone.
     */
    public static String formatDate(long timestamp, SimpleDateFormat format) {
        return format.format(new Date(timestamp));
    }

    /**
     * Builds a new formatter on each call, unlike the shared instances above.
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        return formatDate(new Date(timestamp), pattern);
    }

    /**
     * Formats the current instant with the given pattern, through formatDate.
     */
    public static String getCurrentDate(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static String getToday(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
