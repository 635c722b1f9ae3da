/*
 * Reports whether the device has a connected active network and, depending on a mode flag, shows
 * that in the calling screen's error layout or in a one-button dialog. In mode -1 with a
 * connection it also enqueues a version check. Its answer arrives later on a Retrofit callback,
 * and only an outdated, forced result produces a dialog, whose button opens the store listing and
 * finishes the screen. The context must be an Activity, and a MainActivity for modes 0 and -1,
 * because it is cast to those types.
 */
package com.galdetia.doraemon.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.command.API_command;
import com.galdetia.doraemon.data.response.VersionResponse;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.network.SessionApiClient;
import com.galdetia.doraemon.view.CustomDialog;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks connectivity and can show the no-network layout or dialog, and on request starts a
 * version check, whose answer is shown on the context that asked for it.
 */
public class NetworkUtils {

    /**
     * Shared by every mode 1 call of checkNetwork; it is cleared and refilled with the single
     * confirm label before each dialog is shown.
     */
    private static List<String> buttonTexts = new ArrayList<>();

    private static void checkUpdate(final Context context) { //check version

        // Called before each check because the next line reads SessionApiClient.retrofit to build
        // the API proxy.
        SessionApiClient.createRetrofit();

        API_command action = SessionApiClient.retrofit.create(API_command.class);

        // Sends the brand id, the platform name and a fixed version literal. Because enqueue runs
        // the request asynchronously, checkUpdate returns before any answer arrives.
        Call<VersionResponse> call = action.CheckVersion(AppConfig.brandId, "android", "2.9.1");

        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {

                if (response.isSuccessful()) {

                    if (response.errorBody() != null) {
                        DebugLog.logDebug("NetworkUtils", response.body().toString());
                        return;

                    } else {
                        if (response.errorBody() == null) { //沒有錯誤

                            //不是最新版本 且 強制升級 -> 只有一個按鈕  "確定"

                            // A screen closed in the meantime gets no dialog; its next start
                            // checks again.
                            if (!(response.body().isLatestVersion()) && response.body().isForce()
                                    && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                                // This uses the context that asked for the check.
                                final CustomDialog dialog = new CustomDialog();
                                ArrayList<String> dialogButtons = new ArrayList<>();
                                dialogButtons.add(context.getResources().getString(R.string.upgrade_confirm));
                                String title = context.getResources().getString(R.string.upgrade_title);
                                String des = context.getResources().getString(R.string.upgrade_context);
                                dialog.show((Activity) context, title, des, dialogButtons);

                                // The only button sends the user to the store. The market: URI is
                                // tried first, and when no activity can handle it the web listing
                                // for the same package opens instead. The asking screen is then
                                // finished, so it does not stay open behind the store.
                                dialog.button1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        final String appPackageName = context.getPackageName();
                                        try {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }

                                        dialog.dismiss();
                                        ((Activity)context).finish();
                                    }
                                });



                            }


                        }
                    }
                }

                // Non-2xx answers are only logged; they show no dialog or layout.
                if (!response.isSuccessful()) {
                    Log.d("NetworkUtils", "unSuccessful: ");
                }

            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {

                // Transport or conversion failures are only logged, so a failed check leaves the
                // screen as it was.
                DebugLog.logDebug("NetworkUtils", "onFailure " + t.getMessage());

            }
        });
    }

    /**
     * check network status
     * -1:show no network layout & check update 0:show no network layout 1:show dialog
     * @param context     the activity context
     * @param showLayout  -1:show no network layout & check update 0:show no network layout 1:show dialog
     * @return whether the network is connected
     */
    public static boolean checkNetwork(final Context context, int showLayout) {
        // The device counts as connected only when an active network exists and reports
        // isConnected. A missing ConnectivityManager or a missing active network leaves isConnect
        // false.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnect = false;

        if (conMgr != null) {
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isConnect = true;
            }
        }


        // Modes 0 and -1 pass !isConnect, so the same call hides the layout again once the network
        // is back. For example, mode -1 while online calls showErrorLayout(false, ...) and then
        // starts the version check below.
        if (showLayout == 0 || showLayout == -1) { //show no network layout

            ((MainActivity) context).showErrorLayout(!isConnect, context.getResources().getString(R.string.no_network_layout_msg));


        } else if (showLayout == 1) { //show dialog layout

            // Mode 1 shows a dialog only while offline and shows nothing while online. Any mode
            // other than -1, 0 or 1 shows nothing and only returns the status.
            if (!isConnect) { //no network


                buttonTexts.clear();
                buttonTexts.add(context.getResources().getString(R.string.custom_dialog_confirm));


                final CustomDialog dialog = new CustomDialog();
                dialog.show((Activity) context, context.getResources().getString(R.string.custom_dialog_no_network_title), context.getResources().getString(R.string.custom_dialog_no_network_context), buttonTexts);

                dialog.button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });


            }

        }

        // Runs after the layout or dialog step, and only for mode -1 with a connection.
        if (isConnect && showLayout == -1) { //有網路且showLayout為-1時去更新

            checkUpdate(context);

        }

        // The result comes from the connectivity test alone; the version check is still pending
        // when this returns.
        return isConnect;
    }


}
