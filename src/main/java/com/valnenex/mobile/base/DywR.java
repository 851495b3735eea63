/*
 * Copies two style ids from the app's generated R class, so SDK code refers to them through one
 * place.
 */
package com.valnenex.mobile.base;

/**
 * SDK 用到的资源 id（取自生成的 R）
 */
public final class DywR {
    public static final class style {
        public static final int dyw_LoginDialog_red = com.welvotia.hjlm.vivo.R.style.dyw_LoginDialog_red;
        public static final int dyw_dialogWindowAnim = com.welvotia.hjlm.vivo.R.style.dyw_dialogWindowAnim;
    }
}
