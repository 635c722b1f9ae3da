package com.galdetia.doraemon.util.calendar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback invoked with the tapped day's view holder, the day itself and whether that day is
 * currently selected.
 */
public interface CalendarItemBinder<S extends CalendarDay> {

    void onDayClick(RecyclerView.ViewHolder viewHolder, S day, boolean isSelected);
}
