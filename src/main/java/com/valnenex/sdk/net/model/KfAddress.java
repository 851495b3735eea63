/*
 * Read-only view over the /sdk/kfAddress JSON reply. Keys that are missing read as 0 or an empty
 * string through optInt and optString.
 */
package com.valnenex.sdk.net.model;

import org.json.JSONObject;

/**
 * 客服地址（/sdk/kfAddress 的应答）
 */
public class KfAddress {
    private final JSONObject jo;

    public KfAddress(JSONObject jo) {
        this.jo = jo;
    }

    public int getRet() { return jo.optInt("ret"); }
    public String getPhonenum() { return jo.optString("phonenum"); }
    public String getContact_url() { return jo.optString("contact_url"); }
    public String getQq_url() { return jo.optString("qq_url"); }
    public int getState() { return jo.optInt("state"); }
}
