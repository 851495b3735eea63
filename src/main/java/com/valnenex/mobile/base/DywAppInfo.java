/*
 * Plain holder for the game's app id, app key, channel id and a Context, filled through its
 * setters and registered with DywControlCenter.inital. DywLoginControl reads the app id from it.
 * Nothing is checked, so any field that is never set stays null.
 */
package com.valnenex.mobile.base;

import android.content.Context;

/**
 * 游戏在自有平台的信息
 */
public class DywAppInfo {
    private Context ctx;
    private String appId;
    private String appKey;
    private String channelId;

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
