/*
 * Wraps one private SharedPreferences file, valnenex_sdk, with typed setters and getters that the
 * SDK uses as shared storage for login state, player info, the battery level and service URLs. It
 * also reads the app label and checks whether a package is installed.
 */
package com.valnenex.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * SDK 的 SharedPreferences 存取及应用信息
 */
public class ImageUtils {
    private static final String PREFS = "valnenex_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        // apply() writes to disk in the background, and readers in this process see the new value
        // at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getStringKeyForValue(Context context, String key) {
        // Missing keys return their defaults: an empty string here, 0 for ints and false for
        // booleans.
        return prefs(context).getString(key, "");
    }

    public static int getIntKeyForValue(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * 是否安装了QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, which is the
            // false case.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
