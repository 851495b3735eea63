/*
 * Holds the user plugin that init creates from the USER_PLUGIN key and forwards each call to it.
 * While no plugin exists, as when DywSDK.init skips creation on the Dyw platform, every call does
 * nothing.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUser;
import com.valnenex.game.sdk.DywUserExtraData;

/**
 * 用户插件入口，插件类名来自配置 USER_PLUGIN
 */
public class ValneNexUser {
    private static ValneNexUser instance;
    private DywUser userPlugin;

    public static ValneNexUser getInstance() {
        if (instance == null) {
            instance = new ValneNexUser();
        }
        return instance;
    }

    public void init() {
        userPlugin = (DywUser) DywSDK.getInstance().createPlugin("USER_PLUGIN");
    }

    public boolean isSupport(String method) {
        // False without a plugin, so a caller can test support before calling the forwarded
        // methods.
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        }
    }

    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        }
    }

    public void submitExtraData(DywUserExtraData data) {
        if (userPlugin != null) {
            userPlugin.submitExtraData(data);
        }
    }
}
