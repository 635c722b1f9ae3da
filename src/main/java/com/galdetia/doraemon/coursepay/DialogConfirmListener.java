/*
 * Second button of the point's alert when the alert follows the summary dialog. It closes the
 * alert and pays, through confirmPay for point type 0 and reserveCourse(false) for other types.
 */
package com.galdetia.doraemon.coursepay;

import android.view.View;

import com.galdetia.doraemon.view.CustomDialog;

class DialogConfirmListener implements View.OnClickListener {
    final PayConfirmListener payConfirmListener;
    final CustomDialog dialog;

    DialogConfirmListener(PayConfirmListener payConfirmListener, CustomDialog dialog) {
        this.payConfirmListener = payConfirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (payConfirmListener.buttonClickListener.fragment.selectedPoint.getPointType() == 0) {
            payConfirmListener.buttonClickListener.fragment.confirmPay();
        } else {
            payConfirmListener.buttonClickListener.fragment.reserveCourse(false);
        }
    }
}
