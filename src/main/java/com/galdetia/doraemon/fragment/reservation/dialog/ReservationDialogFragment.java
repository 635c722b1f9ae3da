/*
 * Shows a confirmation of the course, seat count and point cost taken from ReservationArgs, and on
 * Book sends one deposit-and-booking request for the session. A successful answer refreshes the
 * course, schedule and booking screens through their static handlers, shows the server's message,
 * goes back and opens the route the server returned. Failed answers go to ResponseErrorHandler
 * with a callback that reruns the booking in forced mode when the pressed button is tagged
 * ForcedBooking.
 */
package com.galdetia.doraemon.fragment.reservation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.coursepay.CourseFragment;
import com.galdetia.doraemon.coursepay.ScheduleFragment;
import com.galdetia.doraemon.data.request.DepositAndBookingRequest;
import com.galdetia.doraemon.data.response.course.DepositAndBookingResponse2;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.util.ActionDialogCallback;
import com.galdetia.doraemon.util.NetworkUtils;
import com.galdetia.doraemon.util.ResponseErrorHandler;
import com.repaas.fitness.beliefit.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows what is about to be booked and, on Book, pays and books it in one call (API 32). The
 * server's "already booked" dialog can force the booking (its ForcedBooking button).
 */
public class ReservationDialogFragment extends DialogFragment {
    private ReservationArgs args;

    /**
     * onCreateDialog and book read args without a null check, so this must run before the dialog
     * is shown.
     */
    public void setArgs(ReservationArgs args) {
        this.args = args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MainActivity activity = (MainActivity) requireActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.reservation_title)
                .setMessage(getString(R.string.reservation_content, args.courseName, args.bookingCount, args.pointCost))
                .setNegativeButton(R.string.default_text_cancel, null)
                .setPositiveButton(R.string.reservation_book, (dialog, which) -> book(activity, false))
                .create();
    }

    /**
     * Both modes send the same request body built from args; force only switches the endpoint from
     * DepositAndBooking2 to forceOnlineBooking.
     */
    private void book(final MainActivity activity, boolean force) {
        if (!NetworkUtils.checkNetwork(activity, 1)) {
            return;
        }
        // The loading view shown here is hidden in both onResponse and onFailure.
        activity.showLoading();
        DepositAndBookingRequest request = new DepositAndBookingRequest(args.bookingCount, args.pointCost,
                args.storeHasInvoice, args.reservationSetting, args.partnerIds);
        // createRetrofit runs before the static SessionApiClient.retrofit field is read on the
        // next line.
        SessionApiClient.createRetrofit();
        API_command api = SessionApiClient.retrofit.create(API_command.class);
        Call<DepositAndBookingResponse2> call = force
                ? api.forceOnlineBooking(AppConfig.brandId, args.scheduleId, request)
                : api.DepositAndBooking2(AppConfig.brandId, args.scheduleId, request);
        // One callback is built per attempt and shared by every error path below. A forced retry
        // goes through book again, so a second refusal shows the server's dialog once more.
        final ActionDialogCallback callback = new ActionDialogCallback(activity) {
            @Override
            public void onButtonClick(Object tag, Object target) {
                // tag_first holds the server's action for the pressed button. Any action other
                // than ForcedBooking falls through to ActionDialogCallback, which passes it to
                // ActionHandler.
                if ("ForcedBooking".equals(((View) target).getTag(R.id.tag_first))) {
                    book(activity, true);
                } else {
                    super.onButtonClick(tag, target);
                }
            }
        };
        call.enqueue(new Callback<DepositAndBookingResponse2>() {
            @Override
            public void onResponse(Call<DepositAndBookingResponse2> call, Response<DepositAndBookingResponse2> response) {
                activity.hideLoading();
                // -1 is sent to each of the three refresh handlers so those lists reload with the
                // new booking.
                if (response.isSuccessful()) {
                    CourseFragment.refreshHandler.sendEmptyMessage(-1);
                    ScheduleFragment.refreshHandler.sendEmptyMessage(-1);
                    BookingFragment.refreshHandler.sendEmptyMessage(-1);
                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // closes checkout, then opens the route the server answered
                    activity.onBackPressed();
                    activity.openRoute(response.body().getRoute());
                } else if (response.code() == 400 || response.code() == 401 || response.code() == 403) {
                    // For 400, 401 and 403 the error body is passed on with the flag set, so the
                    // handler can read the server's own dialog from it.
                    new ResponseErrorHandler(activity, callback, true, false, response.errorBody(), 0);
                } else {
                    // Other HTTP codes pass no body and use mode 1, the same mode as a network
                    // failure other than a timeout.
                    new ResponseErrorHandler(activity, callback, false, false, null, 1);
                }
            }

            @Override
            public void onFailure(Call<DepositAndBookingResponse2> call, Throwable t) {
                activity.hideLoading();
                // A SocketTimeoutException selects mode 2; any other throwable selects mode 1.
                new ResponseErrorHandler(activity, callback, false, false, null, t instanceof SocketTimeoutException ? 2 : 1);
            }
        });
    }
}
