package com.valnenex.game.sdk;

/**
 * 初始化结果（DywSDKListener.onInitResult 的参数类型）
 */
public class DywInitResult {
}
