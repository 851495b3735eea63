/*
 * Holds the DywAppInfo passed to inital. getAppInfo returns null until inital has run, and
 * DywLoginControl.request reads the app id from it.
 */
package com.valnenex.mobile;

import com.valnenex.mobile.base.DywAppInfo;

/**
 * 保存游戏信息，自有平台的请求从这里读取 appId、appKey 与渠道
 */
public class DywControlCenter {
    private static DywControlCenter instance;
    private DywAppInfo appInfo;

    public static DywControlCenter getInstance() {
        if (instance == null) {
            instance = new DywControlCenter();
        }
        return instance;
    }

    public void inital(DywAppInfo info) {
        this.appInfo = info;
    }

    public DywAppInfo getAppInfo() {
        return appInfo;
    }
}
