/*
 * Reads hardware strings for device reports: the CPU name from /proc/cpuinfo and the baseband
 * version from Build.
 */
package com.valnenex.mobile.base;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 手机 CPU 与基带信息
 */
public class PhoneBaseInfoHelper {
    /**
     * /proc/cpuinfo 的 Hardware 或 model name，读不到时为 Build.HARDWARE
     */
    public static String getCpuName(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // The first line that starts with either key wins. For "Hardware : X" the text
                // after the first colon, trimmed, is "X"; a line with no colon is returned whole,
                // because indexOf gives -1 and the substring starts at 0.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    public static String getBaseband_Ver() {
        String radio = Build.getRadioVersion();
        // Build.getRadioVersion can return null, and this returns an empty string instead.
        return radio == null ? "" : radio;
    }
}
