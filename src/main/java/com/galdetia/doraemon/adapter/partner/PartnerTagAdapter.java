/*
 * Keeps a set of chosen partners within a limit and draws each partner as a tag, marked in the
 * theme colour when chosen. A tap adds or removes a partner and reports it through onItemClick.
 * Loading a new partner list, or lowering the limit below the number chosen, clears the choice and
 * calls onReset.
 */
package com.galdetia.doraemon.adapter.partner;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.config.AppConfig;
import com.galdetia.doraemon.data.response.course.ChoosePayMethodResponse.Partner;
import com.repaas.fitness.beliefit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's partners as tags that toggle on tap, at most as many as the seat count. Dropping
 * the selection tells the callback's onReset.
 */
public abstract class PartnerTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PartnerTagCallback {
        void onReset();
    }

    private List<Partner> partners;
    private final PartnerTagCallback callback;
    private final List<Partner> selected = new ArrayList<>();
    /**
     * Starts at 1 until updateSelection sets the seat count.
     */
    private int maxSelection = 1;

    public PartnerTagAdapter(List<Partner> partners, PartnerTagCallback callback) {
        this.partners = partners;
        this.callback = callback;
    }

    public abstract void onItemClick(Partner data);

    public void updateData(List<Partner> data) {
        partners = data;
        // A new list drops the old selection, calling onReset if anything was chosen.
        reset();
        notifyDataSetChanged();
    }

    /**
     * A seat count below the selected partners drops the whole selection.
     */
    public void updateSelection(int count) {
        maxSelection = count;
        // Example: with two partners chosen, a count of 1 clears both, not just one; a count of 2
        // or more keeps them.
        if (selected.size() > count) {
            reset();
            notifyDataSetChanged();
        }
    }

    private void reset() {
        // onReset fires only when something was actually chosen.
        if (!selected.isEmpty()) {
            selected.clear();
            callback.onReset();
        }
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_tag, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Partner partner = partners.get(position);
        TextView tag = (TextView) holder.itemView;
        tag.setText(partner.getName());
        // contains and remove rely on Partner's equals.
        boolean isSelected = selected.contains(partner);
        tag.setSelected(isSelected);
        tag.setTextColor(isSelected ? Color.parseColor(AppConfig.themeColor) : tag.getResources().getColor(R.color.color_textView_content));
        tag.setOnClickListener(v -> {
            if (selected.contains(partner)) {
                selected.remove(partner);
            } else if (selected.size() < maxSelection) {
                selected.add(partner);
            } else {
                // At the limit, tapping an unchosen tag changes nothing and does not call
                // onItemClick.
                return;
            }
            // The holder's current position is used because the position given at bind time can be
            // out of date after later changes.
            notifyItemChanged(holder.getAdapterPosition());
            onItemClick(partner);
        });
    }
}
