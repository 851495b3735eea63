package com.valnenex.mobile;

public class DywListeners {
    /**
     * 支付完成监听（由 DywControlAllPay 保存）
     */
    public interface OnPayFinishListener {
    }
}
