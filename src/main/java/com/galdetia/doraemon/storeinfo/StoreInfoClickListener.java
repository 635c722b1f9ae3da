/*
 * Handles clicks for the store info screen's views, picking the action by view id. The close icon
 * logs an analytics event and goes back; phone and address targets act on the text currently shown
 * in the fragment; the three hours targets animate the panel. The expanded flag records whether
 * the panel is open; besides the constructor, ClockToggleAnimatorListener is what sets it, when an
 * animation ends.
 */
package com.galdetia.doraemon.storeinfo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdetia.doraemon.analytics.AnalyticsEvent;
import com.galdetia.doraemon.analytics.AnalyticsManager;
import com.galdetia.doraemon.permission.PermissionHelper;
import com.galdetia.doraemon.utils.MapHelper;
import com.repaas.fitness.beliefit.R;

class StoreInfoClickListener implements View.OnClickListener {

    final AboutStoreInfoFragment fragment;
    boolean expanded;

    StoreInfoClickListener(final AboutStoreInfoFragment fragment) {
        this.fragment = fragment;
        this.expanded = false;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.img_cancel:
                AnalyticsManager.getInstance().getAnalytics().log(AnalyticsEvent.SingleStoreInfo_Close);
                fragment.getActivity().onBackPressed();
                break;
            case R.id.img_phone_icon:
            case R.id.txt_phone:
                // Passes the shown number, so the call uses whatever showStoreInfo last put there.
                PermissionHelper.getInstance().requestPhoneCallHint(fragment.getParentFragmentManager(), fragment.phoneText.getText().toString());
                break;
            case R.id.img_address_icon:
            case R.id.txt_address:
                new MapHelper(fragment.getContext()).openMap(fragment.addressText.getText().toString());
                break;
            case R.id.img_clock_icon:
            case R.id.img_clock_expand:
            case R.id.txt_clock:
                // Collapsed: arrow 0 to 180 and fade from the current alpha to 1; expanded: 180 to
                // 360 and fade to 0. Both run together for 500 ms, and visibility flips only when
                // the rotation ends.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.clockExpandIcon, ImageView.ROTATION,
                        this.expanded ? 180f : 0f,
                        this.expanded ? 360f : 180f);
                final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fragment.clocksLayout, LinearLayout.ALPHA,
                        !this.expanded ? 1f : 0f);
                animator.addListener(new ClockToggleAnimatorListener(this, v, animator));

                AnimatorSet setAnimator = new AnimatorSet();
                setAnimator.setDuration(500);
                setAnimator.playTogether(animator, fadeAnimator);
                setAnimator.start();

        }
    }
}
