/*
 * Turns the outcome of a network call into feedback on the calling screen, and does all of it
 * inside the constructor. A failed response has its error body parsed as JSON. Type 0 becomes a
 * toast, and other types become a dialog whose titles and button actions come from the server and
 * whose clicks go to the DialogCallback. A missing response, or a body that cannot be read or
 * parsed, falls back to fixed resource texts in a dialog or in MainActivity's error layout. The
 * context must be an Activity, and a MainActivity when errorCode is 0.
 */
package com.galdetia.doraemon.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.view.CustomDialog;
import com.repaas.fitness.beliefit.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ResponseErrorHandler {

    /**
     * Holds the labels for whichever dialog this instance shows; every path clears it before
     * adding labels.
     */
    private List<String> buttonTitles = new ArrayList<>();
    /**
     * Kept in a field so the anonymous button listeners can still forward clicks after the
     * constructor has returned.
     */
    private DialogCallback listener;

    /**
     * hasResponse is true when a response did arrive. When false, errorCode picks the fallback: 0 shows the no-response layout, 1 the
     * exception dialog, 2 the timeout dialog, and any other value does nothing.
     */
    public ResponseErrorHandler(Context context, DialogCallback listener, boolean hasResponse,boolean isSuccess, ResponseBody errorBody, int errorCode) {

        this.listener = listener;
        if (hasResponse) {
            // A successful response gives no feedback here, with or without an error body.
            if (isSuccess) { //有response 成功
                if (errorBody == null) {
                    return;
                }
            } else { //有response 不成功（有errorBody）

                String errorText = null;

                try {
                    // If reading fails, errorText stays null, Gson returns null, and the next line
                    // throws into the catch below, so the generic exception dialog appears.
                    errorText = errorBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Any failure from here on lands in the catch below and shows the generic
                    // exception dialog instead. Examples are a null errorText, a missing message,
                    // or a null title or content on the dialog path.
                    ErrorResponse errorResponse = new Gson().fromJson(errorText, ErrorResponse.class);
                    if (errorResponse.getMessage().getType() == 0) { //type為0 打toast

                        Toast.makeText(context, errorResponse.getMessage().getTitle(), Toast.LENGTH_SHORT).show();
                    } else { //其他type 打dialog

                        String errorTitle = errorResponse.getMessage().getTitle().toString();
                        String errorContext = errorResponse.getMessage().getContent().toString();

                        buttonTitles.clear();

                        // When the server sends no button list, a non-zero type shows nothing at
                        // all: no dialog and no toast.
                        if (errorResponse.getMessage().getButtons() != null) {
                            for (int i = 0; i < errorResponse.getMessage().getButtons().size(); i++) {
                                buttonTitles.add(errorResponse.getMessage().getButtons().get(i).getTitle());
                            }

                            CustomDialog dialog = new CustomDialog();
                            dialog.showWithCallback((Activity) context, listener, errorTitle, errorContext, buttonTitles);

                            // Set only on this server-dialog path; the fallback dialogs below
                            // leave AppConfig.showingDialog unchanged.
                            AppConfig.showingDialog = true;


                            // Buttons are tagged from the highest index down, guarded by size.
                            // Three titles fill button3, two or more fill button2, and one or more
                            // fill button1.
                            if (buttonTitles.size() > 2) {
                                // tag_first carries the button's Android action and tag_second its
                                // target view. The callback receives the clicked view, so it can
                                // read both back from it.
                                dialog.button3.setTag(R.id.tag_first, errorResponse.getMessage().getButtons().get(2).getAndroidAction());
                                dialog.button3.setTag(R.id.tag_second, errorResponse.getMessage().getButtons().get(2).getAndroidTargetView());
                            }
                            if (buttonTitles.size() > 1) {
                                dialog.button2.setTag(R.id.tag_first, errorResponse.getMessage().getButtons().get(1).getAndroidAction());
                                dialog.button2.setTag(R.id.tag_second, errorResponse.getMessage().getButtons().get(1).getAndroidTargetView());
                            }

                            if (buttonTitles.size() > 0) {
                                dialog.button1.setTag(R.id.tag_first, errorResponse.getMessage().getButtons().get(0).getAndroidAction());
                                dialog.button1.setTag(R.id.tag_second, errorResponse.getMessage().getButtons().get(0).getAndroidTargetView());
                            }

                            // Each button dismisses the dialog first and then hands the dialog and
                            // the clicked view to the listener. The callback therefore sees the
                            // tags set above, and a button beyond the number of server titles has
                            // a listener but no tags.
                            dialog.button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();

                                    ResponseErrorHandler.this.listener.onButtonClick(dialog,v);

                                }
                            });
                            dialog.button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    dialog.dismiss();
                                    ResponseErrorHandler.this.listener.onButtonClick(dialog,v);


                                }
                            });
                            dialog.button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    dialog.dismiss();
                                    ResponseErrorHandler.this.listener.onButtonClick(dialog,v);

                                }
                            });
                        }
                    }
                } catch (Exception e) { //json parse exception
                    // The fallback for any read, parse or field error is a fixed exception dialog
                    // with one confirm button.
                    String errorTitle = context.getResources().getString(R.string.custom_dialog_exception_title);
                    String errorContext = context.getResources().getString(R.string.custom_dialog_exception_context);

                    buttonTitles.clear();
                    buttonTitles.add(context.getResources().getString(R.string.custom_dialog_confirm));

                    CustomDialog dialog = new CustomDialog();
                    dialog.showWithCallback((Activity) context, this.listener, errorTitle, errorContext, buttonTitles);

                    // This button only dismisses the dialog. Unlike the server buttons, it never
                    // calls onButtonClick, although the listener is still given to
                    // showWithCallback.
                    dialog.button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }

            }
        } else { // 沒有response可以看

            // With no response, errorCode 0 uses the screen's error layout instead of a dialog;
            // passing true shows that layout.
            if (errorCode == 0) {
                ((MainActivity) context).showErrorLayout(true, context.getResources().getString(R.string.no_response_layout_msg));


            } else if (errorCode == 1) {

                String errorTitle = context.getResources().getString(R.string.custom_dialog_exception_title);
                String errorContext = context.getResources().getString(R.string.custom_dialog_exception_context);

                buttonTitles.clear();
                buttonTitles.add(context.getResources().getString(R.string.custom_dialog_confirm));


                CustomDialog dialog = new CustomDialog();
                dialog.showWithCallback((Activity) context, this.listener, errorTitle, errorContext, buttonTitles);

                dialog.button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            } else if (errorCode == 2) {

                // Same one-button dialog as errorCode 1, with the timeout texts in place of the
                // exception texts.
                String errorTitle = context.getResources().getString(R.string.custom_dialog_timeout_title);
                String errorContext = context.getResources().getString(R.string.custom_dialog_timeout_context);

                buttonTitles.clear();
                buttonTitles.add(context.getResources().getString(R.string.custom_dialog_confirm));


                CustomDialog dialog = new CustomDialog();
                dialog.showWithCallback((Activity) context, this.listener, errorTitle, errorContext, buttonTitles);

                dialog.button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

            }
        }


    }



}
