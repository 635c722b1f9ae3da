/*
 * Extends ApiExceptionHandler so that a server-dialog button's action and target view go to
 * ActionHandler, passing null for the dialog.
 */
package com.galdetia.doraemon.network.callback;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.galdetia.doraemon.util.ActionHandler;

/**
 * Runs the pressed server-dialog button's action through ActionHandler.
 */
public class ActionExceptionHandler extends ApiExceptionHandler {
    private final Context context;

    public ActionExceptionHandler(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        // The context is kept because every onAction call builds a new ActionHandler with it.
        this.context = context;
    }

    @Override
    public void onAction(String action, String targetView) {
        new ActionHandler(context, null, action, targetView);
    }
}
