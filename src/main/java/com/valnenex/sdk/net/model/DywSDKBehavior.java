/*
 * Collects behavior report fields as string parameters named after the server's keys.
 * SystemService.upDataSDKBehaviorToServer sends toParams() as the query. Fields that are never set
 * are absent from the request, not sent empty.
 */
package com.valnenex.sdk.net.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK 行为上报数据，字段名即请求参数名
 */
public class DywSDKBehavior {
    /**
     * LinkedHashMap keeps the first insertion order, so parameters go out in the order their
     * setters were first called. Calling a setter twice overwrites the value without moving the
     * key.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public Map<String, String> toParams() {
        // A fresh copy each time, so later setter calls do not change maps already handed out.
        return new LinkedHashMap<>(params);
    }

    /**
     * The only numeric field, stored as its decimal text: 12 becomes "12".
     */
    public void setSdk_action_id(int v) { params.put("sdk_action_id", String.valueOf(v)); }
    public void setUid(String v) { params.put("uid", v); }
    public void setUser_name(String v) { params.put("user_name", v); }
    public void setAgent_id(String v) { params.put("agent_id", v); }
    public void setSite_id(String v) { params.put("site_id", v); }
    public void setDevice_id(String v) { params.put("device_id", v); }
    public void setChannel_id(String v) { params.put("channel_id", v); }
    public void setGame_id(String v) { params.put("game_id", v); }
    public void setDevice_brand(String v) { params.put("device_brand", v); }
    public void setDevice_model(String v) { params.put("device_model", v); }
    public void setSystem_version(String v) { params.put("system_version", v); }
    public void setNetwork(String v) { params.put("network", v); }
    public void setApp_version(String v) { params.put("app_version", v); }
    public void setOaid(String v) { params.put("oaid", v); }
    public void setMemory(String v) { params.put("memory", v); }
    public void setRemain_memory(String v) { params.put("remain_memory", v); }
    public void setCpu_name(String v) { params.put("cpu_name", v); }
    public void setCpu_count(String v) { params.put("cpu_count", v); }
    public void setCpu_max_frequency(String v) { params.put("cpu_max_frequency", v); }
    public void setDisk_size(String v) { params.put("disk_size", v); }
    public void setRemain_disk_size(String v) { params.put("remain_disk_size", v); }
    public void setResolution(String v) { params.put("resolution", v); }
}
