/*
 * Shows calendar days as a seven-column vertical grid, and falls back to EmptyStateAdapter's
 * single message row when the day list is empty. Each overridden method checks days.isEmpty(),
 * then either delegates to the parent or handles day cells. Whether the list is empty at attach
 * time decides which layout manager is used. Dates are matched as getFullDate strings against
 * selectedKey and the selected, highlighted and disabled lists, and a null day is drawn as a
 * blank, disabled cell. Taps go to onDayClick, and clickSelectedDay replays a tap on the last
 * bound cell that matches selectedKey.
 */
package com.galdetia.doraemon.ui.recycler.calendar;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.ui.recycler.EmptyStateAdapter;
import com.galdetia.doraemon.util.TintUtils;
import com.galdetia.doraemon.util.calendar.CalendarDay;
import com.galdetia.doraemon.util.calendar.CalendarItemBinder;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarAdapter<S extends CalendarDay> extends EmptyStateAdapter implements CalendarItemBinder {
    private List<S> days = new ArrayList<>();
    /**
     * Applied only to DayHolders created after it is set, so set it before the grid first lays
     * out.
     */
    public Drawable dayBackground;
    public ColorStateList dayTextColor;
    /**
     * The last bound holder whose date equals selectedKey; it is cleared when that holder is
     * rebound to another day.
     */
    private RecyclerView.ViewHolder selectedHolder;
    private String selectedKey;
    private List<String> selectedDays = new ArrayList<>();
    private List<String> highlightedDays = new ArrayList<>();
    private List<String> disabledDays = new ArrayList<>();

    public class DayHolder extends RecyclerView.ViewHolder {
        private FrameLayout background;
        private TextView dayText;

        public DayHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.background);
            if (dayBackground != null) {
                // Each cell gets its own drawable from the shared constant state, so one cell's
                // activated or enabled state does not change another's.
                TintUtils.setViewBackground(background, dayBackground.getConstantState().newDrawable());
            }
            dayText = itemView.findViewById(R.id.day);
            if (dayTextColor != null) {
                dayText.setTextColor(dayTextColor);
            }
        }
    }

    public CalendarAdapter(String selected, ArrayList<S> data) {
        selectedKey = selected;
        days = data;
    }

    private void bindDay(final DayHolder holder, final int i) {
        final S day = days.get(i);
        if (selectedHolder == holder) {
            // The remembered cell is bound again, maybe to another date.
            selectedHolder = null;
        }
        if (day != null) {
            if (holder.itemView.getTag() == null) {
                holder.itemView.setTag(day.getFullDate());
            }
            // Highlight entries use dashes, so the full date is compared with every slash replaced
            // by a dash.
            holder.background.setActivated(!highlightedDays.isEmpty() && highlightedDays.contains(day.getFullDate().replace("/", "-")));
            holder.dayText.setText(day.getDayLabel());
            holder.dayText.setActivated(day.getFullDate().equals(selectedKey));
            if (holder.dayText.isActivated()) {
                // Remembers the last bound cell matching selectedKey, for clickSelectedDay.
                selectedHolder = holder;
            }
            // An empty disabled list enables every day; otherwise a listed date disables the
            // background, the text and the row together.
            holder.background.setEnabled(disabledDays.isEmpty() || !disabledDays.contains(day.getFullDate()));
            holder.dayText.setEnabled(disabledDays.isEmpty() || !disabledDays.contains(day.getFullDate()));
            holder.itemView.setEnabled(disabledDays.isEmpty() || !disabledDays.contains(day.getFullDate()));
            // Selection comes only from selectedDays and is separate from the activated text for
            // selectedKey.
            holder.itemView.setSelected(selectedDays.contains(day.getFullDate()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes true to onDayClick; clickSelectedDay also reaches this through
                    // performClick.
                    onDayClick(holder, day, true);
                }
            });
        } else {
            // A null entry is a padding cell: it is blank, neither activated nor selected, and
            // disabled so it ignores taps.
            holder.background.setActivated(false);
            holder.dayText.setText(null);
            holder.dayText.setActivated(false);
            holder.itemView.setSelected(false);
            holder.itemView.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        if (days.isEmpty()) {
            // An empty list shows the parent's single message row.
            return super.getItemCount();
        }
        return days.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (days.isEmpty()) {
            return R.layout.item_empty;
        }
        return R.layout.item_calendar_textview;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (days.isEmpty()) {
            super.onAttachedToRecyclerView(recyclerView);
        } else {
            // Seven columns, one per weekday; with no days the parent sets a vertical list and
            // divider instead.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 7, RecyclerView.VERTICAL, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (days.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            bindDay((DayHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (days.isEmpty()) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new DayHolder(view);
    }

    public List<String> getSelectedDays() {
        // Returns the live list, so changes made by callers show on the next bind.
        return selectedDays;
    }

    public void setDayBackground(Drawable background) {
        dayBackground = background;
    }

    public void setDayTextColor(ColorStateList color) {
        dayTextColor = color;
    }

    public void setSelectedDays(List<String> dates) {
        // A null argument is ignored, so the lists that bindDay reads stay non-null.
        if (dates == null) {
            return;
        }
        selectedDays = dates;
    }

    public void setDisabledDays(List<String> disabledDays) {
        if (disabledDays == null) {
            return;
        }
        this.disabledDays = disabledDays;
    }

    public void setHighlightedDays(List<String> dates) {
        if (dates == null) {
            return;
        }
        highlightedDays = dates;
    }

    public void clickSelectedDay() {
        // Does nothing until a cell matching selectedKey has been bound.
        if (selectedHolder == null) {
            return;
        }
        selectedHolder.itemView.performClick();
    }
}
