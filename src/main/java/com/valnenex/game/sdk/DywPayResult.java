package com.valnenex.game.sdk;

/**
 * 支付结果（DywSDKListener.onPayResult 的参数类型）
 */
public class DywPayResult {
}
