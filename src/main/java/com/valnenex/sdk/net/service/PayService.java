/*
 * Asks the platform which login flow to use. The request goes through SystemService.get on the
 * calling thread, and the resulting flag string is passed to the callback under tag.
 */
package com.valnenex.sdk.net.service;

import com.valnenex.mobile.log.Log;
import com.valnenex.sdk.net.DywRequestCallback;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayService {
    private static PayService instance;

    public static PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        return instance;
    }

    /**
     * 查询登录平台：回调 data.flag（"-1"/"0"/"1"），请求失败或应答非 10000 时回调 null
     */
    public void getLoginPlatformFlag(String gameId, String platformType, String agentId, String siteId, String channelKey,
                                     String appVersion, String tag, DywRequestCallback cb) {
        // Insertion order sets the order of the query parameters.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("game_id", gameId);
        params.put("platform_type", platformType);
        params.put("agent_id", agentId);
        params.put("site_id", siteId);
        params.put("channel_key", channelKey);
        params.put("app_version", appVersion);
        // Stays null if the request throws, the reply is not JSON, code is not 10000 or data lacks
        // flag, so callers have to handle null.
        String flag = null;
        try {
            JSONObject jo = new JSONObject(SystemService.get("/sdk/loginType", params));
            if (jo.getInt("code") == 10000) {
                flag = jo.getJSONObject("data").getString("flag");
            }
        } catch (Exception e) {
            Log.e("valnenex", "loginType fail: " + e);
        }
        Log.i("valnenex", "login flag : " + flag);
        // Called on the calling thread after the outcome is logged, on success and on failure
        // alike.
        cb.onDywRequestFinished(tag, flag);
    }
}
