/*
 * Device-identity helpers for the statistics reports, plus pass-throughs to `DywHttpUtils`'
 * manifest meta-data readers.
 */
package com.valnenex.statistics.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.utils.ImageUtils;

import java.util.UUID;

public class Util {

    /**
     * 设备唯一标识：ANDROID_ID，没有时为首次生成并保存的 UUID
     */
    public static String getDeviceParams(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Covers both a null and an empty `ANDROID_ID`.
        if (TextUtils.isEmpty(id)) {
            id = ImageUtils.getStringKeyForValue(context, "valnenex_device_uuid");
            // An empty stored value means no fallback id has been saved yet. A random UUID without
            // its four dashes, 32 hex characters, is then made and stored under the same key, so
            // later calls return it.
            if (id.equals("")) {
                id = UUID.randomUUID().toString().replace("-", "");
                ImageUtils.setSharePreferences(context, "valnenex_device_uuid", id);
            }
        }
        return id;
    }

    /**
     * OAID（移动安全联盟），未取得时为 ""
     */
    public static String getMSADeviceParams(Context context) {
        // Only reads the value saved under this key; nothing here fetches an OAID.
        return ImageUtils.getStringKeyForValue(context, "valnenex_oaid");
    }

    public static int getIntFromMateData(Context context, String key) {
        return DywHttpUtils.getIntFromMateData(context, key);
    }

    public static String getStringFromMateData(Context context, String key) {
        return DywHttpUtils.getStringFromMateData(context, key);
    }
}
