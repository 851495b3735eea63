/*
 * Sends the SDK's queries and reports to the platform server. Every request is a GET to DywSDK's
 * domain plus a path made through get, which also logs the reply. Queries run on the calling
 * thread and hand the raw reply to a DywRequestCallback with the caller's tag. Role and behavior
 * reports are queued on DywThreadManager's pool, and their replies are only logged. Parameters are
 * ordered maps, built either from alternating key and value strings or from a model's toParams.
 */
package com.valnenex.sdk.net.service;

import android.content.Context;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.sdk.net.model.DywSDKBehavior;
import com.valnenex.sdk.net.model.KfAddress;
import com.valnenex.statistics.util.Util;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 平台服务器的查询与上报
 */
public class SystemService {
    private static SystemService instance;

    public static SystemService getInstance() {
        if (instance == null) {
            instance = new SystemService();
        }
        return instance;
    }

    /** GET domain+path 并记录应答，返回应答体，失败为 "" */
    public static String get(String path, Map<String, String> params) {
        String body = DywHttpUtils.httpGet(DywSDK.getInstance().getDomain() + path, params);
        // Every reply body is logged at info level with its path, including report replies that
        // nothing else reads.
        Log.i("valnenex", path + " : " + body);
        return body;
    }

    /** 在线程池中 GET，不关心应答（上报用） */
    private static void getInPool(final String path, final Map<String, String> params) {
        // Fire and forget: get logs the reply, which is then dropped, and the caller gets no
        // result and no error.
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                get(path, params);
            }
        });
    }

    /** 键值对依次组成参数表 */
    private static Map<String, String> params(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        // Reads pairs until fewer than two items remain, so an odd trailing key is dropped:
        // ("a","1","b") gives {a=1}. A repeated key keeps its first position and takes the last
        // value.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** 客服地址；应答为空或不是 JSON 时抛出异常 */
    public KfAddress getKfAddress(String gameId, String appName, String phone, String qq, String wechat, String ext) throws Exception {
        String body = get("/sdk/kfAddress", params("game_id", gameId, "app_name", appName, "phone", phone, "qq", qq, "wechat", wechat, "ext", ext));
        // The model keeps the parsed object and reads a field on each getter call.
        return new KfAddress(new JSONObject(body));
    }

    public void checkDywADState(Context context, String gameId, String adAppId, String adSpaceId, String userId, String tag, DywRequestCallback cb) {
        // Runs on the calling thread, and the raw reply string goes to the callback unparsed.
        cb.onDywRequestFinished(tag, get("/sdk/adState", params("game_id", gameId, "ad_appid", adAppId, "ad_space_id", adSpaceId, "user_id", userId)));
    }

    /** 按用户查询，应答体原样回调 */
    private void checkUser(String path, String gameId, String username, String userId, String tag, DywRequestCallback cb) {
        // Shared by the four bind and cash checks below, which differ only in path; each returns
        // the raw body under the given tag.
        cb.onDywRequestFinished(tag, get(path, params("game_id", gameId, "username", username, "user_id", userId)));
    }

    public void checkDywBindPhoneState(Context context, String gameId, String username, String userId, String tag, DywRequestCallback cb) {
        checkUser("/sdk/bindPhone", gameId, username, userId, tag, cb);
    }

    public void checkDywWeChatBindState(Context context, String gameId, String username, String userId, String tag, DywRequestCallback cb) {
        checkUser("/sdk/bindWechat", gameId, username, userId, tag, cb);
    }

    public void checkDywQQBindState(Context context, String gameId, String username, String userId, String tag, DywRequestCallback cb) {
        checkUser("/sdk/bindQQ", gameId, username, userId, tag, cb);
    }

    public void checkDywCash(Context context, String gameId, String username, String userId, String tag, DywRequestCallback cb) {
        checkUser("/sdk/checkCash", gameId, username, userId, tag, cb);
    }

    /** 角色数据上报（主线程调用，在线程池中请求） */
    public void upDataToServer(Context context, DywUserExtraData data, String gameId, String platformType, String userId, String userName,
                               String agentId, String siteId, String netWork, String screen, String phoneSystem, String power,
                               String cpuName, String basebandVer) {
        // Device and account fields come from the arguments, and role fields come from data;
        // data_type and role_create_time become text through string concatenation. The map is
        // built on the caller's thread, and only the GET runs on the pool.
        getInPool("/sdk/role", params("game_id", gameId, "platform_type", platformType, "user_id", userId, "user_name", userName,
                "agent_id", agentId, "site_id", siteId, "network", netWork, "screen", screen, "phone_system", phoneSystem,
                "power", power, "cpu_name", cpuName, "baseband_ver", basebandVer,
                "data_type", data.getDataType() + "", "role_id", data.getRoleID(), "role_name", data.getRoleName(),
                "role_level", data.getRoleLevel(), "server_id", data.getServerID(), "server_name", data.getServerName(),
                "role_create_time", data.getRoleCreateTime() + ""));
    }

    /** SDK 行为上报（主线程调用，在线程池中请求） */
    public void upDataSDKBehaviorToServer(DywSDKBehavior behavior) {
        // toParams gives a copy, so later changes to behavior do not affect the queued request.
        getInPool("/sdk/behavior", behavior.toParams());
    }

    public void uploadADLog(Context context, String gameId, DywADSlot slot) {
        get("/sdk/adLog", adParams(context, gameId, slot));
    }

    public void uploadADErrorLog(Context context, String gameId, DywADSlot slot) {
        get("/sdk/adErrorLog", adParams(context, gameId, slot));
    }

    private static Map<String, String> adParams(Context context, String gameId, DywADSlot slot) {
        // Game, channel and device fields come first, followed by the slot's fields in the order
        // they were set, all sent as one query.
        Map<String, String> map = params("game_id", gameId, "agent_id", CommonFunctionUtils.getAgentId(context),
                "site_id", CommonFunctionUtils.getSiteId(context), "device_id", Util.getDeviceParams(context));
        map.putAll(slot.toParams());
        return map;
    }
}
