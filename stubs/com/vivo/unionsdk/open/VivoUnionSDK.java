// Stand-in for the Vivo account/pay SDK (not the real SDK): offline login, unpaid pay, exit dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import java.util.UUID;

public class VivoUnionSDK {
    // payV2 always answers this: the stand-in never takes money.
    public static final int PAY_UNPAID = -1;

    private static String sAppId;
    private static boolean sInited;
    private static VivoAccountCallback sAccountCallback;
    private static VivoRoleInfo sLastRole;
    private static VivoPayInfo sLastPay;

    public static void initSdk(Context context, String appId, boolean debug) {
        sAppId = appId;
        sInited = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult("vivo_stand_in_" + sAppId);
    }

    public static void login(Activity activity) {
        VivoAccountCallback cb = sAccountCallback;
        if (!sInited || cb == null) return;
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null || device.isEmpty()) device = "device";
        String openId = UUID.nameUUIDFromBytes((sAppId + "|" + device).getBytes()).toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        post(() -> cb.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, token));
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        post(() -> callback.onGetRealNameInfoSucc(true, 18));
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        sLastPay = info;
        OrderResultInfo result = new OrderResultInfo(info.getCpOrderNo(), null, info.getOrderAmount());
        post(() -> callback.onVivoPayResult(PAY_UNPAID, result));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("取消", (d, w) -> callback.onExitCancel())
                .show();
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        sLastRole = roleInfo;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static VivoRoleInfo getLastRoleInfo() { return sLastRole; }

    public static VivoPayInfo getLastPayInfo() { return sLastPay; }
}
