/*
 * Runs the checkout screen for one course schedule. It loads which points can pay for each booking
 * count, lets the user pick a count, partners and a point, and then pays or books. loadPayMethods
 * fetches the options, caches the JSON per schedule in PrefCache, and falls back to that cache
 * when offline or when the request fails. showPayMethods turns the reply into bookingCountPoints
 * and the counter limits. ButtonClickListener and the dialog listeners read and change the
 * package-private fields and call confirmPay or reserveCourse to finish. onAttach reads the
 * arguments and resets the selections before onCreateView binds the views and then starts the
 * first load.
 */
package com.galdetia.doraemon.coursepay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.adapter.PayTypeAdapter;
import com.galdetia.doraemon.adapter.partner.PartnerTagAdapter;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.data.request.ReservationCourseRequest;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.data.response.course.ChoosePayMethodResponse;
import com.galdetia.doraemon.data.response.course.ReservationCourseResponse;
import com.galdetia.doraemon.fragment.BaseFragment;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.fragment.reservation.dialog.ReservationArgs;
import com.galdetia.doraemon.fragment.reservation.dialog.ReservationDialogFragment;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.service.DataObserver;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.util.DebugLog;
import com.galdetia.doraemon.util.DialogCallback;
import com.galdetia.doraemon.util.NetworkUtils;
import com.galdetia.doraemon.util.PrefCache;
import com.galdetia.doraemon.util.ResponseErrorHandler;
import com.galdetia.doraemon.util.StateDrawableFactory;
import com.galdetia.doraemon.util.TintUtils;
import com.galdetia.doraemon.view.CustomDialog;
import com.repaas.fitness.beliefit.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursePayFragment extends BaseFragment {

    /**
     * Package-private so ButtonClickListener can enable, disable and update these views when the
     * count changes.
     */
    ImageView minusButton;
    ImageView plusButton;
    TextView payNowText;
    private TextView canPayMaxText;
    private TextView freeSeatText;
    private TextView payMethodTitle;
    private TextView payMethodDescription;
    private Button payButton;

    /**
     * partnerTagAdapter shows the partner tags, and payTypeAdapter shows the points offered for
     * the current count.
     */
    PartnerTagAdapter partnerTagAdapter;
    PayTypeAdapter payTypeAdapter;
    /**
     * Names and ids of the tapped partners, toggled together in the partner adapter's onItemClick.
     * The names fill the summary dialog, and the ids go into the booking request and the
     * reservation arguments.
     */
    List<String> selectedNames;
    private List<String> selectedIds;

    private String scheduleId;
    private String courseName;
    private String storeId;
    private int storeHasInvoice;

    /**
     * The point row tapped last. It is assigned only in payTypeAdapter's onItemClick, and its type
     * decides between confirmPay and reserveCourse.
     */
    ChoosePayMethodResponse.BookingCountToPointListBean.PointListBean selectedPoint;

    /**
     * Points for each booking count, as built by showPayMethods: the regular points, then one null
     * entry, then the custom points.
     */
    HashMap<Integer, List<ChoosePayMethodResponse.BookingCountToPointListBean.PointListBean>> bookingCountPoints = new HashMap<>();
    /**
     * The counter buttons are disabled at minBookingCount and maxBookingCount, which keeps
     * bookingCount inside them. All three stay 0 until a reply is shown.
     */
    int bookingCount = 0;
    int minBookingCount = 0;
    int maxBookingCount = 0;
    private int freeSeats = 0;
    /**
     * True when the reply lists any partner; the pay click then shows the summary dialog first.
     */
    boolean hasPaycheck = false;

    /**
     * Reloads the pay methods when the shared DataObservable posts an event with code 500. It is
     * registered only between onResume and onPause.
     */
    private DataObserver dataObserver = new DataObserver() {
        @Override
        public void update(Observable o, Object arg) {
            super.update(o, arg);
            ObserverEvent observerEvent = (ObserverEvent) arg;
            Log.i("CoursePayFragment", "mData---->>" + observerEvent.getCode());
            switch (observerEvent.getCode()) {
                case 500:
                    loadPayMethods();
                    break;
            }
        }
    };

    /**
     * One listener instance serves the close icon, both counters and the pay button.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Passed to CustomDialog and ResponseErrorHandler. A pressed button whose tag_first is
     * ForcedBooking repeats the booking with forceSave true; any other tag does nothing.
     */
    DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void onButtonClick(Object tag, Object target) {
            if (((TextView) target).getTag(R.id.tag_first) != null) {
                switch (((TextView) target).getTag(R.id.tag_first).toString()) {
                    case "ForcedBooking":
                        reserveCourse(true);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onDismiss() {
        }
    };
    /**
     * The selections are replaced with new empty lists rather than cleared in place.
     */
    private PartnerTagAdapter.PartnerTagCallback partnerTagCallback = new PartnerTagAdapter.PartnerTagCallback() {
        @Override
        public void onReset() {
            selectedNames = new ArrayList<>();
            selectedIds = new ArrayList<>();
        }
    };

    /**
     * Loads the payment options for scheduleId and hands them to showPayMethods, from the network
     * when possible and otherwise from the cached JSON.
     */
    private void loadPayMethods() {
        // Offline, no request is made and the reply cached under choosePayMethod plus the schedule
        // id is shown instead. Gson returns null when nothing was cached, and showPayMethods then
        // leaves all counts at 0.
        if (!NetworkUtils.checkNetwork(getContext(), 1)) {
            ChoosePayMethodResponse response = new Gson().fromJson(
                    PrefCache.getString(getContext(), "choosePayMethod" + scheduleId),
                    new TypeToken<ChoosePayMethodResponse>() {
                    }.getType()
            );
            showPayMethods(response);
            return;
        }
        // The activity is captured here because the callbacks may run after the fragment is
        // detached, when getActivity() returns null but the loading must still be hidden.
        final MainActivity activity = (MainActivity) getActivity();
        activity.showLoading();
        // The client is created again before each request, and the same pattern is repeated in
        // confirmPay and reserveCourse.
        SessionApiClient.createRetrofit();
        API_command api_command = SessionApiClient.retrofit.create(API_command.class);
        Call<ChoosePayMethodResponse> call = api_command.ChoosePayMethod(AppConfig.brandId, scheduleId, "1", "100");
        call.enqueue(new Callback<ChoosePayMethodResponse>() {
            @Override
            public void onResponse(Call<ChoosePayMethodResponse> call, Response<ChoosePayMethodResponse> response) {
                if (getActivity() == null) {
                    // Closed while the request ran: only the loading shown over the activity is
                    // left to take down.
                    activity.hideLoading();
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.errorBody() != null) {
                        DebugLog.logDebug("CoursePayFragment", response.body().toString());
                    } else if (response.errorBody() == null) {
                        // The reply is cached as JSON before it is shown, so a later offline visit
                        // to the same schedule can reuse it.
                        PrefCache.putString(getContext(), "choosePayMethod" + scheduleId, new Gson().toJson(response.body()));
                        showPayMethods(response.body());
                    }
                } else {
                    if (!response.isSuccessful()) {
                        // Codes 400, 401 and 403 hand the error body to ResponseErrorHandler;
                        // other codes get the handler without a body. Either way the cached reply
                        // is shown next, so the screen keeps the last known options.
                        if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            new ResponseErrorHandler(getContext(), dialogCallback, true, response.isSuccessful(), response.errorBody(), 0);
                        } else {
                            new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 0);
                        }
                        ChoosePayMethodResponse payMethodResponse = new Gson().fromJson(
                                PrefCache.getString(getContext(), "choosePayMethod" + scheduleId),
                                new TypeToken<ChoosePayMethodResponse>() {
                                }.getType()
                        );
                        showPayMethods(payMethodResponse);
                    }
                }
                ((MainActivity) getActivity()).hideLoading();
            }

            @Override
            public void onFailure(Call<ChoosePayMethodResponse> call, Throwable t) {
                if (getActivity() == null) {
                    activity.hideLoading();
                    return;
                }
                DebugLog.logDebug("CoursePayFragment", "onFailure " + t.getMessage());
                // A network failure reports a generic error and falls back to the cached reply, as
                // the HTTP error branch does.
                new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 0);
                ChoosePayMethodResponse payMethodResponse = new Gson().fromJson(
                        PrefCache.getString(getContext(), "choosePayMethod" + scheduleId),
                        new TypeToken<ChoosePayMethodResponse>() {
                        }.getType()
                );
                showPayMethods(payMethodResponse);
                ((MainActivity) getActivity()).hideLoading();
            }
        });
    }

    /**
     * The titles of a point's alert buttons, or Cancel and Confirm when the alert lists none.
     */
    List<String> alertButtonTitles(ErrorResponse alert) {
        List<String> buttonTitle = new ArrayList<>();
        // A buttons list that is present but empty yields no titles. Only a missing list falls
        // back to Cancel and Confirm.
        if (alert.getMessage().getButtons() != null) {
            for (int i = 0; i < alert.getMessage().getButtons().size(); i++) {
                buttonTitle.add(alert.getMessage().getButtons().get(i).getTitle());
            }
        } else {
            buttonTitle.add(getString(R.string.default_text_cancel));
            buttonTitle.add(getString(R.string.default_text_confirm));
        }
        return buttonTitle;
    }

    /**
     * Asks the server to confirm payment for the schedule and shows the message it returns as a
     * dialog. The dialog appears only when the message lists buttons. The first button's Android
     * action is stored as tag_first on button1, and the listener set on button1 reads it back. The
     * pay button is enabled again after every reply or failure that arrives while the fragment is
     * attached.
     */
    final void confirmPay() {
        // Offline, the method returns before showing any loading.
        if (!NetworkUtils.checkNetwork(getContext(), 1)) {
            return;
        }
        final MainActivity activity = (MainActivity) getActivity();
        activity.showLoading();
        SessionApiClient.createRetrofit();
        API_command api_command = SessionApiClient.retrofit.create(API_command.class);
        Call<ErrorResponse> call = api_command.RedsunPayConfirm(AppConfig.brandId, scheduleId);
        call.enqueue(new Callback<ErrorResponse>() {
            @Override
            public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                if (getActivity() == null) {
                    activity.hideLoading();
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.errorBody() != null) {
                        DebugLog.logDebug("CoursePayFragment", response.body().toString());
                    } else if (response.errorBody() == null) {
                        final ErrorResponse errorResponse = response.body();
                        final String title = errorResponse.getMessage().getTitle().toString();
                        final String content = errorResponse.getMessage().getContent().toString();
                        List<String> buttonTitle = new ArrayList<>();
                        if (errorResponse.getMessage().getButtons() != null) {
                            for (int i = 0; i < errorResponse.getMessage().getButtons().size(); i++) {
                                buttonTitle.add(errorResponse.getMessage().getButtons().get(i).getTitle());
                            }
                            CustomDialog dialog = new CustomDialog();
                            dialog.showWithCallback((Activity) getContext(), dialogCallback, title, content, buttonTitle);
                            dialog.button1.setTag(R.id.tag_first, errorResponse.getMessage().getButtons().get(0).getAndroidAction());
                            dialog.button1.setTag(R.id.tag_second, errorResponse.getMessage().getButtons().get(0).getAndroidTargetView());
                            dialog.button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v.getTag(R.id.tag_first) != null) {
                                        // Only a GOTO action opens the reservation dialog; any
                                        // other action, or none, just dismisses.
                                        if (v.getTag(R.id.tag_first).toString().equals("GOTO")) {
                                            ReservationDialogFragment fragment = new ReservationDialogFragment();
                                            // The count is read back from payNowText, and the
                                            // point's descriptionAll is parsed as well.
                                            // Integer.valueOf throws NumberFormatException unless
                                            // both hold integer text.
                                            fragment.setArgs(new ReservationArgs(scheduleId, courseName, storeId, Integer.valueOf(payNowText.getText().toString()), Integer.valueOf(selectedPoint.getDescriptionAll()), storeHasInvoice, AppConfig.reservationSetting, selectedIds));
                                            fragment.show(getFragmentManager(), "CoursePayFragment");
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    if (!response.isSuccessful()) {
                        // HTTP errors go to ResponseErrorHandler: codes 400, 401 and 403 with
                        // their error body, and other codes without one and with 1 as the last
                        // argument.
                        if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            new ResponseErrorHandler(getContext(), dialogCallback, true, response.isSuccessful(), response.errorBody(), 0);
                        } else {
                            new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 1);
                        }
                    }
                }
                payButton.setEnabled(true);
                ((MainActivity) getActivity()).hideLoading();
            }

            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                if (getActivity() == null) {
                    activity.hideLoading();
                    return;
                }
                // A timeout is reported with 2 as the last argument and any other failure with 1.
                if (t instanceof SocketTimeoutException) {
                    //time out
                    new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 2);
                } else {
                    new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 1);
                }
                payButton.setEnabled(true);
                ((MainActivity) getActivity()).hideLoading();
            }
        });
    }

    /**
     * Books the schedule for bookingCount people, paying with the selected point's type and
     * customer point id and listing the chosen partner ids. forceSave switches to the forced
     * endpoint; dialogCallback uses it when a ForcedBooking button is pressed.
     */
    final void reserveCourse(boolean forceSave) {
        if (!NetworkUtils.checkNetwork(getContext(), 1)) {
            return;
        }
        final MainActivity activity = (MainActivity) getActivity();
        activity.showLoading();
        ReservationCourseRequest reserveCourseRequest = new ReservationCourseRequest(
                selectedPoint.getPointType(),
                selectedPoint.getCustPointId(),
                bookingCount,
                selectedIds
        );
        SessionApiClient.createRetrofit();
        API_command api_command = SessionApiClient.retrofit.create(API_command.class);
        Call<ReservationCourseResponse> call = api_command.ReservationCourse(AppConfig.brandId, scheduleId, reserveCourseRequest);
        // A Retrofit call does nothing until it is enqueued, so replacing the first call here
        // sends only the forced request.
        if (forceSave) {
            call = api_command.forceReservationCourse(AppConfig.brandId, scheduleId, reserveCourseRequest);
        }
        call.enqueue(new Callback<ReservationCourseResponse>() {
            @Override
            public void onResponse(Call<ReservationCourseResponse> call, Response<ReservationCourseResponse> response) {
                if (getActivity() == null) {
                    activity.hideLoading();
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.errorBody() != null) {
                        DebugLog.logDebug("CoursePayFragment", response.body().toString());
                    } else if (response.errorBody() == null) {
                        // A successful booking tells the course, schedule and booking screens to
                        // refresh through their handlers, each with message -1, before the toast
                        // shows the server's message.
                        CourseFragment.refreshHandler.sendEmptyMessage(-1);
                        ScheduleFragment.refreshHandler.sendEmptyMessage(-1);
                        BookingFragment.refreshHandler.sendEmptyMessage(-1);
                        AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.Checkout_PayBtn_BookingRecord);
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        payButton.setEnabled(true);
                        ((MainActivity) getActivity()).hideLoading();
                        // The screen is closed before the route the server returned is opened;
                        // the activity is kept because closing detaches this fragment.
                        activity.onBackPressed();
                        activity.openRoute(response.body().getRoute());
                    }
                } else {

                    if (!response.isSuccessful()) {
                        // On an HTTP error, the error is reported, the pay button is enabled again
                        // and the loading is hidden, so the user can retry.
                        if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                            new ResponseErrorHandler(getContext(), dialogCallback, true, response.isSuccessful(), response.errorBody(), 0);
                        } else {
                            new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 1);
                        }
                        payButton.setEnabled(true);
                        ((MainActivity) getActivity()).hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReservationCourseResponse> call, Throwable t) {
                if (getActivity() == null) {
                    activity.hideLoading();
                    return;
                }
                DebugLog.logDebug("CoursePayFragment", "onFailure " + t.getMessage());
                // Timeouts and other failures differ only in the last argument to
                // ResponseErrorHandler, 2 and 1 as in confirmPay.
                if (t instanceof SocketTimeoutException) {
                    //time out
                    new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 2);
                } else {
                    new ResponseErrorHandler(getContext(), dialogCallback, false, false, null, 1);
                }
                payButton.setEnabled(true);
                ((MainActivity) getActivity()).hideLoading();
            }
        });
    }

    /**
     * Counts are reset to 0 first. A null reply therefore leaves count, min and max at 0, disables
     * both counter buttons and shows the entry for count 0. bookingCountPoints is cleared only
     * when a reply is present, so on null it keeps its previous content.
     */
    private void showPayMethods(ChoosePayMethodResponse payMethodResponse) {
        bookingCount = 0;
        minBookingCount = 0;
        maxBookingCount = 0;
        freeSeats = 0;
        if (payMethodResponse != null) {
            bookingCountPoints.clear();
            // Example: count 2 with points [A, B] and custom points [C] becomes [A, B, null, C].
            // With no regular points, the custom list is stored alone without a null. A count
            // whose two lists are both empty gets no entry.
            for (ChoosePayMethodResponse.BookingCountToPointListBean bookingCountToPointListBeans : payMethodResponse.getBookingCountToPointList()) {
                if (!bookingCountToPointListBeans.getPointList().isEmpty()) {
                    bookingCountPoints.put(bookingCountToPointListBeans.getBookingCount(), bookingCountToPointListBeans.getPointList());
                }
                if (!bookingCountToPointListBeans.getCustomPointList().isEmpty()) {
                    // The contains(null) check keeps a single separator in a list even when custom
                    // points are added to it more than once.
                    if (bookingCountPoints.containsKey(bookingCountToPointListBeans.getBookingCount())) {
                        // a single null entry goes between the regular and the custom points
                        if (!bookingCountPoints.get(bookingCountToPointListBeans.getBookingCount()).contains(null)) {
                            bookingCountPoints.get(bookingCountToPointListBeans.getBookingCount()).add(null);
                        }
                        bookingCountPoints
                                .get(bookingCountToPointListBeans.getBookingCount())
                                .addAll(bookingCountToPointListBeans.getCustomPointList());
                    } else {
                        bookingCountPoints.put(bookingCountToPointListBeans.getBookingCount(), bookingCountToPointListBeans.getCustomPointList());
                    }
                }
            }
            payMethodTitle.setVisibility(bookingCountPoints.isEmpty() ? View.GONE : View.VISIBLE);
            payMethodDescription.setVisibility(
                    bookingCountPoints.isEmpty() || true ? View.GONE : View.VISIBLE
            );
            // After a reply the counter starts at 1, with limits 1 and the reply's maxBooking.
            // With max 3 the minus button starts disabled and plus enabled; with max 1 both are
            // disabled.
            bookingCount = 1;
            minBookingCount = 1;
            maxBookingCount = payMethodResponse.getMaxBooking();
            // Any partner in the reply makes the pay click go through the summary dialog.
            hasPaycheck = payMethodResponse.getPartnerList().size() != 0;
            freeSeats = payMethodResponse.getAppFreeSeat();
            partnerTagAdapter.updateData(payMethodResponse.getPartnerList());
        }
        minusButton.setEnabled(bookingCount != minBookingCount);
        plusButton.setEnabled(bookingCount != maxBookingCount);
        payNowText.setText(String.valueOf(bookingCount));
        canPayMaxText.setText(String.format(getContext().getResources().getString(R.string.fragment_coursepay_can_pay_max), maxBookingCount));
        freeSeatText.setText(String.format(getContext().getResources().getString(R.string.fragment_coursepay_free_seat), freeSeats));
        // The adapter receives the entry for the current count, which is null when that count has
        // no points.
        payTypeAdapter.updateData(bookingCountPoints.get(bookingCount));
        // Paying is possible only when at least one count has points.
        payButton.setEnabled(!bookingCountPoints.isEmpty());
        ((MainActivity) getActivity()).hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with onResume, so a paused screen doesn't reload on event 500.
        DataObservable.getInstance().deleteObserver(this.dataObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        DataObservable.getInstance().addObserver(this.dataObserver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        // Each attach starts with empty partner selections.
        selectedNames = new ArrayList<>();
        selectedIds = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments, the schedule, course and store fields stay null and storeHasInvoice
        // stays 0, and the requests are then sent with a null schedule id.
        if (bundle != null) {
            scheduleId = bundle.getString("SCHEDULE_ID");
            courseName = bundle.getString("COURSE_NAME");
            storeId = bundle.getString("STORE_ID");
            storeHasInvoice = bundle.getInt("STORE_HAS_INVOICE");
        }

        ((MainActivity) getActivity()).titleBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onTitleBarButtonClick();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_course_pay, container, false);
        // Color.parseColor throws IllegalArgumentException if the configured theme color isn't a
        // valid color string.
        int pColor = Color.parseColor(AppConfig.themeColor);
        ImageView imgCancel = fragment.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(clickListener);
        TintUtils.tintImageView(imgCancel,pColor);

        freeSeatText = fragment.findViewById(R.id.textview_free_seat);
        payMethodTitle = fragment.findViewById(R.id.pay_method_title);
        payMethodDescription = fragment.findViewById(R.id.pay_method_description);
        minusButton = fragment.findViewById(R.id.imageview_minus);
        minusButton.setOnClickListener(clickListener);
        // The counter icons use the disabled tint when disabled and the theme color in every other
        // state, so the limits set by updateCount are visible.
        TintUtils.tintImageViewList(
                minusButton,
                StateDrawableFactory.createColorStateList(
                        getContext().getResources().getColor(R.color.color_icon_disable_tint),
                        pColor,
                        pColor,
                        pColor,
                        pColor
                )
        );
        plusButton = fragment.findViewById(R.id.imageview_plus);
        plusButton.setOnClickListener(clickListener);
        TintUtils.tintImageViewList(
                plusButton,
                StateDrawableFactory.createColorStateList(
                        getContext().getResources().getColor(R.color.color_icon_disable_tint),
                        pColor,
                        pColor,
                        pColor,
                        pColor
                )
        );

        // Tapping a partner toggles its id and name: the first tap adds them, a second tap removes
        // them.
        partnerTagAdapter = new PartnerTagAdapter(new ArrayList<ChoosePayMethodResponse.Partner>(), partnerTagCallback) {
            @Override
            public void onItemClick(ChoosePayMethodResponse.Partner data) {
                if (selectedIds.contains(data.getPartnerId()))
                    selectedIds.remove(data.getPartnerId());
                else selectedIds.add(data.getPartnerId());
                if (selectedNames.contains(data.getName()))
                    selectedNames.remove(data.getName());
                else selectedNames.add(data.getName());
            }
        };
        RecyclerView partnerTagList = fragment.findViewById(R.id.recycler_partner_tag_list);
        partnerTagList.setAdapter(partnerTagAdapter);

        payNowText = fragment.findViewById(R.id.textview_pay_now);
        canPayMaxText = fragment.findViewById(R.id.textview_can_pay_max);

        // Tapping a point only records it as selectedPoint; nothing is paid until the pay button
        // is pressed.
        payTypeAdapter = new PayTypeAdapter(new ArrayList<ChoosePayMethodResponse.BookingCountToPointListBean.PointListBean>()) {
            @Override
            public void onItemClick(ChoosePayMethodResponse.BookingCountToPointListBean.PointListBean data) {
                selectedPoint = data;
            }
        };
        RecyclerView payTypeList = fragment.findViewById(R.id.pay_type_list);
        payTypeList.setAdapter(payTypeAdapter);

        payButton = fragment.findViewById(R.id.btn_pay);
        payButton.setOnClickListener(clickListener);
        // The pay button's text and background switch to the disable colors while it is disabled,
        // which happens between a pay click and its callback.
        payButton.setTextColor(
                StateDrawableFactory.createColorStateList(
                        getContext().getResources().getColor(R.color.color_button_disable),
                        getContext().getResources().getColor(R.color.color_button_content),
                        getContext().getResources().getColor(R.color.color_button_content),
                        getContext().getResources().getColor(R.color.color_button_content),
                        getContext().getResources().getColor(R.color.color_button_content)
                ));
        TintUtils.setViewBackground(
                payButton,
                StateDrawableFactory.createRoundedDrawable(
                        0,
                        pColor,
                        getContext().getResources().getColor(R.color.color_disable_background)
                        ));

        // Loading starts only after every view is bound, because the offline path calls
        // showPayMethods at once and it writes to these views.
        loadPayMethods();
        return fragment;
    }
}
