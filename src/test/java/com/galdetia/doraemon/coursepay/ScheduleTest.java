/*
 * Checks the timetable tab: a strip of day tabs kept in step with a pager of day pages, the marks
 * on days with sessions, a swipe that pages a week, a day's sessions opening checkout, and the
 * state after coming back. openTimetable launches or takes a main activity, switches to the course
 * tab and keeps the fragment, tab host and pager in fields.
 */
package com.galdetia.doraemon.coursepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.util.Prefs;
import com.galdetia.doraemon.view.rebound.ReboundScrollView;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends AppTestSupport {
    private MainActivity activity;
    private ScheduleFragment schedule;
    private FragmentTabHost tabHost;
    private ViewPager pager;

    private void openTimetable() {
        openTimetable(launch());
    }

    private void openTimetable(MainActivity launched) {
        activity = launched;
        activity.findViewById(R.id.tab_course).performClick();
        idle();
        schedule = (ScheduleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        tabHost = activity.findViewById(android.R.id.tabhost);
        pager = activity.findViewById(R.id.day_pager);
    }

    /**
     * Tabs 0 and 15 are empty end tabs, so pager day d is tab d + 1.
     */
    private View tab(int index) {
        return tabHost.getTabWidget().getChildTabViewAt(index);
    }

    @Test
    public void twoWeeksOfTabsFromTodayWithEmptyEndTabsAndSessionDaysMarked() {
        openTimetable();
        TabWidget tabs = tabHost.getTabWidget();
        // 16 tabs are 14 days from today plus an empty tab at each end; today is tab 1.
        assertEquals(16, tabs.getTabCount());
        assertFalse(tab(0).isEnabled());
        assertFalse(tab(15).isEnabled());
        assertEquals(14, schedule.weekCalendarView.getDates().size());
        assertEquals(LocalDate.now().toString(), schedule.weekCalendarView.getDates().get(0));
        assertEquals(14, pager.getAdapter().getCount());
        assertEquals(1, tabHost.getCurrentTab());
        waitUntil(() -> tab(1).findViewById(R.id.background).isActivated());
        for (int day = 0; day < 14; day++) {
            // In the stub data, days 0, 1, 3 and 6 have sessions, and only their tabs are
            // activated.
            boolean hasSessions = day == 0 || day == 1 || day == 3 || day == 6;
            assertEquals(hasSessions, tab(day + 1).findViewById(R.id.background).isActivated());
        }
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        openTimetable();
        // Tab 4 is day 3, so the pager moves to page 3; page 5 in turn selects tab 6.
        tab(4).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(5);
        idle();
        assertEquals(6, tabHost.getCurrentTab());
        // Page 9 is day 9; the expected tab 8 is day 7, and the pager is moved back to page 7.
        pager.setCurrentItem(9);
        idle();
        // paging into the second week selects its first day
        assertEquals(8, tabHost.getCurrentTab());
        assertEquals(7, pager.getCurrentItem());
    }

    @Test
    public void slidingTheStripPastTheWeekPagesAWeek() {
        openTimetable();
        ReboundScrollView strip = activity.findViewById(R.id.week_scroll);
        long time = SystemClock.uptimeMillis();
        // A drag from x 300 to 100 in 20-px steps over 250 ms slides the strip left past the first
        // week. Two idles let it settle on tab 8, page 7.
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 20, 0));
        for (int x = 280; x >= 100; x -= 20) {
            strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 300 - x, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, MotionEvent.ACTION_UP, 100, 20, 0));
        idle();
        idle();
        assertEquals(8, tabHost.getCurrentTab());
        assertEquals(7, pager.getCurrentItem());
    }

    @Test
    public void aDayListsItsSessionsAndOpensCheckout() {
        openTimetable();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> showsText(pager, "Spin Class"));
        // A session line shows the time, coach and seats left.
        assertTrue(showsText(pager, "19:00 · Ben · 2 seats left"));
        clickText(pager, "Morning Yoga");
        CoursePayFragment checkout = (CoursePayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The tapped session's schedule id, name, store and invoice flag reach the checkout as
        // arguments.
        assertEquals("s1", checkout.getArguments().getString("SCHEDULE_ID"));
        assertEquals("Morning Yoga", checkout.getArguments().getString("COURSE_NAME"));
        assertEquals("st1", checkout.getArguments().getString("STORE_ID"));
        assertEquals(1, checkout.getArguments().getInt("STORE_HAS_INVOICE"));
        waitUntil(() -> showsText(root, "Free seats: 10"));
    }

    @Test
    public void aDayWithoutSessionsShowsTheEmptyState() {
        openTimetable();
        // Day 2 has no sessions in the stub data.
        pager.setCurrentItem(2);
        waitUntil(() -> showsText(pager, activity.getString(R.string.schedule_empty)));
    }

    @Test
    public void backFromASecondWeekCheckoutTheStripAndPagerAgreeAndStayPut() {
        openTimetable();
        // Tab 9 is day 8, in the second week. Back from the checkout rebuilds the timetable, so
        // the tab host and pager are looked up again.
        tab(9).performClick();
        idle();
        activity.openRoute("checkout?scheduleId=s1&courseName=Morning%20Yoga&storeId=st1");
        waitUntil(() -> showsText(activity.getWindow().getDecorView(), "Free seats: 10"));
        activity.onBackPressed();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        tabHost = activity.findViewById(android.R.id.tabhost);
        pager = activity.findViewById(R.id.day_pager);
        int tab = tabHost.getCurrentTab();
        int page = pager.getCurrentItem();
        // The page must equal the tab minus one, and 20 more idles must leave both where they are.
        assertEquals(tab - 1, page);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(tab, tabHost.getCurrentTab());
        assertEquals(page, pager.getCurrentItem());
        assertEquals("only the pages beside the shown day are left", 2, pager.getChildCount());
    }

    @Test
    public void afterTheBrandPageTheTimetableHasEveryStoresSessions() {
        MainActivity launched = launch();
        launched.findViewById(R.id.tab_introduction).performClick();
        // The brand page stores "brand" under pStoreID in Prefs; the timetable opened after it
        // must still mark session days and list both courses.
        waitUntil(() -> "brand".equals(Prefs.getValue(launched, "pStoreID", "string")));
        openTimetable(launched);
        waitUntil(() -> tab(1).findViewById(R.id.background).isActivated());
        assertTrue(tab(4).findViewById(R.id.background).isActivated());
        waitUntil(() -> showsText(pager, "Spin Class"));
        assertTrue(showsText(pager, "Morning Yoga"));
    }
}
