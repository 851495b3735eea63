/*
 * Public entry point of the SDK. It forwards ad and behavior reports to DywConnectSDK, hands
 * logout to DywLoginControl, and keeps login state and player info in the SDK preferences file
 * through ImageUtils. dywLogout writes the logged-in flag that dywIsLogined reads, so both must
 * keep the key string DYW_COM_PLATFORM_SUCCESS in step.
 */
package com.valnenex.mobile;

import android.app.Activity;
import android.content.Context;

import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.model.DywADSlot;

/**
 * SDK 对外的公共接口
 */
public class DywAPI {
    private static final String VERSION = "1.5.2";
    private static DywAPI instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static DywAPI getInstance() {
        if (instance == null) {
            instance = new DywAPI();
        }
        return instance;
    }

    public String getVersion() {
        return VERSION;
    }

    public void dywPrintVersion() {
        Log.i("valnenex", "sdk version : " + VERSION);
    }

    /**
     * 保存登录平台类型（meta-data DYW_PLATFORM_TYPE）
     */
    public void dywSavePlatformType(Activity activity) {
        // Copies the manifest meta-data int into the SDK preferences under
        // valnenex_login_platformType.
        ImageUtils.setSharePreferences(activity, "valnenex_login_platformType", DywHttpUtils.getIntFromMateData(activity, "DYW_PLATFORM_TYPE"));
    }

    public void dywUploadADLog(Context context, DywADSlot slot) {
        // Forwarded unchanged to DywConnectSDK's singleton, as the error log and behavior report
        // below are.
        DywConnectSDK.getInstance().uploadADLog(context, slot);
    }

    public void dywUploadADErrorLog(Context context, DywADSlot slot) {
        DywConnectSDK.getInstance().uploadADErrorLog(context, slot);
    }

    public void dywUploadSDKBehavior(Activity activity, int actionId) {
        DywConnectSDK.getInstance().uploadSDKBehavior(activity, actionId);
    }

    /**
     * 自有平台退出登录：清除登录标记，结束会话后回调
     */
    public void dywLogout(Activity activity, DywCallBackListener.OnCallbackListener listener) {
        // The flag is cleared before the server call starts, so dywIsLogined returns false at
        // once, even if the logout request later fails.
        ImageUtils.setSharePreferences(activity, "DYW_COM_PLATFORM_SUCCESS", false);
        DywLoginControl.getInstance().logout(activity, listener);
    }

    /**
     * 进入游戏时保存玩家信息，供之后的请求使用
     */
    public void dywSetGamePlayerInfo(Activity activity, String roleId, String roleName, String serverName) {
        // Three separate edits, not one transaction.
        ImageUtils.setSharePreferences(activity, "valnenex_role_id", roleId);
        ImageUtils.setSharePreferences(activity, "valnenex_role_name", roleName);
        ImageUtils.setSharePreferences(activity, "valnenex_server_name", serverName);
    }

    public boolean dywIsLogined(Context context) {
        // Returns false when the key was never written, because false is the default passed.
        return ImageUtils.getStringKeyForBoolValue(context, "DYW_COM_PLATFORM_SUCCESS");
    }
}
