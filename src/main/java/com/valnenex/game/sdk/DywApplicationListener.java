/*
 * Hooks that DywSDK calls on each configured proxy, in config order, alongside the Application's
 * attach, create and configuration events.
 */
package com.valnenex.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道插件的 Application 代理，由配置 APPLICATION_LISTENERS 指定
 */
public interface DywApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate();
}
