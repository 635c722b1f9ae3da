/*
 * Drives the "my bookings" calendar tab of a launched MainActivity. It checks which day cells
 * carry the booking marker, what tapping a day selects and lists, how the month buttons roll over
 * the year, and that a booking added to the stub's data shows after the fragment's refresh handler
 * gets a message. openMyBookings fills the shared activity and grid fields, so each test calls it
 * first. cell and marked then turn a date into a grid position and read that cell's marker view.
 */
package com.galdetia.doraemon.fragment.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.util.CalendarHelper;
import com.google.gson.JsonObject;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class BookingFragmentTest extends AppTestSupport {
    private MainActivity activity;
    private GridView grid;

    /**
     * Only one step forward is ever taken, and only when the month number differs from today's, so
     * callers pass a date in this month or the next.
     */
    private void openMyBookings(LocalDate month) {
        activity = launch();
        activity.findViewById(R.id.tab_my).performClick();
        idle();
        if (month.getMonthValue() != LocalDate.now().getMonthValue()) {
            activity.findViewById(R.id.btn_next_month).performClick();
            idle();
        }
        // The grid is read after any month switch so later lookups see the page actually shown.
        grid = activity.findViewById(R.id.grid_calendar);
    }

    /**
     * The position is the month's leading offset from getFirstDayOfWeek plus the day minus one.
     * For example, with an offset of 3 the 1st sits at position 3 and the 15th at 17.
     */
    private int cell(LocalDate date) {
        return new CalendarHelper().getFirstDayOfWeek(date.getYear(), date.getMonthValue()) + date.getDayOfMonth() - 1;
    }

    private boolean marked(LocalDate date) {
        // getChildAt takes an index among the laid-out children, not an adapter position, so the
        // first visible position is subtracted. A cell outside the visible range gives null and
        // counts as unmarked.
        View cell = grid.getChildAt(cell(date) - grid.getFirstVisiblePosition());
        return cell != null && cell.findViewById(R.id.item_calendar_booking).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bookedDaysAreMarkedAndATappedDayListsItsBookings() {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        openMyBookings(tomorrow);
        // Bookings arrive asynchronously, so the marker is awaited instead of asserted at once.
        waitUntil(() -> marked(tomorrow));
        // Today must be unmarked, except when tomorrow falls in the next month: that page does not
        // show today, so the check is waived.
        assertTrue(!marked(LocalDate.now()) || LocalDate.now().getMonth() != tomorrow.getMonth());
        grid.performItemClick(null, cell(tomorrow), 0);
        idle();
        // selectedDate is static and holds the ISO form that LocalDate.toString gives, such as
        // "2024-02-15".
        assertEquals(tomorrow.toString(), BookingFragment.selectedDate);
        assertEquals("10:00  Pilates  Cleo", ((TextView) activity.findViewById(R.id.txt_booking_list)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(cell(tomorrow)).findViewById(R.id.item_calendar_select).getVisibility());
    }

    @Test
    public void theMonthButtonsWrapTheYear() {
        openMyBookings(LocalDate.now());
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // This clicks once for each month from the current one through December, which is 13 minus
        // the month value. In October that is 3 clicks, which lands on January of next year.
        for (int i = month.getMonthValue(); i <= 12; i++) {
            activity.findViewById(R.id.btn_next_month).performClick();
        }
        // The title is "year / month" with no zero padding, and stepping back from January gives
        // December of the earlier year.
        assertEquals((month.getYear() + 1) + " / 1", ((TextView) activity.findViewById(R.id.txt_month_title)).getText().toString());
        activity.findViewById(R.id.btn_previous_month).performClick();
        assertEquals(month.getYear() + " / 12", ((TextView) activity.findViewById(R.id.txt_month_title)).getText().toString());
    }

    @Test
    public void aNewBookingShowsAfterTheRefresh() {
        LocalDate inSixDays = LocalDate.now().plusDays(6);
        openMyBookings(inSixDays);
        // Tomorrow's marker serves as the sign that the first load finished. If tomorrow lies in a
        // different month from the day six days ahead, it is not on this page and the wait ends at
        // once.
        waitUntil(() -> marked(LocalDate.now().plusDays(1)) || LocalDate.now().plusDays(1).getMonth() != inSixDays.getMonth());
        assertTrue(!marked(inSixDays));
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingOrderId", "b9");
        booking.addProperty("scheduleId", "s5");
        booking.addProperty("count", 1);
        // Appending to the stub's bookings array changes what the next fetch returns. The final
        // wait relies on schedule s5 falling six days ahead in the stub's data.
        stub.data().getAsJsonArray("bookings").add(booking);
        // The fragment's static handler receives an empty message whose what is -1, after which
        // the new booking is expected to be fetched and marked.
        BookingFragment.refreshHandler.sendEmptyMessage(-1);
        waitUntil(() -> marked(inSixDays));
    }
}
