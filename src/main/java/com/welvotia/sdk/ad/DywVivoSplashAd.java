/*
 * Wraps a vivo splash ad, reporting no-fill errors and presentation through DywAPI before passing
 * them to the caller's SplashAdListener. The constructor takes the listener before the params, but
 * calls the parent with activity, wrapping listener, params. Dismiss and click events are
 * forwarded unchanged.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class DywVivoSplashAd extends VivoSplashAd {
    public DywVivoSplashAd(final Activity activity, final SplashAdListener adListener,
                           final SplashAdParams splashAdParams) {
        super(activity, new SplashAdListener() {
            @Override
            public void onADDismissed() {
                adListener.onADDismissed();
            }

            @Override
            public void onNoAD(AdError adError) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(splashAdParams.getPositionId());
                dywADSlot.setAdFormat("Splash");
                // Splash errors arrive as the AdError type, so the message is read with
                // getErrorMsg, and the event is recorded as "onNoAD" rather than "onAdFailed".
                dywADSlot.setInfo(adError.getErrorMsg());
                dywADSlot.setEvent("onNoAD");
                DywAPI.getInstance().dywUploadADErrorLog(activity, dywADSlot);
                adListener.onNoAD(adError);
            }

            @Override
            public void onADPresent() {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(splashAdParams.getPositionId());
                dywADSlot.setAdFormat("Splash");
                // As in the other wrappers' show records, no event name is set; the extension is a
                // default TTAdInfo serialized with this activity.
                dywADSlot.setExtension(new TTAdInfo().toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity, dywADSlot);
                adListener.onADPresent();
            }

            @Override
            public void onADClicked() {
                adListener.onADClicked();
            }
        }, splashAdParams);
    }
}
