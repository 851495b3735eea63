/*
 * Reads channel identifiers and the game version. Agent, site and version come from manifest
 * meta-data through DywHttpUtils, and the channel key comes from DywSDK's SDK params.
 */
package com.valnenex.mobile.base;

import android.content.Context;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.utils.DywHttpUtils;

/**
 * 渠道、分包、渠道密钥与游戏版本
 */
public class CommonFunctionUtils {
    public static String getAgentId(Context context) {
        return DywHttpUtils.getStringFromMateData(context, "DYW_AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return DywHttpUtils.getStringFromMateData(context, "DYW_SITE_ID");
    }

    public static String getDywChannelKey(Context context) {
        return DywSDK.getInstance().getSDKParams().getString("DYW_CHANNEL_KEY");
    }

    public static String getDywGameVersion(Context context) {
        String version = DywHttpUtils.getStringFromMateData(context, "DYW_GAME_VERSION");
        // Blank meta-data falls back to 1.0.0.
        return version.equals("") ? "1.0.0" : version;
    }
}
