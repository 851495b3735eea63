/*
 * Stores the battery level as a percentage in the SDK preferences whenever a battery-changed
 * broadcast arrives; any other action is ignored.
 */
package com.valnenex.sdk.net.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.valnenex.mobile.utils.ImageUtils;

/**
 * 电量广播：保存电量百分比到 valnenex_phone_battery
 */
public class DywBatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras default to -1 and are skipped. The percentage uses integer division, so
        // level 45 of scale 50 is stored as 90.
        if (level >= 0 && scale > 0) {
            ImageUtils.setSharePreferences(context, "valnenex_phone_battery", level * 100 / scale);
        }
    }
}
