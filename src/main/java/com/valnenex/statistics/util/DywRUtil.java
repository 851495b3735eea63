/*
 * Looks up a string resource by its name in the app's own package and returns its text.
 */
package com.valnenex.statistics.util;

import android.content.Context;

public class DywRUtil {
    public static String getString(Context context, String name) {
        // `getIdentifier` gives 0 for an unknown name, and `getString(0)` then throws
        // `Resources.NotFoundException`.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
