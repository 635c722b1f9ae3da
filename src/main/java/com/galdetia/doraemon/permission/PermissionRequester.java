/*
 * Runs Android runtime permission requests for one Activity and reports each outcome to every
 * registered PermissionCallback. requestPermissions confirms at once when everything is already
 * granted and otherwise asks the system. The Activity must pass the system result into
 * onRequestPermissionsResult, which confirms on a full grant or shows a reject snackbar. The
 * snackbar either asks again or opens the app's settings page, and while it is visible any new
 * request is answered with dismiss. The last permissions and request code are kept in fields so
 * the snackbar action can retry them.
 */
package com.galdetia.doraemon.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galdetia.doraemon.config.AppConfig;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;

public class PermissionRequester {
    private Activity activity;
    private ArrayList<PermissionCallback> listeners;
    private Snackbar snackbar;
    private String appName;
    private String[] permissions;
    private int requestCode;


    public PermissionRequester(Activity activity) {
        this.listeners = new ArrayList<>();
        this.activity = activity;

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = activity.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // The app label is read once, for the reject message that points to settings.
        appName = (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public void addListener(PermissionCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(PermissionCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Maps a permission to its description string; both calendar permissions share one string, and
     * any other permission gives -1.
     */
    private int getPermissionMessageId(String permission) {
        int resource = -1;
        switch (permission) {
            case Manifest.permission.CAMERA:
                resource = R.string.permission_camera;
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                resource = R.string.permission_calendar;
                break;
            case Manifest.permission.CALL_PHONE:
                resource = R.string.permission_phone;
                break;
        }
        return resource;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(final int requestCode, String... permissionList) {
        // While the reject snackbar is visible, new requests are dropped and their listeners are
        // told it was dismissed.
        if (isSnackbarShown()) {
            notifyListeners(1);
            return;
        }

        // Kept for the snackbar's retry action, which re-requests these fields rather than the
        // array that onRequestPermissionsResult receives.
        this.permissions = permissionList;
        this.requestCode= requestCode;

        ArrayList<String> requiredPermissions = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(p);
            }
        }
        // When at least one permission is missing, the whole list is requested, not only the
        // missing ones; with write-calendar granted and read-calendar denied, both are still sent.
        if (!requiredPermissions.isEmpty()) {
            requestSystemPermissions(activity, permissionList, requestCode);
        } else {
            // When all are granted, listeners get onConfirm synchronously, without any system
            // dialog.
            notifyListeners(0);
        }
    }

    private void showRejectSnackbar(final String[] permissions) {
        String message = "", permissionText = "";
        final ArrayList<Boolean> permanentlyDenied = new ArrayList<>();

        for (String p : permissions) {
            // A false rationale flag after a denial means the system will no longer prompt for
            // that permission, which the list records as true.
            permanentlyDenied.add(!ActivityCompat.shouldShowRequestPermissionRationale(activity, p));
            // A description already in the text is skipped, so WRITE_CALENDAR plus READ_CALENDAR
            // yields the calendar string once; distinct descriptions are joined with 、.
            if (!permissionText.contains(activity.getString(getPermissionMessageId(p)))) {
                permissionText += TextUtils.isEmpty(permissionText) ? "" : "、";
                permissionText += activity.getString(getPermissionMessageId(p));
            }
        }

        // If any permission can still be prompted for, the message invites another try; only when
        // every one is blocked does it name the app and point to settings.
        if (permanentlyDenied.contains(false)) {
            message = String.format(activity.getString(R.string.permission_reject_msg1), permissionText);
        } else {
            message = String.format(activity.getString(R.string.permission_reject_msg2), appName, permissionText);
        }

        View view = activity.getCurrentFocus() == null ? activity.findViewById(android.R.id.content) : activity.getCurrentFocus();
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.parseColor(AppConfig.themeColor));
        snackbar.setAction(activity.getString(R.string.custom_dialog_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permanentlyDenied.contains(false)) {
                    requestSystemPermissions(activity, PermissionRequester.this.permissions, requestCode);
                } else {
                    openOverlaySettings(requestCode);
                }
            }
        });
        snackbar.setText(message);

        ViewGroup.LayoutParams layoutParams = snackbar.getView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        snackbar.show();

        // Listeners learn the outcome as soon as the snackbar appears, not when its action is
        // tapped: dismiss when a retry is still possible, cancel when only settings remain.
        if (permanentlyDenied.contains(false)) {
            notifyListeners(1);
        } else {
            notifyListeners(2);
        }


    }

    // 1 = dismiss, 2 = cancel, anything else = confirm
    private void notifyListeners(int status) {
        if (!listeners.isEmpty()) {
            // Iterates over a copy because callbacks, such as those in PermissionHelper, remove
            // themselves while being notified, which would throw ConcurrentModificationException
            // on the live list.
            for (PermissionCallback cb : new ArrayList<>(listeners)) {
                switch (status) {
                    case 1:
                        cb.onDismiss();
                        break;
                    case 2:
                        cb.onCancel();
                        break;
                    default:
                        cb.onConfirm();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void openOverlaySettings(int requestCode) {
        // Launches the app details settings screen for result under the given code, but only while
        // the overlay permission is not granted.
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public boolean isSnackbarShown() {
        if (snackbar != null) {
            return snackbar.isShown();
        } else {
            return false;
        }
    }

    public void requestSystemPermissions(Activity activity, String[] permissions, int requestCode) {
        // Hides any reject snackbar before the system dialog appears.
        dismissSnackbar();
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public boolean onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // An interrupted request gives empty results, which count as a cancel.
        if (grantResults.length == 0) {
            notifyListeners(2);
            return false;
        }
        boolean isGrant = true;

        // A single non-granted entry is enough to treat the whole request as denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGrant = false;
                break;
            }
        }
        if (isGrant) {
            notifyListeners(0);
        } else {
            // The snackbar text uses the permissions passed here, which come from the system
            // result.
            showRejectSnackbar(permissions);
        }
        return isGrant;
    }
}
