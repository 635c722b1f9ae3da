/*
 * Turns failed Retrofit calls into feedback for the user. handleFailure shows a timeout or generic
 * error dialog. handleResponse maps status codes to a toast, a button dialog built from the
 * server's error body, or MainActivity's error layout. Subclasses supply onAction, which a tapped
 * button calls after the dialog closes. One DialogController is held per handler and reused for
 * every dialog it shows, so all of a handler's calls fill the same title, content and button
 * slots.
 */
package com.galdetia.doraemon.network.callback;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.ui.widget.dialog.ActionDialog;
import com.galdetia.doraemon.ui.widget.dialog.DialogController;
import com.repaas.fitness.beliefit.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

/**
 * Abstract so that each caller supplies onAction from ActionListener.
 */
public abstract class ApiExceptionHandler implements ActionListener {

    private FragmentManager fragmentManager;
    private Context context;
    /**
     * Shared by every dialog this handler shows; its button slots are keyed CONFIRM, CANCEL and
     * OTHER.
     */
    private DialogController dialog = new DialogController();

    public ApiExceptionHandler(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A SocketTimeoutException gets the timeout title and text; any other throwable, including
     * other IOExceptions, gets the generic exception text.
     */
    public void handleFailure(final String name, Throwable t) {

        if (t instanceof SocketTimeoutException) {
            dialog.setTitle(context.getResources().getString(R.string.custom_dialog_timeout_title));
            dialog.setContent(context.getResources().getString(R.string.custom_dialog_timeout_context));
        } else {
            dialog.setTitle(context.getResources().getString(R.string.custom_dialog_exception_title));
            dialog.setContent(context.getResources().getString(R.string.custom_dialog_exception_context));
        }

        ActionDialog actionDialog =
                new ActionDialog(context.getResources().getString(R.string.default_text_confirm), 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Passes nulls, so onAction implementations must accept a null action and
                        // a null target.
                        onAction(null, null);
                    }
                });
        dialog.putButton("CONFIRM", actionDialog);
        // Every dialog this handler shows uses the tag APIExceptionUtils.
        dialog.show(fragmentManager, "APIExceptionUtils");
    }

    /**
     * Only codes 400 to 403 read the error body; every other code, such as 404 or 500, shows
     * MainActivity's error layout instead.
     */
    public void handleResponse(Response response) {

        switch (response.code()) {
            case 400: {
                String errorResponseString = null;
                try {
                    // string() consumes the body, so it can be read only once here; when there is
                    // no error body, the string stays null.
                    if (response.errorBody() != null) errorResponseString = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Gson returns null for a null string, so a missing body leads to a
                    // NullPointerException on getMessage and the catch block's generic dialog.
                    ErrorResponse errorResponse = new Gson().fromJson(errorResponseString, ErrorResponse.class);
                    // Type 0 means a short toast of the title alone; any other type builds a
                    // dialog from the title, content and buttons.
                    if (errorResponse.getMessage().getType() == 0) {
                        //Simple
                        Toast.makeText(context, errorResponse.getMessage().getTitle(), Toast.LENGTH_SHORT).show();
                    } else {
                        //Dialog
                        if (errorResponse.getMessage().getButtons().isEmpty()) return;
                        dialog.setTitle(errorResponse.getMessage().getTitle());
                        dialog.setContent(errorResponse.getMessage().getContent());
                        // More than two buttons are stacked vertically: three buttons give a
                        // vertical layout, while two stay side by side.
                        dialog.setVerticalButtons(errorResponse.getMessage().getButtons().size() > 2);

                        for (final ErrorResponse.MessageBean.ButtonsBean button : errorResponse.getMessage().getButtons()) {
                            ActionDialog actionDialog = new ActionDialog(button.getTitle());
                            // Color.parseColor throws IllegalArgumentException when themeColor is
                            // not a valid color string, and the catch below turns that into the
                            // generic dialog.
                            actionDialog.setTextColor(Color.parseColor(AppConfig.themeColor));
                            actionDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    onAction(button.getAndroidAction(), button.getAndroidTargetView());
                                }
                            });
                            // A null action throws NullPointerException in this switch. An action
                            // not listed here matches no case, so its button is never added.
                            switch (button.getAndroidAction()) {
                                // An API button always goes under OTHER.
                                case "API":
                                    dialog.putButton("OTHER", actionDialog);
                                    break;
                                case "BACKTOHOME":
                                case "DISMISS":
                                case "GOTO":
                                case "CALL":
                                    // Navigation buttons fill the slots in the order they arrive:
                                    // DISMISS, GOTO, CALL go to CONFIRM, CANCEL and OTHER.
                                    if (!dialog.hasButton("CONFIRM")) {
                                        dialog.putButton("CONFIRM", actionDialog);
                                    } else {
                                        if (!dialog.hasButton("CANCEL")) {
                                            dialog.putButton("CANCEL", actionDialog);
                                        } else {
                                            dialog.putButton("OTHER", actionDialog);
                                        }
                                    }
                                    break;
                            }
                        }

                        dialog.show(fragmentManager, "APIExceptionUtils");
                    }
                } catch (Exception e) {
                    // Any failure while parsing or building falls back to a generic dialog whose
                    // confirm button only dismisses it and does not call onAction.
                    dialog.setTitle(context.getResources().getString(R.string.custom_dialog_exception_title));
                    dialog.setContent(context.getResources().getString(R.string.custom_dialog_exception_context));
                    ActionDialog actionDialog =
                            new ActionDialog(context.getResources().getString(R.string.default_text_confirm), 0, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.putButton("CONFIRM", actionDialog);
                    dialog.show(fragmentManager, "APIExceptionUtils");
                }
                break;
            }
            case 401:
            case 402:
            // Codes 401, 402 and 403 share one branch that reads and parses the error body as the
            // 400 branch does.
            case 403: {
                String errorResponseString = null;
                try {
                    if (response.errorBody() != null) errorResponseString = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // As above, a null or malformed body ends in the generic dialog of the catch
                    // block.
                    ErrorResponse errorResponse = new Gson().fromJson(errorResponseString, ErrorResponse.class);
                    if (errorResponse.getMessage().getType() == 0) {
                        //Simple
                        Toast.makeText(context, errorResponse.getMessage().getTitle(), Toast.LENGTH_SHORT).show();
                    } else {
                        //Dialog
                        if (errorResponse.getMessage().getButtons().isEmpty()) return;
                        dialog.setTitle(errorResponse.getMessage().getTitle());
                        dialog.setContent(errorResponse.getMessage().getContent());
                        dialog.setVerticalButtons(errorResponse.getMessage().getButtons().size() > 2);

                        for (final ErrorResponse.MessageBean.ButtonsBean button : errorResponse.getMessage().getButtons()) {
                            ActionDialog actionDialog = new ActionDialog(button.getTitle());
                            actionDialog.setTextColor(Color.parseColor(AppConfig.themeColor));
                            actionDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    onAction(button.getAndroidAction(), button.getAndroidTargetView());
                                }
                            });
                            switch (button.getAndroidAction()) {
                                case "API":
                                    dialog.putButton("OTHER", actionDialog);
                                case "BACKTOHOME":
                                case "DISMISS":
                                case "GOTO":
                                case "CALL":
                                    if (!dialog.hasButton("CONFIRM")) {
                                        dialog.putButton("CONFIRM", actionDialog);
                                    } else {
                                        if (!dialog.hasButton("CANCEL")) {
                                            dialog.putButton("CANCEL", actionDialog);
                                        } else {
                                            dialog.putButton("OTHER", actionDialog);
                                        }
                                    }
                                    break;
                            }
                        }

                        dialog.show(fragmentManager, "APIExceptionUtils");
                    }
                } catch (Exception e) {
                    dialog.setTitle(context.getResources().getString(R.string.custom_dialog_exception_title));
                    dialog.setContent(context.getResources().getString(R.string.custom_dialog_exception_context));
                    ActionDialog actionDialog =
                            new ActionDialog(context.getResources().getString(R.string.default_text_confirm), 0, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.putButton("CONFIRM", actionDialog);
                    dialog.show(fragmentManager, "APIExceptionUtils");
                }
                break;
            }
            // The cast needs the handler's context to be a MainActivity; any other context throws
            // ClassCastException here.
            default: {
                ((MainActivity) context).showErrorLayout(true, context.getResources().getString(R.string.no_response_layout_msg));
            }
        }
    }
}
