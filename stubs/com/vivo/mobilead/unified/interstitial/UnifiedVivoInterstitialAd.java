// Stand-in for the Vivo ad SDK (not the real SDK): interstitial ad.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdRules;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (!StandInAdRules.ok(params.getPositionId(), listener::onAdFailed)) return;
        listener.onAdReady(true);
        listener.onAdShow();
    }
}
