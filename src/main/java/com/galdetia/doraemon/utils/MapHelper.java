/*
 * Starts a geo: view intent that searches for the address in a map app.
 */
package com.galdetia.doraemon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a map app on an address.
 */
public class MapHelper {
    private final Context context;

    public MapHelper(Context context) {
        this.context = context;
    }

    public void openMap(String address) {
        // The address is URI-encoded so spaces and symbols survive inside the q= search query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
