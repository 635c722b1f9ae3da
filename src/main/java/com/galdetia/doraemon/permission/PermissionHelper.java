/*
 * Process-wide entry point that issues fixed permission requests through one PermissionRequester,
 * which init must create from an Activity before any request method runs. The two phone methods
 * register a PermissionCallback before asking for CALL_PHONE, and on confirm they show a
 * PhoneHintDialog for the given number. Each such callback removes itself on any outcome, so it
 * fires once.
 */
package com.galdetia.doraemon.permission;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.galdetia.doraemon.ui.fragment.info.phone.PhoneHintDialog;

public class PermissionHelper {
    private static final PermissionHelper instance = new PermissionHelper();
    private PermissionRequester requester;

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return instance;
    }

    /**
     * The calendar and camera requests register no callback here, so their outcomes reach only
     * listeners added elsewhere; the codes 1001 to 1003 are passed unchanged to the system
     * request.
     */
    public void requestCalendarPermission() {
        requester.requestPermissions(1003, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    public void requestCameraPermission() {
        requester.requestPermissions(1001, Manifest.permission.CAMERA);
    }


    public void requestPhoneCallHint(final FragmentManager fragmentManager, final String phoneNumber) {
        requester.addListener(new PermissionCallback() {
            private PhoneHintDialog phoneHintDialog = new PhoneHintDialog();

            @Override
            public void onDismiss() {
                requester.removeListener(this);
            }

            @Override
            public void onConfirm() {
                requester.removeListener(this);
                phoneHintDialog.setPhoneNumber(phoneNumber);
                phoneHintDialog.show(fragmentManager, "PhoneHintDialogFragment");
            }

            @Override
            public void onCancel() {
                requester.removeListener(this);
            }

        });
        requester.requestPermissions(1002, Manifest.permission.CALL_PHONE);
    }

    /**
     * Same flow as requestPhoneCallHint, but the number goes to the dialog's constructor when the
     * callback is built, instead of being set just before showing.
     */
    public void requestPhoneCallDialog(final FragmentManager fragmentManager, final String phoneNumber) {
        requester.addListener(new PermissionCallback() {
            private final PhoneHintDialog phoneCallDialog = new PhoneHintDialog(phoneNumber);

            @Override
            public void onDismiss() {
                requester.removeListener(this);
            }

            @Override
            public void onConfirm() {
                requester.removeListener(this);

                phoneCallDialog.show(fragmentManager
                        , "PhoneHintDialogFragment");
            }

            @Override
            public void onCancel() {
                requester.removeListener(this);
            }

        });

        requester.requestPermissions(1002, Manifest.permission.CALL_PHONE);


    }

    public PermissionRequester getRequester() {
        return requester;
    }

    /**
     * Replaces the requester, which drops any listeners still registered on the old one.
     */
    public void init(Activity activity) {
        requester = new PermissionRequester(activity);
    }


}
