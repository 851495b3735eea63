/*
 * Small helpers for HTTP GET and manifest meta-data. Each method catches its own errors and
 * returns a default ("", null or 0) instead of throwing.
 */
package com.valnenex.game.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class DywHttpUtils {

    /**
     * GET 请求，返回响应体；失败时返回 ""
     */
    public static String httpGet(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder(url);
            if (params != null) {
                // Uses & when the URL already has a query. For example, a base of .../verify with
                // {a=1, b="x y"} becomes .../verify?a=1&b=x+y, and a null value is sent empty.
                // HashMap iteration decides which pair comes first.
                char sep = url.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> e : params.entrySet()) {
                    sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
            conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            // Ten-second connect and read limits bound the wait in each phase.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any non-200 status returns "" without reading the body, so callers cannot tell an
            // error from an empty reply.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4 KB chunks until read signals end of stream with -1, then decodes the whole
            // body as UTF-8.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("valnenex", "httpGet fail: " + url + " " + e);
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static Object getMateData(Context context, String key) {
        try {
            // Reads the calling package's own application meta-data; any lookup failure yields
            // null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data == null ? null : data.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取 manifest meta-data 的整数值，没有时为 0
     */
    public static int getIntFromMateData(Context context, String key) {
        Object value = getMateData(context, key);
        // Only values stored as Integer count; a text value such as "abc" gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * 读取 manifest meta-data 的文本，没有时为 ""；整数值以文本返回
     */
    public static String getStringFromMateData(Context context, String key) {
        Object value = getMateData(context, key);
        // Uses String.valueOf, so any stored type, Integer or Boolean included, becomes its text
        // form.
        return value == null ? "" : String.valueOf(value);
    }
}
