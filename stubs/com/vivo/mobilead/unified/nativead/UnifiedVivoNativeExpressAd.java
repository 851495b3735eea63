// Stand-in for the Vivo ad SDK (not the real SDK): native express ad.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAdRules;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (!StandInAdRules.ok(params.getPositionId(), listener::onAdFailed)) return;
        VivoNativeExpressView view = new VivoNativeExpressView(activity);
        listener.onAdReady(view);
        listener.onAdShow(view);
    }
}
