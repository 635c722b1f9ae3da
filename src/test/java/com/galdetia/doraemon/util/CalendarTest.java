/*
 * Robolectric tests pin down the month calendar: the per-month day lists of CalendarModel, the
 * week grids of CalendarAdapter and its month stepping, the lunar labels of CalendarData, and the
 * colours and bold face of the day cells it builds. Dates are fixed where the expected weekdays
 * are known, and taken from the clock where today matters, so those checks follow the real date.
 * CalendarModel takes Calendar's 0-based months, while CalendarAdapter takes 1-based ones.
 */
package com.galdetia.doraemon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.util.calendar.CalendarDay;
import com.galdetia.doraemon.util.calendar.CalendarModel;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * The month is 1-based here, so grid(2024, 2) is February 2024.
     */
    private CalendarAdapter grid(int year, int month) {
        return new CalendarAdapter(context, context.getResources(), year, month, 1);
    }

    /**
     * Keeps the text before the first dot of the cell text, which the assertions below treat as
     * the day of the month.
     */
    private static String day(CalendarAdapter grid, int cell) {
        return grid.getDayText(cell).split("\\.")[0];
    }

    @Test
    public void calendarModelBuildsMonthsWithLeadingBlanksTitlesAndToday() {
        // A two-month span, given with Calendar's 0-based month constants.
        CalendarModel model = new CalendarModel(2024, Calendar.FEBRUARY, 2024, Calendar.MARCH, null);
        assertEquals(2, model.getMonthTitles().size());
        assertEquals("2024/02", model.getMonthTitles().get(0));
        ArrayList<CalendarDay> february = model.getMonthDays().get("2024/02");
        // 1 February 2024 is a Thursday: four blank cells, then 29 days
        assertEquals(33, february.size());
        for (int i = 0; i < 4; i++) {
            assertNull(february.get(i));
        }
        assertEquals("2024/02/01", february.get(4).getFullDate());
        assertEquals("29", february.get(32).getDayLabel());
        // 1 March 2024 is a Friday: five blank cells and 31 days make 36.
        assertEquals(36, model.getMonthDays().get("2024/03").size());

        Calendar now = Calendar.getInstance();
        // Starting two months back puts the current month at title index 2, and Calendar.add also
        // moves the year when the span crosses January.
        Calendar start = (Calendar) now.clone();
        start.add(Calendar.MONTH, -2);
        CalendarModel around = new CalendarModel(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), null);
        assertEquals(2, around.getTodayIndex());
    }

    @Test
    public void monthGridHasLeadingAndTrailingDaysAndWholeWeeks() {
        // Leap February 2024: cells 0 to 3 hold 28 to 31 January, cell 4 holds 1 February, cell 32
        // holds the 29th and cell 33 holds 1 March, filling 35 cells, which is five weeks.
        CalendarAdapter leapFebruary = grid(2024, 2);
        assertEquals("28", day(leapFebruary, 0));
        assertEquals("31", day(leapFebruary, 3));
        assertEquals("1", day(leapFebruary, 4));
        assertEquals("29", day(leapFebruary, 32));
        assertEquals("1", day(leapFebruary, 33));
        assertEquals(35, leapFebruary.getCount());

        // 1 February 2026 is a Sunday and the month has 28 days, so it fills exactly four weeks
        // with no days from the months around it.
        CalendarAdapter february = grid(2026, 2);
        assertEquals("1", day(february, 0));
        assertEquals("28", day(february, 27));
        assertEquals(28, february.getCount());

        // January's leading days come from the December before
        CalendarAdapter january = grid(2025, 1);
        // 1 January 2025 is a Wednesday: 29 to 31 December take cells 0 to 2, then 3 plus 31 days
        // make 34, padded to 35.
        assertEquals("29", day(january, 0));
        assertEquals("1", day(january, 3));
        assertEquals(35, january.getCount());

        CalendarAdapter august = grid(2025, 8);
        // 1 August 2025 is a Friday: 5 plus 31 makes 36, so a sixth week is needed, giving 42
        // cells.
        assertEquals(42, august.getCount());
        // 1 September 2024 is a Sunday, so cell 29 is the 30th.
        assertEquals("30", day(grid(2024, 9), 29));
    }

    @Test
    public void monthsWrapAcrossTheYear() {
        CalendarAdapter december = grid(2024, 12);
        // getSecondNote gives the year and getFirstNote the 1-based month without a leading zero,
        // so stepping past December gives "2025" and "1".
        december.nextMonth();
        assertEquals("2025", december.getSecondNote());
        assertEquals("1", december.getFirstNote());
        december.previousMonth();
        december.previousMonth();
        assertEquals("2024", december.getSecondNote());
        assertEquals("11", december.getFirstNote());
    }

    @Test
    public void lunarDaysAreNeverEmptyAndWrapIntoNeighbouringYears() {
        CalendarData lunar = new CalendarData();
        // The first day of a lunar month is labelled with the month's name instead of a day, and
        // eventCode is read after each call, so it follows the latest lookup.
        assertEquals("正月", lunar.getLunarDay(2024, 2, 10, false));
        assertEquals(101, lunar.eventCode);
        assertEquals("十五", lunar.getLunarDay(2024, 2, 24, false));
        assertEquals(115, lunar.eventCode);
        // Passing true puts the month name in front of the day.
        assertEquals("正月十五", lunar.getLunarDay(2024, 2, 24, true));
        // month 0 is the December before, month 13 the January after
        assertEquals(lunar.getLunarDay(2024, 12, 31, false), lunar.getLunarDay(2025, 0, 31, false));
        assertEquals(lunar.getLunarDay(2025, 1, 1, false), lunar.getLunarDay(2024, 13, 1, false));
        // The last lookup was 1 January 2025, so its code replaced 115.
        assertEquals(0, lunar.eventCode);
        assertEquals("甲辰年", lunar.getYearInfo(2024));
        assertEquals("閏二月", lunar.getMonthInfo(2023));
        // getMonthInfo names the year's leap month and is empty for a year without one.
        assertEquals("", lunar.getMonthInfo(2024));
        for (int d = 1; d <= 31; d++) {
            // July has 31 days, so every day of the month is checked for a label of at least two
            // characters.
            assertTrue(lunar.getLunarDay(2025, 7, d, false).length() >= 2);
        }
    }

    @Test
    public void weekendColumnsAreHolidaysAndTodayIsBold() {
        CalendarAdapter february = grid(2024, 2);
        int content = context.getResources().getColor(R.color.color_calendar_day_content);
        int holiday = context.getResources().getColor(R.color.color_calendar_day_holiday);
        // Cell 4 (Thursday 1 February) has the normal colour, cells 6 and 7 (Saturday and Sunday)
        // have the holiday colour, and the leading January cell 0 has colour 0, which is fully
        // transparent ARGB.
        assertEquals(content, text(february, 4).getCurrentTextColor());
        assertEquals(holiday, text(february, 6).getCurrentTextColor());
        assertEquals(holiday, text(february, 7).getCurrentTextColor());
        assertEquals(0, text(february, 0).getCurrentTextColor());

        Calendar now = Calendar.getInstance();
        CalendarAdapter thisMonth = grid(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // The number of leading cells plus the day minus one gives today's cell; for example, 4
        // leading cells and the 10th give cell 13.
        int todayCell = new CalendarHelper().getFirstDayOfWeek(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
                + now.get(Calendar.DAY_OF_MONTH) - 1;
        TextView today = text(thisMonth, todayCell);
        assertNotNull(today.getTypeface());
        assertEquals(Typeface.BOLD, today.getTypeface().getStyle());
        // The static BookingFragment.todayPosition is expected to hold today's cell once this grid
        // has built its views.
        assertEquals(todayCell, BookingFragment.todayPosition);
    }

    private static TextView text(CalendarAdapter grid, int cell) {
        // Builds the cell with no recycled view and no parent, then takes its day text view.
        return grid.getView(cell, null, null).findViewById(R.id.item_txt);
    }
}
