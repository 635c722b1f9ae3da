/*
 * Static helpers that tint view backgrounds, ImageView drawables and TextView compound drawables.
 * Each call checks the release and uses the platform or AndroidX tint APIs on newer releases, or a
 * manual path on older ones. The manual paths either go through tintDrawable, which wraps and
 * mutates a drawable before applying a tint list, or set a SRC_IN color filter directly.
 * setViewBackground installs a rebuilt background on the view.
 */
package com.galdetia.doraemon.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

public class TintUtils {

    public static void setViewBackground(View view, Drawable background) {
        // Only this method tolerates a null view; the other methods that take a view call into it
        // immediately.
        if (view == null) return;
        // use new method after api 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    public static void tintViewBackground(View view, int color) {
        if (view.getBackground() == null) return;
        // use library after LOLLIPOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        } else {
            // A state array holding one empty state spec matches every view state, so this list
            // yields the single given color in all states.
            setViewBackground(view, tintDrawable(view.getBackground(), new ColorStateList(new int[][]{new int[0]}, new int[]{color})));
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) return null;
        // wrap lets tinting work on older releases, and mutate gives the drawable its own state,
        // so the tint does not spread to other drawables loaded from the same resource.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable.mutate(), colors);
        return wrappedDrawable;
    }

    public static void applyImageColorFilter(ImageView imageView, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            imageView.setColorFilter(color);
        } else {
            // SRC_IN keeps the drawable's alpha shape and replaces all of its colors with the
            // given one.
            final PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            imageView.getDrawable().setColorFilter(porterDuffColorFilter);
        }
    }

    public static void tintImageView(ImageView imageView, int color) {
        if (imageView.getDrawable() == null) return;
        // use library after LOLLIPOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
        } else {
            imageView.setImageDrawable(tintDrawable(imageView.getDrawable(), new ColorStateList(new int[][]{new int[0]}, new int[]{color})));
        }
    }

    public static void tintImageViewList(ImageView imageView, ColorStateList colorStateList) {
        if (imageView.getDrawable() == null) return;
        // use library after LOLLIPOP
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageViewCompat.setImageTintList(imageView, colorStateList);
        } else {
            imageView.setImageDrawable(tintDrawable(imageView.getDrawable(), colorStateList));
        }
    }

    public static void tintCompoundDrawables(TextView textView, int color) {
        // getCompoundDrawables returns four slots (left, top, right and bottom), any of which may
        // be null; the loop below skips the empty slots.
        if (textView.getCompoundDrawables() == null) return;
        // use platform tint after M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        } else {
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
        }
    }

    public static void tintCompoundDrawablesList(TextView textView, ColorStateList colorStateList) {
        if (textView.getCompoundDrawables() == null) return;
        // use platform tint after M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setCompoundDrawableTintList(colorStateList);
        } else {
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    // Before M only the list's default color is applied, so per-state colors such
                    // as pressed or disabled have no effect.
                    drawable.setColorFilter(new PorterDuffColorFilter(colorStateList.getDefaultColor(), PorterDuff.Mode.SRC_IN));
                }
            }
        }
    }
}
