/*
 * Shows a list of point choices and tracks one marked choice by object identity. Null entries
 * become thin divider rows. Other entries become text rows coloured by selection and by whether
 * the member has enough points. A tap records the choice, redraws the list and reports the choice
 * to the subclass through onItemClick.
 */
package com.galdetia.doraemon.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.course.ChoosePayMethodResponse.BookingCountToPointListBean.PointListBean;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The point options for one seat count: regular points, a null entry drawn as a separator, then
 * custom points. A tap marks the option and hands it to onItemClick.
 */
public abstract class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SEPARATOR = 0;
    private static final int TYPE_POINT = 1;
    private List<PointListBean> items;
    /**
     * Compared with ==, so a new list holding equal but different objects shows nothing marked.
     */
    private PointListBean selected;

    public PayTypeAdapter(List<PointListBean> items) {
        this.items = items;
    }

    public abstract void onItemClick(PointListBean data);

    /**
     * Null shows no options. The marked option stays marked only if the new list holds it.
     */
    public void updateData(List<PointListBean> data) {
        // null becomes an empty list, so the count is 0 instead of throwing.
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_SEPARATOR : TYPE_POINT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_SEPARATOR) {
            view = new View(parent.getContext());
            // A separator is a plain View, two pixels high across the full width and tinted with
            // the divider colour. Nothing is bound to it later.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.color_divider));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PointListBean point = items.get(position);
        if (point == null) {
            return;
        }
        // The item layout's root must be a TextView, because the whole row is cast to one.
        TextView text = (TextView) holder.itemView;
        // Example: name Basic, cost 2 and no description give "Basic  2". A description goes on a
        // second line.
        text.setText(point.getPointName() + "  " + point.getPointCost()
                + (point.getDescription() == null ? "" : "\n" + point.getDescription()));
        boolean isSelected = point == selected;
        text.setSelected(isSelected);
        text.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        // The enough-points flag only picks the grey for unmarked rows; it does not block the tap
        // below.
        text.setTextColor(isSelected ? Color.parseColor(AppConfig.themeColor)
                : text.getResources().getColor(point.isHasEnoughPoint() ? R.color.color_textView_content : R.color.color_button_disable));
        text.setOnClickListener(v -> {
            selected = point;
            // A full redraw is needed to clear the mark on the previously chosen row as well as to
            // draw the new one.
            notifyDataSetChanged();
            onItemClick(point);
        });
    }
}
