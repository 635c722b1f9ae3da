/*
 * Checks reusable RecyclerView pieces by mounting each adapter in a fresh RecyclerView inside
 * main_container. It covers the calendar month adapter with its highlighted, disabled, selected
 * and clicked days and its replay of the selected click, and the change notices of ResourceCache.
 * It also covers the empty-state adapters with message, icon and button, ScrollBottomAdapter's
 * automatic scrolling, and SpacingDecoration's offsets. show sets no layout manager, so the grid
 * and linear managers asserted later come from the adapters themselves.
 */
package com.galdetia.doraemon.ui.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.ContentObserver;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.AppTestSupport;
import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.cache.ResourceCache;
import com.galdetia.doraemon.ui.recycler.calendar.CalendarAdapter;
import com.galdetia.doraemon.ui.recycler.decoration.SpacingDecoration;
import com.galdetia.doraemon.util.calendar.CalendarDay;
import com.galdetia.doraemon.util.calendar.CalendarModel;
import com.repaas.fitness.beliefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerBlocksTest extends AppTestSupport {
    private MainActivity activity;

    /**
     * The screen's content is removed and the list is added with -1 for both sizes, which is
     * MATCH_PARENT, so only this list is laid out.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        activity = launch();
        RecyclerView list = new RecyclerView(activity);
        FrameLayout container = activity.findViewById(R.id.main_container);
        container.removeAllViews();
        container.addView(list, new FrameLayout.LayoutParams(-1, -1));
        list.setAdapter(adapter);
        idle();
        return list;
    }

    /**
     * Records the full date of every click the base adapter reports through onDayClick.
     */
    static class MonthAdapter extends CalendarAdapter<CalendarDay> {
        final List<String> clicked = new ArrayList<>();

        MonthAdapter(String selected, ArrayList<CalendarDay> days) {
            super(selected, days);
        }

        @Override
        public void onDayClick(RecyclerView.ViewHolder viewHolder, CalendarDay day, boolean isSelected) {
            clicked.add(day.getFullDate());
        }
    }

    @Test
    public void monthPickerMarksItsDaysAndReportsClicks() {
        // The model covers February 2024 alone and is stored in ResourceCache as the "booking"
        // page, whose month days are keyed "2024/02".
        CalendarModel model = new CalendarModel(2024, Calendar.FEBRUARY, 2024, Calendar.FEBRUARY, null);
        ResourceCache.getInstance().putPage("booking", model);
        MonthAdapter adapter = new MonthAdapter("2024/02/14", ResourceCache.getInstance().getPage("booking").getMonthDays().get("2024/02"));
        // Highlighted days are given with dashes, while disabled and selected days use slashes;
        // the assertions below show each one takes effect.
        adapter.setHighlightedDays(Arrays.asList("2024-02-20"));
        adapter.setDisabledDays(Arrays.asList("2024/02/21"));
        adapter.setSelectedDays(Arrays.asList("2024/02/22"));
        RecyclerView list = show(adapter);
        // Seven columns give one per weekday.
        assertEquals(7, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // February 2024 starts on a Thursday and the grid has four leading blanks, so day d sits
        // at position 4 + d - 1; the 14th, for example, is at 17. Position 0 is a blank: it is
        // disabled and has no text.
        View blank = list.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(blank.isEnabled());
        assertEquals("", ((TextView) blank.findViewById(R.id.day)).getText().toString());
        View fourteenth = list.findViewHolderForAdapterPosition(4 + 13).itemView;
        assertEquals("14", ((TextView) fourteenth.findViewById(R.id.day)).getText().toString());
        // The day passed as selected to the constructor has its text activated.
        assertTrue(fourteenth.findViewById(R.id.day).isActivated());
        // The 20th, highlighted, has its background activated; the 21st, disabled, has its cell
        // disabled; the 22nd, selected, has its cell selected.
        assertTrue(list.findViewHolderForAdapterPosition(4 + 19).itemView.findViewById(R.id.background).isActivated());
        assertFalse(list.findViewHolderForAdapterPosition(4 + 20).itemView.isEnabled());
        assertTrue(list.findViewHolderForAdapterPosition(4 + 21).itemView.isSelected());
        // Clicking the 15th reports it, and clickSelectedDay then replays a click on the selected
        // 14th.
        list.findViewHolderForAdapterPosition(4 + 14).itemView.performClick();
        adapter.clickSelectedDay();
        // the selected cell's holder bound to another day, as recycling does, is no longer replayed
        adapter.bindViewHolder(list.findViewHolderForAdapterPosition(4 + 13), 4 + 15);
        // After the rebinding this call reports nothing, leaving just the two dates asserted.
        adapter.clickSelectedDay();
        assertEquals(Arrays.asList("2024/02/15", "2024/02/14"), adapter.clicked);
        // the cache passes on the changes of its pages
        List<Boolean> changes = new ArrayList<>();
        ResourceCache.getInstance().registerObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes.add(selfChange);
            }
        });
        // Repopulating the cached model with March must notify the cache's observers exactly once.
        model.populate(2024, Calendar.MARCH, 2024, Calendar.MARCH, null);
        idle();
        assertEquals(1, changes.size());
    }

    @Test
    public void monthPickerWithoutDaysShowsTheEmptyStateWithItsDivider() {
        // An empty day list with a message yields one row, a LinearLayoutManager and one divider
        // decoration.
        MonthAdapter adapter = new MonthAdapter("", new ArrayList<>());
        adapter.setMessage("No months");
        RecyclerView list = show(adapter);
        assertEquals(1, adapter.getItemCount());
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(1, list.getItemDecorationCount());
        assertTrue(showsText(list, "No months"));
    }

    @Test
    public void emptyStatesShowMessageIconAndButton() {
        EmptyStateAdapter empty = new EmptyStateAdapter();
        ColorDrawable icon = new ColorDrawable(0xFF00FF00);
        // The bounds are set so the same drawable can be compared as the message's top compound
        // drawable, index 1 of getCompoundDrawables.
        icon.setBounds(0, 0, 10, 10);
        empty.setMessage("Nothing here");
        empty.setIcon(icon);
        empty.setButtonText("Retry");
        empty.setButtonVisibility(View.VISIBLE);
        List<View> clicks = new ArrayList<>();
        empty.setButtonClickListener(clicks::add);
        RecyclerView list = show(empty);
        TextView text = list.getChildAt(0).findViewById(R.id.empty_text);
        assertEquals("Nothing here", text.getText().toString());
        assertSame(icon, text.getCompoundDrawables()[1]);
        // With an icon set the padding is 16 px, while the simple adapter without one leaves it at
        // 0.
        assertEquals(16, text.getCompoundDrawablePadding());
        Button button = list.getChildAt(0).findViewById(R.id.empty_button);
        // The button takes the message's text colours.
        assertEquals(text.getTextColors(), button.getTextColors());
        button.performClick();
        assertEquals(1, clicks.size());

        SimpleEmptyAdapter simple = new SimpleEmptyAdapter();
        RecyclerView horizontal = show(simple);
        // SimpleEmptyAdapter lays out horizontally and shows its button by default.
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) horizontal.getLayoutManager()).getOrientation());
        TextView noMessage = horizontal.getChildAt(0).findViewById(R.id.empty_text);
        assertEquals(0, noMessage.getCompoundDrawablePadding());
        assertEquals(View.VISIBLE, horizontal.getChildAt(0).findViewById(R.id.empty_button).getVisibility());
    }

    @Test
    public void scrollBottomAdapterKeepsTheListMovingTowardItsEnd() {
        ScrollBottomAdapter numbers = new ScrollBottomAdapter() {
            @Override
            public boolean shouldScrollToBottom() {
                return true;
            }

            @Override
            public int getItemCount() {
                return 2000;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Fixed 60 px rows over 2000 items make the list far taller than the screen, so
                // there is room to scroll.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 60));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(position));
            }
        };
        RecyclerView list = show(numbers);
        // The layout manager is replaced after show, and a global layout is dispatched by hand so
        // listeners run against it.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.getViewTreeObserver().dispatchOnGlobalLayout();
        // Fifty idle passes give the automatic scrolling repeated turns, and the test only
        // requires that the first visible position moved past 0.
        for (int i = 0; i < 50; i++) {
            idle();
        }
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void spacingDecorationPadsEverySide() {
        Rect offsets = new Rect();
        activity = launch();
        // An empty view, parent and state suffice here; the offsets come out as 4 on each side.
        new SpacingDecoration(activity).getItemOffsets(offsets, new View(activity), new RecyclerView(activity), new RecyclerView.State());
        assertEquals(new Rect(4, 4, 4, 4), offsets);
    }
}
