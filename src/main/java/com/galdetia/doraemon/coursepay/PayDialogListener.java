/*
 * Second button of the point's alert when the alert comes straight from the pay click with no
 * partners listed. It closes the alert and pays, through confirmPay for point type 0 and
 * reserveCourse(false) for other types.
 */
package com.galdetia.doraemon.coursepay;

import android.view.View;

import com.galdetia.doraemon.view.CustomDialog;

class PayDialogListener implements View.OnClickListener {
    final ButtonClickListener buttonClickListener;
    final CustomDialog dialog;

    PayDialogListener(ButtonClickListener buttonClickListener, CustomDialog dialog) {
        this.buttonClickListener = buttonClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (buttonClickListener.fragment.selectedPoint.getPointType() == 0) {
            buttonClickListener.fragment.confirmPay();
        } else {
            buttonClickListener.fragment.reserveCourse(false);
        }
    }
}
