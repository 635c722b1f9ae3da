/*
 * Implements DialogCallback by reading the pressed button's two tags and handing them, together
 * with the dialog, to a new ActionHandler.
 */
package com.galdetia.doraemon.util;

import android.content.Context;
import android.view.View;

import com.galdetia.doraemon.view.CustomDialog;
import com.repaas.fitness.beliefit.R;

/**
 * Hands the pressed server-dialog button's action (tag_first) and target view (tag_second) to
 * ActionHandler.
 */
public class ActionDialogCallback implements DialogCallback {
    private final Context context;

    public ActionDialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onButtonClick(Object tag, Object target) {
        View button = (View) target;
        // tag is cast to CustomDialog and target to View. Callers must pass those types, or the
        // casts throw ClassCastException.
        new ActionHandler(context, (CustomDialog) tag, button.getTag(R.id.tag_first), button.getTag(R.id.tag_second));
    }

    @Override
    public void onDismiss() {
    }
}
