/*
 * Wraps a vivo unified banner ad so that impressions and load failures are reported through DywAPI
 * before the caller's own listener receives them. The constructor gives the parent an anonymous
 * listener that captures the activity, the ad parameters and the caller's listener. Show and
 * failure callbacks build a DywADSlot keyed by the position ID and upload it, then forward the
 * event. Ready, click and close are only forwarded.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class DywUnifiedVivoBannerAd extends UnifiedVivoBannerAd {
    public DywUnifiedVivoBannerAd(final Activity activity, final AdParams adParams, final UnifiedVivoBannerAdListener
            listener) {
        super(activity, adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                // The record is uploaded before listener.onAdShow runs, so the caller's callback
                // always follows the upload call. A null listener would throw here on the first
                // callback.
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParams.getPositionId());
                dywADSlot.setAdFormat("Banner");
                dywADSlot.setEvent("onAdShow");
                // The extension is the JSON of a fresh TTAdInfo, so apart from channel data it
                // carries only default values such as currency CNY and country CN.
                dywADSlot.setExtension(new TTAdInfo().toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity, dywADSlot);
                listener.onAdShow();
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParams.getPositionId());
                dywADSlot.setAdFormat("Banner");
                dywADSlot.setInfo(vivoAdError.getMsg());
                dywADSlot.setEvent("onAdFailed");
                DywAPI.getInstance().dywUploadADErrorLog(activity, dywADSlot);
                listener.onAdFailed(vivoAdError);
            }

            @Override
            public void onAdReady(@NonNull View view) {
                listener.onAdReady(view);
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
    }
}
