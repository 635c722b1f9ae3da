/*
 * First button of the point's alert after the summary dialog. It closes the alert and enables
 * clickedView again; PayConfirmListener passes the summary dialog's confirm button as that view.
 */
package com.galdetia.doraemon.coursepay;

import android.view.View;

import com.galdetia.doraemon.view.CustomDialog;

class DialogDismissListener implements View.OnClickListener {
    final CustomDialog dialog;
    final View clickedView;

    DialogDismissListener(PayConfirmListener payConfirmListener, CustomDialog dialog, View clickedView) {
        this.dialog = dialog;
        this.clickedView = clickedView;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        clickedView.setEnabled(true);
    }
}
