/*
 * Maps icon names to drawable resources. fromName turns a string into an IconType constant, and
 * getIconResource turns that constant into the drawable of the same name. A null type and
 * img_default both resolve through the default branch to the default image, so passing on the null
 * that fromName returns for a rejected name still yields a drawable. Adding an icon takes a new
 * enum constant, a matching case and a drawable with that name.
 */
package com.galdetia.doraemon.util;

import android.text.TextUtils;

import com.repaas.fitness.beliefit.R;

/**
 * Maps icon type names to drawable resources and provides enum types for known icons.
 */
public class IconResolver {
    /**
     * Known icon identifiers that the resolver can resolve to drawable resources.
     */
    public enum IconType {
        /**
         * Each constant is spelled exactly as its drawable resource and as the name fromName
         * accepts.
         */
        ico_01_home,
        ico_02_home,
        ico_03_home,
        ico_04_home,
        ico_05_home,
        ico_06_home,
        ico_07_home,
        ico_08_home,
        ico_09_home,
        ico_10_home,
        ico_11_home,
        ico_12_home,
        ico_13_home,
        ico_14_home,
        ico_15_home,
        ico_16_home,
        ico_17_home,
        ico_18_home,
        ico_19_home,
        ico_20_home,
        ico_21_home,
        ico_22_home,
        ico_23_home,
        ico_24_home,
        ico_25_home,
        ico_26_home,
        ico_27_home,
        ico_28_home,
        ico_29_home,
        ico_30_home,
        ico_31_home,
        ico_32_home,
        ico_33_home,
        ico_34_home,
        ico_35_home,
        ico_36_home,
        ico_37_home,
        ico_38_home,
        ico_39_home,
        ico_40_home,

        /**
         * Social-link icons follow the numbered ones; each has its own case, so none of them falls
         * to the default image.
         */
        ico_fb_home,
        ico_yt_home,
        ico_ig_home,
        ico_line_home,
        /**
         * Has no case of its own in getIconResource; it reaches the default branch.
         */
        img_default
    }

    /**
     * Resolve an IconType to a drawable resource id.
     *
     * @param iconType the requested icon type
     * @return the drawable resource id, or the default icon when unknown
     */
    public static int getIconResource(IconType iconType) {
        // A null type is turned into img_default first, because a switch on a null enum throws
        // NullPointerException.
        if (iconType == null) iconType = IconType.img_default;

        // Each named constant returns the drawable of the same name, so ico_07_home gives
        // R.drawable.ico_07_home.
        switch (iconType) {
            case ico_01_home:
                return R.drawable.ico_01_home;

            case ico_02_home:
                return R.drawable.ico_02_home;

            case ico_03_home:
                return R.drawable.ico_03_home;

            case ico_04_home:
                return R.drawable.ico_04_home;

            case ico_05_home:
                return R.drawable.ico_05_home;

            case ico_06_home:
                return R.drawable.ico_06_home;

            case ico_07_home:
                return R.drawable.ico_07_home;

            case ico_08_home:
                return R.drawable.ico_08_home;

            case ico_09_home:
                return R.drawable.ico_09_home;

            case ico_10_home:
                return R.drawable.ico_10_home;

            case ico_11_home:
                return R.drawable.ico_11_home;

            case ico_12_home:
                return R.drawable.ico_12_home;

            case ico_13_home:
                return R.drawable.ico_13_home;

            case ico_14_home:
                return R.drawable.ico_14_home;

            case ico_15_home:
                return R.drawable.ico_15_home;

            case ico_16_home:
                return R.drawable.ico_16_home;

            case ico_17_home:
                return R.drawable.ico_17_home;

            case ico_18_home:
                return R.drawable.ico_18_home;

            case ico_19_home:
                return R.drawable.ico_19_home;

            case ico_20_home:
                return R.drawable.ico_20_home;

            case ico_21_home:
                return R.drawable.ico_21_home;

            case ico_22_home:
                return R.drawable.ico_22_home;

            case ico_23_home:
                return R.drawable.ico_23_home;

            case ico_24_home:
                return R.drawable.ico_24_home;

            case ico_25_home:
                return R.drawable.ico_25_home;

            case ico_26_home:
                return R.drawable.ico_26_home;

            case ico_27_home:
                return R.drawable.ico_27_home;

            case ico_28_home:
                return R.drawable.ico_28_home;

            case ico_29_home:
                return R.drawable.ico_29_home;

            case ico_30_home:
                return R.drawable.ico_30_home;

            case ico_31_home:
                return R.drawable.ico_31_home;

            case ico_32_home:
                return R.drawable.ico_32_home;

            case ico_33_home:
                return R.drawable.ico_33_home;

            case ico_34_home:
                return R.drawable.ico_34_home;

            case ico_35_home:
                return R.drawable.ico_35_home;

            case ico_36_home:
                return R.drawable.ico_36_home;

            case ico_37_home:
                return R.drawable.ico_37_home;

            case ico_38_home:
                return R.drawable.ico_38_home;

            case ico_39_home:
                return R.drawable.ico_39_home;

            case ico_40_home:
                return R.drawable.ico_40_home;

            case ico_fb_home:
                return R.drawable.ico_fb_home;

            case ico_ig_home:
                return R.drawable.ico_ig_home;

            case ico_yt_home:
                return R.drawable.ico_yt_home;

            case ico_line_home:
                return R.drawable.ico_line_home;

            // Reached only by img_default, since every other constant has its own case.
            default:
                return R.drawable.img_default;
        }
    }

    /**
     * Try to create an {@link com.galdetia.doraemon.util.IconResolver.IconType} from a string name.
     * @param typeName the name of the icon
     * @return the corresponding IconType or null when not found
     */
    public static IconType fromName(String typeName) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so either returns null
        // without trying a lookup.
        if (TextUtils.isEmpty(typeName)) return null;
        try {
            // valueOf needs the exact, case-sensitive constant name: ico_07_home matches, but
            // ICO_07_HOME or a padded name does not.
            return IconType.valueOf(typeName);
        } catch (Exception err) {
            // An unknown name makes valueOf throw IllegalArgumentException, which is reported here
            // as null rather than as an error.
            return null;
        }
    }
}
