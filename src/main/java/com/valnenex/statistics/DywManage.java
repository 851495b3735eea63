/*
 * Gathers device facts on a pool thread, writes them into the object `PhoneModel.getInstance`
 * returns, and reports an activation to the server. `activateGame` queues one task on
 * `DywThreadManager`'s executor. That task calls `collect`, which fills every field on each call,
 * then sends part of those fields to "/sdk/activate" through `SystemService.get`, along with the
 * game, agent and site ids. Because `collect` writes into that model object, other code that reads
 * the same object sees the values from the last activation.
 */
package com.valnenex.statistics;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.PhoneBaseInfoHelper;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.model.PhoneModel;
import com.valnenex.sdk.net.service.SystemService;
import com.valnenex.statistics.util.NetUtils;
import com.valnenex.statistics.util.ScreenUtils;
import com.valnenex.statistics.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 激活统计：采集设备信息存入 PhoneModel，并上报激活
 */
public class DywManage {
    /**
     * The single instance, created on the first `getInstance` call.
     */
    private static DywManage instance;

    public static DywManage getInstance() {
        if (instance == null) {
            instance = new DywManage();
        }
        return instance;
    }

    /**
     * Returns at once; collecting and sending both run on the pool thread, so the file reads,
     * `StatFs` and network work never block the caller. The activity is captured and used from
     * that thread.
     */
    public void activateGame(final Activity activity) {
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PhoneModel pm = collect(activity);
                // `LinkedHashMap` keeps the parameters in the order they are put.
                Map<String, String> params = new LinkedHashMap<>();
                // The game id is read from manifest meta-data as an int and turned into text, so
                // 1001 becomes "1001".
                params.put("game_id", DywHttpUtils.getIntFromMateData(activity, "DYW_GAME_ID") + "");
                params.put("agent_id", CommonFunctionUtils.getAgentId(activity));
                params.put("site_id", CommonFunctionUtils.getSiteId(activity));
                params.put("device_id", pm.getDeviceId());
                params.put("oaid", pm.getOaid());
                params.put("device_model", pm.getDeviceModel());
                params.put("device_brand", pm.getDeviceBrand());
                params.put("system", pm.getSystem());
                params.put("network", pm.getNetwork());
                params.put("resolution", pm.getScreenResolution());
                params.put("app_version", pm.getApp_version());
                // The server's answer is not read here.
                SystemService.get("/sdk/activate", params);
            }
        });
    }

    /** 采集设备信息写入 PhoneModel */
    private static PhoneModel collect(Activity activity) {
        // Every setter below runs on each call, so values from an earlier call are always
        // replaced.
        PhoneModel pm = PhoneModel.getInstance(activity);
        pm.setNetwork(NetUtils.getNetworkStateName(activity));
        pm.setScreenResolution(ScreenUtils.getScreenResolution(activity));
        pm.setSystem(Build.VERSION.RELEASE);
        pm.setProcessorModel(PhoneBaseInfoHelper.getCpuName(activity));
        pm.setBaseband(PhoneBaseInfoHelper.getBaseband_Ver());
        pm.setDeviceId(Util.getDeviceParams(activity));
        pm.setOaid(Util.getMSADeviceParams(activity));
        pm.setDeviceModel(String.valueOf(Build.MODEL));
        pm.setDeviceBrand(Build.BRAND);
        // `getMemoryInfo` fills this object in place; `totalMem` and `availMem` are byte counts,
        // stored as decimal strings.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        pm.setMemory(mi.totalMem + "");
        pm.setRemainMemory(mi.availMem + "");
        // The number of processors the runtime can use right now, as text.
        pm.setCpuCount(Runtime.getRuntime().availableProcessors() + "");
        // Max frequency of cpu0 as the sysfs file reports it (kHz under Linux), or "" when the
        // file can't be read.
        pm.setCpu_max_frequency(readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
        // `StatFs` on the data partition; available bytes are what an app may still use, which can
        // be less than the free bytes.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        pm.setDisk_size(fs.getTotalBytes() + "");
        pm.setRemain_disk_size(fs.getAvailableBytes() + "");
        pm.setApp_version(CommonFunctionUtils.getDywGameVersion(activity));
        // True when the build fingerprint contains "generic" or "robolectric" in any case.
        // `String.valueOf` turns a null fingerprint into "null", which does not match.
        pm.setSimulator(String.valueOf(Build.FINGERPRINT).matches("(?i).*(generic|robolectric).*"));
        // Root is taken to mean an `su` binary exists at one of these two paths.
        pm.setRoot(new File("/system/bin/su").exists() || new File("/system/xbin/su").exists());
        return pm;
    }

    /** 读文件首行，读不到为 "" */
    private static String readLine(String path) {
        // Try-with-resources closes the reader on both paths; a missing file, a permission error
        // or any other exception yields "".
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            // `readLine` gives null for an empty file, which also becomes "".
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
