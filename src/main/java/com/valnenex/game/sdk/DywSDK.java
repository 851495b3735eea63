/*
 * Central singleton that joins the Application, the game Activity, the configured plugins and the
 * login server. DywApplication calls onAppAttachBaseContext first, which loads the two asset
 * property files and builds the APPLICATION_LISTENERS proxies; onAppCreate then stores the
 * Application through which getAppID reads meta-data. init records the game Activity and creates
 * the user and pay plugins on the main thread via createPlugin. A channel login result enters
 * onLoginResult and is checked against DOMAIN plus /sdk/verify on a pool thread. The resulting
 * DywToken goes back to the listener and the token callback on the main thread.
 */
package com.valnenex.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.plugin.ValneNexPay;
import com.valnenex.game.sdk.plugin.ValneNexUser;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SDK 核心：配置、插件、登录验证与回调
 */
public class DywSDK {
    private static DywSDK instance;

    public Application application;
    public DywSDKParams developInfo;//开发者配置
    public DywSDKParams domainInfo;//服务器地址

    /**
     * Holds the game Activity from the latest init call; createPlugin passes it to each plugin
     * constructor.
     */
    private Activity context;
    private DywSDKListener listener;
    private DywAddNewCallBack.GetTokenData tokenCallBack;
    /**
     * Keeps the last successful token only; a failed verification leaves the previous value in
     * place.
     */
    private DywToken tokenData;
    private final List<DywApplicationListener> applicationListeners = new ArrayList<DywApplicationListener>();
    /**
     * Bound to the main looper at construction, so posts land on the main thread no matter which
     * thread created the singleton.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DywSDK getInstance() {
        if (instance == null) {
            instance = new DywSDK();
        }
        return instance;
    }

    /**
     * 读取配置，创建配置中的 Application 代理
     */
    public void onAppAttachBaseContext(Application app, Context base) {
        // Both files are reread on every call. A missing asset just yields empty params, whose
        // getString then returns null.
        developInfo = new DywSDKParams(base, "valnenex_config.properties");
        domainInfo = new DywSDKParams(base, "valnenex_domain.properties");
        // Cleared first so that a repeated attach rebuilds the list instead of appending
        // duplicates.
        applicationListeners.clear();
        for (String name : developInfo.getString("APPLICATION_LISTENERS").split(",")) {
            try {
                // Each entry is trimmed, so "a.A, b.B" yields two classes. Each class needs a
                // public no-arg constructor and must implement DywApplicationListener; any
                // failure, including an empty entry from "a,,b", is logged and that entry is
                // skipped.
                applicationListeners.add((DywApplicationListener) Class.forName(name.trim()).newInstance());
            } catch (Exception e) {
                Log.e("valnenex", "application listener " + name + " fail: " + e);
            }
        }
        // Proxies receive attach only after the whole list has been built, and they receive it in
        // config order.
        for (DywApplicationListener l : applicationListeners) {
            l.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate(Application app) {
        application = app;
        for (DywApplicationListener l : applicationListeners) {
            l.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        for (DywApplicationListener l : applicationListeners) {
            l.onProxyConfigurationChanged(newConfig);
        }
    }

    public Application getApplication() {
        return application;
    }

    public DywSDKParams getSDKParams() {
        return developInfo;
    }

    public String getDomain() {
        return domainInfo.getString("DOMAIN");
    }

    public String getDomainPay() {
        return domainInfo.getString("DOMAIN_PAY");
    }

    /**
     * 游戏 ID（meta-data DYW_GAME_ID）
     */
    public int getAppID() {
        // Reads meta-data through the stored Application, so this is valid only after onAppCreate;
        // a missing or non-integer value gives 0.
        return DywHttpUtils.getIntFromMateData(application, "DYW_GAME_ID");
    }

    public Activity getContext() {
        return context;
    }

    /**
     * 保存游戏 Activity，在主线程创建配置中的用户与支付插件；同一 Activity 只创建一次，
     * 自有平台不创建渠道用户插件（不启动渠道 SDK）
     */
    public synchronized void init(Activity activity) {
        // A repeat call with the same Activity returns early, so plugins are created once per
        // Activity. A different Activity replaces context and creates the plugins again.
        if (activity == this.context) {
            return;
        }
        this.context = activity;
        // Decided on the calling thread before posting. On the Dyw platform the user plugin is
        // skipped and only the pay plugin is created.
        final boolean userPlugin = !DywConnectSDK.getInstance().isDywPlatform();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (userPlugin) {
                    ValneNexUser.getInstance().init();
                }
                ValneNexPay.getInstance().init();
            }
        });
    }

