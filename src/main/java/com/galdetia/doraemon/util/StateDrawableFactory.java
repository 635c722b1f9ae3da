/*
 * Builds StateListDrawable backgrounds in code for ovals, rounded rectangles, pills and
 * bottom-underlined boxes, with separate looks for disabled, pressed, selected, checked or
 * activated states. A StateListDrawable shows the first entry whose state set matches the view, so
 * each drawable method adds the disabled entry first and an empty, catch-all entry last. In every
 * method except createInsetStrokeDrawable, that catch-all entry on API 21 and above is a
 * RippleDrawable. It wraps the normal shape, uses a black shape of the same outline as its mask,
 * and takes its colours from createColorStateList. Below API 21 the plain normal shape is used.
 * Stroke widths and radii are in pixels, and colours are packed ARGB ints.
 */
package com.galdetia.doraemon.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

public class StateDrawableFactory {

    /**
     * Here cornerRadius is used as the stroke width, since an oval has no corners. Disabled uses a
     * zero stroke width and a transparent fill, pressed and selected fill the oval with
     * selectColor, and the normal state is a transparent ring of cornerRadius width.
     */
    public static StateListDrawable createOvalStateDrawable(int cornerRadius, int strokeColor, int selectColor) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.OVAL);
        gradientDrawable_disable.setStroke(0, strokeColor);
        gradientDrawable_disable.setColor(Color.TRANSPARENT);

        drawable.addState(new int[] { -android.R.attr.state_enabled }, gradientDrawable_disable);

        GradientDrawable gradientDrawable_select = new GradientDrawable();
        gradientDrawable_select.setShape(GradientDrawable.OVAL);
        gradientDrawable_select.setStroke(cornerRadius, selectColor);
        gradientDrawable_select.setColor(selectColor);

        // Lookup stops at the first match, so a view that is both pressed and activated shows this
        // filled oval and not the activated ring.
        drawable.addState(new int[] { android.R.attr.state_pressed }, gradientDrawable_select);

        GradientDrawable gradientDrawable_checked = new GradientDrawable();
        gradientDrawable_checked.setShape(GradientDrawable.OVAL);
        gradientDrawable_checked.setStroke(cornerRadius, selectColor);
        gradientDrawable_checked.setColor(selectColor);

        drawable.addState(new int[] { android.R.attr.state_selected }, gradientDrawable_checked);

        GradientDrawable gradientDrawable_activate = new GradientDrawable();
        gradientDrawable_activate.setShape(GradientDrawable.OVAL);
        gradientDrawable_activate.setStroke(cornerRadius, selectColor);
        gradientDrawable_activate.setColor(Color.TRANSPARENT);

        // Activated is tested after pressed and selected, so its selectColor ring with no fill
        // shows only when neither of those states applies.
        drawable.addState(new int[] { android.R.attr.state_activated }, gradientDrawable_activate);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.OVAL);
        normalGradientDrawable.setStroke(cornerRadius, Color.TRANSPARENT);
        normalGradientDrawable.setColor(Color.TRANSPARENT);

        // RippleDrawable exists from API 21. The inner repeat of the same check means its else
        // never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mask's black colour is never drawn; only its opaque oval area matters, and it
            // limits the ripple to the oval.
            GradientDrawable ovalGradientDrawable = new GradientDrawable();
            ovalGradientDrawable.setShape(GradientDrawable.OVAL);
            ovalGradientDrawable.setColor(Color.BLACK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Every colour in the list is transparent, so the ripple is invisible in all
                // states and this entry shows only normalGradientDrawable.
                RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(Color.TRANSPARENT,
                        Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT),
                        normalGradientDrawable, ovalGradientDrawable);
                // Added last with an empty state set, this entry matches any state that none of
                // the entries above matched.
                drawable.addState(new int[] {}, rippleDrawable);
            } else {
                drawable.addState(new int[] {}, normalGradientDrawable);
            }
        } else {
            drawable.addState(new int[] {}, normalGradientDrawable);
        }

        return drawable;

    }

    /**
     * Differs from createOvalStateDrawable in three ways. Disabled shows a strokeColor ring, the
     * normal state shows a selectColor ring, and there is no activated entry, so an activated view
     * falls through to the normal ring. cornerRadius is again the stroke width.
     */
    public static StateListDrawable createOvalStrokeDrawable(int cornerRadius, int strokeColor, int selectColor) {
        StateListDrawable drawable = new StateListDrawable();


        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.OVAL);
        gradientDrawable_disable.setStroke(cornerRadius, strokeColor);
        gradientDrawable_disable.setColor(Color.TRANSPARENT);

        drawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawable_disable);

        GradientDrawable gradientDrawable_select = new GradientDrawable();
        gradientDrawable_select.setShape(GradientDrawable.OVAL);
        gradientDrawable_select.setStroke(cornerRadius, selectColor);
        gradientDrawable_select.setColor(selectColor);

        drawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable_select);

        GradientDrawable gradientDrawable_checked = new GradientDrawable();
        gradientDrawable_checked.setShape(GradientDrawable.OVAL);
        gradientDrawable_checked.setStroke(cornerRadius, selectColor);
        gradientDrawable_checked.setColor(selectColor);

        drawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable_checked);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.OVAL);
        normalGradientDrawable.setStroke(cornerRadius, selectColor);
        normalGradientDrawable.setColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable ovalGradientDrawable = new GradientDrawable();
            ovalGradientDrawable.setShape(GradientDrawable.OVAL);
            ovalGradientDrawable.setColor(Color.BLACK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // As in createOvalStateDrawable, the all-transparent colour list keeps the ripple
                // invisible over the normal ring.
                RippleDrawable rippleDrawable = new RippleDrawable(
                        createColorStateList(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT,
                                Color.TRANSPARENT),
                        normalGradientDrawable, ovalGradientDrawable);
                drawable.addState(new int[]{}, rippleDrawable);
            } else
                drawable.addState(new int[]{}, normalGradientDrawable);
        } else
            drawable.addState(new int[]{}, normalGradientDrawable);

        return drawable;

    }

    /**
     * A rounded-rectangle outline with no fill colour set, so whatever lies behind shows through
     * inside the stroke. It has only two entries: disabled draws disableStrokeColor, and every
     * other state draws strokeColor.
     */
    public static StateListDrawable createStrokeRoundedDrawable(int cornerRadius, int stroke, int strokeColor,
                                                                int disableStrokeColor) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_disable.setCornerRadius(cornerRadius);
        gradientDrawable_disable.setStroke(stroke, disableStrokeColor);

        drawable.addState(new int[] { -android.R.attr.state_enabled }, gradientDrawable_disable);
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(cornerRadius);
        normalGradientDrawable.setStroke(stroke, strokeColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable roundedGradientDrawable = new GradientDrawable();
            roundedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            roundedGradientDrawable.setCornerRadius(cornerRadius);
            roundedGradientDrawable.setColor(Color.BLACK);
            // strokeColor fills all five slots, so a press ripples in the stroke colour, clipped
            // to the rounded black mask.
            RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(strokeColor, strokeColor,
                    strokeColor, strokeColor, strokeColor), normalGradientDrawable, roundedGradientDrawable);
            drawable.addState(new int[] {}, rippleDrawable);
        } else
            drawable.addState(new int[] {}, normalGradientDrawable);

        return drawable;
    }

    /**
     * A filled rounded rectangle that is disableBgColor when disabled and bgColor otherwise. There
     * is no pressed entry, so on API 21 and above press feedback comes only from the ripple, which
     * is grey in every state, and below API 21 a press shows no change.
     */
    public static StateListDrawable createRoundedDrawable(int cornerRadius, int bgColor, int disableBgColor) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_disable.setCornerRadius(cornerRadius);
        gradientDrawable_disable.setColor(disableBgColor);

        drawable.addState(new int[] { -android.R.attr.state_enabled }, gradientDrawable_disable);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(cornerRadius);
        normalGradientDrawable.setColor(bgColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable roundedGradientDrawable = new GradientDrawable();
            roundedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            roundedGradientDrawable.setCornerRadius(cornerRadius);
            roundedGradientDrawable.setColor(Color.BLACK);
            RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(Color.GRAY, Color.GRAY, Color.GRAY,
                    Color.GRAY, Color.GRAY), normalGradientDrawable, roundedGradientDrawable);
            drawable.addState(new int[] {}, rippleDrawable);
        } else
            drawable.addState(new int[] {}, normalGradientDrawable);

        return drawable;
    }

    /**
     * An outlined rounded rectangle with a transparent fill in every state except selected or
     * checked. focusStrokeColor is the outline when pressed, pushedStrokeColor when activated,
     * disableStrokeColor when disabled and unUsedStrokeColor otherwise.
     */
    public static StateListDrawable createRoundedSelectorDrawable(int cornerRadius, int stroke, int unUsedStrokeColor,
                                                                  int disableStrokeColor, int focusStrokeColor, int checkedBgColor, int pushedStrokeColor) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_disable.setCornerRadius(cornerRadius);
        gradientDrawable_disable.setColor(Color.TRANSPARENT);
        gradientDrawable_disable.setStroke(stroke, disableStrokeColor);

        drawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawable_disable);

        GradientDrawable gradientDrawable_focused = new GradientDrawable();
        gradientDrawable_focused.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_focused.setCornerRadius(cornerRadius);
        gradientDrawable_focused.setColor(Color.TRANSPARENT);
        gradientDrawable_focused.setStroke(stroke, focusStrokeColor);

        drawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable_focused);

        GradientDrawable gradientDrawable_selected = new GradientDrawable();
        gradientDrawable_selected.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_selected.setCornerRadius(cornerRadius);
        // The selected fill is checkedBgColor with its alpha set to 70 of 255; the stroke keeps the
        // full colour.
        gradientDrawable_selected.setColor(ColorUtils.setAlphaComponent(checkedBgColor, 70));
        // For example, checkedBgColor 0xFF2196F3 gives a fill of 0x462196F3, because 70 is 0x46,
        // while this stroke stays 0xFF2196F3.
        gradientDrawable_selected.setStroke(stroke, checkedBgColor);

        drawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable_selected);
        // The same drawable serves both states, so either selected or checked shows the tinted
        // fill; selected is tested first.
        drawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable_selected);

        GradientDrawable gradientDrawable_pushed = new GradientDrawable();
        gradientDrawable_pushed.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_pushed.setCornerRadius(cornerRadius);
        gradientDrawable_pushed.setColor(Color.TRANSPARENT);
        gradientDrawable_pushed.setStroke(stroke, pushedStrokeColor);

        drawable.addState(new int[]{android.R.attr.state_activated}, gradientDrawable_pushed);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(cornerRadius);
        normalGradientDrawable.setColor(Color.TRANSPARENT);
        normalGradientDrawable.setStroke(stroke, unUsedStrokeColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable roundedGradientDrawable = new GradientDrawable();
            roundedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            roundedGradientDrawable.setCornerRadius(cornerRadius);
            roundedGradientDrawable.setColor(Color.BLACK);
            // The colour list follows the outline colours state by state. The disabled, pressed,
            // selected, checked and activated entries come first, so this ripple entry is drawn
            // only when none of those states match.
            RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(disableStrokeColor, focusStrokeColor,
                    checkedBgColor, pushedStrokeColor, unUsedStrokeColor), normalGradientDrawable,
                    roundedGradientDrawable);
            drawable.addState(new int[]{}, rippleDrawable);
        } else
            drawable.addState(new int[]{}, normalGradientDrawable);

        return drawable;
    }

    /**
     * Builds six state rows from five colours, with selected filling both the checked row and the
     * selected row. Rows are tested in order and the first match wins, so a view that is pressed
     * and checked gets focused. The empty last row gives normal to every state not listed.
     */
    public static ColorStateList createColorStateList(int disable, int focused, int selected, int pushed, int normal) {
        return new ColorStateList(
                new int[][] { { -android.R.attr.state_enabled }, { android.R.attr.state_pressed },
                        { android.R.attr.state_checked }, { android.R.attr.state_selected },
                        { android.R.attr.state_activated }, new int[] {} },
                new int[] { disable, focused, selected, selected, pushed, normal });
    }

    /**
     * A filled rounded rectangle where pressedColor is drawn for the checked state. A plain press
     * has no entry of its own and falls through to the ripple entry, whose colour list gives
     * pressedColor for pressed, checked, selected and activated views and bgColor otherwise.
     */
    public static StateListDrawable createRoundedStateDrawable(int cornerRadius, int bgColor, int pressedColor,
                                                               int disableBgColor) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_disable.setCornerRadius(cornerRadius);
        gradientDrawable_disable.setColor(disableBgColor);

        drawable.addState(new int[] { -android.R.attr.state_enabled }, gradientDrawable_disable);

        GradientDrawable gradientDrawable_pressed = new GradientDrawable();
        gradientDrawable_pressed.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_pressed.setCornerRadius(cornerRadius);
        gradientDrawable_pressed.setColor(pressedColor);

        drawable.addState(new int[] { android.R.attr.state_checked }, gradientDrawable_pressed);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(cornerRadius);
        normalGradientDrawable.setColor(bgColor);

        // The mask gives the ripple the same rounded outline as the fill, so the pressed colour
        // never spills past the corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable roundedGradientDrawable = new GradientDrawable();
            roundedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            roundedGradientDrawable.setCornerRadius(cornerRadius);
            roundedGradientDrawable.setColor(Color.BLACK);
            RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(disableBgColor, pressedColor,
                    pressedColor, pressedColor, bgColor), normalGradientDrawable, roundedGradientDrawable);
            drawable.addState(new int[] {}, rippleDrawable);
        } else {
            drawable.addState(new int[] {}, normalGradientDrawable);
        }

        return drawable;
    }

    /**
     * Draws only a bottom line, in disableStrokeColor when disabled, checkedStrokeColor when
     * checked and normalStrokeColor otherwise, with no ripple on any API level. Each state's
     * stroked rectangle is the first layer of a LayerDrawable, topped by a transparent
     * ColorDrawable.
     */
    public static StateListDrawable createInsetStrokeDrawable(Context context, int stroke, int normalStrokeColor,
                                                              int checkedStrokeColor, int disableStrokeColor) {

        GradientDrawable unSelected = new GradientDrawable();
        unSelected.setShape(GradientDrawable.RECTANGLE);
        unSelected.setColor(Color.TRANSPARENT);
        unSelected.setStroke(stroke, disableStrokeColor);
        unSelected.setBounds(0, 0, 0, 0);
        Drawable[] unSelectedDrawableArray = new Drawable[] { unSelected, new ColorDrawable(Color.TRANSPARENT) };
        LayerDrawable unSelectedDrawable = new LayerDrawable(unSelectedDrawableArray);
        // A negative inset on the left, top and right and none at the bottom moves three edges of
        // the stroked rectangle outward. For stroke 3, the layer reaches 3 pixels past the left,
        // top and right bounds, so the stroke on those sides falls outside the bounds while the
        // bottom line stays inside.
        unSelectedDrawable.setLayerInset(0, -stroke, -stroke, -stroke, 0);

        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.RECTANGLE);
        checked.setColor(Color.TRANSPARENT);
        checked.setStroke(stroke, checkedStrokeColor);
        checked.setBounds(0, 0, 0, 0);
        Drawable[] checkedArray = new Drawable[] { checked, new ColorDrawable(Color.TRANSPARENT) };
        LayerDrawable checkedDrawable = new LayerDrawable(checkedArray);
        checkedDrawable.setLayerInset(0, -stroke, -stroke, -stroke, 0);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setColor(Color.TRANSPARENT);
        normalGradientDrawable.setStroke(stroke, normalStrokeColor);
        Drawable[] normalDrawableArray = new Drawable[] { normalGradientDrawable,
                new ColorDrawable(Color.TRANSPARENT) };
        LayerDrawable normalLayerDrawable = new LayerDrawable(normalDrawableArray);
        normalLayerDrawable.setLayerInset(0, -stroke, -stroke, -stroke, 0);

        StateListDrawable states = new StateListDrawable();
        // The disabled entry comes before checked, so a view that is disabled and checked still
        // shows disableStrokeColor.
        states.addState(new int[] { -android.R.attr.state_enabled }, unSelectedDrawable);
        states.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
        states.addState(new int[] {}, normalLayerDrawable);

        return states;
    }

    /**
     * Draws a pill shape with a fixed radius of 100 pixels, which GradientDrawable caps at half
     * the shorter side, so both ends are fully round on shapes up to 200 pixels tall. Every state
     * keeps the same stroke width, but only the normal state gives the stroke a colour; disabled,
     * pressed, selected and checked draw it transparent, so only their fill colour shows.
     */
    public static StateListDrawable createPillStateDrawable(int stroke, int normalStrokeColor, int bgColor,
                                                            int disableBgColor, int pressedBgColor, int checkedBgColor) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientDrawable_disable = new GradientDrawable();
        gradientDrawable_disable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_disable.setCornerRadius(100.0F);
        gradientDrawable_disable.setColor(disableBgColor);
        gradientDrawable_disable.setStroke(stroke, Color.TRANSPARENT);

        drawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawable_disable);

        GradientDrawable gradientDrawable_pressed = new GradientDrawable();
        gradientDrawable_pressed.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_pressed.setCornerRadius(100.0F);
        gradientDrawable_pressed.setColor(pressedBgColor);
        gradientDrawable_pressed.setStroke(stroke, Color.TRANSPARENT);

        drawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable_pressed);

        GradientDrawable gradientDrawable_selected = new GradientDrawable();
        gradientDrawable_selected.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable_selected.setCornerRadius(100.0F);
        gradientDrawable_selected.setColor(checkedBgColor);
        gradientDrawable_selected.setStroke(stroke, Color.TRANSPARENT);

        drawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable_selected);
        // Selected and checked share one drawable and both show checkedBgColor; pressed is tested
        // before them.
        drawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawable_selected);

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(100.0F);
        normalGradientDrawable.setColor(bgColor);
        normalGradientDrawable.setStroke(stroke, normalStrokeColor);

        // Pressed, selected, checked and disabled views match earlier entries, so this ripple
        // entry, with bgColor in every slot, is drawn only in the remaining states.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable roundedGradientDrawable = new GradientDrawable();
            roundedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            roundedGradientDrawable.setCornerRadius(100.0F);
            roundedGradientDrawable.setColor(Color.BLACK);
            RippleDrawable rippleDrawable = new RippleDrawable(createColorStateList(bgColor, bgColor,
                    bgColor, bgColor, bgColor), normalGradientDrawable, roundedGradientDrawable);
            drawable.addState(new int[]{}, rippleDrawable);
        } else
            drawable.addState(new int[]{}, normalGradientDrawable);

        return drawable;
    }

}
