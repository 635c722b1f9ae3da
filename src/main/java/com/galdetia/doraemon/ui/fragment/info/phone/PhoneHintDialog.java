/*
 * Shows the phone number as the dialog message, with a positive button that starts an ACTION_CALL
 * intent on a tel: URI. The number comes from either the constructor or setPhoneNumber.
 */
package com.galdetia.doraemon.ui.fragment.info.phone;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.repaas.fitness.beliefit.R;

/**
 * Shows a phone number; confirming calls it (the CALL_PHONE permission is asked before).
 */
public class PhoneHintDialog extends DialogFragment {
    private String phoneNumber;

    /**
     * The framework recreates fragments through a public no-argument constructor. When that
     * happens, phoneNumber stays null unless setPhoneNumber runs.
     */
    public PhoneHintDialog() {
    }

    public PhoneHintDialog(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ACTION_CALL dials at once instead of opening the dialler, so the intent needs CALL_PHONE
        // to have been granted.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.phone_hint_title)
                .setMessage(phoneNumber)
                .setNegativeButton(R.string.default_text_cancel, null)
                .setPositiveButton(R.string.phone_hint_call, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber))))
                .create();
    }
}
