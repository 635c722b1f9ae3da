/*
 * Handles clicks on the close icon, the minus and plus counters and the pay button of the course
 * checkout screen. It reads and writes the fragment's package-private fields directly. A counter
 * click changes bookingCount and refreshes the counter buttons, the partner selection and the
 * point list for the new count. A pay click disables the button and then takes one of three paths.
 * It shows a summary dialog when partners exist, shows the selected point's alert, or starts
 * payment at once: point type 0 goes to confirmPay and any other type to reserveCourse(false).
 */
package com.galdetia.doraemon.coursepay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.ui.widget.dialog.DialogController;
import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.view.CustomDialog;
import com.repaas.fitness.beliefit.R;

import java.util.List;

class ButtonClickListener implements View.OnClickListener {
    final CoursePayFragment fragment;
    /**
     * One controller is kept for the summary dialog, so PayConfirmListener can dismiss the same
     * instance that was shown.
     */
    final DialogController payCheckDialog;


    ButtonClickListener(CoursePayFragment fragment) {
        this.fragment = fragment;
        this.payCheckDialog = new DialogController();
    }

    /**
     * The limits are checked by equality, so a counter button turns disabled exactly when the
     * count reaches its limit. With min 1, max 3 and count 2, both buttons are enabled; one plus
     * click to 3 disables plus. The point list comes from bookingCountPoints for the new count, so
     * a count with no entry hands null to the adapter.
     */
    private void updateCount(int bookingCount) {
        fragment.minusButton.setEnabled(bookingCount != fragment.minBookingCount);
        fragment.plusButton.setEnabled(bookingCount != fragment.maxBookingCount);
        fragment.payNowText.setText(String.valueOf(bookingCount));
        fragment.partnerTagAdapter.updateSelection(bookingCount);
        fragment.payTypeAdapter.updateData(fragment.bookingCountPoints.get(bookingCount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel:
                AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.Checkout_Close);
                fragment.getActivity().onBackPressed();
                break;
            case R.id.imageview_minus:
                AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.Checkout_Minus);
                // Pre-decrement, so updateCount receives the new value. Because minus is disabled
                // at the minimum, the count can't be pushed below it by this button.
                updateCount(--fragment.bookingCount);
                break;
            case R.id.imageview_plus:
                AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.Checkout_Plus);
                // Pre-increment for the same reason; plus is disabled at maxBookingCount.
                updateCount(++fragment.bookingCount);
                break;
            case R.id.btn_pay:
                // The button stays disabled until an alert's cancel button or a payment callback
                // enables it again, so repeated taps don't start more payments while one is
                // pending.
                v.setEnabled(false);
                AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.Checkout_PayBtn);
                if (fragment.hasPaycheck) {
                    int bookingCount = fragment.bookingCount;
                    String bookingCountText = String.format(
                            fragment.getString(R.string.fragment_coursepay_paycheck_counter),
                            bookingCount
                    );
                    // slots without a chosen partner are listed under the default member name
                    String bookingMemberList = "";
                    // Example: count 3 with one chosen partner A runs this loop twice and yields
                    // default、default、A. When more names are chosen than the count, the loop runs
                    // zero times and only the names are listed.
                    for (int i = 0; i < bookingCount - fragment.selectedNames.size(); i++) {
                        bookingMemberList += (TextUtils.isEmpty(bookingMemberList) ? "" : "、") + AppConfig.defaultMemberName;
                    }
                    for (String member : fragment.selectedNames) {
                        bookingMemberList += (TextUtils.isEmpty(bookingMemberList) ? "" : "、") + member;
                    }
                    String bookingMemberListText = String.format(
                            fragment.getString(R.string.fragment_coursepay_paycheck_list),
                            bookingMemberList
                    );
                    String paymethod = String.format(
                            fragment.getString(R.string.fragment_coursepay_paycheck_method),
                            fragment.selectedPoint.getPointName()
                    );
                    // The dialog text joins the count line, the member list and the point name
                    // with newlines. The point name comes from selectedPoint, which is set only
                    // once a row of the point list has been tapped.
                    payCheckDialog.setDialogType(0);
                    payCheckDialog.setAnchorView(v);
                    payCheckDialog.setTitle(fragment.getString(R.string.fragment_coursepay_paycheck_title));
                    payCheckDialog.setContent(bookingCountText + "\n" + bookingMemberListText + "\n" + paymethod);
                    // Only CONFIRM gets a listener here. It dismisses this dialog and continues
                    // with the point's alert or the payment.
                    payCheckDialog.setButtonCount(3);
                    payCheckDialog.addButton("CANCEL", fragment.getString(R.string.default_text_cancel));
                    payCheckDialog.addButton("CONFIRM", fragment.getString(R.string.default_text_confirm));
                    payCheckDialog.setButtonListener("CONFIRM", new PayConfirmListener(ButtonClickListener.this));
                    payCheckDialog.show(fragment.getFragmentManager(), "CoursePayFragment");
                } else {
                    // Without partners the summary is skipped. A point carrying an alert shows it
                    // first: button1 closes it and re-enables the pay button, and button2 goes on
                    // to pay.
                    if (fragment.selectedPoint.getAlertDialog() != null) {
                        ErrorResponse errorResponse = fragment.selectedPoint.getAlertDialog();
                        final String title = errorResponse.getMessage().getTitle().toString();
                        final String content = errorResponse.getMessage().getContent().toString();
                        List<String> buttonTitle = fragment.alertButtonTitles(errorResponse);
                        CustomDialog dialog = new CustomDialog();
                        dialog.showWithCallback((Activity) fragment.getContext(), fragment.dialogCallback, title, content, buttonTitle);
                        dialog.button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v2) {
                                dialog.dismiss();
                                v.setEnabled(true);
                            }
                        });
                        dialog.button2.setOnClickListener(new PayDialogListener(ButtonClickListener.this, dialog));
                    } else {
                        // Point type 0 is paid through confirmPay. Any other type is booked
                        // through reserveCourse without forcing.
                        if (fragment.selectedPoint.getPointType() == 0) {
                            fragment.confirmPay();
                        } else {
                            fragment.reserveCourse(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
