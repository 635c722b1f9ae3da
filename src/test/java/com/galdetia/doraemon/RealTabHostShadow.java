package com.galdetia.doraemon;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's legacy TabHost and TabSpec fakes (which keeps tabs in a list of its own and finds no
 * TabWidget before the view is attached) so that the real TabHost code runs, as on a device.
 * Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /**
     * No methods are shadowed, so every TabSpec call runs the real code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
