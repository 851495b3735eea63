/*
 * Reports the network as usable unless NetUtils names the state exactly "none".
 */
package com.valnenex.game.sdk;

import android.content.Context;

import com.valnenex.statistics.util.NetUtils;

public class DywSDKTools {
    public static boolean isNetworkAvailable(Context context) {
        return !"none".equals(NetUtils.getNetworkStateName(context));
    }
}
