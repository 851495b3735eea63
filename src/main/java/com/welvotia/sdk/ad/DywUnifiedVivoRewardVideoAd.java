/*
 * Wraps a vivo rewarded video ad, logging failures and impressions through DywAPI and forwarding
 * every callback to the caller's adListener. It takes a Context rather than an Activity. That
 * context is passed to the parent and is also used for the uploads and for the TTAdInfo channel
 * lookup. Failure and show build a DywADSlot with format "RewardedVideo" and upload it before
 * forwarding. Ready, click, close and reward verification are forwarded with no logging.
 */
package com.welvotia.sdk.ad;

import android.content.Context;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class DywUnifiedVivoRewardVideoAd extends UnifiedVivoRewardVideoAd {
    public DywUnifiedVivoRewardVideoAd(final Context context,
                                       final AdParams adParam,
                                       final UnifiedVivoRewardVideoAdListener adListener) {
        super(context, adParam, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                adListener.onAdReady();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParam.getPositionId());
                dywADSlot.setAdFormat("RewardedVideo");
                dywADSlot.setInfo(vivoAdError.getMsg());
                dywADSlot.setEvent("onAdFailed");
                // Errors go to the error upload rather than the plain ad log, and the caller's
                // onAdFailed runs only after this call returns.
                DywAPI.getInstance().dywUploadADErrorLog(context, dywADSlot);
                adListener.onAdFailed(vivoAdError);
            }

            @Override
            public void onAdClick() {
                adListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(adParam.getPositionId());
                dywADSlot.setAdFormat("RewardedVideo");
                // The show record has no event name; its extension is the default TTAdInfo JSON
                // built with this same context.
                dywADSlot.setExtension(new TTAdInfo().toString(context));
                DywAPI.getInstance().dywUploadADLog(context, dywADSlot);
                adListener.onAdShow();
            }

            @Override
            public void onAdClose() {
                adListener.onAdClose();
            }

            @Override
            public void onRewardVerify() {
                // Reward verification is not logged here; any reward handling is left to the
                // caller's listener.
                adListener.onRewardVerify();
            }
        });
    }
}
