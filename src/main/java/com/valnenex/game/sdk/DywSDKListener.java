/*
 * Notified by DywSDK: onResult always arrives via the main looper, onLoginResult with the raw
 * channel string, and onAuthResult with the verified token.
 */
package com.valnenex.game.sdk;

import com.valnenex.game.sdk.verify.DywToken;

public interface DywSDKListener {
    void onResult(int code, String msg);

    void onInitResult(DywInitResult result);

    void onLoginResult(String result);

    void onAuthResult(DywToken authResult);

    void onPayResult(DywPayResult result);

    void onLogout();
}
