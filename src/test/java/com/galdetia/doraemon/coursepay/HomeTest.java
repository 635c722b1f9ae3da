/*
 * Checks the home tab: the recommended courses and their empty state, the custom buttons and their
 * icons, a reload through DataObservable, the list's automatic advance, and a tap on the empty
 * state after a reload. Tests change the stub's home data before launch or before a reload, then
 * wait for the text that data should produce.
 */
package com.galdetia.doraemon.coursepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.config.ObserverEvent;
import com.galdetia.doraemon.service.DataObservable;
import com.galdetia.doraemon.ui.recycler.SimpleEmptyAdapter;
import com.google.gson.JsonArray;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {
    private MainActivity activity;

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Finds the button row that shows the name and returns the resource id its icon was created
     * from; a button whose icon is not recognized gets img_default, as News shows.
     */
    private int iconOf(String buttonName) {
        RecyclerView buttons = activity.findViewById(R.id.recycler_custom_button);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (showsText(buttons.getChildAt(i), buttonName)) {
                ImageView icon = buttons.getChildAt(i).findViewById(R.id.img_button_icon);
                return shadowOf(icon.getDrawable()).getCreatedFromResId();
            }
        }
        throw new AssertionError("no button " + buttonName);
    }

    @Test
    public void showsRecommendationsAndButtonsWithTheirIcons() {
        activity = launch();
        waitUntil(() -> showsText(root(), "Morning Yoga") && showsText(root(), "News"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_recommend)).getAdapter().getItemCount());
        assertEquals(R.drawable.ico_01_home, iconOf("Timetable"));
        assertEquals(R.drawable.ico_12_home, iconOf("Shop"));
        assertEquals(R.drawable.img_default, iconOf("News"));
        clickText(root(), "Shop");
        // A button's link is opened in an outside activity; the started intent's data is the link.
        assertEquals("https://beliefit.example/shop", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void noRecommendationsShowTheEmptyStateAndAReloadShowsNewOnes() {
        JsonArray recommends = stub.data().getAsJsonObject("home").getAsJsonArray("popularRecommendList");
        // The original list is kept so it can be put back for the reload; the empty one is in
        // place before launch.
        stub.data().getAsJsonObject("home").add("popularRecommendList", new JsonArray());
        activity = launch();
        waitUntil(() -> showsText(root(), activity.getString(R.string.home_recommend_empty)));
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycler_recommend)).getAdapter() instanceof SimpleEmptyAdapter);
        stub.data().getAsJsonObject("home").add("popularRecommendList", recommends);
        // A code-500 event is what the reload button posts in MainActivityTest; here it makes home
        // fetch the restored list.
        DataObservable.getInstance().post(new ObserverEvent(500));
        waitUntil(() -> showsText(root(), "Coach Amy"));
    }

    @Test
    public void recommendationsAdvanceByThemselves() {
        activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_recommend);
        waitUntil(() -> showsText(list, "Morning Yoga"));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        AtomicBoolean offTheMainThread = new AtomicBoolean();
        // The replacement layout manager records whether findLastCompletelyVisibleItemPosition
        // ever runs off the main looper; compareAndSet keeps a true once seen.
        LinearLayoutManager layout = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
            @Override
            public int findLastCompletelyVisibleItemPosition() {
                offTheMainThread.compareAndSet(false, Looper.myLooper() != Looper.getMainLooper());
                return super.findLastCompletelyVisibleItemPosition();
            }
        };
        list.setLayoutManager(layout);
        // Idles for up to 4 s of wall time until item 1 is fully visible, which means the list
        // advanced by itself.
        long end = System.currentTimeMillis() + 4000;
        while (layout.findLastCompletelyVisibleItemPosition() != 1 && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(1, layout.findLastCompletelyVisibleItemPosition());
        // Every call to the layout's check, including those from the auto-advance, ran on the main
        // looper.
        assertFalse(offTheMainThread.get());
    }

    @Test
    public void aTapOnTheEmptyStateAfterAReloadIsHarmless() {
        activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_recommend);
        waitUntil(() -> showsText(list, "Morning Yoga"));
        stub.data().getAsJsonObject("home").add("popularRecommendList", new JsonArray());
        // A message to CourseFragment's static refreshHandler reloads the list, which is now
        // empty.
        CourseFragment.refreshHandler.sendEmptyMessage(0);
        waitUntil(() -> showsText(list, activity.getString(R.string.home_recommend_empty)));
        long time = SystemClock.uptimeMillis();
        // A down and an up at (20, 20), 50 ms apart, make a tap on the empty state; the test
        // passes as long as nothing throws.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        idle();
    }
}
