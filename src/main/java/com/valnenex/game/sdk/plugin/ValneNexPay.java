/*
 * Holds the pay plugin that init creates from the PAY_PLUGIN config key, and forwards pay calls to
 * it.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywPay;
import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;

/**
 * 支付插件入口，插件类名来自配置 PAY_PLUGIN
 */
public class ValneNexPay {
    private static ValneNexPay instance;
    private DywPay payPlugin;

    public static ValneNexPay getInstance() {
        if (instance == null) {
            instance = new ValneNexPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (DywPay) DywSDK.getInstance().createPlugin("PAY_PLUGIN");
    }

    public void pay(DywPayParams params) {
        // Without a plugin, because init has not run or creation failed, the call is dropped
        // silently.
        if (payPlugin != null) {
            payPlugin.pay(params);
        }
    }
}
