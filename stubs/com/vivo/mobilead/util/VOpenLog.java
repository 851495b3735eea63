// Stand-in for the Vivo ad SDK (not the real SDK): log switch, only remembered.
package com.vivo.mobilead.util;

public class VOpenLog {
    private static boolean enabled;

    public static void setEnableLog(boolean enable) { enabled = enable; }
}
