/*
 * Forwards the Application's attach, create and configuration events to the DywSDK singleton.
 * Android runs attach before onCreate, so the config and the proxy listeners exist before
 * onAppCreate iterates over them.
 */
package com.valnenex.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * SDK 的 Application，在 manifest 中注册
 */
public class DywApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        DywSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DywSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DywSDK.getInstance().onAppConfigurationChanged(newConfig);
    }
}
