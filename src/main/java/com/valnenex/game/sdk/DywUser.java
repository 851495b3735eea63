/*
 * User plugin contract, built from USER_PLUGIN and driven through ValneNexUser.
 */
package com.valnenex.game.sdk;

/**
 * 用户插件
 */
public interface DywUser {
    void login();

    void logout();

    void exit();

    void submitExtraData(DywUserExtraData data);

    boolean isSupportMethod(String method);
}
