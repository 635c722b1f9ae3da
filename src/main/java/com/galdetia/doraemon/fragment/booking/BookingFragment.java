/*
 * Shows the month grid, a list of booked sessions for the tapped day, and arrows that page through
 * months. onCreateView builds a CalendarAdapter for the current month, wires day taps and the
 * arrows, and then calls loadBookings. loadBookings stores the returned orders, gives the adapter
 * their dates to mark, and redraws the day list. selectDay turns a grid position into a date,
 * keeps it in the static selectedDate that the adapter reads while drawing, and redraws. The
 * static fields are shared by every instance.
 */
package com.galdetia.doraemon.fragment.booking;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.course.BookingSummary;
import com.galdetia.doraemon.fragment.ReloadingFragment;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.network.callback.ScreenCallback;
import com.galdetia.doraemon.util.CalendarAdapter;
import com.galdetia.doraemon.util.CalendarHelper;
import com.galdetia.doraemon.util.NetworkUtils;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


/**
 * My bookings: a month grid with the booked days marked (API 20); a tapped day lists its
 * bookings under the grid.
 */
public class BookingFragment extends ReloadingFragment {
    /**
     * The tapped day (yyyy-MM-dd) and the cells of today and of the selection, which the grid
     * adapter keeps up to date while it draws.
     */
    public static String selectedDate = "";
    /**
     * Both positions are -1 until the adapter sets them.
     */
    public static int todayPosition = -1;
    public static int selectedPosition = -1;

    /**
     * Reloads the bookings screen that is showing, if any.
     */
    public static Handler refreshHandler = refreshHandlerOf(BookingFragment.class);

    private CalendarAdapter calendarAdapter;
    /**
     * Used only for the date arithmetic in selectDay.
     */
    private final CalendarHelper calendarHelper = new CalendarHelper();
    private TextView monthTitle;
    private TextView bookingList;
    /**
     * Starts empty, so the day list shows the none text until the first load succeeds.
     */
    private List<BookingSummary.BookingOrder> bookings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to give the adapter a month from 1 to 12.
        calendarAdapter = new CalendarAdapter(getContext(), getResources(),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        GridView grid = view.findViewById(R.id.grid_calendar);
        grid.setAdapter(calendarAdapter);
        grid.setOnItemClickListener((parent, cell, position, id) -> selectDay(position));
        monthTitle = view.findViewById(R.id.txt_month_title);
        bookingList = view.findViewById(R.id.txt_booking_list);
        view.findViewById(R.id.btn_previous_month).setOnClickListener(v -> {
            // Only the shown month and its title change. selectedDate and the loaded bookings are
            // left as they were.
            calendarAdapter.previousMonth();
            showMonthTitle();
        });
        view.findViewById(R.id.btn_next_month).setOnClickListener(v -> {
            calendarAdapter.nextMonth();
            showMonthTitle();
        });
        showMonthTitle();
        AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.MyBooking);
        loadBookings();
        return view;
    }

    @Override
    protected void reload() {
        loadBookings();
    }

    private void showMonthTitle() {
        // Reads the adapter's second note as the year and its first note as the month, as
        // selectDay does. Integer.parseInt throws NumberFormatException if either is not a number.
        monthTitle.setText(getString(R.string.booking_month_title,
                Integer.parseInt(calendarAdapter.getSecondNote()), Integer.parseInt(calendarAdapter.getFirstNote())));
    }

    /**
     * Only cells of the shown month select a day.
     */
    void selectDay(int position) {
        int year = Integer.parseInt(calendarAdapter.getSecondNote());
        int month = Integer.parseInt(calendarAdapter.getFirstNote());
        // The offset is the number of leading grid cells before day 1. For example, with offset 3
        // and a 30-day month, only positions 3 to 32 map to days, and position 5 becomes day 3.
        int offset = calendarHelper.getFirstDayOfWeek(year, month);
        int days = calendarHelper.getDaysInMonth(calendarHelper.isLeapYear(year), month);
        if (position < offset || position >= offset + days) {
            return;
        }
        AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.MyBooking_Date);
        // Zero padding gives the yyyy-MM-dd form, so the value matches the date prefix of booking
        // start times. Month 4 and day 3 give "…-04-03".
        selectedDate = String.format("%d-%02d-%02d", year, month, position - offset + 1);
        // Redrawing lets the adapter move the selection highlight to the new date.
        calendarAdapter.notifyDataSetChanged();
        showDayBookings();
    }

    private void showDayBookings() {
        StringBuilder text = new StringBuilder();
        for (BookingSummary.BookingOrder booking : bookings) {
            // A booking is listed when its start time begins with the selected date. The rest of
            // the start time after the date, trimmed, becomes the line's time, followed by the
            // course and teacher names separated by two spaces.
            if (booking.getStartTime() != null && booking.getStartTime().startsWith(selectedDate)) {
                // A newline goes before every entry except the first, so there is no leading blank
                // line.
                text.append(text.length() == 0 ? "" : "\n").append(booking.getStartTime().substring(selectedDate.length()).trim())
                        .append("  ").append(booking.getCourseName()).append("  ").append(booking.getTeacherName());
            }
        }
        bookingList.setText(text.length() == 0 ? getString(R.string.booking_none) : text.toString());
    }

    void loadBookings() {
        // Offline, nothing is requested, and the marks and list keep their last values.
        if (!NetworkUtils.checkNetwork(getActivity(), 0)) {
            return;
        }
        SessionApiClient.createRetrofit();
        SessionApiClient.retrofit.create(API_command.class).HomeAfterLogin(AppConfig.brandId)
                .enqueue(new ScreenCallback<BookingSummary>(this) {
                    @Override
                    protected void onSuccess(BookingSummary body) {
                        // A null order list becomes empty, so the loops below and later taps never
                        // read null.
                        bookings = body.getBookingOrderList() == null ? new ArrayList<>() : body.getBookingOrderList();
                        List<String> dates = new ArrayList<>();
                        for (BookingSummary.BookingOrder booking : bookings) {
                            // Only start times of at least 10 characters give a mark. Their first
                            // 10 characters are the yyyy-MM-dd date part.
                            if (booking.getStartTime() != null && booking.getStartTime().length() >= 10) {
                                dates.add(booking.getStartTime().substring(0, 10));
                            }
                        }
                        calendarAdapter.setSelectedDates(dates);
                        // Refreshing the list for the current selection makes a reload update the
                        // text under the grid too.
                        showDayBookings();
                    }
                });
    }
}
