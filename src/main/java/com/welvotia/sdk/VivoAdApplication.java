/*
 * Application-level hooks for the vivo ad plugin. The attach and configuration callbacks only log,
 * while creation initialises the vivo ad manager with an app id read from the application's
 * metadata, turns off the ad SDK's own log output and reports an ad log entry through DywAPI.
 */
package com.welvotia.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.Log;

import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.valnenex.statistics.util.Util;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

public class VivoAdApplication implements DywApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.i("valnenex","plugin--ad vivo--onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i("valnenex","plugin--ad vivo--onProxyConfigurationChanged"); //可参考Application#onConfigurationChanged
    }

    @Override
    @TargetApi(28)
    public void onProxyCreate() {
        Log.i("valnenex","plugin--ad vivo--onProxyCreate");
        // The app id is the metadata value named DYW_AD_APPID on the proxied application.
        String appId = Util.getStringFromMateData(DywSDK.getInstance().getApplication(), "DYW_AD_APPID");
        // The init result is only logged. The code goes on to the upload below without waiting, so
        // the ad log is sent whether init later succeeds or fails.
        VivoAdManager.getInstance().init(DywSDK.getInstance().getApplication(), appId, new VInitCallback() {
            @Override
            public void suceess() {
                Log.i("valnenex", "SDKInit suceess");
            }
            @Override
            public void failed(@NonNull VivoAdError error) { //错误信息
                Log.i("valnenex", "SDKInit failed: " + error.toString());
            }
        });
        VOpenLog.setEnableLog(false);
        DywADSlot dywADSlot = new DywADSlot();
        // Only the ad format is set on the slot, to "init", before it is uploaded.
        dywADSlot.setAdFormat("init");
        DywAPI.getInstance().dywUploadADLog(DywSDK.getInstance().getApplication(), dywADSlot);
    }
}
