/*
 * Wraps a vivo native express ad so that failures and impressions are reported through DywAPI
 * before reaching the caller's adListener. Each DywADSlot is keyed by adParams.getPositionId()
 * with format "Native". A failure adds the SDK message and the event name and goes to the error
 * upload. An impression adds the default TTAdInfo JSON and goes to the ad log. Ready, click and
 * close are forwarded with no logging.
 */
package com.welvotia.sdk.ad.nativead;

import android.app.Activity;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Native express wrapper. Each callback passes its VivoNativeExpressView through unchanged.
 */
public class DywUnifiedVivoNativeExpressAd extends UnifiedVivoNativeExpressAd {
    public DywUnifiedVivoNativeExpressAd(final Activity activity, final AdParams adParams, final UnifiedVivoNativeExpressAdListener adListener) {
        // The anonymous listener is created inside the super call, so it can only use the
        // constructor's final parameters, never instance fields of this object.
        super(activity, adParams, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                adListener.onAdReady(vivoNativeExpressView);
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParams.getPositionId());
                dywADSlot.setAdFormat("Native");
                dywADSlot.setInfo(vivoAdError.getMsg());
                dywADSlot.setEvent("onAdFailed");
                // The error upload comes first, so adListener.onAdFailed runs only once the upload
                // call has returned, and it receives the same VivoAdError object.
                DywAPI.getInstance().dywUploadADErrorLog(activity, dywADSlot);
                adListener.onAdFailed(vivoAdError);
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                adListener.onAdClick(vivoNativeExpressView);
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParams.getPositionId());
                dywADSlot.setAdFormat("Native");
                // No event name is set on the impression record, unlike the failure record; a new
                // TTAdInfo is serialized for each impression with the activity as context.
                dywADSlot.setExtension(new TTAdInfo().toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity, dywADSlot);
                adListener.onAdShow(vivoNativeExpressView);
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                adListener.onAdClose(vivoNativeExpressView);
            }
        });
    }
}
