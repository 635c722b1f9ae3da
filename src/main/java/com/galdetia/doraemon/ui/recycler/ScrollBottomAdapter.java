/*
 * Base adapter that can keep a list pinned toward its end. When shouldScrollToBottom returns true,
 * attach registers a global layout listener that smooth-scrolls after every layout pass, and
 * detach removes that same listener.
 */
package com.galdetia.doraemon.ui.recycler;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept so that detach can remove the exact instance attach registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (shouldScrollToBottom()) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.smoothScrollToPosition(recyclerView.getBottom());
                }
            };
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (shouldScrollToBottom() && globalLayoutListener != null) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * False by default, so no listener is added unless a subclass overrides this.
     */
    public boolean shouldScrollToBottom() {
        return false;
    }
}
