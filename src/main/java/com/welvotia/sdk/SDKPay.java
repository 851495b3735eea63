/*
 * Adapts the DywPay payment interface by handing each pay request unchanged to the shared VIVOSDK
 * instance.
 */
package com.welvotia.sdk;

import android.app.Activity;
import android.util.Log;

import com.valnenex.game.sdk.DywPay;
import com.valnenex.game.sdk.DywPayParams;
import com.welvotia.sdk.control.VIVOSDK;

public class SDKPay implements DywPay {
    public SDKPay(Activity activity) {
    }

    @Override
    public void pay(DywPayParams dywPayParams) {
        Log.i("valnenex","tool pay");
        VIVOSDK.getInstance().paySDK(dywPayParams);
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Every method name, null included, is reported as supported.
        return true;
    }
}
