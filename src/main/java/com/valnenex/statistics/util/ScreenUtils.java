/*
 * Formats the current display size in pixels as width "x" height.
 */
package com.valnenex.statistics.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /**
     * 屏幕分辨率，如 1080x2340
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The metrics follow the current orientation, so the same phone reports 2340x1080 in
        // landscape.
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
