/*
 * Shows a store's details screen: name, photo, social and web links, phone, address, a seven-row
 * opening-hours list and an HTML memo. onCreateView binds the views and then calls loadData, which
 * picks the brand-wide request when onAttach found no STORE_ID argument and the per-store request
 * otherwise. Each request path caches the server answer as JSON in PrefCache and shows it. It
 * falls back to that cache when offline, on an error status or on failure, and showStoreInfo
 * renders whichever result it gets. While resumed, the fragment listens on DataObservable and
 * reloads on event code 500, and its icon and text clicks go to one shared StoreInfoClickListener.
 */
package com.galdetia.doraemon.storeinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.adapter.ExternalProgramAdapter;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.service.DataObserver;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.data.response.about.InfoStoreResponse;
import com.galdetia.doraemon.fragment.BaseFragment;
import com.galdetia.doraemon.util.DebugLog;
import com.galdetia.doraemon.util.NetworkUtils;
import com.galdetia.doraemon.util.PrefCache;
import com.galdetia.doraemon.util.Prefs;
import com.galdetia.doraemon.util.TintUtils;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import retrofit2.Callback;

public class AboutStoreInfoFragment extends BaseFragment {


    private TextView nameText;
    private ImageView addressIcon, phoneIcon, clockIcon;
    /**
     * Package-private so StoreInfoClickListener can read the displayed number and address for the
     * call and map actions.
     */
    TextView phoneText, addressText;
    private TextView clockText, mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText, sundayText, memoText;
    /**
     * Package-private; ClockToggleAnimatorListener shows or hides it and StoreInfoClickListener
     * fades it.
     */
    LinearLayout clocksLayout;
    private ImageView cancelIcon;
    private TextView titleText;
    private ExternalProgramAdapter externalProgramAdapter;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ConstraintLayout bodyLayout;
    /**
     * Rotated by StoreInfoClickListener: 0 to 180 degrees to expand, 180 to 360 to collapse.
     */
    ImageView clockExpandIcon;
    /**
     * Set from the STORE_ID argument in onAttach; null or empty makes loadData use the brand-wide
     * request.
     */
    private String storeId;
    private SimpleDraweeView storeImage;


    //store info data observer
    private DataObserver storeInfoObserver = new DataObserver() {
        @Override
        public void update(Observable o, Object arg) {
            super.update(o, arg);
            // Assumes that every notification sent through DataObservable carries an ObserverEvent; any
            // other argument throws ClassCastException.
            ObserverEvent observerEvent = (ObserverEvent) arg;
            Log.i("FragmentAboutStoreInfo", "mData---->>" + observerEvent.getCode());
            // Every event is logged, but only code 500 re-runs loadData, which repeats the request
            // chosen by the current storeId.
            if (observerEvent.getCode() == 500) {
                loadData();
            }
        }
    };

