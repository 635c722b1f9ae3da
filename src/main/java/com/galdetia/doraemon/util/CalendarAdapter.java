/*
 * Supplies the cells of a month grid. setMonth asks CalendarHelper for the month length, the
 * previous month's length and the first-day offset. fillDayTexts then stores one day-dot-lunar
 * string per cell for the leading, current and trailing days. getView turns those strings into day
 * numbers and hides cells outside the month. It also colours weekend columns and today, and marks
 * dates found in the booking list or equal to BookingFragment.selectedDate. nextMonth,
 * previousMonth and setDate move the shown month and refresh the grid.
 */
package com.galdetia.doraemon.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private boolean leapYear = false;
    private int daysInMonth = 0;
    private int dayOffset = 0;
    private int prevDaysInMonth = 0;
    /**
     * Room for up to six rows of seven cells; each entry holds the day number and the lunar text
     * joined by a dot.
     */
    private String[] dayTexts = new String[42];
    private CalendarHelper calendarHelper = null;
    private CalendarData calendarData = null;
    private Resources resources = null;
    private Context context;
    /**
     * Year and month are kept as strings and parsed back whenever they change. They stay empty
     * until setDate or the five-argument constructor runs, and calling nextMonth or previousMonth
     * before then throws NumberFormatException.
     */
    private String year = "";
    private String month = "";
    GradientDrawable bookingDrawable;
    GradientDrawable selectDrawable;

    private String secondNote = "";
    private String firstNote = "";

    /**
     * Dates with a booking, compared against the form getView builds, such as 2024-03-05.
     */
    private List<String> dates = new ArrayList<>();
    
    int highlightColor;

    /**
     * Leaves context and resources null, so getView needs one of the other constructors. The
     * corner radius of 100 px rounds both markers: the booking one is drawn as an outline and the
     * selection one filled.
     */
    public CalendarAdapter(){
        highlightColor = Color.parseColor(AppConfig.themeColor);
        bookingDrawable = new GradientDrawable();
        bookingDrawable.setCornerRadius(100);
        bookingDrawable.setStroke(2, highlightColor);

        selectDrawable = new GradientDrawable();
        selectDrawable.setCornerRadius(100);
        selectDrawable.setColor(highlightColor);

        calendarHelper = new CalendarHelper();
        calendarData = new CalendarData();
    }

    public CalendarAdapter(Context context, Resources resources) {
        this();

        this.context = context;
        this.resources = resources;
    }

    public CalendarAdapter(Context context, Resources resources, int year, int month, int date) {
        this(context, resources);

        this.year = String.valueOf(year);
        this.month = String.valueOf(month);

        // 載入數據
        setMonth(Integer.parseInt(this.year), Integer.parseInt(this.month));
    }

    /**
     * Month 12 wraps to 1 and the year goes up, so 2024-12 becomes 2025-1.
     */
    public void nextMonth() {
        int month = Integer.parseInt(this.month) + 1;

        if (month == 13) {
            month = 1;
        }

        int year = Integer.parseInt(this.year);

        if (month == 1) {
            year++;
        }

        this.year = String.valueOf(year);
        this.month = String.valueOf(month);

        // 載入數據
        setMonth(Integer.parseInt(this.year), Integer.parseInt(this.month));

        // 刷新界面
        notifyDataSetChanged();
    }

    /**
     * Month 1 wraps to 12 and the year goes down, so 2024-1 becomes 2023-12.
     */
    public void previousMonth() {
        int month = Integer.parseInt(this.month) - 1;

        if (month == 0) {
            month = 12;
        }

        int year = Integer.parseInt(this.year);

        if (month == 12) {
            year--;
        }

        this.year = String.valueOf(year);
        this.month = String.valueOf(month);

        // 載入數據
        setMonth(Integer.parseInt(this.year), Integer.parseInt(this.month));

        // 刷新界面
        notifyDataSetChanged();
    }

    public void setDate(int year, int month, int date) {
        this.year = String.valueOf(year);
        this.month = String.valueOf(month);

        // 載入數據
        setMonth(Integer.parseInt(this.year), Integer.parseInt(this.month));

        // 刷新界面
        notifyDataSetChanged();
    }

    public void setSelectedDates(List<String> dates) {
        setDates(dates);

        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show at the next
     * redraw; setSelectedDates also refreshes the grid.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setMonth(int year, int month) {
        this.leapYear = this.calendarHelper.isLeapYear(year);
        this.daysInMonth = this.calendarHelper.getDaysInMonth(this.leapYear, month);
        this.dayOffset = this.calendarHelper.getFirstDayOfWeek(year, month);
        this.prevDaysInMonth = this.calendarHelper.getDaysInMonth(this.leapYear, month - 1);

        // 計算日期顯示內容
        this.fillDayTexts(year, month);
    }

    public void setFirstNote(String note) {
        this.firstNote = note;
    }

    public void setSecondNote(String note) {
        this.secondNote = note;
    }

    private void fillDayTexts(int year, int month) {
        for (int i = 0; i < this.dayTexts.length; i++) {
            String lunarDay = "";

            // 第一行
            if (i < this.dayOffset) {
                // Leading cells count back from the end of the previous month: with 31 days and
                // offset 3, cells 0 to 2 show 29, 30, 31.
                // For January, month - 1 is 0 and for December month + 1 is 13; CalendarData must
                // cope with those values.
                lunarDay = this.calendarData.getLunarDay(year, month - 1, (this.prevDaysInMonth - this.dayOffset + 1) + i, false);
                this.dayTexts[i] = (this.prevDaysInMonth - this.dayOffset + 1) + i + "." + lunarDay;
            }

            // 當月
            else if (i < this.daysInMonth + this.dayOffset) {
                lunarDay = this.calendarData.getLunarDay(year, month, (i - this.dayOffset) + 1, false);
                this.dayTexts[i] = (i - this.dayOffset) + 1 + "." + lunarDay;
                this.setSecondNote(String.valueOf(year));
                this.setFirstNote(String.valueOf(month));
                this.onYearInfo(this.calendarData.getYearInfo(year));
                this.onEventNote((this.calendarData.eventCode == 0) ? "" : String.valueOf(this.calendarData.eventCode));
                this.onMonthInfo(this.calendarData.getMonthInfo(year));
            }

            // 最後一行
            else {
                // Trailing cells restart at 1: with 30 days and offset 2, cell 32 shows 1 and cell
                // 33 shows 2.
                lunarDay = this.calendarData.getLunarDay(year, month + 1, (i - (this.daysInMonth + this.dayOffset)) + 1, false);
                this.dayTexts[i] = (i - (this.daysInMonth + this.dayOffset)) + 1 + "." + lunarDay;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Picks the number of rows needed. With 31 days and offset 5 the month fills 36 cells, so
        // 42 are shown; with 28 days and offset 0 it fills exactly 28.
        if (daysInMonth + dayOffset > 35) {
            return 42;
        } else if (daysInMonth + dayOffset > 28) {
            return 35;
        } else {
            return 28;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Adds 7 to the first-day offset, pointing one seven-cell row further on.
     */
    public int getFirstDayOffset() {
        return dayOffset + 7;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
        }

        LinearLayout topView = convertView.findViewById(R.id.itemView);
        RelativeLayout bookingView = convertView.findViewById(R.id.item_calendar_booking);
        TintUtils.setViewBackground(bookingView, bookingDrawable);
        
        RelativeLayout selectView = convertView.findViewById(R.id.item_calendar_select);
        TintUtils.setViewBackground(selectView, selectDrawable);
        
        TextView textView = convertView.findViewById(R.id.item_txt);

        // Needs a non-empty lunar text without dots, since split drops a trailing empty piece and
        // index 1 would then be missing.
        String text = dayTexts[position].split("\\.")[0];
        String lunarText = dayTexts[position].split("\\.")[1];

        // 設置文字
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.2f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);

        // Reset first, because convertView may be a recycled cell that still shows another date's
        // marks.
        bookingView.setVisibility(View.GONE);
        selectView.setVisibility(View.GONE);
        textView.setTextColor(Color.TRANSPARENT);
        textView.setTypeface(Typeface.DEFAULT);
        topView.setEnabled(false);

        // 當月
        if (position < daysInMonth + dayOffset && position >= dayOffset) {
            // 平日顏色
            textView.setTextColor(this.resources.getColor(R.color.color_calendar_day_content));
            topView.setEnabled(true);

            // 假日顏色
            if ((position == 0) || (position == 6) || (position == 7) || (position == 13) || (position == 14) || (position == 20) || (position == 21) || (position == 27) || (position == 28) || (position == 34) ||
                    (position == 35)) {
                // Positions whose remainder by seven is 0 or 6 form the first and last columns;
                // the list covers them up to position 35.
                textView.setTextColor(this.resources.getColor(R.color.color_calendar_day_holiday));
            }

            // Built from the stored year, the zero-padded month and the cell's day number: year
            // 2024, month 3 and day 5 give 2024-03-05.
            String date = year + "-" + String.format("%02d", Long.parseLong(month)) + "-" + String.format("%02d", Long.parseLong(textView.getText().toString()));
            String compareDate = DateUtils.getCurrentDate(DateUtils.DATE_PATTERN);
            
            // 今天顏色
            if (date.equals(compareDate)) {
                // Writes shared static state: today's cell becomes both the today position and the
                // selected position, and a cell matching selectedDate that is drawn later
                // overrides the selection.
                BookingFragment.todayPosition = position;
                BookingFragment.selectedPosition = position;
                textView.setTextColor(highlightColor);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            bookingView.setVisibility(dates.contains(date) ? View.VISIBLE : View.GONE);

            if (date.equals(BookingFragment.selectedDate)) {
                selectView.setVisibility(View.VISIBLE);
                textView.setTextColor(this.resources.getColor(R.color.color_calendar_day_select));

                BookingFragment.selectedPosition = position;
            }
        }
        return convertView;
    }

    public String getDayText(int index) {
        return this.dayTexts[index];
    }

    public int getTotalCells() {
        // With 31 days and offset 3 this gives 31 + 3 + 7 - 1 = 40.
        return this.daysInMonth + this.dayOffset + 7 - 1;
    }

    public String getFirstNote() {
        return this.firstNote;
    }

    public String getSecondNote() {
        return this.secondNote;
    }

    /**
     * Empty hooks for subclasses. fillDayTexts calls all three for each current-month cell while
     * setMonth runs, including during the five-argument constructor.
     */
    public void onYearInfo(String yearInfo) {

    }

    public void onMonthInfo(String monthInfo) {

    }

    public void onEventNote(String eventNote) {

    }
}
