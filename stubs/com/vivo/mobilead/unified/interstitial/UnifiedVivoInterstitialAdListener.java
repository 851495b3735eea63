// Stand-in for the Vivo ad SDK (not the real SDK): interstitial events.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady(boolean ready);
    void onAdFailed(VivoAdError error);
    void onAdClick();
    void onAdShow();
    void onAdClose();
}
