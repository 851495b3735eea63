package com.valnenex.sdk.net.model;

import org.json.JSONObject;

/**
 * 客服地址（/sdk/kfAddress 的应答）
 */
public class KfAddress {
    private final int ret;
    private final String phonenum;
    private final String contact_url;
    private final String qq_url;
    private final int state;

    public KfAddress(JSONObject jo) {
        ret = jo.optInt("ret");
        phonenum = jo.optString("phonenum");
        contact_url = jo.optString("contact_url");
        qq_url = jo.optString("qq_url");
        state = jo.optInt("state");
    }

    public int getRet() {
        return ret;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getContact_url() {
        return contact_url;
    }

    public String getQq_url() {
        return qq_url;
    }

    public int getState() {
        return state;
    }
}
