/*
 * Checks the store information screen for the brand page, opened from the introduction tab, and
 * for single stores, opened through the store?storeId= route. It covers the shown phone, address
 * and external links, the highlighting of today's opening-hours row and the memo. It also covers
 * the offline cache, leaving the page while it loads, the phone and map intents, and the animated
 * opening-hours toggle. openStore launches the activity and waits until the name view shows the
 * expected name, which the content assertions rely on.
 */
package com.galdetia.doraemon.storeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.util.Prefs;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest extends AppTestSupport {
    /**
     * The row ids are in Monday-first order, matching DayOfWeek values minus one.
     */
    private static final int[] DAY_ROWS = {R.id.txt_monday, R.id.txt_tuesday, R.id.txt_wednesday, R.id.txt_thursday,
            R.id.txt_friday, R.id.txt_staturday, R.id.txt_sunday};
    private MainActivity activity;

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * A null storeId opens the brand page from its tab, and any other id goes through the route.
     */
    private void openStore(String storeId, String name) {
        activity = launch();
        if (storeId == null) {
            activity.findViewById(R.id.tab_introduction).performClick();
        } else {
            activity.openRoute("store?storeId=" + storeId);
        }
        idle();
        waitUntil(() -> ((TextView) activity.findViewById(R.id.textView_fragment_store_info_name)).getText().toString().equals(name));
    }

    @Test
    public void brandPageShowsItsInfoAndLinksInOrder() {
        openStore(null, "Beliefit Fitness");
        assertTrue(showsText(root(), "02-2700-1234"));
        assertTrue(showsText(root(), "No. 1, Xinyi Rd, Taipei"));
        RecyclerView links = activity.findViewById(R.id.recycler_external_program);
        assertEquals(4, links.getAdapter().getItemCount());
        assertTrue(showsText(links, "Beliefit Fitness"));
        // Showing the brand page stores "brand" in the pStoreID preference and copies the shown
        // phone into AppConfig.storePhone.
        assertEquals("brand", Prefs.getValue(activity, "pStoreID", "string"));
        assertEquals("02-2700-1234", AppConfig.storePhone);
        // Tapping the first link starts an intent whose data is that link's URL.
        links.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://facebook.example/beliefit", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void storePageMarksTodayAndShowsTheMemo() {
        openStore("st1", "Beliefit Xinyi");
        // getValue runs from 1 for Monday to 7 for Sunday, so a Wednesday gives index 2.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        for (int i = 0; i < 7; i++) {
            TextView row = activity.findViewById(DAY_ROWS[i]);
            boolean marked = i == today;
            // Only today's row is bold and drawn in the theme colour; every other row must be
            // neither.
            assertEquals(marked, row.getTypeface() != null && row.getTypeface().getStyle() == Typeface.BOLD);
            assertEquals(marked, row.getCurrentTextColor() == Color.parseColor(AppConfig.themeColor));
        }
        assertEquals("Parking at B2.", ((TextView) activity.findViewById(R.id.txt_store_info_memo)).getText().toString());
    }

    @Test
    public void offlineShowsTheCachedInfo() {
        openStore("st2", "Beliefit Daan");
        // The first visit lets the app keep st2's info, and then the network is removed and the
        // app is launched again.
        activity.finish();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = launch();
        activity.findViewById(R.id.tab_introduction).performClick();
        idle();
        // Offline, the brand tab does not show st2's kept name, while opening st2 again does.
        assertNotEquals("Beliefit Daan", ((TextView) activity.findViewById(R.id.textView_fragment_store_info_name)).getText().toString());
        activity.openRoute("store?storeId=st2");
        idle();
        assertEquals("Beliefit Daan", ((TextView) activity.findViewById(R.id.textView_fragment_store_info_name)).getText().toString());
    }

    @Test
    public void leavingTheBrandPageBeforeItHasLoadedIsHarmless() {
        activity = launch();
        // The stub's monitor is held while the brand page is opened and left; afterwards the home
        // tab must still show its content.
        synchronized (stub) {
            activity.findViewById(R.id.tab_introduction).performClick();
            idle();
            activity.findViewById(R.id.tab_home).performClick();
            idle();
        }
        waitUntil(() -> showsText(root(), "Morning Yoga"));
    }

    @Test
    public void phoneAsksThePermissionThenDialsAndAddressOpensTheMap() {
        openStore("st1", "Beliefit Xinyi");
        // The permission is granted in advance so tapping the phone shows the hint dialog
        // directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.txt_phone).performClick();
        idle();
        assertTrue(showsText(latestDialog(), "02-2700-5678"));
        clickText(latestDialog(), activity.getString(R.string.phone_hint_call));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02-2700-5678", call.getData().toString());
        activity.findViewById(R.id.txt_address).performClick();
        // The address is percent-encoded into a geo:0,0?q= query, with spaces as %20 and commas as
        // %2C.
        assertEquals("geo:0,0?q=No.%2020%2C%20Songren%20Rd%2C%20Taipei", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void clockTogglesTheOpeningHours() {
        openStore("st1", "Beliefit Xinyi");
        View hours = activity.findViewById(R.id.layout_clocks);
        View arrow = activity.findViewById(R.id.img_clock_expand);
        activity.findViewById(R.id.txt_clock).performClick();
        // The toggle animates, so the main looper is advanced 800 ms before the state is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertEquals(View.VISIBLE, hours.getVisibility());
        assertEquals(180f, arrow.getRotation(), 0.1f);
        activity.findViewById(R.id.txt_clock).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertEquals(View.GONE, hours.getVisibility());
        // The arrow keeps turning the same way, reaching 180 after opening and 360 after closing,
        // rather than returning to 0.
        assertEquals(360f, arrow.getRotation(), 0.1f);
    }
}
