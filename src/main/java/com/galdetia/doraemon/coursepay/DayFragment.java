/*
 * Lists one day's sessions from the weekly timetable of the store saved in preferences, and opens
 * checkout for a tapped session. Each view creation fetches the whole week, then keeps only the
 * entries for the date in the DAY argument. SessionAdapter draws those sessions, or falls back to
 * its empty-state parent's message when the day has none.
 */
package com.galdetia.doraemon.coursepay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.course.EveryWeekCourseResponse;
import com.galdetia.doraemon.fragment.BaseFragment;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.network.callback.ScreenCallback;
import com.galdetia.doraemon.ui.recycler.EmptyStateAdapter;
import com.galdetia.doraemon.util.NetworkUtils;
import com.galdetia.doraemon.util.Prefs;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;


/**
 * One day of the timetable (its "DAY" argument, yyyy-MM-dd); a session opens checkout.
 */
public class DayFragment extends BaseFragment {
    /**
     * One adapter per fragment, so the sessions stay until the next load replaces them.
     */
    private final SessionAdapter adapter = new SessionAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since it is the whole view.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_day, container, false);
        // The message is set before the adapter is attached, so it is ready while the session list
        // is still empty.
        adapter.setMessage(getString(R.string.schedule_empty));
        list.setAdapter(adapter);
        loadSessions();
        return list;
    }

    private void loadSessions() {
        if (!NetworkUtils.checkNetwork(getActivity(), 2)) {
            return;
        }
        // DAY must be present, because getArguments() is used without a null check.
        final String day = getArguments().getString("DAY");
        SessionApiClient.createRetrofit();
        SessionApiClient.retrofit.create(API_command.class)
                .EveryWeekCourse(AppConfig.brandId, Prefs.getValue(getContext(), "pStoreID", "string"))
                .enqueue(new ScreenCallback<EveryWeekCourseResponse>(this) {
                    @Override
                    protected void onSuccess(EveryWeekCourseResponse body) {
                        List<EveryWeekCourseResponse.Schedule> sessions = body.getSchedules(day);
                        // A day with no entry gives null, which is shown as the empty message.
                        adapter.sessions = sessions == null ? new ArrayList<>() : sessions;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void openCheckout(EveryWeekCourseResponse.Schedule session) {
        Bundle args = new Bundle();
        // Same keys and types as MainActivity's checkout route, so both paths build the same
        // arguments for CoursePayFragment.
        args.putString("SCHEDULE_ID", session.getScheduleId());
        args.putString("COURSE_NAME", session.getTitle());
        args.putString("STORE_ID", session.getStoreId());
        args.putInt("STORE_HAS_INVOICE", session.getStoreHasInvoice());
        CoursePayFragment checkout = new CoursePayFragment();
        checkout.setArguments(args);
        ((MainActivity) getActivity()).openScreen(checkout);
    }

    /**
     * The day's sessions, or EmptyStateAdapter's message when there are none.
     */
    class SessionAdapter extends EmptyStateAdapter {
        List<EveryWeekCourseResponse.Schedule> sessions = new ArrayList<>();

        @Override
        public int getItemCount() {
            // With no sessions, the count and every other call go to EmptyStateAdapter.
            return sessions.isEmpty() ? super.getItemCount() : sessions.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id doubles as the session view type, so onCreateViewHolder can inflate it
            // directly.
            return sessions.isEmpty() ? super.getItemViewType(position) : R.layout.item_session;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != R.layout.item_session) {
                return super.onCreateViewHolder(parent, viewType);
            }
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (sessions.isEmpty()) {
                super.onBindViewHolder(holder, position);
                return;
            }
            // The info line formats the time, the teacher name and the free seats, with the seat
            // number turned into a string first.
            final EveryWeekCourseResponse.Schedule session = sessions.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_session_title)).setText(session.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.txt_session_info)).setText(getString(R.string.schedule_seats,
                    session.getScheduleTime(), session.getTeacherName(), String.valueOf(session.getFreeSeat())));
            holder.itemView.setOnClickListener(v -> openCheckout(session));
        }
    }
}
