/*
 * Pay plugin contract; ValneNexPay builds one from PAY_PLUGIN and forwards pay calls to it.
 */
package com.valnenex.game.sdk;

/**
 * 支付插件
 */
public interface DywPay {
    void pay(DywPayParams params);

    boolean isSupportMethod(String method);
}
