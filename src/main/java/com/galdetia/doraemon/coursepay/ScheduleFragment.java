/*
 * Keeps a 14-day strip over a pager of day pages in step, and marks the strip's days that have
 * sessions. onCreateView wires the tab host, pager and adapter into a WeekCalendarView and then
 * calls loadWeek, which runs again on every reload from the base class or from refreshHandler.
 * loadWeek first rebuilds the strip and hands its dates to the pager's adapter. Only after a
 * passing network check does it ask for the store's timetable. The callback then passes the keys
 * of the non-empty days to updateSelection.
 */
package com.galdetia.doraemon.coursepay;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTabHost;

import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.course.EveryWeekCourseResponse;
import com.galdetia.doraemon.fragment.ReloadingFragment;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.util.DayPagerAdapter;
import com.galdetia.doraemon.util.NetworkUtils;
import com.galdetia.doraemon.util.Prefs;
import com.galdetia.doraemon.view.CustomViewPager;
import com.galdetia.doraemon.view.calendar.WeekCalendarView;
import com.galdetia.doraemon.view.rebound.ReboundScrollView;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The timetable: a strip of two weeks of days from today over a pager of day pages. Days with
 * sessions are marked on the strip.
 */
public class ScheduleFragment extends ReloadingFragment {
    /**
     * Reloads the timetable that is showing, if any.
     */
    public static Handler refreshHandler = refreshHandlerOf(ScheduleFragment.class);

    /**
     * Owns the strip, and its getDates feed dayPagerAdapter, so the adapter must be refreshed
     * after every populateWeekViews.
     */
    WeekCalendarView weekCalendarView;
    DayPagerAdapter dayPagerAdapter;
    private CustomViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        FragmentTabHost tabHost = view.findViewById(android.R.id.tabhost);
        // The tab host must be set up before the WeekCalendarView below uses it. Its tab fragments
        // are nested in this one, hence the child fragment manager.
        tabHost.setup(getContext(), getChildFragmentManager(), R.id.tab_content);
        pager = view.findViewById(R.id.day_pager);
        // The child manager holds the day pages, so they live and die with this fragment's view.
        dayPagerAdapter = new DayPagerAdapter(getChildFragmentManager());
        pager.setAdapter(dayPagerAdapter);
        // a view made again starts on the first day, as its new strip does
        tabHost.setSaveEnabled(false);
        pager.setSaveEnabled(false);
        ReboundScrollView scrollView = view.findViewById(R.id.week_scroll);
        weekCalendarView = new WeekCalendarView(getActivity(), scrollView, tabHost, pager);
        // Fourteen days gives the two-week strip, and getDates later returns one date per day.
        weekCalendarView.setDayCount(14);
        // Runs last because loadWeek needs both weekCalendarView and dayPagerAdapter set.
        loadWeek();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the day pages go with their pager
        pager.setAdapter(null);
    }

    @Override
    protected void reload() {
        loadWeek();
    }

    /**
     * Rebuilds the strip from today, refreshes the day pages and marks the days with sessions.
     */
    void loadWeek() {
        // The strip is rebuilt before setDays, so the pages always match the strip's current
        // dates.
        weekCalendarView.populateWeekViews();
        dayPagerAdapter.setDays(weekCalendarView.getDates());
        // Offline, the strip and pages are still refreshed but no request is made, so no day gets
        // marked.
        if (!NetworkUtils.checkNetwork(getActivity(), 0)) {
            return;
        }
        // The shared retrofit must exist before create is called on it.
        SessionApiClient.createRetrofit();
        // The timetable is asked for the brand and the store id saved in Prefs under "pStoreID".
        SessionApiClient.retrofit.create(API_command.class)
                .EveryWeekCourse(AppConfig.brandId, Prefs.getValue(getContext(), "pStoreID", "string"))
                .enqueue(new Callback<EveryWeekCourseResponse>() {
                    @Override
                    public void onResponse(Call<EveryWeekCourseResponse> call, Response<EveryWeekCourseResponse> response) {
                        // The answer is dropped when the fragment is detached, the response is not
                        // successful, or the body has no date map. The strip then keeps whatever
                        // marks it had.
                        if (getActivity() == null || !response.isSuccessful() || response.body().getDateMap() == null) {
                            return;
                        }
                        List<String> days = new ArrayList<>();
                        // Only days whose list is non-empty are marked. For example, a map with
                        // key "d1" holding two sessions and key "d2" holding an empty list yields
                        // the list ["d1"].
                        for (Map.Entry<String, List<EveryWeekCourseResponse.Schedule>> day : response.body().getDateMap().entrySet()) {
                            if (!day.getValue().isEmpty()) {
                                days.add(day.getKey());
                            }
                        }
                        weekCalendarView.updateSelection(days);
                    }

                    // A failed request is ignored, and the strip stays as loadWeek left it.
                    @Override
                    public void onFailure(Call<EveryWeekCourseResponse> call, Throwable t) {
                    }
                });
    }
}
