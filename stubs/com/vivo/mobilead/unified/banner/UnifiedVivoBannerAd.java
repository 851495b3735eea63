// Stand-in for the Vivo ad SDK (not the real SDK): banner ad; loadAd gives a plain View.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdRules;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (!StandInAdRules.ok(params.getPositionId(), listener::onAdFailed)) return;
        listener.onAdReady(new View(activity));
        listener.onAdShow();
    }
}
