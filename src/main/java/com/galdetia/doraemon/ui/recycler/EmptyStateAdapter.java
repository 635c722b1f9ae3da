/*
 * A one-row adapter that shows a message with an optional top icon and an optional button in a
 * vertical list. The setters only store the text, icon, button label, colors, background,
 * visibility and click listener. bindHolder applies them when the single row binds, so they take
 * effect from the next bind. onAttachedToRecyclerView adds a divider, which subclasses can change
 * through getDividerRes or turn off through hasDivider.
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.MainActivity;
import com.galdetia.doraemon.util.TintUtils;
import com.repaas.fitness.beliefit.R;

public class EmptyStateAdapter extends ScrollBottomAdapter {
    private String message;
    private Drawable icon;
    private StateListDrawable background;
    private ColorStateList textColor;
    /**
     * Defaults to 0, which is View.VISIBLE, so the button shows unless a setter hides it.
     */
    private int buttonVisibility;
    private String buttonText;
    private View.OnClickListener buttonClickListener;

    public class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private Button button;

        public EmptyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.empty_text);
            button = itemView.findViewById(R.id.empty_button);
        }
    }

    public void bindHolder(EmptyHolder holder, int i) {
        holder.text.setText(message);
        // Puts 16 px between icon and text only when there is a message; with no message the icon
        // sits alone.
        holder.text.setCompoundDrawablePadding(!TextUtils.isEmpty(message) ? 16 : 0);
        if (icon != null) {
            holder.text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        holder.button.setText(buttonText);
        // With no color set, the button takes the message's colors, and that copy is stored so
        // later binds reuse it.
        if (textColor == null) {
            textColor = holder.text.getTextColors();
        }
        holder.button.setTextColor(textColor);
        TintUtils.setViewBackground(holder.button, background);
        holder.button.setVisibility(buttonVisibility);
        holder.button.setOnClickListener(buttonClickListener);
    }

    public void setBackground(StateListDrawable background) {
        this.background = background;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setButtonText(String text) {
        buttonText = text;
    }

    public void setButtonVisibility(int visibility) {
        buttonVisibility = visibility;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        if (hasDivider()) {
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
            // The default divider is applied first and is replaced below only when a subclass
            // returns a resource other than -1.
            divider.setDrawable(recyclerView.getContext().getResources().getDrawable(R.drawable.shape_default_recycler_view_divider_line));
            if (getDividerRes() != -1) {
                divider.setDrawable(recyclerView.getContext().getResources().getDrawable(getDividerRes()));
            }
            recyclerView.addItemDecoration(divider);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id also serves as the view type, so onCreateViewHolder can inflate it
        // directly.
        return R.layout.item_empty;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EmptyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == R.layout.item_empty) {
            // The empty row is inflated with MainActivity.instance and sized to the full screen
            // width and the parent's height, not to the list's own width.
            view = LayoutInflater.from(MainActivity.instance).inflate(R.layout.item_empty, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Any other view type is read as a layout id and inflated with the parent's context.
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        }
        return new EmptyHolder(view);
    }

    public void setMessage(String text) {
        message = text;
    }

    protected boolean hasDivider() {
        return true;
    }

    /**
     * -1 keeps the default divider drawable; any other value is used as a drawable resource.
     */
    protected int getDividerRes() {
        return -1;
    }
}
