/*
 * Holds shared string keys: one for screen orientation, plus the ad format name of each vivo ad
 * type.
 */
package com.welvotia.sdk;

/**
 * 常量库
 */
public class VivoConstants {
    public static final String SCREEN_ORIENTATION = "SCREEN_ORIENTATION";

    public static final String VIVO_SPLASH = "Splash";
    public static final String VIVO_BANNER = "Banner";
    public static final String VIVO_INTERSTITAL = "Interstitial";
    public static final String VIVO_NATIVE = "Native";
    public static final String VIVO_REWARDEDVIDEO = "RewardedVideo";
    /**
     * Native splash and native banner have their own values, kept apart from Splash and Banner.
     */
    public static final String VIVO_NATIVE_SPLASH = "NativeSplash";
    public static final String VIVO_NATIVE_BANNER = "NativeBanner";
}
