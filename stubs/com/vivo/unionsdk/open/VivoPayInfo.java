// Stand-in for the Vivo account/pay SDK (not the real SDK): order description for payV2.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String appId, cpOrderNo, orderAmount, productDesc, productName, vivoSignature, notifyUrl, extUid;

    public String getAppId() { return appId; }
    public String getCpOrderNo() { return cpOrderNo; }
    public String getOrderAmount() { return orderAmount; }
    public String getProductDesc() { return productDesc; }
    public String getProductName() { return productName; }
    public String getVivoSignature() { return vivoSignature; }
    public String getNotifyUrl() { return notifyUrl; }
    public String getExtUid() { return extUid; }

    @Override
    public String toString() {
        return "VivoPayInfo{appId=" + appId + ", cpOrderNo=" + cpOrderNo + ", orderAmount=" + orderAmount
                + ", productDesc=" + productDesc + ", productName=" + productName + ", vivoSignature=" + vivoSignature
                + ", notifyUrl=" + notifyUrl + ", extUid=" + extUid + "}";
    }

    public static class Builder {
        private final VivoPayInfo i = new VivoPayInfo();

        public Builder setAppId(String v) { i.appId = v; return this; }
        public Builder setCpOrderNo(String v) { i.cpOrderNo = v; return this; }
        public Builder setOrderAmount(String v) { i.orderAmount = v; return this; }
        public Builder setProductDesc(String v) { i.productDesc = v; return this; }
        public Builder setProductName(String v) { i.productName = v; return this; }
        public Builder setVivoSignature(String v) { i.vivoSignature = v; return this; }
        public Builder setNotifyUrl(String v) { i.notifyUrl = v; return this; }
        public Builder setExtUid(String v) { i.extUid = v; return this; }
        public VivoPayInfo build() { return i; }
    }
}
