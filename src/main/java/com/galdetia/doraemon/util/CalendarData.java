package com.galdetia.doraemon.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * The Chinese lunar calendar of Gregorian dates, from the platform's ICU ChineseCalendar.
 */
public class CalendarData {
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "臘"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * Festival of the last day looked up, as lunar month * 100 + day (101 Spring Festival, 115
     * Lantern, 505 Dragon Boat, 815 Mid-Autumn), or 0 for none.
     */
    public int eventCode = 0;

    private ChineseCalendar lunar(int year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar();
        // month 0 and 13 roll into the neighbouring year
        lunar.setTimeInMillis(new GregorianCalendar(year, month - 1, day).getTimeInMillis());
        return lunar;
    }

    private static String monthName(ChineseCalendar lunar) {
        return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "閏" : "") + MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月";
    }

    /**
     * The lunar day of a Gregorian date (month 1 to 12), never empty: 初一 to 三十, with the month
     * name on a month's first day, or always ahead of the day when withMonth is set.
     */
    public String getLunarDay(int year, int month, int day, boolean withMonth) {
        ChineseCalendar lunar = lunar(year, month, day);
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        int code = lunarMonth * 100 + lunarDay;
        eventCode = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 0 && (code == 101 || code == 115 || code == 505 || code == 815) ? code : 0;
        String dayName = lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十"
                : DAY_TENS[lunarDay / 10] + DIGITS[lunarDay % 10];
        if (withMonth) {
            return monthName(lunar) + dayName;
        }
        return lunarDay == 1 ? monthName(lunar) : dayName;
    }

    /**
     * The sexagenary name of the lunar year that starts in this Gregorian year, e.g. 甲辰年.
     */
    public String getYearInfo(int year) {
        int cycle = ((year - 4) % 60 + 60) % 60;
        return STEMS[cycle % 10] + BRANCHES[cycle % 12] + "年";
    }

    /**
     * The leap month of the lunar year that starts in this Gregorian year, e.g. 閏六月, or "".
     */
    public String getMonthInfo(int year) {
        ChineseCalendar lunar = lunar(year, 6, 30);
        int extendedYear = lunar.get(ChineseCalendar.EXTENDED_YEAR);
        for (int month = 0; month < 12; month++) {
            lunar.clear();
            lunar.set(ChineseCalendar.EXTENDED_YEAR, extendedYear);
            lunar.set(ChineseCalendar.MONTH, month);
            lunar.set(ChineseCalendar.IS_LEAP_MONTH, 1);
            lunar.set(ChineseCalendar.DAY_OF_MONTH, 1);
            if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && lunar.get(ChineseCalendar.MONTH) == month) {
                return monthName(lunar);
            }
        }
        return "";
    }
}
