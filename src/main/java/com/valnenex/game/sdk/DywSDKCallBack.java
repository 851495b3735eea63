/*
 * Callbacks the game hands to DywConnectSDK.initSDK; in the example, only onInitResult with code 0
 * goes on to request login.
 */
package com.valnenex.game.sdk;

import com.valnenex.game.sdk.verify.DywToken;

/**
 * 游戏实现的回调
 */
public interface DywSDKCallBack {
    void onInitResult(int code);

    void onLoginResult(DywToken token);

    void onLoginCancel();

    void onLogoutResult(int code);

    void onPayResult(int code);

    void onInitUserPluginResult(int code);

    void onBannerADResult(int code);

    void onFullVideoADResult(int code);

    void onInteractionADResult(int code);
}
