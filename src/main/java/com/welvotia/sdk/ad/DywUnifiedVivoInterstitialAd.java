/*
 * Wraps a vivo unified interstitial ad and puts DywAPI logging in front of the caller's listener
 * for two events. On failure it uploads an error record with the vivo message. On show it uploads
 * an impression record carrying TTAdInfo JSON. In both cases it then forwards the event, while
 * ready, click and close pass straight through.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class DywUnifiedVivoInterstitialAd extends UnifiedVivoInterstitialAd {
    public DywUnifiedVivoInterstitialAd(final Activity activity,
                                        final AdParams adParam,
                                        final UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParam, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady(boolean ready) {
                // The ready flag from the SDK is passed on as is.
                listener.onAdReady(ready);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Failure records take the slot from the position ID, the format "Interstitial",
                // the error message as info and the event name.
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParam.getPositionId());
                dywADSlot.setAdFormat("Interstitial");
                dywADSlot.setInfo(vivoAdError.getMsg());
                dywADSlot.setEvent("onAdFailed");
                DywAPI.getInstance().dywUploadADErrorLog(activity, dywADSlot);
                listener.onAdFailed(vivoAdError);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                // Unlike the failure path, this impression record sets no event name; only slot,
                // format and extension are filled before the upload.
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParam.getPositionId());
                dywADSlot.setAdFormat("Interstitial");
                dywADSlot.setExtension(new TTAdInfo().toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity, dywADSlot);
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
    }
}
