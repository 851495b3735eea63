/*
 * Runs WeChat login in two steps. login lazily registers the API from WX_APPID meta-data, checks
 * that WeChat is installed and sends a SendAuth request. It saves the Activity, listener and flag
 * because the answer arrives later. onAuthResp then maps the reply: success sends the code to
 * /sdk/wechat/login via DywLoginControl.requestSession, cancel or denial finishes with -1, and
 * anything else finishes with -100.
 */
package com.valnenex.game.sdk.plugin;

import android.app.Activity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.log.Log;
import com.valnenex.statistics.util.ToastUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录：发 SendAuth 授权请求，WXEntryActivity 收到授权码后换取平台会话
 */
public class ValneNexWechat {
    private static ValneNexWechat instance;
    private IWXAPI api;
    private Activity activity;
    private DywCallBackListener.OnLoginProcessListener listener;
    private boolean isDywLogin;

    public static synchronized ValneNexWechat getInstance() {
        if (instance == null) {
            instance = new ValneNexWechat();
        }
        return instance;
    }

    public void register(Activity activity) {
        String appId = DywHttpUtils.getStringFromMateData(activity, "WX_APPID");
        // 不校验微信客户端签名
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, false);
        api.registerApp(appId);
    }

    /**
     * Null until register has been called for the first time.
     */
    public IWXAPI getApi() {
        return api;
    }

    public void login(Activity activity, DywCallBackListener.OnLoginProcessListener listener, boolean isDywLogin) {
        // Registration happens before the install check, so it runs even when WeChat turns out to
        // be missing.
        if (api == null) {
            register(activity);
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.toastShow(activity, "请安装微信");
            listener.finishLoginProcess(-100);
            return;
        }
        // Saved only after the install check, so an early failure leaves any earlier pending login
        // untouched.
        this.activity = activity;
        this.listener = listener;
        this.isDywLogin = isDywLogin;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "valnenex_login";
        api.sendReq(req);
    }

    /** WXEntryActivity 收到的授权结果 */
    public void onAuthResp(BaseResp resp) {
        DywCallBackListener.OnLoginProcessListener l = listener;
        // Cleared before anything else, so each request is answered once; a repeated or unexpected
        // response finds no listener and is ignored.
        listener = null;
        if (l == null) {
            return;
        }
        Log.i("valnenex", "wechat auth errCode " + resp.errCode);
        // Success also requires a SendAuth.Resp, since only that type carries the code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("code", ((SendAuth.Resp) resp).code);
            // The flag passed to login travels to the server as "1" or "0".
            params.put("is_dyw_login", isDywLogin ? "1" : "0");
            DywLoginControl.getInstance().requestSession(activity, "/sdk/wechat/login", params, l);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            l.finishLoginProcess(-1);
        } else {
            ToastUtils.toastShow(activity, "微信登录失败");
            l.finishLoginProcess(-100);
        }
    }
}
