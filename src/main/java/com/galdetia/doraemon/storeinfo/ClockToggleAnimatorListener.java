/*
 * Finishes one toggle of the opening-hours panel started by StoreInfoClickListener. It disables
 * the tapped view while the arrow turns, then reads the final rotation: 180 means expanded, so the
 * collapse end value 360 means collapsed. It writes that back to the listener's expanded flag,
 * shows or hides clocksLayout to match, and detaches itself from its animator.
 */
package com.galdetia.doraemon.storeinfo;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class ClockToggleAnimatorListener implements Animator.AnimatorListener {

    final StoreInfoClickListener listener;
    final View clickedView;
    final ObjectAnimator animator;

    ClockToggleAnimatorListener(final StoreInfoClickListener listener, final View clickedView, final ObjectAnimator animator) {
        this.listener = listener;
        this.clickedView = clickedView;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        this.clickedView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        this.clickedView.setEnabled(true);
        final float value = (float) this.animator.getAnimatedValue();
        this.listener.expanded = value == 180f;
        this.listener.fragment.clocksLayout.setVisibility(this.listener.expanded ? View.VISIBLE : View.GONE);
        this.animator.removeListener(this);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {

    }

    @Override
    public void onAnimationRepeat(final Animator animation) {

    }
}
