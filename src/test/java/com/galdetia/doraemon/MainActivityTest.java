/*
 * Drives the main screen through launch, tab switches, recreation, the version check, back
 * navigation, server errors and reload, each test against the stub that the base class starts.
 * Tests that change stub data do so before launch so the first requests see it. The one test that
 * changes the brand id puts it back in a finally block.
 */
package com.galdetia.doraemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.coursepay.CourseFragment;
import com.galdetia.doraemon.coursepay.ScheduleFragment;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.storeinfo.AboutStoreInfoFragment;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.util.NetworkUtils;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // Waiting for a recommended course title shows that home has loaded before the tab switch.
        waitUntil(() -> showsText(root, "Morning Yoga"));
        activity.findViewById(R.id.tab_course).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ScheduleFragment);
    }

    @Test
    public void aRecreatedActivityStartsCleanOnHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_introduction).performClick();
        waitUntil(() -> showsText(controller.get().getWindow().getDecorView(), "Beliefit Fitness"));
        // recreate() destroys and rebuilds the activity; the rebuilt one must show home as its
        // only fragment, not the brand page that was open before.
        MainActivity activity = controller.recreate().get();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CourseFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void outdatedForcedVersionShowsTheUpgradeDialog() {
        // The stub's current version is set to 3.0.0 before launch so that the first version check
        // already sees it.
        stub.data().getAsJsonObject("version").addProperty("current", "3.0.0");
        MainActivity activity;
        // The launch and a second screen's network check both run while the test holds the stub's
        // lock, as the comment inside says, before the version answer arrives.
        synchronized (stub) {
            activity = launch();
            // another screen checks the network before the answer comes
            NetworkUtils.checkNetwork(Robolectric.buildActivity(CheckStaffCode.class).setup().get(), 2);
        }
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && showsText(latestDialog(), "Update required"));
        clickText(latestDialog(), "Update");
        // Update opens the store page for the app's package and finishes the activity.
        assertEquals("market://details?id=com.repaas.fitness.beliefit",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenClosedBeforeTheVersionAnswerGetsNoUpgradeDialog() {
        stub.data().getAsJsonObject("version").addProperty("current", "3.0.0");
        // The first screen is finished while the test holds the stub's lock, so it closes before
        // its version answer is handled; a second launch then gets its own answer.
        synchronized (stub) {
            launch().finish();
        }
        launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && showsText(latestDialog(), "Update required"));
        idle();
        // The extra idle gives a late dialog from the closed screen time to show; exactly one
        // shown dialog means only the live screen raised one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backClosesTheTopScreenThenGoesHomeThenLeaves() {
        MainActivity activity = launch();
        activity.findViewById(R.id.tab_my).performClick();
        idle();
        // The store route opens over the booking tab. The navigation button closes it, back from a
        // tab goes home, and back on home finishes the activity.
        activity.openRoute("store?storeId=st1");
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AboutStoreInfoFragment);
        activity.navigationButton.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BookingFragment);
        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CourseFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorsReachTheUser() {
        // An unknown brand makes the server answer with an error that reaches a toast; stopping
        // the stub then makes callApi get no response, which shows the error layout.
        AppConfig.brandId = "nobody";
        try {
            MainActivity activity = launch();
            waitUntil(() -> "Unknown brand nobody".equals(ShadowToast.getTextOfLatestToast()));
            stub.stop();
            activity.callApi();
            waitUntil(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
            assertTrue(showsText(activity.findViewById(R.id.error_layout), activity.getString(R.string.no_response_layout_msg)));
        } finally {
            AppConfig.brandId = "beliefit";
        }
    }

    @Test
    public void reloadReachesObservers() {
        MainActivity activity = launch();
        activity.showErrorLayout(true, "down");
        List<Object> events = new ArrayList<>();
        Observer observer = (o, arg) -> events.add(arg);
        DataObservable.getInstance().addObserver(observer);
        // The assert runs without idling, so the click must post its event synchronously; the
        // observer is removed at once so it does not outlive the test.
        activity.findViewById(R.id.btn_reload).performClick();
        DataObservable.getInstance().deleteObserver(observer);
        assertEquals(500, ((ObserverEvent) events.get(0)).getCode());
    }
}
