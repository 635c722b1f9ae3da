/*
 * Loads the brand's home settings through the session client each time its view is made or a
 * reload arrives, and fills two lists from the reply. The recommendation list gets an
 * auto-scrolling adapter, or an empty-state adapter with a message when there is nothing to
 * recommend. The button list keeps one adapter for the fragment's whole life and only swaps its
 * data. Tapping a custom button opens its link in another app.
 */
package com.galdetia.doraemon.coursepay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.course.CourseFeatureResponse;
import com.galdetia.doraemon.fragment.ReloadingFragment;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.network.callback.ScreenCallback;
import com.galdetia.doraemon.ui.recycler.AutoScroller;
import com.galdetia.doraemon.ui.recycler.SimpleEmptyAdapter;
import com.galdetia.doraemon.util.IconResolver;
import com.galdetia.doraemon.util.NetworkUtils;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;


/**
 * Home: the popular recommendations, scrolling by themselves, and the brand's custom buttons
 * (API 5).
 */
public class CourseFragment extends ReloadingFragment {
    /**
     * Reloads the home screen that is showing, if any.
     */
    public static Handler refreshHandler = refreshHandlerOf(CourseFragment.class);

    /**
     * Rebuilt with each view; its adapter is replaced on every load.
     */
    private RecyclerView recommendList;
    /**
     * Created once per fragment, so it outlives a recreated view and is attached again in
     * onCreateView.
     */
    private final ButtonAdapter buttonAdapter = new ButtonAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        recommendList = view.findViewById(R.id.recycler_recommend);
        RecyclerView buttonList = view.findViewById(R.id.recycler_custom_button);
        buttonList.setAdapter(buttonAdapter);
        // Logged each time the view is created, including when the screen comes back after a
        // pushed screen is popped.
        AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.CourseMain);
        loadFeatures();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detaching the list stops the recommendation scroller's thread
        recommendList.setAdapter(null);
    }

    @Override
    protected void reload() {
        // A reload request runs the same fetch as opening the screen.
        loadFeatures();
    }

    void loadFeatures() {
        // Without a network the fetch is skipped, and both lists keep what they already show.
        if (!NetworkUtils.checkNetwork(getActivity(), 0)) {
            return;
        }
        // Makes sure the static session client exists before create() reads it.
        SessionApiClient.createRetrofit();
        SessionApiClient.retrofit.create(API_command.class).BaseSettingImmediate(AppConfig.brandId)
                .enqueue(new ScreenCallback<CourseFeatureResponse>(this) {
                    @Override
                    protected void onSuccess(CourseFeatureResponse body) {
                        showFeatures(body);
                    }
                });
    }

    private void showFeatures(CourseFeatureResponse features) {
        List<CourseFeatureResponse.PopularRecommend> recommends = features.getPopularRecommendList();
        // A null list and an empty list both show the empty message.
        if (recommends == null || recommends.isEmpty()) {
            SimpleEmptyAdapter empty = new SimpleEmptyAdapter();
            empty.setMessage(getString(R.string.home_recommend_empty));
            // a detached recommendation scroller leaves its touch listener, and a tap would run it
            recommendList.setOnTouchListener(null);
            recommendList.setAdapter(empty);
        } else {
            // A new adapter on every load, so a reload swaps in the new items as a whole.
            recommendList.setAdapter(new RecommendAdapter(recommends));
        }
        // A null button list clears the buttons instead of leaving the old ones in place.
        buttonAdapter.buttons = features.getCustomButtonList() == null ? new ArrayList<>() : features.getCustomButtonList();
        buttonAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each recommendation's image URL to a Fresco view and its name below it; the scrolling
     * comes from AutoScroller.
     */
    static class RecommendAdapter extends AutoScroller {
        private final List<CourseFeatureResponse.PopularRecommend> items;

        RecommendAdapter(List<CourseFeatureResponse.PopularRecommend> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CourseFeatureResponse.PopularRecommend item = items.get(position);
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.img_recommend)).setImageURI(item.getImageUrl());
            ((TextView) holder.itemView.findViewById(R.id.txt_recommend_name)).setText(item.getName());
        }
    }

    /**
     * showFeatures replaces its list as a whole, which is why the field is package-visible.
     */
    static class ButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<CourseFeatureResponse.CustomButton> buttons = new ArrayList<>();

        @Override
        public int getItemCount() {
            return buttons.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_button, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The server names an icon, and IconResolver turns the name into a drawable resource.
            final CourseFeatureResponse.CustomButton button = buttons.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.img_button_icon))
                    .setImageResource(IconResolver.getIconResource(IconResolver.fromName(button.getImageId())));
            ((TextView) holder.itemView.findViewById(R.id.txt_button_name)).setText(button.getName());
            // The connect URL is handed to the system as a view intent, so the link opens outside
            // this app.
            holder.itemView.setOnClickListener(v ->
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(button.getConnectUrl()))));
        }
    }
}
