// Stand-in for the QQ sign-in SDK (not the real SDK): answers login with a local account on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import java.util.UUID;

public class Tencent {
    public interface IUiListener {
        void onComplete(String openid, String accessToken);
        void onError(String msg);
        void onCancel();
    }

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String openid = hex(UUID.nameUUIDFromBytes((appId + ":" + (device == null ? "device" : device)).getBytes()));
        final String token = hex(UUID.randomUUID());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(openid, token);
            }
        });
    }

    private static String hex(UUID id) {
        return id.toString().replace("-", "").toUpperCase();
    }
}