    /**
     * Fetches the brand's store info for AppConfig.brandId. When NetworkUtils reports no network,
     * the JSON cached under "infoStore" is parsed and shown right away, inside the caller;
     * otherwise the StoreInformation call is enqueued and its callback renders the result later.
     */
    private void loadInfoStore() {
        if (!NetworkUtils.checkNetwork(getContext(), 0)) {
            InfoStoreResponse infoStore = new Gson().fromJson(PrefCache.getString(getContext(), "infoStore"), InfoStoreResponse.class);
            showStoreInfo(infoStore);
        } else {
            SessionApiClient.createRetrofit();
            SessionApiClient.retrofit
                    .create(API_command.class)
                    .StoreInformation(AppConfig.brandId)
                    .enqueue(new Callback<InfoStoreResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<InfoStoreResponse> call, retrofit2.Response<InfoStoreResponse> response) {
                            if (getContext() == null) {
                                // The screen was closed before the answer came.
                                return;
                            }
                            if (response.isSuccessful()) {
                                if (response.errorBody() != null) {
                                    DebugLog.logDebug("FragmentAboutStoreInfo", response.body().toString());
                                } else {
                                    if (response.errorBody() == null) {
                                        // A 2xx answer is stored as JSON before it is shown, so
                                        // later offline or failed loads render this copy.
                                        PrefCache.putString(getContext(), "infoStore", new Gson().toJson(response.body()));
                                        showStoreInfo(response.body());
                                    }
                                }
                            } else {
                                // An error status falls back to the last cached copy, read through
                                // MainActivity.appContext instead of the fragment's context; if
                                // the cache read gives null, Gson returns null and showStoreInfo
                                // leaves the screen as it is.
                                if (!response.isSuccessful()) {
                                    InfoStoreResponse infoStore = new Gson().fromJson(PrefCache.getString(MainActivity.appContext, "infoStore"), InfoStoreResponse.class);
                                    showStoreInfo(infoStore);
                                }
                            }

                        }

                        @Override
                        public void onFailure(retrofit2.Call<InfoStoreResponse> call, Throwable t) {
                            // Same detach check as onResponse, since the cache read and the views
                            // need a live context.
                            if (getContext() == null) {
                                return;
                            }
                            DebugLog.logDebug("FragmentAboutStoreInfo", "onFailure " + t.getMessage());
                            // A transport failure, such as no connection or a timeout, also falls
                            // back to the cached copy.
                            InfoStoreResponse infoStore = new Gson().fromJson(PrefCache.getString(getContext(), "infoStore"), InfoStoreResponse.class);
                            showStoreInfo(infoStore);
                        }
                    });
        }
    }

    /**
     * Same flow as loadInfoStore, but for the store in storeId, cached under "infoStore" + storeId,
     * and with the activity's loading indicator shown around the request.
     */
    private void loadInfoStores() {
        if (!NetworkUtils.checkNetwork(getContext(), 0)) {
            InfoStoreResponse infoStore = new Gson().fromJson(PrefCache.getString(getContext(), "infoStore" + storeId), new TypeToken<InfoStoreResponse>() {
            }.getType());
            showStoreInfo(infoStore);
        } else {
            // The activity is captured before the call so hideLoading can still reach it in the
            // callback after the fragment detaches, when getActivity() would return null; the host
            // must be MainActivity.
            final MainActivity activity = (MainActivity) getActivity();
            // The indicator is hidden on every callback path below.
            activity.showLoading();
            SessionApiClient.createRetrofit();
            SessionApiClient.retrofit
                    .create(API_command.class)
                    .StoreInformations(AppConfig.brandId, this.storeId)
                    .enqueue(new Callback<InfoStoreResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<InfoStoreResponse> call, retrofit2.Response<InfoStoreResponse> response) {
                            // Detached: hide the indicator shown above, or it would stay up, and
                            // skip rendering.
                            if (getContext() == null) {
                                activity.hideLoading();
                                return;
                            }
                            if (response.isSuccessful()) {
                                if (response.errorBody() != null) {
                                    DebugLog.logDebug("FragmentAboutStoreInfo", response.body().toString());
                                } else {
                                    if (response.errorBody() == null) {
                                        // Each store is cached under its own key, apart from
                                        // the brand's "infoStore" of loadInfoStore.
                                        PrefCache.putString(getContext(), "infoStore" + storeId, new Gson().toJson(response.body()));
                                        showStoreInfo(response.body());
                                    }
                                }
                            } else {
                                if (!response.isSuccessful()) {
                                    // Error status: show this store's own cached copy.
                                    InfoStoreResponse infoStore = new Gson().fromJson(PrefCache.getString(MainActivity.appContext, "infoStore" + storeId), new TypeToken<InfoStoreResponse>() {
                                    }.getType());
                                    showStoreInfo(infoStore);
                                }
                            }
                            ((MainActivity) getActivity()).hideLoading();
                        }

                        @Override
                        public void onFailure(retrofit2.Call<InfoStoreResponse> call, Throwable t) {
                            if (getContext() == null) {
                                activity.hideLoading();
                                return;
                            }
                            DebugLog.logDebug("FragmentAboutStoreInfo", "onFailure " + t.getMessage());
                            // Failure: fall back to this store's cached copy before hiding the
                            // indicator.
                            InfoStoreResponse infoStore = new Gson().fromJson(PrefCache.getString(getContext(), "infoStore" + storeId), new TypeToken<InfoStoreResponse>() {
                            }.getType());

                            showStoreInfo(infoStore);
                            ((MainActivity) getActivity()).hideLoading();
                        }
                    });
        }
    }

    /**
     * Renders a response into the views bound in onCreateView and does nothing for null. It needs
     * at least one photo, non-null phone, address and openTime objects and at least seven
     * openTimeDetail entries: indexes 0 to 6 fill the monday to sunday rows in that order,
     * whatever day each entry names.
     */
    private void showStoreInfo(InfoStoreResponse info) {
        if (info != null) {
            // Only the first photo is shown.
            storeImage.setImageURI(info.getPhotos().get(0).getUrl());

            titleText.setText(info.getName());
            nameText.setText(info.getName());
            // Links are added in a fixed order, each only when its value is non-empty: Facebook,
            // YouTube, Instagram, LINE, website. For example, with only Facebook and website set
            // the adapter gets two items, Facebook first.
            List<ExternalProgramAdapter.ExternalProgram> externalList = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getFacebook())) {
                externalList.add(new ExternalProgramAdapter.ExternalProgram(ExternalProgramAdapter.ExternalProgram.Type.FACEBOOK, info.getFacebook()));
            }
            if (!TextUtils.isEmpty(info.getYoutube())) {
                externalList.add(new ExternalProgramAdapter.ExternalProgram(ExternalProgramAdapter.ExternalProgram.Type.YOUTUBE, info.getYoutube()));
            }
            if (!TextUtils.isEmpty(info.getInstagram())) {
                externalList.add(new ExternalProgramAdapter.ExternalProgram(ExternalProgramAdapter.ExternalProgram.Type.IG, info.getInstagram()));
            }
            if (!TextUtils.isEmpty(info.getLine())) {
                externalList.add(new ExternalProgramAdapter.ExternalProgram(ExternalProgramAdapter.ExternalProgram.Type.LINE, info.getLine()));
            }
            if (!TextUtils.isEmpty(info.getWebsite())) {
                // The website item also carries the store name, through the three-argument
                // constructor.
                externalList.add(new ExternalProgramAdapter.ExternalProgram(ExternalProgramAdapter.ExternalProgram.Type.BROWSER, info.getName(), info.getWebsite()));
            }
            // A new list is built on each call and handed to the adapter.
            externalProgramAdapter.setItems(externalList);

            phoneText.setText(info.getPhone().getText());
            // Besides the view, the phone goes into the static AppConfig.storePhone, and the store
            // id and phone are saved in Prefs as pStoreID and pStorePhone, where code outside this
            // fragment can read them.
            AppConfig.storePhone = info.getPhone().getText();
            Prefs.save(getContext(), "pStoreID", info.getStoreId(), "string");
            Prefs.save(getContext(), "pStorePhone", info.getPhone().getText(), "string");


            addressText.setText(info.getAddress().getText());
            clockText.setText(info.getOpenTime().getText());

            // Each row reads day, tab, hours, e.g. "Monday\t09:00-21:00".
            mondayText.setText(info.getOpenTimeDetail().get(0).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(0).getOpenTimeDesc());
            // Only whether the entry's color is empty matters, not its value: a non-empty color
            // gives the theme color in bold, an empty one the normal content color.
            // AppConfig.themeColor must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            mondayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(0).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            mondayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(0).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            tuesdayText.setText(info.getOpenTimeDetail().get(1).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(1).getOpenTimeDesc());
            tuesdayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(1).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            tuesdayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(1).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            wednesdayText.setText(info.getOpenTimeDetail().get(2).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(2).getOpenTimeDesc());
            wednesdayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(2).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            wednesdayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(2).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            thursdayText.setText(info.getOpenTimeDetail().get(3).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(3).getOpenTimeDesc());
            thursdayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(3).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            thursdayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(3).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            fridayText.setText(info.getOpenTimeDetail().get(4).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(4).getOpenTimeDesc());
            fridayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(4).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            fridayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(4).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            saturdayText.setText(info.getOpenTimeDetail().get(5).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(5).getOpenTimeDesc());
            saturdayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(5).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            saturdayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(5).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            sundayText.setText(info.getOpenTimeDetail().get(6).getDayOfWeek() + "\t" + info.getOpenTimeDetail().get(6).getOpenTimeDesc());
            sundayText.setTextColor(TextUtils.isEmpty(info.getOpenTimeDetail().get(6).getColor()) ?
                    getContext().getResources().getColor(R.color.color_textView_content) : Color.parseColor(AppConfig.themeColor));
            sundayText.setTypeface(null, !TextUtils.isEmpty(info.getOpenTimeDetail().get(6).getColor()) ? Typeface.BOLD : Typeface.NORMAL);

            // API 24 and up take the flags overload with compact mode; older versions only have
            // the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                memoText.setText(Html.fromHtml(info.getMemo(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                memoText.setText(Html.fromHtml(info.getMemo()));
            }
        }
    }

    /**
     * Chooses the request: brand-wide when storeId is null or empty, per-store otherwise. Called
     * from onCreateView and on observer event 500.
     */
    private void loadData() {
        if (TextUtils.isEmpty(storeId)) {
            loadInfoStore();
        } else {
            loadInfoStores();
        }
    }

    /**
     * Built once with this fragment, so all click targets share one listener and its expanded
     * state for the hours panel.
     */
    private View.OnClickListener clickListener = new StoreInfoClickListener(this);

    /**
     * Unregisters the observer, balancing the registration in onResume, so events stop reaching this
     * fragment while it is inactive.
     */
    @Override
    public void onPause() {
        super.onPause();
        DataObservable.getInstance().deleteObserver(storeInfoObserver);
    }

    /**
     * Registered on each resume so events arriving while the fragment is shown trigger reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        DataObservable.getInstance().addObserver(storeInfoObserver);
    }

    /**
     * Attach comes before onCreateView, so storeId is already set when loadData runs. The context
     * must be MainActivity; its navigationButton is given a new listener on each attach that calls
     * onNavigationButtonClick.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments storeId stays null.
            storeId = bundle.getString("STORE_ID");
        }
        ((MainActivity) context).navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).onNavigationButtonClick();
            }
        });
    }

    /**
     * Views are bound and the adapter created before loadData runs at the end, because the offline
     * path renders synchronously inside this call and showStoreInfo writes to all of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_store_info, container, false);
        cancelIcon = view.findViewById(R.id.img_cancel);
        cancelIcon.setOnClickListener(clickListener);

        titleText = view.findViewById(R.id.textView_fragment_store_info_title);

        appBarLayout = view.findViewById(R.id.bar_layout);
        // Blend the header colours towards the theme colour while the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Theme channels are read once, when the listener is created; a later change to
            // AppConfig.themeColor is not picked up.
            int startRed = Color.red(Color.parseColor(AppConfig.themeColor));
            int startGreen = Color.green(Color.parseColor(AppConfig.themeColor));
            int startBlue = Color.blue(Color.parseColor(AppConfig.themeColor));

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int total = appBarLayout.getTotalScrollRange();
                // Collapse progress from 0 (expanded) to 1 (collapsed). E.g. total 300 and offset
                // -150 give 0.5; a theme red of 32 then gives 255 - (int)(223 * 0.5) = 144, so the
                // cancel icon moves from white towards the theme color.
                final float ratio = Math.abs(verticalOffset) / (float) total;
                final int red = 255 - (int) ((255 - startRed) * ratio);
                final int green = 255 - (int) ((255 - startGreen) * ratio);
                final int blue = 255 - (int) ((255 - startBlue) * ratio);
                TintUtils.applyImageColorFilter(cancelIcon, Color.argb(255, red, green, blue));
                // Toolbar background alpha follows the same ratio: 0.5 gives Math.round(127.5) =
                // 128.
                TintUtils.tintViewBackground(toolbar, ColorUtils.setAlphaComponent(getContext().getResources().getColor(R.color.color_toolbar_background), Math.round(ratio * 255)));
                // Title fades in while the large name fades out.
                titleText.setAlpha(ratio);
                nameText.setAlpha(1 - ratio);
                // At full collapse the body is lifted by 90% of the name's height.
                bodyLayout.setTranslationY(-(nameText.getHeight() * ratio * 0.9f));
            }
        });

        storeImage = view.findViewById(R.id.about_store_details_img);
        // toolbar and bodyLayout are assigned after the listener is added; the listener reads
        // these fields only when the app bar reports an offset.
        toolbar = view.findViewById(R.id.toolbar);
        // Hidden entirely when AppConfig.showToolbar is false; the offset listener still tints it.
        toolbar.setVisibility(AppConfig.showToolbar ? View.VISIBLE : View.GONE);
        bodyLayout = view.findViewById(R.id.body_layout);

        nameText = view.findViewById(R.id.textView_fragment_store_info_name);

        // Starts empty; showStoreInfo fills it.
        externalProgramAdapter = new ExternalProgramAdapter(getParentFragmentManager(), new ArrayList<>());
        RecyclerView externalProgramRecycler = view.findViewById(R.id.recycler_external_program);
        externalProgramRecycler.setAdapter(externalProgramAdapter);

        phoneIcon = view.findViewById(R.id.img_phone_icon);
        phoneIcon.setOnClickListener(clickListener);
        TintUtils.tintImageView(phoneIcon, Color.parseColor(AppConfig.themeColor));
        phoneText = view.findViewById(R.id.txt_phone);
        phoneText.setOnClickListener(clickListener);

        addressIcon = view.findViewById(R.id.img_address_icon);
        addressIcon.setOnClickListener(clickListener);
        TintUtils.tintImageView(addressIcon, Color.parseColor(AppConfig.themeColor));
        addressText = view.findViewById(R.id.txt_address);
        addressText.setOnClickListener(clickListener);

        clocksLayout = view.findViewById(R.id.layout_clocks);
        clockIcon = view.findViewById(R.id.img_clock_icon);
        clockIcon.setOnClickListener(clickListener);
        TintUtils.tintImageView(clockIcon, Color.parseColor(AppConfig.themeColor));

        clockExpandIcon = view.findViewById(R.id.img_clock_expand);
        clockExpandIcon.setOnClickListener(clickListener);

        clockText = view.findViewById(R.id.txt_clock);
        // Tapping the hours summary, its icon or the arrow all toggle the panel.
        clockText.setOnClickListener(clickListener);

        mondayText = view.findViewById(R.id.txt_monday);
        tuesdayText = view.findViewById(R.id.txt_tuesday);
        wednesdayText = view.findViewById(R.id.txt_wednesday);
        thursdayText = view.findViewById(R.id.txt_thursday);
        fridayText = view.findViewById(R.id.txt_friday);
        saturdayText = view.findViewById(R.id.txt_staturday);
        sundayText = view.findViewById(R.id.txt_sunday);

        memoText = view.findViewById(R.id.txt_store_info_memo);

        // Runs after every view it writes to has been bound.
        loadData();

        return view;
    }

}
