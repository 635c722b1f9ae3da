package com.galdetia.doraemon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.stub.BookingServerStub;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the booking server stub for each test, points the app's settings at it, and helps a
 * test wait for the app's server callbacks on the main looper.
 */
public abstract class AppTestSupport {
    protected BookingServerStub stub;

    @Before
    public void startStub() throws Exception {
        // Each test gets a fresh stub, so data changed by one test never reaches the next.
        stub = BookingServerStub.start();
        // Both base URLs are static settings; the member and staff requests go to the same stub.
        AppConfig.apiBaseUrl = stub.url();
        AppConfig.staffBaseUrl = stub.url();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /**
     * Runs what is due on the main looper, letting 20 ms of its clock pass so that layout frames
     * run too.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Runs the main looper until the condition holds (5 s at most).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's: every idle() moves the looper clock
        // on by 20 ms, but the stub answers on its own threads in real time.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idle before checking, so callbacks the stub's answers posted to the main looper have
            // run.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // Gives the stub's threads real time to answer before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The texts of the visible TextViews under a view.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown() is false when the view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks the first visible view whose text is exactly the given one, or the clickable view that
     * holds it.
     */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // a row's text is clicked through the row that listens
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Matches the whole text exactly, unlike showsText(), which matches part of a text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The window of the dialog shown last (CustomDialog, AlertDialog or a DialogFragment's).
     */
    protected static View latestDialog() {
        // Throws if no dialog has been shown yet, so callers check getLatestDialog() != null
        // first.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static boolean showsText(View view, String text) {
        for (String shown : texts(view)) {
            // A part of one text is enough.
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
