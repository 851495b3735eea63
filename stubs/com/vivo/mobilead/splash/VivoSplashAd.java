// Stand-in for the Vivo ad SDK (not the real SDK): splash ad; loadAd presents at once.
package com.vivo.mobilead.splash;

import android.app.Activity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.StandInAdRules;

public class VivoSplashAd {
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        if (StandInAdRules.ok(params.getPositionId(), e -> listener.onNoAD(new AdError(e.getCode(), e.getMsg())))) {
            listener.onADPresent();
        }
    }
}
