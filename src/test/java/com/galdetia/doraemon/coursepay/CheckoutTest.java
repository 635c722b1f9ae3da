/*
 * Exercises the course checkout screen opened by a route: loading a session, choosing a pay point,
 * the confirmation dialogs, the server's refusals, the offline cache and the seat stepper. Each
 * test launches the main screen, opens a checkout route and waits for bookingCount to read 1. It
 * then clicks through the visible texts and checks toasts, dialogs and the stub's balances and
 * bookings.
 */
package com.galdetia.doraemon.coursepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.fragment.booking.BookingFragment;
import com.galdetia.doraemon.fragment.reservation.dialog.ReservationDialogFragment;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestSupport {
    /**
     * The activity of the current test, set by openCheckout or launch and read by root().
     */
    private MainActivity activity;

    private CoursePayFragment openCheckout(String scheduleId, String courseName) {
        activity = launch();
        activity.openRoute("checkout?scheduleId=" + scheduleId + "&courseName=" + courseName + "&storeId=st1&storeHasInvoice=1");
        idle();
        CoursePayFragment checkout = (CoursePayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The checkout is treated as loaded once its bookingCount reads 1; clicks before that
        // could find no pay rows.
        waitUntil(() -> checkout.bookingCount == 1);
        return checkout;
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private int balance(String key) {
        // Reads what the stub holds for the member, so tests see what the server charged; key "1"
        // is the balance paid with class points, 4 at the start.
        return stub.data().getAsJsonObject("member").getAsJsonObject("balances").get(key).getAsInt();
    }

    /**
     * Pays with the given point: the summary dialog (the member has partners) is confirmed.
     */
    private void pay(String pointName) {
        clickText(root(), pointName);
        clickText(root(), activity.getString(R.string.fragment_coursepay_pay));
        clickText(latestDialog(), activity.getString(R.string.default_text_confirm));
    }

    @Test
    public void booksWithPointsAndOpensTheAnsweredRoute() {
        CoursePayFragment checkout = openCheckout("s1", "Morning Yoga");
        assertTrue(showsText(root(), "Free seats: 10"));
        assertTrue(showsText(root(), "Up to 3 seats"));
        // A pay row's text is the point name, two spaces, its cost for the current seat count, a
        // newline and its rate; clickText needs it exactly.
        pay("Class points  2\n2 points a seat");
        waitUntil(() -> "Booked Morning Yoga x1".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BookingFragment);
        // 4 class points minus 2 for one seat leaves 2.
        assertEquals(2, balance("1"));
    }

    @Test
    public void aPointWithAnAlertIsAcknowledgedBeforeBooking() {
        openCheckout("s1", "Morning Yoga");
        ((RecyclerView) activity.findViewById(R.id.pay_type_list)).scrollToPosition(2);
        idle();
        pay("Passcard  1\n1 entry a seat");
        waitUntil(() -> showsText(latestDialog(), "Passcard bookings cannot be cancelled."));
        clickText(latestDialog(), "Continue");
        waitUntil(() -> "Booked Morning Yoga x1".equals(ShadowToast.getTextOfLatestToast()));
        // One entry for one seat empties the passcard balance.
        assertEquals(0, balance("2"));
    }

    @Test
    public void anAlertWithoutButtonsGetsCancelAndConfirm() {
        CoursePayFragment checkout = openCheckout("s1", "Morning Yoga");
        ((RecyclerView) activity.findViewById(R.id.pay_type_list)).scrollToPosition(2);
        idle();
        clickText(root(), "Passcard  1\n1 entry a seat");
        // With the alert's buttons removed and hasPaycheck cleared, paying shows the alert with
        // Cancel and Confirm; Cancel must leave the pay button enabled.
        checkout.selectedPoint.getAlertDialog().getMessage().setButtons(null);
        checkout.hasPaycheck = false;
        clickText(root(), activity.getString(R.string.fragment_coursepay_pay));
        clickText(latestDialog(), activity.getString(R.string.default_text_cancel));
        assertTrue(activity.findViewById(R.id.btn_pay).isEnabled());
        // With hasPaycheck back on, the summary dialog comes first and the alert second, so
        // Confirm is clicked twice.
        checkout.hasPaycheck = true;
        clickText(root(), activity.getString(R.string.fragment_coursepay_pay));
        clickText(latestDialog(), activity.getString(R.string.default_text_confirm));
        clickText(latestDialog(), activity.getString(R.string.default_text_confirm));
        waitUntil(() -> "Booked Morning Yoga x1".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void closingTheCheckoutBeforeItHasLoadedTakesTheLoadingDown() {
        activity = launch();
        // While the test holds the stub's lock, the checkout is opened and closed before its data
        // can arrive; the loading layout must still end up hidden.
        synchronized (stub) {
            activity.openRoute("checkout?scheduleId=s1&courseName=Yoga&storeId=st1&storeHasInvoice=1");
            idle();
            activity.onBackPressed();
        }
        waitUntil(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
    }

    @Test
    public void alreadyBookedSessionIsForcedThroughTheServersDialog() {
        openCheckout("s3", "Pilates");
        pay("Class points  2\n2 points a seat");
        waitUntil(() -> showsText(latestDialog(), "Already booked"));
        clickText(latestDialog(), "Book again");
        waitUntil(() -> "Booked Pilates x1".equals(ShadowToast.getTextOfLatestToast()));
        // The stub starts with one booking, as the not-enough-points test shows, so the forced
        // second booking makes two.
        assertEquals(2, stub.data().getAsJsonArray("bookings").size());
    }

    @Test
    public void notEnoughPointsShowsTheServersDialogAndBooksNothing() {
        CoursePayFragment checkout = openCheckout("s1", "Morning Yoga");
        checkout.plusButton.performClick();
        checkout.plusButton.performClick();
        idle();
        // Two plus clicks raise the seats from 1 to 3. Class points then cost 3 × 2 = 6, more than
        // the 4 held, so the server refuses and nothing is booked.
        assertEquals("3", checkout.payNowText.getText().toString());
        pay("Class points  6\n2 points a seat");
        waitUntil(() -> showsText(latestDialog(), "Not enough points"));
        assertEquals(4, balance("1"));
        assertEquals(1, stub.data().getAsJsonArray("bookings").size());
    }

    @Test
    public void onlinePaymentConfirmsTheStartTimeThenBooksThroughTheReservationDialog() {
        openCheckout("s1", "Morning Yoga");
        // Paying by card goes through the start-time alert and a ReservationDialogFragment added
        // under the tag "CoursePayFragment".
        pay("Online payment  300\nPay now by card");
        waitUntil(() -> showsText(latestDialog(), "Morning Yoga starts"));
        clickText(latestDialog(), "Continue");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CoursePayFragment") instanceof ReservationDialogFragment);
        assertTrue(showsText(latestDialog(), "Seats: 1\nCost: 300"));
        clickText(latestDialog(), activity.getString(R.string.reservation_book));
        waitUntil(() -> "Booked Morning Yoga x1".equals(ShadowToast.getTextOfLatestToast()));
        // The class points stay at 4 because the card paid.
        assertEquals(4, balance("1"));
    }

    @Test
    public void offlineShowsTheLastCachedPayMethods() {
        openCheckout("s2", "Spin Class");
        // The first visit to s2 fills the cache. Then the network reads as down and the stub is
        // stopped, so the second visit has only the cached data, and a dialog is left showing.
        activity.finish();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        stub.stop();
        activity = launch();
        activity.openRoute("checkout?scheduleId=s2&courseName=Spin&storeId=st2&storeHasInvoice=0");
        idle();
        assertTrue(showsText(root(), "Free seats: 2"));
        assertTrue(showsText(root(), "Up to 2 seats"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stepperStaysWithinBoundsAndSwitchesTheOptions() {
        CoursePayFragment checkout = openCheckout("s2", "Spin Class");
        // s2 allows up to 2 seats, so at 1 seat minus is off. One plus reaches the cap, turning
        // plus off, and class points then cost 2 × 2 = 4.
        assertFalse(checkout.minusButton.isEnabled());
        assertTrue(checkout.plusButton.isEnabled());
        checkout.plusButton.performClick();
        idle();
        assertEquals("2", checkout.payNowText.getText().toString());
        assertFalse(checkout.plusButton.isEnabled());
        assertTrue(checkout.minusButton.isEnabled());
        assertTrue(showsText(root(), "Class points  4"));
    }

    @Test
    public void loweringTheCountDropsPartnersThatNoLongerFit() {
        CoursePayFragment checkout = openCheckout("s1", "Morning Yoga");
        // At one seat one partner fits, so picking Wu Yi after Lin Hao leaves one selected. At two
        // seats a second fits, and going back to one seat drops both.
        clickText(root(), "Lin Hao");
        clickText(root(), "Wu Yi");
        assertEquals(1, checkout.selectedNames.size());
        checkout.plusButton.performClick();
        idle();
        clickText(root(), "Wu Yi");
        assertEquals(2, checkout.selectedNames.size());
        checkout.minusButton.performClick();
        idle();
        assertTrue(checkout.selectedNames.isEmpty());
    }
}
