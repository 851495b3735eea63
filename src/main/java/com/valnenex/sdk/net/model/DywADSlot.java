/*
 * Ad log fields stored as request parameters in insertion order. Each setter stores one key, and
 * toParams returns a copy, so callers can add entries without changing the slot.
 */
package com.valnenex.sdk.net.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告日志数据，字段名即请求参数名
 */
public class DywADSlot {
    /**
     * Setting a field again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public Map<String, String> toParams() {
        return new LinkedHashMap<>(params);
    }

    public void setSlotID(String v) { params.put("slot_id", v); }
    public void setAdFormat(String v) { params.put("ad_format", v); }
    public void setInfo(String v) { params.put("info", v); }
    public void setEvent(String v) { params.put("event", v); }
    public void setExtension(String v) { params.put("extension", v); }
}
