// Stand-in for the Vivo ad SDK (not the real SDK): reward video ad.
package com.vivo.mobilead.unified.reward;

import android.content.Context;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdRules;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (!StandInAdRules.ok(params.getPositionId(), listener::onAdFailed)) return;
        listener.onAdReady();
        listener.onAdShow();
    }
}