    /**
     * 用游戏 Activity 创建配置项 key 指定的插件
     */
    public Object createPlugin(String key) {
        try {
            // The configured class needs a public constructor that takes one Activity, and it
            // receives the current context. A missing key, an unknown class or an absent
            // constructor all end in null.
            return Class.forName(developInfo.getString(key)).getConstructor(Activity.class).newInstance(context);
        } catch (Exception e) {
            Log.e("valnenex", "create plugin " + key + " fail: " + e);
            return null;
        }
    }

    public void setSDKListener(DywSDKListener listener) {
        this.listener = listener;
    }

    public void setTokenCallBack(DywAddNewCallBack.GetTokenData callBack) {
        this.tokenCallBack = callBack;
    }

    /**
     * 结果码交给监听；总是排到主线程队列，插件在构造中报告的结果也在其创建完成后送达
     */
    public void onResult(final int code, final String msg) {
        // Posted even when already on the main thread. The listener is read when the runnable
        // runs, so a listener set after this call still receives the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(code, msg);
                }
            }
        });
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    /**
     * 渠道登录结果：通知监听，再到服务器验证并取得 token；验证应答后（无论成败）回调 token 监听，关闭等待框
     */
    public void onLoginResult(final String result, Activity activity) {
        // The raw channel result reaches the listener on the calling thread, before verification
        // starts.
        if (listener != null) {
            listener.onLoginResult(result);
        }
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The blocking HTTP call runs off the main thread, and the token is published to
                // tokenData only on success.
                final DywToken token = verify(result);
                if (token.isSuc()) {
                    tokenData = token;
                }
                // Both callbacks fire on the main thread for success and failure alike; receivers
                // tell the two apart with isSuc.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAuthResult(token);
                        }
                        if (tokenCallBack != null) {
                            tokenCallBack.onGetTokenData();
                        }
                    }
                });
            }
        });
    }

    private DywToken verify(String result) {
        DywToken token = new DywToken();
        try {
            Map<String, String> params = new HashMap<String, String>();
            JSONObject json = new JSONObject(result);
            // Every field of the channel JSON becomes a query parameter. game_id is added
            // afterwards, so a channel key named game_id is overwritten.
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.getString(key));
            }
            params.put("game_id", String.valueOf(getAppID()));
            // httpGet returns "" on any network or HTTP failure, and parsing "" throws, so that
            // case ends in the catch below.
            JSONObject reply = new JSONObject(DywHttpUtils.httpGet(getDomain() + "/sdk/verify", params));
            // Only state 1 counts as success. A missing state reads as 0 and takes the failure
            // branch with the server's msg.
            if (reply.optInt("state") == 1) {
                JSONObject data = reply.getJSONObject("data");
                token.setSuc(true);
                token.setUserID(data.getInt("userID"));
                token.setUsername(data.getString("username"));
                token.setToken(data.getString("token"));
                // These three fields are optional and become "" when the server omits them.
                token.setSdkUserID(data.optString("sdkUserID"));
                token.setSdkUsername(data.optString("sdkUsername"));
                token.setExtension(data.optString("extension"));
            } else {
                token.setMsg(reply.optString("msg"));
            }
        } catch (Exception e) {
            Log.e("valnenex", "verify fail: " + e);
            token.setMsg("登录验证失败");
        }
        return token;
    }

    public DywToken getUToken() {
        return tokenData;
    }

    public String getUserID() {
        // Returns "0" until a verification has succeeded.
        return tokenData == null ? "0" : String.valueOf(tokenData.getUserID());
    }

    public void runOnMainThread(Runnable runnable) {
        // Runs inline when already on the main thread and posts otherwise, unlike onResult, which
        // always posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // 生命周期：本渠道插件不需要 Activity 回调
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
