/*
 * A one-row adapter like EmptyStateAdapter that shows a message with an optional top icon and a
 * button. It lays the row out horizontally and adds no divider. Only the message and icon have
 * setters, and bindHolder copies the stored fields onto the single row each time it binds.
 */
package com.galdetia.doraemon.ui.recycler;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.util.TintUtils;
import com.repaas.fitness.beliefit.R;

public class SimpleEmptyAdapter extends ScrollBottomAdapter {
    private String message;
    private Drawable icon;
    private StateListDrawable background;
    private ColorStateList textColor;
    /**
     * Never assigned in this class, so it stays 0 (View.VISIBLE) and the button is shown.
     */
    private int buttonVisibility;
    private String buttonText;
    private View.OnClickListener clickListener;

    public class SimpleEmptyHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private Button button;

        public SimpleEmptyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.empty_text);
            button = itemView.findViewById(R.id.empty_button);
        }
    }

    public void bindHolder(SimpleEmptyHolder holder, int i) {
        holder.text.setText(message);
        // Adds 16 px between icon and text only when the message is non-empty.
        holder.text.setCompoundDrawablePadding(!TextUtils.isEmpty(message) ? 16 : 0);
        if (icon != null) {
            // A null icon leaves whatever compound drawables the row already has.
            holder.text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        holder.button.setText(buttonText);
        // The message's color list is copied once and reused for the button on later binds.
        if (textColor == null) {
            textColor = holder.text.getTextColors();
        }
        holder.button.setTextColor(textColor);
        TintUtils.setViewBackground(holder.button, background);
        holder.button.setVisibility(buttonVisibility);
        holder.button.setOnClickListener(clickListener);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setMessage(String text) {
        message = text;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The list is horizontal here, so the full-screen-width row fills one page of it.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_empty;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SimpleEmptyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == R.layout.item_empty) {
            // Inflated with MainActivity.instance and given the whole screen width and the
            // parent's height.
            view = LayoutInflater.from(MainActivity.instance).inflate(R.layout.item_empty, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Other view types are treated as layout ids, which matches getItemViewType returning
            // one.
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        }
        return new SimpleEmptyHolder(view);
    }
}
