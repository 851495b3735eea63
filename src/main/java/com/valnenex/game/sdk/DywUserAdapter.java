/*
 * No-op DywUser base: each method does nothing and isSupportMethod answers false, so a plugin
 * overrides only what it supports.
 */
package com.valnenex.game.sdk;

/**
 * 用户插件的空实现，渠道插件只覆盖需要的方法
 */
public class DywUserAdapter implements DywUser {
    @Override
    public void login() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void submitExtraData(DywUserExtraData data) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
