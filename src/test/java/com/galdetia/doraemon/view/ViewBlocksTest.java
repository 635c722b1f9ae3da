/*
 * Robolectric tests cover custom views and drawable helpers: the framing rectangle of the barcode
 * preview, a ViewPager whose swiping can be switched off, a ReboundScrollView that stretches past
 * its edge and springs back, the TintUtils helpers and the state lists of StateDrawableFactory.
 * Each view is built on a set-up Activity. The scroll test runs the paused main looper by hand, so
 * layout and animations move only when it is idled. Every gesture comes from the touch helper,
 * which varies only the action and x.
 */
package com.galdetia.doraemon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdetia.doraemon.util.StateDrawableFactory;
import com.galdetia.doraemon.util.TintUtils;
import com.galdetia.doraemon.view.rebound.OnSlideListener;
import com.galdetia.doraemon.view.rebound.ReboundScrollView;
import com.journeyapps.barcodescanner.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewBlocksTest {

    private static MotionEvent touch(int action, float x) {
        // Both timestamps are now and y is fixed at 10, so only the action and the horizontal
        // position differ between events.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    @Test
    public void barcodeFrameIsSquaredAndMovedUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomBarcodePreview preview = new CustomBarcodePreview(activity, null);
        // For the tall frame, the inner frame is 800 wide and centred at y 1000, so its square
        // spans 600 to 1400, and lifting it by 400 gives 200 to 1000.
        Rect tall = new Rect(0, 0, 1000, 2000);
        // 10 % margin, then the tall frame is cut to a square and lifted by half its width
        assertEquals(new Rect(100, 200, 900, 1000), preview.calculateFramingRect(tall, tall));
        Rect wide = new Rect(0, 0, 2000, 1000);
        // A wide frame keeps a 100 margin on every side and is neither squared nor lifted.
        assertEquals(new Rect(100, 100, 1900, 900), preview.calculateFramingRect(wide, wide));
        // A fixed 400 square centred at (500, 1000) spans 300..700 by 800..1200, and lifting it by
        // half of 400 gives 600 to 1000.
        preview.setFramingRectSize(new Size(400, 400));
        assertEquals(new Rect(300, 600, 700, 1000), preview.calculateFramingRect(tall, tall));
    }

    @Test
    public void customViewPagerIgnoresSwipesUntilPagingIsOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(activity, null);
        // A fragment pager adapter puts its pages into a container found by id, so the pager needs
        // an id and must be attached before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // While paging is off, the pager neither intercepts nor consumes a touch.
        assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
        assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
        // setCurrentItem still moves the pager while swiping is off.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        pager.setPagingEnabled(true);
        assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10)));
    }

    /**
     * A ReboundScrollView with its content, as inflating it from a layout gives.
     */
    static class Inflated extends ReboundScrollView {
        /**
         * The content must be added before onFinishInflate runs, because an inflater calls it only
         * after the children are in place.
         */
        Inflated(Activity activity, View content) {
            super(activity, null);
            addView(content);
            onFinishInflate();
        }
    }

    @Test
    public void reboundScrollViewStretchesAtTheEdgeAndSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        // The content is 2000 wide inside a 500-wide scroll view and starts at scroll 0, the start
        // edge.
        content.addView(new View(activity), new LinearLayout.LayoutParams(2000, 50));
        ReboundScrollView scroll = new Inflated(activity, content);
        activity.setContentView(scroll, new FrameLayout.LayoutParams(500, 50));
        List<String> slides = new ArrayList<>();
        scroll.setOnSlideListener(new OnSlideListener() {
            @Override
            public void onRight() {
                slides.add("right");
            }

            @Override
            public void onLeft() {
                slides.add("left");
            }

            @Override
            public void onOver() {
                slides.add("over");
            }
        });
        // Runs the layout passes waiting on the paused main looper, so the sizes are set before
        // the edge check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scroll.isAtEdge());
        // The finger moves right from 100 to 300, 200 px in all, and 40 % of that is an 80 px
        // stretch, shown as a negative scroll.
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        // pulled past the start: the content is stretched by 40 % of the drag
        assertEquals(-80, content.getScrollX());
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300));
        // Releasing after the stretch reports onOver and neither side swipe.
        assertEquals("over", slides.get(0));
        // Idling for a second lets the spring-back animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, content.getScrollX());
        // a parent takes the gesture over: the content springs back all the same
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        scroll.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 200));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, content.getScrollX());
        // The cancelled gesture added no slide event, so only the first "over" is recorded.
        assertEquals(1, slides.size());
    }

    @Test
    public void tintsApplyOnlyWhereThereIsSomethingToTint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View plain = new View(activity);
        // A view with no background gets no tint list.
        TintUtils.tintViewBackground(plain, 0xFF112233);
        assertNull(plain.getBackgroundTintList());
        TintUtils.setViewBackground(plain, new ColorDrawable(0xFFFFFFFF));
        TintUtils.tintViewBackground(plain, 0xFF112233);
        assertEquals(0xFF112233, plain.getBackgroundTintList().getDefaultColor());
        ImageView empty = new ImageView(activity);
        // An ImageView with no drawable gets no image tint.
        TintUtils.tintImageView(empty, 0xFF112233);
        assertNull(ImageViewCompat.getImageTintList(empty));
        empty.setImageDrawable(new ColorDrawable(0xFF000000));
        TintUtils.tintImageView(empty, 0xFF445566);
        assertEquals(0xFF445566, ImageViewCompat.getImageTintList(empty).getDefaultColor());
        // A null drawable gives null instead of a tinted copy.
        assertNull(TintUtils.tintDrawable(null, ColorStateList.valueOf(0)));
    }

    @Test
    public void stateListsPickTheFirstMatchingState() {
        // A ColorStateList answers with the first entry whose states match. Pressed alone gives 1,
        // but pressed together with enabled and checked gives 2, so whether state_enabled is
        // present changes which entry matches; with enabled alone only the last colour, 5, is
        // left.
        ColorStateList colors = StateDrawableFactory.createColorStateList(1, 2, 3, 4, 5);
        assertEquals(1, colors.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(2, colors.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed, android.R.attr.state_checked}, 0));
        assertEquals(3, colors.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, 0));
        assertEquals(4, colors.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_activated}, 0));
        assertEquals(5, colors.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
        // Disabled, the selected child is a plain GradientDrawable in the grey colour; enabled, it
        // is a RippleDrawable whose first layer is a GradientDrawable in the blue colour.
        StateListDrawable button = StateDrawableFactory.createRoundedDrawable(0, 0xFF0000FF, 0xFFCCCCCC);
        button.setState(new int[]{-android.R.attr.state_enabled});
        assertEquals(0xFFCCCCCC, ((GradientDrawable) button.getCurrent()).getColor().getDefaultColor());
        button.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(0xFF0000FF, ((GradientDrawable) ((RippleDrawable) button.getCurrent()).getDrawable(0)).getColor().getDefaultColor());
    }
}
