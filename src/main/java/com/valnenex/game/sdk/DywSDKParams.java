/*
 * Loads one assets properties file as UTF-8 at construction and serves its keys; a load failure is
 * logged and leaves the table empty.
 */
package com.valnenex.game.sdk;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * assets 中的配置（开发者配置、服务器地址）
 */
public class DywSDKParams {
    private final Properties params = new Properties();

    public DywSDKParams(Context context, String assetFile) {
        try (InputStream in = context.getAssets().open(assetFile)) {
            params.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            android.util.Log.e("valnenex", "load " + assetFile + " fail: " + e);
        }
    }

    public String getString(String key) {
        return params.getProperty(key);
    }

    public int getInt(String key) {
        try {
            // Trims before parsing, so " 42 " gives 42, while a missing key or text such as "abc"
            // gives 0.
            return Integer.parseInt(params.getProperty(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
