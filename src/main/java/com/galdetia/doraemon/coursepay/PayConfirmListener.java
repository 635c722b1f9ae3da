/*
 * Confirm button of the summary dialog. It dismisses that dialog through the shared controller. If
 * the selected point carries an alert, it shows it; the alert's first button closes it through
 * DialogDismissListener, and its second pays through DialogConfirmListener. Otherwise it pays at
 * once, through confirmPay for point type 0 and reserveCourse(false) for other types.
 */
package com.galdetia.doraemon.coursepay;

import android.app.Activity;
import android.view.View;

import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.view.CustomDialog;

import java.util.List;

class PayConfirmListener implements View.OnClickListener {
    final ButtonClickListener buttonClickListener;

    PayConfirmListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public void onClick(View v) {
        buttonClickListener.payCheckDialog.dismiss();
        if (buttonClickListener.fragment.selectedPoint.getAlertDialog() != null) {
            ErrorResponse errorResponse = buttonClickListener.fragment.selectedPoint.getAlertDialog();
            final String title = errorResponse.getMessage().getTitle().toString();
            final String content = errorResponse.getMessage().getContent().toString();
            List<String> buttonTitle = buttonClickListener.fragment.alertButtonTitles(errorResponse);
            CustomDialog dialog = new CustomDialog();
            dialog.showWithCallback((Activity) buttonClickListener.fragment.getContext(), buttonClickListener.fragment.dialogCallback, title, content, buttonTitle);
            // v is the summary dialog's confirm button, so that is the view the alert's cancel
            // button enables again.
            dialog.button1.setOnClickListener(new DialogDismissListener(PayConfirmListener.this, dialog, v));
            dialog.button2.setOnClickListener(new DialogConfirmListener(PayConfirmListener.this, dialog));
        } else {
            if (buttonClickListener.fragment.selectedPoint.getPointType() == 0) {
                buttonClickListener.fragment.confirmPay();
            } else {
                buttonClickListener.fragment.reserveCourse(false);
            }
        }
    }
}
