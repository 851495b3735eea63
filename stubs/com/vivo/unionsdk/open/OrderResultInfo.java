// Stand-in for the Vivo account/pay SDK (not the real SDK): order echoed back by payV2.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String cpOrderNumber, transNo, productPrice;

    public OrderResultInfo(String cpOrderNumber, String transNo, String productPrice) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.productPrice = productPrice;
    }

    public String getCpOrderNumber() { return cpOrderNumber; }
    public String getTransNo() { return transNo; }
    public String getProductPrice() { return productPrice; }
}
