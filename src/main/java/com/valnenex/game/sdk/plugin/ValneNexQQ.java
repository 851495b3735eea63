/*
 * Runs QQ login for the platform. It first checks that the QQ client is installed, then lazily
 * creates the Tencent instance from QQ_APPID meta-data and starts authorization. A completed
 * authorization sends openid and access_token to /sdk/qq/login through
 * DywLoginControl.requestSession, together with the same listener. Cancel and error finish the
 * login process directly.
 */
package com.valnenex.game.sdk.plugin;

import android.app.Activity;
import com.tencent.tauth.Tencent;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywLoginControl;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.statistics.util.ToastUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * QQ 登录：取得 openid/access_token 后换取平台会话
 */
public class ValneNexQQ {
    private static ValneNexQQ instance;
    private Tencent tencent;

    public static synchronized ValneNexQQ getInstance() {
        if (instance == null) {
            instance = new ValneNexQQ();
        }
        return instance;
    }

    public void register(Activity activity) {
        // A missing QQ_APPID meta-data entry becomes an empty app ID.
        tencent = Tencent.createInstance(DywHttpUtils.getStringFromMateData(activity, "QQ_APPID"), activity.getApplicationContext());
    }

    public void login(final Activity activity, final DywCallBackListener.OnLoginProcessListener listener) {
        if (!ImageUtils.isQQClientAvailable(activity)) {
            ToastUtils.toastShow(activity, "请安装QQ");
            // -100 marks a failed login and -1 below marks a cancelled one, matching the WeChat
            // flow.
            listener.finishLoginProcess(-100);
            return;
        }
        if (tencent == null) {
            register(activity);
        }
        tencent.login(activity, "all", new Tencent.IUiListener() {
            @Override
            public void onComplete(String openid, String accessToken) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("openid", openid);
                params.put("access_token", accessToken);
                // No finishLoginProcess call happens here; the listener is passed to
                // requestSession along with the two values.
                DywLoginControl.getInstance().requestSession(activity, "/sdk/qq/login", params, listener);
            }

            @Override
            public void onCancel() {
                listener.finishLoginProcess(-1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.toastShow(activity, "QQ登录失败：" + msg);
                listener.finishLoginProcess(-100);
            }
        });
    }
}
