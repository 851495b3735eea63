/*
 * Plain bean carrying the order ID, product name and description that ValneNexPay.pay hands to the
 * pay plugin. Every field starts null, and the setters accept any value without checks.
 */
package com.valnenex.game.sdk;

/**
 * 游戏传入的支付参数
 */
public class DywPayParams {
    private String orderID;
    private String productName;
    private String productDesc;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
